/*
 * Fills MyDiscountFragment's empty-state layout and coupon list fields from the inflated view when
 * it is constructed and nulls them in unbind. It must be built after the layout exists, and unbind
 * may run only once.
 */
package com.tl.sun.module.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tl.sun.R;

public class MyDiscountFragment_ViewBinding<T extends MyDiscountFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyDiscountFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mLlDiscountNull = Utils.findRequiredViewAsType(source, R.id.ll_discount_null, "field 'mLlDiscountNull'", LinearLayout.class);
    target.mRvDiscountList = Utils.findRequiredViewAsType(source, R.id.rv_discount_list, "field 'mRvDiscountList'", RecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of unbind, a repeated call fails here rather than
    // clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlDiscountNull = null;
    target.mRvDiscountList = null;

    this.target = null;
  }
}
