/*
 * Holds the account's VIP and time status read from JSON. The int fields stay 0 when their keys
 * are missing, and the String getters turn null into "". A missing value therefore looks the same
 * as a zero or empty one.
 */
package com.tl.sun.model.entity;

import com.google.gson.annotations.SerializedName;

public class UserTime {
    /**
     * Stays 0 when "vip_type" is absent, so a missing type can't be told apart from type 0.
     */
    @SerializedName("vip_type")
    private int vipType;
    @SerializedName("last_time")
    private int lastTime;
    /**
     * Describes lastTime as text. The int holds only the number, and the getter returns "" when
     * the key is absent.
     */
    @SerializedName("last_time_type")
    private String lastTimeType;
    @SerializedName("msg_count")
    private int msgCount;
    @SerializedName("expire_time")
    private String expireTime;
    @SerializedName("bind_phone")
    private String bindPhone;

    /**
     * Returns "" when no phone value is present, so an empty check works for both a missing and a
     * blank value.
     */
    public String getBindPhone() {
        if (bindPhone == null) {
            return "";
        }
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public int getLastTime() {
        return lastTime;
    }

    public void setLastTime(int lastTime) {
        this.lastTime = lastTime;
    }

    public String getLastTimeType() {
        if (lastTimeType == null) {
            return "";
        }
        return lastTimeType;
    }

    public void setLastTimeType(String lastTimeType) {
        this.lastTimeType = lastTimeType;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public String getExpireTime() {
        if (expireTime == null) {
            return "";
        }
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
