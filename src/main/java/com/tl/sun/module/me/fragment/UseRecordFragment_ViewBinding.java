/*
 * Binds a UseRecordFragment to its layout. The placeholder layout and the list are stored in the
 * fragment's fields, and the placeholder's text view gets a click listener. unbind may run only
 * once: it nulls both fields and removes the listener, so the view no longer holds the fragment.
 */
package com.tl.sun.module.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.sun.R;

public class UseRecordFragment_ViewBinding<T extends UseRecordFragment> implements Unbinder {
  protected T target;

  private View viewTvUseNull;

  @UiThread
  public UseRecordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLlUseNull = Utils.findRequiredViewAsType(source, R.id.ll_use_null, "field 'mLlUseNull'", LinearLayout.class);
    target.mRvUseList = Utils.findRequiredViewAsType(source, R.id.rv_use_list, "field 'mRvUseList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_use_null, "method 'onViewClicked'");
    viewTvUseNull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is dropped here because the target's onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlUseNull = null;
    target.mRvUseList = null;

    viewTvUseNull.setOnClickListener(null);
    viewTvUseNull = null;

    this.target = null;
  }
}
