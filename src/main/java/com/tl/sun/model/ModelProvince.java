package com.tl.sun.model;

import com.google.gson.annotations.SerializedName;

/**
 * A province (pond/get_province).
 */
public class ModelProvince {
    @SerializedName("region_id")
    private int regionId;
    @SerializedName("region_name")
    private String regionName;
    /** Whether the row is picked (not part of the JSON). */
    private transient boolean show;

    public int getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
