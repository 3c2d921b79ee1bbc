package com.tl.sun.utils.core;

/**
 * Empty check of the old version for any object.
 */
public class ObjectUtils {

    public static boolean isNotEmpty(Object value) {
        return StringUtils.isNotEmpty(value);
    }
}
