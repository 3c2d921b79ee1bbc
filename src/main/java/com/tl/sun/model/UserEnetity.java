/*
 * Maps the user info object of an answer onto string fields, one for each JSON key named in an
 * @SerializedName, so ids, money, status and VIP times all stay text. The getters hand back the
 * parsed values unchanged, so a key missing from the answer comes back as null. The one exception
 * is getMsgCount, which turns a missing count into "0". Nothing here converts, validates or writes
 * back any value.
 */
package com.tl.sun.model;

import com.google.gson.annotations.SerializedName;

/**
 * The "info" object of a login or QR-login answer (SessionEnetity).
 */
public class UserEnetity {
    @SerializedName("id")
    private String id;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("username")
    private String username;
    /**
     * The JSON key show_name fills the field showNmae, which is read through getShowNmae.
     */
    @SerializedName("show_name")
    private String showNmae;
    @SerializedName("nick_name")
    private String nick_name;
    @SerializedName("award_flag")
    private String award_flag;
    @SerializedName("change")
    private String change;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;
    @SerializedName("money")
    private String money;
    @SerializedName("status")
    private String status;
    /**
     * n_vip_time and s_vip_time are two separate values, both kept as text; nothing here parses or
     * compares them.
     */
    @SerializedName("n_vip_time")
    private String nVipTime;
    @SerializedName("s_vip_time")
    private String sVipTime;
    @SerializedName("last_time")
    private String last_time;
    @SerializedName("last_time_type")
    private String last_time_type;
    @SerializedName("token")
    private String token;
    /**
     * The JSON key coupon fills the field coupoum, which is read through getCoupoum.
     */
    @SerializedName("coupon")
    private String coupoum;
    @SerializedName("three_day_expire")
    private String threeDayExpire;
    @SerializedName("origin")
    private String origin;
    @SerializedName("radius_pass")
    private String radiusPass;
    /**
     * msg_count may be absent from an answer, and the getter below covers that case.
     */
    @SerializedName("msg_count")
    private String msgCount;

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public String getShowNmae() {
        return showNmae;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getAward_flag() {
        return award_flag;
    }

    public String getChange() {
        return change;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getMoney() {
        return money;
    }

    public String getStatus() {
        return status;
    }

    public String getnVipTime() {
        return nVipTime;
    }

    public String getsVipTime() {
        return sVipTime;
    }

    public String getLast_time() {
        return last_time;
    }

    public String getLast_time_type() {
        return last_time_type;
    }

    public String getToken() {
        return token;
    }

    public String getCoupoum() {
        return coupoum;
    }

    public String getThreeDayExpire() {
        return threeDayExpire;
    }

    public String getOrigin() {
        return origin;
    }

    public String getRadiusPass() {
        return radiusPass;
    }

    /** Unread messages, "0" when there are none. */
    public String getMsgCount() {
        // Example: an answer without msg_count leaves the field null, so this returns "0"; a value
        // of "3" is returned as it stands.
        return msgCount == null ? "0" : msgCount;
    }
}
