/*
 * Bundles a session id with a nested UserEnetity object, which Gson maps from the keys
 * "session_id" and "info". The accessors pass values through unchanged, and toString prints the
 * nested object through its own toString.
 */
package com.tl.sun.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SessionEnetity {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("session_id")
    private String session;
    /**
     * Gson builds the nested object from the JSON under "info"; if that key is absent, the field
     * stays null.
     */
    @SerializedName("info")
    private UserEnetity userInfo;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public UserEnetity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserEnetity userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1424)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1424);
        } else {
            // A null userInfo prints as null without quotes, unlike session.
            return "SessionEnetity{" +
                    "session='" + session + '\'' +
                    ", userInfo=" + userInfo +
                    '}';
        }
    }
}
