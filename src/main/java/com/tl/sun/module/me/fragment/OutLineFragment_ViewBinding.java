/*
 * Connects an OutLineFragment to its inflated layout. The constructor looks up five views by ID
 * and stores them in the fragment's fields. It then attaches click listeners to four more views,
 * and each listener hands the tapped view to the fragment's onViewClicked, which can tell them
 * apart by ID. The four clickable views are kept in fields here only so that unbind can remove
 * their listeners later.
 */
package com.tl.sun.module.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.sun.R;

public class OutLineFragment_ViewBinding<T extends OutLineFragment> implements Unbinder {
  protected T target;

  private View viewLlSwitch;

  private View viewLlErrorSwitch;

  private View viewTvSetSwitch;

  private View viewRlReconnect;

  @UiThread
  public OutLineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing from source or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.mIvSwitchSelect = Utils.findRequiredViewAsType(source, R.id.iv_switch_select, "field 'mIvSwitchSelect'", ImageView.class);
    target.mIvErrorSwitchSelect = Utils.findRequiredViewAsType(source, R.id.iv_error_switch_select, "field 'mIvErrorSwitchSelect'", ImageView.class);
    target.mIvReconnect = Utils.findRequiredViewAsType(source, R.id.iv_reconnect, "field 'mIvReconnect'", ImageView.class);
    target.mEtReconNum = Utils.findRequiredViewAsType(source, R.id.et_recon_num, "field 'mEtReconNum'", EditText.class);
    target.mTvCi = Utils.findRequiredViewAsType(source, R.id.tv_ci, "field 'mTvCi'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_switch, "method 'onViewClicked'");
    viewLlSwitch = view;
    // The anonymous listener captures target, so the clicked view keeps the fragment reachable
    // until unbind removes the listener. The debouncing base class drops a repeat click that
    // arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_error_switch, "method 'onViewClicked'");
    viewLlErrorSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_switch, "method 'onViewClicked'");
    viewTvSetSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reconnect, "method 'onViewClicked'");
    viewRlReconnect = view;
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
    // A second unbind finds target already null and stops here instead of touching view fields
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvSwitchSelect = null;
    target.mIvErrorSwitchSelect = null;
    target.mIvReconnect = null;
    target.mEtReconNum = null;
    target.mTvCi = null;

    // Listeners are removed before the fields are nulled, because each listener holds the fragment
    // and would otherwise stay attached to a view that may outlive it.
    viewLlSwitch.setOnClickListener(null);
    viewLlSwitch = null;
    viewLlErrorSwitch.setOnClickListener(null);
    viewLlErrorSwitch = null;
    viewTvSetSwitch.setOnClickListener(null);
    viewTvSetSwitch = null;
    viewRlReconnect.setOnClickListener(null);
    viewRlReconnect = null;

    this.target = null;
  }
}
