package com.tl.sun.api.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;
import com.tl.sun.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * An OkGo string callback of the old version that shows a waiting dialog with the given text
 * while the request runs, and a toast when it gets no answer.
 */
public abstract class ApiCallback extends StringCallback {
    private final Context context;
    private final String loadingText;
    private final boolean showLoading;
    private ProgressDialog dialog;

    public ApiCallback(Context context, String loadingText, boolean showLoading) {
        this.context = context;
        this.loadingText = loadingText;
        this.showLoading = showLoading;
    }

    @Override
    public void onBefore(BaseRequest request) {
        if (showLoading && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new ProgressDialog(context);
            dialog.setMessage(loadingText);
            dialog.show();
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        ToastUtils.show("网络请求失败");
    }

    @Override
    public void onAfter(String s, Exception e) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
