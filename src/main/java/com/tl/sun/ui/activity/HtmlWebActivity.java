/*
 * Shows a web page inside a WebView with a title bar and a back control. newIntent stores the URL
 * in an extra. onCreate binds the views, sets up the title bar, configures the WebView with an
 * HtmlWebViewClient and a progress chrome client, and then loads that extra. Messages from page
 * scripts are passed to CryptoUtils.handleJsData. After each page finishes, the back control is
 * shown only while the WebView has history, and both it and the hardware back key step back
 * through that history.
 */
package com.tl.sun.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.tl.sun.AppContext;
import com.tl.sun.R;
import com.tl.sun.utils.CryptoUtils;
import com.tl.sun.utils.webhelper.JsWebViewClient;
import com.tl.sun.utils.webhelper.ProgressWebChromeClient;

/**
 * 自定义WebView浏览页面
 */

public class HtmlWebActivity extends BaseActivity implements ProgressWebChromeClient.WebActivityCallback {
    /**
     * newIntent writes the URL under this key and loadUrlFromIntent reads it back, so both must
     * use the same value.
     */
    private static String urlExtraKey = "HtmlWebActivity";
    @Bind(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;
    /**
     * Starts as the URL from the intent and is overwritten by shouldOverrideUrlLoading each time a
     * navigation is intercepted.
     */
    private String url;

    private JsWebViewClient webViewClient;//Java与Js交互

    public static Intent newIntent(String url) {
        Intent intent = new Intent();
        intent.setClass(AppContext.getContext(), HtmlWebActivity.class);
        intent.putExtra(urlExtraKey, url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web_view);
        // Must follow setContentView and come before initTitleBar and initWebView, which
        // dereference the bound fields.
        ButterKnife.bind(this);
        initTitleBar();
        initWebView();
        loadUrlFromIntent();
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {
        mTvGenericTitle.setText("\u5957\u9910\u4ecb\u7ecd");
        // Hidden at first; onPageFinished makes it visible once there is history to go back to.
        mRlGenericBack.setVisibility(View.GONE);
        mRlGenericBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With history the click steps back one page; without it the control hides itself,
                // since it has nothing left to do.
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    mRlGenericBack.setVisibility(View.GONE);
                }
            }
        });
    }

    @JavascriptInterface
    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        // Every request from this WebView carries the default agent string with "(MDAPP)"
        // appended.
        settings.setUserAgentString(settings.getUserAgentString() + "(MDAPP)");
        // Images load automatically only on KitKat and later; below that automatic image loading
        // is turned off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
        //使用自定义的WebViewClient
        /**
         * 处理h5页面交互
         */
        webViewClient = new HtmlWebViewClient(mWebView);
        // The client is kept in a field as well as installed, so the same instance handles both
        // navigation and script messages.
        mWebView.setWebViewClient(webViewClient);

        // Passing this registers the activity as the WebActivityCallback; the override only
        // delegates to super.
        mWebView.setWebChromeClient(new ProgressWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    /**
     * 加载Intent传入的页面
     */
    private void loadUrlFromIntent() {
        // This is null when the extra is missing; TextUtils.isEmpty treats null and "" alike, so
        // in either case no page is loaded.
        url = getIntent().getStringExtra(urlExtraKey);
        Logger.d("data  " + url, new Object[0]);
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    // 让WebView支持回退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only when the WebView can go back. Otherwise the default handling
        // runs, which usually closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 自定义WebViewClient
     */
    private class HtmlWebViewClient extends JsWebViewClient {

        public HtmlWebViewClient(WebView webView) {
            // The callback converts sender to a string, treats it as JSON, and hands it together
            // with the activity to CryptoUtils.handleJsData.
            super(webView, new JsCallback() {
                @Override
                public void call(Object sender, JsMessage msg) {
                    String json = sender.toString();
                    CryptoUtils.handleJsData(HtmlWebActivity.this, json);
                }
            });
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String u) {
            // Records the new URL before delegating, so whether loading is overridden is still
            // decided by JsWebViewClient.
            HtmlWebActivity.this.url = u;
            Logger.d("url: " + u);
            return super.shouldOverrideUrlLoading(webView, u);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        /**
         * 页面加载完成后回调
         */
        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            Logger.d(mWebView.getSettings().getUserAgentString(), new Object[0]);
            // Re-evaluated after every finished page, so the back control tracks the current
            // history.
            if (mWebView.canGoBack()) {
                mRlGenericBack.setVisibility(View.VISIBLE);
            } else {
                mRlGenericBack.setVisibility(View.GONE);
            }

        }

        /**
         * Left empty and does not call super, so load errors get no handling here or in
         * JsWebViewClient.
         */
        @Override
        public void onReceivedError(WebView webView, int errorcode, String description, String failUrl) {

        }
    }

}
