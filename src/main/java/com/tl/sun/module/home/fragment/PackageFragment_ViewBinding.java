/*
 * Binds PackageFragment's view fields to views found by id under a root view and sends clicks on
 * seven of them to the fragment's onViewClicked. The constructor looks up each view, stores it in
 * its target field cast to the declared type, and keeps a private reference to every view that
 * gets a listener. unbind reverses this: it nulls the eleven bound fields, detaches the seven
 * listeners and drops the target. It works once per binding, and a second call throws
 * IllegalStateException.
 */
package com.tl.sun.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.sun.R;

public class PackageFragment_ViewBinding<T extends PackageFragment> implements Unbinder {
    protected T target;
    /**
     * Views that carry this binding's click listeners, held only so unbind can detach each
     * listener before dropping the reference.
     */
    private View viewRlPackageWechat;
    private View viewRlPackageAlipay;
    private View viewRlPackageAd;
    private View viewRlPackageDiscount;
    private View viewTvPackageSubmit;
    private View viewTvPaySubmit;
    private View viewIvHomeClose;

    @UiThread
    public PackageFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming the quoted field and method if the layout
        // lacks this id. A layout that drops any of these ids therefore breaks binding in the
        // constructor, not later at click time.
        view = Utils.findRequiredView(source, R.id.rl_package_wechat, "field 'mRlPackageWechat' and method 'onViewClicked'");
        target.mRlPackageWechat = Utils.castView(view, R.id.rl_package_wechat, "field 'mRlPackageWechat'", RelativeLayout.class);
        this.viewRlPackageWechat = view;
        // The listener captures the final target, so every handler passes the clicked View and
        // onViewClicked must tell the seven sources apart by id. The debouncing base ignores
        // clicks that follow another too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_package_alipay, "field 'mRlPackageAlipay' and method 'onViewClicked'");
        target.mRlPackageAlipay = Utils.castView(view, R.id.rl_package_alipay, "field 'mRlPackageAlipay'", RelativeLayout.class);
        this.viewRlPackageAlipay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        // These views get no listener. findRequiredViewAsType finds and casts in one step, failing
        // if the view is absent or of another class.
        target.mRvPackageList = Utils.findRequiredViewAsType(source, R.id.rv_package_list, "field 'mRvPackageList'", RecyclerView.class);
        target.mIvPackageWechat = Utils.findRequiredViewAsType(source, R.id.iv_package_wechat, "field 'mIvPackageWechat'", ImageView.class);
        target.mIvPackagegAlipay = Utils.findRequiredViewAsType(source, R.id.iv_packageg_alipay, "field 'mIvPackagegAlipay'", ImageView.class);
        target.mTvPackageDiscount = Utils.findRequiredViewAsType(source, R.id.tv_package_discount, "field 'mTvPackageDiscount'", TextView.class);
        target.mRlPackagePay = Utils.findRequiredViewAsType(source, R.id.rl_package_pay, "field 'mRlPackagePay'", RelativeLayout.class);
        target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
        target.mTvPayDesc = Utils.findRequiredViewAsType(source, R.id.tv_pay_desc, "field 'mTvPayDesc'", TextView.class);
        target.mIvTcTopAd = Utils.findRequiredViewAsType(source, R.id.iv_tc_top_ad, "field 'mIvTcTopAd'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_package_ad, "field 'mRlPackageAd' and method 'onViewClicked'");
        target.mRlPackageAd = Utils.castView(view, R.id.rl_package_ad, "field 'mRlPackageAd'", RelativeLayout.class);
        this.viewRlPackageAd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        // The discount, submit, pay-submit and close views only receive a click handler and no
        // target field, so unbind just clears their listeners.
        view = Utils.findRequiredView(source, R.id.rl_package_discount, "method 'onViewClicked'");
        this.viewRlPackageDiscount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_package_submit, "method 'onViewClicked'");
        this.viewTvPackageSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay_submit, "method 'onViewClicked'");
        this.viewTvPaySubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_home_close, "method 'onViewClicked'");
        this.viewIvHomeClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran. Failing here reports the double call instead of
        // dereferencing the already-nulled view references below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mRlPackageWechat = null;
            target.mRlPackageAlipay = null;
            target.mRvPackageList = null;
            target.mIvPackageWechat = null;
            target.mIvPackagegAlipay = null;
            target.mTvPackageDiscount = null;
            target.mRlPackagePay = null;
            target.mTvPayMoney = null;
            target.mTvPayDesc = null;
            target.mIvTcTopAd = null;
            target.mRlPackageAd = null;
            // Each listener holds the fragment through its captured target, so listeners are
            // detached before the references go. Otherwise a view that outlives the fragment would
            // keep it reachable.
            this.viewRlPackageWechat.setOnClickListener(null);
            this.viewRlPackageWechat = null;
            this.viewRlPackageAlipay.setOnClickListener(null);
            this.viewRlPackageAlipay = null;
            this.viewRlPackageAd.setOnClickListener(null);
            this.viewRlPackageAd = null;
            this.viewRlPackageDiscount.setOnClickListener(null);
            this.viewRlPackageDiscount = null;
            this.viewTvPackageSubmit.setOnClickListener(null);
            this.viewTvPackageSubmit = null;
            this.viewTvPaySubmit.setOnClickListener(null);
            this.viewTvPaySubmit = null;
            this.viewIvHomeClose.setOnClickListener(null);
            this.viewIvHomeClose = null;
            // Cleared last; any later unbind then hits the null check above.
            this.target = null;
        }
    }
}
