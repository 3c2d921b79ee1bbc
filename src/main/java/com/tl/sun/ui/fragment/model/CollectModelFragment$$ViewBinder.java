/*
 * Connects CollectModelFragment's view fields to views in its inflated layout and sends clicks on
 * eleven of those views to the fragment's single onViewClicked handler. bind looks up each
 * required view in source through the Finder, casts it to the field's type, and for clickable
 * views attaches a DebouncingOnClickListener whose doClick forwards the view to
 * target.onViewClicked. unbind nulls the same twenty-three fields that bind assigned. bind and
 * every click forwarder first ask PatchProxy whether the static changeQuickRedirect takes the
 * call; if it does, the call is handed off and the normal body is skipped.
 */
package com.tl.sun.ui.fragment.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.liaoinstan.springview.widget.SpringView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

/**
 * T is bounded by CollectModelFragment, so bind can assign the fragment's package-visible fields
 * directly; any subclass receives the same bindings.
 */
public class CollectModelFragment$$ViewBinder<T extends CollectModelFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Redirect slot checked before bind runs; while it stays null, bind always runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each lookup throws when its id is absent from source, so the layout must contain every id
     * listed here or binding fails on the first one missing.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // When a redirect is installed and accepts this call, it runs instead and none of the
        // lookups below happen, so no field is assigned and no listener is attached.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 561)) {
            PatchProxy.accessDispatchVoid(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 561);
            return;
        }
        // The description names both the field and the method because this one view is stored and
        // also wired for clicks; the text becomes part of the error raised when the id is missing.
        View view = finder.findRequiredView(source, R.id.tv_model_use, "field 'mTvModelUse' and method 'onViewClicked'");
        // castView converts the found view to the declared field type (TextView here) and reports
        // a descriptive error if the view in the layout has another type.
        target.mTvModelUse = finder.castView(view, R.id.tv_model_use, "field 'mTvModelUse'");
        // The debouncing listener ignores further clicks until the main thread re-enables it, so a
        // double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // Every anonymous listener carries its own static redirect slot, separate from the
            // binder's, so one click path can be redirected without affecting the others.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                // The clicked view is passed through unchanged so onViewClicked can choose its
                // branch by the view's id.
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 665)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, this.changeQuickRedirect, false, 665);
                } else {
                    target.onViewClicked(p0);
                }
            }
        });
        // The local view variable is reused for each clickable field; each listener captures only
        // target, not the variable, so the reassignment does not affect earlier listeners.
        view = finder.findRequiredView(source, R.id.tv_model_time, "field 'mTvModelTime' and method 'onViewClicked'");
        target.mTvModelTime = finder.castView(view, R.id.tv_model_time, "field 'mTvModelTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 610)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, this.changeQuickRedirect, false, 610);
                } else {
                    target.onViewClicked(p0);
                }
            }
        });
        // Same pattern as the two headers above: the address header is both stored and wired to
        // onViewClicked.
        view = finder.findRequiredView(source, R.id.tv_model_address, "field 'mTvModelAddress' and method 'onViewClicked'");
        target.mTvModelAddress = finder.castView(view, R.id.tv_model_address, "field 'mTvModelAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 669)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, this.changeQuickRedirect, false, 669);
                } else {
                    target.onViewClicked(p0);
                }
            }
        });
        // Views from here down to mSvIpList are only stored; no click handler is attached, so taps
        // on them are handled elsewhere (for example by the RecyclerView item listeners set up in
        // the fragment).
        target.mRvIpList = finder.castView(finder.findRequiredView(source, R.id.rv_ip_list, "field 'mRvIpList'"), R.id.rv_ip_list, "field 'mRvIpList'");
        target.mRvIpuseList = finder.castView(finder.findRequiredView(source, R.id.rv_ipuse_list, "field 'mRvIpuseList'"), R.id.rv_ipuse_list, "field 'mRvIpuseList'");
        target.mRlIpUse = finder.castView(finder.findRequiredView(source, R.id.rl_ip_use, "field 'mRlIpUse'"), R.id.rl_ip_use, "field 'mRlIpUse'");
        target.mLlIpTop = finder.castView(finder.findRequiredView(source, R.id.ll_ip_top, "field 'mLlIpTop'"), R.id.ll_ip_top, "field 'mLlIpTop'");
        target.mRvTimeList = finder.castView(finder.findRequiredView(source, R.id.rv_time_list, "field 'mRvTimeList'"), R.id.rv_time_list, "field 'mRvTimeList'");
        target.mRlIpTime = finder.castView(finder.findRequiredView(source, R.id.rl_ip_time, "field 'mRlIpTime'"), R.id.rl_ip_time, "field 'mRlIpTime'");
        target.mLlIpAddress = finder.castView(finder.findRequiredView(source, R.id.ll_ip_address, "field 'mLlIpAddress'"), R.id.ll_ip_address, "field 'mLlIpAddress'");
        target.mTvAddressUnspecified = finder.castView(finder.findRequiredView(source, R.id.tv_address_unspecified, "field 'mTvAddressUnspecified'"), R.id.tv_address_unspecified, "field 'mTvAddressUnspecified'");
        target.mIvAddressUnspecified = finder.castView(finder.findRequiredView(source, R.id.iv_address_unspecified, "field 'mIvAddressUnspecified'"), R.id.iv_address_unspecified, "field 'mIvAddressUnspecified'");
        target.mTvAddressSpecify = finder.castView(finder.findRequiredView(source, R.id.tv_address_specify, "field 'mTvAddressSpecify'"), R.id.tv_address_specify, "field 'mTvAddressSpecify'");
        target.mRvAddressList = finder.castView(finder.findRequiredView(source, R.id.rv_address_list, "field 'mRvAddressList'"), R.id.rv_address_list, "field 'mRvAddressList'");
        target.mIvAddressAdd = finder.castView(finder.findRequiredView(source, R.id.iv_address_add, "field 'mIvAddressAdd'"), R.id.iv_address_add, "field 'mIvAddressAdd'");
        target.mLlAddressCity = finder.castView(finder.findRequiredView(source, R.id.ll_address_city, "field 'mLlAddressCity'"), R.id.ll_address_city, "field 'mLlAddressCity'");
        target.mRvShieldList = finder.castView(finder.findRequiredView(source, R.id.rv_shield_list, "field 'mRvShieldList'"), R.id.rv_shield_list, "field 'mRvShieldList'");
        target.mIvShieldAdd = finder.castView(finder.findRequiredView(source, R.id.iv_shield_add, "field 'mIvShieldAdd'"), R.id.iv_shield_add, "field 'mIvShieldAdd'");
        target.mLlShieldCity = finder.castView(finder.findRequiredView(source, R.id.ll_shield_city, "field 'mLlShieldCity'"), R.id.ll_shield_city, "field 'mLlShieldCity'");
        target.mIvAddressSpecify = finder.castView(finder.findRequiredView(source, R.id.iv_address_specify, "field 'mIvAddressSpecify'"), R.id.iv_address_specify, "field 'mIvAddressSpecify'");
        target.mTvAddressScreen = finder.castView(finder.findRequiredView(source, R.id.tv_address_screen, "field 'mTvAddressScreen'"), R.id.tv_address_screen, "field 'mTvAddressScreen'");
        target.mIvAddressScreen = finder.castView(finder.findRequiredView(source, R.id.iv_address_screen, "field 'mIvAddressScreen'"), R.id.iv_address_screen, "field 'mIvAddressScreen'");
        // Last field-only binding. The lookups that follow have no matching field: the found view
        // is used only to attach a click listener, so unbind has nothing to clear for those views.
        target.mSvIpList = finder.castView(finder.findRequiredView(source, R.id.sv_ip_list, "field 'mSvIpList'"), R.id.sv_ip_list, "field 'mSvIpList'");
        ((View)finder.findRequiredView(source, R.id.iv_use_bottom, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 624)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, this.changeQuickRedirect, false, 624);
                } else {
                    target.onViewClicked(p0);
                }
            }
        });
        ((View)finder.findRequiredView(source, R.id.iv_time_bottom, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 706)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, this.changeQuickRedirect, false, 706);
                } else {
                    target.onViewClicked(p0);
                }
            }
        });
        ((View)finder.findRequiredView(source, R.id.iv_address_bottom, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 660)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, this.changeQuickRedirect, false, 660);
                } else {
                    target.onViewClicked(p0);
                }
            }
        });
        ((View)finder.findRequiredView(source, R.id.rl_address_add, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 705)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, this.changeQuickRedirect, false, 705);
                } else {
                    target.onViewClicked(p0);
                }
            }
        });
        ((View)finder.findRequiredView(source, R.id.rl_shield_add, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 602)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, this.changeQuickRedirect, false, 602);
                } else {
                    target.onViewClicked(p0);
                }
            }
        });
        ((View)finder.findRequiredView(source, R.id.rl_address_unspecified, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 564)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, this.changeQuickRedirect, false, 564);
                } else {
                    target.onViewClicked(p0);
                }
            }
        });
        ((View)finder.findRequiredView(source, R.id.rl_address_specify, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 667)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, this.changeQuickRedirect, false, 667);
                } else {
                    target.onViewClicked(p0);
                }
            }
        });
        ((View)finder.findRequiredView(source, R.id.rl_address_screen, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 618)) {
                    PatchProxy.accessDispatchVoid(new Object[]{p0}, this, this.changeQuickRedirect, false, 618);
                } else {
                    target.onViewClicked(p0);
                }
            }
        });
    }

    /**
     * Clears exactly the fields bind assigned, in the same order. The click listeners attached in
     * bind stay on their views, and this method runs without the redirect check used in bind.
     */
    @Override
    public void unbind(T target) {
        target.mTvModelUse = null;
        target.mTvModelTime = null;
        target.mTvModelAddress = null;
        target.mRvIpList = null;
        target.mRvIpuseList = null;
        target.mRlIpUse = null;
        target.mLlIpTop = null;
        target.mRvTimeList = null;
        target.mRlIpTime = null;
        target.mLlIpAddress = null;
        target.mTvAddressUnspecified = null;
        target.mIvAddressUnspecified = null;
        target.mTvAddressSpecify = null;
        target.mRvAddressList = null;
        target.mIvAddressAdd = null;
        target.mLlAddressCity = null;
        target.mRvShieldList = null;
        target.mIvShieldAdd = null;
        target.mLlShieldCity = null;
        target.mIvAddressSpecify = null;
        target.mTvAddressScreen = null;
        target.mIvAddressScreen = null;
        target.mSvIpList = null;
    }
}
