package com.tl.sun.model.entity;

import java.io.Serializable;

/**
 * A page to show in WebViewActivity: its title and URL. hadBackTopicPlaza is set when the page
 * was opened from the purchase records, so the pay page reports back there.
 */
public class WebEntity implements Serializable {
    private String title;
    private String url;
    private boolean hadBackTopicPlaza;

    public WebEntity(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public WebEntity(String title, String url, boolean hadBackTopicPlaza) {
        this.title = title;
        this.url = url;
        this.hadBackTopicPlaza = hadBackTopicPlaza;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHadBackTopicPlaza() {
        return hadBackTopicPlaza;
    }
}
