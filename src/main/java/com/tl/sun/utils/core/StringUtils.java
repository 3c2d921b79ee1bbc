package com.tl.sun.utils.core;

/**
 * Empty checks of the old version.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Not null, and not an empty text. */
    public static boolean isNotEmpty(Object value) {
        if (value instanceof CharSequence) {
            return !isEmpty((CharSequence) value);
        }
        return value != null;
    }
}
