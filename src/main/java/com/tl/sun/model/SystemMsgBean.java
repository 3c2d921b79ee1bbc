/*
 * Wraps the message list answer: ret_data holds one RetDataBean per message, each with its id,
 * title, body, read flag and send date, all kept as strings exactly as they arrive.
 */
package com.tl.sun.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of ucenter/msg_list.
 */
public class SystemMsgBean {
    private List<RetDataBean> ret_data;

    public List<RetDataBean> getRet_data() {
        return ret_data;
    }

    public static class RetDataBean {
        private String msg_id;
        private String title;
        private String content;
        /**
         * The JSON key read_flag fills readFlag, which stays a string and is not turned into a
         * boolean here.
         */
        @SerializedName("read_flag")
        private String readFlag;
        /**
         * send_date stays raw text and is not parsed into a date.
         */
        private String send_date;

        public String getMsg_id() {
            return msg_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getReadFlag() {
            return readFlag;
        }

        public String getSend_date() {
            return send_date;
        }
    }
}
