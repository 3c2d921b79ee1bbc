/*
 * Describes an available app update: version code and name, download address, change log text and
 * an update_open flag. Fields without annotations are matched by their own names, while updateLogo
 * reads "changelog" and updateOpen reads "update_open". Only the change-log setter transforms its
 * input.
 */
package com.tl.sun.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UpdateInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int versionCode;
    private String versionName;

    private String downloadUrl;
    /**
     * The field name differs from its JSON key; it holds the change log text sent as "changelog".
     */
    @SerializedName("changelog")
    private String updateLogo;
    @SerializedName("update_open")
    private int updateOpen;

    public int getUpdateOpen() {
        return updateOpen;
    }

    public void setUpdateOpen(int updateOpen) {
        this.updateOpen = updateOpen;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getUpdateLogo() {
        return updateLogo;
    }

    public void setUpdateLogo(String logo) {
        // A null argument is replaced by a fixed default note. Gson writes fields directly rather
        // than through setters, so a parsed null stays null and this default applies only to
        // explicit setter calls.
        updateLogo = logo == null ? "修复了部分bug" : logo;
    }

    @Override
    public String toString() {
        // Falls back to the local text unless the hook is set and PatchProxy supports this method
        // id.
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1415)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1415);
        } else {
            return "UpdateInfo{" +
                    "versionCode=" + versionCode +
                    ", versionName='" + versionName + '\'' +
                    ", downloadUrl='" + downloadUrl + '\'' +
                    ", updateLogo='" + updateLogo + '\'' +
                    ", updateOpen=" + updateOpen +
                    '}';
        }
    }

}
