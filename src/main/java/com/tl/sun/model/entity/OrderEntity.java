/*
 * Holds an order or price quote read from JSON. Prices are kept as Strings while the counts and
 * the auto discount are ints. A missing String key reads back as "" through its getter, and a
 * missing int key stays 0. couponInfo and the type and order strings come straight from the
 * response.
 */
package com.tl.sun.model.entity;

import com.google.gson.annotations.SerializedName;

public class OrderEntity {
    /**
     * Prices are Strings, so callers must parse them before doing any arithmetic. A missing value
     * reads as "", not "0".
     */
    @SerializedName("rec_price")
    private String recPrice;
    /**
     * Missing int keys leave the field at Java's default of 0, so 0 can't be told apart from
     * absent.
     */
    @SerializedName("num")
    private int num;
    @SerializedName("sum_price")
    private String sumPrice;
    @SerializedName("sum_terminal")
    private int sumTerminal;
    private String type;
    private String order;
    /**
     * Can be null when the response has no "coupon_info" object. Its getter does no null-to-empty
     * conversion.
     */
    @SerializedName("coupon_info")
    private CouponEntity couponInfo;

    @SerializedName("auto_coupon_price")
    private int autoCouponPrice;

    @SerializedName("auto_layer_text")
    private String autoLayerText;


    public String getRecPrice() {
        if (recPrice == null) {
            return "";
        }
        return recPrice;
    }

    public void setRecPrice(String recPrice) {
        this.recPrice = recPrice;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getSumTerminal() {
        return sumTerminal;
    }

    public void setSumTerminal(int sumTerminal) {
        this.sumTerminal = sumTerminal;
    }

    public String getSumPrice() {
        if (sumPrice == null) {
            return "";
        }
        return sumPrice;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }

    public String getType() {
        if (type == null) {
            return "";
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrder() {
        if (order == null) {
            return "";
        }
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public CouponEntity getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(CouponEntity couponInfo) {
        this.couponInfo = couponInfo;
    }

    /**
     * 自动优惠价
     */
    public int getAutoCouponPrice() {
        // Returns 0 when the key is absent.
        return autoCouponPrice;
    }

    public void setAutoCouponPrice(int autoCouponPrice) {
        this.autoCouponPrice = autoCouponPrice;
    }

    /**
     * 自动优惠文案
     */
    public String getAutoLayerText() {
        if (autoLayerText == null) {
            return "";
        }

        return autoLayerText;
    }

    public void setAutoLayerText(String autoLayerText) {
        this.autoLayerText = autoLayerText;
    }
}
