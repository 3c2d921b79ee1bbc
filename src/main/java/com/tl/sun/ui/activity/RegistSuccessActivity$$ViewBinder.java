/*
 * Looks up four views for a RegistSuccessActivity, stores them in its fields, and attaches click
 * listeners to the back area and the login text. Both listeners call the activity's single
 * onClick, which tells the two views apart by id. bind and each listener first offer the call to
 * PatchProxy and run their own body only when PatchProxy does not take it. unbind clears the same
 * four fields.
 */
package com.tl.sun.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

public class RegistSuccessActivity$$ViewBinder<T extends RegistSuccessActivity> implements ButterKnife.ViewBinder<T> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // When changeQuickRedirect is set and PatchProxy reports support for this call, PatchProxy
    // runs the call instead and none of the views below are looked up or assigned.
    if(changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{finder,target,source},this,changeQuickRedirect,false,340)){
   PatchProxy.accessDispatchVoid(new Object[]{finder,target,source},this,changeQuickRedirect,false,340);
   }else{
    View view;
    // findRequiredView fails with the quoted description if the source has no view with this id,
    // so every id bound here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack' and method 'onClick'");
    target.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
    // DebouncingOnClickListener collapses rapid repeat taps before they reach the handler, so a
    // quick double tap on the back area does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View p0) {
        if(changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{p0},this,changeQuickRedirect,false,304)){
         PatchProxy.accessDispatchVoid(new Object[]{p0},this,changeQuickRedirect,false,304);
         }else{
        target.onClick(p0);
        }
      }
    });
    view = finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'");
    target.mTvGenericTitle = finder.castView(view, R.id.tv_generic_title, "field 'mTvGenericTitle'");
    view = finder.findRequiredView(source, R.id.tv_regist_login, "field 'mTvRegistLogin' and method 'onClick'");
    target.mTvRegistLogin = finder.castView(view, R.id.tv_regist_login, "field 'mTvRegistLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View p0) {
        if(changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{p0},this,changeQuickRedirect,false,376)){
         PatchProxy.accessDispatchVoid(new Object[]{p0},this,changeQuickRedirect,false,376);
         }else{
        target.onClick(p0);
        }
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type_text, "field 'mTypetv'");
    target.mTypetv = finder.castView(view, R.id.tv_type_text, "field 'mTypetv'");
    }
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to its views; unlike bind, unbind never
    // consults PatchProxy.
    target.mRlGenericBack = null;
    target.mTvGenericTitle = null;
    target.mTvRegistLogin = null;
    target.mTypetv = null;
  }
}
