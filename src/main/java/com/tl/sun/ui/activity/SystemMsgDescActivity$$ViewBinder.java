/*
 * Fills the title, description, date, back-view and header-title fields of a SystemMsgDescActivity
 * from its layout, sends the back view's clicks to the activity's onClick, and nulls the same five
 * fields in unbind. When the static redirect field is set and PatchProxy reports support, bind
 * hands its arguments to the patch dispatcher and does no lookups itself. Every view is fetched
 * with findRequiredView, so a layout without one of these ids fails in bind.
 */
package com.tl.sun.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

public class SystemMsgDescActivity$$ViewBinder<T extends SystemMsgDescActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Stays null unless it is assigned from outside this class, and while it is null bind always
     * takes its local branch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public SystemMsgDescActivity$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 112)) {
            PatchProxy.accessDispatchVoid(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 112);
        } else {
            target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
            target.mTvDesc = finder.castView(finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'"), R.id.tv_desc, "field 'mTvDesc'");
            target.mTvDate = finder.castView(finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate'"), R.id.tv_date, "field 'mTvDate'");
            // The back view is looked up once and used for both the field and the debounced
            // listener.
            View view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack' and method 'onClick'");
            target.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                public void doClick(View v) {
                    target.onClick();
                }
            });
            target.mTvGenericTitle = finder.castView(finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'"), R.id.tv_generic_title, "field 'mTvGenericTitle'");
        }
    }

    /**
     * Only the fields are cleared; the listener on the back view is not removed.
     */
    public void unbind(T target) {
        target.mTvTitle = null;
        target.mTvDesc = null;
        target.mTvDate = null;
        target.mRlGenericBack = null;
        target.mTvGenericTitle = null;
    }
}
