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
 * Binds FeaturesFragment's title and label fields and sends clicks on both rows to onViewClicked.
 * The row views are kept so unbind can remove their listeners. unbind clears the fields, the
 * listeners and target, and a second call throws IllegalStateException.
 */
public class FeaturesFragment_ViewBinding<T extends FeaturesFragment> implements Unbinder {
  protected T target;

  private View changePwView;

  private View changePhoneView;

  @UiThread
  public FeaturesFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'mTvTopTitle'", TextView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    // The row ids come from the shared account layout; the switch in
    // FeaturesFragment.onViewClicked decides what each row does on this page.
    view = Utils.findRequiredView(source, R.id.rl_change_pw, "method 'onViewClicked'");
    changePwView = view;
    // Debouncing drops taps that come before the first one is handled, so one tap opens one page
    // or shows one toast.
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

    target.mTvTopTitle = null;
    target.mTvText = null;

    changePwView.setOnClickListener(null);
    changePwView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;

    this.target = null;
  }
}
