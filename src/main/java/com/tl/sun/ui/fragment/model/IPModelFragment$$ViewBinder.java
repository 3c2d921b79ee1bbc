/*
 * Connects IPModelFragment to its inflated layout. bind looks up each required view by id in
 * source and casts it into the matching field of target. For eleven ids it also installs a
 * debouncing click listener that forwards to target.onViewClicked. unbind sets the same
 * twenty-three fields back to null. bind must run before the fragment reads any of those fields.
 * bind and each listener's doClick first offer the call to PatchProxy when changeQuickRedirect is
 * set, and return at once if PatchProxy handles it.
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
 * The binder writes the fragment's package-private fields directly, so it only compiles while it
 * sits in the fragment's package. T lets the same binder serve any subclass of IPModelFragment.
 */
public class IPModelFragment$$ViewBinder<T extends IPModelFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Null unless assigned from outside this file. While it is null every guard below is false and
     * the normal binding code runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Checked before any lookup, so a redirect registered for this method replaces the whole
        // of bind. The early return means no field is assigned in that case.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 607)) {
            PatchProxy.accessDispatchVoid(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 607);
            return;
        }
        // findRequiredView throws instead of returning null when the id is absent. The description
        // string names both the field and the handler, so the error says which binding broke.
        View view = finder.findRequiredView(source, R.id.tv_model_use, "field 'mTvModelUse' and method 'onViewClicked'");
        // castView converts the view to the field's declared type. A layout that uses another
        // widget type under this id makes the cast fail with the field named in the message.
        target.mTvModelUse = finder.castView(view, R.id.tv_model_use, "field 'mTvModelUse'");
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // Each anonymous listener has its own static redirect field, so each click handler can
            // be redirected on its own.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 659)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 659);
                    return;
                }
                // Every listener in bind forwards to this one handler. onViewClicked tells the
                // sources apart only by v.getId(), so a new clickable id needs a case there too.
                target.onViewClicked(v);
            }
        });
        // Same pattern as the use header: the time header is stored in a field and also wired to
        // onViewClicked.
        View view2 = finder.findRequiredView(source, R.id.tv_model_time, "field 'mTvModelTime' and method 'onViewClicked'");
        target.mTvModelTime = finder.castView(view2, R.id.tv_model_time, "field 'mTvModelTime'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 707)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 707);
                    return;
                }
                target.onViewClicked(v);
            }
        });
        // The address header is the third and last view that is both stored in a field and given a
        // click listener.
        View view3 = finder.findRequiredView(source, R.id.tv_model_address, "field 'mTvModelAddress' and method 'onViewClicked'");
        target.mTvModelAddress = finder.castView(view3, R.id.tv_model_address, "field 'mTvModelAddress'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 623)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 623);
                    return;
                }
                target.onViewClicked(v);
            }
        });
        // From here to mSvIpList the views are stored without listeners. The fragment reads or
        // changes them itself, for example their visibility and adapters.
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
        // The SpringView wraps the main list. The fragment attaches refresh and load-more handling
        // to it only on some page types.
        target.mSvIpList = finder.castView(finder.findRequiredView(source, R.id.sv_ip_list, "field 'mSvIpList'"), R.id.sv_ip_list, "field 'mSvIpList'");
        ((View) finder.findRequiredView(source, R.id.iv_use_bottom, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 670)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 670);
                    return;
                }
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_time_bottom, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 609)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 609);
                    return;
                }
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_address_bottom, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 666)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 666);
                    return;
                }
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.rl_address_add, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 621)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 621);
                    return;
                }
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.rl_shield_add, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 568)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 568);
                    return;
                }
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.rl_address_unspecified, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 608)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 608);
                    return;
                }
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.rl_address_specify, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 617)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 617);
                    return;
                }
                target.onViewClicked(v);
            }
        });
        ((View) finder.findRequiredView(source, R.id.rl_address_screen, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 668)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 668);
                    return;
                }
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Nulls every field that bind assigned, so the fragment holds no view references after its
     * layout is released. Listeners set in bind stay on the views themselves. This method has no
     * redirect guard, unlike bind.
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
