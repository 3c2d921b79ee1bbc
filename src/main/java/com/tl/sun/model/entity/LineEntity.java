package com.tl.sun.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 线路: a proxy line with its address and place. check marks the chosen row of the line list;
 * provinceLine marks the line that stands for a province's random lines ("...混拨").
 */
public class LineEntity {
    private String id;
    private String name;
    private String ip;
    private String province;
    private String city;
    @SerializedName("is_static")
    private boolean is_static;
    private boolean check;
    private boolean provinceLine;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public boolean isIs_static() {
        return is_static;
    }

    public void setIs_static(boolean is_static) {
        this.is_static = is_static;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isProvince() {
        return provinceLine;
    }

    public void setProvince(boolean provinceLine) {
        this.provinceLine = provinceLine;
    }
}
