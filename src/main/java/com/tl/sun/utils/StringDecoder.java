package com.tl.sun.utils;

import java.nio.charset.StandardCharsets;

/**
 * The outer layer of the line list the splash screen downloads: text written as hexadecimal
 * digits, two per UTF-8 byte (the markers around it, "5B2D3E" and "3C2D5D", are "[->" and "<-]"
 * written so). encode is the server's side.
 */
public class StringDecoder {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    /** Hex digits (either case; blanks are skipped) to the UTF-8 text they spell. */
    public static String decode(String hex) {
        String digits = hex.replaceAll("\\s", "");
        if (digits.length() % 2 != 0) {
            throw new IllegalArgumentException("odd number of hex digits");
        }
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(digits.charAt(2 * i), 16);
            int low = Character.digit(digits.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex digit at " + (2 * i));
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** The UTF-8 bytes of text as upper-case hex digits. */
    public static String encode(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[2 * i] = DIGITS[(bytes[i] >> 4) & 0x0F];
            out[2 * i + 1] = DIGITS[bytes[i] & 0x0F];
        }
        return new String(out);
    }
}
