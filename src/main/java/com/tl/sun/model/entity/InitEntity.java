/*
 * Holds the startup configuration that the app reads from a JSON response, with Gson mapping the
 * snake_case keys onto the fields. Two small nested beans carry the feedback value and a pair of
 * agreement strings. Some String getters return "" in place of null and others return the raw
 * field, so callers must check for null on the ones that don't.
 */
package com.tl.sun.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 程序初始化相关接口，返回程序需要的相关变量
 */


public class InitEntity {

    private FeedbackBean feedback;
    @SerializedName("sun_agreement_url")
    private String agreementUrl;

    @SerializedName("zm_service_terms")
    private String zmServiceTerms;

    @SerializedName("sun_helpurl")
    private String helpurl;

    private String go_api_url;
    private String go_static_url;
    private AgreementBean agreement;

    /**
     * Read from the JSON key "open_appid_sun_new". Its getter returns null, not "", when the key
     * is absent.
     */
    @SerializedName("open_appid_sun_new")
    private String jgAppidNew;


    /**
     * Read from the JSON key "open_appsecret_sun_new". Its getter, like getJgAppidNew, can return
     * null.
     */
    @SerializedName("open_appsecret_sun_new")
    private String jgKey;

    public FeedbackBean getFeedback() {
        return feedback;
    }

    public void setFeedback(FeedbackBean feedback) {
        this.feedback = feedback;
    }

    /**
     * Returns null when the response has no "go_api_url" key. There is no empty-string fallback
     * here.
     */
    public String getGo_api_url() {
        return go_api_url;
    }


    public void setGo_api_url(String go_api_url) {
        this.go_api_url = go_api_url;
    }

    public String getGo_static_url() {
        return go_static_url;
    }

    public void setGo_static_url(String go_static_url) {
        this.go_static_url = go_static_url;
    }



    /**
     * Turns a missing "sun_helpurl" into "", so callers can use the result without a null check.
     */
    public String getHelpurl() {
        if (helpurl == null) {
            return "";
        }
        return helpurl;
    }

    public void setHelpurl(String helpurl) {
        this.helpurl = helpurl;
    }

    /**
     * Same null-to-"" rule as getHelpurl.
     */
    public String getAgreementUrl() {
        if (agreementUrl == null) {
            return "";
        }
        return agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public String getZmServiceTerms() {
        if (zmServiceTerms == null) {
            return "";
        }
        return zmServiceTerms;
    }

    public void setZmServiceTerms(String zmServiceTerms) {
        this.zmServiceTerms = zmServiceTerms;
    }

    public AgreementBean getAgreement() {
        return agreement;
    }

    public void setAgreement(AgreementBean agreement) {
        this.agreement = agreement;
    }


    public String getJgAppidNew() {
        return jgAppidNew;
    }

    public void setJgAppidNew(String jgAppidNew) {
        this.jgAppidNew = jgAppidNew;
    }

    public String getJgKey() {
        return jgKey;
    }

    public void setJgKey(String jgKey) {
        this.jgKey = jgKey;
    }

    /**
     * Holds a single string read from the "taiyang" key inside "feedback".
     */
    public static class FeedbackBean {

        private String taiyang;

        public String getTaiyang() {
            return taiyang;
        }

        public void setTaiyang(String taiyang) {
            this.taiyang = taiyang;
        }
    }

    /**
     * Wraps a nested "taiyang" object that holds the "privacy" and "user" strings. Both the
     * wrapper and its fields can be null.
     */
    public static class AgreementBean {


        private TaiyangBean taiyang;

        public TaiyangBean getTaiyang() {
            return taiyang;
        }

        public void setTaiyang(TaiyangBean taiyang) {
            this.taiyang = taiyang;
        }

        public static class TaiyangBean {
            private String privacy;
            private String user;

            public String getPrivacy() {
                return privacy;
            }

            public void setPrivacy(String privacy) {
                this.privacy = privacy;
            }

            public String getUser() {
                return user;
            }

            public void setUser(String user) {
                this.user = user;
            }
        }
    }
}
