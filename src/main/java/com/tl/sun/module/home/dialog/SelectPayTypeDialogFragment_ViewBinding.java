/*
 * Looks up the pay-type dialog's views in the inflated layout, stores the two pay rows and the two
 * check boxes in the target fragment's fields, and sends clicks on the two rows and on the close
 * and open views to the target's single onViewClicked(View), which tells them apart by view id.
 * The constructor must run before the fragment reads those fields. unbind undoes both steps and
 * can run only once.
 */
package com.tl.sun.module.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.sun.R;

public class SelectPayTypeDialogFragment_ViewBinding<T extends SelectPayTypeDialogFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. It is null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener. The same holds for the other three view
   * fields.
   */
  private View viewLlPayWechat;

  private View viewLlPayAlipay;

  private View viewRlDialogClose;

  private View viewTvDialogOpen;

  @UiThread
  public SelectPayTypeDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, using this description, if the id is absent
    // from the layout, so a missing view fails at bind time instead of as a later null pointer.
    view = Utils.findRequiredView(source, R.id.ll_pay_wechat, "field 'mLlPayWechat' and method 'onViewClicked'");
    target.mLlPayWechat = Utils.castView(view, R.id.ll_pay_wechat, "field 'mLlPayWechat'", LinearLayout.class);
    viewLlPayWechat = view;
    // DebouncingOnClickListener drops a click that follows another before the next frame, so a
    // double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_alipay, "field 'mLlPayAlipay' and method 'onViewClicked'");
    target.mLlPayAlipay = Utils.castView(view, R.id.ll_pay_alipay, "field 'mLlPayAlipay'", LinearLayout.class);
    viewLlPayAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The check boxes get a field but no listener, so taps on them reach no handler here.
    // findRequiredViewAsType also throws if the view is not a CheckBox.
    target.mCbPayWechat = Utils.findRequiredViewAsType(source, R.id.cb_pay_wechat, "field 'mCbPayWechat'", CheckBox.class);
    target.mCbPayAlipay = Utils.findRequiredViewAsType(source, R.id.cb_pay_alipay, "field 'mCbPayAlipay'", CheckBox.class);
    // The close and open views have no field on the target, only a listener, so their references
    // live only in this binding.
    view = Utils.findRequiredView(source, R.id.rl_dialog_close, "method 'onViewClicked'");
    viewRlDialogClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_open, "method 'onViewClicked'");
    viewTvDialogOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Reads target into a local first, so a second unbind throws here instead of hitting view
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlPayWechat = null;
    target.mLlPayAlipay = null;
    target.mCbPayWechat = null;
    target.mCbPayAlipay = null;

    // Removes each listener before dropping the reference, so the views no longer hold the
    // anonymous listeners that capture the target.
    viewLlPayWechat.setOnClickListener(null);
    viewLlPayWechat = null;
    viewLlPayAlipay.setOnClickListener(null);
    viewLlPayAlipay = null;
    viewRlDialogClose.setOnClickListener(null);
    viewRlDialogClose = null;
    viewTvDialogOpen.setOnClickListener(null);
    viewTvDialogOpen = null;

    this.target = null;
  }
}
