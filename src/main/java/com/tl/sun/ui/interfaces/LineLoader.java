package com.tl.sun.ui.interfaces;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tl.sun.AppContext;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Probes the line LineManager has chosen: a GET of its base address. Any successful HTTP answer
 * makes it available; no answer (or an HTTP error) makes it fail.
 */
public class LineLoader {
    private final SplashCallback callback;

    public LineLoader(SplashCallback callback) {
        this.callback = callback;
    }

    public void checkLine() {
        OkGo.get(AppContext.getInstance().getBaseUrl())
                .tag(callback)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        callback.onLineAvailable();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        callback.onLineFailed();
                    }
                });
    }
}
