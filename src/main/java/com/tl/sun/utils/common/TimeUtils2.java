package com.tl.sun.utils.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers of the old version.
 */
public class TimeUtils2 {
    public static final String DATE_FORMAT = "yyyy-MM-dd HH:mm";

    /** Milliseconds since 1970. */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** millis (since 1970) as text in the given SimpleDateFormat pattern. */
    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
