/*
 * Stand-in for the obfuscated logger com.a.a.e (no known library): a(String) is taken as an error
 * log, written to android.util.Log with the tag "e".
 */
package com.a.a;

import android.util.Log;

public class e {

    private static final String TAG = "e";

    public static void a(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
