package com.tl.sun.module.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.sun.R;

/**
 * Binds AccountFragment's label field and sends clicks on the password and phone rows to
 * onViewClicked. Both row views are kept so unbind can detach their listeners. unbind clears the
 * field, the listeners and target, and throws IllegalStateException if it runs twice.
 */
public class AccountFragment_ViewBinding<T extends AccountFragment> implements Unbinder {
  protected T target;

  private View changePwView;

  private View changePhoneView;

  @UiThread
  public AccountFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if tv_text is missing from the layout or is not a TextView, naming the field in the
    // message.
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_pw, "method 'onViewClicked'");
    changePwView = view;
    // The debounced listener ignores repeat taps that come before the first one is handled, so one
    // tap opens one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_phone, "method 'onViewClicked'");
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvText = null;

    changePwView.setOnClickListener(null);
    changePwView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;

    this.target = null;
  }
}
