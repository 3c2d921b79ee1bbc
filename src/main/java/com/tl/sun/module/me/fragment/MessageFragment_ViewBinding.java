/*
 * Fills MessageFragment's two view fields from the inflated layout when it is constructed and
 * nulls them in unbind. It must be built after the layout exists, and unbind may run only once.
 */
package com.tl.sun.module.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tl.sun.R;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MessageFragment_ViewBinding(T target, View source) {
    this.target = target;

    // If source lacks this id, or the view there has another type, the lookup throws instead of
    // leaving the field null.
    target.mLlMessageNull = Utils.findRequiredViewAsType(source, R.id.ll_message_null, "field 'mLlMessageNull'", LinearLayout.class);
    target.mRvMessageList = Utils.findRequiredViewAsType(source, R.id.rv_message_list, "field 'mRvMessageList'", RecyclerView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // The end of unbind clears target, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlMessageNull = null;
    target.mRvMessageList = null;

    this.target = null;
  }
}
