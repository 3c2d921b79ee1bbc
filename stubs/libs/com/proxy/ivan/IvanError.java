/* Stand-in for the Ivan proxy SDK's error (com.proxy.ivan.IvanError): why a proxy session failed or ended. */
package com.proxy.ivan;

public class IvanError {

    private final int code;
    private final String message;

    public IvanError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "IvanError{code=" + code + ", message=" + message + "}";
    }
}
