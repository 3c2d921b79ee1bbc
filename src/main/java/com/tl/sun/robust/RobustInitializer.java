/*
 * Posts the platform and the running version code to client/patch and hands the reply to a
 * RobustUpdateListener. The listener gets the patch data and its rsa value when the server returns
 * ret "0" with data, and otherwise a status message. The result arrives on the OkGo callback,
 * after check has returned.
 */
package com.tl.sun.robust;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tl.sun.AppContext;
import com.tl.sun.HeaderUtils;
import com.tl.sun.manager.AppVersionManager;
import com.tl.sun.model.RobustBean;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Asks the server (client/patch) for the newest hot patch of the running version.
 */
public class RobustInitializer {
    private final Context context;

    public RobustInitializer(Context context) {
        this.context = context;
    }

    public void check(final RobustUpdateListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("platform", "android");
        map.put("version_code", String.valueOf(AppVersionManager.getInstance().getVersionCode()));
        // The common headers are set on the shared OkGo instance, so they also go with later
        // requests made through it.
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(context));
        // The request is tagged with the context, so it can be cancelled by that tag.
        OkGo.post(AppContext.getInstance().getBaseUrl() + "client/patch")
                .tag(context)
                .upJson(new JSONObject(map).toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        RobustBean bean = new Gson().fromJson(s, RobustBean.class);
                        // Both conditions are needed: a ret of "0" without data is reported as a
                        // status carrying the server's msg.
                        if ("0".equals(bean.getRet()) && bean.getRet_data() != null) {
                            listener.checkPatchUpdate(bean.getRet_data(), bean.getRsa());
                        } else {
                            listener.onRobustStatus(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The exception message may be null and is passed on as is.
                        listener.onRobustStatus(e.getMessage());
                    }
                });
    }
}
