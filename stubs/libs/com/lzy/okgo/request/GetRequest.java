/* Stand-in for OkGo's GET request (see com.lzy.okgo.OkGo): the parameters go into the query. */
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpHeaders;

import java.util.Map;

import okhttp3.Request;

public class GetRequest<T> extends BaseRequest<T> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    public GetRequest<T> tag(Object tag) {
        super.tag(tag);
        return this;
    }

    @Override
    public GetRequest<T> params(String key, String value) {
        super.params(key, value);
        return this;
    }

    @Override
    public GetRequest<T> params(Map<String, String> map) {
        super.params(map);
        return this;
    }

    @Override
    public GetRequest<T> headers(HttpHeaders headers) {
        super.headers(headers);
        return this;
    }

    @Override
    public GetRequest<T> headers(String key, String value) {
        super.headers(key, value);
        return this;
    }

    @Override
    protected Request.Builder generateRequest() {
        return new Request.Builder().url(urlWithParams()).get();
    }
}
