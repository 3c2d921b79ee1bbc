/*
 * Binds the fragment's three views and the base_url string array to its fields at construction.
 * unbind clears only the view fields, so domains stays set after unbinding.
 */
package com.tl.sun.module.start.fragment;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tl.sun.R;

public class LauncherFragment_ViewBinding<T extends LauncherFragment> implements Unbinder {
  protected T target;

  @UiThread
  public LauncherFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Butterknife throws an exception naming the field if the id is missing or the view has
    // another type.
    target.mIvStartBg = Utils.findRequiredViewAsType(source, R.id.iv_start_bg, "field 'mIvStartBg'", ImageView.class);
    target.mIvStartAd = Utils.findRequiredViewAsType(source, R.id.iv_start_ad, "field 'mIvStartAd'", ImageView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);

    Resources res = source.getResources();
    target.domains = res.getStringArray(R.array.base_url);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once. A second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvStartBg = null;
    target.mIvStartAd = null;
    target.mTvContent = null;

    this.target = null;
  }
}
