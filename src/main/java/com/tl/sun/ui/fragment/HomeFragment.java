/*
 * Drives the home screen of a proxy client: the connect and disconnect buttons, the line selector,
 * the status text and an ad banner. A connect tap calls checkAccountEnable, which on ret "0" calls
 * startConnection. startConnection either asks the server for a random line or uses the line
 * delivered by IpSelectEvent, then starts the spinner and hands the address and credentials to
 * SoProxy. SoProxy reports state changes to the listener installed in onActivityCreated. On
 * CONNECTED, message 10003 counts down once a second and then calls fetchPublicIp, which re-queues
 * itself through message 10004 until the lookup parses. The fields proxyAddress, lineId,
 * agreementType and useRandomLine are written by server replies and EventBus events and read at
 * connect and lookup time, and cancelConnecting restores the buttons and stops the spinner on the
 * ending paths.
 */
package com.tl.sun.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.EmptyUtils;
import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;
import com.proxy.sosdk.SoError;
import com.proxy.sosdk.SoListener;
import com.proxy.sosdk.SoProxy;
import com.proxy.sosdk.SoState;
import com.tl.sun.AppContext;
import com.tl.sun.HeaderUtils;
import com.tl.sun.R;
import com.tl.sun.event.ConnectionStateEvent;
import com.tl.sun.event.IpSelectEvent;
import com.tl.sun.event.PayEvent;
import com.tl.sun.event.SwitchTabEvent;
import com.tl.sun.helper.UIHelper;
import com.tl.sun.manager.AddressManager;
import com.tl.sun.manager.SessionManager;
import com.tl.sun.manager.UserInfoManager;
import com.tl.sun.model.BaseModel;
import com.tl.sun.model.IpEnetity;
import com.tl.sun.model.LineEntity;
import com.tl.sun.model.ModelLine;
import com.tl.sun.model.UseInfo;
import com.tl.sun.model.WeiXingImageEntity;
import com.tl.sun.ui.activity.MainActivity;
import com.tl.sun.ui.activity.ProvinceActivity;
import com.tl.sun.ui.interfaces.ConnectRecordCallback;
import com.tl.sun.ui.interfaces.ConnectRecordHelper;
import com.tl.sun.utils.CryptoUtils;
import com.tl.sun.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 主页
 */
public class HomeFragment extends Fragment {
    /**
     * Static redirect slot. When it is set and PatchProxy supports a method, that method's body is
     * skipped and the call is dispatched instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Inflated once and returned again on later onCreateView calls, so the bound views and their
     * state outlive detach and re-attach of the fragment.
     */
    private View rootView;//缓存Fragment view
    /**
     * Tag for the Log.e calls in the proxy listener. It takes MainActivity's simple name.
     */
    private static final String logTag = MainActivity.class.getSimpleName();
    /**
     * These fields are assigned by HomeFragment$$ViewBinder and are null after ButterKnife.unbind,
     * which is why cancelConnecting checks them.
     */
    @Bind(R.id.iv_ip_logo)
    ImageView mIvIpLogo;
    @Bind(R.id.rl_weixin)
    RelativeLayout mRlWeiXin;
    @Bind(R.id.iv_close_weixin)
    ImageView mIVClose;
    @Bind(R.id.rl_ip_top)
    RelativeLayout mRlIpTop;
    @Bind(R.id.tv_validity_time)
    TextView mTvValidityTime;
    @Bind(R.id.ll_validity_time)
    LinearLayout mLlValidityTime;
    @Bind(R.id.rl_ip_start)
    RelativeLayout mRlIpStart;
    @Bind(R.id.iv_ip_start)
    ImageView mIvIpStart;
    @Bind(R.id.tv_line_select)
    TextView mTvLine;
    @Bind(R.id.tv_replace_ip)
    TextView mTvReplaceIp;
    @Bind(R.id.ll_ip_break)
    LinearLayout mLlIpBreak;
    @Bind(R.id.ll_ip_reconnect)
    LinearLayout mLlIpReconnect;
    @Bind(R.id.ll_ip_change)
    LinearLayout mLlIpChange;
    @Bind(R.id.ll_ip_success)
    LinearLayout mLlIpSuccess;
    @Bind(R.id.iv_weixin_icon)
    ImageView mIvWeixinIcon;

    private int connectAttempts = 0;//重连次数
    private String proxyAddress = "";
    private boolean isConnecting = false;//是否连接中
    /**
     * Set on CONNECTED and cleared on DISCONNECTED, so a disconnect record with status 2 is
     * submitted only after a connect was reported.
     */
    private boolean isConnected = false;
    /**
     * Seconds left before fetchPublicIp runs. The connect and reconnect taps set it to 3, and each
     * message 10003 lowers it by one.
     */
    private int countdown = 0;//获取公网IP倒计时计数
    private String publicIp = "";
    /**
     * Placeholder shown after the location prefix while the public-IP lookup is in flight.
     */
    private String connectedLabel = "连接成功";//顶部文字显示的内容
    /**
     * Id of the current line, taken from the random-line reply or from IpSelectEvent. It is sent
     * with every ConnectRecordHelper record.
     */
    private int lineId;
    private Animation rotateAnimation;
    private static int timeoutMillis = 20000;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * When fetchPublicIp builds its request, 1 maps to "open" and any other value maps to "ss". An
     * "ss" agreeType from a line sets it to 2, and line type "2" forces it to 2.
     */
    private int agreementType = 1;//协议类型
    /**
     * When true, startConnection requests a line from the server; when false, it connects to
     * proxyAddress as chosen through IpSelectEvent. IpSelectEvent clears it and
     * ConnectionStateEvent sets it.
     */
    private boolean useRandomLine = true;
    private String weixinLink;
    /**
     * "2" marks a line whose successful connect must be recorded by addIpUseRecord. CONNECTED
     * resets it to "", so the record is sent once per selection.
     */
    private String lineType = "";
    private ModelLine selectedLine;
    private boolean hasLoaded = false;
    /**
     * Sent as is_static by string concatenation, so the server receives "true" or "false".
     */
    private boolean isStaticIp = false;

    /**
     * A Handler created with only a callback uses the Looper of the thread that constructs the
     * fragment, and every message below runs there. The codes are 10001 for the timeout teardown,
     * 10002 to recheck the account, 10003 for one countdown second, and 10004 to retry the IP
     * lookup.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean handleMessage(Message message) {
            if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 512)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 512);
            }
            switch (message.what) {
                // Timeout teardown: stops the spinner and SoProxy, re-enables the line selector
                // and hides the status text.
                case 10001:
                    cancelConnecting();
                    stopProxy();
                    ToastUtils.show("已超时");
                    mTvLine.setEnabled(true);
                    mTvReplaceIp.setVisibility(View.GONE);
                    break;
                case 10002:
                    checkAccountEnable();
                    break;
                // With countdown at 3, the first message shows 2 and re-posts, the next shows 1
                // and re-posts, and the third reaches 0 and calls fetchPublicIp. That is about
                // three seconds after CONNECTED.
                case 10003:
                    countdown--;
                    mTvReplaceIp.setText("正在获取中... " + countdown);
                    // The check comes after the decrement, so a countdown left at 0 becomes -1 and
                    // calls fetchPublicIp after the first tick.
                    if (countdown > 0) {
                        handler.sendEmptyMessageDelayed(10003, 1000);
                    } else {
                        fetchPublicIp();
                    }
                    break;
                case 10004:
                    fetchPublicIp();
                    break;
            }
            // Returning true marks every message as handled, including unknown codes, so the
            // Handler's own handleMessage is not called.
            return true;
        }
    });

    /**
     * One handler serves six views and dispatches on their id. Each id listed here needs a
     * matching listener in the binder.
     */
    @OnClick({R.id.ll_ip_break, R.id.ll_ip_reconnect, R.id.rl_weixin,
            R.id.iv_close_weixin, R.id.ll_ip_change, R.id.tv_line_select})
    public void onClick(final View v) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 711)) {
            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 711);
            return;
        }
        switch (v.getId()) {
            // The chosen line comes back through the IpSelectEvent subscriber, not through an
            // activity result.
            case R.id.tv_line_select:
                startActivity(new Intent(getActivity(), ProvinceActivity.class));
                break;
            // Removing 10003 first stops a pending countdown from starting a lookup after the user
            // disconnects. The DISCONNECTED callback later applies showDisconnectedState again.
            case R.id.ll_ip_break://断开连接
                mTvLine.setEnabled(true);
                mLlIpSuccess.setVisibility(View.GONE);
                mLlIpChange.setVisibility(View.VISIBLE);
                mTvReplaceIp.setVisibility(View.GONE);
                handler.removeMessages(10003);
                cancelConnecting();
                stopProxy();
                break;
            // Both buttons stay disabled until cancelConnecting re-enables them. countdown is
            // reset so the next CONNECTED runs the full three-second count. This path calls
            // restartProxy directly, without checkAccountEnable or a new line request.
            case R.id.ll_ip_reconnect://重新连接
                mTvReplaceIp.setVisibility(View.VISIBLE);
                mLlIpReconnect.setEnabled(false);
                mLlIpChange.setEnabled(false);
                mLlIpChange.setBackground(this.getActivity().getResources()
                        .getDrawable(R.drawable.home_fragment_break_bg_check));
                handler.removeMessages(10003);
                countdown = 3;
                startConnectAnimation();
                SoProxy.getInstance().restartProxy();
                break;
            case R.id.rl_weixin://点击微信图片打开连接
                // The link exists only after loadAds has stored one from a successful reply.
                if (EmptyUtils.isNotEmpty(weixinLink) && !weixinLink.equals("")) {
                    UIHelper.goWebViewIntent(getActivity(), "", weixinLink);
                }
                break;
            case R.id.iv_close_weixin:
                // INVISIBLE keeps the banner's space in the layout. The next onStart may show the
                // banner again through loadAds.
                mRlWeiXin.setVisibility(View.INVISIBLE);
                break;
            // The button stays disabled until cancelConnecting or an error path re-enables it,
            // which keeps a second account check from starting while one is pending.
            case R.id.ll_ip_change:
                mTvReplaceIp.setVisibility(View.VISIBLE);
                mLlIpChange.setEnabled(false);
                mLlIpChange.setBackground(this.getActivity().getResources()
                        .getDrawable(R.drawable.home_fragment_break_bg_check));
                countdown = 3;
                checkAccountEnable();
                break;
        }
    }

    /**
     * Runs each time the fragment becomes visible, so the ad and the VIP expiry are refetched on
     * every return to this screen.
     */
    @Override
    public void onStart() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 712)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 712);
            return;
        }
        super.onStart();
        loadAds();//拉去微信广告
        requestUserInfo();//请求用户信息
    }

    /**
     * Inflation, EventBus registration and the first binding happen only once. Later calls detach
     * rootView from its old parent, because a View that has a parent cannot be returned for a new
     * container, and then bind again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 713)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 713);
        }
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_home, container, false);
            // Guarded by the rootView check because EventBus throws when the same subscriber
            // registers twice. onDestroy undoes this.
            EventBus.getDefault().register(this);
            ButterKnife.bind(this, rootView);
            initViews();
        }

        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // Binding again on every call reassigns the fields, including after an unbind, so they
        // always point into rootView.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    private void initViews() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 714)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 714);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 715)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 715);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        final ConnectRecordHelper interfaceHelper = new ConnectRecordHelper(getActivity(), new ConnectRecordCallback() {

            @Override
            public void onSuccess(String lineId) {
            }

            @Override
            public void onFailure(String info) {
            }
        });
        SoProxy.getInstance().setProxyListener(new SoListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void proxyState(SoState state, SoError error) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{state, error}, this, changeQuickRedirect, false, 514)) {
                    PatchProxy.accessDispatchVoid(new Object[]{state, error}, this, changeQuickRedirect, false, 514);
                    return;
                }
                switch (state) {
                    case CONNECTING:
                        Log.e(logTag, "连接中...");
                        break;
                    case CONNECTED:
                        // Starts the countdown one second after connect. Its length is whatever
                        // countdown the last connect or reconnect tap left.
                        handler.sendEmptyMessageDelayed(10003, 1000);
                        Log.e(logTag, "已连接");
                        // showConnectedState calls cancelConnecting, which stops the spinner and
                        // re-enables the buttons before the connected panel appears.
                        showConnectedState();
                        interfaceHelper.submitRecord(lineId, 1, "");//连接成功提交接口记录
                        isConnected = true;
                        // Example: picking a line of type "2" starts the account check and the
                        // connect. Here its use record is posted once, lineType is cleared, and
                        // the reconnect button is hidden.
                        if (lineType.equals("2")) {
                            lineType = "";
                            addIpUseRecord(selectedLine);
                            mLlIpReconnect.setVisibility(View.GONE);
                        }
                        break;
                    case DISCONNECTING:
                        Log.e(logTag, "断开中...");
                        break;
                    case DISCONNECTED:
                        Log.e(logTag, "已断开");
                        if (isConnected) {
                            interfaceHelper.submitRecord(lineId, 2, "");//断开成功提交接口记录
                            isConnected = false;
                        }
                        showDisconnectedState();
                        break;
                    // Logs code and message only when the code is non-zero. Removing 10001 keeps
                    // the timeout teardown from running after this failure teardown.
                    case FAIILED:
                        if (error.getCode() != 0) {
                            Log.e(logTag, "code: " + error.getCode() + ", msg: " + error.getMsg());
                        }
                        mTvLine.setEnabled(true);
                        ToastUtils.show("连接超时");
                        interfaceHelper.submitRecord(lineId, 4, "");//连接超时提交接口记录
                        handler.removeMessages(10001);
                        showDisconnectedState();
                        cancelConnecting();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 716)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 716);
            return;
        }
        super.onDestroyView();
        if (timer != null) {
            timer.cancel();
            timerTask.cancel();
            timer.purge();
        }
    }

    /**
     * fragment销毁
     */
    @Override
    public void onDestroy() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 717)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 717);
            return;
        }
        super.onDestroy();
        cancelConnecting();
        handler.removeMessages(10003);
        handler.removeMessages(10002);
        handler.removeMessages(10004);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);

    }

    /**
     * 连接成功时更新UI
     */
    public void showConnectedState() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 718)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 718);
            return;
        }
        cancelConnecting();
        mTvReplaceIp.setText("参考归属地:正在获取中... ");
        mTvReplaceIp.setVisibility(View.VISIBLE);
        mLlIpChange.setVisibility(View.GONE);
        mLlIpSuccess.setVisibility(View.VISIBLE);
    }

    /**
     * 连接断开
     */
    public void showDisconnectedState() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 719)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 719);
            return;
        }
        mTvReplaceIp.setVisibility(View.GONE);
        mLlIpChange.setVisibility(View.VISIBLE);
        mLlIpSuccess.setVisibility(View.GONE);
    }

    /**
     * 连接定向代理
     *
     * @param nasIp 一级代理的IP地址
     */
    private void connectProxy(String nasIp) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{nasIp}, this, changeQuickRedirect, false, 720)) {
            PatchProxy.accessDispatchVoid(new Object[]{nasIp}, this, changeQuickRedirect, false, 720);
            return;
        }
        if (TextUtils.isEmpty(nasIp)) {
            ToastUtils.show("请选择线路");
            return;
        }
        String username = UserInfoManager.getInstance().getUsername();
        // SoProxy receives a derived value, not the stored password: the session password with a
        // fixed suffix appended is passed through com.proxy.sosdk.a.a, and that result is
        // lowercased.
        String password = com.proxy.sosdk.a.a(SessionManager.getInstance().getPassword() + "acmenet").toLowerCase();
        SoProxy.getInstance().startProxy(username, password, nasIp);
    }

    /**
     * 断开定向代理连接
     */
    private void stopProxy() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 721)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 721);
            return;
        }
        SoProxy.getInstance().stopProxy();
    }

    /**
     * Posts the session id and, when ret is "0" and code is "1", stores the VIP type in
     * SessionManager as "1", "2" or "0" for anything else, persists it, and shows an expiry. The
     * stored expiry is treated as seconds, so 1500000000 becomes 1500000000000 ms before
     * formatting. Type 0 shows the current time instead. Missing keys or parse errors are caught
     * and ignored.
     */
    private void requestUserInfo() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 722)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 722);
            return;
        }
        // Called before each request so the common headers come from the current activity.
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(getActivity()));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "ucenter/check_user_info")
                .tag(this)
                .upJson(buildSessionJson())
                .execute(new StringCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{s, call, response}, this, changeQuickRedirect, false, 501)) {
                            PatchProxy.accessDispatchVoid(new Object[]{s, call, response}, this, changeQuickRedirect, false, 501);
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String ret = jsonObject.getString("ret");
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if (ret.equals("0") && code.equals("1")) {
                                Gson gson = new Gson();
                                UseInfo useInfo = gson.fromJson(s, UseInfo.class);
                                // A null ret_data or vipType throws here and is swallowed by the
                                // catch below, which leaves the shown expiry unchanged.
                                if (useInfo.getRet_data().getVipType().equals("1")) {
                                    mTvValidityTime.setText(TimeUtils.millis2String(Long.valueOf(UserInfoManager.getInstance().getTypeOneExpireTime()) * 1000));
                                    SessionManager.getInstance().setVipType("1");
                                } else if (useInfo.getRet_data().getVipType().equals("2")) {
                                    mTvValidityTime.setText(TimeUtils.millis2String(Long.valueOf(UserInfoManager.getInstance().getTypeTwoExpireTime()) * 1000));
                                    SessionManager.getInstance().setVipType("2");
                                } else {
                                    SessionManager.getInstance().setVipType("0");
                                    mTvValidityTime.setText(TimeUtils.millis2String(TimeUtils.getNowTimeMills()));
                                }
                                SessionManager.getInstance().save(getActivity());
                            } else if (ret.equals("1")) {
                                if (code.equals("-1")) {
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * 检测切换ip是否可用action。
     */
    private void checkAccountEnable() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 723)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 723);
            return;
        }

        HashMap<Object, Object> map = new HashMap<>();
        String sessionCipher = CryptoUtils.encrypt(SessionManager.getInstance().getSessionId());
        map.put("token", sessionCipher);
        map.put("platform", "android");
        JSONObject json = new JSONObject(map);

        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(getActivity()));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "account/chk_account_enable")
                .tag(this)
                .upJson(json.toString())
                .execute(new StringCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{s, call, response}, this, changeQuickRedirect, false, 527)) {
                            PatchProxy.accessDispatchVoid(new Object[]{s, call, response}, this, changeQuickRedirect, false, 527);
                            return;
                        }
                        Gson gson = new Gson();
                        BaseModel baseModel = gson.fromJson(s, BaseModel.class);
                        LogUtils.e(s);
                        if (baseModel.getRet().equals("0")) {
                            if (baseModel.getCode().equals("bind")) {
                                ToastUtils.show("绑定手机号送时间哦,骚年快点行动吧!");
                            } else if (baseModel.getCode().equals("recharge")) {
                                ToastUtils.show("我就要离你远去,来续费留住我吧!");
                            } else if (baseModel.getCode().equals("1")) {

                            }
                            startConnection();
                        } else if (baseModel.getRet().equals("1") && baseModel.getCode().equals("timeout")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            builder.setMessage(baseModel.getMsg());
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 502)) {
                                        PatchProxy.accessDispatchVoid(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 502);
                                        return;
                                    }
                                    UIHelper.goLoginPage(getActivity());
                                }
                            });
                            builder.show();//显示对话框
                        } else {
                            ToastUtils.show(baseModel.getMsg());
                            mTvReplaceIp.setVisibility(View.GONE);
                            handler.removeMessages(10003);
                            cancelConnecting();
                            stopProxy();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{call, response, e}, this, changeQuickRedirect, false, 526)) {
                            PatchProxy.accessDispatchVoid(new Object[]{call, response, e}, this, changeQuickRedirect, false, 526);
                            return;
                        }
                        // On network failure, the line selector and the connect button are
                        // re-enabled so the user can try again.
                        super.onError(call, response, e);
                        ToastUtils.show(e.getMessage());
                        mTvLine.setEnabled(true);
                        mLlIpChange.setEnabled(true);
                        mLlIpChange.setBackground(getActivity().getResources()
                                .getDrawable(R.drawable.btn_white));
                    }

                });
    }

    /**
     * 开始连接
     */
    private void startConnection() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 724)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 724);
            return;
        }
        mTvLine.setEnabled(false);
        if (useRandomLine) {
            requestRandomLine();
        } else {
            startConnectAnimation();//开始动画
            connectProxy(proxyAddress);
        }
    }

    /**
     * 获得随机线路
     */
    private void requestRandomLine() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 725)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 725);
            return;
        }

        HashMap<Object, Object> map = new HashMap<>();
        map.put("session_id", SessionManager.getInstance().getSessionId());
        map.put("platform", "android");
        map.put("is_static", "" + isStaticIp);
        map.put("is_foreign", EmptyUtils.isEmpty(AddressManager.getInstance().getForeignType()) ? "2" : AddressManager.getInstance().getForeignType());
        JSONObject json = new JSONObject(map);

        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(getActivity()));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "server/get_rand_srv_new")
                .tag(this)
                .upJson(json.toString())
                .execute(new StringCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{s, call, response}, this, changeQuickRedirect, false, 506)) {
                            PatchProxy.accessDispatchVoid(new Object[]{s, call, response}, this, changeQuickRedirect, false, 506);
                            return;
                        }

                        Gson gson = new Gson();
                        Type type = new TypeToken<BaseModel<LineEntity>>() {
                        }.getType();
                        BaseModel<LineEntity> baseLineModel;
                        // The typed parse makes getData return a LineEntity. On a syntax error it
                        // parses again as a raw BaseModel so ret and msg can still be read.
                        try {
                            baseLineModel = gson.fromJson(s, type);
                        } catch (JsonSyntaxException e) {
                            baseLineModel = gson.fromJson(s, BaseModel.class);
                        }

                        if (baseLineModel.getRet().equals("0")) {
                            String addressType = AddressManager.getInstance().getForeignType();
                            if (EmptyUtils.isEmpty(addressType)) {
                                proxyAddress = baseLineModel.getData().getIp() + ":" + baseLineModel.getData().getNewPort();
                            } else if (addressType.equals("1")) {
                                proxyAddress = baseLineModel.getData().getProxyIp() + ":" + baseLineModel.getData().getProxyPort();
                            } else {
                                proxyAddress = baseLineModel.getData().getIp() + ":" + baseLineModel.getData().getNewPort();
                            }
                            lineId = baseLineModel.getData().getId();
                            // A null agreeType resets agreementType to 1 and "ss" sets it to 2.
                            // Any other value leaves the previous value.
                            if (baseLineModel.getData().getAgreeType() == null) {
                                agreementType = 1;
                            } else {
                                if (baseLineModel.getData().getAgreeType().equals("ss")) {
                                    agreementType = 2;
                                }
                            }


                            startConnectAnimation();//开始动画
                            LogUtils.e("随即IP:" + proxyAddress);
                            connectProxy(proxyAddress);
                        } else {
                            mTvLine.setEnabled(true);
                            ToastUtils.show(baseLineModel.getMsg());
                            mLlIpChange.setEnabled(true);
                            mLlIpChange.setBackground(getActivity().getResources()
                                    .getDrawable(R.drawable.btn_bg_white_checks));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.show(e.getMessage());
                        mTvLine.setEnabled(true);
                        mLlIpChange.setEnabled(true);
                        mLlIpChange.setBackground(getActivity().getResources()
                                .getDrawable(R.drawable.btn_bg_white_checks));
                    }
                });
    }

    /**
     * 获取公网IP
     */
    public void fetchPublicIp() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 726)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 726);
            return;
        }
        mTvReplaceIp.setText("参考归属地: " + connectedLabel);
        String username = UserInfoManager.getInstance().getUsername();
        String phone = UserInfoManager.getInstance().getPhone();
        String lastLocalIp = CryptoUtils.getLocalIp(true);
        String lastProxyIp = proxyAddress;
        String agreement = "open";
        if (agreementType == 1) {
            agreement = "open";
        } else {
            agreement = "ss";
        }

        LogUtils.e("连接的IP:" + proxyAddress);

        Long currentTime = TimeUtils.getNowTimeMills();
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("username", username);
        requestParams.put("agreement", agreement);
        requestParams.put("time", currentTime + "");
        requestParams.put("local_ip", lastLocalIp);
        requestParams.put("nas_ip", lastProxyIp);
        requestParams.put("phone", phone);
        requestParams.put("platform", "sun");
        requestParams.put("client", "android");

        // The signature covers exactly the eight entries put into requestParams above.
        String sign = CryptoUtils.sign(requestParams);
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(getActivity()));
        OkGo.post("http://ip-lookup.example?username=" + username + "&client=android&platform=sun&phone=" + phone + "&nas_ip=" + lastProxyIp + "&local_ip=" + lastLocalIp + "&agreement=" + agreement + "&time=" + currentTime + "&sign=" + sign)
                .tag(this)
                .execute(new StringCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{s, call, response}, this, changeQuickRedirect, false, 524)) {
                            PatchProxy.accessDispatchVoid(new Object[]{s, call, response}, this, changeQuickRedirect, false, 524);
                            return;
                        }
                        Gson gson = new Gson();
                        IpEnetity result = null;
                        // Both parse attempts target IpEnetity. If either throws, result stays
                        // null and is handled like a network failure.
                        try {
                            result = gson.fromJson(s, new TypeToken<IpEnetity>() {
                            }.getType());
                        } catch (Exception e) {
                            try {
                                result = gson.fromJson(s, IpEnetity.class);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }

                        if (result != null) {
                            // publicIp holds the address only long enough to build the text and is
                            // cleared right after.
                            publicIp = result.getIp();
                            mTvReplaceIp.setText("参考归属地: " + publicIp + "   " + result.getmProvince() + result.getmCity());
                            publicIp = "";
                        } else {
                            handler.sendEmptyMessageDelayed(10004, 1000);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{call, response, e}, this, changeQuickRedirect, false, 525)) {
                            PatchProxy.accessDispatchVoid(new Object[]{call, response, e}, this, changeQuickRedirect, false, 525);
                            return;
                        }
                        super.onError(call, response, e);
                        handler.sendEmptyMessageDelayed(10004, 1000);
                    }
                });
    }

    /**
     * 连接中动画
     */
    private void startConnectAnimation() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 727)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 727);
            return;
        }
        mTvReplaceIp.setText("正在连接...");
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_start);
        mIvIpStart.startAnimation(rotateAnimation);
    }

    /**
     * 取消重连动画
     */
    private void cancelConnecting() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 728)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 728);
            return;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (mLlIpReconnect != null) {
            mLlIpReconnect.setEnabled(true);

        }
        if (mLlIpChange != null) {
            mLlIpChange.setEnabled(true);
            mLlIpChange.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_bg_white_checks));
        }
        if (mIvIpStart != null) {
            mIvIpStart.clearAnimation();
        }
    }

    /**
     * 拉去微信公众号广告图
     */
    public void loadAds() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 730)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 730);
            return;
        }
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(getActivity()));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "account/get_ads_sun")
                .tag(this)
                .execute(new StringCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{s, call, response}, this, changeQuickRedirect, false, 757)) {
                            PatchProxy.accessDispatchVoid(new Object[]{s, call, response}, this, changeQuickRedirect, false, 757);
                            return;
                        }
                        Gson gson = new Gson();
                        Type type = new TypeToken<BaseModel<WeiXingImageEntity>>() {
                        }.getType();
                        BaseModel<WeiXingImageEntity> baseModel;
                        try {
                            // Same fallback as in requestRandomLine: a syntax error in the typed
                            // parse falls back to a raw BaseModel.
                            baseModel = gson.fromJson(s, type);
                        } catch (JsonSyntaxException e) {
                            baseModel = gson.fromJson(s, BaseModel.class);
                        }

                        if (baseModel.getRet().equals("0")) {
                            String imgUrl = baseModel.getData().getImage();
                            weixinLink = baseModel.getData().getLink();
                            if (EmptyUtils.isNotEmpty(imgUrl)) {
                                mRlWeiXin.setVisibility(View.VISIBLE);
                                Glide.with(getActivity())
                                        .load(imgUrl)
                                        .centerCrop()
                                        .into(mIvWeixinIcon);

                            } else {
                                mRlWeiXin.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * Switches to fixed-line mode with the chosen name, address and id. agreeType "ss" gives 2,
     * another non-empty value gives 1, and empty keeps the previous value. For line type "2" it
     * also keeps the ModelLine, forces agreement 2 and starts the account check immediately. Other
     * types wait for the next connect tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IpSelectEvent ipSelectEvent) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{ipSelectEvent}, this, changeQuickRedirect, false, 731)) {
            PatchProxy.accessDispatchVoid(new Object[]{ipSelectEvent}, this, changeQuickRedirect, false, 731);
            return;
        }
        useRandomLine = false;
        mTvLine.setText(ipSelectEvent.getLineName());
        proxyAddress = ipSelectEvent.getAddress();
        lineId = ipSelectEvent.getLineId();

        if (EmptyUtils.isNotEmpty(ipSelectEvent.getAgreeType())) {
            if (ipSelectEvent.getAgreeType().equals("ss")) {
                agreementType = 2;
            } else {
                agreementType = 1;
            }
        }
        lineType = ipSelectEvent.getLineType();
        Logger.d("类型：" + proxyAddress, new Object[0]);
        if (lineType.equals("2")) {
            selectedLine = ipSelectEvent.getModelLine();
            agreementType = 2;
            checkAccountEnable();
        }

    }

    /**
     * Applies the random-line setting and the static flag. The line label changes to the random
     * text only when the event asks for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConnectionStateEvent connectionStateEvent) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{connectionStateEvent}, this, changeQuickRedirect, false, 732)) {
            PatchProxy.accessDispatchVoid(new Object[]{connectionStateEvent}, this, changeQuickRedirect, false, 732);
            return;
        }
        if (connectionStateEvent.isShowRandomLabel()) {
            mTvLine.setText("随机选择");
        }
        isStaticIp = connectionStateEvent.isStaticIp();
        useRandomLine = connectionStateEvent.isUseRandomLine();
    }

    /**
     * For code 1 it posts SwitchTabEvent(1) after 1000 ms. The new Handler uses the main Looper
     * because this subscriber runs in ThreadMode.MAIN.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PayEvent event) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 733)) {
            PatchProxy.accessDispatchVoid(new Object[]{event}, this, changeQuickRedirect, false, 733);
            return;
        }
        if (event.getCode() == 1) {
            new Handler().postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 537)) {
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 537);
                        return;
                    }
                    EventBus.getDefault().post(new SwitchTabEvent(1));
                }
            }, 1000);
        }
    }

    /**
     * 添加代理使用记录
     */
    private void addIpUseRecord(ModelLine modelLine) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{modelLine}, this, changeQuickRedirect, false, 734)) {
            PatchProxy.accessDispatchVoid(new Object[]{modelLine}, this, changeQuickRedirect, false, 734);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("ip_area", "0");
        params.put("ip_expire", "0");
        params.put("ip_used", "0");
        params.put("type", modelLine.getModelType());
        params.put("city_list", "0");
        params.put("ip", proxyAddress);
        params.put("line_id", modelLine.getLineId());
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(getActivity()));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "pond/ip_use_add")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                    }
                });
    }

    /**
     * 生成SessionId请求参数
     */
    private String buildSessionJson() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 735)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 735);
        }
        HashMap<Object, Object> map = new HashMap<>();
        map.put("session_id", SessionManager.getInstance().getSessionId());

        JSONObject json = new JSONObject(map);

        return json.toString();
    }
}
