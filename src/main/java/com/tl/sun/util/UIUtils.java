package com.tl.sun.util;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers of the screens: dates, the cache folder, masked names and ID numbers.
 */
public final class UIUtils {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private UIUtils() {
    }

    /** Epoch milliseconds (as text) in the given format, e.g. "yyyy-MM-dd". */
    public static String timeStamp2Date(String millis, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(Long.parseLong(millis)));
    }

    /** The folder the line lists are cached in. */
    public static String getFilePath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /** A password the server sends Base64-encoded, as plain text. */
    public static String decodeToString(String base64) {
        return new String(Base64.decode(base64, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    /**
     * A name or number with all but its first and last characters masked: "张三丰" is "张*丰",
     * "110101199003071234" is "1****************4"; two characters keep the first only.
     */
    public static String commonDisplay(String text) {
        if (text == null || text.length() < 2) {
            return text;
        }
        StringBuilder masked = new StringBuilder();
        masked.append(text.charAt(0));
        int last = text.length() == 2 ? 2 : text.length() - 1;
        for (int i = 1; i < last; i++) {
            masked.append('*');
        }
        if (text.length() > 2) {
            masked.append(text.charAt(text.length() - 1));
        }
        return masked.toString();
    }

    /**
     * True for a valid resident ID number: 18 characters, the first 17 digits with a birth date
     * that exists, and the check character the weights give; or an old 15-digit number.
     */
    public static boolean checkIdentityCode(String code) {
        if (code == null) {
            return false;
        }
        if (code.matches("\\d{15}")) {
            return isDate("19" + code.substring(6, 12));
        }
        if (!code.matches("\\d{17}[0-9Xx]") || !isDate(code.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (code.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(code.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }

    private static boolean isDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return date != null && !date.after(new Date());
        } catch (java.text.ParseException e) {
            return false;
        }
    }
}
