package com.tl.sun;

import android.content.Context;

import com.lzy.okgo.model.HttpHeaders;
import com.tl.sun.manager.SessionManager;
import com.tl.sun.util.DeviceUuidFactory;
import com.tl.sun.util.MD5Util;

/**
 * Request headers of the old version, added to OkGo's common headers before a request.
 */
public class HeaderUtils {

    /** platform and app version, and the session once the user is logged in. */
    public static HttpHeaders getCommonHeaders(Context context) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("platform", "android");
        headers.put("version", AppContext.versionName);
        String sessionId = SessionManager.getInstance().getSessionId();
        if (sessionId.length() > 0) {
            headers.put("session_id", sessionId);
        }
        return headers;
    }

    /** The common headers and the id of this device (client_id, as the login sends it). */
    public static HttpHeaders getHeaders(Context context) {
        HttpHeaders headers = getCommonHeaders(context);
        headers.put("client_id", MD5Util.md5(new DeviceUuidFactory(context).getDeviceUuid().toString()));
        return headers;
    }
}
