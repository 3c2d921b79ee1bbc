package com.tl.sun.model;

import com.google.gson.annotations.SerializedName;

/**
 * One proxy server (server/get_rand_srv_new, server/get_server_list): its address and port, the
 * proxy address and port used for foreign lines, and its protocol ("ss" or other).
 */
public class LineEntity {
    private int id;
    private String ip;
    @SerializedName("new_port")
    private String newPort;
    @SerializedName("proxy_ip")
    private String proxyIp;
    @SerializedName("proxy_port")
    private String proxyPort;
    @SerializedName("agree_type")
    private String agreeType;

    public int getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public String getNewPort() {
        return newPort;
    }

    public String getProxyIp() {
        return proxyIp;
    }

    public String getProxyPort() {
        return proxyPort;
    }

    public String getAgreeType() {
        return agreeType;
    }
}
