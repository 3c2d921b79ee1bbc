/*
 * Runs the start-up version check and turns each answer into a LoadCompleteEvent. check() adds the
 * common headers to OkGo, posts this build's version code as JSON and parses the answer as
 * BaseModel<UpdateInfo>. Only a newer, enabled version leads to offerUpdate, whose dialog posts
 * the event once a button is pressed. Unreadable answers, network errors and the no-update case
 * post it at once through complete(), on EventBus.getDefault() rather than AppEventBus.
 */
package com.tl.sun;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.blankj.utilcode.utils.AppUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tl.sun.event.LoadCompleteEvent;
import com.tl.sun.helper.UIHelper;
import com.tl.sun.model.BaseModel;
import com.tl.sun.model.UpdateInfo;
import com.tl.sun.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The check the old version runs at start: asks client/check_update for the newest version; when
 * it is newer than this one and update_open is 1, offers to download it (UIHelper's download
 * service). Posts LoadCompleteEvent when done, whatever the answer, so the start goes on.
 */
public class StartupChecker {
    private final Activity activity;
    /** Tell the user when the installed version is the newest. */
    private final boolean showLatest;

    public StartupChecker(Activity activity, boolean showLatest) {
        this.activity = activity;
        this.showLatest = showLatest;
    }

    public void check() {
        // Final so the callback can compare it with the server's version code.
        final int versionCode = AppUtils.getAppVersionCode(activity);
        Map<String, String> map = new HashMap<>();
        map.put("platform", "android");
        map.put("version_code", String.valueOf(versionCode));
        // OkGo keeps common headers for later requests, so the headers added here also go out with
        // them.
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(activity));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "client/check_update")
                .tag(activity)
                .upJson(new JSONObject(map).toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        BaseModel<UpdateInfo> model;
                        try {
                            // The TypeToken subclass keeps the generic type, so data is read as
                            // UpdateInfo rather than as a plain map.
                            model = new Gson().fromJson(s, new TypeToken<BaseModel<UpdateInfo>>() {
                            }.getType());
                        } catch (JsonParseException e) {
                            model = null;
                        }
                        // Gson returns null for an empty body; like a parse error, this just lets
                        // the start go on.
                        if (model == null) {
                            complete();
                            return;
                        }
                        UpdateInfo info = model.getData();
                        // E.g. installed code 12, server 13, ret "0", update_open 1: the dialog is
                        // offered; server 12, or update_open 0, falls to the else branch. No
                        // dialog is shown on a finishing activity.
                        if ("0".equals(model.getRet()) && info != null && info.getUpdateOpen() == 1
                                && info.getVersionCode() > versionCode && !activity.isFinishing()) {
                            offerUpdate(info);
                        } else {
                            if (showLatest) {
                                ToastUtils.show("已是最新版本");
                            }
                            complete();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        complete();
                    }
                });
    }

    private void offerUpdate(final UpdateInfo info) {
        // Not cancelable, so the dialog closes only through a button, and each button posts the
        // event.
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 v" + info.getVersionName())
                .setMessage(info.getUpdateLogo())
                .setCancelable(false)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The download runs in the service, so the start goes on without waiting
                        // for it.
                        UIHelper.openDownLoadService(activity, info.getDownloadUrl(),
                                activity.getString(R.string.app_name));
                        complete();
                    }
                })
                .setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        complete();
                    }
                })
                .show();
    }

    private void complete() {
        EventBus.getDefault().post(new LoadCompleteEvent());
    }
}
