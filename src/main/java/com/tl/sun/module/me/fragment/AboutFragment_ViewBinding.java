package com.tl.sun.module.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.sun.R;

/**
 * Connects AboutFragment to its inflated layout. The constructor fills the four text-view fields
 * and routes clicks on five rows to onViewClicked, and unbind reverses all of it. The row views
 * are kept in fields only so unbind can detach their listeners. Each binder serves one bind/unbind
 * cycle, because unbind nulls target and a second call throws.
 */
public class AboutFragment_ViewBinding<T extends AboutFragment> implements Unbinder {
  protected T target;

  private View wechatView;

  private View qqView;

  private View phoneView;

  private View userAgreementView;

  private View privacyAgreementView;

  @UiThread
  public AboutFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, quoting the field name in its message, if the id is missing or
    // the view is not a TextView.
    target.mTvAboutVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'mTvAboutVersion'", TextView.class);
    target.mTvAboutWechat = Utils.findRequiredViewAsType(source, R.id.tv_about_wechat, "field 'mTvAboutWechat'", TextView.class);
    target.mTvAboutQq = Utils.findRequiredViewAsType(source, R.id.tv_about_qq, "field 'mTvAboutQq'", TextView.class);
    target.mTvAboutPhone = Utils.findRequiredViewAsType(source, R.id.tv_about_phone, "field 'mTvAboutPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_about_wechat, "method 'onViewClicked'");
    wechatView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the first one is handled, so
    // a double tap does not start two activities. The clicked view is passed on so the switch in
    // onViewClicked can tell the five rows apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_qq, "method 'onViewClicked'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_phone, "method 'onViewClicked'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_agreement, "method 'onViewClicked'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy_agreement, "method 'onViewClicked'");
    privacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the check and the clearing work on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvAboutVersion = null;
    target.mTvAboutWechat = null;
    target.mTvAboutQq = null;
    target.mTvAboutPhone = null;

    // Detaching the listeners stops the layout, if it outlives the binding, from calling into a
    // fragment whose view fields are now null.
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyAgreementView.setOnClickListener(null);
    privacyAgreementView = null;

    this.target = null;
  }
}
