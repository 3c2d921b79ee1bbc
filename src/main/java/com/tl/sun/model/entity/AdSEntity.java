package com.tl.sun.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An advertisement: where it shows (place), its image and what a tap opens (jump_type 1 web page, 2 a page of the app, 3 QQ chat).
 */
public class AdSEntity implements Serializable {
    @SerializedName("place")
    private int place;
    @SerializedName("img_url")
    private String imgUrl;
    @SerializedName("jump_url")
    private String jumpUrl;
    @SerializedName("jump_type")
    private String jump_type;

    public int getPlace() {
        return place;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getJump_type() {
        return jump_type;
    }
}
