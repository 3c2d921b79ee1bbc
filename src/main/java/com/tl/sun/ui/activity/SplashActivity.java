/*
 * Runs the launch screen. It records a version upgrade, loads any stored patch jar, and downloads
 * a config page. From that page it extracts and decrypts a '|'-separated list of lines, which it
 * hands to LineManager and LineLoader. LineLoader reports back through SplashCallback:
 * onLineAvailable starts StartupChecker and fetches app info, while onLineFailed moves lineIndex
 * through the list or shows a retry/exit dialog. A LoadCompleteEvent, or a config-fetch failure on
 * a URL containing "shanghai", calls goToNextPage. After one second that method routes to the lead
 * page, the login page, an account login or an openid login. Both login paths copy the parsed
 * session and user fields into SessionManager and UserInfoManager before opening the next screen.
 */
package com.tl.sun.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.blankj.utilcode.utils.AppUtils;
import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.FileUtils;
import com.blankj.utilcode.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;
import com.tl.sun.AppContext;
import com.tl.sun.AppSettings;
import com.tl.sun.HeaderUtils;
import com.tl.sun.R;
import com.tl.sun.StartupChecker;
import com.tl.sun.event.LoadCompleteEvent;
import com.tl.sun.helper.UIHelper;
import com.tl.sun.manager.AppVersionManager;
import com.tl.sun.manager.LineManager;
import com.tl.sun.manager.SessionManager;
import com.tl.sun.manager.UserInfoManager;
import com.tl.sun.model.AppEntity;
import com.tl.sun.model.BaseModel;
import com.tl.sun.model.ExceedUserEnetity;
import com.tl.sun.model.SessionEnetity;
import com.tl.sun.model.UserEnetity;
import com.tl.sun.ui.interfaces.AccountLoginTask;
import com.tl.sun.ui.interfaces.LineLoader;
import com.tl.sun.ui.interfaces.LoginCallback;
import com.tl.sun.ui.interfaces.SplashCallback;
import com.tl.sun.utils.CryptoUtils;
import com.tl.sun.utils.StringDecoder;
import com.tl.sun.utils.ToastUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 应用程序欢迎(引导)页面
 */

public class SplashActivity extends AppCompatActivity implements SplashCallback {
    /**
     * Static patch hook read at the top of almost every method. When it is non-null and
     * PatchProxy.isSupport accepts the arguments and that method's integer id, accessDispatchVoid
     * runs in place of the method's own body. When it is null, the normal code in the else branch
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 延迟1秒
    private Handler handler = new Handler();
    /**
     * Holds the delayed navigation Runnable built by goToNextPage. Each call to goToNextPage
     * creates a new Runnable, stores it here and posts it on handler.
     */
    private Runnable nextPageTask;
    private static String sPendingUrl = null;

    /**
     * Lines decoded by parseLineList. onLineFailed compares lineIndex with this list's size, so
     * parseLineList must have set the list before LineLoader reports a failure.
     */
    private List<String> lineList;
    private StartupChecker startupChecker;
    private LineLoader lineLoader;


    /**
     * Next index handed to LineManager after a failure. With three lines: the first failure sets
     * index 1 and lineIndex becomes 2, the second sets index 2 and it becomes 3, and the third
     * failure finds 3 == size and shows the dialog.
     */
    private int lineIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 62)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 62);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_splash);
            // Registers with EventBus before any request starts, so a LoadCompleteEvent cannot
            // arrive while the activity is unsubscribed. onDestroy undoes the registration.
            EventBus.getDefault().register(this);

            startupChecker = new StartupChecker(this, false);
            lineLoader = new LineLoader(this);
            int versionCode = AppUtils.getAppVersionCode(SplashActivity.this);
            String versionName = AppUtils.getAppVersionName(SplashActivity.this);
            // An installed version code above the stored one marks an upgrade. The new values are
            // saved and resetOnUpgrade runs. The files/robust directory is deleted before the
            // patch.jar check below, so a jar left from the earlier install is not loaded after an
            // upgrade.
            if (versionCode > AppVersionManager.getInstance().getVersionCode()) {
                // versionName is passed both as the version name and as the display name.
                saveVersionInfo(versionCode, versionName, versionName);
                AppVersionManager.getInstance().resetOnUpgrade();
                if(FileUtils.isFileExists(getFilesDir().getPath()+File.separator+"robust")){
                    FileUtils.deleteDir(getFilesDir().getPath()+File.separator+"robust");
                }
            }
            // Loads the patch only when files/robust/patch.jar exists. Right after an upgrade this
            // is false, because the directory was just removed.
            if(FileUtils.isFileExists(getFilesDir().getPath()+File.separator+"robust/patch.jar")){
                Logger.d("patch.jar"+ "true");
                UIHelper.loadPatch(false, 0, "");
            }

            AppVersionManager.getInstance().prepareLaunch();
            AppVersionManager.getInstance().completeLaunch();

            ((TextView) findViewById(R.id.version_text)).setText("版本号 v" + AppContext.getInstance().getVersionName());
            // Restores the stored session before the config fetch starts. goToNextPage later reads
            // the login type, account, password and ids from SessionManager.
            SessionManager.getInstance().load(AppContext.getInstance());
            // 获取分流配置信息
            fetchSplashConfig("http://lines.example/splash/bg.gif");
        }
    }

    /**
     * 记录AppInfo
     */
    private void saveVersionInfo(int versionCode, String versionName, String versionDisplayName) {
        // Copies the three values into the AppVersionManager singleton and then calls save(). The
        // int is boxed so it can travel in the Object[] handed to PatchProxy.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(versionCode), versionName, versionDisplayName}, this, changeQuickRedirect, false, 63)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(versionCode), versionName, versionDisplayName}, this, changeQuickRedirect, false, 63);
        } else {
            AppVersionManager.getInstance().setVersionCode(versionCode);
            AppVersionManager.getInstance().setVersionName(versionName);
            AppVersionManager.getInstance().setVersionDisplayName(versionDisplayName);
            AppVersionManager.getInstance().save();
        }
    }

    @Override
    protected void onDestroy() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 64)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 64);
        } else {
            super.onDestroy();
            // Unregistering stops event delivery to a destroyed activity. cancelTag(this) cancels
            // only requests tagged with this activity, which here means the one from fetchAppInfo.
            // The config fetch has no tag and the openid login uses the tag "login", so neither is
            // cancelled here.
            EventBus.getDefault().unregister(this);
            OkGo.getInstance().cancelTag(this);
        }
    }

    private void fetchSplashConfig(final String url) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 65)) {
            PatchProxy.accessDispatchVoid(new Object[]{url}, this, changeQuickRedirect, false, 65);
        } else {
            // Appends the current time as the t parameter so every request URL is different. A
            // cached copy of the config page is therefore not reused.
            OkGo.get(url + "?t=" + String.valueOf(System.currentTimeMillis()))//
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String stringJson, Call call, Response response) {
                            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{stringJson, call, response}, this, changeQuickRedirect, false, 7)) {
                                PatchProxy.accessDispatchVoid(new Object[]{stringJson, call, response}, this, changeQuickRedirect, false, 7);
                            } else {
                                // The response body goes straight to parseLineList, which runs the
                                // line check from here.
                                parseLineList(stringJson);
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{call, response, e}, this, changeQuickRedirect, false, 6)) {
                                PatchProxy.accessDispatchVoid(new Object[]{call, response, e}, this, changeQuickRedirect, false, 6);
                            } else {
                                // With the two URLs passed in this file, neither contains
                                // "shanghai". A failed fetch therefore always requests the backup
                                // URL again, and a failure of the backup URL requests it once
                                // more, with no count or delay between attempts.
                                super.onError(call, response, e);
                                // 地址含 shanghai 时直接进入下一页, 否则改用备用地址重新请求
                                if (url.contains("shanghai")) {
                                    goToNextPage();
                                } else {
                                    fetchSplashConfig("http://lines-backup.example/splash/bg.gif");
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Cuts out the text between the first start marker and the first end marker, then drops the
     * six-character start marker. For a body of the form aa + start marker + PAYLOAD + end marker
     * + bb, only PAYLOAD remains. It is decoded, decrypted and split on '|'. If either marker is
     * absent, indexOf returns -1 and substring throws.
     */
    private void parseLineList(String stringHtml) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{stringHtml}, this, changeQuickRedirect, false, 66)) {
            PatchProxy.accessDispatchVoid(new Object[]{stringHtml}, this, changeQuickRedirect, false, 66);
        } else {
            stringHtml = stringHtml.substring(stringHtml.indexOf("5B2D3E"), stringHtml.indexOf("3C2D5D"));
            stringHtml = StringDecoder.decode(stringHtml.substring(6));
            stringHtml = CryptoUtils.decrypt(stringHtml);
            // Arrays.asList returns a fixed-size list backed by the split array. Callers can
            // replace elements but cannot add or remove them.
            lineList = Arrays.asList(stringHtml.split("\\|"));
            LineManager.setLines(lineList);
            // Resetting here means a retry from the dialog, which ends up back in this method,
            // walks the list again from index 1.
            lineIndex = 1;
            lineLoader.checkLine();
        }
    }

    /**
     * 线路可用后开始检查并获取应用信息
     */
    @Override
    public void onLineAvailable() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 67)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 67);
        } else {
            // Both calls start together and neither one navigates. Leaving the splash screen waits
            // for a LoadCompleteEvent.
            startupChecker.check();
            fetchAppInfo();
        }
    }

    /**
     * 当前线路不可用时切换下一条线路, 全部失败则弹窗提示
     */
    @Override
    public void onLineFailed() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 68)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 68);
        } else {
            // Uses != against the size, so lineIndex must never skip past lineList.size(). Each
            // failure raises it by exactly one, after checkLine has been called for the current
            // index.
            if (lineIndex != lineList.size()) {
                LineManager.setCurrentIndex(lineIndex);
                lineLoader.checkLine();
                lineIndex++;
            } else {
                // Shown once every index has been tried. "Retry" fetches the primary config URL
                // again, which re-runs parseLineList and its reset. "Exit" ends the process with
                // System.exit(0).
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("友情提示")
                        .setMessage("线路升级中,请稍后重试")
                        .setNegativeButton("重试", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{dialog, new Integer(id)}, this, changeQuickRedirect, false, 86)) {
                                    PatchProxy.accessDispatchVoid(new Object[]{dialog, new Integer(id)}, this, changeQuickRedirect, false, 86);
                                } else {
                                    fetchSplashConfig("http://lines.example/splash/bg.gif");
                                }
                            }
                        })
                        .setPositiveButton("退出",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{dialog, new Integer(id)}, this, changeQuickRedirect, false, 165)) {
                                            PatchProxy.accessDispatchVoid(new Object[]{dialog, new Integer(id)}, this, changeQuickRedirect, false, 165);
                                        } else {
                                            System.exit(0);
                                        }
                                    }
                                });
                builder.create().show();
            }
        }
    }

    /**
     * Delivered on the main thread. It only schedules navigation, which still happens one second
     * later through goToNextPage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoadCompleteEvent event) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 69)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 69);
        } else {
            goToNextPage();
        }
    }

    /**
     * Navigation runs on the main thread one second after this call. If the lead page has not been
     * shown, LeadActivity opens. Login type "0" or empty means account login: a stored account
     * triggers AccountLoginTask, and with no account LoginActivity opens. Any other login type,
     * such as the "1" saved by loginWithWeixin, logs in with the stored openId, nickName and
     * unionId.
     */
    private void goToNextPage() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 70)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 70);
        } else {
            nextPageTask = new Runnable() {
                @Override
                public void run() {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 218)) {
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 218);
                    } else {

                        // 跳转到登陆页面
                        if (AppSettings.getInstance().isLeadShown()) {

                            LogUtils.e("登陆类型:" + SessionManager.getInstance().getLoginType());

                            if (SessionManager.getInstance().getLoginType().equals("0") || EmptyUtils.isEmpty(SessionManager.getInstance().getLoginType())) {
                                if (SessionManager.getInstance().hasAccount()) {
                                    // Logs in again with the stored username and password. On
                                    // success the raw response string goes to handleLoginResponse.
                                    // On failure a toast is shown, LoginActivity opens and the
                                    // splash finishes.
                                    new AccountLoginTask(new LoginCallback() {
                                        @Override
                                        public void onLoginSuccess(String data) {
                                            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 1)) {
                                                PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false, 1);
                                            } else {
                                                handleLoginResponse(data);
                                            }
                                        }

                                        /**
                                         * 登陆出错
                                         */
                                        @Override
                                        public void onLoginFailed() {
                                            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2)) {
                                                PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 2);
                                            } else {
                                                ToastUtils.show("网络请求失败");
                                                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                                                startActivity(intent);
                                                finish();
                                            }
                                        }
                                    }, SplashActivity.this).login(SessionManager.getInstance().getUserName(), SessionManager.getInstance().getPassword());
                                } else {
                                    Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                String openId = SessionManager.getInstance().getOpenId();
                                String nickName = SessionManager.getInstance().getNickName();
                                String unionId = SessionManager.getInstance().getUnionId();
                                loginWithWeixin(openId, nickName, unionId);
                            }
                        } else {
                            // 跳转到引导页面
                            Intent intent = new Intent(SplashActivity.this, LeadActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            };
            handler.postDelayed(nextPageTask, 1000L);
        }
    }

    /**
     * Parses the JSON once as a raw BaseModel only to read ret. For ret "0" it parses again with
     * the typed BaseModel<SessionEnetity>, and for ret "1" as BaseModel<List<ExceedUserEnetity>>.
     * Any other ret shows msg and opens LoginActivity.
     */
    private void handleLoginResponse(String stringJson) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{stringJson}, this, changeQuickRedirect, false, 71)) {
            PatchProxy.accessDispatchVoid(new Object[]{stringJson}, this, changeQuickRedirect, false, 71);
        } else {
            Gson gson = new Gson();
            BaseModel baseModel = new Gson().fromJson(stringJson, BaseModel.class);
            if (baseModel.getRet().equals("0")) {
                Type sessionType = new TypeToken<BaseModel<SessionEnetity>>() {
                }.getType();
                BaseModel<SessionEnetity> sessionModel;
                try {
                    // If the typed parse throws JsonSyntaxException, the fallback parses into the
                    // raw BaseModel. getData then returns whatever Gson built for the untyped data
                    // field.
                    sessionModel = gson.fromJson(stringJson, sessionType);
                } catch (JsonSyntaxException e) {
                    sessionModel = gson.fromJson(stringJson, BaseModel.class);
                }

                SessionEnetity sessionBean = sessionModel.getData();

                // The session is written and saved through SessionManager first. The user fields
                // that follow are then copied one by one into the UserInfoManager singleton.
                SessionManager.getInstance().setSession(sessionBean.getSession());
                SessionManager.getInstance().save(AppContext.getInstance());
                UserEnetity userBean = sessionBean.getUserInfo();
                UserInfoManager.getInstance().setAvatar(userBean.getAvatar());
                UserInfoManager.getInstance().setId(userBean.getId());
                UserInfoManager.getInstance().setUsername(userBean.getUsername());
                UserInfoManager.getInstance().setShowName(userBean.getShowNmae());
                UserInfoManager.getInstance().setAwardFlag(userBean.getAward_flag());
                UserInfoManager.getInstance().setNickName(userBean.getNick_name());
                UserInfoManager.getInstance().setChange(userBean.getChange());
                UserInfoManager.getInstance().setEmail(userBean.getEmail());
                UserInfoManager.getInstance().setPhone(userBean.getPhone());
                UserInfoManager.getInstance().setMoney(Double.valueOf(userBean
                        .getMoney()));
                UserInfoManager.getInstance().setStatus(userBean.getStatus());
                UserInfoManager.getInstance().setNVipTime(userBean.getnVipTime());
                UserInfoManager.getInstance().setSVipTime(userBean.getsVipTime());
                UserInfoManager.getInstance().setLastTime(userBean.getLast_time());
                UserInfoManager.getInstance().setLastTimeType(userBean.getLast_time_type());
                UserInfoManager.getInstance().setToken(userBean.getToken());
                // Marks the user as logged in after the fields are filled. MainActivity then opens
                // and the splash finishes.
                UserInfoManager.getInstance().setLogin(true);
                UserInfoManager.getInstance().setOrigin(userBean.getOrigin());

                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            } else if (baseModel.getRet().equals("1")) {
                Type responseType = new TypeToken<BaseModel<List<ExceedUserEnetity>>>() {
                }.getType();
                BaseModel<List<ExceedUserEnetity>> user;
                try {
                    user = gson.fromJson(stringJson, responseType);
                } catch (JsonSyntaxException e) {
                    user = gson.fromJson(stringJson, BaseModel.class);
                }
                // The code "overtop" passes the returned user list to UIHelper.showTerminal with
                // the dialog tag "splsh_dialog". Unlike every other branch, this one does not
                // finish the activity, so the splash stays behind the dialog.
                if (user.getCode().equals("overtop")) {
                    List<ExceedUserEnetity> list = user.getData();
                    UIHelper.showTerminal(SplashActivity.this, list, "splsh_dialog", "");
                } else {
                    ToastUtils.show(baseModel.getMsg());
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    finish();
                }
            } else {
                ToastUtils.show(baseModel.getMsg());
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                finish();
            }

        }
    }

    /**
     * Sends openid, nickname, unionid and user_type "2" to the wx/wx_login path under the base
     * URL. The success handler follows the same ret "0"/"1"/other split as handleLoginResponse. It
     * also stores login type "1", openId, nickName, the logged-in flag and showName in
     * SessionManager, and coupon and threeDayExpire in UserInfoManager. unionId is sent but is not
     * written back here.
     */
    private void loginWithWeixin(final String openId, final String nickName, final String unionId) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{openId, nickName, unionId}, this, changeQuickRedirect, false, 72)) {
            PatchProxy.accessDispatchVoid(new Object[]{openId, nickName, unionId}, this, changeQuickRedirect, false, 72);
        } else {
            // addCommonHeaders changes the shared OkGo instance, so these headers also go with
            // requests made after this one.
            OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(this));
            PostRequest request = OkGo.post(AppContext.getInstance().getBaseUrl() + "wx/wx_login")//
                    .params("openid", openId)
                    .params("nickname", nickName)
                    .params("unionid", unionId)
                    .params("user_type", "2").tag("login");
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{s, call, response}, this, changeQuickRedirect, false, 97)) {
                        PatchProxy.accessDispatchVoid(new Object[]{s, call, response}, this, changeQuickRedirect, false, 97);
                    } else {
                        Gson gson = new Gson();

                        BaseModel baseModel = gson.fromJson(s, BaseModel.class);
                        if (baseModel.getRet().equals("0")) {
                            Type sessionType = new TypeToken<BaseModel<SessionEnetity>>() {
                            }.getType();
                            BaseModel<SessionEnetity> sessionModel;
                            try {
                                sessionModel = gson.fromJson(s, sessionType);
                            } catch (JsonSyntaxException e) {
                                sessionModel = gson.fromJson(s, BaseModel.class);
                            }

                            SessionEnetity sessionBean = sessionModel.getData();

                            SessionManager.getInstance().setSession(sessionBean.getSession());
                            UserEnetity userBean = sessionBean.getUserInfo();
                            // Saving login type "1" sends the next launch down the openid branch
                            // of goToNextPage rather than the account branch.
                            SessionManager.getInstance().setLoginType("1");
                            SessionManager.getInstance().setOpenId(openId);
                            SessionManager.getInstance().setNickName(nickName);
                            UserInfoManager.getInstance().setAwardFlag(userBean.getAward_flag());
                            UserInfoManager.getInstance().setId(userBean.getId());
                            UserInfoManager.getInstance().setUsername(userBean.getUsername());
                            UserInfoManager.getInstance().setNickName(userBean.getNick_name());
                            UserInfoManager.getInstance().setChange(userBean.getChange());
                            UserInfoManager.getInstance().setEmail(userBean.getEmail());
                            UserInfoManager.getInstance().setPhone(userBean.getPhone());
                            UserInfoManager.getInstance().setMoney(Double.valueOf(userBean
                                    .getMoney()));
                            UserInfoManager.getInstance().setLastTime(userBean.getLast_time());
                            UserInfoManager.getInstance().setLastTimeType(userBean.getLast_time_type());
                            UserInfoManager.getInstance().setStatus(userBean.getStatus());
                            UserInfoManager.getInstance().setToken(userBean.getToken());
                            // 会员时长
                            UserInfoManager.getInstance().setNVipTime(userBean.getnVipTime());
                            UserInfoManager.getInstance().setSVipTime(userBean.getsVipTime());
                            UserInfoManager.getInstance().setCoupon(userBean.getCoupoum());
                            UserInfoManager.getInstance().setLogin(true);
                            UserInfoManager.getInstance().setOrigin(userBean.getOrigin());
                            UserInfoManager.getInstance().setThreeDayExpire(userBean.getThreeDayExpire());
                            SessionManager.getInstance().setLoggedIn(true);
                            SessionManager.getInstance().setShowName(userBean.getShowNmae());
                            // SessionManager is persisted only after all its fields are set, using
                            // this activity as the context. UserInfoManager gets no save call
                            // here.
                            SessionManager.getInstance().save(SplashActivity.this);
                            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else if (baseModel.getRet().equals("1")) {
                            Type responseType = new TypeToken<BaseModel<List<ExceedUserEnetity>>>() {
                            }.getType();
                            BaseModel<List<ExceedUserEnetity>> user;
                            try {
                                user = gson.fromJson(s, responseType);
                            } catch (JsonSyntaxException e) {
                                user = gson.fromJson(s, BaseModel.class);
                            }
                            if (user.getCode().equals("overtop")) {
                                List<ExceedUserEnetity> list = user.getData();
                                // Same device-limit dialog as in handleLoginResponse, but with the
                                // tag "login_dialog" and an extra "2" argument. As there, the
                                // activity is not finished.
                                UIHelper.showTerminal(SplashActivity.this, list, "login_dialog", "2");
                            } else {
                                ToastUtils.show(baseModel.getMsg());
                                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                                finish();
                            }
                        } else {
                            ToastUtils.show(baseModel.getMsg());
                            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                            finish();
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // This callback has no PatchProxy check and always runs as written. It shows a
                    // toast and falls back to LoginActivity.
                    super.onError(call, response, e);
                    ToastUtils.show("网络请求失败");
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    finish();
                }
            });
        }
    }

    /**
     * Requests app information from the account/get_url path under the base URL. The request is
     * tagged with this activity, so onDestroy cancels it. On ret "0" the AppEntity is stored in
     * AppSettings. Any other ret, or a network error, only shows a toast and does not stop the
     * launch flow.
     */
    public void fetchAppInfo() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 73)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 73);
        } else {
            OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(this));
            PostRequest request = OkGo.post(AppContext.getInstance().getBaseUrl() + "account/get_url")//
                    .tag(this);

            request.execute(new StringCallback() {
                @Override
                public void onSuccess(String stringJson, Call call, Response response) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{stringJson, call, response}, this, changeQuickRedirect, false, 262)) {
                        PatchProxy.accessDispatchVoid(new Object[]{stringJson, call, response}, this, changeQuickRedirect, false, 262);
                    } else {
                        Gson gson = new Gson();

                        Type appBean = new TypeToken<BaseModel<AppEntity>>() {
                        }.getType();

                        BaseModel<AppEntity> baseModel;
                        try {
                            // The fallback catches any Exception, not just JsonSyntaxException as
                            // in the login parsers. A typed parse failure of either kind therefore
                            // falls back to the raw BaseModel.
                            baseModel = gson.fromJson(stringJson, appBean);
                        } catch (Exception e) {
                            baseModel = gson.fromJson(stringJson, BaseModel.class);
                        }

                        if (baseModel.getRet().equals("0")) {
                            AppEntity appBeen = baseModel.getData();
                            // Only stores the entity for later readers. Navigation is still driven
                            // by LoadCompleteEvent.
                            AppSettings.getInstance().setAppEntity(appBeen);
                        } else {
                            ToastUtils.show(baseModel.getMsg());
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{call, response, e}, this, changeQuickRedirect, false, 261)) {
                        PatchProxy.accessDispatchVoid(new Object[]{call, response, e}, this, changeQuickRedirect, false, 261);
                    } else {
                        super.onError(call, response, e);
                        ToastUtils.show("初始化信息失败");
                    }
                }
            });
        }
    }
}
