package com.tl.sun.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tl.sun.AppContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 域名: the domain list read at start (entries like "http://host/"), kept in SharedPreferences so
 * that a screen restored after the process died still has it. The first domain is the base URL,
 * the api lives under its "api/".
 */
public final class BaseUrlStore {
    private static final String PREFS = "base_url_store";
    private static final String KEY_LIST = "url_list";
    private static List<String> urlList;

    private BaseUrlStore() {
    }

    public static void saveUrlList(List<String> list) {
        urlList = new ArrayList<>();
        for (String url : list) {
            if (!TextUtils.isEmpty(url.trim())) {
                urlList.add(url.trim());
            }
        }
        prefs().edit().putString(KEY_LIST, TextUtils.join("|", urlList)).apply();
    }

    /** The first domain, ending in "/"; "" before any list was stored. */
    public static String getBaseUrl() {
        if (urlList == null) {
            String saved = prefs().getString(KEY_LIST, "");
            urlList = TextUtils.isEmpty(saved) ? new ArrayList<String>() : Arrays.asList(saved.split("\\|"));
        }
        if (urlList.isEmpty()) {
            return "";
        }
        String url = urlList.get(0);
        return url.endsWith("/") ? url : url + "/";
    }

    public static String getApiUrl() {
        return getBaseUrl() + "api/";
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
