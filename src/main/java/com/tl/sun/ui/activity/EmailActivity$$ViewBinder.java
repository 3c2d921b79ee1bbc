/*
 * Wires EmailActivity's six view fields to the inflated layout and routes taps on the back row,
 * the send-code button and the submit text to the activity's single onClick. bind looks up each id
 * in source and casts it to the field's type, so it needs the layout already in place, and
 * findRequiredView fails when an id is absent. unbind nulls the same six fields so the activity
 * stops holding those views.
 */
package com.tl.sun.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;
import com.tl.sun.widgets.ButtonTimer;

/**
 * T is bounded by EmailActivity, so the binder can fill the package-visible fields of
 * EmailActivity or any subclass.
 */
public class EmailActivity$$ViewBinder<T extends EmailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Stays null unless a patch is installed; while it is null, every guarded method runs its own
   * body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // When an installed patch supports this method, the call is forwarded to it and none of the
    // lookups or listeners below are applied.
    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 278)) {
      PatchProxy.accessDispatchVoid(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 278);
      return;
    }
    View view;
    // The description string is only used in the error message when the id is missing from source.
    view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack' and method 'onClick'");
    target.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
    // The debouncing base class drops a repeat click that arrives before it re-enables itself, so
    // a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void doClick(View p0) {
          if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 59)) {
            PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 59);
            return;
          }
          // All three listeners call the same onClick, and the activity tells them apart by the
          // view's id.
          target.onClick(p0);
        }
      });
    // Views with no click handler are found and cast in one expression, and no listener is
    // attached to them.
    target.mTvGenericTitle = finder.castView(finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'"), R.id.tv_generic_title, "field 'mTvGenericTitle'");
    target.mEtBindEmail = finder.castView(finder.findRequiredView(source, R.id.et_bind_email, "field 'mEtBindEmail'"), R.id.et_bind_email, "field 'mEtBindEmail'");
    // The view local is reused because it must outlive the cast to receive the listener.
    view = finder.findRequiredView(source, R.id.bt_send_code, "field 'mBtSendCode' and method 'onClick'");
    target.mBtSendCode = finder.castView(view, R.id.bt_send_code, "field 'mBtSendCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void doClick(View p0) {
          if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 184)) {
            PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 184);
            return;
          }
          target.onClick(p0);
        }
      });
    target.mEtEmailCode = finder.castView(finder.findRequiredView(source, R.id.et_email_code, "field 'mEtEmailCode'"), R.id.et_email_code, "field 'mEtEmailCode'");
    view = finder.findRequiredView(source, R.id.tv_email_submit, "field 'mTvEmailSubmit' and method 'onClick'");
    target.mTvEmailSubmit = finder.castView(view, R.id.tv_email_submit, "field 'mTvEmailSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void doClick(View p0) {
          if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 8)) {
            PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 8);
            return;
          }
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay attached to the views.
    target.mRlGenericBack = null;
    target.mTvGenericTitle = null;
    target.mEtBindEmail = null;
    target.mBtSendCode = null;
    target.mEtEmailCode = null;
    target.mTvEmailSubmit = null;
  }
}
