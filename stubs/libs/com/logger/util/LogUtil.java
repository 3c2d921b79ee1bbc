/* Stand-in for the logger com.logger.util.LogUtil (no known library): writes to android.util.Log with the tag "LogUtil". */
package com.logger.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "LogUtil";

    public static void w(String message) {
        Log.w(TAG, String.valueOf(message));
    }
}
