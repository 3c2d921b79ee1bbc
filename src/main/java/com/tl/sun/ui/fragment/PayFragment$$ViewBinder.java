/*
 * Connects three PayFragment view fields, the package list and two combo headers, to the views
 * with matching IDs in an inflated layout, and clears them on unbind.
 */
package com.tl.sun.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

public class PayFragment$$ViewBinder<T extends PayFragment> implements ButterKnife.ViewBinder<T> {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Each findRequiredView fails, naming the quoted field, if the layout lacks that ID, so the
   * layout must contain all three views. A patch claiming index 555 skips these lookups.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{finder,target,source},this,changeQuickRedirect,false,555)) {PatchProxy.accessDispatchVoid(new Object[]{finder,target,source},this,changeQuickRedirect,false,555);return; }
    View view;
    view = finder.findRequiredView(source, R.id.rv_pay_list, "field 'mRvPayList'");
    target.mRvPayList = finder.castView(view, R.id.rv_pay_list, "field 'mRvPayList'");
    view = finder.findRequiredView(source, R.id.ll_combo_one, "field 'mLlComboOne'");
    target.mLlComboOne = finder.castView(view, R.id.ll_combo_one, "field 'mLlComboOne'");
    view = finder.findRequiredView(source, R.id.ll_combo_two, "field 'mLlComboTwo'");
    target.mLlComboTwo = finder.castView(view, R.id.ll_combo_two, "field 'mLlComboTwo'");
  }

  /**
   * Nulls the same three fields so the fragment stops referring to the unbound views.
   */
  @Override public void unbind(T target) {
    target.mRvPayList = null;
    target.mLlComboOne = null;
    target.mLlComboTwo = null;
  }
}
