/*
 * Binds the change-password layout to a ModifyPasswordActivity. Eight views are looked up by id,
 * cast and stored in its fields. Three of them, the back area, the captcha image and the submit
 * button, get debounced listeners that all call the same onClick(View). Because the tapped view is
 * passed on, the activity tells the three apart by id. unbind() nulls the same eight fields.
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

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // If a patch accepts this call, the patched code runs instead and no field or listener is
        // set up here.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 214)) {
            PatchProxy.accessDispatchVoid(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 214);
        } else {
            // findRequiredView fails with the quoted description when the id is missing from the
            // layout, so a layout mismatch surfaces as soon as the screen binds.
            View backView = finder.findRequiredView(source, R.id.rl_generic_back, "field \'mRlGenericBack\' and method \'onClick\'");
            target.mRlGenericBack = finder.castView(backView, R.id.rl_generic_back, "field \'mRlGenericBack\'");
            // The listener hands the clicked view to onClick(View), whose switch on the view id
            // decides what the tap does.
            backView.setOnClickListener(new DebouncingOnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void doClick(View clickedView) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 235)) {
                        PatchProxy.accessDispatchVoid(new Object[]{clickedView}, this, changeQuickRedirect, false, 235);
                    } else {
                        target.onClick(clickedView);
                    }
                }
            });
            target.mTvGenericTitle = finder.castView(finder.findRequiredView(source,
                    R.id.tv_generic_title, "field \'mTvGenericTitle\'"), R.id.tv_generic_title, "field \'mTvGenericTitle\'");
            // The four input fields only get stored; they have no listeners.
            target.mEtModifyOld = finder.castView(finder.findRequiredView(source,
                    R.id.et_modify_old, "field \'mEtModifyOld\'"), R.id.et_modify_old, "field \'mEtModifyOld\'");
            target.mEtModifyNew = finder.castView(finder.findRequiredView(source,
                    R.id.et_modify_new, "field \'mEtModifyNew\'"), R.id.et_modify_new, "field \'mEtModifyNew\'");
            target.mEtModifyAgin = finder.castView(finder.findRequiredView(source,
                    R.id.et_modify_agin, "field \'mEtModifyAgin\'"), R.id.et_modify_agin, "field \'mEtModifyAgin\'");
            target.mEtModifyCode = finder.castView(finder.findRequiredView(source,
                    R.id.et_modify_code, "field \'mEtModifyCode\'"), R.id.et_modify_code, "field \'mEtModifyCode\'");
            // clickView is reused, first for the captcha image and then for the submit button.
            // Each listener is attached before the variable is reassigned, so each view keeps its
            // own listener.
            View clickView = finder.findRequiredView(source, R.id.iv_modify_code, "field \'mIvModifyCode\' and method \'onClick\'");
            target.mIvModifyCode = finder.castView(clickView, R.id.iv_modify_code, "field \'mIvModifyCode\'");
            // A tap on the captcha image reaches onClick(View), which requests a new captcha.
            clickView.setOnClickListener(new DebouncingOnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void doClick(View clickedView) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 126)) {
                        PatchProxy.accessDispatchVoid(new Object[]{clickedView}, this, changeQuickRedirect, false, 126);
                    } else {
                        target.onClick(clickedView);
                    }
                }
            });
            clickView = finder.findRequiredView(source, R.id.tv_modify_submit, "field \'mTvModifySubmit\' and method \'onClick\'");
            target.mTvModifySubmit = finder.castView(clickView, R.id.tv_modify_submit, "field \'mTvModifySubmit\'");
            // Debouncing also keeps a fast double tap on submit from reaching onClick twice, which
            // would send two change requests.
            clickView.setOnClickListener(new DebouncingOnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void doClick(View clickedView) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false, 210)) {
                        PatchProxy.accessDispatchVoid(new Object[]{clickedView}, this, changeQuickRedirect, false, 210);
                    } else {
                        target.onClick(clickedView);
                    }
                }
            });
        }
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields that bind() assigned, so the activity no longer references the
        // views.
        target.mRlGenericBack = null;
        target.mTvGenericTitle = null;
        target.mEtModifyOld = null;
        target.mEtModifyNew = null;
        target.mEtModifyAgin = null;
        target.mEtModifyCode = null;
        target.mIvModifyCode = null;
        target.mTvModifySubmit = null;
    }
}
