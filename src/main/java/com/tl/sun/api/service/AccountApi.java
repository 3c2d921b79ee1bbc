/*
 * Static wrappers that send account requests through ApiRequests.postJson, plus a helper that
 * builds a device identifier. Each request method passes the caller's params map, callback and tag
 * on unchanged, together with a true flag. The response type is BaseResponse<Void>, so callers get
 * the status wrapper with no payload.
 */
package com.tl.sun.api.service;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.tl.sun.AppContext;
import com.tl.sun.api.BaseResponse;
import com.tl.sun.api.callback.ApiCallback;
import com.tl.sun.api.request.ApiRequests;
import com.tl.sun.util.DeviceUuidFactory;

import java.util.Map;

public final class AccountApi {

    /**
     * 手机号码
     */
    public static void setPhone(final Map<String, String> params, final ApiCallback<BaseResponse<Void>> callback, final String tag) {
        ApiRequests.postJson("account/set_phone", params, callback, tag, true);
    }

    /**
     * 更换手机号: the phone of the logged-in user replaced by a new one with its SMS code.
     */
    public static void changePhone(final Map<String, String> params, final ApiCallback<BaseResponse<Void>> callback, final String tag) {
        // Posts to the same account/set_phone endpoint as setPhone, so the two calls differ only
        // in what the caller puts into params.
        ApiRequests.postJson("account/set_phone", params, callback, tag, true);
    }

    /**
     * Returns the IMEI when READ_PHONE_STATE is granted to the package com.tl.sun and the IMEI is
     * non-empty. When the permission is granted but the IMEI is empty, it returns a generated
     * device UUID as a string. When the permission is missing, it returns an empty string.
     */
    public static String getDeviceId(Context context) {
        String deviceId = "";
        boolean hasPermission = (context.getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE, "com.tl.sun") == PackageManager.PERMISSION_GRANTED);
        if (hasPermission) {
            // PhoneUtils.getIMEI is called twice, once for the emptiness check and once for the
            // returned value.
            deviceId = ObjectUtils.isEmpty(PhoneUtils.getIMEI()) ? new DeviceUuidFactory(AppContext.getContext()).getDeviceUuid().toString() : PhoneUtils.getIMEI();
        }
        return deviceId;
    }

}
