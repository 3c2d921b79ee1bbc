/*
 * Key-value string pair: getKey maps a null key to an empty string, while getValue returns the
 * value as given, including null.
 */
package com.tl.sun.holder;

/**
 *
 * 键值对
 */

public final class PairInfo {

    private String key;
    private String value;

    public PairInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public final String getKey() {
        return key == null ? "" : key;
    }

    public final String getValue() {
        return value;
    }
}
