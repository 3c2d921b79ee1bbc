/*
 * Binds ProvinceActivity's four annotated view fields to views looked up by id in the source, and
 * clears them again on unbind. While a redirect is installed and PatchProxy accepts the call, bind
 * passes its arguments to PatchProxy instead.
 */
package com.tl.sun.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

public class ProvinceActivity$$ViewBinder<T extends ProvinceActivity> implements ButterKnife.ViewBinder<T> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Index 10 identifies this method to the redirect; when it accepts, none of the fields below
    // are assigned.
    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 10)) {
      PatchProxy.accessDispatchVoid(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 10);
    } else {
      // findRequiredView throws when source has no view with this id, naming the quoted field in
      // the message; castView then converts the view to the field's declared type.
      target.mRlGenericBack = finder.castView(finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack'"), R.id.rl_generic_back, "field 'mRlGenericBack'");
      target.mTvGenericTitle = finder.castView(finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'"), R.id.tv_generic_title, "field 'mTvGenericTitle'");
      target.mTlFqaTop = finder.castView(finder.findRequiredView(source, R.id.tl_fqa_top, "field 'mTlFqaTop'"), R.id.tl_fqa_top, "field 'mTlFqaTop'");
      target.mVpFqaBottom = finder.castView(finder.findRequiredView(source, R.id.vp_fqa_bottom, "field 'mVpFqaBottom'"), R.id.vp_fqa_bottom, "field 'mVpFqaBottom'");
    }
  }

  /**
   * Nulls every field that bind sets, without a redirect check, so the target holds no views after
   * unbinding.
   */
  public void unbind(T target) {
    target.mRlGenericBack = null;
    target.mTvGenericTitle = null;
    target.mTlFqaTop = null;
    target.mVpFqaBottom = null;
  }
}
