/*
 * Stand-in for the logger com.logger.core.LogPrinter (no known library); the app also names it
 * com.logging.core.LogPrinter (print) and com.logging.output.LogPrinter (error). Writes to
 * android.util.Log with the tag "LogPrinter".
 */
package com.logger.core;

import android.util.Log;

public class LogPrinter {

    private static final String TAG = "LogPrinter";

    public static void print(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
