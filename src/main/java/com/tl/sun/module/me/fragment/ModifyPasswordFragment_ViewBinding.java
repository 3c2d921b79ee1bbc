/*
 * Implements butterknife.Unbinder for ModifyPasswordFragment. The constructor looks up the eight
 * view fields in source and gives the verify image, the send-code button and the submit text click
 * listeners that all call target.onViewClicked. Those three views are kept in private fields so
 * that unbind can detach their listeners after nulling the fragment's view fields.
 */
package com.tl.sun.module.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.sun.R;
import com.tl.sun.widgets.ButtonTimer;

public class ModifyPasswordFragment_ViewBinding<T extends ModifyPasswordFragment> implements Unbinder {
  protected T target;

  /**
   * This view and the two below are kept only so unbind can remove their click listeners.
   */
  private View sendCodeView;

  private View submitView;

  private View verifyImageView;

  @UiThread
  public ModifyPasswordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvModifyPhone = Utils.findRequiredViewAsType(source, R.id.tv_modify_phone, "field 'mTvModifyPhone'", TextView.class);
    View view;
    // The view is found as a plain View and then cast, because the same View object also gets the
    // listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.iv_modify_verify, "field 'mIvModifyVerify' and method 'onViewClicked'");
    target.mIvModifyVerify = Utils.castView(view, R.id.iv_modify_verify, "field 'mIvModifyVerify'", ImageView.class);
    verifyImageView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtModifyVerify = Utils.findRequiredViewAsType(source, R.id.et_modify_verify, "field 'mEtModifyVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_modify_code, "field 'mBtModifyCode' and method 'onViewClicked'");
    target.mBtModifyCode = Utils.castView(view, R.id.bt_modify_code, "field 'mBtModifyCode'", ButtonTimer.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtModifyCode = Utils.findRequiredViewAsType(source, R.id.et_modify_code, "field 'mEtModifyCode'", EditText.class);
    target.mEtModifyOldPassword = Utils.findRequiredViewAsType(source, R.id.et_modify_old_password, "field 'mEtModifyOldPassword'", EditText.class);
    target.mEtModifyPassword = Utils.findRequiredViewAsType(source, R.id.et_modify_password, "field 'mEtModifyPassword'", EditText.class);
    target.mEtModifyPasswords = Utils.findRequiredViewAsType(source, R.id.et_modify_passwords, "field 'mEtModifyPasswords'", EditText.class);
    // The submit view is bound only for its click. The fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_modify_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // The end of unbind nulls target, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvModifyPhone = null;
    target.mIvModifyVerify = null;
    target.mEtModifyVerify = null;
    target.mBtModifyCode = null;
    target.mEtModifyCode = null;
    target.mEtModifyOldPassword = null;
    target.mEtModifyPassword = null;
    target.mEtModifyPasswords = null;

    // Removing the listeners keeps the views from holding the fragment through the callbacks,
    // which capture target.
    verifyImageView.setOnClickListener(null);
    verifyImageView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
