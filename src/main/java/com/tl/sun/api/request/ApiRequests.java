package com.tl.sun.api.request;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.tl.sun.api.callback.ApiCallback;
import com.tl.sun.config.BaseUrlStore;
import com.tl.sun.config.RequestHeaders;
import com.tl.sun.config.ServerUrls;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求: a path is joined to the api URL (BaseUrlStore), a full URL is used as it is. The
 * trailing flag says whether the request goes out with the session headers (true) or, before
 * login, with the anonymous ones.
 */
public final class ApiRequests {
    private static final Gson GSON = new Gson();

    private ApiRequests() {
    }

    /** POST to a full URL, with the session headers. */
    public static void post(String url, ApiCallback callback, Object tag) {
        OkGo.<String>post(url).tag(tag).headers(RequestHeaders.getSessionHeaders()).execute(callback);
    }

    public static void post(String path, ApiCallback callback, Object tag, boolean withSession) {
        post(path, new HashMap<String, String>(), callback, tag, withSession);
    }

    /** POST of the params as a form. */
    public static void post(String path, Map<String, String> params, ApiCallback callback, Object tag, boolean withSession) {
        OkGo.<String>post(BaseUrlStore.getApiUrl() + path).tag(tag).headers(headers(withSession))
                .params(params).execute(callback);
    }

    /** POST of the params as a JSON object. */
    public static void postJson(String path, Map<String, String> params, ApiCallback callback, Object tag, boolean withSession) {
        OkGo.<String>post(BaseUrlStore.getApiUrl() + path).tag(tag).headers(headers(withSession))
                .upJson(GSON.toJson(params)).execute(callback);
    }

    /** POST of the params as JSON to a path under the base URL (not the api URL). */
    public static void postJsonToBase(String path, Map<String, String> params, ApiCallback callback, Object tag) {
        OkGo.<String>post(ServerUrls.getBaseUrl() + path).tag(tag).headers(RequestHeaders.getSessionHeaders())
                .upJson(GSON.toJson(params)).execute(callback);
    }

    /** POST of the params as JSON to a full URL, with the session headers. */
    public static void postJsonWithSession(String url, Map<String, String> params, ApiCallback callback, Object tag) {
        OkGo.<String>post(url).tag(tag).headers(RequestHeaders.getSessionHeaders())
                .upJson(GSON.toJson(params)).execute(callback);
    }

    /** Multipart POST of the file as part "file" to a full URL, with the session headers. */
    public static void uploadFile(String url, File file, ApiCallback callback, Object tag) {
        OkGo.<String>post(url).tag(tag).headers(RequestHeaders.getSessionHeaders())
                .params("file", file).execute(callback);
    }

    private static HttpHeaders headers(boolean withSession) {
        return withSession ? RequestHeaders.getSessionHeaders() : RequestHeaders.getAnonymousHeaders();
    }
}
