/*
 * Holds an ad layout from JSON: one top AdSEntity and a list of package entries.
 */
package com.tl.sun.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageAdEntity {
    private AdSEntity top;
    @SerializedName("package")
    private List<AdSEntity> packageX;

    public AdSEntity getTop() {
        return top;
    }

    public void setTop(AdSEntity top) {
        this.top = top;
    }

    public List<AdSEntity> getPackageX() {
        return packageX;
    }

    public void setPackageX(List<AdSEntity> packageX) {
        this.packageX = packageX;
    }
}
