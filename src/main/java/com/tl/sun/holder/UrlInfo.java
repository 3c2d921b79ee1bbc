/*
 * Wraps a URL string set at construction and read back by getUrl.
 */
package com.tl.sun.holder;

/**
 * 路径
 */

public final class UrlInfo {
    private String url;

    public UrlInfo(String url) {
        this.url = url;
    }

    public final String getUrl() {
        return this.url;
    }
}
