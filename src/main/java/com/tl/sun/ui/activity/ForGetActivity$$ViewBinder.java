/*
 * Connects ForGetActivity's annotated fields to the views of its inflated layout and routes clicks
 * on six of those views to the activity's single onClick handler. bind looks up each id with
 * findRequiredView, casts the view to the field's type with castView and stores it. For clickable
 * views it then attaches a DebouncingOnClickListener. unbind clears every field that bind set, so
 * the activity no longer holds view references. When a Robust redirect is installed, bind and each
 * doClick hand their arguments to PatchProxy instead of running their own body.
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
import com.tl.sun.widgets.ButtonTimer;

/**
 * The type bound T lets one binder serve ForGetActivity and any subclass, because it only touches
 * fields declared there.
 */
public class ForGetActivity$$ViewBinder<T extends ForGetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Stays null unless a Robust patch is loaded, and while it is null bind runs its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void bind(final ButterKnife.Finder finder,final T activity, Object object) {
    // If the redirect is null or isSupport returns false, the view lookups below run; both
    // PatchProxy calls receive the same argument array and constant.
    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{finder, activity, object}, this, changeQuickRedirect, false, 18)) {
      PatchProxy.accessDispatchVoid(new Object[]{finder, activity, object}, this, changeQuickRedirect, false, 18);
    } else {
    
    View view;
    
    // findRequiredView throws an exception naming the quoted field when the id is absent from the
    // layout, so a missing view fails at bind time rather than later as a null field.
    view = finder.findRequiredView(object, R.id.tv_generic_title, "field 'mTvGenericTitle'");
    activity.mTvGenericTitle = finder.castView(view, R.id.tv_generic_title, "field 'mTvGenericTitle'");
    
    view = finder.findRequiredView(object, R.id.et_forget_phone, "field 'mEtForgetPhone'");
    activity.mEtForgetPhone = finder.castView(view, R.id.et_forget_phone, "field 'mEtForgetPhone'");
    
    view = finder.findRequiredView(object, R.id.et_forget_code, "field 'mEtForgetCode'");
    activity.mEtForgetCode = finder.castView(view, R.id.et_forget_code, "field 'mEtForgetCode'");
    
    // The description names both the field and the click method, so a missing button reports which
    // binding needed it; the cast and the listener use the same view object.
    view = finder.findRequiredView(object, R.id.bt_send_code, "field 'mBtSendCode' and method 'onClick'");
    activity.mBtSendCode = finder.castView(view, R.id.bt_send_code, "field 'mBtSendCode'");
    // The debouncing listener drops further clicks on any debounced view until the main thread has
    // handled the first one, so a fast double tap is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect quickRedirect;

      @Override
      public void doClick(View view) {
        if (quickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, 280)) {
          PatchProxy.accessDispatchVoid(new Object[]{view}, this, quickRedirect, false, 280);
        } else {
          // Every clickable view forwards to the same activity.onClick, which tells the views
          // apart by id.
          activity.onClick(view);
        }
      }
    });
    
    view = finder.findRequiredView(object, R.id.et_forget_password, "field 'mEtForgetPassword'");
    activity.mEtForgetPassword = finder.castView(view, R.id.et_forget_password, "field 'mEtForgetPassword'");
    view = finder.findRequiredView(object, R.id.et_forget_pass_aign, "field 'mEtForgetPassAign'");
    activity.mEtForgetPassAign = finder.castView(view, R.id.et_forget_pass_aign, "field 'mEtForgetPassAign'");
    
    // Submit, login, register, back and the image-code picture all repeat this pattern; only the
    // id and the PatchProxy constant differ.
    view = finder.findRequiredView(object, R.id.tv_forget_submit, "field 'mTvForgetSubmit' and method 'onClick'");
    activity.mTvForgetSubmit = finder.castView(view, R.id.tv_forget_submit, "field 'mTvForgetSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect quickRedirect;

      @Override
      public void doClick(View view) {
        if (quickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, 358)) {
          PatchProxy.accessDispatchVoid(new Object[]{view}, this, quickRedirect, false, 358);
        } else {
          activity.onClick(view);
        }
      }
    });
    
    view = finder.findRequiredView(object, R.id.tv_forget_login, "field 'mTvForgetLogin' and method 'onClick'");
    activity.mTvForgetLogin = finder.castView(view, R.id.tv_forget_login, "field 'mTvForgetLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect quickRedirect;

      @Override
      public void doClick(View view) {
        if (quickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, 308)) {
          PatchProxy.accessDispatchVoid(new Object[]{view}, this, quickRedirect, false, 308);
        } else {
          activity.onClick(view);
        }
      }
    });
    
    view = finder.findRequiredView(object, R.id.tv_forget_regist, "field 'mTvForgetRegist' and method 'onClick'");
    activity.mTvForgetRegist = finder.castView(view, R.id.tv_forget_regist, "field 'mTvForgetRegist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect quickRedirect;

      @Override
      public void doClick(View view) {
        if (quickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, 337)) {
          PatchProxy.accessDispatchVoid(new Object[]{view}, this, quickRedirect, false, 337);
        } else {
          activity.onClick(view);
        }
      }
    });
    
    view = finder.findRequiredView(object, R.id.rl_generic_back, "field 'mRlGenericBack' and method 'onClick'");
    activity.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect quickRedirect;

      @Override
      public void doClick(View view) {
        if (quickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, 274)) {
          PatchProxy.accessDispatchVoid(new Object[]{view}, this, quickRedirect, false, 274);
        } else {
          activity.onClick(view);
        }
      }
    });
    
    view = finder.findRequiredView(object, R.id.iv_forget_verfiy, "field 'mIvForgetVerfiy' and method 'onClick'");
    activity.mIvForgetVerfiy = finder.castView(view, R.id.iv_forget_verfiy, "field 'mIvForgetVerfiy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect quickRedirect;

      @Override
      public void doClick(View view) {
        if (quickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, 346)) {
          PatchProxy.accessDispatchVoid(new Object[]{view}, this, quickRedirect, false, 346);
        } else {
          activity.onClick(view);
        }
      }
    });
    
    // This input gets no listener; its image-code text is only read by onClick when the send-code
    // button is pressed.
    view = finder.findRequiredView(object, R.id.et_forget_verfiy, "field 'mEtForgetVerfiy'");
    activity.mEtForgetVerfiy = finder.castView(view, R.id.et_forget_verfiy, "field 'mEtForgetVerfiy'");
    }
    
    }

@Override
public void unbind(T activity) {
// Clears each of the twelve fields assigned in bind; unbind has no patch check and always runs
// this body.
activity.mTvGenericTitle = null;
activity.mEtForgetPhone = null;
activity.mEtForgetCode = null;
activity.mBtSendCode = null;
activity.mEtForgetPassword = null;
activity.mEtForgetPassAign = null;
activity.mTvForgetSubmit = null;
activity.mTvForgetLogin = null;
activity.mTvForgetRegist = null;
activity.mRlGenericBack = null;
activity.mIvForgetVerfiy = null;
activity.mEtForgetVerfiy = null;

}
}
