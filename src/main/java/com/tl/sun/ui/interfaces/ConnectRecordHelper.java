/*
 * Posts one connection record for a line as JSON, with the session id, the status, a message and
 * the platform "android". It then parses the reply as a BaseModel and reports to the
 * ConnectRecordCallback. A ret of "0" gives onSuccess with the line id as text. Any other ret
 * gives onFailure with the server's msg, and a transport error gives onFailure with the exception
 * message.
 */
package com.tl.sun.ui.interfaces;

import android.app.Activity;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tl.sun.AppContext;
import com.tl.sun.HeaderUtils;
import com.tl.sun.manager.SessionManager;
import com.tl.sun.model.BaseModel;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Reports what happened to a proxy connection (client/connect_record): the line, and the status
 * 1 connected, 2 disconnected, 4 timed out.
 */
public class ConnectRecordHelper {
    private final Activity activity;
    private final ConnectRecordCallback callback;

    public ConnectRecordHelper(Activity activity, ConnectRecordCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * lineId is final so that the anonymous callback can read it. It is sent and returned as
     * decimal text, so 12 becomes "12".
     */
    public void submitRecord(final int lineId, int status, String msg) {
        Map<String, String> map = new HashMap<>();
        map.put("session_id", SessionManager.getInstance().getSessionId());
        map.put("line_id", String.valueOf(lineId));
        map.put("status", String.valueOf(status));
        map.put("msg", msg);
        map.put("platform", "android");
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(activity));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "client/connect_record")
                .tag(activity)
                .upJson(new JSONObject(map).toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseModel model = new Gson().fromJson(s, BaseModel.class);
                        // Calling "0".equals rather than getRet().equals sends a missing ret
                        // (null) to the failure path instead of throwing.
                        if ("0".equals(model.getRet())) {
                            callback.onSuccess(String.valueOf(lineId));
                        } else {
                            callback.onFailure(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // An exception's message can be null, so onFailure may receive null here.
                        callback.onFailure(e.getMessage());
                    }
                });
    }
}
