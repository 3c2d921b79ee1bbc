package com.tl.sun.utils.webhelper;

import android.webkit.WebChromeClient;

/**
 * The WebChromeClient of the old version's web screens; the screen that shows the page passes
 * itself as the WebActivityCallback and follows the loading progress by overriding
 * onProgressChanged.
 */
public class ProgressWebChromeClient extends WebChromeClient {
    private final WebActivityCallback activity;

    public ProgressWebChromeClient(WebActivityCallback activity) {
        this.activity = activity;
    }

    /** The screen showing the page. */
    public interface WebActivityCallback {
    }
}
