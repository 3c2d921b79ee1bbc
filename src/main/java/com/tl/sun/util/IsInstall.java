package com.tl.sun.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.tl.sun.base.BaseLoadingFragment;
import com.tl.sun.holder.EnabledInfo;
import com.tl.sun.model.AccountModel;
import com.tl.sun.module.UIHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * Whether QQ or WeChat is installed, and the end of a login: the launcher hands on to the
 * automatic login, a logout ends the stored login and opens the login page.
 */
public final class IsInstall {

    private IsInstall() {
    }

    /**
     * With isLoginOut false (the launcher, once the app config is stored) EnabledInfo(false) is
     * posted, on which LauncherFragment logs in with the stored account. With true the user logs
     * out: the login and session are dropped (name and password stay for the login form) and the
     * login page replaces the activity.
     */
    public static void doLoginOut(Activity activity, boolean isLoginOut) {
        if (isLoginOut) {
            BaseLoadingFragment.hideLoading();
            AccountModel.getInstance().setLogin(false);
            AccountModel.getInstance().setLoginType("");
            AccountModel.getInstance().setSessionId("");
            AccountModel.getInstance().writeToCache();
            UIHelper.goLoginPage(activity);
        }
        EventBus.getDefault().post(new EnabledInfo(isLoginOut));
    }

    public static boolean isQQClientAvailable(Context context) {
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.tim");
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
