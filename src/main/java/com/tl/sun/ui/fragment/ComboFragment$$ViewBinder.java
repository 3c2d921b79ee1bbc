/*
 * Copies the four views of the combo screen's layout into ComboFragment's fields, and unbind
 * clears them again. bind looks up each id in the given source through the Finder's
 * findRequiredView, which fails when a view is absent, then casts it to the field's declared type.
 * unbind nulls the same four fields so the fragment stops holding those views. When a static
 * redirect is installed and PatchProxy reports that it supports this call, bind hands the whole
 * call to PatchProxy instead of doing the lookups.
 */
package com.tl.sun.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;
import com.tl.sun.widgets.CustomViewPager;

public class ComboFragment$$ViewBinder<T extends ComboFragment> implements ButterKnife.ViewBinder<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The normal lookups run when no redirect is set or the redirect declines this call; only
        // otherwise does control reach the dispatch below.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 751)) {
            View view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack'");
            target.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
            view = finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'");
            target.mTvGenericTitle = finder.castView(view, R.id.tv_generic_title, "field 'mTvGenericTitle'");
            view = finder.findRequiredView(source, R.id.tl_combo_top, "field 'mTlComboTop'");
            target.mTlComboTop = finder.castView(view, R.id.tl_combo_top, "field 'mTlComboTop'");
            view = finder.findRequiredView(source, R.id.vp_combo_bottom, "field 'mVpComboBottom'");
            target.mVpComboBottom = finder.castView(view, R.id.vp_combo_bottom, "field 'mVpComboBottom'");
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 751);
    }

    @Override
    public void unbind(T target) {
        target.mRlGenericBack = null;
        target.mTvGenericTitle = null;
        target.mTlComboTop = null;
        target.mVpComboBottom = null;
    }
}
