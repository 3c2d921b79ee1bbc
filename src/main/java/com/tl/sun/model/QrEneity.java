/*
 * Holds an image URL and a scene id that Gson maps from the keys "image_url" and "sence_id". The
 * accessors add nothing, and unset values stay null.
 */
package com.tl.sun.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class QrEneity {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("sence_id")
    private String senceId;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSenceId() {
        return senceId;
    }

    public void setSenceId(String senceId) {
        this.senceId = senceId;
    }
}
