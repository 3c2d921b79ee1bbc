/*
 * Stand-in for blankj utilcode's old-package EmptyUtils (com.blankj.utilcode.utils): the same
 * emptiness test as the new package's ObjectUtils.
 */
package com.blankj.utilcode.utils;

import com.blankj.utilcode.util.ObjectUtils;

public final class EmptyUtils {
    private EmptyUtils() {
    }

    /** Null, an empty text, array, collection, map or sparse array. */
    public static boolean isEmpty(Object obj) {
        return ObjectUtils.isEmpty(obj);
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
