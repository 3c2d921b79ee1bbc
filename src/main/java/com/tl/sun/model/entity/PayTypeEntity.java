package com.tl.sun.model.entity;

import java.io.Serializable;

/**
 * Holds the alipay and wx button texts and URLs. The fields have no annotations, so the JSON keys
 * must match the field names, such as "alipay_btn". Every getter returns null when its key is
 * absent.
 */
public class PayTypeEntity implements Serializable {
    String alipay_btn;
    String alipay_url;
    String wx_btn;
    String wx_url;

    public String getAlipay_btn() {
        return alipay_btn;
    }

    public void setAlipay_btn(String alipay_btn) {
        this.alipay_btn = alipay_btn;
    }

    public String getAlipay_url() {
        return alipay_url;
    }

    public void setAlipay_url(String alipay_url) {
        this.alipay_url = alipay_url;
    }

    public String getWx_btn() {
        return wx_btn;
    }

    public void setWx_btn(String wx_btn) {
        this.wx_btn = wx_btn;
    }

    public String getWx_url() {
        return wx_url;
    }

    public void setWx_url(String wx_url) {
        this.wx_url = wx_url;
    }
}
