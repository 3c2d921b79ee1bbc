package com.tl.sun.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 购买记录 (ucenter/records): one order. pay_status 1 is unpaid; pay_type is the way it is paid
 * (1 Alipay, 2 WeChat, other: the WeChat web page), set by the pay dialog.
 */
public class BuyRecordEntity implements Serializable {
    @SerializedName("order_id")
    private String orderId;
    private String name;
    private String money;
    @SerializedName("create_time")
    private long createTime;
    @SerializedName("pay_status")
    private int pay_status;
    @SerializedName("pay_type")
    private int pay_type;

    public String getOrderId() {
        return orderId;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getPay_status() {
        return pay_status;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }
}
