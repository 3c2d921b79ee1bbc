package com.tl.sun.event;

/**
 * The code WeChat's authorization gives back to the app (its WXEntryActivity posts it).
 */
public class WxCodeEvent {
    private final String code;

    public WxCodeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
