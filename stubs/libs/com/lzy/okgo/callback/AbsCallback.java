/*
 * Stand-in for OkGo's callback base (see com.lzy.okgo.OkGo). A request calls both the OkGo 2 forms
 * (onBefore, onSuccess(T, Call, Response), onError(Call, Response, Exception), onAfter) and the
 * OkGo 3 forms (onSuccess(Response<T>), onError(Response<T>), onFinish); a subclass overrides
 * those it uses. convertResponse runs off the main thread, the others on it.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;

public abstract class AbsCallback<T> {

    /** Turns the HTTP response into the body type; a throw makes the request fail. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public void onBefore(BaseRequest request) {
    }

    public void onSuccess(Response<T> response) {
    }

    public void onSuccess(T t, Call call, okhttp3.Response response) {
    }

    public void onError(Response<T> response) {
    }

    public void onError(Call call, okhttp3.Response response, Exception e) {
    }

    public void onFinish() {
    }

    public void onAfter(T t, Exception e) {
    }

    public void downloadProgress(Progress progress) {
    }

    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    public final void deliverSuccess(T body, Call call, okhttp3.Response response) {
        onSuccess(Response.success(body, call, response));
        onSuccess(body, call, response);
        onFinish();
        onAfter(body, null);
    }

    public final void deliverError(Throwable t, Call call, okhttp3.Response response) {
        Exception e = t instanceof Exception ? (Exception) t : new Exception(t);
        onError(Response.<T>error(t, call, response));
        onError(call, response, e);
        onFinish();
        onAfter(null, e);
    }
}
