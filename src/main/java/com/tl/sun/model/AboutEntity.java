package com.tl.sun.model;

/**
 * Customer service contacts (service/kefu).
 */
public class AboutEntity {
    private String phone;
    private String qq;
    private String wechat;

    public String getPhone() {
        return phone;
    }

    public String getQq() {
        return qq;
    }

    public String getWechat() {
        return wechat;
    }
}
