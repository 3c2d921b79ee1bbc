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

/**
 * Binds the empty-state layout and the record list to BuyRecordFragment. Taps on the empty-state
 * button go to its no-argument onViewClicked. unbind clears both fields and the listener, and
 * throws IllegalStateException on a second call.
 */
public class BuyRecordFragment_ViewBinding<T extends BuyRecordFragment> implements Unbinder {
  protected T target;

  private View buyNullView;

  @UiThread
  public BuyRecordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mLlBuyNull = Utils.findRequiredViewAsType(source, R.id.ll_buy_null, "field 'mLlBuyNull'", LinearLayout.class);
    target.mRvBuyList = Utils.findRequiredViewAsType(source, R.id.rv_buy_list, "field 'mRvBuyList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy_null, "method 'onViewClicked'");
    buyNullView = view;
    // Debouncing stops a quick double tap from posting CountInfo and finishing the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLlBuyNull = null;
    target.mRvBuyList = null;

    buyNullView.setOnClickListener(null);
    buyNullView = null;

    this.target = null;
  }
}
