package com.tl.sun.module.update;

/**
 * Told by DownloadService how far the update download is, in percent.
 */
public interface DownloadCallback {
    void onProgress(int progress);
}
