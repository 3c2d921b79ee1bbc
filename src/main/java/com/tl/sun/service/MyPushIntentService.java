/*
 * Handles push messages delivered by the Umeng SDK. Each message is parsed, its click is tracked,
 * and the launcher badge is set from a counter kept in the "count" preferences. The message's
 * custom JSON is then routed by its "code" field, but only when the first field read from it
 * equals "0". Code 1 opens a URL through URLReceiver, and code 4 is routed by the payload's
 * activity name. Code 100 posts a PushEvent on EventBus without a notification. Every other code
 * opens MainActivity when logged in, or else broadcasts to PackageReceiver. Every notification
 * goes through postNotification, so only the newest one stays visible.
 */
package com.tl.sun.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tl.sun.R;
import com.tl.sun.broadcastreceiver.PackageReceiver;
import com.tl.sun.broadcastreceiver.RemindReceiver;
import com.tl.sun.broadcastreceiver.URLReceiver;
import com.tl.sun.event.PushEvent;
import com.tl.sun.manager.UserInfoManager;
import com.tl.sun.model.PushMode;
import com.tl.sun.ui.activity.BindPhoneActivity;
import com.tl.sun.ui.activity.MainActivity;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushIntentService extends UmengMessageService {
    @Override
    public void onMessage(Context context, Intent intent) {
        SharedPreferences sharedPreferences = getSharedPreferences("count", MODE_PRIVATE);
        // Defaults to 1, so the first message shows a badge of 1 and stores 2; the count only
        // grows here.
        int badger = sharedPreferences.getInt("badger", 1);
        try {
            String body = intent.getStringExtra("body");
            // A body that is not valid JSON throws here and is caught below, so neither the click
            // nor the badge is recorded.
            UMessage message = new UMessage(new JSONObject(body));
            UTrack.getInstance(getApplicationContext()).trackMsgClick(message);
            ShortcutBadger.applyCount(this, badger);
            sharedPreferences.edit().putInt("badger", badger + 1).apply();
            Logger.d(message.custom, new Object[0]);
            JSONObject jsonObject = new JSONObject(message.custom);
            // getString throws JSONException when a key is missing, so a payload without either
            // field is dropped without a notification.
            String string = jsonObject.getString("");
            String code = jsonObject.getString("code");
            Logger.d(string + "" + code ,new Object[0]);
            if (string.equals("0")) {
                // The same custom string is mapped again with Gson into PushMode so its data block
                // can fill the notification.
                PushMode pushMode = new Gson().fromJson(message.custom, PushMode.class);
                PushMode.DataBean data = pushMode.getData();
                if (code.equals("1")){
                    Intent intent1 = new Intent(this, URLReceiver.class);
                    intent1.putExtra("uri", data.getAndroidUrl());
                    // Request code 1 with FLAG_UPDATE_CURRENT replaces the extras of an earlier
                    // URL intent, so a tap opens the newest URL.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent1,PendingIntent.FLAG_UPDATE_CURRENT);
                    postNotification(pendingIntent,data,1);
                }else if (code.equals("2")){
                    if (UserInfoManager.getInstance().isLogin()){
                        Logger.d(""+code,new Object[0]);
                        notifyMainActivity(data);
                    }else {
                        Logger.d(""+code,new Object[0]);
                        notifyPackageReceiver(data);
                    }
                }else if (code.equals("3")){
                    if (UserInfoManager.getInstance().isLogin()){
                        Logger.d(""+code,new Object[0]);
                         notifyMainActivity(data);
                    }else {
                        Logger.d(""+code,new Object[0]);
                        notifyPackageReceiver(data);
                    }
                }else if (code.equals("4")){
                    notifyByActivity(code, data);
                }else if (code.equals("100")){
                    // Code 100 only informs EventBus subscribers inside the app; no notification
                    // is posted.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new PushEvent(data));
                }else {
                    // Any code not matched above, such as 5, falls back to the same login-based
                    // choice as codes 2 and 3.
                    if (UserInfoManager.getInstance().isLogin()){
                        notifyMainActivity(data);
                    }else {
                        notifyPackageReceiver(data);
                    }
                }
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * When logged in, only the activity names "bind_phone" and "three_expire" produce a
     * notification; any other name posts nothing. When logged out, the message goes to
     * PackageReceiver.
     */
    private void notifyByActivity(String string, PushMode.DataBean data) {
        if (UserInfoManager.getInstance().isLogin()){
            Logger.d(""+string,new Object[0]);
            if (data.getActivity().equals("bind_phone")){
                Logger.d(""+string,new Object[0]);
                Intent intent = new Intent(this, BindPhoneActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Each target uses its own request code (1 to 5), so the PendingIntents for
                // different targets do not overwrite each other.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                postNotification(pendingIntent,data,4);
            }else if (data.getActivity().equals("three_expire")){
                Logger.d(""+string,new Object[0]);
                Intent intent = new Intent(this, RemindReceiver.class);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 5, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                postNotification(pendingIntent,data,5);
            }
       }else {
            Logger.d(""+string,new Object[0]);
            notifyPackageReceiver(data);
       }
    }

    private void notifyMainActivity(PushMode.DataBean data) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        postNotification(pendingIntent,data,3);
    }

    private void notifyPackageReceiver(PushMode.DataBean data) {
        Intent intent = new Intent(this, PackageReceiver.class);
        // The receiver gets a fixed package name in the "package" extra, whatever the payload
        // contains.
        intent. putExtra("package","com.mengdie.proxy");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        postNotification(pendingIntent,data,2);
    }

    private void postNotification(PendingIntent pendingIntent, PushMode.DataBean data,int sid) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Clearing every notification first, then always posting with id 1, keeps at most one push
        // notification from this service on screen.
        notificationManager.cancelAll();
        Notification.Builder builder = new Notification.Builder(MyPushIntentService.this);
        // Title, text and ticker come straight from the payload's data block; auto-cancel removes
        // the notification once tapped.
        builder.setContentTitle(data.getTitle())
                .setContentText(data.getText())
                .setTicker(data.getTicker())
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.app_logo)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        notificationManager.notify(1, builder.getNotification());
    }
}
