/*
 * Asks the server whether the app may proceed and, when the reply's ret is "0", tells the launcher
 * view to fetch the app config; any other reply leaves the view untouched.
 */
package com.tl.sun.account;

import com.a.a.e;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tl.sun.account.view.LauncherView;
import com.tl.sun.config.BaseUrlStore;
import com.tl.sun.config.RequestHeaders;

import org.json.JSONObject;

public final class VersionChecker {
    private LauncherView callback;

    public VersionChecker(LauncherView callback) {
        this.callback = callback;
    }

    public void checkVersion() {
        String url = BaseUrlStore.getApiUrl();
        // Keeps everything before the first api/, so base/api/v2 becomes base/. A URL without api/
        // makes indexOf return -1, and substring then throws.
        url = url.substring(0, url.indexOf("api/"));

        OkGo.getInstance().addCommonHeaders(RequestHeaders.getAnonymousHeaders());
        OkGo.post(url + "index.php/api/index/check")
            .execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // Malformed JSON or a missing ret key is caught here, so fetchAppConfig is
                    // skipped.
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        String returns =jsonObject.getString("ret");
                        if (returns.equals("0")) {
                            callback.fetchAppConfig();
                        }
                    } catch (Exception ex) {
                        e.a(ex.getMessage());
                    }
                }
            });
    }
}
