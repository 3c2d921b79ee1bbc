package com.tl.sun.model;

/**
 * The answer envelope of the old version's account, ucenter and buy endpoints:
 * {"ret": "0" on success, "code": detail, "msg": text, "data": payload}.
 */
public class BaseModel<T> {
    private String ret;
    private String code;
    private String msg;
    private T data;

    public String getRet() {
        return ret;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
