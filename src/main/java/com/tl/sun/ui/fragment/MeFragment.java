/*
 * Shows the signed-in user's profile page and routes its buttons. Each onStart posts two requests
 * carrying the session id: one fills the name, the bind-phone row, the unread-message badge and
 * the cache size, and the other fills the remaining-time text and the VIP logo. onClick, wired
 * through ButterKnife, sends each button to an activity, a web page, a tab switch, a cache clear
 * or logout. The fragment stays registered on EventBus from onCreate to onDestroy, and a PayEvent
 * with code 1 switches tabs after one second. The inflated view is kept and reused when the view
 * is recreated.
 */
package com.tl.sun.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allenliu.badgeview.BadgeView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tl.sun.AppContext;
import com.tl.sun.AppSettings;
import com.tl.sun.HeaderUtils;
import com.tl.sun.R;
import com.tl.sun.event.PayEvent;
import com.tl.sun.event.SwitchTabEvent;
import com.tl.sun.helper.UIHelper;
import com.tl.sun.manager.SessionManager;
import com.tl.sun.manager.UserInfoManager;
import com.tl.sun.model.BaseModel;
import com.tl.sun.model.UseInfo;
import com.tl.sun.model.UserEnetity;
import com.tl.sun.ui.activity.AccountInfoActivity;
import com.tl.sun.ui.activity.ReplacePhoneActivity;
import com.tl.sun.ui.activity.SoftwareSettingActivity;
import com.tl.sun.ui.activity.SystemMsgActivity;
import com.tl.sun.ui.activity.TerminalActivity;
import com.tl.sun.ui.activity.WebViewActivity;
import com.tl.sun.utils.CacheUtils;
import com.tl.sun.utils.CryptoUtils;
import com.tl.sun.utils.ToastUtils;
import com.tl.sun.utils.core.StringUtils;

import java.lang.reflect.Type;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Description: 个人主页
 */
public class MeFragment extends Fragment {
    /**
     * ButterKnife.bind in onCreateView fills these fields and onDestroy sets them back to null;
     * before the first onCreateView they are null.
     */
    @Bind(R.id.tv_me_name)
    TextView mTvMeName;
    @Bind(R.id.tv_day)
    TextView mTvDay;
    /**
     * This image is the anchor that the unread-message badge is attached to.
     */
    @Bind(R.id.iv_msg)
    ImageView mIvBedge;
    @Bind(R.id.rl_go_bind_phone)
    RelativeLayout mRlGoBindPhone;
    @Bind(R.id.tv_cache)
    TextView mTvCache;
    @Bind(R.id.tv_use_sale)
    TextView mTvSale;
    @Bind(R.id.tv_me_bind_phone)
    TextView mTvMeBindPhone;
    @Bind(R.id.iv_vip_logo)
    ImageView mIvVipLogo;
    @Bind(R.id.iv_del)
    ImageView mIvDel;
    @Bind(R.id.rl_push_msg)
    RelativeLayout mRlPushMsg;
    /**
     * Inflated once and reused for the life of the fragment, so the bound fields keep pointing at
     * the same views across onCreateView calls.
     */
    private View rootView;
    /**
     * Set only by a get_user_all reply with ret "0"; it is null until such a reply arrives.
     */
    private UserEnetity userInfo;
    /**
     * Created on the first nonzero message count and reused afterwards, so later loads rebind one
     * badge instead of creating new ones.
     */
    private BadgeView badgeView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so PayEvents are delivered even while the
        // fragment is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and binds; later calls return the same view, so
        // ButterKnife.bind runs once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_me, container, false);
            ButterKnife.bind(this, rootView);
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both requests run on every start, so returning from any screen opened here refreshes the
        // page. The two are independent and may complete in either order.
        loadUserInfo();
        checkUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with the host activity, which is the tag loadUserInfo
        // and logout use.
        OkGo.getInstance().cancelTag(getActivity());
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_me_bind_phone, R.id.iv_del, R.id.tv_account_info, R.id.tv_terminal_online, R.id.tv_buy_record,
            R.id.tv_use_record, R.id.tv_setting, R.id.ll_clean_cache, R.id.tv_about_we, R.id.ll_me_out, R.id
            .ll_go_buy, R.id
            .tv_use_sale, R.id.rl_push_msg})
    public void onClick(View view) {
        // One handler serves every clickable view: the view id picks the action, and any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.tv_me_bind_phone:
                // Passes the current phone and username to the replace-phone screen, taken from
                // userInfo as filled by loadUserInfo.
                Intent intent = new Intent(getActivity(), ReplacePhoneActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("phone", userInfo.getPhone());
                bundle.putString("name", userInfo.getUsername());
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.iv_del:
                // Hiding is local only: nothing is sent to the server, and loadUserInfo toggles
                // mRlGoBindPhone, not these two views.
                mTvMeBindPhone.setVisibility(View.GONE);
                mIvDel.setVisibility(View.GONE);
                break;
            case R.id.ll_go_buy:
                // Posts SwitchTabEvent(1) for whichever component owns the tabs; this fragment
                // does not switch tabs itself.
                EventBus.getDefault().post(new SwitchTabEvent(1));
                break;
            case R.id.tv_account_info:
                startActivity(new Intent(getActivity(), AccountInfoActivity.class));
                break;
            case R.id.tv_terminal_online:
                startActivity(new Intent(getActivity(), TerminalActivity.class));
                break;
            case R.id.rl_push_msg:
                startActivity(SystemMsgActivity.newIntent());
                break;
            case R.id.tv_buy_record:
                // The title is empty and the URL is read from the app's URL configuration at click
                // time.
                openWebView("", AppSettings.getInstance().getUrlConfig().getRecords());
                break;
            case R.id.tv_use_record:
                openWebView("", AppSettings.getInstance().getUrlConfig().getUserRecord());
                break;
            case R.id.ll_clean_cache:
                CacheUtils.clearAllCache(getActivity());
                // Re-reads the size right after clearing so the label shows what CacheUtils now
                // reports.
                refreshCacheSize();
                break;
            case R.id.tv_use_sale:
                // The user id is converted to a string and encrypted for URL use, then appended
                // directly to the service URL; the empty string in between changes nothing.
                String lastUrl = CryptoUtils.encryptForUrl(String.valueOf(UserInfoManager.getInstance().getUserId()));
                UIHelper.goWebViewIntent(getActivity(), "",
                        AppSettings.getInstance().getUrlConfig().getServiceUrl() + "" + lastUrl);
                break;
            case R.id.tv_setting:
                startActivity(new Intent(getActivity(), SoftwareSettingActivity.class));
                break;
            case R.id.tv_about_we:
                openWebView("", AppSettings.getInstance().getUrlConfig().getAboutUrl());
                break;
            case R.id.ll_me_out:
                // logout() does the server round trip and the navigation; nothing local is cleared
                // here.
                logout();
                break;
            default:
                break;
        }
    }

    public void loadUserInfo() {
        // Adds the common headers to the shared OkGo instance before posting, so they also stay
        // set for later requests through it.
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(getActivity()));
        // Tagged with the host activity so that cancelTag in onDestroy drops it.
        OkGo.post(AppContext.getInstance().getBaseUrl() + "account/get_user_all").tag(getActivity())
                .upJson(buildSessionJson()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Only a successful response is handled; otherwise the page keeps showing its
                // previous values.
                handleUserInfo(s, call, response);
            }

            public void handleUserInfo(String s, Call call, Response response) {
                com.orhanobut.logger.Logger.d("" + s, new Object[0]);
                BaseModel<UserEnetity> baseModel;
                Gson gson = new Gson();
                // The TypeToken keeps the generic argument, so Gson parses data as UserEnetity
                // rather than as a plain map.
                Type objectType = new TypeToken<BaseModel<UserEnetity>>() {
                }.getType();
                try {
                    baseModel = gson.fromJson(s, objectType);
                } catch (JsonSyntaxException e) {
                    // If the typed parse fails, the reply is parsed again as a raw BaseModel so
                    // ret and msg can still be read; data is then not a UserEnetity.
                    baseModel = gson.fromJson(s, BaseModel.class);
                }
                // ret "0" counts as success; any other value only shows the server's msg in a
                // toast and leaves the views unchanged.
                if (baseModel.getRet().equals("0")) {
                    userInfo = baseModel.getData();
                    // An empty phone shows the go-bind-phone row and a present phone hides it, so
                    // the row follows the server on every start.
                    if (StringUtils.isEmpty(baseModel.getData().getPhone())) {
                        mRlGoBindPhone.setVisibility(View.VISIBLE);
                    } else {
                        mRlGoBindPhone.setVisibility(View.GONE);
                    }
                    String uname = baseModel.getData().getShowNmae();
                    // An empty display name leaves whatever text the view already had.
                    if (!TextUtils.isEmpty(uname)) {
                        mTvMeName.setText(uname);
                    }
                    String count = baseModel.getData().getMsgCount();
                    // Any count other than the string "0" shows the badge with that text, and "0"
                    // removes an existing badge. For example, "3" gives a red 15 by 15 badge
                    // reading 3 at the top right of mIvBedge.
                    if (!count.equals("0")) {
                        if (badgeView == null) {
                            badgeView = com.allenliu.badgeview.BadgeFactory.create(getActivity());
                        }
                        badgeView.setBadgeTextColor(Color.WHITE)
                                .setWidthAndHeight(15, 15)
                                .setBadgeBackground(Color.RED)
                                .setTextSize(10)
                                .setBadgeGravity(Gravity.TOP | Gravity.RIGHT)
                                .setBadgeCount(count)
                                .setSpace(4, 4)
                                .setShape(1)
                                .bind(mIvBedge);
                    } else {
                        if (badgeView != null) {
                            badgeView.unbind();
                        }
                    }
                    // Besides the clean-cache click, this is the only place the cache size label
                    // is refreshed.
                    refreshCacheSize();
                } else {
                    ToastUtils.show(baseModel.getMsg());
                }
            }
        });
    }


    /**
     * Sends the encrypted session id as the token. On a successful response the user goes to the
     * login page whatever ret the server returns.
     */
    public void logout() {
        HashMap<String, String> map = new HashMap();
        map.put("token", CryptoUtils.encrypt(SessionManager.getInstance().getSessionId()));
        JSONObject object = new JSONObject(map);
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(getActivity()));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "account/quit")
                .tag(getActivity())
                .upJson(object.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        handleQuit(s, call, response);
                    }

                    public void handleQuit(String s, Call call, Response response) {
                        BaseModel baseModel = new Gson().fromJson(s, BaseModel.class);
                        if (baseModel.getRet().equals("0")) {
                            UIHelper.goLoginPage(getActivity());
                        } else {
                            UIHelper.goLoginPage(getActivity());
                        }
                    }
                });
    }

    /**
     * On the expected codes, fills the remaining-time text and the VIP logo. Any parse error or
     * missing key is caught and ignored, so these views keep their previous state.
     */
    private void checkUserInfo() {
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(getActivity()));
        OkGo.post(AppContext.getInstance().getBaseUrl() + "ucenter/check_user_info")
                .tag(this).upJson(buildSessionJson())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        handleCheckUserInfo(s, call, response);
                    }

                    public void handleCheckUserInfo(String s, Call call, Response response) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String ret = jsonObject.getString("");
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // Both ret "0" and code "1" must hold before the reply is parsed as
                            // UseInfo.
                            if (ret.equals("0") && code.equals("1")) {
                                Gson gson = new Gson();
                                UseInfo user = gson.fromJson(s, UseInfo.class);
                                // The two server strings are joined with no separator; for
                                // example, "30" and "days" give "30days".
                                mTvDay.setText(user.getRet_data().getLast_time() + user.getRet_data()
                                        .getLast_time_type());
                                // VIP type "1" shows the logo selected, "2" shows it unselected,
                                // and any other value hides it.
                                if (user.getRet_data().getVipType().equals("1")) {
                                    mIvVipLogo.setVisibility(View.VISIBLE);
                                    mIvVipLogo.setSelected(true);
                                } else if (user.getRet_data().getVipType().equals("2")) {
                                    mIvVipLogo.setVisibility(View.VISIBLE);
                                    mIvVipLogo.setSelected(false);
                                } else {
                                    mIvVipLogo.setVisibility(View.GONE);
                                }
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
     * Bundles title and url for WebViewActivity; every caller in this class passes an empty title.
     */
    public void openWebView(String title, String url) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void refreshCacheSize() {
        try {
            // getTotalCacheSize returns the label text directly; if it throws, the stack trace is
            // printed and the label keeps its old text.
            mTvCache.setText(CacheUtils.getTotalCacheSize(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a JSON object whose only key is session_id, holding the current session id as is,
     * while logout sends an encrypted token instead.
     */
    private String buildSessionJson() {
        HashMap<String, String> map = new HashMap();
        map.put("session_id", SessionManager.getInstance().getSessionId());
        JSONObject object = new JSONObject(map);
        return object.toString();
    }

    /**
     * Runs on the main thread. Only code 1 gets a reaction: after a one-second delay it posts the
     * same tab switch as the go-buy button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PayEvent event) {
        if (event.getCode() == 1) {
            // new Handler() attaches to the current thread's looper, which here is the main one
            // because of the MAIN thread mode.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new SwitchTabEvent(1));
                }
            }, 1000);
        }
    }
}
