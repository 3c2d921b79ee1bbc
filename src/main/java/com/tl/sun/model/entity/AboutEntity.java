package com.tl.sun.model.entity;

/**
 * 客服信息 (service/kefu): the WeChat id, QQ number and phone of the support, and the agreement
 * pages.
 */
public class AboutEntity {
    private String wechat;
    private String qq;
    private String phone;
    private InitEntity.AgreementBean agreement;

    public String getWechat() {
        return wechat;
    }

    public String getQq() {
        return qq;
    }

    public String getPhone() {
        return phone;
    }

    public InitEntity.AgreementBean getAgreement() {
        return agreement;
    }
}
