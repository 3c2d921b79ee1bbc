package com.tl.sun.model;

import com.google.gson.annotations.SerializedName;

/**
 * Where the public address of a connected proxy is (the IP lookup of the home screen).
 */
public class IpEnetity {
    private String ip;
    @SerializedName("province")
    private String mProvince;
    @SerializedName("city")
    private String mCity;

    public String getIp() {
        return ip;
    }

    public String getmProvince() {
        return mProvince;
    }

    public String getmCity() {
        return mCity;
    }
}
