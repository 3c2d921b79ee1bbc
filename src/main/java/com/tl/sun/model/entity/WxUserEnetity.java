package com.tl.sun.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat's answer to the access token and user info requests; also rebuilt from the stored
 * account for the automatic WeChat login.
 */
public class WxUserEnetity {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("openid")
    private String openId;
    @SerializedName("nickname")
    private String nickName;
    @SerializedName("unionid")
    private String uid;

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
