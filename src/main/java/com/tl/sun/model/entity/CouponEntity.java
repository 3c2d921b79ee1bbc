package com.tl.sun.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The coupon applied to an order (OrderEntity): code "0" none usable, "1" applied.
 */
public class CouponEntity {
    @SerializedName("code")
    private String code;
    @SerializedName("coupon_num")
    private String couponNum;
    @SerializedName("price")
    private String price;

    public String getCode() {
        return code;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public String getPrice() {
        return price;
    }
}
