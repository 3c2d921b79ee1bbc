/*
 * Binds eight views of a ReplacePhoneActivity from the given source into its fields. It attaches
 * click listeners to four of them: the back area, the send-code button, the submit text and the
 * image-code picture. Every listener forwards to the activity's one onClick, which branches on the
 * view id. bind and each listener first give PatchProxy the chance to take the call, and unbind
 * resets all eight fields to null.
 */
package com.tl.sun.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

public class ReplacePhoneActivity$$ViewBinder<T extends ReplacePhoneActivity> implements ButterKnife.ViewBinder<T> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // With a redirect installed and supported, PatchProxy handles the call and none of the fields
    // below are assigned.
    if(changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{finder,target,source},this,changeQuickRedirect,false,322)){
   PatchProxy.accessDispatchVoid(new Object[]{finder,target,source},this,changeQuickRedirect,false,322);
   }else{
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so the layout must
    // contain every id bound in this method.
    view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack' and method 'onClick'");
    target.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View p0) {
        if(changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{p0},this,changeQuickRedirect,false,129)){
         PatchProxy.accessDispatchVoid(new Object[]{p0},this,changeQuickRedirect,false,129);
         }else{
        target.onClick(p0);
        }
      }
    });
    view = finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'");
    target.mTvGenericTitle = finder.castView(view, R.id.tv_generic_title, "field 'mTvGenericTitle'");
    view = finder.findRequiredView(source, R.id.et_replace_phone, "field 'mEtReplacePhone'");
    target.mEtReplacePhone = finder.castView(view, R.id.et_replace_phone, "field 'mEtReplacePhone'");
    // castView casts to the field's declared type, which is ButtonTimer in the activity. It fails
    // with the quoted description if the view at this id is of another type.
    view = finder.findRequiredView(source, R.id.bt_send_code, "field 'mBtSendCode' and method 'onClick'");
    target.mBtSendCode = finder.castView(view, R.id.bt_send_code, "field 'mBtSendCode'");
    // Like the other listeners this is debounced, so rapid repeat taps on the send-code button are
    // collapsed before they reach onClick and its network request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View p0) {
        if(changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{p0},this,changeQuickRedirect,false,253)){
         PatchProxy.accessDispatchVoid(new Object[]{p0},this,changeQuickRedirect,false,253);
         }else{
        target.onClick(p0);
        }
      }
    });
    view = finder.findRequiredView(source, R.id.et_replace_code, "field 'mEtReplaceCode'");
    target.mEtReplaceCode = finder.castView(view, R.id.et_replace_code, "field 'mEtReplaceCode'");
    view = finder.findRequiredView(source, R.id.tv_replace_submit, "field 'mTvReplaceSubmit' and method 'onClick'");
    target.mTvReplaceSubmit = finder.castView(view, R.id.tv_replace_submit, "field 'mTvReplaceSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View p0) {
        if(changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{p0},this,changeQuickRedirect,false,102)){
         PatchProxy.accessDispatchVoid(new Object[]{p0},this,changeQuickRedirect,false,102);
         }else{
        target.onClick(p0);
        }
      }
    });
    // The image-code picture is clickable too; onClick answers a tap on it by loading a new
    // picture.
    view = finder.findRequiredView(source, R.id.iv_replace_verfiy, "field 'mIvReplaceVerfiy' and method 'onClick'");
    target.mIvReplaceVerfiy = finder.castView(view, R.id.iv_replace_verfiy, "field 'mIvReplaceVerfiy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View p0) {
        if(changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{p0},this,changeQuickRedirect,false,196)){
         PatchProxy.accessDispatchVoid(new Object[]{p0},this,changeQuickRedirect,false,196);
         }else{
        target.onClick(p0);
        }
      }
    });
    // mEtReplaceVerfiy gets no listener; onClick only reads its text when the send-code button is
    // tapped.
    view = finder.findRequiredView(source, R.id.et_replace_verfiy, "field 'mEtReplaceVerfiy'");
    target.mEtReplaceVerfiy = finder.castView(view, R.id.et_replace_verfiy, "field 'mEtReplaceVerfiy'");
    }
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned, so the activity keeps no view references after
    // unbinding.
    target.mRlGenericBack = null;
    target.mTvGenericTitle = null;
    target.mEtReplacePhone = null;
    target.mBtSendCode = null;
    target.mEtReplaceCode = null;
    target.mTvReplaceSubmit = null;
    target.mIvReplaceVerfiy = null;
    target.mEtReplaceVerfiy = null;
  }
}
