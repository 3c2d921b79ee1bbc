package com.tl.sun.utils.webhelper;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebViewClient with a bridge from the page to the app: the page navigates to
 * jsbridge://&lt;name&gt;?data=&lt;text&gt;, and the callback gets the text (the sender) and the message;
 * the page itself stays. Every other link loads in the WebView.
 */
public class JsWebViewClient extends WebViewClient {
    public static final String SCHEME = "jsbridge";

    private final WebView webView;
    private final JsCallback callback;

    public JsWebViewClient(WebView webView, JsCallback callback) {
        this.webView = webView;
        this.callback = callback;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if (SCHEME.equals(uri.getScheme())) {
            String data = uri.getQueryParameter("data");
            callback.call(data == null ? "" : data, new JsMessage(uri.getHost(), data));
            return true;
        }
        webView.loadUrl(url);
        return true;
    }

    /** Receives what the page sends through the bridge. */
    public interface JsCallback {
        void call(Object sender, JsMessage msg);
    }

    /** One message of the page: its name (the host part of the bridge URL) and its data. */
    public static class JsMessage {
        public final String name;
        public final String data;

        public JsMessage(String name, String data) {
            this.name = name;
            this.data = data;
        }
    }
}
