package com.tl.sun.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tl.sun.model.entity.LineEntity;
import com.tl.sun.model.entity.LineUpEnetity;

import java.util.List;

/**
 * 线路使用记录: the use of the line in use (line, local and proxied IP, start and close time in
 * epoch seconds) and the list of finished uses, kept in SharedPreferences. A use still open when
 * the app stopped is picked up again by checkNews.
 */
public final class UpdateLineNewsUtil {
    private static final String PREFS = "line_news";
    private static final String KEY_OPEN = "open";
    private static final String KEY_RECORDS = "records";
    /** Finished uses kept; older ones are dropped. */
    private static final int MAX_RECORDS = 50;
    private static final Gson GSON = new Gson();

    private static SharedPreferences prefs;
    private static String localIp = "";
    private static LineUpEnetity.LineBean lineNews;

    private UpdateLineNewsUtil() {
    }

    public static void init(Context context, String ip) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        localIp = ip;
    }

    /** Picks up the use that was still open when the app last stopped. */
    public static void checkNews() {
        String open = prefs.getString(KEY_OPEN, null);
        if (open != null && lineNews == null) {
            lineNews = GSON.fromJson(open, LineUpEnetity.LineBean.class);
        }
    }

    /** The use in progress, or null when no line is in use. */
    public static LineUpEnetity.LineBean getLineNews() {
        return lineNews;
    }

    /** A use of line starts: connected at ip since startSeconds. */
    public static void setLineNews(LineEntity line, String ip, String startSeconds) {
        if (line == null) {
            return;
        }
        lineNews = new LineUpEnetity.LineBean();
        lineNews.setId(line.getId());
        lineNews.setName(line.getName());
        lineNews.setLocalIp(localIp);
        lineNews.setIp(ip);
        lineNews.setStarTime(startSeconds);
        prefs.edit().putString(KEY_OPEN, GSON.toJson(lineNews)).apply();
    }

    /** The use in progress ends now (a use already closed keeps its time). */
    public static void setCloseTime() {
        if (lineNews != null && lineNews.getCloseTime() == null) {
            lineNews.setCloseTime(String.valueOf(System.currentTimeMillis() / 1000));
            prefs.edit().putString(KEY_OPEN, GSON.toJson(lineNews)).apply();
        }
    }

    /**
     * Records the finished use of the line in use (line is the caller's current line, null when
     * it has none) and then runs callback, if given.
     */
    public static void lineUse(Runnable callback, LineEntity line) {
        if (lineNews != null) {
            setCloseTime();
            LineUpEnetity records = GSON.fromJson(prefs.getString(KEY_RECORDS, "{}"), LineUpEnetity.class);
            List<LineUpEnetity.LineBean> beans = records.getLineBeans();
            beans.add(lineNews);
            while (beans.size() > MAX_RECORDS) {
                beans.remove(0);
            }
            prefs.edit().putString(KEY_RECORDS, GSON.toJson(records)).remove(KEY_OPEN).apply();
            lineNews = null;
        }
        if (callback != null) {
            callback.run();
        }
    }
}
