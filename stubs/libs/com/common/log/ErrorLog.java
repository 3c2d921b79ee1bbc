/* Stand-in for the logger com.common.log.ErrorLog (no known library): writes errors to android.util.Log with the tag "ErrorLog". */
package com.common.log;

import android.util.Log;

public class ErrorLog {

    private static final String TAG = "ErrorLog";

    public static void log(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
