/*
 * Binds the fifteen HomeFragment view fields to views found by resource id in a source, and clears
 * them again. bind looks up each required view through the ButterKnife Finder and casts it into
 * the matching target field. For six of those views (rl_weixin, iv_close_weixin, tv_line_select,
 * ll_ip_change, ll_ip_break, ll_ip_reconnect) it also installs a DebouncingOnClickListener that
 * forwards to target.onClick. unbind nulls the same fields so the fragment no longer holds them.
 * bind and each listener first check their static ChangeQuickRedirect; when PatchProxy reports
 * support for the call, the call is dispatched there and the body below is skipped.
 */
package com.tl.sun.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

/**
 * Generic over T so any HomeFragment subtype binds through the same code. The fields are assigned
 * directly, so they must stay non-private in HomeFragment.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Static redirect slot shared by every binder instance. While it is null, bind always runs its
   * own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
    
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
   // When a redirect is installed and PatchProxy accepts this call, the whole binding is delegated
   // and no field is assigned here.
   if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{finder,target,source}, this, changeQuickRedirect, false, 746)){
    PatchProxy.accessDispatchVoid(new Object[]{finder,target,source}, this, changeQuickRedirect, false, 746);
    return;
   }
    View view;
    // findRequiredView throws instead of returning null when the id is absent from the source. The
    // quoted text names the field in that failure message, so a layout missing any of these ids
    // fails at bind time.
    view = finder.findRequiredView(source, R.id.iv_ip_logo, "field 'mIvIpLogo'");
    target.mIvIpLogo = finder.castView(view, R.id.iv_ip_logo, "field 'mIvIpLogo'");
    view = finder.findRequiredView(source, R.id.rl_weixin, "field 'mRlWeiXin' and method 'onClick'");
    target.mRlWeiXin = finder.castView(view, R.id.rl_weixin, "field 'mRlWeiXin'");
    // Suppresses repeated clicks that come in quick succession. Every listener here calls the same
    // target.onClick, which tells the views apart by id, so the handler must keep a case for each
    // id wired here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Each anonymous listener declares its own static redirect slot, separate from the binder's.
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override public void doClick(
        View clickedView
      ) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 749)){
        PatchProxy.accessDispatchVoid(new Object[]{clickedView}, this, changeQuickRedirect, false, 749);
        return;
    }
        target.onClick(clickedView);
      }
    });
    // The local variable view is reused for each lookup, so each setOnClickListener must follow
    // the findRequiredView of its own view and come before the next lookup.
    view = finder.findRequiredView(source, R.id.iv_close_weixin, "field 'mIVClose' and method 'onClick'");
    target.mIVClose = finder.castView(view, R.id.iv_close_weixin, "field 'mIVClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override public void doClick(
        View clickedView
      ) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 544)){
        PatchProxy.accessDispatchVoid(new Object[]{clickedView}, this, changeQuickRedirect, false, 544);
        return;
    }
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_ip_top, "field 'mRlIpTop'");
    target.mRlIpTop = finder.castView(view, R.id.rl_ip_top, "field 'mRlIpTop'");
    view = finder.findRequiredView(source, R.id.tv_validity_time, "field 'mTvValidityTime'");
    target.mTvValidityTime = finder.castView(view, R.id.tv_validity_time, "field 'mTvValidityTime'");
    // tv_line_select is both a bound field and a click source. Its tap opens the province picker
    // in HomeFragment.onClick.
    view = finder.findRequiredView(source, R.id.tv_line_select, "field 'mTvLine' and method 'onClick'");
    target.mTvLine = finder.castView(view, R.id.tv_line_select, "field 'mTvLine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override public void doClick(
        View clickedView
      ) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 754)){
        PatchProxy.accessDispatchVoid(new Object[]{clickedView}, this, changeQuickRedirect, false, 754);
        return;
    }
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ip_change, "field 'mLlIpChange' and method 'onClick'");
    target.mLlIpChange = finder.castView(view, R.id.ll_ip_change, "field 'mLlIpChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override public void doClick(
        View clickedView
      ) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 559)){
        PatchProxy.accessDispatchVoid(new Object[]{clickedView}, this, changeQuickRedirect, false, 559);
        return;
    }
        target.onClick(clickedView);
      }
    });
    // The fields from here to the end are plain lookups with no listener.
    view = finder.findRequiredView(source, R.id.tv_replace_ip, "field 'mTvReplaceIp'");
    target.mTvReplaceIp = finder.castView(view, R.id.tv_replace_ip, "field 'mTvReplaceIp'");
    view = finder.findRequiredView(source, R.id.ll_validity_time, "field 'mLlValidityTime'");
    target.mLlValidityTime = finder.castView(view, R.id.ll_validity_time, "field 'mLlValidityTime'");
    view = finder.findRequiredView(source, R.id.rl_ip_start, "field 'mRlIpStart'");
    target.mRlIpStart = finder.castView(view, R.id.rl_ip_start, "field 'mRlIpStart'");
    view = finder.findRequiredView(source, R.id.iv_ip_start, "field 'mIvIpStart'");
    target.mIvIpStart = finder.castView(view, R.id.iv_ip_start, "field 'mIvIpStart'");
    view = finder.findRequiredView(source, R.id.ll_ip_break, "field 'mLlIpBreak' and method 'onClick'");
    target.mLlIpBreak = finder.castView(view, R.id.ll_ip_break, "field 'mLlIpBreak'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override public void doClick(
        View clickedView
      ) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 774)){
        PatchProxy.accessDispatchVoid(new Object[]{clickedView}, this, changeQuickRedirect, false, 774);
        return;
    }
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ip_reconnect, "field 'mLlIpReconnect' and method 'onClick'");
    target.mLlIpReconnect = finder.castView(view, R.id.ll_ip_reconnect, "field 'mLlIpReconnect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override public void doClick(
        View clickedView
      ) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 741)){
        PatchProxy.accessDispatchVoid(new Object[]{clickedView}, this, changeQuickRedirect, false, 741);
        return;
    }
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ip_success, "field 'mLlIpSuccess'");
    target.mLlIpSuccess = finder.castView(view, R.id.ll_ip_success, "field 'mLlIpSuccess'");
    view = finder.findRequiredView(source, R.id.iv_weixin_icon, "field 'mIvWeixinIcon'");
    target.mIvWeixinIcon = finder.castView(view, R.id.iv_weixin_icon, "field 'mIvWeixinIcon'");
  }

  /**
   * Only the fields are cleared. The click listeners set in bind stay attached to the views and
   * still refer to target.
   */
  @Override public void unbind(T target) {
    target.mIvIpLogo = null;
    target.mRlWeiXin = null;
    target.mIVClose = null;
    target.mRlIpTop = null;
    target.mTvValidityTime = null;
    target.mTvLine = null;
    target.mLlIpChange = null;
    target.mTvReplaceIp = null;
    target.mLlValidityTime = null;
    target.mRlIpStart = null;
    target.mIvIpStart = null;
    target.mLlIpBreak = null;
    target.mLlIpReconnect = null;
    target.mLlIpSuccess = null;
    target.mIvWeixinIcon = null;
  }
}
