/*
 * Binds CityActivity's back area, title text and RecyclerView fields to their views by id, and
 * forwards debounced clicks on the back area to the activity's no-argument onClick. unbind nulls
 * the same three fields. Both methods first defer to a Robust redirect when one is installed and
 * PatchProxy supports it.
 */
package com.tl.sun.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

public class CityActivity$$ViewBinder<T extends CityActivity> implements ButterKnife.ViewBinder<T> {
  public static ChangeQuickRedirect changeQuickRedirect;
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // When a redirect handles index 237, no fields are set and no listener is attached.
    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 237)) {
      PatchProxy.accessDispatchVoid(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 237);
      return;
    }
    View view;
    view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack' and method 'onClick'");
    target.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View p0) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{p0}, this, changeQuickRedirect, false, 377)) {
          PatchProxy.accessDispatchVoid(new Object[]{p0}, this, changeQuickRedirect, false, 377);
          return;
        }
        // CityActivity.onClick takes no arguments, so the clicked view p0 is not passed on.
        target.onClick();
      }
    });
    target.mTvGenericTitle = finder.castView(finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'"), R.id.tv_generic_title, "field 'mTvGenericTitle'");
    // mRvCtiy is bound without a listener. Only the back area reacts to clicks here.
    target.mRvCtiy = finder.castView(finder.findRequiredView(source, R.id.rv_ctiy, "field 'mRvCtiy'"), R.id.rv_ctiy, "field 'mRvCtiy'");
  }

  @Override
  public void unbind(T target) {
    // Only the three references are cleared. The listener on the back view remains.
    target.mRlGenericBack = null;
    target.mTvGenericTitle = null;
    target.mRvCtiy = null;
  }
}
