package com.tl.sun.util.language;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * 多语言: the app shows Simplified Chinese whatever the system language is.
 */
public final class MultiLanguageUtil {

    private MultiLanguageUtil() {
    }

    /** A context whose resources use the app's language. */
    public static Context attachBaseContext(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.SIMPLIFIED_CHINESE);
        return context.createConfigurationContext(configuration);
    }
}
