/*
 * Main screen: hosts four fragment tabs and runs start-up work. onCreate builds the tabs, clears
 * the "count" preferences and the launcher badge, and shows ExpireDialog when isThreeDayExpire is
 * true and a coupon string exists. It also starts a patch check through RobustInitializer, loads
 * the session and posts app-log records. As a RobustUpdateListener it downloads a newer patch,
 * decrypts it into place and loads it through UIHelper. The @Subscribe methods reopen the expiry
 * dialog or switch to the purchase tab, and two back presses within two seconds stop the proxy and
 * end the process.
 */
package com.tl.sun.ui.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.utils.FileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.proxy.sosdk.SoProxy;
import com.tl.sun.AppContext;
import com.tl.sun.AppSettings;
import com.tl.sun.HeaderUtils;
import com.tl.sun.R;
import com.tl.sun.event.ExpireEvent;
import com.tl.sun.event.SwitchTabEvent;
import com.tl.sun.helper.UIHelper;
import com.tl.sun.manager.AppVersionManager;
import com.tl.sun.manager.SessionManager;
import com.tl.sun.manager.UserInfoManager;
import com.tl.sun.model.RobustBean;
import com.tl.sun.robust.RobustInitializer;
import com.tl.sun.robust.RobustUpdateListener;
import com.tl.sun.ui.dialog.ExpireDialog;
import com.tl.sun.ui.fragment.ComboFragment;
import com.tl.sun.ui.fragment.HelperFragment;
import com.tl.sun.ui.fragment.HomeFragment;
import com.tl.sun.ui.fragment.MeFragment;
import com.tl.sun.util.DeviceUuidFactory;
import com.tl.sun.utils.FileCipher;
import com.tl.sun.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements RobustUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private FragmentTabHost tabHost;
    private LayoutInflater inflater;
    private TextView tabLabel;
    /**
     * Assigned in onCreate before postAppLog reads it, so logs can only be posted after that
     * point.
     */
    private DeviceUuidFactory deviceInfo;

    /**
     * The icon, fragment and title arrays are index-aligned, and each title is its tab's id. Index
     * 1 is ComboFragment, the tab that SwitchTabEvent selects.
     */
    private int[] tabIcons = new int[]{R.drawable.main_tab_homes, R.drawable.main_tab_pays, R.drawable.main_tab_helpes, R.drawable.main_tab_mes};
    private final Class[] tabFragments = new Class[]{HomeFragment.class, ComboFragment.class, HelperFragment.class, MeFragment.class};
    private String[] tabTitles = new String[]{"更换IP", "购买", "帮助", "个人中心"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect,false,34)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect,false,34);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //这里是用来切换tab的.
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // Unlike LineSelectActivity, this screen finds its host under android.R.id.tabhost. setup
        // must still run before any addTab call.
        inflater = LayoutInflater.from(this);
        tabHost.setup(this, getSupportFragmentManager(), R.id.contentPanel);
        int count = tabFragments.length;
        for (int i = 0; i < count; i++) {
            TabHost.TabSpec tab = tabHost.newTabSpec(tabTitles[i])
                    .setIndicator(createTabView(i));
            tabHost.addTab(tab, tabFragments[i], null);
            tabHost.getTabWidget().setDividerDrawable(null);
        }
        // The screen always opens on the first tab, whatever was shown last time.
        tabHost.setCurrentTab(0);

        //初始化设备信息
        deviceInfo = new DeviceUuidFactory(this);

        // Every entry in the "count" preference file is wiped each time this screen is created,
        // and then the launcher badge number is removed.
        SharedPreferences sp = getSharedPreferences("count", Activity.MODE_PRIVATE);
        sp.edit().clear().apply();

        ShortcutBadger.removeCount(this);

        //判断是否过期
        if (UserInfoManager.getInstance().isThreeDayExpire()) {
            //过期
            String time = UserInfoManager.getInstance().getCoupon();
            // An empty or null coupon string suppresses the dialog even when the expiry check is
            // true.
            if (!TextUtils.isEmpty(time)) {
                //弹起提示框
                ExpireDialog expireDialog = ExpireDialog.newInstance(time);
                // The dialog is shown through a fresh transaction with an empty tag.
                expireDialog.show(getSupportFragmentManager().beginTransaction(), "");
            }
        }

        //初始化
        RobustInitializer robustInitializer = new RobustInitializer(this);
        // This activity, as a RobustUpdateListener, is passed to the check.
        robustInitializer.check(this);

        // The session is loaded before the log posts below are sent.
        SessionManager.getInstance().load(AppContext.getInstance());

        //上传日志
        if (AppSettings.getInstance().isFirstLaunch()) {
            // On first launch, type "1" is posted and then type "2", so that launch sends two
            // records while later launches send only "2".
            postAppLog("1");
        }

        postAppLog("2");
    }

    @Override
    protected void onStart() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,false,35)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect,false,35);
            return;
        }
        super.onStart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ExpireEvent event) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect,false,36)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect,false,36);
            return;
        }
        //判断是否过期
        if (event.isExpired()) {
            //弹起提示框
            ExpireDialog expireDialog = ExpireDialog.newInstance(UserInfoManager.getInstance().getCoupon());
            // Unlike the check in onCreate, this path shows the dialog without testing whether the
            // coupon string is empty.
            expireDialog.show(getSupportFragmentManager().beginTransaction(), "");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(SwitchTabEvent event) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect,false,37)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect,false,37);
            return;
        }
        // Index 1 is the purchase tab, ComboFragment.
        tabHost.setCurrentTab(1);
    }

    @Override
    protected void onStop() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,false,38)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect,false,38);
            return;
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect,false,39)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect,false,39);
            return;
        }
        super.onDestroy();
    }

    private View createTabView(final int position) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect,false,40)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect,false,40);
        }
        View view = inflater.inflate(R.layout.tab_content, null);
        ImageView icon = (ImageView) view.findViewById(R.id.tab_icon);
        tabLabel = (TextView) view.findViewById(R.id.tab_tv);
        icon.setImageResource(tabIcons[position]);
        tabLabel.setText(tabTitles[position]);
        return view;
    }

    /**
     * Starting at 0 makes the first press always count as a first tap, because the current time
     * minus 0 is far above 2000.
     */
    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,false,41)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,false,41);
        }
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only ACTION_DOWN is acted on and marked handled. Other back actions fall through
                // to super.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Example: a press at 10000 ms shows the tip and stores 10000. A press at
                    // 11500 ms gives 1500, which is not above 2000, so the app exits. A press at
                    // 12500 ms gives 2500, which shows the tip again and stores 12500.
                    if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                        ToastUtils.show("");
                        Toast.makeText(MainActivity.this, getResources().getString(R.string.tips_exit_out), Toast.LENGTH_SHORT).show();
                        lastBackPressTime = System.currentTimeMillis();
                    } else {
                        //停止代理
                        SoProxy.getInstance().stopProxy();
                        // The proxy is stopped first because System.exit ends the process straight
                        // away, without running onDestroy.
                        finish();
                        System.exit(0);
                    }
                    handled = true;
                }
                break;
        }
        if (handled) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void checkPatchUpdate(RobustBean.RetDataBean bean, String rsa) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{bean,rsa}, this, changeQuickRedirect,false,42)) {
            PatchProxy.accessDispatchVoid(new Object[]{bean,rsa}, this, changeQuickRedirect,false,42);
            return;
        }
        final int vCode = bean.getvCode();
        final String vName = bean.getvName();

        String url = bean.getUrl();

        // Only a strictly higher patch version is fetched. An equal or lower vCode returns without
        // downloading anything.
        if (vCode <= AppVersionManager.getInstance().getVersionCode()) {
            return;
        }

        // The patch is saved as files/robust/patch.jar under the app's private files directory.
        OkGo.get(url)
                .execute(new FileCallback(getFilesDir().getPath() + File.separator + "robust", "patch.jar") {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    // Decrypts robust/patch.jar into robust1/patch.jar, deletes the robust
                    // directory, copies the decrypted file back to robust/patch.jar and removes
                    // robust1. The copy only succeeds because the plain file sits in the separate
                    // robust1 directory while robust is deleted, and UIHelper.loadPatch runs last
                    // with the new version code and name.
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{file, call,response}, this, changeQuickRedirect,false,334)) {
                            PatchProxy.accessDispatchVoid(new Object[]{file, call,response}, this, changeQuickRedirect,false,334);
                            return;
                        }

                        //解密
                        FileCipher.decryptFile("REPLACE_WITH_KEY",
                                getFilesDir().getPath() + File.separator + "robust/patch.jar",
                                getFilesDir().getPath() + File.separator + "robust1/patch.jar");

                        //删除原文件
                        FileUtils.deleteDir(getFilesDir().getPath() + File.separator + "robust");

                        //把解密好的文件拷贝过去
                        FileUtils.copyFile(getFilesDir().getPath() + File.separator + "robust1/patch.jar",
                                getFilesDir().getPath() + File.separator + "robust/patch.jar");

                        //删除临时目录
                        FileUtils.deleteDir(getFilesDir().getPath() + File.separator + "robust1");

                        //加载补丁
                        UIHelper.loadPatch(true, vCode, vName);
                    }
                });
    }

    /**
     * Status messages from the patch process are ignored.
     */
    @Override
    public void onRobustStatus(String msg) {
    }

    /**
     * Posts one log record made of the device UUID and the given type. Both success and error
     * callbacks are empty, so the outcome never affects the UI.
     */
    private void postAppLog(final String logType) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{logType}, this, changeQuickRedirect,false,43)) {
            PatchProxy.accessDispatchVoid(new Object[]{logType}, this, changeQuickRedirect,false,43);
            return;
        }
        final Map<String, String> data = new HashMap<>();
        data.put("client_num", deviceInfo.getDeviceUuid().toString());
        data.put("type", logType);

        JSONObject jsonObjectData = new JSONObject(data);

        //添加请求的头
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(AppContext.getInstance()));

        // Tagged with this activity, like the requests in LineActivity.
        OkGo.post(AppContext.getInstance().getBaseUrl() + "client/app_log")
                .tag(this)
                .upJson(jsonObjectData.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                    }
                });
    }
}
