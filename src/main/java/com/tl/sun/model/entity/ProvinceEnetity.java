package com.tl.sun.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 省份: a province and its lines (server/line_list_new). The line list adds show (the group is
 * open), provinceGroup and mHunCityList (a "混拨" group that stands for the province's lines).
 */
public class ProvinceEnetity {
    private String province;
    @SerializedName("serv_list")
    private List<LineEntity> servList;
    private boolean show;
    private boolean provinceGroup;
    private List<LineEntity> mHunCityList;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvince(boolean provinceGroup) {
        this.provinceGroup = provinceGroup;
    }

    public List<LineEntity> getServList() {
        return servList;
    }

    public void setServList(List<LineEntity> servList) {
        this.servList = servList;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public List<LineEntity> getmHunCityList() {
        return mHunCityList;
    }

    public void setmHunCityList(List<LineEntity> mHunCityList) {
        this.mHunCityList = mHunCityList;
    }
}
