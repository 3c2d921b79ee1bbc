/*
 * Wires three views from an AddEtDialogFragment's inflated layout into the fragment's fields and
 * sends clicks on the submit view to its onViewClicked. bind finds each view by id through the
 * Finder, requiring each one to exist, and unbind nulls the same three fields. Both bind and the
 * click handler first check a static redirect hook, and when PatchProxy supports the call, the
 * whole body is dispatched there instead.
 */
package com.tl.sun.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

public class AddEtDialogFragment$$ViewBinder<T extends com.tl.sun.ui.dialog.AddEtDialogFragment> implements ButterKnife.ViewBinder<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AddEtDialogFragment$$ViewBinder() {
    }

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // When a redirect is set and supported for this call, no view is bound and the fragment's
        // fields keep their previous values.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 418)) {
            PatchProxy.accessDispatchVoid(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 418);
        } else {
            target.mTvTitleAdd = finder.castView(finder.findRequiredView(source, R.id.tv_title_add, "field 'mTvTitleAdd'"), R.id.tv_title_add, "field 'mTvTitleAdd'");
            // The submit view is looked up once and kept in a local variable, so one instance
            // receives both the field assignment and the click listener.
            View view = finder.findRequiredView(source, R.id.tv_title_submit, "field 'mTvTitleSubmit' and method 'onViewClicked'");
            target.mTvTitleSubmit = finder.castView(view, R.id.tv_title_submit, "field 'mTvTitleSubmit'");
            // The debouncing listener calls doClick, which forwards to the fragment; target is
            // final so this anonymous class can capture it.
            view.setOnClickListener(new DebouncingOnClickListener() {
                public static ChangeQuickRedirect clickPatch;

                public void doClick(View clickedView) {
                    if (clickPatch != null && PatchProxy.isSupport(new Object[]{clickedView}, this, clickPatch, false, 429)) {
                        PatchProxy.accessDispatchVoid(new Object[]{clickedView}, this, clickPatch, false, 429);
                    } else {
                        target.onViewClicked();
                    }
                }
            });
            target.mEtTitleName = finder.castView(finder.findRequiredView(source, R.id.et_title_name, "field 'mEtTitleName'"), R.id.et_title_name, "field 'mEtTitleName'");
        }
    }

    /**
     * Only the fields are cleared; the click listener set in bind stays attached to the view.
     */
    public void unbind(T target) {
        target.mTvTitleAdd = null;
        target.mTvTitleSubmit = null;
        target.mEtTitleName = null;
    }
}
