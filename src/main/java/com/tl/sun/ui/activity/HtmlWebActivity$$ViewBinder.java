/*
 * Binds the four views that HtmlWebActivity uses to its fields, and clears them again on unbind.
 * When a patch redirect is installed and supports the call, bind hands the whole call to it and
 * returns. Otherwise each view is looked up by id in source and cast to the field's type.
 */
package com.tl.sun.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

public class HtmlWebActivity$$ViewBinder<T extends com.tl.sun.ui.activity.HtmlWebActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Stays null unless a patch is installed, so bind normally runs its own lookups.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The same argument array, receiver and constant go to both isSupport and
        // accessDispatchVoid, so the check and the dispatch refer to the same call.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 45)) {
            PatchProxy.accessDispatchVoid(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 45);
            return;
        }

        // findRequiredView fails with the given field description if the id is absent, so every
        // one of these views must exist in the layout.
        target.mRlGenericBack = finder.castView(finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack'"), R.id.rl_generic_back, "field 'mRlGenericBack'");
        target.mTvGenericTitle = finder.castView(finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'"), R.id.tv_generic_title, "field 'mTvGenericTitle'");
        target.mWebView = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'mWebView'"), R.id.webView, "field 'mWebView'");
        target.mProgressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'"), R.id.progress_bar, "field 'mProgressBar'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields lets the views be released; the activity must not touch them after
        // this.
        target.mRlGenericBack = null;
        target.mTvGenericTitle = null;
        target.mWebView = null;
        target.mProgressBar = null;
    }
}
