/*
 * Stand-in for blankj utilcode's TimeUtils (com.blankj.utilcode.util): milliseconds formatted by
 * a given DateFormat.
 */
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.util.Date;

public final class TimeUtils {
    private TimeUtils() {
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }
}
