/*
 * Connects the three view fields of DiscountFragment to views found in the inflated layout and
 * routes clicks on the confirm view to its onViewClicked. Butter Knife's debouncing listener drops
 * rapid repeated clicks. unbind reverses this by nulling the fields, detaching the listener and
 * clearing the target, and it can run successfully only once.
 */
package com.tl.sun.module.discount.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.sun.R;

public class DiscountFragment_ViewBinding<T extends DiscountFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View confirmView;

  @UiThread
  public DiscountFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookups throw if the layout lacks the id, naming the field in the message.
    target.mEtDiscountContent = Utils.findRequiredViewAsType(source, R.id.et_discount_content, "field 'mEtDiscountContent'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_discount_confirm, "field 'mTvDiscountConfirm' and method 'onViewClicked'");
    target.mTvDiscountConfirm = Utils.castView(view, R.id.tv_discount_confirm, "field 'mTvDiscountConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mRvDiscountList = Utils.findRequiredViewAsType(source, R.id.rv_discount_list, "field 'mRvDiscountList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.mEtDiscountContent = null;
    target.mTvDiscountConfirm = null;
    target.mRvDiscountList = null;

    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
