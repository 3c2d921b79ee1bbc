/*
 * Connects the back button, title text, tab strip and pager fields of ProvinceLineFragment to the
 * views with matching IDs in an inflated layout, and nulls them on unbind.
 */
package com.tl.sun.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

public class ProvinceLineFragment$$ViewBinder<T extends ProvinceLineFragment> implements ButterKnife.ViewBinder<T> {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * All four lookups use findRequiredView, which fails with the quoted field name if the layout
   * lacks that ID, so the layout must contain every one of them. When a patch claims index 556,
   * the lookups are skipped.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{finder,target,source},this,changeQuickRedirect,false,556)) {PatchProxy.accessDispatchVoid(new Object[]{finder,target,source},this,changeQuickRedirect,false,556);return; }
    View view;
    view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack'");
    target.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
    view = finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'");
    target.mTvGenericTitle = finder.castView(view, R.id.tv_generic_title, "field 'mTvGenericTitle'");
    view = finder.findRequiredView(source, R.id.tl_fqa_top, "field 'mTlFqaTop'");
    target.mTlFqaTop = finder.castView(view, R.id.tl_fqa_top, "field 'mTlFqaTop'");
    view = finder.findRequiredView(source, R.id.vp_fqa_bottom, "field 'mVpFqaBottom'");
    target.mVpFqaBottom = finder.castView(view, R.id.vp_fqa_bottom, "field 'mVpFqaBottom'");
  }

  /**
   * Clears the four fields so they no longer refer to the views once unbound.
   */
  @Override public void unbind(T target) {
    target.mRlGenericBack = null;
    target.mTvGenericTitle = null;
    target.mTlFqaTop = null;
    target.mVpFqaBottom = null;
  }
}
