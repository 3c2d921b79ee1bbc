/*
 * Connects MeFragment's layout to the fragment. bind looks up each required view in source, stores
 * ten of them in the fragment's fields and puts a debouncing click listener on thirteen, and every
 * listener forwards to the single target.onClick. unbind clears those ten fields and leaves the
 * listeners on the views. bind and each listener first ask PatchProxy whether a registered
 * redirect takes over the call, and the normal body runs only when none does. The fragment's view
 * fields stay null until bind has run.
 */
package com.tl.sun.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

/**
 * The direct writes to the fragment's package-private view fields compile only because this class
 * sits in the fragment's package and T is bounded by MeFragment.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * While null, bind always runs its normal body; once set, PatchProxy.isSupport decides on each
   * call whether bind is redirected. Being static, one value covers every binder instance.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * source is the object the views are searched in, which for MeFragment is its inflated rootView.
   * A missing id aborts the binding partway through, leaving earlier fields set and later ones
   * null.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The trailing false and 540 are passed unchanged to both PatchProxy calls of this method, so
    // the support check and the dispatch refer to the same method; keep the two in step if either
    // changes.
    if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 540)) {
      // The description names the field and the method that need the view, so a missing id fails
      // with a message saying what required it.
      View view = finder.findRequiredView(source, R.id.tv_me_bind_phone, "field 'mTvMeBindPhone' and method 'onClick'");
      // castView casts the found view to the field's declared type, so a view of another class
      // fails here rather than later inside the fragment.
      target.mTvMeBindPhone = finder.castView(view, R.id.tv_me_bind_phone, "field 'mTvMeBindPhone'");
      // The debouncing listener drops a click that arrives before the previous one has been
      // dispatched, so a quick double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        // Each anonymous listener has its own static redirect field, so one button's handling can
        // be redirected without affecting the others.
        public static ChangeQuickRedirect patchRedirect;

        // p0 is the clicked view. The fragment's onClick switches on its id, so passing it through
        // unchanged is what routes each button to its action.
        public void doClick(View p0) {
          if (patchRedirect == null || !PatchProxy.isSupport(new Object[]{p0}, this, patchRedirect, false, 517)) {
            target.onClick(p0);
          } else {
            PatchProxy.accessDispatchVoid(new Object[]{p0}, this, patchRedirect, false, 517);
          }
        }
      });
      // Views bound without a listener (name, day, cache, VIP logo, badge anchor) are only
      // displayed and updated by the fragment.
      view = finder.findRequiredView(source, R.id.tv_me_name, "field 'mTvMeName'");
      target.mTvMeName = finder.castView(view, R.id.tv_me_name, "field 'mTvMeName'");
      view = finder.findRequiredView(source, R.id.tv_day, "field 'mTvDay'");
      target.mTvDay = finder.castView(view, R.id.tv_day, "field 'mTvDay'");
      view = finder.findRequiredView(source, R.id.rl_go_bind_phone, "field 'mRlGoBindPhone'");
      target.mRlGoBindPhone = finder.castView(view, R.id.rl_go_bind_phone, "field 'mRlGoBindPhone'");
      view = finder.findRequiredView(source, R.id.tv_cache, "field 'mTvCache'");
      target.mTvCache = finder.castView(view, R.id.tv_cache, "field 'mTvCache'");
      view = finder.findRequiredView(source, R.id.tv_use_sale, "field 'mTvSale' and method 'onClick'");
      target.mTvSale = finder.castView(view, R.id.tv_use_sale, "field 'mTvSale'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        public static ChangeQuickRedirect patchRedirect;

        public void doClick(View p0) {
          if (patchRedirect == null || !PatchProxy.isSupport(new Object[]{p0}, this, patchRedirect, false, 499)) {
            target.onClick(p0);
          } else {
            PatchProxy.accessDispatchVoid(new Object[]{p0}, this, patchRedirect, false, 499);
          }
        }
      });
      view = finder.findRequiredView(source, R.id.iv_vip_logo, "field 'mIvVipLogo'");
      target.mIvVipLogo = finder.castView(view, R.id.iv_vip_logo, "field 'mIvVipLogo'");
      view = finder.findRequiredView(source, R.id.iv_del, "field 'mIvDel' and method 'onClick'");
      target.mIvDel = finder.castView(view, R.id.iv_del, "field 'mIvDel'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        public static ChangeQuickRedirect patchRedirect;

        public void doClick(View p0) {
          if (patchRedirect == null || !PatchProxy.isSupport(new Object[]{p0}, this, patchRedirect, false, 508)) {
            target.onClick(p0);
          } else {
            PatchProxy.accessDispatchVoid(new Object[]{p0}, this, patchRedirect, false, 508);
          }
        }
      });
      view = finder.findRequiredView(source, R.id.rl_push_msg, "field 'mRlPushMsg' and method 'onClick'");
      target.mRlPushMsg = finder.castView(view, R.id.rl_push_msg, "field 'mRlPushMsg'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        public static ChangeQuickRedirect patchRedirect;

        public void doClick(View p0) {
          if (patchRedirect == null || !PatchProxy.isSupport(new Object[]{p0}, this, patchRedirect, false, 504)) {
            target.onClick(p0);
          } else {
            PatchProxy.accessDispatchVoid(new Object[]{p0}, this, patchRedirect, false, 504);
          }
        }
      });
      // The field mIvBedge is filled from R.id.iv_msg; if you rename either one, check the other.
      view = finder.findRequiredView(source, R.id.iv_msg, "field 'mIvBedge'");
      target.mIvBedge = finder.castView(view, R.id.iv_msg, "field 'mIvBedge'");
      // From here on the views get only a listener and no field, so unbind has nothing to clear
      // for them.
      view = finder.findRequiredView(source, R.id.ll_go_buy, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        public static ChangeQuickRedirect patchRedirect;

        public void doClick(View p0) {
          if (patchRedirect == null || !PatchProxy.isSupport(new Object[]{p0}, this, patchRedirect, false, 523)) {
            target.onClick(p0);
          } else {
            PatchProxy.accessDispatchVoid(new Object[]{p0}, this, patchRedirect, false, 523);
          }
        }
      });
      view = finder.findRequiredView(source, R.id.tv_account_info, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        public static ChangeQuickRedirect patchRedirect;

        public void doClick(View p0) {
          if (patchRedirect == null || !PatchProxy.isSupport(new Object[]{p0}, this, patchRedirect, false, 503)) {
            target.onClick(p0);
          } else {
            PatchProxy.accessDispatchVoid(new Object[]{p0}, this, patchRedirect, false, 503);
          }
        }
      });
      view = finder.findRequiredView(source, R.id.tv_terminal_online, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        public static ChangeQuickRedirect patchRedirect;

        public void doClick(View p0) {
          if (patchRedirect == null || !PatchProxy.isSupport(new Object[]{p0}, this, patchRedirect, false, 528)) {
            target.onClick(p0);
          } else {
            PatchProxy.accessDispatchVoid(new Object[]{p0}, this, patchRedirect, false, 528);
          }
        }
      });
      view = finder.findRequiredView(source, R.id.tv_buy_record, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        public static ChangeQuickRedirect patchRedirect;

        public void doClick(View p0) {
          if (patchRedirect == null || !PatchProxy.isSupport(new Object[]{p0}, this, patchRedirect, false, 752)) {
            target.onClick(p0);
          } else {
            PatchProxy.accessDispatchVoid(new Object[]{p0}, this, patchRedirect, false, 752);
          }
        }
      });
      view = finder.findRequiredView(source, R.id.tv_use_record, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        public static ChangeQuickRedirect patchRedirect;

        public void doClick(View p0) {
          if (patchRedirect == null || !PatchProxy.isSupport(new Object[]{p0}, this, patchRedirect, false, 549)) {
            target.onClick(p0);
          } else {
            PatchProxy.accessDispatchVoid(new Object[]{p0}, this, patchRedirect, false, 549);
          }
        }
      });
      view = finder.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        public static ChangeQuickRedirect patchRedirect;

        public void doClick(View p0) {
          if (patchRedirect == null || !PatchProxy.isSupport(new Object[]{p0}, this, patchRedirect, false, 498)) {
            target.onClick(p0);
          } else {
            PatchProxy.accessDispatchVoid(new Object[]{p0}, this, patchRedirect, false, 498);
          }
        }
      });
      view = finder.findRequiredView(source, R.id.ll_clean_cache, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        public static ChangeQuickRedirect patchRedirect;

        public void doClick(View p0) {
          if (patchRedirect == null || !PatchProxy.isSupport(new Object[]{p0}, this, patchRedirect, false, 509)) {
            target.onClick(p0);
          } else {
            PatchProxy.accessDispatchVoid(new Object[]{p0}, this, patchRedirect, false, 509);
          }
        }
      });
      view = finder.findRequiredView(source, R.id.tv_about_we, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        public static ChangeQuickRedirect patchRedirect;

        public void doClick(View p0) {
          if (patchRedirect == null || !PatchProxy.isSupport(new Object[]{p0}, this, patchRedirect, false, 497)) {
            target.onClick(p0);
          } else {
            PatchProxy.accessDispatchVoid(new Object[]{p0}, this, patchRedirect, false, 497);
          }
        }
      });
      view = finder.findRequiredView(source, R.id.ll_me_out, "method 'onClick'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        public static ChangeQuickRedirect patchRedirect;

        public void doClick(View p0) {
          if (patchRedirect == null || !PatchProxy.isSupport(new Object[]{p0}, this, patchRedirect, false, 516)) {
            target.onClick(p0);
          } else {
            PatchProxy.accessDispatchVoid(new Object[]{p0}, this, patchRedirect, false, 516);
          }
        }
      });
    } else {
      // On the redirected path the normal body is skipped completely: this method sets no field
      // and attaches no listener.
      PatchProxy.accessDispatchVoid(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 540);
    }
  }

  /**
   * Nulls exactly the ten fields set by bind so the fragment no longer references those views.
   * Listeners already installed stay on the views, and unbind has no patch check of its own.
   */
  public void unbind(T t) {
    t.mTvMeBindPhone = null;
    t.mTvMeName = null;
    t.mTvDay = null;
    t.mRlGoBindPhone = null;
    t.mTvCache = null;
    t.mTvSale = null;
    t.mIvVipLogo = null;
    t.mIvDel = null;
    t.mRlPushMsg = null;
    t.mIvBedge = null;
  }
}
