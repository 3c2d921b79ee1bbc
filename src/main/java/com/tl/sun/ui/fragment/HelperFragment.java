/*
 * Hosts a WebView that loads the help page URL from the app settings and ties an in-page back
 * control to the WebView's history. onCreateView inflates and binds once, caching the root, and
 * setupViews configures the back button, title, WebView settings and client before starting the
 * load. onPageFinished shows the back container only while the WebView can go back, and
 * onActivityCreated installs a key listener that consumes the back key. onDestroy unbinds the
 * views, and each method first offers its call to a static PatchProxy redirect.
 */
package com.tl.sun.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;
import com.tl.sun.AppSettings;

public class HelperFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    private View rootView;
    @Bind(R.id.wv_helper)
    WebView mHelperWebView;
    @Bind(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;

    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 736)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 736);
        }
        // Only the first call inflates and runs setupViews, so the page load and listeners are set
        // up once per fragment instance even when the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_helpe, container, false);
            ButterKnife.bind(this, rootView);
            setupViews();
        }
        // Detaches the cached root from any earlier container, since Android will not add a view
        // that already has a parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void setupViews(){
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 737)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 737);
            return;
        }

        // Hidden at first because a fresh WebView has no history; onPageFinished makes it visible
        // once going back is possible.
        mRlGenericBack.setVisibility(View.GONE);
        mRlGenericBack.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 748)) {
                    PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 748);
                    return;
                }
                // Steps back one page when history exists; otherwise it only hides itself.
                if (mHelperWebView != null && mHelperWebView.canGoBack()) {
                    mHelperWebView.goBack();
                } else {
                    mRlGenericBack.setVisibility(View.GONE);
                }
            }
        });
        mTvGenericTitle.setText("帮助中心");

        WebSettings webSetting = mHelperWebView.getSettings();
        // JavaScript is enabled, and the page is laid out with a wide viewport that is scaled to
        // fit the screen width.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        mHelperWebView.setWebViewClient(new WebViewClient() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view, url}, this, changeQuickRedirect, false, 538)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{view, url}, this, changeQuickRedirect, false, 538);
                }
                // Loading every requested URL in this same view and returning true keeps link
                // navigation inside this WebView, which builds the history that the back control
                // depends on.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view, url}, this, changeQuickRedirect, false, 539)) {
                    PatchProxy.accessDispatchVoid(new Object[]{view, url}, this, changeQuickRedirect, false, 539);
                    return;
                }
                super.onPageFinished(view, url);
                // A page can finish after onDestroy has unbound the views, leaving this field
                // null, so the check stops a null dereference.
                if (mRlGenericBack == null) {
                    return;
                }
                if (view.canGoBack()) {
                    mRlGenericBack.setVisibility(View.VISIBLE);
                } else {
                    mRlGenericBack.setVisibility(View.GONE);
                }
            }
        });
        // Starts the first load; every later navigation goes through the client set above.
        mHelperWebView.loadUrl(AppSettings.getInstance().getUrlConfig().getHelpUrl()+ "?origin=android");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 738)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 738);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // The listener reads mHelperWebView only when a key arrives, and its null check covers a
        // key that arrives after the views were unbound.
        mHelperWebView.setOnKeyListener(new View.OnKeyListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v, Integer.valueOf(keyCode), event}, this, changeQuickRedirect, false, 755)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[]{v, Integer.valueOf(keyCode), event}, this, changeQuickRedirect, false, 755);
                }
                /**
                 * 拦截返回键
                 */
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    /**
                     * WebView 可以返回的时候，用 WebView 的返回
                     */
                    if (mHelperWebView != null && mHelperWebView.canGoBack()) {
                        mHelperWebView.goBack();
                    }
                    // A first back press is consumed even when the WebView has no history, so this
                    // listener does not let it pass on; repeated presses and other keys return
                    // false and are handled elsewhere.
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 739)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 739);
            return;
        }
        super.onDestroy();
        // Unbinding nulls the three view fields, which is why the click and page-finished
        // callbacks check them for null.
        ButterKnife.unbind(this);
    }
}
