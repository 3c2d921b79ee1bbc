/*
 * Binds the four action text views of the no-bind dialog into the target fragment and sends a
 * click on any of them to the target's onViewClicked(View), which picks the action by view id. The
 * constructor must finish before the fragment uses the fields. unbind then nulls them, detaches
 * the listeners and can run only once.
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

public class WxNoBindDialogFragment_ViewBinding<T extends WxNoBindDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Same views as the target fields, kept here so unbind can still reach them after the target's
   * fields are nulled.
   */
  private View viewTvToBind;

  private View viewTvToPhone;

  private View viewTvToPay;

  private View viewTvDialogGo;

  @UiThread
  public WxNoBindDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the layout lacks the id. castView then
    // checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_to_bind, "field 'mTvToBind' and method 'onViewClicked'");
    target.mTvToBind = Utils.castView(view, R.id.tv_to_bind, "field 'mTvToBind'", TextView.class);
    viewTvToBind = view;
    // Debounced listener: a second tap before the next frame is dropped, so one tap posts one
    // event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_phone, "field 'mTvToPhone' and method 'onViewClicked'");
    target.mTvToPhone = Utils.castView(view, R.id.tv_to_phone, "field 'mTvToPhone'", TextView.class);
    viewTvToPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_pay, "field 'mTvToPay' and method 'onViewClicked'");
    target.mTvToPay = Utils.castView(view, R.id.tv_to_pay, "field 'mTvToPay'", TextView.class);
    viewTvToPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_go, "field 'mTvDialogGo' and method 'onViewClicked'");
    target.mTvDialogGo = Utils.castView(view, R.id.tv_dialog_go, "field 'mTvDialogGo'", TextView.class);
    viewTvDialogGo = view;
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
    // Only the first unbind succeeds, since target is null afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvToBind = null;
    target.mTvToPhone = null;
    target.mTvToPay = null;
    target.mTvDialogGo = null;

    // The target's fields are already null at this point, which is why the binding keeps its own
    // view references.
    viewTvToBind.setOnClickListener(null);
    viewTvToBind = null;
    viewTvToPhone.setOnClickListener(null);
    viewTvToPhone = null;
    viewTvToPay.setOnClickListener(null);
    viewTvToPay = null;
    viewTvDialogGo.setOnClickListener(null);
    viewTvDialogGo = null;

    this.target = null;
  }
}
