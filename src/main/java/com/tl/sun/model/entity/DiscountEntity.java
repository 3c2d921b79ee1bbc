/*
 * Holds one coupon from the coupon list: its number, name, amount and description as text, plus an
 * int status. select has a setter so the picker can mark a row. It is not marked transient, so a
 * select key in the JSON would fill it too.
 */
package com.tl.sun.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 优惠券 (ucenter/coupon_list): status -2 marks an expired coupon. select is set by the coupon
 * picker.
 */
public class DiscountEntity {
    @SerializedName("coupon_num")
    private String couponNum;
    private String name;
    private String money;
    private String des;
    private int status;
    private boolean select;

    public String getCouponNum() {
        return couponNum;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getDes() {
        return des;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
