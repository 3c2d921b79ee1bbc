package com.tl.sun.model.base;

/**
 * The answer envelope of the old version's pond/ endpoints: {"ret": 0 on success, "msg": text,
 * "data": payload}.
 */
public class BaseEntity<T> {
    private int ret;
    private String msg;
    private T data;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
