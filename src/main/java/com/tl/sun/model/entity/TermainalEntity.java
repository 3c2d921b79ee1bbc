package com.tl.sun.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A terminal signed in to the account, as listed when the terminal limit is reached.
 */
public class TermainalEntity {
    @SerializedName("username")
    private String username;
    @SerializedName("login_ip")
    private String loginIp;
    @SerializedName("platform")
    private String platform;
    @SerializedName("login_time")
    private String loginTime;

    public String getUsername() {
        return username;
    }

    public String getLoginIp() {
        return loginIp;
    }

    public String getPlatform() {
        return platform;
    }

    public String getLoginTime() {
        return loginTime;
    }
}
