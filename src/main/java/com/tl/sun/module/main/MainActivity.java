/*
 * Hosts the app's three main pages in a swipeable pager that is kept in step with a bottom tab
 * bar, and switches the status bar font color per page. initData builds the pages and tabs, wires
 * the two-way sync between tabs and pager, and then sends requests for verification status, ads,
 * an update check, install statistics and an app log. Callbacks for the verification, ad, update
 * and coupon requests may show dialogs. The verifiedFlag field and the stored verified_status
 * preference are shared by the auth callback, the tab listener and an event handler, which re-show
 * the verification dialog when both indicate verification is required but not done. Event bus
 * subscriptions let other code switch tabs or send the user back to login.
 */
package com.tl.sun.module.main;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.BindArray;
import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.gyf.barlibrary.ImmersionBar;
import com.logger.core.LogPrinter;
import com.tl.sun.AppContext;
import com.tl.sun.R;
import com.tl.sun.api.BaseResponse;
import com.tl.sun.api.callback.ApiCallback;
import com.tl.sun.api.exception.ApiException;
import com.tl.sun.api.request.ApiRequests;
import com.tl.sun.api.service.ServiceApi;
import com.tl.sun.base.BaseAppActivity;
import com.tl.sun.holder.CountInfo;
import com.tl.sun.holder.MessageInfo;
import com.tl.sun.holder.UpdateStateInfo;
import com.tl.sun.model.AccountModel;
import com.tl.sun.model.UserModel;
import com.tl.sun.model.entity.AdSEntity;
import com.tl.sun.model.entity.TabEntity;
import com.tl.sun.model.entity.UpdateEntity;
import com.tl.sun.model.entity.VerifiedStatuEntity;
import com.tl.sun.model.entity.VipDiscountEntity;
import com.tl.sun.module.UIHelper;
import com.tl.sun.module.home.fragment.ComboFrament;
import com.tl.sun.module.home.fragment.HomeFragment;
import com.tl.sun.module.home.fragment.MeFragment;
import com.tl.sun.util.DeviceUuidFactory;
import com.tl.sun.util.MD5Util;
import com.tl.sun.util.UIUtils;
import com.tl.sun.util.core.ToastUtil;
import com.tl.sun.util.language.CommSharedUtil;
import com.tl.sun.widgets.CustomViewPager;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseAppActivity {


    @BindView(R.id.ctl_main_bottom)
    CommonTabLayout mCtlMainBottom;
    @BindView(R.id.cvp_main_top)
    CustomViewPager mCvpMainTop;

    /**
     * Tab titles; the length of this array drives the tab loop in initData, so it must not be
     * longer than the two icon arrays.
     */
    @BindArray(R.array.main_txt)
    String[] mMainTxts;
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * normalIcons and selectedIcons are indexed by tab position, in parallel with mMainTxts and
     * the fragments list.
     */
    private int[] normalIcons = {R.mipmap.main_home_default, R.mipmap.main_pay_default, R.mipmap.main_me_default};
    private int[] selectedIcons = {R.mipmap.main_home_select, R.mipmap.main_pay_select, R.mipmap.main_me_select};

    /**
     * Set to the server's constraint string in several AuthStatusCallback branches; only the value
     * "true" lets the tab and event handlers re-show the verification dialog.
     */
    String verifiedFlag = "false";
    /**
     * Zero at start, so the first back press is always more than 2000 ms after it and only shows
     * the exit toast.
     */
    private long lastBackPressTime = 0;
    private DeviceUuidFactory uuidFactory;
    /**
     * installTime and updateTime are filled from PackageInfo in initData; if the package lookup
     * fails they stay 0 and are sent as "0".
     */
    private long installTime;
    private long updateTime;

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(@Nullable Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        PushAgent.getInstance(this).onAppStart();
        // Registering on the default EventBus lets the two onMessage methods receive events;
        // onDestroy unregisters to match.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected final void initData() {
        super.initData();
        uuidFactory = new DeviceUuidFactory(this);
        // The fragments list is filled before the adapter is set, because the adapter reads this
        // list directly for its count and items.
        fragments.add(HomeFragment.newInstance());
        fragments.add(ComboFrament.newInstance());
        fragments.add(MeFragment.newInstance());
        for (int i = 0; i < mMainTxts.length; i++) {
            int pos = i;
            tabEntities.add(new TabEntity(mMainTxts[i], selectedIcons[pos], normalIcons[pos]));
        }
        mCvpMainTop.setScanScroll(true);
        mCvpMainTop.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        mCtlMainBottom.setTabData(tabEntities);
        //提前初始化以上三个页面
        mCvpMainTop.setOffscreenPageLimit(3);
        mCtlMainBottom.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public final void onTabSelect(int position) {
                mCvpMainTop.setCurrentItem(position);
                //底部TabBar点击进来和滑动进来的状态栏颜色设置
                if (position == 0) {
                    ImmersionBar.with(MainActivity.this).statusBarDarkFont(true).transparentStatusBar().init();
                    // On the home tab the verification dialog is shown again only when
                    // verifiedFlag is "true" and the stored verified_status is "false".
                    if (TextUtils.equals(verifiedFlag, "true") && TextUtils.equals(CommSharedUtil.getInstance(MainActivity.this).getString("verified_status"), "false")) {
                        UIHelper.showVerifiedDialog(MainActivity.this, verifiedFlag);
                    }
                } else {
                    ImmersionBar.with(MainActivity.this).statusBarDarkFont(false).transparentStatusBar().init();
                }
            }
        });
        // Swiping the pager updates the tab bar and status bar, but unlike a tab click it does not
        // re-check verification.
        mCvpMainTop.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public final void onPageSelected(int position) {
                mCtlMainBottom.setCurrentTab(position);
                if (position == 0) {
                    ImmersionBar.with(MainActivity.this).statusBarDarkFont(true).transparentStatusBar().init();
                } else {
                    ImmersionBar.with(MainActivity.this).statusBarDarkFont(false).transparentStatusBar().init();
                }
            }
        });
        //设置当前选中的
        mCtlMainBottom.setCurrentTab(0);
        // Verification status is posted to a base URL taken from AccountModel, while the install
        // statistics and app log requests below use relative paths.
        ApiRequests.post(AccountModel.getInstance().getGo_api_url() + "/api/user_auth/get_auth_status", new AuthStatusCallback(this), this);
        Map<String, String> getAdCodeMap = new HashMap<>();
        getAdCodeMap.put("type", "index");
        ServiceApi.getAdvertisements(getAdCodeMap, new AdsCallback(this), this);


//判断版本号是否需要弹出
        if (CommSharedUtil.getInstance(this).getInt("app_version") != AppUtils.getAppVersionCode()) {
            // The stored app_version is written before the check, so the notification prompt
            // appears at most once per installed version code, and only when notifications are
            // turned off.
            CommSharedUtil.getInstance(this).putInt("app_version", AppUtils.getAppVersionCode());
            boolean isOpenNotif = NotificationManagerCompat.from(this).areNotificationsEnabled();
            if (!isOpenNotif) {
                UIHelper.showNotifaDialog(this);
            }
        }
        Map updateMap = new HashMap<>();
        updateMap.put("type", "open");
        updateMap.put("version", AppUtils.getAppVersionCode(AppContext.getInstance().getPackageName()) + "");
        // The update check sends the current version code; its callback chooses between the update
        // dialog and the VIP coupon request.
        ServiceApi.checkUpdate(updateMap, new UpdateCheckCallback(this), this);
        try {
            PackageManager pm = this.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
            installTime = packageInfo.firstInstallTime;
            updateTime = packageInfo.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e1) {
            LogPrinter.error(e1.getMessage());
        }
        Map statistcsMap = new HashMap();
        // The device id is hashed with MD5 for the install statistics, while the app log at the
        // end sends the unhashed id.
        String deviceUuid = new DeviceUuidFactory(AppContext.getInstance()).getDeviceUuid().toString();
        statistcsMap.put("device_num", MD5Util.md5(deviceUuid));
        statistcsMap.put("install_time", installTime + "");
        statistcsMap.put("uninstall_time", "");
        statistcsMap.put("update_time", updateTime + "");
        ApiRequests.postJson("statistics/android_install", statistcsMap, new InstallStatisticsCallback(this), this, true);
        HashMap<String, String> logMap = new HashMap<>();

        logMap.put("client_num", uuidFactory.getDeviceUuid().toString());
        logMap.put("type", "2");
        ApiRequests.postJson("client/app_log", logMap, new AppLogCallback(this), this, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back press handling: a press more than 2000 ms after the last recorded press shows the
        // toast and restarts the window. A second press inside the window clears and persists the
        // cached city and line values, finishes the activity and ends the process. For example,
        // presses at t=10000 and t=11500 exit, while presses at t=10000 and t=12500 only toast
        // again. The method returns true, so a back press never reaches super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtil.showToasts(getResources().getString(R.string.tips_exit_out));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                UserModel.getInstance().setCityName("");
                UserModel.getInstance().setLineType("");
                UserModel.getInstance().setLineStatic("");
                UserModel.getInstance().writeToCache();
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Reads the activity's fragments and mMainTxts directly, so both must be filled before
     * setAdapter is called.
     */
    private final class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return mMainTxts[position];
        }

        @Override
        public final Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CountInfo message) {
        // A count of 996 runs the same verification check as selecting the home tab; any other
        // count is used as a tab index for both the tab bar and the pager.
        if (message.getCount() == 996) {
            if (TextUtils.equals(verifiedFlag, "true") && TextUtils.equals(CommSharedUtil.getInstance(MainActivity.this).getString("verified_status"), "false")) {
                UIHelper.showVerifiedDialog(MainActivity.this, verifiedFlag);
            }
        } else {
            mCtlMainBottom.setCurrentTab(message.getCount());
            mCvpMainTop.setCurrentItem(message.getCount());

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageInfo message) {
        // The message "ok" opens the login page, resets verified_status to "false" and closes this
        // screen.
        if (message.getMessage().equals("ok")) {
            UIHelper.goLoginPage(this);
            CommSharedUtil.getInstance(this).putString("verified_status", "false");
            finish();
        }

    }

    /**
     * Decides whether to show the verification dialog. It records the day the dialog was shown in
     * verified_show and records the outcome in verified_status.
     */
    private static final class AuthStatusCallback extends ApiCallback<BaseResponse<VerifiedStatuEntity>> {
        final MainActivity activity;

        AuthStatusCallback(MainActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void onSucc(BaseResponse<VerifiedStatuEntity> obj) {
            VerifiedStatuEntity verifiedStatuEntity = obj.data;
            String lastShownDate = "";
            try {
                lastShownDate = CommSharedUtil.getInstance(activity).getString("verified_show");
                // The date is formatted as yyyy-MM-dd, so comparing it as a string with
                // lastShownDate orders the two by calendar day.
                String today = UIUtils.timeStamp2Date(String.valueOf(System.currentTimeMillis()), "yyyy-MM-dd");
                // When there is no entity or no data, the user is treated as unverified. The flag
                // takes the constraint only when the entity exists; otherwise it keeps its
                // previous value.
                if (verifiedStatuEntity == null || verifiedStatuEntity.getData() == null) {
                    if (verifiedStatuEntity != null) activity.verifiedFlag = verifiedStatuEntity.getConstraint();
                    UIHelper.showVerifiedDialog(activity, activity.verifiedFlag);
                    CommSharedUtil.getInstance(activity).putString("verified_show", today);
                    CommSharedUtil.getInstance(activity).putString("verified_status", "false");
                } else if (TextUtils.equals(verifiedStatuEntity.getConstraint(), "true")) {
                    // When the constraint is "true", the dialog is shown unless either the
                    // personal or the company status is 1. The once-a-day date is not consulted in
                    // this case.
                    if ((verifiedStatuEntity.getData().getPersonal() == null || verifiedStatuEntity.getData().getPersonal().getStatus() != 1) && (verifiedStatuEntity.getData().getCompany() == null || verifiedStatuEntity.getData().getCompany().getStatus() != 1)) {
                        activity.verifiedFlag = verifiedStatuEntity.getConstraint();
                        UIHelper.showVerifiedDialog(activity, activity.verifiedFlag);
                        CommSharedUtil.getInstance(activity).putString("verified_show", today);
                        CommSharedUtil.getInstance(activity).putString("verified_status", "false");
                        return;
                    }
                    CommSharedUtil.getInstance(activity).putString("verified_status", "true");
                } else if ((ObjectUtils.isNotEmpty(lastShownDate) && lastShownDate.compareTo(today) >= 0) || ((verifiedStatuEntity.getData().getPersonal() != null && verifiedStatuEntity.getData().getPersonal().getStatus() == 1) || (verifiedStatuEntity.getData().getCompany() != null && verifiedStatuEntity.getData().getCompany().getStatus() == 1))) {
                    // When the constraint is not "true", verified_status is stored as "true" if
                    // the dialog was already shown on this day or later, or if either status is 1.
                    // A stored date equal to today compares as 0, so this optional dialog appears
                    // at most once a day.
                    CommSharedUtil.getInstance(activity).putString("verified_status", "true");
                } else {
                    // Not verified and not yet shown on this day, so the dialog is shown with the
                    // server's constraint value and the day is recorded.
                    activity.verifiedFlag = verifiedStatuEntity.getConstraint();
                    UIHelper.showVerifiedDialog(activity, activity.verifiedFlag);
                    CommSharedUtil.getInstance(activity).putString("verified_show", today);
                    CommSharedUtil.getInstance(activity).putString("verified_status", "false");
                }
            } catch (Exception e) {
                // Any exception is logged and ends the handler, leaving the stored values as they
                // were when it was thrown.
                LogPrinter.error(e.getMessage());
            }
        }

        @Override
        public final void onFail(ApiException apiException) {
        }
    }

    /**
     * Shows the active dialog for the first ad whose place is 24; if none match or the list is
     * empty, nothing is shown.
     */
    private static final class AdsCallback extends ApiCallback<BaseResponse<List<AdSEntity>>> {
        final MainActivity activity;

        AdsCallback(MainActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void onSucc(BaseResponse<List<AdSEntity>> obj) {
            List<AdSEntity> list = obj.data;
            if (ObjectUtils.isNotEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    AdSEntity adSEntity = list.get(i);
                    if (adSEntity.getPlace() == 24) {
                        UIHelper.showActiveDialog(activity, adSEntity);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Only requested when the update check returns a code other than "1". It shows the two-part
     * discount dialog when the response carries send_coupon, and the plain discount dialog
     * otherwise.
     */
    private static final class DueVipCouponCallback extends ApiCallback<BaseResponse<VipDiscountEntity>> {
        final MainActivity activity;

        DueVipCouponCallback(MainActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void onSucc(BaseResponse<VipDiscountEntity> obj) {
            if (obj.data.getSend_coupon() != null) {
                UIHelper.showVipDiscountTwoDialog(activity, obj.data);
            } else {
                UIHelper.showVipDiscountDialog(activity, obj.data);
            }
        }

        @Override
        public final void onFail(ApiException apiException) {
        }
    }

    private static final class UpdateCheckCallback extends ApiCallback<BaseResponse<UpdateEntity>> {
        final MainActivity activity;

        UpdateCheckCallback(MainActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void onSucc(BaseResponse<UpdateEntity> obj) {
            // Code "1" carries update info. The dialog shows when the stored update_code is below
            // the server version, is 0 because none was stored, or forceUpdate is "true". For
            // example, stored 5 and server "6" shows the dialog and stores 6; stored 6 and server
            // "6" without force shows nothing.
            if (obj.getCode().equals("1")) {
                int storedVersion = CommSharedUtil.getInstance(activity).getInt("update_code");
                UpdateEntity updateEntity = obj.data;
                if (storedVersion < Integer.valueOf(updateEntity.getVersion()).intValue() || storedVersion == 0 || updateEntity.getForceUpdate().equals("true")) {
                    CommSharedUtil.getInstance(activity).putInt("update_code", Integer.valueOf(updateEntity.getVersion()));
                    UIHelper.showUpdateAppDialog(activity, obj.data, true);
                }
                CommSharedUtil.getInstance(activity).putBoolean("update_show", true);
            } else {
                ApiRequests.post("ucenter/due_vip_coupon", new DueVipCouponCallback(activity), activity, true);
                CommSharedUtil.getInstance(activity).putBoolean("update_show", false);
            }
            // State "2" is posted after any successful response and state "1" on failure, so
            // subscribers learn that the check has finished; update_show records whether update
            // info was received.
            EventBus.getDefault().post(new UpdateStateInfo("2"));
        }

        @Override
        public final void onFail(ApiException apiException) {
            super.onFail(apiException);
            CommSharedUtil.getInstance(activity).putBoolean("update_show", false);
            EventBus.getDefault().post(new UpdateStateInfo("1"));
        }
    }

    /**
     * The app log and install statistics responses are ignored; neither request affects the
     * screen.
     */
    private static final class AppLogCallback extends ApiCallback {
        final MainActivity activity;

        AppLogCallback(MainActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public final void onSucc(Object obj) {
        }
    }

    private static final class InstallStatisticsCallback extends ApiCallback {
        final MainActivity activity;

        InstallStatisticsCallback(MainActivity activity) {
            super();
            this.activity = activity;
        }
        @Override
        public final void onSucc(Object obj) {
        }
    }
}
