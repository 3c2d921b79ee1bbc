/*
 * Binds the fragment's one WebView from the given root into mWvWeb, and unbind clears it again so
 * the fragment keeps no view after its view is gone.
 */
package com.tl.sun.module.web.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tl.sun.R;

/**
 * Binds the views of PayWebFragment.
 */
public class PayWebFragment_ViewBinding<T extends PayWebFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PayWebFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws at once if the root has no wv_web view or if that view is not a WebView.
    target.mWvWeb = Utils.findRequiredViewAsType(source, R.id.wv_web, "field 'mWvWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWvWeb = null;

    this.target = null;
  }
}
