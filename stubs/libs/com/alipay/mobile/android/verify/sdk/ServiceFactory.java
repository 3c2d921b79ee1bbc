/*
 * Stand-in for the Alipay identity-verify SDK (com.alipay.mobile.android.verify.sdk.ServiceFactory).
 * An identity service is not rebuilt: no face scan can happen here, so startService always answers
 * through the callback, on the main thread, with a failure status ("4000"), never a success.
 */
package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;

import java.util.HashMap;
import java.util.Map;

public class ServiceFactory {

    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    private static final String STATUS_FAILED = "4000";

    public static ServiceFactory build() {
        return new ServiceFactory();
    }

    /** "FACE_ALIPAY_SDK" when the Alipay client is installed on the device, else "FACE_SDK". */
    public String getBizCode(Context context) {
        if (context != null) {
            try {
                context.getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
                return "FACE_ALIPAY_SDK";
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return "FACE_SDK";
    }

    public void startService(Activity activity, JSONObject params, final ICallback callback) {
        final Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_FAILED);
        String certifyId = params == null ? null : params.getString("certifyId");
        result.put("memo", "identity verification is not available"
                + (certifyId == null ? "" : " (certifyId " + certifyId + ")"));
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(result));
        }
    }
}
