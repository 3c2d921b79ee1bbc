/*
 * Drives the home screen of a proxy client: it picks a line (a saved one, a random one from a
 * province list, or one fetched from the server), starts IvanVpn against it, and mirrors the proxy
 * state in the connect button, status text and IP label. Proxy state changes arrive through the
 * IvanListener set in initView and reach handleDisconnect or onProxyConnected through
 * handler-posted runnables. handleDisconnect then retries, switches line or shows a notice,
 * steered by shared flags such as manualStop, connecting, resetPending, randomLine and
 * showOutLineDialog. An optional timed-reconnect mode binds TimeService and reacts to its
 * countdown broadcasts, a timer rechecks account and network every five minutes, and EventBus
 * events from other screens change the selected line and settings.
 */
package com.tl.sun.module.home.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.common.log.ErrorLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.proxy.ivan.AppProxyManager;
import com.proxy.ivan.IvanError;
import com.proxy.ivan.IvanListener;
import com.proxy.ivan.IvanVpn;
import com.tl.sun.R;
import com.tl.sun.api.BaseResponse;
import com.tl.sun.api.callback.ApiCallback;
import com.tl.sun.api.exception.ApiException;
import com.tl.sun.api.request.ApiRequests;
import com.tl.sun.api.service.AccountCheckApi;
import com.tl.sun.api.service.ServiceApi;
import com.tl.sun.base.BaseLoadingFragment;
import com.tl.sun.holder.CheckedFlag;
import com.tl.sun.holder.CountInfo;
import com.tl.sun.holder.DescriptionInfo;
import com.tl.sun.holder.IndexInfo;
import com.tl.sun.holder.MessageInfo;
import com.tl.sun.holder.PageInfo;
import com.tl.sun.holder.TokenInfo;
import com.tl.sun.holder.VisibleFlag;
import com.tl.sun.model.AccountModel;
import com.tl.sun.model.UserModel;
import com.tl.sun.model.entity.AboutEntity;
import com.tl.sun.model.entity.AdSEntity;
import com.tl.sun.model.entity.LineEntity;
import com.tl.sun.model.entity.ProvinceEnetity;
import com.tl.sun.model.entity.UserTime;
import com.tl.sun.model.entity.WebEntity;
import com.tl.sun.module.UIHelper;
import com.tl.sun.service.TimeService;
import com.tl.sun.util.IsInstall;
import com.tl.sun.util.LogUtil;
import com.tl.sun.util.MDUtil;
import com.tl.sun.broadcastreceiver.NetReceiver;
import com.tl.sun.util.UIUtils;
import com.tl.sun.util.UpdateLineNewsUtil;
import com.tl.sun.util.core.ImageLoader;
import com.tl.sun.util.core.ToastUtil;
import com.tl.sun.util.language.CommSharedUtil;
import com.tl.sun.widget.WaveView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseLoadingFragment {

    @BindView(R.id.iv_home_ad)
    ImageView mIvHomeAd;
    @BindView(R.id.rl_home_ad)
    RelativeLayout mRlHomeAd;
    @BindView(R.id.iv_home_close)
    ImageView mIvHomeClose;
    @BindView(R.id.rl_me_tip)
    RelativeLayout mRlMeTip;
    @BindView(R.id.tv_top_hint)
    TextView mTtvTopHint;
    @BindView(R.id.rl_home_title)
    RelativeLayout mRlHomeTitle;

    @BindView(R.id.iv_home_top_bg)
    ImageView mIvHomeTopBg;
    @BindView(R.id.iv_home_btn)
    ImageView mIvHomeBtn;
    @BindView(R.id.tv_countdown)
    TextView mTvCountdown;
    @BindView(R.id.ll_home_braek)
    LinearLayout mLlHomeBraek;
    @BindView(R.id.tv_home_braek)
    TextView mTvHomeBraek;
    @BindView(R.id.iv_home_btn_bg)
    ImageView mIvHomeBtnBg;
    @BindView(R.id.tv_home_status)
    TextView mTvHomeStatus;
    @BindView(R.id.wv_home_corrugated)
    WaveView mWvHomeCorrugated;
    @BindView(R.id.rl_home_connection)
    RelativeLayout mRlHomeConnection;
    @BindView(R.id.tv_home_vip)
    TextView mTvHomeVip;
    @BindView(R.id.tv_home_time)
    TextView mTvHomeTime;
    @BindView(R.id.tv_home_line_name)
    TextView mTvHomeLineName;
    @BindView(R.id.tv_home_ip_area)
    TextView mTvHomeIpArea;
    @BindView(R.id.tv_home_reset)
    TextView mTvHomeReset;

    private Animation btnAnimation;
    private Animation bgAnimation;

    /**
     * Candidate lines for province mixed mode; when useProvinceLines and randomLine are both set,
     * each reconnect draws a random entry from this list instead of asking the server.
     */
    private List<LineEntity> provinceLines;
    /**
     * The line being connected or last connected; retries, timed reconnects, the IP label and the
     * usage reports all read it, so it must be set before connectLine's callers rely on it.
     */
    private LineEntity currentLine;

    List<AdSEntity> adList;
    private UserTime userTime;
    /**
     * Sent as is_static when asking the server for a random line; set by the VisibleFlag event and
     * cleared when a province line is chosen.
     */
    private boolean isStatic = false;
    AboutEntity aboutInfo;
    private Gson gson = new Gson();
    /**
     * Together with randomLine, makes reconnects pick from provinceLines, and makes the reset
     * button stop the proxy so the disconnect path can pick a new province line.
     */
    private boolean useProvinceLines = false;
    /**
     * Copied from the chosen line's static flag; when true, the IP label shows the line's
     * configured IP and the private-IP recheck loop is skipped.
     */
    private boolean staticLine = false;
    /**
     * Set by the reset button in province mode so the disconnect that follows reconnects through
     * handleServerStatus instead of being treated as a failure.
     */
    private boolean resetPending = false;
    /**
     * True means a reconnect chooses a new line (from provinceLines or the server); false means
     * the same currentLine is reused.
     */
    private boolean randomLine = true;
    private boolean connectPending = false;
    private boolean retryPending = true;
    private boolean connected = false;
    private boolean logPending = false;
    /**
     * Marks the next disconnect as intended, so handleDisconnect only resets the UI;
     * setConnectState clears it on every call, and handleServerStatus uses it to choose a 10 ms
     * rather than 3 s reconnect delay.
     */
    private boolean manualStop = false;
    private boolean linkLost = false;
    /**
     * Counts automatic same-line reconnects in out-line mode 3; compared against the user's
     * reconnect limit in handleDisconnect and reset to 0 on each successful connect or connect
     * press.
     */
    private int reconnectCount = 0;
    /**
     * Seconds since the epoch of the last successful connect; set to 0 when a new connect starts
     * and passed on with the line news.
     */
    private long connectTime;
    private Timer countdownTimer;
    /**
     * False for three minutes after the connect button is pressed; while false, a dead line
     * produces a short toast and a stop instead of the no-network dialog.
     */
    private boolean timeoutExpired = true;
    /**
     * Same-line retries used in timed-reconnect mode; handleConnectFailure allows three before
     * escalating.
     */
    private int retryCount = 0;
    /**
     * Static, so every instance shares it; it lets the no-network toast or dialog appear once per
     * connect press, which sets it back to true.
     */
    private static boolean showOutLineDialog = true;
    /**
     * Number of switches to a random line after the same-line retries are used up; limited to two
     * per connect press.
     */
    private int errorReconnectCount = 0;
    private long countdownCount = 1;
    /**
     * Static count of consecutive failed reachability probes in checkNetwork; reaching three
     * resets it and triggers the no-network handling.
     */
    private static int failCount;

    /**
     * Created without a Looper argument, so it posts to the thread that builds the fragment; all
     * delayed runnables below are queued here and cancelled by removeCallbacks.
     */
    Handler handler = new Handler();

    /**
     * 定时任务
     */
    private PowerManager.WakeLock wakeLock;
    /**
     * Registered in onCreate only on Android N and above, and unregistered under the same
     * condition in onDestroy.
     */
    private NetReceiver networkReceiver;

    /**
     * Daemon timer running IpCheckTask; cancelled in onDestroy.
     */
    protected Timer refreshTimer;
    protected IpCheckTask refreshTask;

    /**
     * True once the dns/get_isp request succeeds; onProxyConnected only sends the transfer log
     * while it is true.
     */
    boolean ispAvailable;
    /**
     * The IP shown as the proxy exit; checkProxyRunnable compares it with the proxy's reported IP
     * to detect that a switch took effect.
     */
    private String currentIp;
    /**
     * How many times the private-IP recheck has rerun; reset to 0 whenever a check is accepted.
     */
    private int checkCount;

    /**
     * Returns a fragment with an empty arguments bundle; no arguments are read.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registers for EventBus first so events sent during start-up reach this fragment. If timed
     * reconnect was already on, it starts the service binding here rather than waiting for a
     * CheckedFlag event.
     */
    @SuppressLint("InvalidWakeLockTag")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        //初始化沉浸式
        ImmersionBar.with(getActivity()).statusBarDarkFont(true).init();

        if (AppProxyManager.isLollipopOrAbove) {
            AppProxyManager appProxyManager = new AppProxyManager(getContext());
        }

        if (UserModel.getInstance().isReconnect()) {
            setCountdownEnabled(true);
        }

        // Seeds the line-news helper with this device's IPv4 address before any line is used.
        UpdateLineNewsUtil.init(getContext(), MDUtil.getIPAddress(true));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IvanVpn.getInstance().setStatus(UserModel.getInstance().getIsOutLine() == 1);
            //注册监听广播
            IntentFilter demoNetwork = new IntentFilter();
            // Apps that target Android N and above no longer receive this broadcast through
            // manifest receivers, so it is registered at runtime and only on those versions.
            demoNetwork.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            networkReceiver = new NetReceiver();
            getActivity().registerReceiver(networkReceiver, demoNetwork);
        }


    }

    /**
     * Tears down the timer, wake lock, receivers, EventBus registration, running proxy and bound
     * service. Everything sits in one try, so the first step that throws skips all later steps and
     * only the message is logged.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }
            if (wakeLock != null) {
                wakeLock.release();
                wakeLock = null;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && networkReceiver != null) {
                //注销监听广播
                getActivity().unregisterReceiver(networkReceiver);
                networkReceiver = null;
            }
            UpdateLineNewsUtil.setCloseTime();
            EventBus.getDefault().unregister(this);
            // Status is cleared before stopping, the same order used by every stop path in this
            // class.
            if (IvanVpn.getInstance().isRunning()) {
                IvanVpn.getInstance().setStatus(false);
                stopProxy();
            }

            // timeService is only non-null after serviceConnection has connected, so this also
            // tells whether the service is bound.
            if (timeService != null) {
                timeService.stopCountdown();
                getActivity().unbindService(serviceConnection);
            }
            if (countDownReceiver != null) {
                getActivity().unregisterReceiver(countDownReceiver);
            }
        } catch (Exception e) {
            ErrorLog.log(e.getMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Each time the fragment becomes visible it refreshes the membership time, re-queries ISP
     * availability (only while the proxy is off), reloads the package exclusion list and rechecks
     * the login.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadUserTime();
            //获取isp
            if (!IvanVpn.getInstance().isRunning()) {
                ApiRequests.post("dns/get_isp", new ApiCallback() {
                    @Override
                    public void onFail(ApiException e) {
                        ispAvailable = false;
                    }

                    @Override
                    public void onSucc(Object data) {
                        ispAvailable = true;
                    }
                }, this, true);
            }
            /**
             * 白名单---》排除app
             */
            ApiRequests.post("shield/exclude_shield", new ApiCallback() {
                @Override
                public void onFail(ApiException e) {
                    // On failure no package is excluded from the proxy.
                    IvanVpn.getInstance().setDisAllowedPackages("");
                }

                @Override
                public void onSucc(Object data) {
                    // The response body is ignored; success alone switches on a fixed list of four
                    // package names that bypass the proxy.
                    IvanVpn.getInstance().setDisAllowedPackages("com.tencent.mm,com.tencent.mobileqq,com.eg.android.AlipayGphone,com.ss.android.ugc.aweme");

                }
            }, this, true);

            checkLoginStatus();
        }
    }

    /**
     * Builds the screen state: title inset, ads, initial line choice, support contact, proxy
     * listener, wave animation, the five-minute check timer and a one-time phone-binding prompt.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        //标题栏适配
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = -1;
        if (resourceId > 0)
            height = getResources().getDimensionPixelSize(resourceId);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlHomeTitle.getLayoutParams();
        layoutParams.setMargins(0, height, 0, 0);
        mRlHomeTitle.setLayoutParams(layoutParams);

        //请求首页广告
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", "index");
        ServiceApi.getAdvertisements(paramsMap, new ApiCallback<BaseResponse<List<AdSEntity>>>() {
            @Override
            public void onSucc(BaseResponse<List<AdSEntity>> data) {
                adList = data.data;
                // Only ads with place 1 are drawn, each into the same ImageView, so with several
                // matches the last one in the list is shown.
                if (ObjectUtils.isNotEmpty(adList)) {
                    for (int i = 0; i < adList.size(); i++) {
                        if (adList.get(i).getPlace() == 1) {
                            ImageLoader.displayByUrl(getActivity(), adList.get(i).getImgUrl(), mIvHomeAd);
                        }
                    }
                }

            }
        }, this);

        // Line choice order: a saved line wins; without one, province mode picks a random city
        // line; otherwise randomLine stays true and the server will supply a line on connect.
        currentLine = UserModel.getInstance().getmLine();//获取到选中的线路

        if (ObjectUtils.isNotEmpty(currentLine)) {
            randomLine = false;
            mTvHomeLineName.setText(currentLine.getName());//设置线路名字
            // A saved line whose name contains this marker is a nationwide mixed line, so it is
            // handled as random even though it was saved.
            if (currentLine.getName().contains("全国混拨")) {
                randomLine = true;
                useProvinceLines = true;
            }
        } else {
            if (UserModel.getInstance().isProvince()) {
                provinceLines = UserModel.getInstance().getmCity();
                String provincePackage = UserModel.getInstance().getProvince();

                if (ObjectUtils.isNotEmpty(provinceLines)) {
                    useProvinceLines = true;
                    // Uniform pick, e.g. with 5 city lines nextInt(5) gives an index 0–4; the
                    // label shows the province package name plus the mixed-line suffix rather than
                    // the city name.
                    SecureRandom secureRandom = new SecureRandom();
                    int index = secureRandom.nextInt(provinceLines.size());
                    currentLine = provinceLines.get(index);//切换省份的随机线路
                    mTvHomeLineName.setText(provincePackage + getString(R.string.hunbo));
                }
            }
        }

        //获取客服qq
        ServiceApi.getServiceInfo(new ApiCallback<BaseResponse<AboutEntity>>() {
            @Override
            public void onSucc(BaseResponse<AboutEntity> data) {
                aboutInfo = data.data;
                // Stores the support contact number in the cached user model for other screens.
                UserModel.getInstance().setQq(aboutInfo.getQq());
                UserModel.getInstance().writeToCache();
            }
        }, this);

        //初始化proxy监听
        IvanVpn.getInstance().setProxyListener(new IvanListener() {
            @Override
            public void proxyState(int state, IvanError error) {
                switch (state) {
                    case 0:
                        Log.e(HomeFragment.this.getTag(), "已断开");
                        // The connect watchdog is cancelled, pending home_url requests are
                        // dropped, and the disconnect handling is debounced: removing before
                        // posting keeps a single onDisconnectRunnable queued 500 ms out.
                        handler.removeCallbacks(stopProxyRunnable);
                        UpdateLineNewsUtil.setCloseTime();
                        OkGo.getInstance().cancelTag("home_url");
                        connecting = false;
                        handler.removeCallbacks(onDisconnectRunnable);
                        handler.postDelayed(onDisconnectRunnable, 500);
                        break;
                    case 1:
                        Log.e(HomeFragment.this.getTag(), "连接中。。。");
                        // Shows the connecting state and arms a 4 s watchdog that stops the proxy
                        // unless a later state cancels it first.
                        setConnectState(2);

                        handler.postDelayed(stopProxyRunnable, 4000);
                        break;
                    case 2:
                        Log.e(HomeFragment.this.getTag(), "已连接");
                        handler.removeCallbacks(stopProxyRunnable);
                        // Cancelling the watchdog first prevents a stop 4 s after a successful
                        // connect.
                        onProxyConnected();
                        break;
                    case 3:
                        Log.e(HomeFragment.this.getTag(), "断开中");
                        // Only the watchdog is cancelled here; the follow-up work waits for the
                        // disconnected state.
                        handler.removeCallbacks(stopProxyRunnable);
                        break;
                    case 4:
                        Log.e(HomeFragment.this.getTag(), "超时");
                        // A timeout takes the same path as a disconnect, so it also ends in
                        // handleDisconnect after 500 ms.
                        handler.removeCallbacks(stopProxyRunnable); // timed out
                        connecting = false;
                        UpdateLineNewsUtil.setCloseTime();
                        OkGo.getInstance().cancelTag("home_url");
                        handler.removeCallbacks(onDisconnectRunnable);
                        handler.postDelayed(onDisconnectRunnable, 500);
                        break;
                }
            }
        });
        UpdateLineNewsUtil.checkNews();

        // The wave grows from radius 0 to 240 over 2000 ms; setConnectState later only changes its
        // colour.
        mWvHomeCorrugated.setColor(ContextCompat.getColor(getContext(), R.color.color_168aa6c9));
        mWvHomeCorrugated.setDuration(2000);
        mWvHomeCorrugated.setInitialRadius(0);
        mWvHomeCorrugated.setMaxRadius(240);
        mWvHomeCorrugated.setSpeed(2000);
        mWvHomeCorrugated.start();

        // The two views get separate Animation instances loaded from the same scale resource.
        bgAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.home_btn_scale);
        btnAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.home_btn_scale);

        // 每5分钟检测账号和网络
        refreshTimer = new Timer(true);
        refreshTask = new IpCheckTask();
        refreshTimer.schedule(refreshTask, 1000, 300000);

        // Login types "2" or "0" get the bind-phone dialog once per install: the wx_bind
        // preference is set to 1 before the dialog shows, so later views skip it.
        if ((TextUtils.equals(AccountModel.getInstance().getLoginType(), "2")
                || TextUtils.equals(AccountModel.getInstance().getLoginType(), "0"))
                && CommSharedUtil.getInstance(getContext()).getInt("wx_bind") == 0) {
            CommSharedUtil.getInstance(getContext()).putInt("wx_bind", 1);
            UIHelper.showBindPhoneDialog(getActivity());
        }
    }

    /**
     * Turns timed reconnect on or off. Enabling takes a partial wake lock with no timeout (only if
     * none is held), binds TimeService and registers the countdown receiver; disabling releases,
     * stops, unbinds and unregisters. Does nothing while detached from an activity.
     */
    @SuppressLint({"InvalidWakeLockTag", "WakelockTimeout"})
    private void setCountdownEnabled(boolean isEnabled) {
        if (getActivity() == null) return;
        if (isEnabled) {
            LogUtils.e("定时切换设置");
            PowerManager pm = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
            if (pm != null && wakeLock == null) {
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "myservice");
                wakeLock.acquire();
            }
            Intent service = new Intent(getActivity(), TimeService.class);
            //绑定服务，第一个参数是启动该服务的Intent对象，第二个参数是个ServiceConnection对象,
            // 第三个参数表示如果该绑定服务不存在则进行创建
            getActivity().bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);
            // Unregisters any earlier receiver so enabling twice does not leave two receivers
            // delivering every tick.
            if (countDownReceiver != null) {
                getActivity().unregisterReceiver(countDownReceiver);
            }
            countDownReceiver = new CountDownReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(actionInner);
            intentFilter.addAction(actionEnd);
            getActivity().registerReceiver(countDownReceiver, intentFilter);
        } else {
            if (wakeLock != null) {
                wakeLock.release();
                wakeLock = null;
            }
            if (timeService != null) {
                timeService.stopCountdown();
            }
            getActivity().unbindService(serviceConnection);
            timeService = null;
            if (countDownReceiver != null) {
                getActivity().unregisterReceiver(countDownReceiver);
                countDownReceiver = null;
            }
        }
    }

    private CountDownReceiver countDownReceiver;

    /**
     * Broadcast actions for a countdown tick and for its end; both must match what TimeService
     * sends.
     */
    private String actionInner = "com.sesame.proxy.action.inner";
    private String actionEnd = "com.sesame.proxy.action.end";
    /**
     * Seconds between timed reconnects; 20 until onProxyConnected replaces it with the user's
     * setting.
     */
    private int reconnectTime = 20;

    /**
     * Handles countdown broadcasts from TimeService. A tick shows the seconds left and marks the
     * fragment as connecting; the end either stops the proxy (random mode), leaving the next step
     * to the disconnect handling, or reconnects currentLine after 500 ms.
     */
    public class CountDownReceiver extends BroadcastReceiver {
        final HomeFragment fragment = HomeFragment.this;
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (actionInner.equals(action)) {
                // -1 when the extra is missing.
                int time = intent.getIntExtra("countdown_time", -1);
                // Setting connecting here makes a button press during the countdown act as cancel
                // rather than a new connect.
                connecting = true;
                if (mTvCountdown != null) {
                    mTvCountdown.setVisibility(View.VISIBLE);

                    mTvCountdown.setText(Html.fromHtml("将于<font color='#dd3e3f'>" + time + "</font>秒后重新连接"));
                }
            } else if (actionEnd.equals(action)) {
                Log.e("shijianshijian", "倒计时结束     " + countdownCount);
                countdownCount++;
                // Clearing resetPending keeps the disconnect from being routed through the reset
                // path.
                resetPending = false;
                retryPending = false;
                connecting = true;
                setConnectState(2);
                clearCountdown();
                mTvHomeIpArea.setText("");

                //定时切换按钮状态
                if (randomLine) {
                    UpdateLineNewsUtil.setCloseTime();
                    IvanVpn.getInstance().setStatus(false);
                    stopProxy();
                } else {
                    UpdateLineNewsUtil.setCloseTime();
                    UpdateLineNewsUtil.lineUse(null, currentLine);
                    startButtonAnimation();
                    handler.postDelayed(() -> connectLine(currentLine), 500);
                }
            }
        }
    }

    //本地服务
    private TimeService timeService;
    /**
     * Once bound, stores the service and calls onStartCommand directly with an empty intent; the
     * countdown itself starts later, in onProxyConnected.
     */
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i("activity---->", "已断开Service");
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i("activity---->", "已绑定到Service");
            TimeService.TimeBinder binder = (TimeService.TimeBinder) service;
            timeService = binder.getService();

            Intent intent = new Intent();
            timeService.onStartCommand(intent, 0, 0);
        }
    };

    /**
     * Runs 1 s after a proxy switch. A new, public exit IP means success. Otherwise it reruns up
     * to three times, skipping reruns for static lines, then accepts the result anyway. Example:
     * checkCount goes 1 and 2 with reschedules, and on 3 it resets to 0 and calls
     * onProxyConnected.
     */
    private Runnable checkProxyRunnable = () -> {
        // check whether request goes out through proxy server, if not, do it by force
        if (IvanVpn.getInstance().isRunning()) {
            if (!TextUtils.equals(currentIp, IvanVpn.getInstance().getProxyedIP())
                    && (currentIp == null || !isPrivateIp(currentIp))) {
                onProxyConnected();
            } else {
                checkCount++;
                if (checkCount < 3 && !staticLine) {
                    scheduleProxyCheck();
                    return;
                }
                checkCount = 0;
                onProxyConnected();
                if (staticLine) {
                    mTvHomeIpArea.setText("当前IP：" + currentLine.getIp() + "        参考归属地：" + currentLine.getProvince() + " "
                            + currentLine.getCity());
                }
            }
        }
    };

    /**
     * 检测网络
     */
    public final void checkNetwork() {
        new Thread(() -> {
            URL url = null;
            try {
                url = new URL("https://www.baidu.com");
                URLConnection connection = url.openConnection();
                connection.setConnectTimeout(500);
                InputStream is = connection.getInputStream();
                // Reaching this line means the connection opened, so the failure streak ends.
                failCount = 0;
                LogUtil.e("有网");
                is.close();
                return;
            } catch (MalformedURLException e) {
                ErrorLog.log(e.getMessage());
            } catch (IOException e1) {
                ErrorLog.log(e1.getMessage());
            }
            LogUtil.e("没有网");
            failCount++;
            if (failCount == 3) {
                failCount = 0;
                if (!UserModel.getInstance().isReconnect() && showOutLineDialog) {
                    showOutLineDialog = false;
                    // Within the three-minute window after a connect press, a quick toast and stop
                    // replace the dialog.
                    if (!timeoutExpired) {
                        IvanVpn.getInstance().setStatus(false);
                        stopProxy();
                        ToastUtil.showToasts("该线路无网络，请更换线路");
                    } else {
                        UIHelper.showOutLoneDialog(getActivity(), UserModel.getInstance().getIsOutLine() == 1 ? "线路无网络，该设备网络已断开" : "线路无网络，请更换其他线路", UserModel.getInstance().getIsOutLine()
                        );
                    }
                } else {
                    if (UserModel.getInstance().isReconnect()) {
                        stopProxy();
                    }
                }
            } else {
                if (UserModel.getInstance().isReconnect()) {
                    stopProxy();
                } else {
                    checkNetwork();
                }
            }

        }).start();
    }

    /**
     * The 4 s watchdog posted when the proxy reports connecting.
     */
    Runnable stopProxyRunnable = new Runnable() {

        @Override
        public void run() {
            stopProxy();
        }
    };

    /**
     * Debounced disconnect work: clears the countdown, reports that currentLine is no longer in
     * use, then lets handleDisconnect decide what follows.
     */
    Runnable onDisconnectRunnable = () -> {
        clearCountdown();
        UpdateLineNewsUtil.lineUse(null, currentLine);
        handleDisconnect();
    };

    /**
     * Ends the three-minute window opened by the connect button.
     */
    private Runnable timeoutRunnable = () -> timeoutExpired = true;

    /**
     * Chooses the line for a new connect. In random mode it uses provinceLines when available,
     * else asks the server; in fixed mode it reconnects currentLine unless that is a nationwide
     * mixed line, which is fetched fresh. A null currentLine in fixed mode does nothing.
     */
    private Runnable reconnectRunnable = new Runnable() {
        @Override
        public void run() {
            if (randomLine) {
                if (useProvinceLines && ObjectUtils.isNotEmpty(provinceLines)) {
                    SecureRandom secureRandom = new SecureRandom();
                    int index = secureRandom.nextInt(provinceLines.size());
                    connectLine(provinceLines.get(index));
                } else {
                    loadRandomLine();
                }
            } else {
                if (ObjectUtils.isNotEmpty(currentLine)) {
                    if (currentLine.getName().contains("全国混拨")) {
                        loadRandomLine();
                    } else {
                        connectLine(currentLine);
                    }
                }

            }
        }
    };

    private Runnable noNetworkRunnable = () -> {

        ToastUtil.showToasts("该线路无网络，请更换线路");
        IvanVpn.getInstance().setStatus(false);
        OkGo.getInstance().cancelTag("home_url");
        clearAnimations();
        //定时切换按钮状态
        clearCountdown();
        stopProxy();
        manualStop = false;
        connecting = false;
        showOutLineDialog = false;
    };

    /**
     * Asks the proxy for a new exit and checks the resulting IP 1 s later through
     * checkProxyRunnable.
     */
    final void scheduleProxyCheck() {
        IvanVpn.getInstance().switchProxy();
        handler.postDelayed(checkProxyRunnable, 1000);
    }

    /**
     * Handles a successful connect: records the time in seconds, resets the retry counters, shows
     * the connected UI, optionally logs, starts the timed countdown, reports the IP in use and
     * stores the line news.
     */
    final void onProxyConnected() {
        connectTime = System.currentTimeMillis() / 1000;
        connecting = false;
        // proxy connected successfully
        connected = true;
        checkCount = 0;

        retryCount = 0;
        errorReconnectCount = 0;
        reconnectCount = 0;
        setConnectState(1);
        clearAnimations();
        if (mLlHomeBraek != null) {
            mLlHomeBraek.setVisibility(View.VISIBLE);
        }
        // store connection log
        if (ispAvailable && logPending) {
            // connected was set true above, so the status sent here is "1"; it is reset to false
            // after the log is queued.
            String status = connected ? "1" : "2";
            logPending = false;
            connected = false;
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("status", status);
            paramsMap.put("transfer", "1");
            ApiRequests.post("transfer/log", paramsMap, new ApiCallback() {
                @Override
                public void onFail(ApiException e) {
                }

                @Override
                public void onSucc(Object data) {
                }
            }, this, true);
        }
        // The countdown only starts when timed reconnect is on and the service is already bound.
        if (UserModel.getInstance().isReconnect() && timeService != null) {
            reconnectTime = UserModel.getInstance().getReconnect();
            timeService.startCountdown(reconnectTime);
        }
        // Static lines show their configured IP; other lines show the exit IP reported by the
        // proxy.
        if (staticLine) {
            currentIp = currentLine.getIp();
        } else {
            currentIp = IvanVpn.getInstance().getProxyedIP();
        }
        mTvHomeIpArea.setText("当前IP：" + (currentIp == null ? "" : currentIp) + "        参考归属地：" + currentLine.getProvince() + " "
                + currentLine.getCity());
        if (currentLine != null) {
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("ip_area", "0");
            paramsMap.put("ip_expire", "0");
            paramsMap.put("ip_used", "0");
            paramsMap.put("type", "2");
            paramsMap.put("city_list", "0");
            paramsMap.put("ip", currentLine.getIp());
            paramsMap.put("line_id", currentLine.getId());
            ApiRequests.post("pond/ip_use_add", paramsMap, new ApiCallback() {
                @Override
                public void onFail(ApiException e) {
                }

                @Override
                public void onSucc(Object data) {
                }
            }, this, true);
        }
        UpdateLineNewsUtil.setLineNews(currentLine, currentIp, connectTime + "");
        // recheck the proxy while the IP is still a private one
        if (currentIp != null && isPrivateIp(currentIp) && !staticLine) {
            scheduleProxyCheck();
        }
    }

    private static boolean isPrivateIp(String ip) {
        if (ip.startsWith("10.") || ip.startsWith("100.") || ip.startsWith("192.168")) {
            return true;
        }
        for (int i = 16; i < 32; i++) {
            if (ip.startsWith("172." + i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the remaining time and maps VIP type 2, 1 and anything else to the three membership
     * labels, also caching the type in UserModel.
     */
    private void loadUserTime() {
        ServiceApi.checkUserInfo(new ApiCallback<BaseResponse<UserTime>>() {
            @Override
            public void onSucc(BaseResponse<UserTime> data) {
                userTime = data.data;
                mTvHomeTime.setText(userTime.getLastTime() + userTime.getLastTimeType() + "后到期");
                UserModel.getInstance().setVipType(userTime.getVipType());
                if (userTime.getVipType() == 2) {
                    mTvHomeVip.setText(R.string.senior_member);//高级会员
                } else if (userTime.getVipType() == 1) {
                    mTvHomeVip.setText(R.string.only_member);//尊享会员
                } else {
                    mTvHomeVip.setText(R.string.ordinary_member);//普通会员
                }
            }
        }, this);
    }

    /**
     * Asks the server for a random line and connects to it as soon as it arrives. On error or
     * failure, timed-reconnect mode falls back to the cached line list; otherwise it marks the
     * stop as manual so handleDisconnect only resets the UI.
     */
    private void loadRandomLine() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("session_id", AccountModel.getInstance().getSessionId());
        paramsMap.put("platform", "android");
        paramsMap.put("is_static", isStatic + "");
        paramsMap.put("is_ordinary_line", "true");

        ApiRequests.post("server/get_rand_srv_new", paramsMap, new ApiCallback<BaseResponse<LineEntity>>() {
            @Override
            public void onSucc(BaseResponse<LineEntity> data) {
                currentLine = data.data;
                connectLine(currentLine);
            }

            @Override
            public void onError(Response response) {
                if (UserModel.getInstance().isReconnect()) {
                    LogUtils.e("LLLLLLLLL   Error");
                    reconnectFromCache();
                    return;
                }
                manualStop = true;
                handleDisconnect();
                super.onError(response);
            }

            @Override
            public void onFail(ApiException e) {
                if (UserModel.getInstance().isReconnect()) {
                    LogUtils.e("LLLLLLLLL" + e.getErrorMessage());
                    reconnectFromCache();
                    return;
                }
                manualStop = true;
                handleDisconnect();
                super.onFail(e);
            }
        }, this, true);
    }

    /**
     * 定时重新连接
     */
    private void reconnectFromCache() {
        SecureRandom secureRandom = new SecureRandom();
        String path = UIUtils.getFilePath(getActivity()) + "/" + 3 + "_" + false + ".txt";

        if (FileUtils.isFile(path)) {
            String cacheInfo = FileIOUtils.readFile2String(path);
            if (ObjectUtils.isNotEmpty(cacheInfo)) {
                List<ProvinceEnetity> provinceEntities = gson.fromJson(cacheInfo, new TypeToken<List<ProvinceEnetity>>() {
                }.getType());
                if (!provinceEntities.isEmpty()) {
                    int provincePosition = secureRandom.nextInt(provinceEntities.size()) - 1;
                    int linePosition = secureRandom.nextInt(provinceEntities.get(provincePosition < 0 ? 0 : provincePosition).getServList().size()) - 1;

                    if (ObjectUtils.isNotEmpty(provinceEntities.get(provincePosition < 0 ? 0 : provincePosition).getServList().get(linePosition < 0 ? 0 : linePosition))) {
                        currentLine = provinceEntities.get(provincePosition < 0 ? 0 : provincePosition).getServList().get(linePosition < 0 ? 0 : linePosition);

                        startButtonAnimation();
                        connectLine(currentLine);
                    } else {
                        handler.postDelayed(() -> loadRandomLine(), 800);
                    }
                }
            }
        } else {
            if (ObjectUtils.isNotEmpty(currentLine)) {
                startButtonAnimation();
                connectLine(currentLine);
            }
        }
    }

    /**
     * 重试
     */

    private boolean skipRetry = false;

    /**
     * Escalation in timed-reconnect mode: three retries on the same line, then, if error reconnect
     * is enabled, up to two switches to a random line with the retry count reset, and finally a
     * no-network dialog. skipRetry suppresses one call and is always cleared afterwards.
     */
    private void handleConnectFailure() {
        retryPending = false;
        if (!skipRetry) {
            LogUtils.e("lianjie   " + retryCount + "    " + errorReconnectCount);
            if (retryCount < 3) {
                retryCount++;
                startButtonAnimation();
                connectLine(currentLine);
            } else {
                if (UserModel.getInstance().isErrorReconnect() && errorReconnectCount < 2) {
                    retryCount = 0;
                    errorReconnectCount++;
                    randomLine = true;
                    handleServerStatus();
                } else {
                    clearAnimations();
                    UIHelper.showOutLoneDialog(getActivity(), "线路无网络，该设备网络已断开", 2);
                }
            }
        }
        skipRetry = false;
    }

    /**
     * Stops the service countdown and hides its label; safe to call when nothing is running.
     */
    private void clearCountdown() {
        if (timeService != null) {
            timeService.stopCountdown();
        }
        if (mTvCountdown != null) {
            mTvCountdown.setText("");
            mTvCountdown.setVisibility(View.GONE);
        }

    }

    /**
     * Last account-check error, empty after a successful check; handleServerStatus refuses to
     * connect while it is non-empty.
     */
    private String errorMessage;

    /**
     * Dispatches every clickable control on the home screen.
     */
    @OnClick({R.id.rl_customer, R.id.rl_home_hlep, R.id.rl_home_vip, R.id.rl_me_colse, R.id.rl_home_line, R.id.rl_home_connection, R.id.iv_home_close, R.id.tv_home_reset, R.id.rl_home_ad, R.id.tv_home_braek,
            R.id.rl_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_home_ad:
                // With ads, the first ad's target opens; without any, it posts CountInfo(1), the
                // same event as the VIP button.
                if (ObjectUtils.isNotEmpty(adList) && ObjectUtils.isNotEmpty(adList.get(0)))
                    UIHelper.showAdListener(getActivity(), adList.get(0));
                else{
                    EventBus.getDefault().post(new CountInfo(1));
                }

                break;
            case R.id.iv_home_close:
                mRlHomeAd.setVisibility(View.GONE);
                break;
            case R.id.rl_me_colse:
                mRlMeTip.setVisibility(View.GONE);
                break;
            case R.id.rl_home_line:
                // Changing line is only allowed while the proxy is off.
                if (!IvanVpn.getInstance().isRunning()) {
                    UIHelper.showHomePage(getActivity());
                } else {
                    ToastUtil.showToasts("选择线路请先断开当前连接");
                }
                break;
            case R.id.tv_home_reset:
                // Reset only works while connected. In province mode the proxy is stopped with
                // resetPending set so the disconnect path reconnects to another province line;
                // otherwise the exit is switched in place after 500 ms.
                if (IvanVpn.getInstance().isRunning()) {
                    UpdateLineNewsUtil.setCloseTime();
                    UpdateLineNewsUtil.lineUse(null, currentLine);
                    startButtonAnimation();
                    if (useProvinceLines) {
                        resetPending = true;
                        stopProxy();
                    } else {
                        handler.postDelayed(() -> scheduleProxyCheck(), 500);
                    }
                }
                break;
            case R.id.rl_home_connection:
                // Each press opens a new 3 × 60 × 1000 = 180000 ms window during which a dead line
                // gets a toast instead of the dialog.
                timeoutExpired = false;
                retryCount = 0;
                errorReconnectCount = 0;
                handler.removeCallbacks(timeoutRunnable);
                handler.postDelayed(timeoutRunnable, 3 * 60 * 1000);

                // The same button starts a connect when idle and cancels one in progress, chosen
                // by the connecting flag.
                if (!connecting) {
                    reconnectCount = 0;
                    skipRetry = false;
                    manualStop = true;
                    connecting = true;
                    showOutLineDialog = true;
                    setConnectState(2);
                    handleServerStatus();
                } else {
                    if (IvanVpn.getInstance().isRunning() || IvanVpn.getInstance().getStatus()) {
                        IvanVpn.getInstance().setStatus(false);
                        stopProxy();
                    }
                }
                break;
            case R.id.tv_home_braek://断开
                // Sets manualStop and clears the pending flags first so the disconnect that
                // follows only resets the UI; requests tagged with this fragment are cancelled.
                if (IvanVpn.getInstance().isRunning()) {
                    manualStop = true;
                    resetPending = false;
                    retryPending = false;
                    connecting = false;
                    IvanVpn.getInstance().setStatus(false);
                    stopProxy();
                    clearCountdown();
                    OkGo.getInstance().cancelTag(this);
                }
                break;
            case R.id.rl_home_vip:
                EventBus.getDefault().post(new CountInfo(1));

                break;
            case R.id.rl_home_hlep:

                UIHelper.showWebPage(getActivity(), new WebEntity("", AccountModel.getInstance().getHelpUrl()));

                break;
            case R.id.rl_feedback:
                UIHelper.showWebPage(getActivity(), new WebEntity("", AccountModel.getInstance().getFeedbackUrl()));
                break;

            case R.id.rl_customer:
                // Opens the support chat through a custom URI scheme with the cached contact
                // number; without the chat client only a toast is shown, and without the contact
                // info nothing happens.
                if (IsInstall.isQQClientAvailable(getActivity())) {
                    if (ObjectUtils.isNotEmpty(aboutInfo)) {
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + aboutInfo.getQq() + "&version=1";
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                } else {
                    ToastUtil.showToasts(getString(R.string.install_qq));
                }
                break;
        }
    }

    /**
     * 处理服务器状态
     */
    private void handleServerStatus() {

        if (ObjectUtils.isNotEmpty(errorMessage)) {
            if (errorMessage.equals("请先充值后再使用本线路")) {
                if (ObjectUtils.isEmpty(UserModel.getInstance().getPhone()) && (TextUtils.equals(AccountModel.getInstance().getLoginType(), "2") || TextUtils.equals(AccountModel.getInstance().getLoginType(), "0"))) {
                    UIHelper.showBindPhoneDialog(getActivity());
                } else {
                    UIHelper.showPackageDialog(getActivity());
                }
            } else if (errorMessage.equals("用户登录信息已过期,请重新登录")) {
                ToastUtil.showToasts(errorMessage);
                EventBus.getDefault().post(new MessageInfo("ok"));
            } else {
                // In timed-reconnect mode a generic error does not stop the cycle; a cached line
                // is tried instead of a toast.
                if (UserModel.getInstance().isReconnect()) {

                    reconnectFromCache();
                } else {
                    ToastUtil.showToasts(errorMessage);
                }

            }
            if (mIvHomeBtn != null) {
                mIvHomeBtn.setEnabled(true);
            }

            connecting = false;
            clearAnimations();

            //定时切换按钮状态
            setConnectState(0);
            checkLoginStatus();
        } else {
            if (!IvanVpn.getInstance().isRunning()) {
                setConnectState(2);
                // Removing first keeps at most one reconnect queued.
                handler.removeCallbacks(reconnectRunnable);
                handler.postDelayed(reconnectRunnable, manualStop ? 10 : 3000);
                manualStop = false;
            } else {
                if (IvanVpn.getInstance().getStatus()) {
                    IvanVpn.getInstance().setStatus(false);
                    stopProxy();
                }

                setConnectState(0);
            }
        }

    }

    /**
     * 检测账号
     */
    private void checkLoginStatus() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", MDUtil.mdEncrypt(AccountModel.getInstance().getSessionId()));
        paramsMap.put("platform", "android");

        AccountCheckApi.checkAccountEnable(paramsMap, new ApiCallback() {
            @Override
            public void onFail(ApiException e) {
                errorMessage = e.getErrorMessage();
                if (e.getErrorMessage().equals("session not exist")
                        || e.getErrorMessage().equals("用户登录信息已过期,请重新登录")
                        || e.getErrorMessage().equals("用户信息错误")) {
                    ToastUtil.showToasts(e.getErrorMessage());
                    EventBus.getDefault().post(new MessageInfo("ok"));
                }
            }

            @Override
            public void onSucc(Object data) {
                errorMessage = "";
            }
        }, this);
    }

    private String lineIp;

    /**
     * Starts the proxy for a line on port 3000 with the stored username and password. A null line
     * goes to handleDisconnect; a line without an IP only shows a toast and leaves the state as it
     * is. The result arrives later through the IvanListener.
     */
    private void connectLine(LineEntity line) {
        if (line == null) {
            handleDisconnect();
            return;
        }

        currentLine = line;
        lineIp = currentLine.getIp();
        if (ObjectUtils.isEmpty(lineIp)) {
            ToastUtil.showToasts("请选择线路");
            return;
        }

        connectTime = 0;
        // The proxy status is set from the out-line setting before each start, where 1 enables it.
        IvanVpn.getInstance().setStatus(UserModel.getInstance().getIsOutLine() == 1);

        LogUtil.e(lineIp + ":3000  " + UserModel.getInstance().getUsername());

        IvanVpn.getInstance().startProxy(lineIp + ":3000", UserModel.getInstance().getUsername(), AccountModel.getInstance().getPassword());
    }

    /**
     * Decides what a disconnect means. A manual stop only resets the UI; timed reconnect goes to
     * handleConnectFailure; a pending reset reconnects through handleServerStatus; other cases
     * show the no-network notice once and, in out-line mode 3, retry the same line up to the
     * user's limit. Errors are logged, not thrown.
     */
    private void handleDisconnect() {
        try {
            if (manualStop) {
                setConnectState(0);
                return;
            } else {
                // auto disconnect by some error
                if (UserModel.getInstance().isReconnect() && timeService != null) {
                    // Direct view access here assumes the view is still attached; the surrounding
                    // try logs any failure.
                    timeService.stopCountdown();
                    mTvCountdown.setText("");
                    mTvCountdown.setVisibility(View.GONE);
                    handleConnectFailure();
                    return;
                }

                if (resetPending && !UserModel.getInstance().isReconnect()) {
                    resetPending = false;
                    manualStop = true;
                    handler.postDelayed(() -> handleServerStatus(), 500);
                    return;
                }
            }
            // Out-line mode 3 is left out because it reconnects on its own below.
            if (showOutLineDialog && !UserModel.getInstance().isReconnect()) {
                //连接非定时重连并且没有展示过线路无网络Dialog
                if (UserModel.getInstance().getIsOutLine() != 3) {
                    showOutLineDialog = false;
                    if (!timeoutExpired) {
                        if (IvanVpn.getInstance().getStatus()) {
                            IvanVpn.getInstance().setStatus(false);
                            stopProxy();
                        }
                        ToastUtil.showToasts("该线路无网络，请更换线路");
                    } else {
                        UIHelper.showOutLoneDialog(getActivity(), UserModel.getInstance().getIsOutLine() == 1 ? "线路无网络，该设备网络已断开" : "线路无网络，请更换其他线路", UserModel.getInstance().getIsOutLine()
                        );
                    }
                }


            }
            // proxy disconnected by some error
            setConnectState(0);

            connectPending = false;
            if (!manualStop) {

                if (UserModel.getInstance().isReconnect()) {
                    handleConnectFailure();
                } else {
                    // With a limit of 3, reconnectCount goes 0→1 (toast shows 2) and 1→2 (toast
                    // shows 3); at 2 the check 2 < 2 fails and the tip reports 3 reconnects, so
                    // there are at most limit − 1 automatic reconnects.
                    if (UserModel.getInstance().getIsOutLine() == 3 && reconnectCount <= UserModel.getInstance().getReConnectNum()) {
                        if (skipRetry) {
                            skipRetry = false;
                        } else {
                            if (reconnectCount < UserModel.getInstance().getReConnectNum() - 1) {
                                reconnectCount++;
                                startButtonAnimation();

                                if (IvanVpn.getInstance().getStatus()) {
                                    IvanVpn.getInstance().setStatus(false);
                                    stopProxy();
                                }
                                // The 1 s delay gives the stop above time to finish before the
                                // same line is started again.
                                handler.postDelayed(() -> {
                                    setConnectState(2);
                                    connectLine(currentLine);
                                    ToastUtil.showToasts("当前线路已重连" + (reconnectCount + 1) + "次");
                                }, 1000);
                            } else {
                                clearAnimations();
                                mRlMeTip.setVisibility(View.VISIBLE);
                                mTtvTopHint.setText("当前线路已重连" + (reconnectCount + 1) + "次，请更换其他线路");
                            }
                        }
                    }

                }

            }
            manualStop = false;
        } catch (Exception e) {
            ErrorLog.log(e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1985: OK reconnects currentLine; cancel stops everything and shows the idle
        // state. Other requests go to the superclass.
        if (requestCode == 1985) {
            if (resultCode == FragmentActivity.RESULT_OK) {
                if (currentLine != null) {
                    connectLine(currentLine);
                }
            } else if (resultCode == FragmentActivity.RESULT_CANCELED) {
                stopProxy();
                clearCountdown();
                clearAnimations();
                if (mTvHomeIpArea != null)
                    mTvHomeIpArea.setText("");
                setConnectState(0);
            }
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stops the proxy and any countdown timer; the IvanListener then reports the new state.
     */
    private void stopProxy() {
        IvanVpn.getInstance().stopProxy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    /**
     * True from a connect press or countdown until connected, disconnected, timed out or rejected;
     * decides whether the connect button starts or cancels.
     */
    boolean connecting = false;

    /**
     * Applies UI state 0 (idle), 1 (connected) or 2 (connecting). It always clears manualStop
     * first, so callers that need the flag must set it after this call. A call made after the
     * views are gone is logged rather than thrown.
     */
    private void setConnectState(int state) {
        try {
            manualStop = false;
            if (state == 0) {
                mRlHomeConnection.setEnabled(true);
                mIvHomeBtn.setSelected(false);
                mIvHomeBtn.setEnabled(true);
                mTvHomeStatus.setEnabled(true);
                mTvHomeStatus.setSelected(false);
                mTvHomeStatus.setText("未连接");
                mWvHomeCorrugated.setColor(ContextCompat.getColor(getContext(), R.color.color_168aa6c9));
                clearAnimations();
                if (mTvHomeIpArea != null)
                    mTvHomeIpArea.setText("");
                if (mTvCountdown != null) {
                    mTvCountdown.setText("");
                    mTvCountdown.setVisibility(View.GONE);
                }
                if (mLlHomeBraek != null) {
                    mLlHomeBraek.setVisibility(View.GONE);
                }
                if (countdownTimer != null) {
                    countdownTimer.cancel();
                }
            } else if (state == 1) {
                // Disables the connect area while connected; disconnecting goes through the
                // separate break control.
                mRlHomeConnection.setEnabled(false);
                mIvHomeBtn.setSelected(true);
                mTvHomeStatus.setSelected(true);
                mTvHomeStatus.setText("已连接");
                mWvHomeCorrugated.setColor(ContextCompat.getColor(getContext(), R.color.color_168aa6c9));
                clearAnimations();
            } else if (state == 2) {
                startButtonAnimation();
                mIvHomeBtn.setSelected(false);
                mIvHomeBtn.setEnabled(false);
                mTvHomeStatus.setEnabled(false);
                mRlHomeConnection.setEnabled(true);
                mWvHomeCorrugated.setColor(ContextCompat.getColor(getContext(), R.color.color_16f5c35e));
            }
        } catch (Exception e) {
            ErrorLog.log(e.getMessage());
        }

    }

    /**
     * Starts the scale animation on the button and its background; views may be null before
     * binding, hence the checks.
     */
    private void startButtonAnimation() {
        if (mIvHomeBtn != null)
            mIvHomeBtn.startAnimation(btnAnimation);
        if (mIvHomeBtnBg != null)
            mIvHomeBtnBg.startAnimation(bgAnimation);
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    private void clearAnimations() {

        if (mIvHomeBtnBg != null)
            mIvHomeBtnBg.clearAnimation();
        if (mIvHomeBtn != null)
            mIvHomeBtn.clearAnimation();
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Shows the bind-phone prompt 500 ms after a PageInfo event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PageInfo pageInfo) {
        handler.postDelayed(new ShowBindPhoneRunnable(this), 500);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TokenInfo tokenInfo) {
        loadUserTime();
    }

    /**
     * Turns timed reconnect on or off from the settings switch and, when off, also hides any
     * countdown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CheckedFlag checkedFlag) {
        setCountdownEnabled(checkedFlag.isChecked());
        if (!checkedFlag.isChecked()) {
            clearCountdown();
        }
    }

    /**
     * 选择线路的时候
     *
     * @param line
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LineEntity line) {
        if (ObjectUtils.isNotEmpty(line)) {
            staticLine = line.isIs_static();
            if (line.isProvince()) {
                mTvHomeLineName.setText(line.getName());
                provinceLines = UserModel.getInstance().getmCity();
                randomLine = true;
                useProvinceLines = true;
                isStatic = false;

            } else {
                currentLine = line;
                randomLine = false;
                useProvinceLines = false;
                provinceLines = null;
                mTvHomeLineName.setText(currentLine.getName());
            }
        }
    }


    /**
     * Runs on the timer's own thread every five minutes: rechecks the account and, only while the
     * proxy runs, probes connectivity.
     */
    protected final class IpCheckTask extends TimerTask {
        @Override
        public void run() {

            checkLoginStatus();

            if (IvanVpn.getInstance().isRunning()) {
                checkNetwork();
            }

        }
    }

    /**
     * Switches to a plain random line with is_static taken from the event, and removes the saved
     * line from the cached user model so it is not restored on the next start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VisibleFlag visibleFlag) {
        isStatic = visibleFlag.isVisible();
        randomLine = true;
        useProvinceLines = false;
        provinceLines = null;
        mTvHomeLineName.setText("随机线路");
        UserModel.getInstance().setmLine(null);
        UserModel.getInstance().writeToCache();
    }

    /**
     * Index 998 stops the proxy as a manual stop; any other index sets the proxy status, true only
     * for 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IndexInfo indexInfo) {
        if (indexInfo.getIndex() == 998) {
            manualStop = true;
            IvanVpn.getInstance().setStatus(false);
            stopProxy();
        } else {
            IvanVpn.getInstance().setStatus(indexInfo.getIndex() == 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DescriptionInfo descriptionInfo) {
        // A description of "1" reports the current line as no longer in use, only while the proxy
        // is off.
        if (TextUtils.equals(descriptionInfo.getDescription(), "1")) {//线路连接更新线路状态
            if (!IvanVpn.getInstance().isRunning()) {
                UpdateLineNewsUtil.lineUse(null, currentLine);
            }
        }
    }
}
