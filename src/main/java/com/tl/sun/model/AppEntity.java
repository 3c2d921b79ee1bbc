/*
 * Carries a set of server-supplied strings, mostly page addresses plus a few plain values, as a
 * Gson data object. Annotated fields take their values from the JSON key named in @SerializedName,
 * and the unannotated ones use the field name itself as the key. Every accessor just reads or
 * writes its field with no checks, so any value missing from the JSON stays null. Only toString
 * has extra logic: it first offers the call to PatchProxy and builds its own text only when no
 * redirect handles it.
 */
package com.tl.sun.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 介绍的url文档
 */

public class AppEntity {
    /**
     * Static hook shared by all instances; while it is null, toString always takes its local
     * branch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The explicit key lets the JSON name differ from the field name, so "sun_buyurl" fills
     * buyUrl, and likewise for the annotated fields below.
     */
    @SerializedName("sun_buyurl")
    private String buyUrl;
    @SerializedName("sun_helpurl")
    private String helpUrl;
    @SerializedName("indexurl")
    private String indexUrl;
    @SerializedName("activityurl")
    private String activityUrl;
    @SerializedName("ucenterurl")
    private String ucenterUrl;
    @SerializedName("sun_abouturl")
    private String aboutUrl;
    @SerializedName("sun_agreement_url")
    private String agreementUrl;
    @SerializedName("service_url")
    private String serviceUrl;

    /**
     * These fields have no annotation, so Gson matches them by their own names, such as
     * "allowance", "records" and "terminal".
     */
    private String allowance;
    private String records;
    @SerializedName("user_record")
    private String userRecord;
    private String terminal;

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public String getBuyUrl() {
        return buyUrl;
    }

    public void setBuyUrl(String buyUrl) {
        this.buyUrl = buyUrl;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public String getIndexUrl() {
        return indexUrl;
    }

    public void setIndexUrl(String indexUrl) {
        this.indexUrl = indexUrl;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public String getUcenterUrl() {
        return ucenterUrl;
    }

    public void setUcenterUrl(String ucenterUrl) {
        this.ucenterUrl = ucenterUrl;
    }

    public String getAboutUrl() {
        return aboutUrl;
    }

    public void setAboutUrl(String aboutUrl) {
        this.aboutUrl = aboutUrl;
    }

    public String getAllowance() {
        return allowance;
    }

    public void setAllowance(String allowance) {
        this.allowance = allowance;
    }

    public String getRecords() {
        return records;
    }

    public void setRecords(String records) {
        this.records = records;
    }

    public String getUserRecord() {
        return userRecord;
    }

    public void setUserRecord(String userRecord) {
        this.userRecord = userRecord;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    @Override
    public String toString() {
        // The call is redirected only when the hook is set and PatchProxy reports support for this
        // method id, and the same id is passed to both calls.
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1423)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1423);
        } else {
            // A null field prints as the word null inside quotes. The order puts agreementUrl and
            // serviceUrl after userRecord rather than in declaration order.
            return "AppEntity{" +
                    "buyUrl='" + buyUrl + '\'' +
                    ", helpUrl='" + helpUrl + '\'' +
                    ", indexUrl='" + indexUrl + '\'' +
                    ", activityUrl='" + activityUrl + '\'' +
                    ", ucenterUrl='" + ucenterUrl + '\'' +
                    ", aboutUrl='" + aboutUrl + '\'' +
                    ", allowance='" + allowance + '\'' +
                    ", records='" + records + '\'' +
                    ", userRecord='" + userRecord + '\'' +
                    ", agreementUrl='" + agreementUrl + '\'' +
                    ", serviceUrl='" + serviceUrl + '\'' +
                    ", terminal='" + terminal + '\'' +
                    '}';
        }

    }
}
