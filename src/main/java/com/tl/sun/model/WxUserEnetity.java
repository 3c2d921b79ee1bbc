package com.tl.sun.model;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat's answers to sns/oauth2/access_token (access_token, openid) and sns/userinfo (openid,
 * nickname, unionid).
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

    public String getNickName() {
        return nickName;
    }

    public String getUid() {
        return uid;
    }
}
