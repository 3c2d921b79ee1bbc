/*
 * Builds a login body from the given account and password, the stored device token and an MD5 of
 * the persisted device UUID. It sets OkGo's common headers and posts the body as JSON. OkGo's
 * callback then passes the raw reply, or the failure, to the LoginCallback.
 */
package com.tl.sun.ui.interfaces;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tl.sun.AppContext;
import com.tl.sun.HeaderUtils;
import com.tl.sun.manager.SessionManager;
import com.tl.sun.util.DeviceUuidFactory;
import com.tl.sun.util.MD5Util;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Logs in with a remembered account (account/login_v2, the body LoginActivity sends) and hands the
 * answer to the callback unread.
 */
public class AccountLoginTask {
    private final LoginCallback callback;
    private final Context context;

    public AccountLoginTask(LoginCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    public void login(String account, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("username", account);
        map.put("password", password);
        map.put("device_token", SessionManager.getInstance().getDeviceToken());
        // client_id is the 32-digit MD5 hex of the UUID that DeviceUuidFactory keeps in
        // SharedPreferences, so it stays the same across logins on this device.
        map.put("client_id", MD5Util.md5(new DeviceUuidFactory(context).getDeviceUuid().toString()));
        // The headers are set on the shared OkGo instance before each post, so this request and
        // later ones carry them.
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(context));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "account/login_v2")
                .tag(context)
                .upJson(new JSONObject(map).toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The body reaches the callback unparsed, so a server-side refusal inside
                        // a successful HTTP reply arrives here, not in onLoginFailed.
                        callback.onLoginSuccess(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The exception is dropped, so the callback cannot tell a network error
                        // from an HTTP error.
                        callback.onLoginFailed();
                    }
                });
    }
}
