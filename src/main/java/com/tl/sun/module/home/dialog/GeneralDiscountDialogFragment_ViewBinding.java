/*
 * Connects the expiring-coupon dialog's four text fields and its two clickable views to the
 * inflated layout, and unbind undoes that. The constructor assigns the title, amount, description
 * and time views. It then routes clicks on the close area and the pay button to onViewClicked.
 * unbind nulls every field and listener and may run only once.
 */
package com.tl.sun.module.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.sun.R;

public class GeneralDiscountDialogFragment_ViewBinding<T extends GeneralDiscountDialogFragment> implements Unbinder {
  protected T target;

  private View dialogCloseView;

  private View dialogPayView;

  @UiThread
  public GeneralDiscountDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or its view is not a TextView. The quoted field name
    // appears in the message.
    target.mTvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mTvDialogTitle'", TextView.class);
    target.mTvDialogMoney = Utils.findRequiredViewAsType(source, R.id.tv_dialog_money, "field 'mTvDialogMoney'", TextView.class);
    target.mTvDialogDesc = Utils.findRequiredViewAsType(source, R.id.tv_dialog_desc, "field 'mTvDialogDesc'", TextView.class);
    target.mTvDialogTime = Utils.findRequiredViewAsType(source, R.id.tv_dialog_time, "field 'mTvDialogTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_dialog_close, "method 'onViewClicked'");
    dialogCloseView = view;
    // The debouncing listener drops repeat clicks in the same burst, so one double tap cannot post
    // the pay events twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_pay, "method 'onViewClicked'");
    dialogPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvDialogTitle = null;
    target.mTvDialogMoney = null;
    target.mTvDialogDesc = null;
    target.mTvDialogTime = null;

    dialogCloseView.setOnClickListener(null);
    dialogCloseView = null;
    dialogPayView.setOnClickListener(null);
    dialogPayView = null;

    this.target = null;
  }
}
