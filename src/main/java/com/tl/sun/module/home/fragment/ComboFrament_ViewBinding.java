/*
 * Binds ComboFrament's tab layout and pager by id, and its mTitles from the combo_text array, when
 * constructed. unbind clears the two view fields and the stored target, but leaves mTitles set.
 */
package com.tl.sun.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.tl.sun.R;
import com.tl.sun.widget.ViewPagerForScrollView;

public class ComboFrament_ViewBinding<T extends ComboFrament> implements Unbinder {
  protected T target;

  @UiThread
  public ComboFrament_ViewBinding(T target, View source) {
    this.target = target;

    target.mTlComboTop = Utils.findRequiredViewAsType(source, R.id.tl_combo_top, "field 'mTlComboTop'", SlidingTabLayout.class);
    target.mVpComboBottom = Utils.findRequiredViewAsType(source, R.id.vp_combo_bottom, "field 'mVpComboBottom'", ViewPagerForScrollView.class);
    target.mTitles = source.getResources().getStringArray(R.array.combo_text);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTlComboTop = null;
    target.mVpComboBottom = null;

    this.target = null;
  }
}
