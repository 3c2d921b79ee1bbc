/*
 * Attaches debounced click listeners to the ad image and the close view. Both call
 * ActiveDialogFragment.onViewClicked with the clicked view, which then switches on its id. No
 * fields of the fragment are set. unbind only detaches the two listeners and clears the target,
 * and it throws if run twice.
 */
package com.tl.sun.module.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.sun.R;

public class ActiveDialogFragment_ViewBinding<T extends ActiveDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Both views are stored only so unbind can remove their listeners.
   */
  private View activeView;

  private View closeView;

  @UiThread
  public ActiveDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_active, "method 'onViewClicked'");
    activeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_active_close, "method 'onViewClicked'");
    closeView = view;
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
    // target doubles as the bound flag, so null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    activeView.setOnClickListener(null);
    activeView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
