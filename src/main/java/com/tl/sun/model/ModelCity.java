package com.tl.sun.model;

import com.google.gson.annotations.SerializedName;

/**
 * A city (pond/get_city); lists of them are kept as JSON by AddressManager.
 */
public class ModelCity {
    @SerializedName("city_id")
    private int cityId;
    @SerializedName("city_name")
    private String cityName;
    /** Whether the row is picked (not part of the JSON). */
    private transient boolean show;

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
