/*
 * Connects a notification dialog's open button and close area to the inflated layout, and unbind
 * undoes that. The open button is both assigned to the mTvDialogOpen field and wired for clicks.
 * The close area is wired for clicks only. Both clicks go to onViewClicked, and unbind nulls the
 * field and listeners once.
 */
package com.tl.sun.module.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.sun.R;

public class NotifacationDialogFragment_ViewBinding<T extends NotifacationDialogFragment> implements Unbinder {
  protected T target;

  private View dialogOpenView;

  private View dialogCloseView;

  @UiThread
  public NotifacationDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener. castView throws if the view is not
    // a TextView.
    view = Utils.findRequiredView(source, R.id.tv_dialog_open, "field 'mTvDialogOpen' and method 'onViewClicked'");
    target.mTvDialogOpen = Utils.castView(view, R.id.tv_dialog_open, "field 'mTvDialogOpen'", TextView.class);
    dialogOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Throws if the close area's id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rl_dialog_close, "method 'onViewClicked'");
    dialogCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvDialogOpen = null;

    dialogOpenView.setOnClickListener(null);
    dialogOpenView = null;
    dialogCloseView.setOnClickListener(null);
    dialogCloseView = null;

    this.target = null;
  }
}
