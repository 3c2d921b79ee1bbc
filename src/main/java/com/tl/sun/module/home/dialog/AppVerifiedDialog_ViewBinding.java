/*
 * Connects the verification dialog's view fields and click handler to its inflated layout, and
 * unbind undoes that. The constructor looks up each id in the source view and assigns the close
 * icon and heading fields. Clicks on the close icon and on both verification buttons are routed to
 * onViewClicked. unbind nulls the fields and listeners, and it may run only once per binding.
 */
package com.tl.sun.module.home.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.sun.R;

public class AppVerifiedDialog_ViewBinding<T extends AppVerifiedDialog> implements Unbinder {
  protected T target;

  private View updateCloseView;

  private View verifiedPersonalView;

  private View verifiedCompanyView;

  @UiThread
  public AppVerifiedDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The quoted text names the
    // field and method that needed it in the error message.
    view = Utils.findRequiredView(source, R.id.iv_update_close, "field 'mIvUpdateClose' and method 'onViewClicked'");
    target.mIvUpdateClose = Utils.castView(view, R.id.iv_update_close, "field 'mIvUpdateClose'", ImageView.class);
    updateCloseView = view;
    // The debouncing listener drops repeat clicks that arrive in the same burst, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvVerified = Utils.findRequiredViewAsType(source, R.id.tv_verified, "field 'mTvVerified'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_verified_personal, "method 'onViewClicked'");
    verifiedPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verified_company, "method 'onViewClicked'");
    verifiedCompanyView = view;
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

    target.mIvUpdateClose = null;
    target.mTvVerified = null;

    updateCloseView.setOnClickListener(null);
    updateCloseView = null;
    verifiedPersonalView.setOnClickListener(null);
    verifiedPersonalView = null;
    verifiedCompanyView.setOnClickListener(null);
    verifiedCompanyView = null;

    this.target = null;
  }
}
