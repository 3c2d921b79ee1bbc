/*
 * Stand-in for Umeng push's message (com.umeng.message.entity.UMessage): parses a push payload of
 * the form {"msg_id": "...", "body": {"custom": "..."}}; a "custom" at the top level is taken too.
 */
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {

    public String msg_id;
    public String custom;

    public UMessage(JSONObject json) {
        msg_id = json.optString("msg_id", null);
        JSONObject body = json.optJSONObject("body");
        if (body != null && body.has("custom")) {
            custom = body.optString("custom", null);
        } else {
            custom = json.optString("custom", null);
        }
    }
}
