/*
 * Stand-in for OkGo's request base (see com.lzy.okgo.OkGo): collects the URL, tag, parameters and
 * headers, sends the request through OkHttp and hands the result to the callback on the main thread.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;

public abstract class BaseRequest<T> {
    protected final String url;
    protected Object tag;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    protected final HttpHeaders headers = new HttpHeaders();

    protected BaseRequest(String url) {
        this.url = url;
    }

    public BaseRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** A null key or value is left out. */
    public BaseRequest<T> params(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return this;
    }

    public BaseRequest<T> params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    public BaseRequest<T> headers(HttpHeaders headers) {
        this.headers.put(headers);
        return this;
    }

    public BaseRequest<T> headers(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public Map<String, String> getParams() {
        return params;
    }

    /** The URL with the parameters added to its query. */
    protected HttpUrl urlWithParams() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    /** Method, URL and body of the request. */
    protected abstract Request.Builder generateRequest();

    public <C> void execute(final AbsCallback<C> callback) {
        final OkGo okGo = OkGo.getInstance();
        callback.onBefore(this);
        final Request.Builder builder;
        try {
            builder = generateRequest();
        } catch (RuntimeException e) {
            okGo.getDelivery().post(new Runnable() {
                @Override
                public void run() {
                    callback.deliverError(e, null, null);
                }
            });
            return;
        }
        for (Map.Entry<String, String> entry : okGo.getCommonHeaders().headersMap.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        if (tag != null) {
            builder.tag(tag);
        }
        okGo.getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                okGo.getDelivery().post(new Runnable() {
                    @Override
                    public void run() {
                        callback.deliverError(e, call, null);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final okhttp3.Response response) {
                if (call.isCanceled()) {
                    response.close();
                    return;
                }
                Runnable delivery;
                try {
                    // This stub fails every status outside 200 to 299, while OkGo 3 fails only 404
                    // and 5xx and converts the others.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    final C body = callback.convertResponse(response);
                    delivery = new Runnable() {
                        @Override
                        public void run() {
                            callback.deliverSuccess(body, call, response);
                        }
                    };
                } catch (final Throwable t) {
                    delivery = new Runnable() {
                        @Override
                        public void run() {
                            callback.deliverError(t, call, response);
                        }
                    };
                } finally {
                    response.close();
                }
                okGo.getDelivery().post(delivery);
            }
        });
    }
}
