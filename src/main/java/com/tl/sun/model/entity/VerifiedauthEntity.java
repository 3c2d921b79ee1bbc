/*
 * Holds the result of a real-name authorization call: a certify id and a URL. Both are read by
 * field name and can be null.
 */
package com.tl.sun.model.entity;

import java.io.Serializable;

/**
 * 实名授权接口实体
 */

public class VerifiedauthEntity implements Serializable {
    private String certify_id;
    private String url;

    public String getCertify_id() {
        return certify_id;
    }

    public void setCertify_id(String certify_id) {
        this.certify_id = certify_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
