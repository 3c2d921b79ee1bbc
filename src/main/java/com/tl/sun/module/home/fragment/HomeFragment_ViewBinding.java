/*
 * Wires a HomeFragment to its layout. The constructor looks up each required view by id and stores
 * it in the matching field of the target. Eleven clickable views get a DebouncingOnClickListener
 * that forwards the clicked view to target.onViewClicked. Five of those are also target fields,
 * and six are held only by this binding. unbind nulls the twenty view fields on the target,
 * detaches all eleven listeners, and drops its own references. Calling it twice throws
 * IllegalStateException.
 */
package com.tl.sun.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.sun.R;
import com.tl.sun.widget.WaveView;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Each of these fields keeps a view that got a click listener, so unbind can remove it. For
   * help, line, vip, customer, feedback and meClose they are the only references kept to those
   * views.
   */
  private View connectionView;

  private View braekView;

  private View resetView;

  private View closeView;

  private View adView;

  private View helpView;

  private View lineView;

  private View vipView;

  private View customerView;

  private View feedbackView;

  private View meCloseView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused as scratch for every clickable lookup. The value is copied into its own field before
    // the next lookup overwrites it.
    View view;
    target.mRlMeTip = Utils.findRequiredViewAsType(source, R.id.rl_me_tip, "field 'mRlMeTip'", RelativeLayout.class);
    target.mTtvTopHint = Utils.findRequiredViewAsType(source, R.id.tv_top_hint, "field 'mTtvTopHint'", TextView.class);
    target.mRlHomeTitle = Utils.findRequiredViewAsType(source, R.id.rl_home_title, "field 'mRlHomeTitle'", RelativeLayout.class);
    // Lookup and cast are split because the same view is both stored in a field and given a
    // listener. The description names both uses, so a missing id reports each.
    view = Utils.findRequiredView(source, R.id.rl_home_connection, "field 'mRlHomeConnection' and method 'onViewClicked'");
    target.mRlHomeConnection = Utils.castView(view, R.id.rl_home_connection, "field 'mRlHomeConnection'", RelativeLayout.class);
    connectionView = view;
    // The debouncing listener drops a click that comes while a previous one is still pending, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener routes to the same method, so onViewClicked must tell the views apart by
        // p0, usually its id.
        target.onViewClicked(p0);
      }
    });
    target.mIvHomeTopBg = Utils.findRequiredViewAsType(source, R.id.iv_home_top_bg, "field 'mIvHomeTopBg'", ImageView.class);
    target.mIvHomeBtnBg = Utils.findRequiredViewAsType(source, R.id.iv_home_btn_bg, "field 'mIvHomeBtnBg'", ImageView.class);
    target.mWvHomeCorrugated = Utils.findRequiredViewAsType(source, R.id.wv_home_corrugated, "field 'mWvHomeCorrugated'", WaveView.class);
    target.mIvHomeBtn = Utils.findRequiredViewAsType(source, R.id.iv_home_btn, "field 'mIvHomeBtn'", ImageView.class);
    target.mLlHomeBraek = Utils.findRequiredViewAsType(source, R.id.ll_home_braek, "field 'mLlHomeBraek'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_home_braek, "field 'mTvHomeBraek' and method 'onViewClicked'");
    target.mTvHomeBraek = Utils.castView(view, R.id.tv_home_braek, "field 'mTvHomeBraek'", TextView.class);
    braekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_reset, "field 'mTvHomeReset' and method 'onViewClicked'");
    target.mTvHomeReset = Utils.castView(view, R.id.tv_home_reset, "field 'mTvHomeReset'", TextView.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvHomeStatus = Utils.findRequiredViewAsType(source, R.id.tv_home_status, "field 'mTvHomeStatus'", TextView.class);
    target.mTvHomeIpArea = Utils.findRequiredViewAsType(source, R.id.tv_home_ip_area, "field 'mTvHomeIpArea'", TextView.class);
    target.mTvHomeLineName = Utils.findRequiredViewAsType(source, R.id.tv_home_line_name, "field 'mTvHomeLineName'", TextView.class);
    target.mTvHomeVip = Utils.findRequiredViewAsType(source, R.id.tv_home_vip, "field 'mTvHomeVip'", TextView.class);
    target.mTvHomeTime = Utils.findRequiredViewAsType(source, R.id.tv_home_time, "field 'mTvHomeTime'", TextView.class);
    target.mIvHomeAd = Utils.findRequiredViewAsType(source, R.id.iv_home_ad, "field 'mIvHomeAd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_home_close, "field 'mIvHomeClose' and method 'onViewClicked'");
    target.mIvHomeClose = Utils.castView(view, R.id.iv_home_close, "field 'mIvHomeClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_ad, "field 'mRlHomeAd' and method 'onViewClicked'");
    target.mRlHomeAd = Utils.castView(view, R.id.rl_home_ad, "field 'mRlHomeAd'", RelativeLayout.class);
    adView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'mTvCountdown'", TextView.class);
    // The target has no field for this view, so only the listener is set and the description
    // mentions just the method.
    view = Utils.findRequiredView(source, R.id.rl_home_hlep, "method 'onViewClicked'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_line, "method 'onViewClicked'");
    lineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_vip, "method 'onViewClicked'");
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customer, "method 'onViewClicked'");
    customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "method 'onViewClicked'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_me_colse, "method 'onViewClicked'");
    meCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields stops the fragment from holding the destroyed view hierarchy.
    target.mRlMeTip = null;
    target.mTtvTopHint = null;
    target.mRlHomeTitle = null;
    target.mRlHomeConnection = null;
    target.mIvHomeTopBg = null;
    target.mIvHomeBtnBg = null;
    target.mWvHomeCorrugated = null;
    target.mIvHomeBtn = null;
    target.mLlHomeBraek = null;
    target.mTvHomeBraek = null;
    target.mTvHomeReset = null;
    target.mTvHomeStatus = null;
    target.mTvHomeIpArea = null;
    target.mTvHomeLineName = null;
    target.mTvHomeVip = null;
    target.mTvHomeTime = null;
    target.mIvHomeAd = null;
    target.mIvHomeClose = null;
    target.mRlHomeAd = null;
    target.mTvCountdown = null;

    // Each anonymous listener captures target, so it is detached before the reference is dropped.
    // Otherwise the views would keep the fragment reachable.
    connectionView.setOnClickListener(null);
    connectionView = null;
    braekView.setOnClickListener(null);
    braekView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    adView.setOnClickListener(null);
    adView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    lineView.setOnClickListener(null);
    lineView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    customerView.setOnClickListener(null);
    customerView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    meCloseView.setOnClickListener(null);
    meCloseView = null;

    // Cleared last so the guard above rejects any further call.
    this.target = null;
  }
}
