/*
 * Copies views from an inflated SystemMsgActivity layout into the activity's fields, sends the
 * tv_set_read view's clicks to the activity's onClick, and nulls those fields again in unbind. If
 * the static redirect field is set and PatchProxy reports support, bind forwards its arguments to
 * the patch dispatcher and skips the local lookups. Each lookup uses findRequiredView, so a layout
 * lacking any of the six ids fails during bind instead of leaving a field null.
 */
package com.tl.sun.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.liaoinstan.springview.widget.SpringView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

public class SystemMsgActivity$$ViewBinder<T extends SystemMsgActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Stays null unless it is assigned from outside this class, and while it is null bind always
     * takes its local branch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public SystemMsgActivity$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 128)) {
            PatchProxy.accessDispatchVoid(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 128);
        } else {
            target.mTvGenericTitle = finder.castView(finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'"), R.id.tv_generic_title, "field 'mTvGenericTitle'");
            // One lookup serves both the field and the listener, so the click handler is attached
            // to exactly the view stored in mTvSetRead.
            View view = finder.findRequiredView(source, R.id.tv_set_read, "field 'mTvSetRead' and method 'onClick'");
            target.mTvSetRead = finder.castView(view, R.id.tv_set_read, "field 'mTvSetRead'");
            // The listener is debounced, so taps in quick succession reach onClick once rather
            // than each starting its own request.
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View v) {
                    target.onClick();
                }
            });
            target.mTvMessageNull = finder.castView(finder.findRequiredView(source, R.id.tv_message_null, "field 'mTvMessageNull'"), R.id.tv_message_null, "field 'mTvMessageNull'");
            target.mRelativeLayout = finder.castView(finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRelativeLayout'"), R.id.rl_generic_back, "field 'mRelativeLayout'");
            target.mRecycleview = finder.castView(finder.findRequiredView(source, R.id.recycleview, "field 'mRecycleview'"), R.id.recycleview, "field 'mRecycleview'");
            target.mSpringView = finder.castView(finder.findRequiredView(source, R.id.springView, "field 'mSpringView'"), R.id.springView, "field 'mSpringView'");
        }
    }

    public void unbind(T target) {
        // Only the fields are cleared here; the click listener set in bind stays on the view.
        target.mTvGenericTitle = null;
        target.mTvSetRead = null;
        target.mTvMessageNull = null;
        target.mRelativeLayout = null;
        target.mRecycleview = null;
        target.mSpringView = null;
    }
}
