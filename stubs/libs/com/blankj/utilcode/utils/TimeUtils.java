/*
 * Stand-in for blankj utilcode's old-package TimeUtils (com.blankj.utilcode.utils): the current
 * time and milliseconds as "yyyy-MM-dd HH:mm:ss" in the default time zone.
 */
package com.blankj.utilcode.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private TimeUtils() {
    }

    public static long getNowTimeMills() {
        return System.currentTimeMillis();
    }

    public static String millis2String(long millis) {
        return new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).format(new Date(millis));
    }
}
