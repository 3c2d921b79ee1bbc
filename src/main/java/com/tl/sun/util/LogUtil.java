/*
 * Writes error-level log lines under one tag. String.valueOf turns a null message into "null".
 */
package com.tl.sun.util;

import android.util.Log;

/**
 * 日志 with the tag "sun".
 */
public final class LogUtil {
    private static final String TAG = "sun";

    private LogUtil() {
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
