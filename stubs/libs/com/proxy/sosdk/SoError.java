/* Stand-in for the So proxy SDK's error (com.proxy.sosdk.SoError): code 0 means no error. */
package com.proxy.sosdk;

public class SoError {

    private final int code;
    private final String msg;

    public SoError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
