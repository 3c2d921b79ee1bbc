package com.tl.sun.config;

import com.lzy.okgo.model.HttpHeaders;
import com.tl.sun.AppContext;
import com.tl.sun.model.AccountModel;

/**
 * 请求头: every request names the platform and app version; once logged in it also carries the
 * session id.
 */
public final class RequestHeaders {

    private RequestHeaders() {
    }

    public static HttpHeaders getAnonymousHeaders() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("platform", "android");
        headers.put("version", AppContext.getInstance().getVersionName());
        return headers;
    }

    public static HttpHeaders getSessionHeaders() {
        HttpHeaders headers = getAnonymousHeaders();
        headers.put("session_id", AccountModel.getInstance().getSessionId());
        return headers;
    }
}
