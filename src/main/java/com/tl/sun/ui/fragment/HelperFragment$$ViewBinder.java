/*
 * Binds the help screen's WebView, back button container and title text from the inflated layout
 * into HelperFragment's fields, and unbind clears those same three fields. Each lookup goes
 * through findRequiredView, so a layout missing any of these ids makes binding fail rather than
 * leave a field null. A static redirect that reports support takes over bind through PatchProxy.
 */
package com.tl.sun.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

public class HelperFragment$$ViewBinder<T extends HelperFragment> implements ButterKnife.ViewBinder<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 535)) {
            View view = finder.findRequiredView(source, R.id.wv_helper, "field 'mHelperWebView'");
            target.mHelperWebView = finder.castView(view, R.id.wv_helper, "field 'mHelperWebView'");
            view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack'");
            target.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
            view = finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'");
            target.mTvGenericTitle = finder.castView(view, R.id.tv_generic_title, "field 'mTvGenericTitle'");
            return;
        }
        PatchProxy.accessDispatchVoid(new Object[]{finder, target, source}, this, changeQuickRedirect, false, 535);
    }

    @Override
    public void unbind(T target) {
        // Clearing these lets the fragment drop its view references once ButterKnife.unbind is
        // called from onDestroy.
        target.mHelperWebView = null;
        target.mRlGenericBack = null;
        target.mTvGenericTitle = null;
    }
}
