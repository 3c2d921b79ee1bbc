/*
 * Records a bind status and a username parsed by Gson, with isBind read from the key "is_bind" and
 * username read from its own name.
 */
package com.tl.sun.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RegistPhone {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * is_bind : 1
     */

    @SerializedName("is_bind")
    private int isBind;

    private String username;

    /**
     * The empty no-argument constructor leaves isBind at 0 and username null until they are set.
     */
    public RegistPhone() {
    }

    /**
     * Maps a null username to an empty string, so callers never receive null from this getter.
     */
    public String getUsername() {
        return username == null ? "" : username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    @Override
    public String toString() {
        if (changeQuickRedirect != null
                && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1418)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1418);
        } else {
            // Only isBind is printed; username is left out.
            return "RegistPhone{" +
                    "isBind=" + isBind +
                    '}';
        }
    }
}
