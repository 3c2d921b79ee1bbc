/*
 * Binds the views of the forget-password phone screen onto ForgetPhoneFragment's fields and sends
 * clicks from six views to its single onViewClicked handler. The constructor looks up each view in
 * the inflated source tree and stores the typed reference in the fragment. It also keeps every
 * clickable view in a private field so that unbind can detach its listener later. unbind is meant
 * to run once: it nulls the fragment's view fields, and a second call throws.
 */
package com.tl.sun.module.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.sun.R;
import com.tl.sun.widgets.ButtonTimer;

public class ForgetPhoneFragment_ViewBinding<T extends ForgetPhoneFragment> implements Unbinder {
  protected T target;

  /**
   * Clickable views are held here as well as in the fragment because two of them, rl_login_back
   * and rl_forget_show, have no fragment field but still need their listener removed in unbind.
   */
  private View viewRlForgetClose;

  private View viewTvForgetNext;

  private View viewBtForgetCode;

  private View viewIvForgetVerify;

  private View viewRlLoginBack;

  private View viewRlForgetShow;

  @UiThread
  public ForgetPhoneFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and the quoted text names the field in that error message.
    target.mRlForgetTitle = Utils.findRequiredViewAsType(source, R.id.rl_forget_title, "field 'mRlForgetTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_forget_close, "field 'mRlForgetClose' and method 'onViewClicked'");
    target.mRlForgetClose = Utils.castView(view, R.id.rl_forget_close, "field 'mRlForgetClose'", RelativeLayout.class);
    viewRlForgetClose = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the first one has been
    // handled, so a double tap on close reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtForgetForget = Utils.findRequiredViewAsType(source, R.id.et_forget_forget, "field 'mEtForgetForget'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_next, "field 'mTvForgetNext' and method 'onViewClicked'");
    target.mTvForgetNext = Utils.castView(view, R.id.tv_forget_next, "field 'mTvForgetNext'", TextView.class);
    viewTvForgetNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtForgetPassword = Utils.findRequiredViewAsType(source, R.id.et_forget_password, "field 'mEtForgetPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_forget_code, "field 'mBtForgetCode' and method 'onViewClicked'");
    // ButtonTimer is the project's own widget, and castView fails at bind time if the layout puts
    // a different view type at bt_forget_code.
    target.mBtForgetCode = Utils.castView(view, R.id.bt_forget_code, "field 'mBtForgetCode'", ButtonTimer.class);
    viewBtForgetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtForgetCode = Utils.findRequiredViewAsType(source, R.id.et_forget_code, "field 'mEtForgetCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_forget_verify, "field 'mIvForgetVerify' and method 'onViewClicked'");
    target.mIvForgetVerify = Utils.castView(view, R.id.iv_forget_verify, "field 'mIvForgetVerify'", ImageView.class);
    viewIvForgetVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtForgetVerify = Utils.findRequiredViewAsType(source, R.id.et_forget_verify, "field 'mEtForgetVerify'", EditText.class);
    // Only the click listener is bound for this view, so viewRlLoginBack is the sole reference
    // used to unhook it.
    view = Utils.findRequiredView(source, R.id.rl_login_back, "method 'onViewClicked'");
    viewRlLoginBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_forget_show, "method 'onViewClicked'");
    viewRlForgetShow = view;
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
    // The target field doubles as the bound flag: null means unbind has already run, so a second
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlForgetTitle = null;
    target.mRlForgetClose = null;
    target.mEtForgetForget = null;
    target.mTvForgetNext = null;
    target.mEtForgetPassword = null;
    target.mBtForgetCode = null;
    target.mEtForgetCode = null;
    target.mIvForgetVerify = null;
    target.mEtForgetVerify = null;

    // Each anonymous listener captures target, so clearing the listeners stops these views from
    // keeping the fragment reachable.
    viewRlForgetClose.setOnClickListener(null);
    viewRlForgetClose = null;
    viewTvForgetNext.setOnClickListener(null);
    viewTvForgetNext = null;
    viewBtForgetCode.setOnClickListener(null);
    viewBtForgetCode = null;
    viewIvForgetVerify.setOnClickListener(null);
    viewIvForgetVerify = null;
    viewRlLoginBack.setOnClickListener(null);
    viewRlLoginBack = null;
    viewRlForgetShow.setOnClickListener(null);
    viewRlForgetShow = null;

    // Cleared last so that the guard at the top trips on any later call.
    this.target = null;
  }
}
