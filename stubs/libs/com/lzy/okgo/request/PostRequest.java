/*
 * Stand-in for OkGo's POST request (see com.lzy.okgo.OkGo). The body is the JSON or text given with
 * upJson/upString (the parameters then go into the query), a multipart form when a file was added,
 * or else a url-encoded form of the parameters.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpHeaders;

import org.json.JSONObject;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest<T> extends BaseRequest<T> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType TEXT = MediaType.parse("text/plain;charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");

    private RequestBody body;
    private final LinkedHashMap<String, File> files = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    @Override
    public PostRequest<T> tag(Object tag) {
        super.tag(tag);
        return this;
    }

    @Override
    public PostRequest<T> params(String key, String value) {
        super.params(key, value);
        return this;
    }

    /** The OkGo 2 form with the isReplace flags; a key is always replaced here. */
    public PostRequest<T> params(String key, String value, boolean... isReplace) {
        return params(key, value);
    }

    @Override
    public PostRequest<T> params(Map<String, String> map) {
        super.params(map);
        return this;
    }

    public PostRequest<T> params(String key, File file) {
        if (key != null && file != null) {
            files.put(key, file);
        }
        return this;
    }

    @Override
    public PostRequest<T> headers(HttpHeaders headers) {
        super.headers(headers);
        return this;
    }

    @Override
    public PostRequest<T> headers(String key, String value) {
        super.headers(key, value);
        return this;
    }

    public PostRequest<T> upJson(String json) {
        body = RequestBody.create(JSON, json);
        return this;
    }

    public PostRequest<T> upJson(JSONObject json) {
        return upJson(json.toString());
    }

    public PostRequest<T> upString(String text) {
        body = RequestBody.create(TEXT, text);
        return this;
    }

    @Override
    protected Request.Builder generateRequest() {
        if (body != null) {
            return new Request.Builder().url(urlWithParams()).post(body);
        }
        if (!files.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                multipart.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, File> entry : files.entrySet()) {
                File file = entry.getValue();
                // Every file goes up as application/octet-stream here, while OkGo guesses each
                // part's content type from the file name.
                multipart.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(STREAM, file));
            }
            return new Request.Builder().url(url).post(multipart.build());
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        return new Request.Builder().url(url).post(form.build());
    }
}
