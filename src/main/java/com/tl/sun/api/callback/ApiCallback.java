package com.tl.sun.api.callback;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tl.sun.api.BaseResponse;
import com.tl.sun.api.exception.ApiException;
import com.tl.sun.util.core.ToastUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 接口回调: the answer {"ret", "code", "msg", "data"} with ret "0" is parsed into the type
 * argument of the subclass (a BaseResponse) and handed to onSucc; any other ret, an unreadable
 * answer or a request that did not get through goes to onFail.
 */
public abstract class ApiCallback<T> extends StringCallback {
    private static final Gson GSON = new Gson();

    public abstract void onSucc(T result);

    public void onFail(ApiException error) {
        ToastUtil.showToasts(error.getErrorMessage());
    }

    @Override
    public void onSuccess(Response<String> response) {
        T result;
        try {
            JsonObject json = new JsonParser().parse(response.body()).getAsJsonObject();
            String ret = text(json.get("ret"));
            if (!"0".equals(ret)) {
                String code = json.has("code") ? text(json.get("code")) : ret;
                JsonElement data = json.get("data");
                onFail(new ApiException(code, text(json.get("msg")),
                        data == null || data.isJsonNull() ? "" : data.toString()));
                return;
            }
            result = GSON.fromJson(json, responseType());
        } catch (RuntimeException e) {
            onFail(new ApiException("-2", "数据解析失败", ""));
            return;
        }
        onSucc(result);
    }

    @Override
    public void onError(Response<String> response) {
        onFail(new ApiException("-1", "网络连接失败，请稍后重试", ""));
    }

    /**
     * The type argument given by the subclass, e.g. BaseResponse&lt;UserTime&gt;; a subclass that
     * gives none gets a BaseResponse whose data is left as plain maps and lists.
     */
    private Type responseType() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return BaseResponse.class;
    }

    private static String text(JsonElement element) {
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }
}
