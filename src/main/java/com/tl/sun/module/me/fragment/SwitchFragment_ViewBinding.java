/*
 * Wires a SwitchFragment to its layout. Seven views are looked up by ID and written into the
 * fragment's fields. Three views get click listeners that all call the fragment's onViewClicked
 * with the tapped view, and that method switches on its ID. Those three views are held here so
 * that unbind can remove their listeners. unbind also nulls the fragment's fields, so the fragment
 * stops referring to views that may outlive it.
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

public class SwitchFragment_ViewBinding<T extends SwitchFragment> implements Unbinder {
  protected T target;

  private View viewLlSwitch;

  private View viewLlErrorSwitch;

  private View viewTvSetSwitch;

  @UiThread
  public SwitchFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mIvSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'mIvSwitch'", ImageView.class);
    target.mTvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'mTvSwitch'", TextView.class);
    target.mIvSwitchSelect = Utils.findRequiredViewAsType(source, R.id.iv_switch_select, "field 'mIvSwitchSelect'", ImageView.class);
    target.mIvErrorSwitch = Utils.findRequiredViewAsType(source, R.id.iv_error_switch, "field 'mIvErrorSwitch'", ImageView.class);
    target.mTvErrorSwitch = Utils.findRequiredViewAsType(source, R.id.tv_error_switch, "field 'mTvErrorSwitch'", TextView.class);
    target.mIvErrorSwitchSelect = Utils.findRequiredViewAsType(source, R.id.iv_error_switch_select, "field 'mIvErrorSwitchSelect'", ImageView.class);
    // The layout must hold an EditText under this ID. A missing ID or a different view class makes
    // this lookup throw, and the error message names the field.
    target.mEtSwitchTimes = Utils.findRequiredViewAsType(source, R.id.et_switch_times, "field 'mEtSwitchTimes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_switch, "method 'onViewClicked'");
    viewLlSwitch = view;
    // Each anonymous listener holds target. Until unbind sets the listener to null, the clickable
    // view keeps the fragment reachable, and repeat clicks that arrive before the previous click
    // has been handled are dropped.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Bindings can be cleared only once. A repeated call stops here because the first call set
    // target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvSwitch = null;
    target.mTvSwitch = null;
    target.mIvSwitchSelect = null;
    target.mIvErrorSwitch = null;
    target.mTvErrorSwitch = null;
    target.mIvErrorSwitchSelect = null;
    target.mEtSwitchTimes = null;

    // Each listener is detached before its field is dropped, because once the field is null this
    // class can no longer reach that view.
    viewLlSwitch.setOnClickListener(null);
    viewLlSwitch = null;
    viewLlErrorSwitch.setOnClickListener(null);
    viewLlErrorSwitch = null;
    viewTvSetSwitch.setOnClickListener(null);
    viewTvSetSwitch = null;

    this.target = null;
  }
}
