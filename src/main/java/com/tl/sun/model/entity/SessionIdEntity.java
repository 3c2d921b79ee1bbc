/*
 * Holds the login result: a session id string, user info from the "info" key, and a list of
 * terminal entities. toString joins all three for logging.
 */
package com.tl.sun.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SessionIdEntity {

    @SerializedName("session_id")
    private String sessionId;
    @SerializedName("info")
    private UserEntity userInfo;
    private List<TermainalEntity> mTermainalList;

    public List<TermainalEntity> getmTermainalList() {
        return mTermainalList;
    }

    public void setmTermainalList(List<TermainalEntity> mTermainalList) {
        this.mTermainalList = mTermainalList;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public UserEntity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserEntity userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        // Embeds the toString output of UserEntity and of the list, and prints "null" for any
        // field that was never set.
        return "SessionIdEntity{" +
                "sessionId='" + sessionId + '\'' +
                ", userInfo=" + userInfo +
                ", mTermainalList=" + mTermainalList +
                '}';
    }
}
