package com.tl.sun.util;

/**
 * Text as hex: every character one byte written as two hex digits (ASCII text only).
 */
public final class StringToAscii {

    private StringToAscii() {
    }

    /** "4142" becomes "AB". */
    public static String convertHexToString(String hex) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i + 1 < hex.length(); i += 2) {
            text.append((char) Integer.parseInt(hex.substring(i, i + 2), 16));
        }
        return text.toString();
    }

    /** "AB" becomes "4142" (upper-case digits). */
    public static String convertStringToHex(String text) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            hex.append(String.format("%02X", (int) text.charAt(i)));
        }
        return hex.toString();
    }
}
