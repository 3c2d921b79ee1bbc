/*
 * Binds LoginFragment's views from the inflated layout and sends clicks from seven views to its
 * onViewClicked handler. The constructor assigns typed references into the fragment's
 * package-visible fields and remembers every clickable view locally, so unbind can remove the
 * listeners and null the fields. The fields it writes match the fragment's @BindView declarations,
 * and the views it listens to match the ids in its @OnClick list. After one unbind call, another
 * call throws.
 */
package com.tl.sun.module.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.sun.R;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
  protected T target;

  /**
   * Clickable views are held here because three of them, register, forget and wechat (plus qr),
   * have no fragment field yet still need their listener removed.
   */
  private View viewRlLoginEtClose;

  private View viewRlLoginShow;

  private View viewTvLoginSubmit;

  private View viewTvLoginRegist;

  private View viewTvLoginForget;

  private View viewTvLoginWechat;

  private View viewTvLoginQr;

  @UiThread
  public LoginFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or has another type, so a layout change
    // fails at bind time rather than on first use.
    target.mRlLoginTitle = Utils.findRequiredViewAsType(source, R.id.rl_login_title, "field 'mRlLoginTitle'", RelativeLayout.class);
    target.mTvLoginTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'mTvLoginTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_login_et_close, "field 'mRlLoginEtClose' and method 'onViewClicked'");
    target.mRlLoginEtClose = Utils.castView(view, R.id.rl_login_et_close, "field 'mRlLoginEtClose'", RelativeLayout.class);
    viewRlLoginEtClose = view;
    // The debouncing listener ignores a repeat click that arrives before the first one is handled,
    // which matters for submit because each accepted tap starts a login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtLoginEmail = Utils.findRequiredViewAsType(source, R.id.et_login_email, "field 'mEtLoginEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_login_show, "field 'mRlLoginShow' and method 'onViewClicked'");
    target.mRlLoginShow = Utils.castView(view, R.id.rl_login_show, "field 'mRlLoginShow'", RelativeLayout.class);
    viewRlLoginShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtLoginPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_submit, "field 'mTvLoginSubmit' and method 'onViewClicked'");
    target.mTvLoginSubmit = Utils.castView(view, R.id.tv_login_submit, "field 'mTvLoginSubmit'", TextView.class);
    viewTvLoginSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The agreement text gets no click listener here, because its taps come from ClickableSpans
    // set in initView.
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    // From here on, only listeners are bound, and the local view fields are the sole references
    // used for cleanup.
    view = Utils.findRequiredView(source, R.id.tv_login_regist, "method 'onViewClicked'");
    viewTvLoginRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forget, "method 'onViewClicked'");
    viewTvLoginForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_wechat, "method 'onViewClicked'");
    viewTvLoginWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The QR entry is the last of the seven ids in the fragment's @OnClick list.
    view = Utils.findRequiredView(source, R.id.tv_login_qr, "method 'onViewClicked'");
    viewTvLoginQr = view;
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
    // A null target means unbind has already run, so the call fails fast instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlLoginTitle = null;
    target.mTvLoginTitle = null;
    target.mRlLoginEtClose = null;
    target.mEtLoginEmail = null;
    target.mRlLoginShow = null;
    target.mEtLoginPassword = null;
    target.mTvLoginSubmit = null;
    target.mTvAgreement = null;

    // The listeners capture target, so removing them stops the views from keeping the fragment
    // reachable after unbind.
    viewRlLoginEtClose.setOnClickListener(null);
    viewRlLoginEtClose = null;
    viewRlLoginShow.setOnClickListener(null);
    viewRlLoginShow = null;
    viewTvLoginSubmit.setOnClickListener(null);
    viewTvLoginSubmit = null;
    viewTvLoginRegist.setOnClickListener(null);
    viewTvLoginRegist = null;
    viewTvLoginForget.setOnClickListener(null);
    viewTvLoginForget = null;
    viewTvLoginWechat.setOnClickListener(null);
    viewTvLoginWechat = null;
    viewTvLoginQr.setOnClickListener(null);
    viewTvLoginQr = null;

    // Cleared last so the guard trips on any later call.
    this.target = null;
  }
}
