/*
 * Carries the code, message and data of a refused or failed request as strings; the message also
 * becomes the exception message, so getMessage() and getErrorMessage() agree.
 */
package com.tl.sun.api.exception;

/**
 * A request the server refused (its "code", "msg" and "data"), or one that did not get through.
 */
public class ApiException extends Exception {
    private final String errorCode;
    private final String errorMessage;
    private final String errorData;

    /**
     * ApiCallback passes "-1" when no answer came and "-2" when it was unreadable, and "" as data
     * when the server sent none.
     */
    public ApiException(String errorCode, String errorMessage, String errorData) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorData = errorData;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getErrorData() {
        return errorData;
    }

    @Override
    public String toString() {
        return "ApiException{" +
                "errorCode='" + errorCode + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", errorData='" + errorData + '\'' +
                '}';
    }
}
