package com.tl.sun.event;

/**
 * The result of a WeChat payment ("0" paid), as WeChat's pay entry activity reports it.
 */
public class PayResultEvent {
    private final String code;

    public PayResultEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
