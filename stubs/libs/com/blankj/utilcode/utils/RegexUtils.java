/*
 * Stand-in for blankj utilcode's old-package RegexUtils (com.blankj.utilcode.utils): exact match
 * of a mainland China mobile number, 11 digits starting with 13 to 19.
 */
package com.blankj.utilcode.utils;

import java.util.regex.Pattern;

public final class RegexUtils {
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");

    private RegexUtils() {
    }

    public static boolean isMobileExact(CharSequence input) {
        return input != null && MOBILE_EXACT.matcher(input).matches();
    }
}
