/*
 * Stand-in for blankj utilcode's old-package LogUtils (com.blankj.utilcode.utils): error-level log
 * lines to logcat, tagged with the calling class's simple name.
 */
package com.blankj.utilcode.utils;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void e(Object msg) {
        Log.e(callerTag(), String.valueOf(msg));
    }

    private static String callerTag() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String className = element.getClassName();
            if (!className.equals(LogUtils.class.getName())) {
                String simple = className.substring(className.lastIndexOf('.') + 1);
                int inner = simple.indexOf('$');
                return inner > 0 ? simple.substring(0, inner) : simple;
            }
        }
        return "LogUtils";
    }
}
