/*
 * Binds the views and clicks of SoftwareSettingActivity for ButterKnife. bind looks up three
 * required views by id in source, casts them, and stores them in the target's fields. It also
 * attaches a debouncing click listener to four more ids, and each listener forwards to
 * target.onViewClicked, which tells them apart by view id. unbind clears the three view fields.
 * When bind or a listener's doClick finds its static ChangeQuickRedirect set and PatchProxy
 * reports support, the call is dispatched there and the normal body is skipped.
 */
package com.tl.sun.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

/**
 * The type bound lets the binder write the activity's package-private view fields and call
 * onViewClicked directly, since both classes share a package.
 */
public class SoftwareSettingActivity$$ViewBinder<T extends SoftwareSettingActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Stays null unless a patch is installed; while null, bind always runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public SoftwareSettingActivity$$ViewBinder() {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The same argument array is built for the support check and for the dispatch; when
        // dispatched, no view is looked up and no listener is attached.
        if(changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 275)) {
            PatchProxy.accessDispatchVoid(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 275);
        } else {
            // findRequiredView fails, naming the field in its message, when source lacks the id;
            // castView then gives the view the field's type.
            target.mIvSetOpen = finder.castView(finder.findRequiredView(source, R.id.iv_set_open, "field \'mIvSetOpen\'"), R.id.iv_set_open, "field \'mIvSetOpen\'");
            target.mIvSetClose = finder.castView(finder.findRequiredView(source, R.id.iv_set_close, "field \'mIvSetClose\'"), R.id.iv_set_close, "field \'mIvSetClose\'");
            target.mTvGenericTitle = finder.castView(finder.findRequiredView(source, R.id.tv_generic_title, "field \'mTvGenericTitle\'"), R.id.tv_generic_title, "field \'mTvGenericTitle\'");
            ((View)finder.findRequiredView(source, R.id.rl_generic_back, "method \'onViewClicked\'")).setOnClickListener(new DebouncingOnClickListener() {
                // Each anonymous listener has its own patch hook, separate from the binder's.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void doClick(View view) {
                    if(changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 87)) {
                        PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 87);
                    } else {
                        target.onViewClicked(view);
                    }
                }
            });
            ((View)finder.findRequiredView(source, R.id.rl_set_open, "method \'onViewClicked\'")).setOnClickListener(new DebouncingOnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void doClick(View view) {
                    if(changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 186)) {
                        PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 186);
                    } else {
                        target.onViewClicked(view);
                    }
                }
            });
            ((View)finder.findRequiredView(source, R.id.rl_set_close, "method \'onViewClicked\'")).setOnClickListener(new DebouncingOnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void doClick(View view) {
                    if(changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 5)) {
                        PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 5);
                    } else {
                        target.onViewClicked(view);
                    }
                }
            });
            ((View)finder.findRequiredView(source, R.id.tv_set_save, "method \'onViewClicked\'")).setOnClickListener(new DebouncingOnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void doClick(View view) {
                    if(changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 221)) {
                        PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 221);
                    } else {
                        target.onViewClicked(view);
                    }
                }
            });
        }
    }

    /**
     * Only the three field references are cleared; the click listeners stay on their views and
     * still hold target.
     */
    @Override
    public void unbind(T target) {
        target.mIvSetOpen = null;
        target.mIvSetClose = null;
        target.mTvGenericTitle = null;
    }
}
