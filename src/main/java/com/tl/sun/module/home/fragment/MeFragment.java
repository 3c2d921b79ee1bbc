/*
 * Drives the account screen. When the view is created it moves the title bar down, shows the
 * stored username, and requests the user's plan data, an ad for the "user" slot and service info;
 * it also checks a stored update flag. Plan data is fetched by loadUserTime on creation and again
 * after later events. An AddressInfo event only marks needReload, so that fetch runs one second
 * after the fragment next resumes or becomes visible. Taps on the bound rows go through
 * onViewClicked to open settings pages, web pages, dialogs or the logout sequence. EventBus
 * registration spans onCreate to onDestroy, and subscribers run on the main thread so they can
 * touch views.
 */
package com.tl.sun.module.home.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.tl.sun.AppContext;
import com.tl.sun.R;
import com.tl.sun.config.SettingType;
import com.tl.sun.api.BaseResponse;
import com.tl.sun.api.callback.ApiCallback;
import com.tl.sun.api.exception.ApiException;
import com.tl.sun.api.request.ApiRequests;
import com.tl.sun.api.service.AccountCheckApi;
import com.tl.sun.api.service.ServiceApi;
import com.tl.sun.holder.AddressInfo;
import com.tl.sun.holder.CountInfo;
import com.tl.sun.holder.IndexInfo;
import com.tl.sun.holder.MessageInfo;
import com.tl.sun.holder.TokenInfo;
import com.tl.sun.base.BaseLoadingFragment;
import com.tl.sun.model.AccountModel;
import com.tl.sun.model.UserModel;
import com.tl.sun.model.entity.AboutEntity;
import com.tl.sun.model.entity.AdSEntity;
import com.tl.sun.model.entity.UpdateEntity;
import com.tl.sun.model.entity.UserTime;
import com.tl.sun.model.entity.WebEntity;
import com.tl.sun.module.UIHelper;
import com.tl.sun.util.IsInstall;
import com.tl.sun.util.MDUtil;
import com.tl.sun.util.UpdateLineNewsUtil;
import com.tl.sun.util.core.ImageLoader;
import com.tl.sun.util.core.ToastUtil;
import com.tl.sun.util.language.CommSharedUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseLoadingFragment {

    @BindView(R.id.iv_me_head)
    ImageView mIvMeHead;
    @BindView(R.id.tv_me_time)
    TextView mTvMeTime;
    @BindView(R.id.iv_me_status)
    ImageView mIvMeStatus;
    @BindView(R.id.tv_me_name)
    TextView mTvMeName;
    @BindView(R.id.tv_me_vip_status)
    TextView mTvMeVipStatus;
    @BindView(R.id.iv_me_message)
    ImageView mIvMeMessage;
    @BindView(R.id.rl_me_title)
    RelativeLayout mRlMeTitle;
    @BindView(R.id.iv_me_ad)
    ImageView mIvMeAd;
    @BindView(R.id.rl_me_ad)
    RelativeLayout mRlMeAd;
    @BindView(R.id.iv_update)
    ImageView mIvUpdate;

    /**
     * Ad returned for the "user" slot. It stays null until that request succeeds, so an ad tap
     * before then falls back to posting CountInfo.
     */
    AdSEntity adEntity;
    /**
     * Service info, read only to build the QQ chat link. While it is null, a QQ row tap does
     * nothing after the install check.
     */
    AboutEntity aboutEntity;
    private UserTime userTime;
    /**
     * Main-thread handler that posts the delayed logoutRunnable and also removes it, so the same
     * instance must be used for both.
     */
    private Handler handler = new Handler();
    /**
     * Copy of the stored "update_show" flag, read again on every checkAppUpdate call.
     */
    private boolean updateShown = false;
    /**
     * Cleared once the update badge is shown, so later "update" messages no longer recheck it for
     * this fragment instance.
     */
    private boolean canShowUpdate = true;
    /**
     * Set by an AddressInfo event and cleared by reloadIfNeeded or loadUserTime. It only defers a
     * refresh and never starts one by itself.
     */
    private boolean needReload = false;

    /**
     * Arguments bundle is empty; nothing in this class reads from it.
     */
    public static MeFragment newInstance() {
        Bundle args = new Bundle();
        MeFragment fragment = new MeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy. EventBus throws if the same subscriber
        // registers twice, so this must stay in a callback that runs once per instance.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // push the title bar below the status bar
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Looks up the platform's status bar height dimension by name; when it is found, its pixel
        // size becomes the title bar's top margin.
        int top = -1;
        if (resourceId > 0) {
            top = getResources().getDimensionPixelSize(resourceId);
        }
        // This cast needs the title bar's parent to be a LinearLayout; any other parent type
        // throws ClassCastException here.
        LinearLayout.LayoutParams titleLp = (LinearLayout.LayoutParams) mRlMeTitle.getLayoutParams();
        titleLp.setMargins(0, top, 0, 0);
        mRlMeTitle.setLayoutParams(titleLp);
        mTvMeName.setText(UserModel.getInstance().getShowUsername());
        // First plan-data load. It also clears needReload, so a refresh still pending from an
        // earlier AddressInfo event is dropped.
        loadUserTime();

        // Ad request for the "user" slot. The container becomes visible only when a non-empty ad
        // comes back; otherwise its layout visibility is left as it is.
        Map<String, String> data = new HashMap<>();
        data.put("type", "user");
        ApiRequests
                .postJson("advertisement/adv",
                        data,
                        new ApiCallback<BaseResponse<AdSEntity>>() {
                            @Override
                            public void onSucc(BaseResponse<AdSEntity> result) {
                                adEntity = result.data;
                                if (ObjectUtils.isNotEmpty(adEntity)) {
                                    mRlMeAd.setVisibility(View.VISIBLE);
                                    ImageLoader.displayByUrl(getActivity(),
                                            adEntity.getImgUrl(), mIvMeAd);
                                }
                            }
                        }, this, true);

        // Service info is only cached here; it is read later, when the QQ row is tapped.
        ServiceApi.getServiceInfo(new ApiCallback<BaseResponse<AboutEntity>>() {
            @Override
            public void onSucc(BaseResponse<AboutEntity> result) {
                aboutEntity = result.data;
            }
        }, this);

        // Runs after binding, so mIvUpdate can be checked against the stored flags.
        checkAppUpdate();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            //检查用户登录有效性
            HashMap<String, String> data = new HashMap<>();
            // The session id is passed through MDUtil.mdEncrypt and sent as the token, with
            // platform set to "android".
            data.put("token", MDUtil.mdEncrypt(AccountModel.getInstance().getSessionId()));
            data.put("platform", "android");
            AccountCheckApi.checkAccountEnable(data, new ApiCallback() {
                @Override
                public void onSucc(Object t) {

                }

                @Override
                public void onFail(ApiException e) {

                }
            }, MeFragment.this);

            // This hook and onResume both consume needReload. Whichever runs first clears it, so
            // only one refresh gets scheduled.
            reloadIfNeeded();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadIfNeeded();
    }

    /**
     * Shows the update badge only when four things hold: canShowUpdate is still true, the stored
     * "update_show" flag is true, the view is bound, and the installed version code is below the
     * stored "update_code". For example, installed 10 with stored 12 shows it, while stored 10 or
     * 9 returns early. Once shown, canShowUpdate becomes false, so the badge appears at most once
     * per instance and is hidden only by the update tap.
     */
    private void checkAppUpdate() {
        updateShown = CommSharedUtil.getInstance(getActivity()).getBoolean("update_show", false);
        if (!canShowUpdate || !updateShown || mIvUpdate == null
                || AppUtils.getAppVersionCode(AppContext.getInstance().getPackageName())
                >= CommSharedUtil.getInstance(getActivity())
                .getInt("update_code")) {
            return;
        }

        mIvUpdate.setVisibility(View.VISIBLE);
        canShowUpdate = false;
    }

    /**
     * Consumes needReload. The flag is cleared before posting, so repeated resume or visibility
     * calls within the one-second delay schedule only one load.
     */
    private void reloadIfNeeded() {
        if (needReload) {
            needReload = false;
            // Waits one second before fetching, using a new Handler created on the thread that
            // called this method.
            new Handler().postDelayed(() -> loadUserTime(), 1000);
        }
    }

    /**
     * Fetches plan data and updates the remaining-time label, the message icon state and the VIP
     * badge. Every view is null-checked because the reply can arrive after unbind has cleared the
     * fields. Called from initView, reloadIfNeeded and TokenInfo events.
     */
    private void loadUserTime() {
        needReload = false;
        ServiceApi.checkUserInfo(new ApiCallback<BaseResponse<UserTime>>() {
            @Override
            public void onSucc(BaseResponse<UserTime> result) {
                userTime = result.data;
                if (mTvMeTime != null) {
                    // Label text is the fixed prefix, then the remaining amount, then its unit,
                    // joined with no space between them.
                    mTvMeTime.setText("套餐剩余：" + userTime.getLastTime() + userTime.getLastTimeType());
                }
                if (mIvMeMessage != null) {
                    // Selected state marks unread messages: a count above zero selects the icon,
                    // and zero or a negative count clears it.
                    mIvMeMessage.setSelected(userTime.getMsgCount() > 0 ? true : false);
                }

                int drawable;
                String vipType;
                // VIP types 2 and 1 share one label but pick different badges. Any other value,
                // including 0, gets the third badge and the other label.
                if (userTime.getVipType() == 2) {
                    drawable = R.mipmap.me_vip_two;
                    vipType = "续费";
                } else if (userTime.getVipType() == 1) {
                    drawable = R.mipmap.me_vip_three;
                    vipType = "续费";
                } else {
                    drawable = R.mipmap.me_vip_one;
                    vipType = "开通";
                }

                if (mTvMeVipStatus != null) {
                    mTvMeVipStatus.setText(vipType);
                }
                if (mIvMeStatus != null) {
                    ImageLoader.displayByRes(getActivity(), drawable, mIvMeStatus);
                }
            }
        }, this);
    }

    /**
     * One click handler for the sixteen ids listed. Each switch branch maps one id to an action,
     * and only these views receive listeners.
     */
    @OnClick({R.id.iv_home_close,
            R.id.rl_me_verified,
            R.id.rl_me_ad,
            R.id.tv_me_vip_status,
            R.id.rl_me_modify,
            R.id.rl_me_buy,
            R.id.rl_me_use,
            R.id.rl_me_message,
            R.id.rl_me_discount,
            R.id.rl_me_equipment,
            R.id.rl_me_switch,
            R.id.rl_me_feedback,
            R.id.rl_me_about,
            R.id.tv_about_qq,
            R.id.rl_me_updata,
            R.id.rl_me_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_me_vip_status:
                // Posts CountInfo(1) for another subscriber to handle; an ad tap without a jump
                // URL posts the same event.
                EventBus.getDefault().post(new CountInfo(1));
                break;
            case R.id.iv_home_close:
                // Hides the ad container for this view only. Nothing stores the choice, so a new
                // initView can show the ad again.
                mRlMeAd.setVisibility(View.GONE);
                break;
            case R.id.rl_me_ad:
                // Opens the ad's jump URL with an empty title when both the ad and its URL are
                // present; otherwise it acts like the VIP status tap.
                if (ObjectUtils.isNotEmpty(adEntity) && ObjectUtils.isNotEmpty(adEntity.getJumpUrl()))
                    UIHelper.showWebPage(getActivity(), new WebEntity("", adEntity.getJumpUrl()));
                else
                    EventBus.getDefault().post(new CountInfo(1));
                break;
            case R.id.rl_me_message:
                UIHelper.showMePage(getActivity(), SettingType.MESSAGE);
                break;
            case R.id.rl_me_modify:
                UIHelper.showMePage(getActivity(), SettingType.ACCOUNT);
                break;
            case R.id.rl_me_equipment:
                UIHelper.showMePage(getActivity(), SettingType.ONLINE);
                break;
            case R.id.rl_me_buy:
                UIHelper.showMePage(getActivity(), SettingType.BUYRECORD);
                break;
            case R.id.rl_me_use:
                UIHelper.showMePage(getActivity(), SettingType.USERECORD);
                break;
            case R.id.rl_me_updata:
                // Sends type "open" and the installed version code as a string. On success it
                // hides the badge and passes the response data to the dialog, along with whether
                // the response code equals "1".
                Map<String, String> data = new HashMap<>();
                data.put("type", "open");
                data.put("version", AppUtils.getAppVersionCode(AppContext.getInstance().getPackageName()) + "");
                ServiceApi.checkUpdate(data, new ApiCallback<BaseResponse<UpdateEntity>>() {
                    @Override
                    public void onSucc(BaseResponse<UpdateEntity> result) {
                        if (mIvUpdate != null) {
                            mIvUpdate.setVisibility(View.GONE);
                        }
                        UIHelper.showUpdateAppDialog(getActivity(), result.data, result.getCode().equals("1"));
                    }
                }, this);
                break;
            case R.id.rl_me_verified:
                UIHelper.showVerifiedDialog(getActivity(), "false");
                break;
            case R.id.rl_me_discount:
                UIHelper.showMePage(getActivity(), SettingType.DISCOUNT);
                break;
            case R.id.rl_me_about:
                UIHelper.showMePage(getActivity(), SettingType.ABOUT);
                break;
            case R.id.rl_me_feedback:
                UIHelper.showWebPage(getActivity(), new WebEntity("", AccountModel.getInstance().getFeedbackUrl()));
                break;
            case R.id.tv_about_qq:
                // If the QQ client is missing, a toast is shown and the method returns. If it is
                // installed, the chat intent starts only once aboutEntity has loaded.
                if (!IsInstall.isQQClientAvailable(getActivity())) {
                    ToastUtil.showToasts(getString(R.string.install_qq));
                    return;
                }
                if (ObjectUtils.isNotEmpty(aboutEntity)) {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + aboutEntity.getQq() + "&version=1";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                break;
            case R.id.rl_me_switch:
                UIHelper.showMePage(getActivity(), SettingType.FEATURE);
                break;
            case R.id.rl_me_out:
                // Logout sequence: show a loading dialog, post an IndexInfo event, then call
                // doLoginOut. That call happens at once when there is no line news; otherwise it
                // happens after the line callback or after one second.
                showLoading("退出中，请稍后。。。", false);
                EventBus.getDefault().post(new IndexInfo(998));
                if (UpdateLineNewsUtil.getLineNews() == null) {
                    IsInstall.doLoginOut(getActivity(), true);
                } else {
                    // log out anyway if the line does not report back within a second
                    handler.postDelayed(logoutRunnable, 1000);
                    UpdateLineNewsUtil.setCloseTime();
                    UpdateLineNewsUtil.lineUse(() -> {
                        // The fallback is removed before logging out, so the timer cannot start a
                        // second logout after this callback has run.
                        handler.removeCallbacks(logoutRunnable);
                        IsInstall.doLoginOut(getActivity(), true);
                    }, null);
                }
                break;
        }
    }

    /**
     * Fallback logout posted by the logout branch. It is kept as a field so the same instance can
     * later be removed from handler.
     */
    private Runnable logoutRunnable = new Runnable() {
        @Override
        public void run() {
            IsInstall.doLoginOut(getActivity(), true);
        }
    };

    /**
     * A TokenInfo event fetches plan data at once, without the one-second delay used after
     * AddressInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TokenInfo info) {
        loadUserTime();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageInfo messageInfo) {
        // Only an "update" message rechecks the badge, and only until the badge has been shown
        // once.
        if (TextUtils.equals(messageInfo.getMessage(), "update") && canShowUpdate) {
            checkAppUpdate();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(AddressInfo ipInfo) {
        // Only marks the data as stale; the fetch happens on the next onResume or visible hint.
        needReload = true;
    }
}
