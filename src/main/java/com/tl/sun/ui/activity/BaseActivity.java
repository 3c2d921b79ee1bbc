package com.tl.sun.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.tl.sun.ActivityStack;
import com.tl.sun.manager.SessionManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Base of the old version's screens: keeps them in ActivityStack, registers those with
 * {@literal @}Subscribe methods on EventBus, and builds the JSON bodies several screens send.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(this);
        if (hasSubscriber() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    private boolean hasSubscriber() {
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    /** {"session_id": the current session}. */
    protected String buildSessionJson() {
        try {
            return new JSONObject().put("session_id", SessionManager.getInstance().getSessionId()).toString();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The body of a picture-code request: {"key": the key the code is kept under}. */
    protected String buildVerifyJson(String key) {
        try {
            return new JSONObject().put("key", key).toString();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
