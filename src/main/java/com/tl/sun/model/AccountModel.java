/*
 * Keeps one account object for the process, restored by getInstance from a Gson JSON string under
 * key "account" in preferences "account_model" and saved back whole by writeToCache. Gson maps the
 * field names directly, so renaming a field drops its stored value on the next start, and the
 * static fields stay out of the JSON. The setters only change memory and, unlike SessionManager,
 * store null as given; Gson leaves null fields out of the JSON by default, so after a restart such
 * a field reads "" again from its initializer.
 */
package com.tl.sun.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tl.sun.AppContext;

/**
 * 账号: the login (type "1" password, "2" WeChat), the session and the URLs from the app config.
 * The fields are kept in memory; writeToCache stores them in SharedPreferences, from which the
 * next start reads them.
 */
public final class AccountModel {
    private static final String PREFS = "account_model";
    private static final String KEY = "account";
    /**
     * Built once per process; later calls return the same object even if the preferences change
     * behind it.
     */
    private static AccountModel instance;

    private String loginType = "";
    private String name = "";
    private String password = "";
    private boolean login;
    private String sessionId = "";
    private String token = "";
    private String day = "";
    private String radiusPass = "";
    private String openId = "";
    private String unionid = "";
    private String umToken = "";
    private String helpUrl = "";
    private String serviceUrl = "";
    private String agreement = "";
    private String privacyAgreement = "";
    private String feedbackUrl = "";
    private String jgAppIdNew = "";
    private String jgKey = "";
    private String go_api_url = "";
    private String go_static_url = "";

    public static synchronized AccountModel getInstance() {
        if (instance == null) {
            // The null default marks a missing key, so a first start skips parsing.
            String json = prefs().getString(KEY, null);
            instance = json == null ? null : new Gson().fromJson(json, AccountModel.class);
            // Gson returns null for an empty string, so this check also covers a stored "" and
            // falls back to a fresh instance with every string "" and login false.
            if (instance == null) {
                instance = new AccountModel();
            }
        }
        return instance;
    }

    /**
     * Serializes every instance field into one string; for example, after setName("u1") the stored
     * JSON holds "name":"u1". Nothing reaches storage until this runs.
     */
    public void writeToCache() {
        prefs().edit().putString(KEY, new Gson().toJson(this)).apply();
    }

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setRadiusPass(String radiusPass) {
        this.radiusPass = radiusPass;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    /** The push device token; no push registration stores one, so it stays "". */
    public String getUmToken() {
        return umToken;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public String getPrivacyAgreement() {
        return privacyAgreement;
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public void setFeedbackUrl(String feedbackUrl) {
        this.feedbackUrl = feedbackUrl;
    }

    public void setJgAppIdNew(String jgAppIdNew) {
        this.jgAppIdNew = jgAppIdNew;
    }

    public void setJgKey(String jgKey) {
        this.jgKey = jgKey;
    }

    /**
     * The underscore names are kept so that Gson reads and writes the keys go_api_url and
     * go_static_url.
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
}
