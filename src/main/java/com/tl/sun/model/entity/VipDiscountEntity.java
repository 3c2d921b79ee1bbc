/*
 * Holds the due VIP coupon answer as two optional parts. expire_coupon is a coupon about to run
 * out, with its description, amount, expiry and number; send_coupon is an image with a jump link.
 * Either part is null when its key is missing from the JSON. All three classes implement
 * Serializable, so the object can be passed as a Serializable extra in an Intent or Bundle.
 */
package com.tl.sun.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 会员优惠 (ucenter/due_vip_coupon): either a coupon that is about to expire or a coupon that was
 * sent, shown as an image.
 */
public class VipDiscountEntity implements Serializable {
    @SerializedName("expire_coupon")
    private ExpireCouponBean expire_coupon;
    @SerializedName("send_coupon")
    private SendCouponBean send_coupon;

    public ExpireCouponBean getExpire_coupon() {
        return expire_coupon;
    }

    public SendCouponBean getSend_coupon() {
        return send_coupon;
    }

    /**
     * Must stay Serializable: the outer object holds it as a field, and Java serialization throws
     * NotSerializableException when a field's type is not serializable.
     */
    public static class ExpireCouponBean implements Serializable {
        private String desc;
        private String money;
        /**
         * expire stays raw text; nothing here parses it as a date.
         */
        private String expire;
        @SerializedName("coupon_num")
        private String couponNum;

        public String getDesc() {
            return desc;
        }

        public String getMoney() {
            return money;
        }

        public String getExpire() {
            return expire;
        }

        public String getCouponNum() {
            return couponNum;
        }
    }

    /**
     * Serializable for the same reason as ExpireCouponBean.
     */
    public static class SendCouponBean implements Serializable {
        private String img;
        @SerializedName("jump_url")
        private String jump_url;

        public String getImg() {
            return img;
        }

        public String getJump_url() {
            return jump_url;
        }
    }
}
