/*
 * Logs a user in either with a username and password or with a WeChat profile, posting the
 * credentials plus device identifiers to the server. On a successful reply, both paths first
 * compare the stored account name with the returned username to set or clear the verified_show
 * preference. They then fill the AccountModel and UserModel singletons, persist each with
 * writeToCache, and only after that call the view's onLoginSuccess. Failures go to the view's
 * onLoginFailure with the server's message. The LoginView given at construction is the only
 * per-instance state; everything else lives in the shared singletons.
 */
package com.tl.sun.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tl.sun.AppContext;
import com.tl.sun.account.view.LoginView;
import com.tl.sun.api.BaseResponse;
import com.tl.sun.api.callback.ApiCallback;
import com.tl.sun.api.exception.ApiException;
import com.tl.sun.api.request.ApiRequests;
import com.tl.sun.api.service.AccountApi;
import com.tl.sun.model.AccountModel;
import com.tl.sun.model.UserModel;
import com.tl.sun.model.entity.SessionIdEntity;
import com.tl.sun.model.entity.TermainalEntity;
import com.tl.sun.model.entity.UserEntity;
import com.tl.sun.model.entity.WxUserEnetity;
import com.tl.sun.util.DeviceUuidFactory;
import com.tl.sun.util.LogUtil;
import com.tl.sun.util.MD5Util;
import com.tl.sun.util.UIUtils;
import com.tl.sun.util.language.CommSharedUtil;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LoginPresenter extends BasePresenter {
    /**
     * Receives the login outcome; both paths call it from their request callbacks, so it must not
     * be null.
     */
    private LoginView view;

    public LoginPresenter(LoginView view) {
        this.view = view;
    }

    /**
     * A null context returns without sending a request and without notifying the view. The
     * password is sent as given and, on success, stored as given in AccountModel.
     */
    public void loginWithPassword(final Context context, final String name, final String password) {
        if (context == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("username", name);
        params.put("password", password);
        params.put("device_token", AccountModel.getInstance().getUmToken());
        //设备
        DeviceUuidFactory uuidFactory = new DeviceUuidFactory(AppContext.getContext());
        // client_id is the MD5 of the device UUID's string form; the UUID factory is built from
        // the application context, not from the passed one.
        String deviceId = MD5Util.md5(uuidFactory.getDeviceUuid().toString());
        params.put("client_id", deviceId);
        String imei = AccountApi.getDeviceId(context);
        params.put("imei", imei);
        ApiRequests.postJson("account/login_v2", params, new ApiCallback<BaseResponse<SessionIdEntity>>() {
            @Override
            public void onSucc(BaseResponse<SessionIdEntity> result) {
                // This comparison must run before setName below replaces the stored name, because
                // it tests whether the last user has logged in again. If the stored name is userA
                // and the server returns userA, verified_show gets the current date as a
                // yyyy-MM-dd string; any other username clears it to an empty string.
                if (TextUtils.equals(AccountModel.getInstance().getName(), result.data.getUserInfo().getUsername())) {

                    String currentTime = System.currentTimeMillis() + "";
                    String verified_show = UIUtils.timeStamp2Date(currentTime, "yyyy-MM-dd");

                    CommSharedUtil.getInstance(context).putString("verified_show", verified_show);
                } else {
                    CommSharedUtil.getInstance(context).putString("verified_show", "");
                }

                // Login type "1" marks a password login; the WeChat path stores "2". writeToCache
                // persists every field set before it, so any new field must be set above that
                // call.
                AccountModel.getInstance().setName(name);
                AccountModel.getInstance().setPassword(password);
                AccountModel.getInstance().setLoginType("1");
                SessionIdEntity data = result.data;
                AccountModel.getInstance().setLogin(true);
                AccountModel.getInstance().setSessionId(data.getSessionId());
                AccountModel.getInstance().setToken(data.getUserInfo().getToken());
                AccountModel.getInstance().setDay(data.getUserInfo().getUseTime());
                AccountModel.getInstance().writeToCache();

                UserEntity userInfo = data.getUserInfo();
                // The numeric id is turned into a string by concatenation before it is stored.
                UserModel.getInstance().setUid(userInfo.getId() + "");
                UserModel.getInstance().setUsername(userInfo.getUsername());
                UserModel.getInstance().setShowUsername(userInfo.getShowName());
                UserModel.getInstance().setPhone(userInfo.getPhone());
                UserModel.getInstance().writeToCache();

                // Called last so the view sees both models already written to cache.
                view.onLoginSuccess();
            }

            @Override
            public void onFail(ApiException error) {
                LogUtils.e("错误信息  " + error.getErrorCode() + " " + error.getErrorMessage());
                view.onLoginFailure(error.getErrorMessage());
            }
        }, this, false);
    }


    //微信登录
    @SuppressLint("MissingPermission")
    public void loginWithWechat(final Context context, final WxUserEnetity userEnetity) {
        // Returns silently on a null context; userEnetity is not checked and is dereferenced right
        // away. Unlike the password path, this path sends no device_token or client_id.
        if (context == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("openid", userEnetity.getOpenId());
        params.put("nickname", userEnetity.getNickName());
        params.put("unionid", userEnetity.getUid());
        params.put("user_type", "2");
        String imei = AccountApi.getDeviceId(context);

        params.put("imei", imei);
        ApiRequests.postJson("wx/wx_login", params, new ApiCallback<BaseResponse<SessionIdEntity>>() {
            @Override
            public void onSucc(BaseResponse<SessionIdEntity> result) {
                // Same check as in the password path, run before setName. The stored name is
                // compared with the server's username, while this path later stores the WeChat
                // nickname as the name.
                if (TextUtils.equals(AccountModel.getInstance().getName(), result.data.getUserInfo().getUsername())) {

                    String currentTime = System.currentTimeMillis() + "";
                    String verified_show = UIUtils.timeStamp2Date(currentTime, "yyyy-MM-dd");

                    CommSharedUtil.getInstance(context).putString("verified_show", verified_show);
                } else {
                    CommSharedUtil.getInstance(context).putString("verified_show", "");
                }

                SessionIdEntity data = result.data;
                AccountModel.getInstance().setName(userEnetity.getNickName());
                AccountModel.getInstance().setLoginType("2");
                AccountModel.getInstance().setRadiusPass(data.getUserInfo().getRadiusPass());
                AccountModel.getInstance().setOpenId(userEnetity.getOpenId());
                AccountModel.getInstance().setUnionid(userEnetity.getUid());
                AccountModel.getInstance().setLogin(true);
                AccountModel.getInstance().setSessionId(data.getSessionId());
                AccountModel.getInstance().setToken(data.getUserInfo().getToken());
                AccountModel.getInstance().setDay(data.getUserInfo().getUseTime());

                // The password comes from the server's user info and is passed through
                // UIUtils.decodeToString before it is stored.
                AccountModel.getInstance().setPassword(UIUtils.decodeToString(data.getUserInfo().getPassword()));
                AccountModel.getInstance().writeToCache();

                UserEntity userInfo = data.getUserInfo();
                UserModel.getInstance().setUid(userInfo.getId() + "");
                UserModel.getInstance().setUsername(userInfo.getUsername());
                UserModel.getInstance().setShowUsername(userInfo.getShowName());
                UserModel.getInstance().setPhone(userInfo.getPhone());
                UserModel.getInstance().writeToCache();

                view.onLoginSuccess();
            }

            @Override
            public void onFail(ApiException error) {
                LogUtil.e("错误信息：" + error.toString());
                try {
                    // Only an overtop error with non-empty error data has that data parsed as a
                    // JSON list of TermainalEntity, and only the list's size is logged.
                    // onLoginFailure sits inside the try, so if the parsing throws, the exception
                    // message is logged and the view is not notified.
                    if ("overtop".equals(error.getErrorCode()) && !TextUtils.isEmpty(error.getErrorData())) {
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<TermainalEntity>>() {
                        }.getType();
                        List<TermainalEntity> termainalEntityList = gson.fromJson(error.getErrorData(), listType);
                        LogUtil.e("超出终端数量:" + termainalEntityList.size());
                    }
                    view.onLoginFailure(error.getErrorMessage());
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }

            }
        }, this, false);
    }
}
