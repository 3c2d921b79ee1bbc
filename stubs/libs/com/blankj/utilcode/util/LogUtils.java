/*
 * Stand-in for blankj utilcode's LogUtils (com.blankj.utilcode.util): error-level log lines to
 * logcat, tagged with the calling class's simple name.
 */
package com.blankj.utilcode.util;

import android.util.Log;

/**
 * Logs errors under the caller's simple class name, joining several contents with spaces, where
 * the library's LogUtils lists each on its own args[i] line.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static void e(Object... contents) {
        StringBuilder message = new StringBuilder();
        if (contents == null) {
            message.append("null");
        } else {
            for (int i = 0; i < contents.length; i++) {
                if (i > 0) {
                    message.append(' ');
                }
                message.append(contents[i]);
            }
        }
        Log.e(callerTag(), message.toString());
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
