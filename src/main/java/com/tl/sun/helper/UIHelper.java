/*
 * Static entry points that open screens, dialogs, WeChat requests and background work for the rest
 * of the app. Activity launches pack their arguments into intent extras. The dialog helpers look
 * up a DialogFragment by a fixed tag in the activity's support FragmentManager and show a new one
 * only when none is found under that tag, so repeated calls do not stack dialogs.
 * openDownLoadService starts and binds DownloadService and begins the download once the binder
 * arrives. loadPatch runs a PatchExecutor and can store the new version after a patch applies.
 * Every static method first offers the call to a patch through the shared changeQuickRedirect
 * field.
 */
package com.tl.sun.helper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchExecutor;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.RobustCallBack;
import com.orhanobut.logger.Logger;
import com.tencent.mm.sdk.modelbiz.JumpToBizProfile;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tl.sun.ActivityStack;
import com.tl.sun.AppContext;
import com.tl.sun.manager.AppVersionManager;
import com.tl.sun.manager.SessionManager;
import com.tl.sun.model.ExceedUserEnetity;
import com.tl.sun.model.PayInfo;
import com.tl.sun.module.update.DownloadCallback;
import com.tl.sun.module.update.DownloadService;
import com.tl.sun.robust.PatchFetchConfig;
import com.tl.sun.ui.activity.BindPhoneActivity;
import com.tl.sun.ui.activity.HtmlWebActivity;
import com.tl.sun.ui.activity.LoginActivity;
import com.tl.sun.ui.activity.RegistBindPhoneActivity;
import com.tl.sun.ui.activity.WebViewActivity;
import com.tl.sun.ui.dialog.AddEtDialogFragment;
import com.tl.sun.ui.dialog.AddressDialogFragment;
import com.tl.sun.ui.dialog.CollectDialogFragment;
import com.tl.sun.ui.dialog.QRDialogFragment;
import com.tl.sun.ui.dialog.TerminalDialogFragment;

import java.util.List;

/**
 * UI助手
 */
public class UIHelper {

    /**
     * Stays null until a patch is loaded. Every static method here checks it first and passes null
     * as the target object, because there is no instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Besides being a key name, this is also the fragment tag that showCollectDialog uses.
     */
    public final static String TYPE = "type";
    public final static String MODEL = "model";
    /**
     * QR, TERMINAL, SELECT_ADDRESS and ADD_ET are used as FragmentManager tags. Each must stay
     * distinct, since a dialog already attached under a tag blocks any new one with the same tag.
     */
    public final static String QR = "qr";
    public final static String TERMINAL = "teminal";
    public final static String SELECT_ADDRESS = "select_address";
    public final static String NUMBER = "number";
    public final static String LINE_ID = "line_id";
    public final static String ADD_ET = "add_et";
    public final static String LOGIN_DIALOG = "login_dialog";
    public final static String SPLASH_DIALOG = "splsh_dialog";

    public static final String PACKAGE_ID = "package_id";

    /**
     * 显示额度已满用户
     */
    public static void showTerminal(FragmentActivity activity,
                                    List<ExceedUserEnetity> addition, String model, String type) {

        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{activity, addition, model, type}, null, changeQuickRedirect, true, 1465)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity, addition, model, type}, null, changeQuickRedirect, true, 1465);
        } else {
            FragmentManager fm = activity.getSupportFragmentManager();
            // While a terminal dialog is attached, a second call does nothing, so new addition
            // data is not shown until the first dialog is gone.
            if (fm.findFragmentByTag(TERMINAL) == null) {
                TerminalDialogFragment.newInstance(addition, model, type).show(fm, TERMINAL);
            }
        }


    }

    /**
     * 唤醒微信支付
     */
    public static void doPay(Context context, PayInfo entity) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context, entity}, null, changeQuickRedirect, true, 1466)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, entity}, null, changeQuickRedirect, true, 1466);
        } else {
            Logger.d(entity.toString());
            // The SDK object is created on the application context, so it keeps no reference to
            // the context that was passed in.
            IWXAPI wxapi = WXAPIFactory.createWXAPI(context.getApplicationContext(), "YOUR_WX_APP_ID");
            PayReq request = new PayReq();
            // Every field is copied from PayInfo unchanged, with no conversion. PayInfo must
            // therefore already hold each value in the form PayReq expects, sign included.
            request.appId = entity.appId;
            request.partnerId = entity.partnerId;
            request.prepayId = entity.prepayId;
            request.nonceStr = entity.nonceStr;
            request.timeStamp = entity.timeStamp;
            request.packageValue = entity.packageValue;
            request.sign = entity.sign;
            // Sending only hands the request to WeChat; the payment result does not come back
            // through this method.
            wxapi.sendReq(request);
        }
    }

    /**
     * 打开公众号
     *
     * @param extMsg
     */
    public static void goWXPublic(String extMsg) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{extMsg}, null, changeQuickRedirect, true, 1467)) {
            PatchProxy.accessDispatchVoid(new Object[]{extMsg}, null, changeQuickRedirect, true, 1467);
        } else {
            // This uses the global AppContext rather than a caller's context, which is why the
            // method takes no Context parameter.
            IWXAPI wxapi = WXAPIFactory.createWXAPI(AppContext.getContext(), "YOUR_WX_APP_ID");
            JumpToBizProfile.Req req = new JumpToBizProfile.Req();
            req.toUserName = "example_official_account";
            req.profileType = 0;
            // extMsg is passed through as given.
            req.extMsg = extMsg;
            wxapi.sendReq(req);
        }
    }

    /**
     * 绑定手机号页
     */
    public static void bindPhonePage(Context context) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 1468)) {
            PatchProxy.accessDispatchVoid(new Object[]{context}, null, changeQuickRedirect, true, 1468);
        } else {
            Intent intent = new Intent(context, BindPhoneActivity.class);
            // No NEW_TASK flag is added, so context has to be an activity for this launch to work.
            context.startActivity(intent);
        }
    }

    /**
     * 注册绑定手机号页
     */
    public static void bindPhonePage2(Context context, String name, String showName, String pass) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context, name, showName, pass}, null, changeQuickRedirect, true, 1469)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, name, showName, pass}, null, changeQuickRedirect, true, 1469);
        } else {
            Intent intent = new Intent(context, RegistBindPhoneActivity.class);
            // Anything that reads these extras has to use the same keys: name, show_name and pass.
            intent.putExtra("name", name);
            intent.putExtra("show_name", showName);
            intent.putExtra("pass", pass);
            context.startActivity(intent);
        }
    }

    /**
     * 跳转登录
     */
    public static void goLoginPage(Activity activity) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 1470)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity}, null, changeQuickRedirect, true, 1470);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            // Order matters here. The caller is taken out of ActivityStack before the remaining
            // tracked activities are finished and the session is cleared. It finishes itself only
            // after startActivity, so LoginActivity is still launched from a live activity.
            ActivityStack.getInstance().removeActivity(activity);
            ActivityStack.getInstance().finishAllActivity();
            SessionManager.getInstance().clear();
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /**
     * 跳转到内置浏览器
     */
    public static void goWebViewIntent(Context context, String title, String url) {

        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context, title, url}, null, changeQuickRedirect, true, 1471)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, title, url}, null, changeQuickRedirect, true, 1471);
        } else {

            Intent intent = new Intent(context, WebViewActivity.class);
            // title and url go into one Bundle under those keys. Bundle.putString accepts null, so
            // a null url is stored rather than rejected.
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("url", url);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }


    }

    /**
     * 打开下载服务
     */
    public static void openDownLoadService(Context context, String downloadUrl, String title) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context, downloadUrl, title}, null, changeQuickRedirect, true, 1472)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, downloadUrl, title}, null, changeQuickRedirect, true, 1472);
        } else {

            DownloadCallback downloadCallback = new DownloadCallback() {
                @Override
                public void onProgress(int progress) {


                }


            };

            // This connection is what actually starts the download: once the service is bound, the
            // binder gets the callback and is told to start.
            ServiceConnection connection = new ServiceConnection() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{componentName, iBinder}, this, changeQuickRedirect, false, 1479)) {
                        PatchProxy.accessDispatchVoid(new Object[]{componentName, iBinder}, this, changeQuickRedirect, false, 1479);
                    } else {
                        // The cast expects DownloadService to return a DownloadBinder from
                        // binding; any other binder type would throw ClassCastException here.
                        DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) iBinder;
                        binder.setListener(downloadCallback);
                        binder.start();
                    }


                }

                @Override
                public void onServiceDisconnected(ComponentName componentName) {


                }
            };
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra("download_url", downloadUrl);
            intent.putExtra("title", title);
            // Both calls use the same intent, so download_url and title reach the service either
            // way. Starting it lets it keep running beyond the binding, and binding with
            // BIND_AUTO_CREATE delivers the binder that onServiceConnected needs to begin.
            context.startService(intent);
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }


    }

    /**
     * 跳转到网页
     */
    public static void goWeb(Context context, String url) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context, url}, null, changeQuickRedirect, true, 1473)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, url}, null, changeQuickRedirect, true, 1473);
        } else {
            // newIntent takes only the url. setClass then sets the target to HtmlWebActivity on
            // the application context, while the launch itself still goes through the caller's
            // context.
            Intent intent = HtmlWebActivity.newIntent(url);
            intent.setClass(AppContext.getContext(), HtmlWebActivity.class);
            context.startActivity(intent);
        }


    }

    /**
     * 加载补丁
     *
     * @param saveVersion 是否要保存当前版本
     * @param versionCode 版本号
     * @param versionName 版本名
     */
    public static void loadPatch(final boolean saveVersion, final int versionCode, final String versionName) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Boolean(saveVersion), new Integer(versionCode), versionName}, null, changeQuickRedirect, true, 1474)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Boolean(saveVersion), new Integer(versionCode), versionName}, null, changeQuickRedirect, true, 1474);
        } else {
            // PatchExecutor gets the application context, a PatchFetchConfig and this callback.
            // Results come back through the callback methods rather than as a return value of
            // loadPatch.
            PatchExecutor patchExecutor = new PatchExecutor(AppContext.getContext(), new PatchFetchConfig(), new RobustCallBack() {
                @Override
                public void onPatchListFetched(boolean isSuccess, boolean isNet) {


                }

                @Override
                public void onPatchFetched(boolean isSuccess, boolean isNet, Patch patch) {


                }

                public static ChangeQuickRedirect changeQuickRedirect = null;

                @Override
                public void onPatchApplied(boolean isSuccess, Patch patch) {

                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Boolean(isSuccess), patch}, this, changeQuickRedirect, false, 1480)) {
                        PatchProxy.accessDispatchVoid(new Object[]{new Boolean(isSuccess), patch}, this, changeQuickRedirect, false, 1480);
                    } else if (saveVersion) {
                        if (isSuccess) {

                            // Both setters run before save(), so the code and the name are set
                            // together before they are saved.
                            AppVersionManager.getInstance().setVersionCode(versionCode);
                            AppVersionManager.getInstance().setVersionName(versionName);
                            AppVersionManager.getInstance().save();
                        } else {
                            Logger.d("false", new Object[0]);
                        }
                    } else {
                        Logger.d("没有保存版本信息", new Object[0]);
                    }
                }

                @Override
                public void logNotify(String log, String where) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{log, where}, this, changeQuickRedirect, false, 1481)) {
                        PatchProxy.accessDispatchVoid(new Object[]{log, where}, this, changeQuickRedirect, false, 1481);
                    } else {
                        Logger.d("logNotify" + log, new Object[0]);
                    }
                }

                @Override
                public void exceptionNotify(Throwable throwable, String where) {


                }
            });
            // start() is the only call that sets the executor going; before it, nothing is
            // fetched.
            patchExecutor.start();
        }


    }

    /**
     * 显示收藏
     */
    public static void showCollectDialog(FragmentActivity activity, String type) {

        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{activity, type}, null, changeQuickRedirect, true, 1475)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity, type}, null, changeQuickRedirect, true, 1475);
        } else {
            FragmentManager fm = activity.getSupportFragmentManager();
            // Any fragment already attached under the "type" tag blocks this dialog, whatever type
            // it was shown for, so a call with a different type is ignored until that fragment is
            // gone.
            if (fm.findFragmentByTag(TYPE) == null) {
                CollectDialogFragment.newInstance(type).show(fm, TYPE);
            }
        }


    }

    /**
     * 显示添加ET的 dialog
     */
    public static void showAddEtDialog(FragmentActivity activity, String number, String lineId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{activity, number, lineId}, null, changeQuickRedirect, true, 1476)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity, number, lineId}, null, changeQuickRedirect, true, 1476);
        } else {
            FragmentManager fm = activity.getSupportFragmentManager();
            // While an ADD_ET dialog is attached, a call with a different number or lineId is
            // ignored rather than replacing it.
            if (fm.findFragmentByTag(ADD_ET) == null) {
                AddEtDialogFragment.newInstance(number, lineId).show(fm, ADD_ET);
            }
        }
    }


    /**
     * 显示选择地址的
     */
    public static void showAddressDialog(FragmentActivity activity, String province, String city) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{activity, province, city}, null, changeQuickRedirect, true, 1477)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity, province, city}, null, changeQuickRedirect, true, 1477);
        } else {

            FragmentManager fm = activity.getSupportFragmentManager();
            // This is the same single-instance guard under SELECT_ADDRESS; province and city are
            // handed to newInstance exactly as given.
            if (fm.findFragmentByTag(SELECT_ADDRESS) == null) {
                AddressDialogFragment.newInstance(province, city).show(fm, SELECT_ADDRESS);
            }
        }


    }

    /**
     * 显示二维码
     */
    public static void showQR(FragmentActivity fragmentActivity) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{fragmentActivity}, null, changeQuickRedirect, true, 1478)) {
            PatchProxy.accessDispatchVoid(new Object[]{fragmentActivity}, null, changeQuickRedirect, true, 1478);
        } else {

            FragmentManager fm = fragmentActivity.getSupportFragmentManager();
            if (fm.findFragmentByTag(QR) == null) {
                // newInstance takes no arguments, so each QR dialog is built the same way; the tag
                // check stops a second one from being added while one is attached.
                QRDialogFragment.newInstance().show(fm, QR);
            }
        }


    }
}
