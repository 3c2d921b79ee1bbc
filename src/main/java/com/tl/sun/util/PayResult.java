package com.tl.sun.util;

/**
 * Alipay's pay result text, "resultStatus={9000};memo={...};result={...}"; resultStatus is the
 * outcome (9000 paid, 8000 in progress, 4000 failed, 6001 cancelled, 6002 network error, 6004
 * unknown).
 */
public final class PayResult {
    private String resultStatus = "";

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                int start = part.indexOf('{');
                int end = part.lastIndexOf('}');
                if (start >= 0 && end > start) {
                    resultStatus = part.substring(start + 1, end);
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
