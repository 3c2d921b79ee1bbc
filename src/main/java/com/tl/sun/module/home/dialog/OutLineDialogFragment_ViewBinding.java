/*
 * Attaches OutLineDialogFragment's title and close views and routes clicks on tv_close and tv_know
 * to its onViewClicked(View). unbind undoes this once and throws IllegalStateException if called
 * again.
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

public class OutLineDialogFragment_ViewBinding<T extends OutLineDialogFragment> implements Unbinder {
  protected T target;

  private View viewClose;

  private View viewKnow;

  @UiThread
  public OutLineDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // tv_close is both a field and a click target, so it is looked up once, then cast to TextView
    // for mTvClose and also given the listener.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'mTvClose' and method 'onViewClicked'");
    target.mTvClose = Utils.castView(view, R.id.tv_close, "field 'mTvClose'", TextView.class);
    viewClose = view;
    // Debounced: a quick second tap is ignored until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_know, "method 'onViewClicked'");
    viewKnow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvClose = null;

    // Clearing the listeners drops the references that the anonymous listeners hold to the
    // fragment.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewKnow.setOnClickListener(null);
    viewKnow = null;

    this.target = null;
  }
}
