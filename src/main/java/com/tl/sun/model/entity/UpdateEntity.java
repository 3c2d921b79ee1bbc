/*
 * Holds an update check result read from JSON. It has seven String fields, and each getter returns
 * "" in place of null, so callers can compare or display without null checks. forceUpdate and
 * execType are Strings rather than booleans or numbers, so callers decide by comparing text.
 * Implementing Serializable lets the object be passed as a serialized extra.
 */
package com.tl.sun.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateEntity implements Serializable {
    @SerializedName("exec_type")
    private String execType;
    /**
     * Kept as a String. A missing key yields "", and callers must compare it against whatever
     * string the server sends.
     */
    @SerializedName("force_update")
    private String forceUpdate;
    /**
     * download_path and down_url are separate keys. Both are kept, and either can be "".
     */
    @SerializedName("download_path")
    private String downloadPath;
    @SerializedName("down_url")
    private String downUrl;
    private String desc;
    /**
     * Raw "version" and display "show_version" are separate values. Comparison logic should not
     * assume they share a format.
     */
    private String version;
    @SerializedName("show_version")
    private String showVersion;

    public String getExecType() {
        if (execType == null) {
            return "";
        }
        return execType;
    }

    public void setExecType(String execType) {
        this.execType = execType;
    }

    public String getForceUpdate() {
        if (forceUpdate == null) {
            return "";
        }
        return forceUpdate;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getDownloadPath() {
        if (downloadPath == null) {
            return "";
        }
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public String getDownUrl() {
        if (downUrl == null) {
            return "";
        }
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getDesc() {
        if (desc == null) {
            return "";
        }
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getVersion() {
        if (version == null) {
            return "";
        }

        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getShowVersion() {
        if (showVersion == null) {
            return "";
        }
        return showVersion;
    }

    public void setShowVersion(String showVersion) {
        this.showVersion = showVersion;
    }
}
