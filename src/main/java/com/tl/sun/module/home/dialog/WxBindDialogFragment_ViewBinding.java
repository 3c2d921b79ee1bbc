/*
 * Binds the phone-binding dialog's three edit texts, image-code view, its container and the
 * countdown button into the target fragment. Clicks on the image view, the code button, the two
 * close views and the next view go to the target's onViewClicked(View), which branches on the view
 * id. Each binding serves one bind and unbind pair: unbind nulls the target's six fields, removes
 * the five listeners, then marks itself cleared.
 */
package com.tl.sun.module.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.sun.R;
import com.tl.sun.widgets.ButtonTimer;

public class WxBindDialogFragment_ViewBinding<T extends WxBindDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the listener. The two close views and the next view exist only here,
   * not on the target.
   */
  private View viewIvRegistVerify;

  private View viewBtRegistCode;

  private View viewRlRegistClose;

  private View viewRlClose;

  private View viewTvRegistNext;

  @UiThread
  public WxBindDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mEtRegistRegist = Utils.findRequiredViewAsType(source, R.id.et_regist_regist, "field 'mEtRegistRegist'", EditText.class);
    target.mEtRegistVerify = Utils.findRequiredViewAsType(source, R.id.et_regist_verify, "field 'mEtRegistVerify'", EditText.class);
    // A view that is both a field and a click source is found once with findRequiredView and then
    // cast, so one lookup serves both. castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_regist_verify, "field 'mIvRegistVerify' and method 'onViewClicked'");
    target.mIvRegistVerify = Utils.castView(view, R.id.iv_regist_verify, "field 'mIvRegistVerify'", ImageView.class);
    viewIvRegistVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtRegistCode = Utils.findRequiredViewAsType(source, R.id.et_regist_code, "field 'mEtRegistCode'", EditText.class);
    // The container, like the edit texts, gets a field only and no listener.
    target.mRlVerity = Utils.findRequiredViewAsType(source, R.id.rl_verity, "field 'mRlVerity'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_regist_code, "field 'mBtRegistCode' and method 'onViewClicked'");
    // Cast to the app's ButtonTimer, so the layout must use that class at this id or binding
    // fails.
    target.mBtRegistCode = Utils.castView(view, R.id.bt_regist_code, "field 'mBtRegistCode'", ButtonTimer.class);
    viewBtRegistCode = view;
    // Debounced: a repeat click before the next frame is dropped, so a double tap yields one
    // onViewClicked call for the code button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_regist_close, "method 'onViewClicked'");
    viewRlRegistClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_close, "method 'onViewClicked'");
    viewRlClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_regist_next, "method 'onViewClicked'");
    viewTvRegistNext = view;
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
    // Throws on a second unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled first, so fragment code that runs later sees null views instead of
    // detached ones.
    target.mEtRegistRegist = null;
    target.mEtRegistVerify = null;
    target.mIvRegistVerify = null;
    target.mEtRegistCode = null;
    target.mRlVerity = null;
    target.mBtRegistCode = null;

    // Removing the listeners drops the anonymous classes that capture the target, so the views no
    // longer keep the fragment reachable.
    viewIvRegistVerify.setOnClickListener(null);
    viewIvRegistVerify = null;
    viewBtRegistCode.setOnClickListener(null);
    viewBtRegistCode = null;
    viewRlRegistClose.setOnClickListener(null);
    viewRlRegistClose = null;
    viewRlClose.setOnClickListener(null);
    viewRlClose = null;
    viewTvRegistNext.setOnClickListener(null);
    viewTvRegistNext = null;

    this.target = null;
  }
}
