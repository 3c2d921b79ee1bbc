/*
 * Holds one process-wide session whose fields live only in memory: getInstance merely creates it,
 * so load must run before the values mean anything, and the setters change memory alone until save
 * or clear writes to storage. Every string field starts as "" and each setter turns null into "",
 * which lets hasAccount call length() without a null check. getShowName and setShowName share the
 * userName field with the login name, so they are not separate values.
 */
package com.tl.sun.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.tl.sun.AppContext;

/**
 * The login session of the old version: session id, how the user logged in and the remembered
 * account. Kept in memory; load reads it from and save writes it to SharedPreferences "session".
 */
public class SessionManager {
    private static final String PREFS = "session";
    /**
     * Created on the first getInstance and never replaced, so every caller shares the same fields.
     */
    private static SessionManager instance;

    private String sessionId = "";
    private String loginType = "";
    private String userName = "";
    private String password = "";
    private String openId = "";
    private String nickName = "";
    private String unionId = "";
    private String radiusPass = "";
    private String vipType = "";
    private String deviceToken = "";
    private boolean rememberPassword;
    private boolean autoLogin;
    private boolean loggedIn;

    /**
     * Synchronized so two first calls cannot build two instances; the new instance holds only the
     * defaults below, and nothing is read from storage here.
     */
    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * Overwrites every field from storage; a missing key gives "" or false, so on a fresh install
     * it leaves the same state as a new instance.
     */
    public void load(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        sessionId = sp.getString("session_id", "");
        loginType = sp.getString("login_type", "");
        userName = sp.getString("user_name", "");
        password = sp.getString("password", "");
        openId = sp.getString("open_id", "");
        nickName = sp.getString("nick_name", "");
        unionId = sp.getString("union_id", "");
        radiusPass = sp.getString("radius_pass", "");
        vipType = sp.getString("vip_type", "");
        deviceToken = sp.getString("device_token", "");
        rememberPassword = sp.getBoolean("remember_password", false);
        autoLogin = sp.getBoolean("auto_login", false);
        loggedIn = sp.getBoolean("logged_in", false);
    }

    /**
     * Writes all thirteen fields in one edit with apply, which updates the in-memory preferences
     * at once and the file in the background.
     */
    public void save(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("session_id", sessionId)
                .putString("login_type", loginType)
                .putString("user_name", userName)
                .putString("password", password)
                .putString("open_id", openId)
                .putString("nick_name", nickName)
                .putString("union_id", unionId)
                .putString("radius_pass", radiusPass)
                .putString("vip_type", vipType)
                .putString("device_token", deviceToken)
                .putBoolean("remember_password", rememberPassword)
                .putBoolean("auto_login", autoLogin)
                .putBoolean("logged_in", loggedIn)
                .apply();
    }

    /** Logs out: the session and the WeChat login go, the remembered account stays. */
    public void clear() {
        // userName, password, rememberPassword and deviceToken are left as they were, so
        // hasAccount can still answer true after a logout.
        sessionId = "";
        loginType = "";
        openId = "";
        nickName = "";
        unionId = "";
        radiusPass = "";
        vipType = "";
        autoLogin = false;
        loggedIn = false;
        // Unlike the setters, clear persists at once, so the logout holds even if nothing else
        // calls save before the app stops.
        save(AppContext.getContext());
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSession(String sessionId) {
        // Null becomes "": setSession(null) followed by getSessionId() gives "" rather than null.
        this.sessionId = sessionId == null ? "" : sessionId;
    }

    /** The push token of this device; "" until one was stored. */
    public String getDeviceToken() {
        return deviceToken;
    }

    /** "0" account login, "1" WeChat login, "" not logged in yet. */
    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType == null ? "" : loginType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName == null ? "" : userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password == null ? "" : password;
    }

    /** A remembered account to log in with: user name and password both stored. */
    public boolean hasAccount() {
        // Example: user name "u1" with password "" gives false, since both lengths must be above
        // zero.
        return userName.length() > 0 && password.length() > 0;
    }

    public boolean isRememberPassword() {
        return rememberPassword;
    }

    /**
     * Sets the flag that isRememberPassword reads; save stores it under remember_password.
     */
    public void setCheckedRemember(boolean rememberPassword) {
        this.rememberPassword = rememberPassword;
    }

    /** The account's name as the login answer shows it: the name it logs in with (getUserName). */
    public String getShowName() {
        return userName;
    }

    public void setShowName(String showName) {
        // Goes through setUserName, so a shown name set here replaces the login name that
        // hasAccount checks, and null becomes "".
        setUserName(showName);
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId == null ? "" : openId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName == null ? "" : nickName;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId == null ? "" : unionId;
    }

    public void setRadiusPass(String radiusPass) {
        this.radiusPass = radiusPass == null ? "" : radiusPass;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /** "1" senior VIP, "2" exclusive VIP, "0" none, as check_user_info last said. */
    public String getVipType() {
        // Returns "" before load or after clear; AddressManager.getMemberLevel passes this value
        // on unchanged.
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType == null ? "" : vipType;
    }
}
