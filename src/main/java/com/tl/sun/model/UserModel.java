/*
 * Keeps one shared UserModel per process. getInstance builds it once, either from the Gson JSON
 * stored under the key user in the private preferences file user_model, or as a fresh default
 * object when nothing usable is stored. The setters only change memory, and every caller works on
 * the same object. Nothing reaches storage until writeToCache serializes the whole object,
 * including the chosen line and the city line list, so later changes must be followed by that call
 * or they are lost on the next start.
 */
package com.tl.sun.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tl.sun.AppContext;
import com.tl.sun.model.entity.LineEntity;

import java.util.List;

/**
 * 用户: who is logged in, the chosen line (a fixed line, or a province whose lines are picked at
 * random) and the connection settings (timed switching, what happens when the line drops). Kept
 * in memory; writeToCache stores it in SharedPreferences, from which the next start reads it.
 */
public final class UserModel {
    private static final String PREFS = "user_model";
    private static final String KEY = "user";
    private static UserModel instance;

    private String uid = "";
    private String username = "";
    private String showUsername = "";
    private String phone = "";
    private String qq = "";
    private int vipType;
    /** 10: no line chosen in the line list (random); else the list page of the chosen line. */
    private int lineVip = 10;
    private int lineSelevtType;
    /**
     * provinceMode is read through isProvince and written through the boolean overload of
     * setProvince; the String overload writes province instead.
     */
    private boolean provinceMode;
    private String province = "";
    /**
     * mLine is the single chosen line and mCity a list of lines; writeToCache stores both with the
     * rest of the object.
     */
    private LineEntity mLine;
    private List<LineEntity> mCity;
    private String mLocCitySelect = "";
    private String cityName = "";
    private String lineType = "";
    private String lineStatic = "";
    /** The drop setting: 1 the error switch, 2 the plain switch (the default), 3 reconnect reConnectNum times. */
    private int isOutLine = 2;
    private int reConnectNum;
    /** Timed switching on, and its period in seconds. */
    private boolean reconnect;
    private int reconnectSeconds;
    private boolean errorReconnect;

    /**
     * Synchronized, so a first call from two threads still creates one instance. Later calls
     * return the cached object without rereading preferences. A missing key gives null json and a
     * new default object.
     */
    public static synchronized UserModel getInstance() {
        if (instance == null) {
            String json = prefs().getString(KEY, null);
            // Gson builds the object through its no-argument constructor, so keys missing from the
            // stored JSON keep their field defaults, such as lineVip 10 and isOutLine 2.
            instance = json == null ? null : new Gson().fromJson(json, UserModel.class);
            // fromJson can also return null, for example when the stored text is empty, so this
            // falls back to a new default object.
            if (instance == null) {
                instance = new UserModel();
            }
        }
        return instance;
    }

    /**
     * Rewrites the whole stored object each time. apply writes in the background, while the
     * in-memory instance already holds the new values for any caller.
     */
    public void writeToCache() {
        prefs().edit().putString(KEY, new Gson().toJson(this)).apply();
    }

    /**
     * Resolved anew on each call through AppContext.getContext(); MODE_PRIVATE keeps the file to
     * this app.
     */
    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getShowUsername() {
        return showUsername;
    }

    public void setShowUsername(String showUsername) {
        this.showUsername = showUsername;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public int getLineVip() {
        return lineVip;
    }

    public void setLineVip(int lineVip) {
        this.lineVip = lineVip;
    }

    public int getLineSelevtType() {
        return lineSelevtType;
    }

    public void setLineSelevtType(int lineSelevtType) {
        this.lineSelevtType = lineSelevtType;
    }

    public boolean isProvince() {
        return provinceMode;
    }

    /**
     * Overload pitfall: setProvince(true) changes provinceMode and setProvince("name") changes
     * province, so the argument type decides which field is written.
     */
    public void setProvince(boolean provinceMode) {
        this.provinceMode = provinceMode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public LineEntity getmLine() {
        return mLine;
    }

    public void setmLine(LineEntity mLine) {
        this.mLine = mLine;
    }

    public List<LineEntity> getmCity() {
        return mCity;
    }

    public void setmCity(List<LineEntity> mCity) {
        this.mCity = mCity;
    }

    /**
     * mLocCitySelect, cityName, lineType and lineStatic have setters only. They still end up in
     * the stored JSON through writeToCache.
     */
    public void setmLocCitySelect(String mLocCitySelect) {
        this.mLocCitySelect = mLocCitySelect;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    public void setLineStatic(String lineStatic) {
        this.lineStatic = lineStatic;
    }

    public int getIsOutLine() {
        return isOutLine;
    }

    public void setIsOutLine(int isOutLine) {
        this.isOutLine = isOutLine;
    }

    public int getReConnectNum() {
        return reConnectNum;
    }

    public void setReConnectNum(int reConnectNum) {
        this.reConnectNum = reConnectNum;
    }

    public boolean isReconnect() {
        return reconnect;
    }

    public void setReconnect(boolean reconnect) {
        this.reconnect = reconnect;
    }

    /**
     * getReconnect and setReconnect(int) handle reconnectSeconds, while isReconnect and
     * setReconnect(boolean) handle the on flag; the argument type picks the field.
     */
    public int getReconnect() {
        return reconnectSeconds;
    }

    public void setReconnect(int reconnectSeconds) {
        this.reconnectSeconds = reconnectSeconds;
    }

    public boolean isErrorReconnect() {
        return errorReconnect;
    }

    public void setErrorReconnect(boolean errorReconnect) {
        this.errorReconnect = errorReconnect;
    }
}
