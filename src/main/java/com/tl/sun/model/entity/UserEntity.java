/*
 * Carries the user info of a login answer. Each field is filled from the JSON key named in its
 * @SerializedName, all as strings, and exposed only through getters, so a missing key leaves that
 * field null. password and radius_pass arrive as plain strings and are handed out unchanged.
 */
package com.tl.sun.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The "info" object of a login answer (SessionIdEntity).
 */
public class UserEntity {
    @SerializedName("id")
    private String id;
    @SerializedName("username")
    private String username;
    @SerializedName("show_name")
    private String showName;
    @SerializedName("phone")
    private String phone;
    @SerializedName("token")
    private String token;
    /**
     * use_time stays text; no unit or parsing is applied here.
     */
    @SerializedName("use_time")
    private String useTime;
    @SerializedName("radius_pass")
    private String radiusPass;
    @SerializedName("password")
    private String password;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getShowName() {
        return showName;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public String getUseTime() {
        return useTime;
    }

    public String getRadiusPass() {
        return radiusPass;
    }

    public String getPassword() {
        return password;
    }
}
