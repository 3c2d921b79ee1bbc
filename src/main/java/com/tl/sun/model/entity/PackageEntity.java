package com.tl.sun.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 套餐 (buy/package_new_v3): a package with its prices. select and the ad fields are set by the
 * package screen, not by the server.
 */
public class PackageEntity {
    private String id;
    private String name;
    @SerializedName("show_price")
    private String showPrice;
    @SerializedName("origin_price")
    private String originPrice;
    private boolean select;
    private boolean adShow;
    private String adUrl;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getShowPrice() {
        return showPrice;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isAdShow() {
        return adShow;
    }

    public void setAdShow(boolean adShow) {
        this.adShow = adShow;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }
}
