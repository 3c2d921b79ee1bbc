/*
 * Connects the views of PackageTypeActivity's layout to its fields and routes their clicks to its
 * onViewClicked. bind looks up each required view by id in source through the Finder, casts it to
 * the field's type and stores it on target. For the seven clickable views it also installs a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind later clears the fifteen view
 * fields but leaves the listeners in place. bind and every click handler first check a static
 * changeQuickRedirect and, when PatchProxy reports support, hand the call over and skip their own
 * body.
 */
package com.tl.sun.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

public class PackageTypeActivity$$ViewBinder<T extends PackageTypeActivity> implements ButterKnife.ViewBinder<T> {
/**
 * Stays null unless a redirect is installed; while null, bind always runs its own body.
 */
public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The same integer goes to isSupport and accessDispatchVoid, so both calls refer to one
        // method entry; if the redirect takes the call, no field or listener is set.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 276)) {
            PatchProxy.accessDispatchVoid(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 276);
            return;
        }
        // Reused for each view that needs both a field and a listener, so the looked-up view is
        // cast once and then given its listener.
        View view;
        // findRequiredView fails with an error that includes this description when the id is not
        // in source, so a layout missing any of these ids breaks binding instead of leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack' and method 'onViewClicked'");
        target.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
        // The debouncing listener drops a second click that arrives before the first one's reset
        // runs, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // Each anonymous listener has its own static redirect slot and its own integer, so one
            // click handler can be redirected without affecting the others.
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 28)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 28);
                } else {
                    // Every listener calls the same target method with the clicked view; the
                    // activity tells them apart by v.getId().
                    target.onViewClicked(v);
                }
            }

        });
        // Views with no click handler are looked up and cast in one expression, without going
        // through the shared view variable.
        target.mTvGenericTitle = finder.castView(finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'"), R.id.tv_generic_title, "field 'mTvGenericTitle'");
        target.mTvTypeName = finder.castView(finder.findRequiredView(source, R.id.tv_type_name, "field 'mTvTypeName'"), R.id.tv_type_name, "field 'mTvTypeName'");
        view = finder.findRequiredView(source, R.id.tv_type_back, "field 'mTvTypeBack' and method 'onViewClicked'");
        target.mTvTypeBack = finder.castView(view, R.id.tv_type_back, "field 'mTvTypeBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 199)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 199);
                } else {
                    target.onViewClicked(v);
                }
            }

        });
        target.mTvTypeAccount = finder.castView(finder.findRequiredView(source, R.id.tv_type_account, "field 'mTvTypeAccount'"), R.id.tv_type_account, "field 'mTvTypeAccount'");
        target.mTvTypeNum = finder.castView(finder.findRequiredView(source, R.id.tv_type_num, "field 'mTvTypeNum'"), R.id.tv_type_num, "field 'mTvTypeNum'");
        view = finder.findRequiredView(source, R.id.tv_type_coupon, "field 'mTvTypeCoupon' and method 'onViewClicked'");
        target.mTvTypeCoupon = finder.castView(view, R.id.tv_type_coupon, "field 'mTvTypeCoupon'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 16);
                } else {
                    target.onViewClicked(v);
                }
            }

        });
        view = finder.findRequiredView(source, R.id.tv_pay_save, "field 'mTvPaySave' and method 'onViewClicked'");
        target.mTvPaySave = finder.castView(view, R.id.tv_pay_save, "field 'mTvPaySave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 236)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 236);
                } else {
                    target.onViewClicked(v);
                }
            }

        });
        // castView fails when the view cannot be cast to the field's type, for example if
        // et_pay_code were not an EditText.
        target.mEtPayCode = finder.castView(finder.findRequiredView(source, R.id.et_pay_code, "field 'mEtPayCode'"), R.id.et_pay_code, "field 'mEtPayCode'");
        target.mTvTypeMoney = finder.castView(finder.findRequiredView(source, R.id.tv_type_money, "field 'mTvTypeMoney'"), R.id.tv_type_money, "field 'mTvTypeMoney'");
        target.mTvTypeAlipayMoney = finder.castView(finder.findRequiredView(source, R.id.tv_type_alipay_money, "field 'mTvTypeAlipayMoney'"), R.id.tv_type_alipay_money, "field 'mTvTypeAlipayMoney'");
        target.mTvTypeAlipayCoupon = finder.castView(finder.findRequiredView(source, R.id.tv_type_alipay_coupon, "field 'mTvTypeAlipayCoupon'"), R.id.tv_type_alipay_coupon, "field 'mTvTypeAlipayCoupon'");
        target.mIvTypeAlipay = finder.castView(finder.findRequiredView(source, R.id.iv_type_alipay, "field 'mIvTypeAlipay'"), R.id.iv_type_alipay, "field 'mIvTypeAlipay'");
        target.mIvTypeWx = finder.castView(finder.findRequiredView(source, R.id.iv_type_wx, "field 'mIvTypeWx'"), R.id.iv_type_wx, "field 'mIvTypeWx'");
        target.mRlTypeCoupon = finder.castView(finder.findRequiredView(source, R.id.rl_type_coupon, "field 'mRlTypeCoupon'"), R.id.rl_type_coupon, "field 'mRlTypeCoupon'");
        // rl_type_alipay has no field on the target, only a click route, so its description names
        // just the method and nothing is assigned.
        view = finder.findRequiredView(source, R.id.rl_type_alipay, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 103)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 103);
                } else {
                    target.onViewClicked(v);
                }
            }

        });
        // rl_type_wx, like rl_type_alipay, only gets a listener; it is the second option among the
        // pay-type rows.
        view = finder.findRequiredView(source, R.id.rl_type_wx, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 203)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 203);
                } else {
                    target.onViewClicked(v);
                }
            }

        });
        // The submit button also has no field; its click reaches onViewClicked, which starts the
        // order submission.
        view = finder.findRequiredView(source, R.id.tv_pay_submit, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void doClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 131)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 131);
                } else {
                    target.onViewClicked(v);
                }
            }

        });
    }

    /**
     * Clears only the fifteen fields set in bind; the listeners stay on the views and still hold
     * target.
     */
    @Override
    public void unbind(T target) {
        target.mRlGenericBack = null;
        target.mTvGenericTitle = null;
        target.mTvTypeName = null;
        target.mTvTypeBack = null;
        target.mTvTypeAccount = null;
        target.mTvTypeNum = null;
        target.mTvTypeCoupon = null;
        target.mTvPaySave = null;
        target.mEtPayCode = null;
        target.mTvTypeMoney = null;
        target.mTvTypeAlipayMoney = null;
        target.mTvTypeAlipayCoupon = null;
        target.mIvTypeAlipay = null;
        target.mIvTypeWx = null;
        target.mRlTypeCoupon = null;
    }

}
