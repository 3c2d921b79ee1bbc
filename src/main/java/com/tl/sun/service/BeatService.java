/*
 * Sends a periodic heartbeat to the server while the service is alive. onCreate starts a daemon
 * Timer that runs HeartbeatTask one second later and then every ten minutes. Each run sets OkGo's
 * common headers from this service and posts a JSON body holding the current session id to the
 * base URL plus client/c_heartbeat. The response is ignored. onDestroy cancels the timer, and the
 * service cannot be bound.
 */
package com.tl.sun.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.tl.sun.AppContext;
import com.tl.sun.HeaderUtils;
import com.tl.sun.manager.SessionManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 心跳包
 */
public class BeatService extends Service {
    protected Timer timer;
    protected HeartbeatTask task;

    @Override
    public void onCreate() {
        super.onCreate();
        // The daemon flag keeps the timer thread from keeping the process alive by itself.
        timer = new Timer(true);
        task = new HeartbeatTask();
        // Timer.schedule with a period is fixed-delay: a late run pushes later runs back rather
        // than catching up.
        timer.schedule(task, 1000L, 10 * 60 * 1000L); //设置间隔，10分钟持续执行
    }

    protected class HeartbeatTask extends TimerTask {

        @Override
        public void run() {
            // Headers are set again before every post, so each heartbeat carries the values
            // HeaderUtils returns at that moment.
            OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(BeatService.this));
            OkGo.post(AppContext.getInstance().getBaseUrl() + "client/c_heartbeat")
                    .tag(this)
                    .upJson(buildHeartbeatBody())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {

                        }
                    });
        }
    }

    /**
     * Builds a single-key object, e.g. {"session_id":"abc"}, from whatever SessionManager holds
     * when the task runs.
     */
    public String buildHeartbeatBody() {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("session_id", SessionManager.getInstance().getSessionId());
        JSONObject stringBYMap = new JSONObject(stringMap);
        return stringBYMap.toString();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field after cancel makes a repeated onDestroy a no-op.
        if (timer != null) {
            Logger.d("",new Object[0]);
            timer.cancel();
            timer = null;
        }
    }
}
