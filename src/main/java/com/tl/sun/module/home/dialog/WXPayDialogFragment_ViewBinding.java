/*
 * Wires the pay dialog's success and close views so a click on either calls the target's
 * onViewClicked(View). Neither view is stored on the target, so this binding keeps its own
 * references, which unbind uses to detach the listeners.
 */
package com.tl.sun.module.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.sun.R;

public class WXPayDialogFragment_ViewBinding<T extends WXPayDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can reach the view and detach its listener.
   */
  private View viewTvSuccess;

  private View viewTvClose;

  @UiThread
  public WXPayDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_success, "method 'onViewClicked'");
    viewTvSuccess = view;
    // Debounced, so a repeat tap before the next frame does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    viewTvClose = view;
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
    // Target is null only after a first unbind completes, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewTvSuccess.setOnClickListener(null);
    viewTvSuccess = null;
    viewTvClose.setOnClickListener(null);
    viewTvClose = null;

    this.target = null;
  }
}
