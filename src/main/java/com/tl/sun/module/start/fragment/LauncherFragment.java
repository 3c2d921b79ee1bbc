/*
 * Runs the startup sequence. After checking a stored permission flag, it either shows a
 * notification dialog or requests storage and phone permissions, and either outcome fetches a
 * domain list from a base URL in the base_url array. The list is taken from the response body
 * between two markers, hex-converted, passed through MDUtil.mdDecrypt, split on "|" and saved to
 * BaseUrlStore before a version check starts. Each failed fetch moves to the next base URL, and
 * the fourth failure shows a retry-or-exit dialog. EventBus events later trigger permission
 * requests and automatic login with stored password or WeChat credentials.
 */
package com.tl.sun.module.start.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tl.sun.R;
import com.tl.sun.account.LoginPresenter;
import com.tl.sun.account.VersionChecker;
import com.tl.sun.account.view.LauncherView;
import com.tl.sun.account.view.LoginView;
import com.tl.sun.api.request.ApiRequests;
import com.tl.sun.base.BaseLoadingFragment;
import com.tl.sun.config.BaseUrlStore;
import com.tl.sun.holder.CountInfo;
import com.tl.sun.holder.EnabledInfo;
import com.tl.sun.model.AccountModel;
import com.tl.sun.model.entity.WxUserEnetity;
import com.tl.sun.module.UIHelper;
import com.tl.sun.util.MDUtil;
import com.tl.sun.util.StringToAscii;
import com.tl.sun.util.core.ToastUtil;
import com.tl.sun.util.language.CommSharedUtil;
import com.yanzhenjie.permission.AndPermission;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 启动页
 */
public class LauncherFragment extends BaseLoadingFragment implements LauncherView, LoginView {


    @BindView(R.id.iv_start_bg)
    ImageView mIvStartBg;
    @BindView(R.id.iv_start_ad)
    ImageView mIvStartAd;
    @BindArray(R.array.base_url)
    String[] domains;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    private VersionChecker presenter;
    private LoginPresenter loginPresenter2;


    /**
     * Index into domains of the base URL being tried. Each error raises it, and
     * restartDomainLookup resets it to 0.
     */
    private int domainIndex = 0;
    private int startIndex = 1;

    /**
     * The last decoded domain list. Arrays.asList gives a fixed-size list.
     */
    private List<String> domainList;


    public static LauncherFragment newInstance() {
        Bundle args = new Bundle();

        LauncherFragment fragment = new LauncherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_start;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps both subscriber methods active for
        // the fragment's whole lifetime.
        EventBus.getDefault().register(this);


    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        presenter = new VersionChecker(this);
        //设置沉浸式
        ImmersionBar.with(activity).statusBarDarkFont(false).init();
        loginPresenter2 = new LoginPresenter(this);

        // Only a stored value of 1 requests permissions at once. Any other value shows the
        // notification dialog and requests nothing here; onMessage requests them when a CountInfo
        // with count 1000 arrives.
        if (CommSharedUtil.getInstance(getContext()).getInt("user_permission") != 1) {
            UIHelper.showOpenNotifaDialog(getActivity());
        } else {
            requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE);
        }
    }


    //动态权限申请，无论是否授权都会请求域名
    private void requestPermissions(String... permissions) {
        AndPermission.with(this)
                .runtime()
                .permission(permissions)
                .onGranted(() -> requestDomain(domains[domainIndex].trim()))
                .onDenied(() -> requestDomain(domains[domainIndex].trim()))
                .start();
    }


    private void requestDomain(String baseUrl) {
        // Appends "?t=" and the current milliseconds, so each request has a distinct URL. The tag
        // "base" groups these calls in OkGo.
        OkGo.<String>get(baseUrl + "?t=" + System.currentTimeMillis())
                .tag("base")
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String decryptData = response.body();
                        // An empty body retries the same base URL, because domainIndex is not
                        // advanced on this path.
                        if (ObjectUtils.isEmpty(decryptData)) {
                            requestDomain(domains[domainIndex].trim());
                        } else {
                            // This local startIndex hides the field of the same name. The payload
                            // lies between the two marker strings. If either marker is absent or
                            // out of order, the body is handled like an error.
                            int startIndex = decryptData.indexOf("5B2D3E");
                            int endIndex = decryptData.indexOf("3C2D5D");
                            if (startIndex < 0 || endIndex < startIndex) {
                                onError(response);
                                return;
                            }
                            // The substring starts at the first marker, so its first six
                            // characters are the marker itself, which substring(6) drops. For
                            // example, with markers at 10 and 40, startD has 30 characters and cc
                            // holds the 24 between the markers.
                            String startD = decryptData.substring(startIndex, endIndex);
                            String cc = startD.substring(6);
                            String domainStrHex = StringToAscii.convertHexToString(cc);
                            String jk = MDUtil.mdDecrypt(domainStrHex);
                            // Each "|"-separated part becomes one element. Text with no "|" gives
                            // a one-element list.
                            domainList = Arrays.asList(jk.split("\\|"));

                            BaseUrlStore.saveUrlList(domainList);
                            // The version check starts only after the list is stored.
                            presenter.checkVersion();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Each error moves to the next base URL, and reaching 4 stops and shows
                        // the dialog. For example, the first failure sets 1 and tries domains[1];
                        // the fourth failure sets 4 and shows the dialog.
                        domainIndex++;
                        if (domainIndex == 4) {
                            // If the fragment is no longer attached, no dialog is shown and the
                            // lookup stops.
                            if (getActivity() != null) {
                                final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder
                                        .setTitle("友情提示")
                                        .setMessage("数据更新中请稍后")
                                        .setNegativeButton("重试", new RestartDomainClickListener(LauncherFragment.this))
                                        .setPositiveButton("退出", ExitAppClickListener.EXIT_LISTENER);
                                builder.create().show();
                            }

                        } else {
                            requestDomain(domains[domainIndex].trim());
                        }

                    }
                });

    }

    /**
     * Called by the dialog's retry button. It goes back to the first base URL and starts a new
     * round of up to four attempts.
     */
    final void restartDomainLookup() {
        domainIndex = 0;
        requestDomain(domains[domainIndex].trim());
    }


    /**
     * Ends the process at once with status 0, without finishing any activity.
     */
    static final void exitApp() {
        System.exit(0);

    }

    @Override
    public void fetchAppConfig() {
        // The response is handled by AppConfigCallback, which keeps a reference to this fragment.
        ApiRequests.post("account/get_url", new AppConfigCallback(this), this, false);
    }

    @Override
    public void navigateToMain() {
        UIHelper.goMainPage(getActivity());
    }


    @Override
    public void onLoginFailed(String result) {
        // Shows the failure message, then opens the login page.
        ToastUtil.showToasts(result);
        UIHelper.goLoginPage(getActivity());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EnabledInfo event) {
        // Only a disabled event starts a login. Type "1" logs in with the stored name and password
        // when isLogin is true. Type "2" builds a WeChat entity from the stored name, openId and
        // unionid without checking isLogin. An empty type, any other type, or type "1" without a
        // login opens the login page.
        if (!event.isEnabled()) {
            if (ObjectUtils.isEmpty(AccountModel.getInstance().getLoginType())) {
                UIHelper.goLoginPage(getActivity());
            } else {
                String isType = AccountModel.getInstance().getLoginType();
                if (isType.equals("1")) {
                    if (AccountModel.getInstance().isLogin()) {
                        String username = AccountModel.getInstance().getName();
                        String password = AccountModel.getInstance().getPassword();
                        loginPresenter2.loginWithPassword(getContext(), username, password);
                    } else {
                        UIHelper.goLoginPage(getActivity());
                    }

                } else if (isType.equals("2")) {
                    WxUserEnetity wxUserEnetity = new WxUserEnetity();
                    wxUserEnetity.setNickName(AccountModel.getInstance().getName());
                    wxUserEnetity.setOpenId(AccountModel.getInstance().getOpenId());
                    wxUserEnetity.setUid(AccountModel.getInstance().getUnionid());
                    loginPresenter2.loginWithWechat(getContext(), wxUserEnetity);
                } else {
                    UIHelper.goLoginPage(getActivity());
                }
            }

        }

    }

    /**
     * 权限
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(CountInfo event) {
        // Only a count of 1000 triggers the same permission request as initView; any other count
        // is ignored.
        if (event.getCount() == 1000) {
            requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE);
        }
    }


    /**
     * Returns true only for the down action of the Back key. It only inspects its arguments.
     */
    public static boolean isBackKeyDown(int keyCode, KeyEvent event) {

        return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
    }

}
