package com.tl.sun.ui.interfaces;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.BitmapCallback;
import com.tl.sun.AppContext;
import com.tl.sun.HeaderUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Loads a new picture code (account/verify, as the register screen does) into an ImageView.
 */
public class VerifyCodeHelper {

    public static void loadImageCode(final ImageView codeImage) {
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(codeImage.getContext()));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "account/verify")
                .tag("verify")
                .execute(new BitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap, Call call, Response response) {
                        codeImage.setImageBitmap(bitmap);
                    }
                });
    }
}
