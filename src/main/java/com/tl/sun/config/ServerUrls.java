package com.tl.sun.config;

import android.content.Context;

import com.tl.sun.AppContext;

import java.io.File;

/**
 * 地址: the base URL of the server and the folder downloads go to.
 */
public final class ServerUrls {

    /** Folder of downloaded installers (the FileProvider paths cover it). */
    public static String rootDir = downloadDir(AppContext.getContext());

    private ServerUrls() {
    }

    /** The first domain; before the launcher stored any (the old version's start), the old version's line. */
    public static String getBaseUrl() {
        String url = BaseUrlStore.getBaseUrl();
        return url.isEmpty() ? AppContext.getInstance().getBaseUrl() : url;
    }

    private static String downloadDir(Context context) {
        File dir = context.getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        return dir.getAbsolutePath();
    }
}
