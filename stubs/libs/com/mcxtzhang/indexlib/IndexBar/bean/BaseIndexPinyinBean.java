/*
 * Stand-in for indexlib (com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean): the base of
 * a list item that IndexBar and SuspensionDecoration group by letter. The item gives its text
 * (getTarget, e.g. a city name); its index tag is the first letter of that text's pinyin (of the
 * text itself for Latin text), "A".."Z", or "#" for anything else.
 */
package com.mcxtzhang.indexlib.IndexBar.bean;

import java.util.Locale;

public abstract class BaseIndexPinyinBean {
    private static Object transliterator;
    private static boolean transliteratorTried;

    private transient String cachedTarget;
    private transient String cachedTag;

    /** The text the item is indexed by. */
    public abstract String getTarget();

    /** "A".."Z" or "#", from the first letter of getTarget()'s pinyin. */
    public String getBaseIndexTag() {
        String target = getTarget();
        if (cachedTag == null || !equal(target, cachedTarget)) {
            cachedTarget = target;
            cachedTag = tagOf(target);
        }
        return cachedTag;
    }

    private static boolean equal(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    private static String tagOf(String text) {
        if (text == null || text.trim().isEmpty()) {
            return "#";
        }
        String latin = toLatin(text.trim().substring(0, text.trim().offsetByCodePoints(0, 1)));
        char first = latin.isEmpty() ? '#' : latin.toUpperCase(Locale.ROOT).charAt(0);
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    /** Chinese characters to pinyin through ICU (Android 10+); other text is returned as it is. */
    private static synchronized String toLatin(String text) {
        if (!transliteratorTried) {
            transliteratorTried = true;
            try {
                transliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
            } catch (Throwable e) {
                transliterator = null;
            }
        }
        if (transliterator == null) {
            return text;
        }
        return ((android.icu.text.Transliterator) transliterator).transliterate(text).trim();
    }
}
