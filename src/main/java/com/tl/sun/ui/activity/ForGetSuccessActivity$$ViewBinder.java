/*
 * Binds ForGetSuccessActivity's three fields to its layout and sends clicks on the back area and
 * the submit text to the activity's onClick. bind finds each required view by id, casts it into
 * the field and, for the two clickable views, attaches a DebouncingOnClickListener; unbind nulls
 * all three fields. While Robust's redirect is set and PatchProxy supports the call, bind and each
 * doClick forward to PatchProxy instead.
 */
package com.tl.sun.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

public class ForGetSuccessActivity$$ViewBinder<T extends ForGetSuccessActivity> implements ButterKnife.ViewBinder<T> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void bind(final ButterKnife.Finder finder,final T activity, Object object) {
    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{finder, activity, object}, this, changeQuickRedirect, false, 331)) {
      PatchProxy.accessDispatchVoid(new Object[]{finder, activity, object}, this, changeQuickRedirect, false, 331);
    } else {
    
    View view;
    
    // A missing id fails here with an exception that names both the field and the onClick method
    // bound to it.
    view = finder.findRequiredView(object, R.id.rl_generic_back, "field 'mRlGenericBack' and method 'onClick'");
    activity.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect quickRedirect;

      @Override
      public void doClick(View view) {
        if (quickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, 216)) {
          PatchProxy.accessDispatchVoid(new Object[]{view}, this, quickRedirect, false, 216);
        } else {
          // Both listeners call the same onClick, which separates back from submit by view id.
          activity.onClick(view);
        }
      }
    });
    
    view = finder.findRequiredView(object, R.id.tv_generic_title, "field 'mTvGenericTitle'");
    activity.mTvGenericTitle = finder.castView(view, R.id.tv_generic_title, "field 'mTvGenericTitle'");
    
    view = finder.findRequiredView(object, R.id.tv_forget_submit, "field 'mTvForgetSubmit' and method 'onClick'");
    activity.mTvForgetSubmit = finder.castView(view, R.id.tv_forget_submit, "field 'mTvForgetSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect quickRedirect;

      @Override
      public void doClick(View view) {
        if (quickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, 99)) {
          PatchProxy.accessDispatchVoid(new Object[]{view}, this, quickRedirect, false, 99);
        } else {
          activity.onClick(view);
        }
      }
    });
    }
    
    }

@Override
public void unbind(T activity) {
// Clears exactly the fields that bind assigned, with no patch check.
activity.mRlGenericBack = null;
activity.mTvGenericTitle = null;
activity.mTvForgetSubmit = null;

}
}
