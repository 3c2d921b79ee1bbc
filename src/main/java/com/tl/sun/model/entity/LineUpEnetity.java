/*
 * Holds a list of line records and prints them in a readable form. Each LineBean carries id, name,
 * two IP strings, start and close times, a port and a protocol. The port and protocol start with
 * defaults, and the outer toString builds the same per-line text as LineBean.toString.
 */
package com.tl.sun.model.entity;

import com.blankj.utilcode.util.ObjectUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LineUpEnetity implements Serializable {
    /**
     * Starts as an empty list, so toString and getLineBeans work before setLineBeans is ever
     * called.
     */
    private List<LineBean> lineBeans = new ArrayList<>();

    @Override
    public String toString() {
        // Each entry is added with a leading comma. The first comma is then cut off by
        // substring(1). With two beans A and B, ff becomes ",{A},{B}", which prints as
        // "{lineBeans=[{A},{B}]}". An empty list leaves ff as "", so no substring is taken and the
        // result is "{lineBeans=[]}".
        String ff = "";
        for (int i = 0; i < lineBeans.size(); i++) {
            LineBean fromEnetity = lineBeans.get(i);
            // This text is built through getters, but the fields match what LineBean.toString
            // prints. Change both together to keep the output the same.
            ff += ",{" +
                    "id='" + fromEnetity.getId() + '\'' +
                    ", name='" + fromEnetity.getName() + '\'' +
                    ", localIp='" + fromEnetity.getLocalIp() + '\'' +
                    ", ip='" + fromEnetity.getIp() + '\'' +
                    ", starTime='" + fromEnetity.getStarTime() + '\'' +
                    ", closeTime='" + fromEnetity.getCloseTime() + '\'' +
                    ", port='" + fromEnetity.getPort() + '\'' +
                    ", protocol='" + fromEnetity.getProtocol() + '\'' +
                    '}';
        }
        return "{" +
                "lineBeans=[" + (ObjectUtils.isNotEmpty(ff) ? ff.substring(1) : ff) +
                "]}";
    }

    public List<LineBean> getLineBeans() {
        return lineBeans;
    }

    public void setLineBeans(List<LineBean> lineBeans) {
        this.lineBeans = lineBeans;
    }

    public static class LineBean {
        private String id;
        private String name;
        private String localIp;
        private String ip;
        private String starTime;
        private String closeTime;
        /**
         * port keeps "3503" and protocol keeps "ss" unless a setter or deserializer overwrites
         * them. A bean built with only id and ip still prints these values.
         */
        private String port = "3503";
        private String protocol = "ss";

        @Override
        public String toString() {
            return "{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", localIp='" + localIp + '\'' +
                    ", ip='" + ip + '\'' +
                    ", starTime='" + starTime + '\'' +
                    ", closeTime='" + closeTime + '\'' +
                    ", port='" + port + '\'' +
                    ", protocol='" + protocol + '\'' +
                    '}';
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLocalIp() {
            return localIp;
        }

        public void setLocalIp(String localIp) {
            this.localIp = localIp;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getStarTime() {
            return starTime;
        }

        public void setStarTime(String starTime) {
            this.starTime = starTime;
        }

        public String getCloseTime() {
            return closeTime;
        }

        public void setCloseTime(String closeTime) {
            this.closeTime = closeTime;
        }

        public String getPort() {
            return port;
        }

        public void setPort(String port) {
            this.port = port;
        }

        public String getProtocol() {
            return protocol;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }
    }
}
