/*
 * Fills OnlineFragment's single RecyclerView field from the inflated view when it is constructed
 * and nulls it in unbind. Unbind may run only once.
 */
package com.tl.sun.module.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tl.sun.R;

public class OnlineFragment_ViewBinding<T extends OnlineFragment> implements Unbinder {
  protected T target;

  @UiThread
  public OnlineFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvOnlineList = Utils.findRequiredViewAsType(source, R.id.rv_online_list, "field 'mRvOnlineList'", RecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Target becomes null at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRvOnlineList = null;

    this.target = null;
  }
}
