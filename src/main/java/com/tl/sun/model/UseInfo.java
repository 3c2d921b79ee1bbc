/*
 * Models a server response envelope with a ret value, code, message and int timestamp, and wraps a
 * nested RetDataBean under "ret_data". The nested class holds wechat and phone binding details
 * along with remaining-time figures and a type string. Every field except vipType takes its JSON
 * key from its own name, so keys like "last_time" map directly. The getters pass values through
 * unchanged except getVipType, which guards against null.
 */
package com.tl.sun.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class UseInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * ret : 0
     * code : 0
     * msg : success
     * ret_data : {"last_time":1885,"last_time_type":"s_vip","vip_type":"","expire_time":"2105-01-14 12:32","bind_wechat":"","phone_num":"","bind_phone":false}
     * timestamp : 1513081973
     */

    private String ret;
    private String code;
    private String msg;
    /**
     * Gson builds this from the "ret_data" object; if the key is missing it stays null, so callers
     * must check before reading nested values.
     */
    private RetDataBean ret_data;
    /**
     * Stored as an int, which holds values like the sample 1513081973.
     */
    private int timestamp;

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public RetDataBean getRet_data() {
        return ret_data;
    }

    public void setRet_data(RetDataBean ret_data) {
        this.ret_data = ret_data;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * This is a static nested class, so it can be created without an enclosing UseInfo instance.
     */
    public static class RetDataBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * last_time : 1885
         * last_time_type : s_vip
         * vip_type :
         * expire_time : 2105-01-14 12:32
         * bind_wechat :
         * phone_num :
         * bind_phone : false
         */

        private String bind_wechat;
        private String phone_num;
        /**
         * A boolean, matching the sample's false; a missing key also leaves it false.
         */
        private boolean bind_phone;
        private int last_time;
        private String last_time_type;
        @SerializedName("vip_type")
        private String vipType;
        /**
         * Kept as text such as "2105-01-14 12:32" from the sample, unlike the int expire_time in
         * MealEnetity.
         */
        private String expire_time;
        /**
         * These keys do not appear in the sample above; when they are missing, Gson leaves them at
         * 0.
         */
        private int vip_time;
        private int s_vip_time;

        public String getBind_wechat() {
            return bind_wechat;
        }

        public void setBind_wechat(String bind_wechat) {
            this.bind_wechat = bind_wechat;
        }

        public String getPhone_num() {
            return phone_num;
        }

        public void setPhone_num(String phone_num) {
            this.phone_num = phone_num;
        }

        public boolean isBind_phone() {
            return bind_phone;
        }

        public void setBind_phone(boolean bind_phone) {
            this.bind_phone = bind_phone;
        }

        public int getLast_time() {
            return last_time;
        }

        public void setLast_time(int last_time) {
            this.last_time = last_time;
        }

        public String getLast_time_type() {
            return last_time_type;
        }

        public void setLast_time_type(String last_time_type) {
            this.last_time_type = last_time_type;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public int getVip_time() {
            return vip_time;
        }

        public void setVip_time(int vip_time) {
            this.vip_time = vip_time;
        }

        public int getS_vip_time() {
            return s_vip_time;
        }

        public void setS_vip_time(int s_vip_time) {
            this.s_vip_time = s_vip_time;
        }

        /**
         * The other string getters here may return null; this one alone maps null to an empty
         * string.
         */
        public String getVipType() {
            return vipType == null ? "" : vipType; //防止产生null
        }

        public void setVipType(String vipType) {
            this.vipType = vipType;
        }
    }
}
