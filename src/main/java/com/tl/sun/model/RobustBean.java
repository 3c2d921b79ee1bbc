package com.tl.sun.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of the hot-patch check (client/patch): ret "0" with the newest patch in ret_data,
 * and rsa, the patch file's signature.
 */
public class RobustBean {
    private String ret;
    private String msg;
    private String rsa;
    private RetDataBean ret_data;

    public String getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public String getRsa() {
        return rsa;
    }

    public RetDataBean getRet_data() {
        return ret_data;
    }

    public static class RetDataBean {
        @SerializedName("v_code")
        private int vCode;
        @SerializedName("v_name")
        private String vName;
        private String url;

        public int getvCode() {
            return vCode;
        }

        public String getvName() {
            return vName;
        }

        public String getUrl() {
            return url;
        }
    }
}
