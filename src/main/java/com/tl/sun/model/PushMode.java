package com.tl.sun.model;

import com.google.gson.annotations.SerializedName;

/**
 * The custom content of a push message: {"code": kind, "data": {...}}.
 */
public class PushMode {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        private String text;
        private String ticker;
        /** The screen a code "4" message opens: "bind_phone" or "three_expire". */
        private String activity;
        @SerializedName("android_url")
        private String androidUrl;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getTicker() {
            return ticker;
        }

        public String getActivity() {
            return activity;
        }

        public String getAndroidUrl() {
            return androidUrl;
        }
    }
}
