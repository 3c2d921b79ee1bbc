/*
 * Binds the title bar, back row, title text and web view of WebViewActivity's layout onto its
 * fields, and routes back row clicks to the activity's onClick. unbind clears all four fields.
 * bind and the click handler each defer to PatchProxy when a redirect is installed and supported.
 */
package com.tl.sun.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

public class WebViewActivity$$ViewBinder<T extends com.tl.sun.ui.activity.WebViewActivity>
  implements ButterKnife.ViewBinder<T>
{
  public static ChangeQuickRedirect changeQuickRedirect;

  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // If PatchProxy takes this call, it returns before any field is assigned.
    if ((changeQuickRedirect != null) && (PatchProxy.isSupport(new Object[] { finder, target, source }, this, changeQuickRedirect, false, 356))) {
      PatchProxy.accessDispatchVoid(new Object[] { finder, target, source }, this, changeQuickRedirect, false, 356);
      return;
    }
    target.mRlTitleAll = finder.castView(finder.findRequiredView(source, R.id.rl_title_all, "field 'mRlTitleAll'"), R.id.rl_title_all, "field 'mRlTitleAll'");
    // A view holds a single click listener, and WebViewActivity.loadPage later sets its own
    // listener on this same back row. Because bind runs first in onCreate, that later listener
    // replaces the one set below.
    View view = finder.findRequiredView(source, R.id.rl_generic_back, "field 'mRlGenericBack' and method 'onClick'");
    target.mRlGenericBack = finder.castView(view, R.id.rl_generic_back, "field 'mRlGenericBack'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public static ChangeQuickRedirect changeQuickRedirect;

      public void doClick(View clickedView)
      {
        if ((changeQuickRedirect != null) && (PatchProxy.isSupport(new Object[] { clickedView }, this, changeQuickRedirect, false, 95)))
        {
          PatchProxy.accessDispatchVoid(new Object[] { clickedView }, this, changeQuickRedirect, false, 95);
          return;
        }
        target.onClick();
      }
    });
    // The title text and web view must exist in the layout; findRequiredView fails with the given
    // description if either id is missing.
    target.mTvGenericTitle = finder.castView(finder.findRequiredView(source, R.id.tv_generic_title, "field 'mTvGenericTitle'"), R.id.tv_generic_title, "field 'mTvGenericTitle'");
    target.mWebView = finder.castView(finder.findRequiredView(source, R.id.wv_generic, "field 'mWebView'"), R.id.wv_generic, "field 'mWebView'");
  }

  /**
   * Only the field references are dropped; the web view itself is not destroyed here.
   */
  public void unbind(T target)
  {
    target.mRlTitleAll = null;
    target.mRlGenericBack = null;
    target.mTvGenericTitle = null;
    target.mWebView = null;
  }
}
