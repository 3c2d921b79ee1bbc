/*
 * Holds one usage record read from JSON. It has three account time strings and two long values.
 * The string getters return "" for missing keys, while the longs stay 0 when absent.
 */
package com.tl.sun.model.entity;

import com.google.gson.annotations.SerializedName;

public class UseRecordEntity {

    /**
     * Has no annotation, so the JSON key must be exactly "acctsessiontime".
     */
    private String acctsessiontime;
    @SerializedName("acctstarttime_his")
    private String acctstarttimeHis;
    @SerializedName("acctstarttime_ymd")
    private String acctstarttimeYmd;
    /**
     * Kept as long, so large epoch-style or duration values fit without overflow. A missing key
     * reads as 0.
     */
    @SerializedName("interval_time")
    private long intervalTime;
    @SerializedName("start_time")
    private long startTime;

    public long getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Returns "" rather than null, the same as the other two string getters.
     */
    public String getAcctsessiontime() {
        if (acctsessiontime == null) {
            return "";
        }
        return acctsessiontime;
    }

    public void setAcctsessiontime(String acctsessiontime) {
        this.acctsessiontime = acctsessiontime;
    }

    public String getAcctstarttimeHis() {
        if (acctstarttimeHis == null) {
            return "";
        }
        return acctstarttimeHis;
    }

    public void setAcctstarttimeHis(String acctstarttimeHis) {
        this.acctstarttimeHis = acctstarttimeHis;
    }

    public String getAcctstarttimeYmd() {
        if (acctstarttimeYmd == null) {
            return "";
        }
        return acctstarttimeYmd;
    }

    public void setAcctstarttimeYmd(String acctstarttimeYmd) {
        this.acctstarttimeYmd = acctstarttimeYmd;
    }
}
