/*
 * Connects tv_dialog_go to PackageUpgradeDialogFragment.onViewClicked() through a debouncing
 * listener. unbind detaches it and throws IllegalStateException on a second call.
 */
package com.tl.sun.module.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.sun.R;

public class PackageUpgradeDialogFragment_ViewBinding<T extends PackageUpgradeDialogFragment> implements Unbinder {
  protected T target;

  private View viewDialogGo;

  @UiThread
  public PackageUpgradeDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no tv_dialog_go.
    view = Utils.findRequiredView(source, R.id.tv_dialog_go, "method 'onViewClicked'");
    viewDialogGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // There are no fields to clear, so only the listener is detached.
    viewDialogGo.setOnClickListener(null);
    viewDialogGo = null;

    this.target = null;
  }
}
