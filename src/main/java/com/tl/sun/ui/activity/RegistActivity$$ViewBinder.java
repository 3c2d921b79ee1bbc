/*
 * Binds the registration screen's views to the fields of a RegistActivity and routes their clicks
 * to it. bind looks up each required view in the source by resource id, casts it to the field's
 * type and stores it on the target. Six of the thirteen views also get a debouncing click
 * listener, and every one of those listeners forwards to the same target.onClick(View). unbind
 * clears the same thirteen fields again. Each method first offers the call to the patch proxy and
 * runs its own body only when no patch takes it.
 */
package com.tl.sun.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;
import com.tl.sun.widgets.ButtonTimer;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Patch redirect for this class. While it is null, the checks at the top of each method fall
     * through to the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // When a patch redirect is installed and supports this method, the call and its arguments
        // go to the patch instead, and no views are bound.
        if (null != changeQuickRedirect && PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 268)) {
            PatchProxy.accessDispatchVoid(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 268);
            return;
        }
        // findRequiredView fails, naming this description, if the id is missing from the source.
        // The description mentions both the field and onClick because this view is bound twice,
        // once as a field and once as a click source.
        View view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack' and method 'onClick'");
        target.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick. The
        // anonymous class captures the final target, so each click reaches the activity that was
        // bound.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                // Each listener has its own patch redirect. A patched listener takes the click,
                // and onClick is then not called for it.
                if (null != changeQuickRedirect && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 215)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 215);
                } else {
                    target.onClick(v);
                }
            }
        });
        // Views with no click handling are looked up and cast in one step. castView fails, naming
        // the field, if the view's type does not match the field.
        target.mTvGenericTitle = finder.castView(finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'"), R.id.tv_generic_title, "field 'mTvGenericTitle'");
        target.mEtRegistPass = finder.castView(finder.findRequiredView(source, R.id.et_regist_pass, "field 'mEtRegistPass'"), R.id.et_regist_pass, "field 'mEtRegistPass'");
        target.mIvRegistCheck = finder.castView(finder.findRequiredView(source, R.id.iv_regist_check, "field 'mIvRegistCheck'"), R.id.iv_regist_check, "field 'mIvRegistCheck'");
        View view2 = finder.findRequiredView(source, R.id.rl_regist_password, "field 'mRlRegistPassword' and method 'onClick'");
        target.mRlRegistPassword = finder.castView(view2, R.id.rl_regist_password, "field 'mRlRegistPassword'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (null != changeQuickRedirect && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 89)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 89);
                } else {
                    target.onClick(v);
                }
            }
        });
        View view3 = finder.findRequiredView(source, R.id.btn_login_submit, "field 'mBtnLoginSubmit' and method 'onClick'");
        target.mBtnLoginSubmit = finder.castView(view3, R.id.btn_login_submit, "field 'mBtnLoginSubmit'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (null != changeQuickRedirect && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 233)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 233);
                } else {
                    target.onClick(v);
                }
            }
        });
        // The agreement checkbox gets no listener. Its state is only read by onClick when the
        // submit button is pressed.
        target.mCheckBox = finder.castView(finder.findRequiredView(source, R.id.checkbox, "field 'mCheckBox'"), R.id.checkbox, "field 'mCheckBox'");
        View view4 = finder.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'onClick'");
        target.mTvAgreement = finder.castView(view4, R.id.tv_agreement, "field 'mTvAgreement'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (null != changeQuickRedirect && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 9);
                } else {
                    target.onClick(v);
                }
            }
        });
        target.mEtBindPhone = finder.castView(finder.findRequiredView(source, R.id.et_bind_phone, "field 'mEtBindPhone'"), R.id.et_bind_phone, "field 'mEtBindPhone'");
        target.mEtBindCode = finder.castView(finder.findRequiredView(source, R.id.et_bind_code, "field 'mEtBindCode'"), R.id.et_bind_code, "field 'mEtBindCode'");
        View view5 = finder.findRequiredView(source, R.id.bt_bind_code, "field 'mBtBindCode' and method 'onClick'");
        target.mBtBindCode = finder.castView(view5, R.id.bt_bind_code, "field 'mBtBindCode'");
        // The send-code button is cast to ButtonTimer, the widget type of the mBtBindCode field,
        // so the activity can run its countdown later.
        view5.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (null != changeQuickRedirect && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 177)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 177);
                } else {
                    target.onClick(v);
                }
            }
        });
        target.mEtBindVerfiy = finder.castView(finder.findRequiredView(source, R.id.et_bind_verfiy, "field 'mEtBindVerfiy'"), R.id.et_bind_verfiy, "field 'mEtBindVerfiy'");
        View view6 = finder.findRequiredView(source, R.id.iv_bind_verfiy, "field 'mIvBindVerfiy' and method 'onClick'");
        target.mIvBindVerfiy = finder.castView(view6, R.id.iv_bind_verfiy, "field 'mIvBindVerfiy'");
        // Tapping the captcha image also goes through onClick, which loads a fresh image.
        view6.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (null != changeQuickRedirect && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 61)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 61);
                } else {
                    target.onClick(v);
                }
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls every field set by bind so the activity no longer holds the views. The click
        // listeners stay attached to the views themselves.
        target.mRlGenericBack = null;
        target.mTvGenericTitle = null;
        target.mEtRegistPass = null;
        target.mIvRegistCheck = null;
        target.mRlRegistPassword = null;
        target.mBtnLoginSubmit = null;
        target.mCheckBox = null;
        target.mTvAgreement = null;
        target.mEtBindPhone = null;
        target.mEtBindCode = null;
        target.mBtBindCode = null;
        target.mEtBindVerfiy = null;
        target.mIvBindVerfiy = null;
    }
}
