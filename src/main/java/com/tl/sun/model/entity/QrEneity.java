/*
 * Holds a scene id and an image URL read from JSON. Neither getter substitutes a value for null.
 */
package com.tl.sun.model.entity;

import com.google.gson.annotations.SerializedName;

public class QrEneity {
    /**
     * The JSON key is spelled "sence_id", and it must stay that way to match the response.
     */
    @SerializedName("sence_id")
    private String senceId;
    @SerializedName("image_url")
    private String imageUrl;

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
