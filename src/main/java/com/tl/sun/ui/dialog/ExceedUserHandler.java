/*
 * Does all its work in the constructor. It picks the terminal at index, posts that terminal's
 * session id and username to client/clear_session, and reacts to the reply on the OkGo callback. A
 * successful sign-out from a splash dialog or with closeType "1" moves on to LoginActivity and
 * finishes the activity. In every other case the user stays on the current screen after the toast.
 */
package com.tl.sun.ui.dialog;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tl.sun.AppContext;
import com.tl.sun.HeaderUtils;
import com.tl.sun.model.BaseModel;
import com.tl.sun.model.ExceedUserEnetity;
import com.tl.sun.ui.activity.LoginActivity;
import com.tl.sun.utils.ToastUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Frees a terminal when a login found the account full: signs out the terminal at the given index
 * (client/clear_session), so the user can log in again. A splash login (or closeType "1") then
 * goes on to the login screen.
 */
public class ExceedUserHandler {

    public ExceedUserHandler(final FragmentActivity activity, final String dialogType,
                             List<ExceedUserEnetity> users, int index, final String closeType) {
        // A null list or an index outside it returns without a request or any message.
        if (users == null || index < 0 || index >= users.size()) {
            return;
        }
        ExceedUserEnetity user = users.get(index);
        Map<String, String> map = new HashMap<>();
        map.put("session_id", user.getSession_id());
        map.put("username", user.getUsername());
        // The result of getHeaders is added to the shared OkGo instance, so these headers also go
        // with later requests made through it.
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getHeaders(activity));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "client/clear_session")
                .tag(activity)
                .upJson(new JSONObject(map).toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseModel model = new Gson().fromJson(s, BaseModel.class);
                        // Any ret other than "0" shows the server's msg and stops before the login
                        // step.
                        if (!"0".equals(model.getRet())) {
                            ToastUtils.show(model.getMsg());
                            return;
                        }
                        ToastUtils.show("已下线一个终端,请重新登录");
                        // Either condition is enough; for example, dialogType "splsh_dialog" with
                        // closeType "0" still goes to the login screen.
                        if ("splsh_dialog".equals(dialogType) || "1".equals(closeType)) {
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                            activity.finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed request only shows a toast; the activity stays open and nothing
                        // is retried.
                        ToastUtils.show("网络请求失败");
                    }
                });
    }
}
