package com.tl.sun.model;

import com.google.gson.annotations.SerializedName;

/**
 * One IP of the senior-mode lists (pond/ip_rand, pond/ip_use_list): where it is, the address
 * (mark), the line it belongs to, its collection group and whether it is collected.
 */
public class IpModelEntity {
    private int id;
    private String region;
    private String city;
    private String mark;
    private String agreement;
    private String remark;
    @SerializedName("line_id")
    private String lineId;
    @SerializedName("group_id")
    private String groupId;
    @SerializedName("is_collect")
    private int isCollect;
    /** Whether the row's menu is open (not part of the JSON). */
    private transient boolean show;

    public int getId() {
        return id;
    }

    public String getRegion() {
        return region;
    }

    public String getCity() {
        return city;
    }

    public String getMark() {
        return mark;
    }

    public String getAgreement() {
        return agreement;
    }

    public String getRemark() {
        return remark;
    }

    public String getLineId() {
        return lineId;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
