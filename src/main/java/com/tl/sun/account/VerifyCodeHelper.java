/*
 * Requests a verification code either by SMS or after a slider check, and loads the image code
 * shown when the server asks for one. Both senders post to the server with the tag code. On
 * success they start the button countdown. On failure they refresh the image code or reset the
 * slider, and they reveal the code layout when the server reports a wrong image code.
 */
package com.tl.sun.account;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tl.sun.api.callback.ApiCallback;
import com.tl.sun.api.exception.ApiException;
import com.tl.sun.api.request.ApiRequests;
import com.tl.sun.config.ServerUrls;
import com.tl.sun.util.core.ToastUtil;
import com.tl.sun.widgets.ButtonTimer;

import java.util.Map;

public final class VerifyCodeHelper extends BasePresenter {

    public static void sendSmsCode(Map<String, String> params, final ButtonTimer timer, final ImageView codeImage, final RelativeLayout codeLayout) {
        ApiRequests.postJson("account/get_code_new_test", params, new ApiCallback() {
            @Override
            public void onSucc(Object result) {
                // setTimes(60L) runs before start so the countdown begins from 60, and the button
                // stays disabled.
                timer.setTimes(60L);
                timer.start();
                timer.setEnabled(false);
            }

            @Override
            public void onFail(ApiException error) {
                super.onFail(error);
                // The image code is reloaded on every failure, not only on an image-code error.
                // codeLayout may be null, in which case the layout is simply not shown.
                loadImageCode(codeImage);
                if (codeLayout != null && TextUtils.equals(error.getErrorMessage(), "图形验证码错误")) {
                    ToastUtil.showToasts("请先输入图形验证码");
                    codeLayout.setVisibility(View.VISIBLE);
                }
            }
        }, "code", true);
    }


    public static void sendSlideCode(Map<String, String> params, final ButtonTimer timer, final WebView webView, final RelativeLayout codeLayout) {
        ApiRequests.postJson("account/get_code_new_slide", params, new ApiCallback() {
            @Override
            public void onSucc(Object result) {
                timer.setTimes(60L);
                timer.start();
                timer.setEnabled(false);
            }

            @Override
            public void onFail(ApiException error) {
                super.onFail(error);
                // Calls the loaded page's JavaScript reset() on every failure.
                webView.loadUrl("javascript:reset()");
                if (codeLayout != null && TextUtils.equals(error.getErrorMessage(), "图形验证码错误")) {
                    ToastUtil.showToasts("请先输入图形验证码");
                    codeLayout.setVisibility(View.VISIBLE);
                }
            }
        }, "code", true);
    }

    /**
     * 图形验证码
     */
    public static void loadImageCode(final ImageView codeImage) {
        PostRequest<Bitmap> request = OkGo.<Bitmap>post(ServerUrls.getBaseUrl() + "core/api/img_verify")
                .tag("code");
        // Only onSuccess is overridden, so when the request fails the ImageView keeps its previous
        // image.
        request.execute(new BitmapCallback() {

            @Override
            public void onSuccess(Response<Bitmap> response) {
                codeImage.setImageBitmap(response.body());
            }
        });
    }
}
