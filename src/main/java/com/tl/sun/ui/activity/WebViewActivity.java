/*
 * Shows a web page in a WebView, taking the title and url from the intent extras. For most titles,
 * the current session id and origin=android are appended to the url as a query, and the title bar
 * is shown. The page is loaded with caching off and all cookies removed. Link loads stay inside
 * the view; any url containing "pay" closes the screen and, the first time only, posts a PayEvent.
 * Image file requests from the page go through a system chooser, and the result comes back through
 * onActivityResult to the stored callback.
 */
package com.tl.sun.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.LogUtils;
import com.orhanobut.logger.Logger;
import com.tl.sun.R;
import com.tl.sun.event.PayEvent;
import com.tl.sun.manager.SessionManager;

import org.greenrobot.eventbus.EventBus;

public class WebViewActivity extends BaseActivity {
    @Bind(R.id.rl_title_all)
    RelativeLayout mRlTitleAll;
    @Bind(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @Bind(R.id.wv_generic)
    WebView mWebView;

    private String url;
    private String title;
    ProgressDialog progressDialog;

    /**
     * Counts pay url loads for this activity instance, so the PayEvent is sent only when the count
     * first reaches 1.
     */
    private int payCount = 0;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                // what 0 shows the progress dialog and what 1 hides it; any other value is
                // ignored.
                switch (msg.what) {
                    case 0:
                        progressDialog.show();
                        break;
                    case 1:
                        progressDialog.hide();
                        break;
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title");
            // The after-sales title ("售后服务") loads its url unchanged and hides the whole title
            // bar.
            if (title.equals("售后服务")){
                mRlTitleAll.setVisibility(View.GONE);
                url = bundle.getString("url");
            }else{
                // This assumes the url has no query yet: "page" becomes
                // "page?session_id=S&origin=android".
                url = bundle.getString("url") + "?session_id=" + SessionManager.getInstance().getSessionId() + "&origin=android";
                mRlTitleAll.setVisibility(View.VISIBLE);
            }
        }
        loadPage();
    }

    public void loadPage() {
        mTvGenericTitle.setText(title);
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // the session id is masked before the URL is logged
        String loggedUrl = url == null ? null : url.replaceAll("session_id=[^&]*", "session_id=***");
        LogUtils.e("URL:" + loggedUrl);
        mRlGenericBack.setVisibility(View.VISIBLE);
        mRlGenericBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The back row steps back through the web history first and closes the screen only
                // when there is no earlier page.
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();

                } else {
                    finish();
                }
            }
        });
        initWebView();
        syncCookies(this);
        Logger.d(loggedUrl);
        mWebView.loadUrl(url);
    }

    @JavascriptInterface
    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setDomStorageEnabled(true);
        // Servers see the device's default agent string with "(MDAPP)" appended.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "(MDAPP)");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            mWebView.getSettings().setLoadsImagesAutomatically(false);
        }
        // Together with the clears below, this turns off caching and empties history, form data
        // and cache, so each opening starts with no saved state.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.clearHistory();
        mWebView.clearFormData();
        mWebView.clearCache(true);
        mWebView.setWebViewClient(new WebViewClient() {

            // 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The url is loaded here and true is returned, so every link stays in this view.
                // The checks below may still close the screen right after the load starts.
                view.loadUrl(url);
                LogUtils.e("URL:" + url);
                // contains matches anywhere in the url, so any address with "pay" in it closes the
                // screen.
                if (url.contains("pay")) {
                    payCount++;
                    if (payCount == 1) {
                        EventBus.getDefault().post(new PayEvent(1));
                    }
                    finish();
                } else if (url.equals("http://www.baidu.com/")) {
                    finish();
                }
                return true;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }


            // A non-cancelable native dialog is shown, but result.confirm() is called at once, so
            // the page's alert returns without waiting for the button.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
                b.setTitle("xxx提示").setMessage(message).setPositiveButton("确定", null);
                // 不需要绑定按键事件
                b.setCancelable(false);
                b.setIcon(R.drawable.ic_launcher);
                b.create().show();
                result.confirm();

                return true;
            }

            @Override
            public boolean onShowFileChooser(
                    WebView webView, ValueCallback<Uri[]> filePathCallback,
                    WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true means this activity owns the callback and must call
                // onReceiveValue once, which onActivityResult does.
                WebViewActivity.this.openFileChooser(filePathCallback);
                return true;
            }
        });
    }

    private void openFileChooser(ValueCallback<Uri[]> uploadMsg) {
        // The callback is kept in a field until onActivityResult answers it and then clears it.
        uploadMessageArray = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);

        i.setType("image/*");

        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INTENT, i);
        chooser.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooser, FILECHOOSER_RESULTCODE_ARRAY);

    }

    @Override
    // Android 键盘上的返回键，返回上一次状态
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mWebView.canGoBack() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The index check makes the back key leave the screen when the current entry is the
            // first one in history.
            if (mWebView.copyBackForwardList().getCurrentIndex() > 0) {
                mWebView.goBack(); // goBack()表示返回webView的上一页面
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public ValueCallback<Uri[]> uploadMessageArray;
    public ValueCallback<Uri> uploadMessage;
    /**
     * Request code 1 pairs with uploadMessage (a single Uri) and code 2 pairs with
     * uploadMessageArray.
     */
    private final static int FILECHOOSER_RESULTCODE = 1;
    private final static int FILECHOOSER_RESULTCODE_ARRAY = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == uploadMessage)
                return;
            // A cancelled pick or a missing intent gives null.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_ARRAY) {
            if (null == uploadMessageArray)
                return;
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();

            // A cancelled pick is reported as an empty array rather than null, so the page's file
            // input is answered either way.
            if (result != null) {
                uploadMessageArray.onReceiveValue(new Uri[]{result});
            } else {
                uploadMessageArray.onReceiveValue(new Uri[0]);
            }
            // The callback is cleared so a later chooser result cannot answer a request that has
            // already been answered.
            uploadMessageArray = null;
        }
    }

    @SuppressWarnings("deprecation")
    private void syncCookies(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();//移除
        cookieManager.removeAllCookie();
    }

    @OnClick(R.id.rl_generic_back)
    public void onClick() {
        onBackPressed();
    }

}
