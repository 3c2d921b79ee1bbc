package com.tl.sun.api;

/**
 * 接口返回: the server answers {"ret", "code", "msg", "data"}; ApiCallback reads "ret" and hands
 * the rest over in this envelope.
 */
public class BaseResponse<T> {
    private String code;
    private String msg;
    public T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
