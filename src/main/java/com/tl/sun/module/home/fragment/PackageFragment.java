/*
 * Shows a list of buyable packages with a top ad, a payment-method picker and a price summary, and
 * runs the purchase. initView loads the pay-method switches and the package list. The list
 * callback selects the first package, asks the server for a price quote through requestOrder, and
 * then fetches ads matched to list positions. Each quote response is stored in order and
 * re-rendered by updatePayType, which also copies the server's coupon number back into coupon.
 * Submitting re-creates the order with req_type "2" and pays either through PayPresenter or
 * through a web page, depending on payWay; EventBus events from coupon selection and payment
 * results re-quote the order.
 */
package com.tl.sun.module.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.tl.sun.R;
import com.tl.sun.account.PayPresenter;
import com.tl.sun.account.view.PayCallback;
import com.tl.sun.api.BaseResponse;
import com.tl.sun.api.callback.ApiCallback;
import com.tl.sun.api.exception.ApiException;
import com.tl.sun.api.request.ApiRequests;
import com.tl.sun.api.service.PaymentApi;
import com.tl.sun.base.BaseFragment;
import com.tl.sun.holder.PairInfo;
import com.tl.sun.holder.TokenInfo;
import com.tl.sun.holder.UrlInfo;
import com.tl.sun.model.UserModel;
import com.tl.sun.model.entity.AdSEntity;
import com.tl.sun.model.entity.OrderEntity;
import com.tl.sun.model.entity.PackageAdEntity;
import com.tl.sun.model.entity.PackageEntity;
import com.tl.sun.model.entity.PayTypeEntity;
import com.tl.sun.model.entity.WebEntity;
import com.tl.sun.module.UIHelper;
import com.tl.sun.module.home.adapter.PackageAdapter;
import com.tl.sun.util.core.ImageLoader;
import com.tl.sun.util.core.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PackageFragment extends BaseFragment implements PayCallback {

    @BindView(R.id.iv_tc_top_ad)
    ImageView mIvTcTopAd;
    @BindView(R.id.rv_package_list)
    RecyclerView mRvPackageList;
    @BindView(R.id.rl_package_alipay)
    RelativeLayout mRlPackageAlipay;
    @BindView(R.id.iv_packageg_alipay)
    ImageView mIvPackagegAlipay;
    @BindView(R.id.rl_package_wechat)
    RelativeLayout mRlPackageWechat;
    @BindView(R.id.iv_package_wechat)
    ImageView mIvPackageWechat;
    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;
    @BindView(R.id.tv_pay_desc)
    TextView mTvPayDesc;
    @BindView(R.id.rl_package_pay)
    RelativeLayout mRlPackagePay;
    @BindView(R.id.tv_package_discount)
    TextView mTvPackageDiscount;
    @BindView(R.id.rl_package_ad)
    RelativeLayout mRlPackageAd;

    /**
     * Created in initView with this fragment as its PayCallback, so native payment results come
     * back through onPaySuccess and onPayFailed.
     */
    PayPresenter payHelper;
    PackageAdapter adapter;
    /**
     * Replaced wholesale by the server list in the package callback and handed to the adapter with
     * setNewData, so item clicks and ad matching index the same list the adapter shows.
     */
    List<PackageEntity> packageList = new ArrayList<>();

    /**
     * Coupon code sent with each quote. It is cleared after payment results and rejected-coupon
     * responses, and overwritten by updatePayType with the coupon number the server reports.
     */
    private String coupon;

    PayTypeEntity payType;
    /**
     * Besides 1 and 2, checkWechatState can set 4, which makes submit open a web payment page
     * instead of calling PayPresenter.
     */
    int payWay = 1;//1:支付宝 2:微信
    /**
     * Switch values from the pay-type request: "1" and "2" keep a row visible, and any other value
     * hides it. Both start at "1", so both rows show until the server answers.
     */
    String alipayBtn = "1", wxBtn = "1";
    String pakType;

    /**
     * Taken from the "package" argument. It is sent as the list request's type, compared with
     * incoming PairInfo values, and passed to the discount page.
     */
    private String packageId;

    /**
     * Both the quote and submit read this package's id, so it must be set before requestOrder
     * runs; the list callback sets it to the first item.
     */
    PackageEntity selectedPackage;
    PackageAdEntity packageAd;
    /**
     * Sum price from the latest quote; submit does nothing while this is empty.
     */
    private String money;

    /**
     * "package" becomes packageId and "pak_type" becomes pakType, which is used only for the ad
     * request.
     */
    public static PackageFragment newInstance(String packageType,String pakType) {
        Bundle bundle = new Bundle();
        bundle.putString("package", packageType);
        bundle.putString("pak_type", pakType);
        PackageFragment fragment = new PackageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pacakge;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate means events can arrive before the view exists or after it is
        // gone, which is why the UrlInfo handler checks getView().
        EventBus.getDefault().register(this);
        ImmersionBar.with(getActivity()).statusBarDarkFont(true).init();
        if (ObjectUtils.isNotEmpty(getArguments())) {
            packageId = getArguments().getString("package");
            pakType = getArguments().getString("pak_type");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View parent) {
        super.initView(parent);
        payHelper = new PayPresenter(getActivity(), this);
        // order is still null here, so this call returns at once; the summary is first drawn when
        // the first quote arrives.
        updatePayType(1);

        adapter = new PackageAdapter(packageList);
        mRvPackageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvPackageList.setAdapter(adapter);
        mRvPackageList.setNestedScrollingEnabled(false);
        // Marks only the tapped item as selected, re-quotes for it, then redraws the list so the
        // selection highlight moves.
        mRvPackageList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                selectedPackage = packageList.get(position);
                for (int index = 0; index < packageList.size(); index++) {
                    if (index == position) {
                        packageList.get(position).setSelect(true);
                    } else {
                        packageList.get(index).setSelect(false);
                    }
                }
                // Reuses the coupon field, which updatePayType last set from the server's coupon
                // number, so an applied coupon carries over to the newly chosen package.
                requestOrder(coupon);
                PackageFragment.this.adapter.notifyDataSetChanged();
            }
        });

        PaymentApi.getPayTypes(new ApiCallback<BaseResponse<PayTypeEntity>>() {
            @Override
            public void onSucc(BaseResponse<PayTypeEntity> data) {
                // Only a code of "1" counts as success; any other code leaves both switches at
                // their "1" defaults.
                if (TextUtils.equals(data.getCode(), "1")) {
                    payType = data.data;
                    if (ObjectUtils.isNotEmpty(payType)) {
                        alipayBtn = payType.getAlipay_btn();
                        wxBtn = payType.getWx_btn();
                        // Order matters: the wechat check runs first and the alipay check then
                        // resets payWay to 1 whenever alipay is shown. For example, wxBtn "2" sets
                        // 4, and then alipayBtn "1" sets 1.
                        checkWechatState();
                        checkAlipayState();
                    }
                }
            }
        }, PackageFragment.this);

        Map<String, String> params = new HashMap<>();
        params.put("pak_origin", "1");
        params.put("type", packageId);
        ApiRequests.postJson("buy/package_new_v3", params, new ApiCallback<BaseResponse<List<PackageEntity>>>() {
            @Override
            public void onSucc(BaseResponse<List<PackageEntity>> data) {
                packageList = data.data;
                // The first package is selected by default, and the pay bar is shown only after
                // the list loads.
                packageList.get(0).setSelect(true);
                selectedPackage = packageList.get(0);
                adapter.setNewData(packageList);
                mRlPackagePay.setVisibility(View.VISIBLE);
                // The first quote is requested without a coupon.
                requestOrder("");

                Map<String, String> params = new HashMap<>();
                params.put("type", "pay");
                params.put("pak_type", pakType);
                // Requested only after the list has loaded, because the ad placement loop below
                // needs the package positions.
                ApiRequests.postJson("advertisement/adv", params, new ApiCallback<BaseResponse<PackageAdEntity>>() {
                    @Override
                    public void onSucc(BaseResponse<PackageAdEntity> data) {
                        packageAd = data.data;
                        if (ObjectUtils.isNotEmpty(packageAd)) {
                            AdSEntity t = packageAd.getTop();
                            if (ObjectUtils.isNotEmpty(t)) {
                                mRlPackageAd.setVisibility(View.VISIBLE);
                                ImageLoader.displayByUrl(getActivity(), t.getImgUrl(), mIvTcTopAd);
                            }

                            if (ObjectUtils.isNotEmpty(packageList) && ObjectUtils.isNotEmpty(packageAd.getPackageX())) {
                                List<AdSEntity> packageXAdList = packageAd.getPackageX();
                                if (ObjectUtils.isNotEmpty(packageXAdList)) {
                                    for (int i = 0; i < packageList.size(); i++) {
                                        for (int j = 0; j < packageXAdList.size(); j++) {
                                            AdSEntity adSEntity = packageXAdList.get(j);
                                            // place is 1-based; an ad with place 1 marks
                                            // packageList index 0. The break keeps the first
                                            // matching ad for each package.
                                            if (adSEntity.getPlace() == (i + 1)) {
                                                packageList.get(i).setAdShow(true);
                                                packageList.get(i).setAdUrl(adSEntity.getImgUrl());
                                                break;
                                            }
                                        }
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }, PackageFragment.this, true);
            }

            @Override
            public void onFail(ApiException exception) {
                // Hides the pay bar, so nothing can be submitted without a package list.
                mRlPackagePay.setVisibility(View.GONE);
            }
        }, this, true);
    }

    /**
     * Requests a price quote (req_type "1") for selectedPackage with the given coupon. Submit
     * sends the same fields plus money, with req_type "2". The response replaces order and redraws
     * the summary.
     */
    private void requestOrder(String coupon) {
        Map<String, String> params = new HashMap<>();
        params.put("req_type", "1");
        params.put("balance_flag", "false");
        params.put("coupon", coupon);
        params.put("pak_id", selectedPackage.getId() + "");
        params.put("exec_type", "add_time");
        params.put("num", "1");
        params.put("terminal_type", "Android");
        params.put("add_terminal", "0");
        params.put("username", UserModel.getInstance().getUsername());

        PaymentApi.createOrder(params, new ApiCallback<BaseResponse<OrderEntity>>() {
            @Override
            public void onSucc(BaseResponse<OrderEntity> data) {
                order = data.data;
                // Any of these four server messages means the coupon or referrer was rejected, so
                // the coupon is dropped and recPrice is zeroed so that no discount is shown.
                if (TextUtils.equals(data.getMsg(), "\u4f18\u60e0\u5238\u4e0d\u5b58\u5728") || TextUtils.equals(data.getMsg(), "\u8be5\u5238\u5df2\u5931\u6548")
                        || TextUtils.equals("\u6682\u4e0d\u652f\u6301\u6b64\u4f18\u60e0\u52b5", data.getMsg()) || TextUtils.equals(data.getMsg(), "\u63a8\u8350\u4eba\u4e0d\u5b58\u5728")) {
                    PackageFragment.this.coupon = "";
                    ToastUtil.showToasts(data.getMsg());
                    order.setRecPrice("0");
                }

                mTvPackageDiscount.setText("");
                // coupon here is the method parameter, not the field, so this checks whether a
                // coupon was actually sent when the server reports code "0" for it.
                if (order.getCouponInfo().getCode().equals("0") && ObjectUtils.isNotEmpty(coupon)) {
                    PackageFragment.this.coupon = "";
                    mTvPackageDiscount.setText("");
                    order.setRecPrice("0");
                    ToastUtil.showToasts(data.getMsg());
                }

                // A positive automatic coupon price shows the server's notice text.
                if (order.getAutoCouponPrice() > 0) {
                    ToastUtil.showToasts(order.getAutoLayerText());
                }
                // Redraws with the current pay method, which also refreshes money and coupon from
                // the new order.
                updatePayType(payWay);
            }

            @Override
            public void onFail(ApiException exception) {
                super.onFail(exception);
                // On the same four rejection messages, only the discount label and coupon are
                // cleared; order keeps its previous quote.
                if (TextUtils.equals(exception.getErrorMessage(), "\u4f18\u60e0\u5238\u4e0d\u5b58\u5728") || TextUtils.equals(exception.getErrorMessage(), "\u8be5\u5238\u5df2\u5931\u6548")
                        || TextUtils.equals("\u6682\u4e0d\u652f\u6301\u6b64\u4f18\u60e0\u52b5", exception.getErrorMessage()) || TextUtils.equals(exception.getErrorMessage(), "\u63a8\u8350\u4eba\u4e0d\u5b58\u5728")) {
                    mTvPackageDiscount.setText("");
                    PackageFragment.this.coupon = "";
                }
            }
        }, this);
    }

    /**
     * Latest quote from requestOrder; stays null until the first quote succeeds.
     */
    private OrderEntity order;

    @SuppressLint("SetTextI18n")
    private void updatePayType(int flag) {
        if (order == null) {
            return;
        }
        payWay = flag;
        mIvPackagegAlipay.setSelected(payWay == 1);
        mIvPackageWechat.setSelected(payWay == 2);
        money = order.getSumPrice();
        coupon = order.getCouponInfo().getCouponNum();
        // recPrice and the coupon price must parse as integers, or Integer.valueOf throws.
        // Example: recPrice "5" with coupon price "10" shows "￥15" as the discount, while the
        // description names only the 5.
        if (Integer.valueOf(order.getRecPrice()) > 0) {
            mTvPackageDiscount.setText("￥" + (Integer.valueOf(order.getRecPrice()) + Integer.valueOf(order.getCouponInfo().getPrice())));
            mTvPayMoney.setText("¥ " + money);
            mTvPayDesc.setText(selectedPackage.getName() + "  |  终端数:" + order.getSumTerminal() + "  |  已优惠" + order.getRecPrice() + "元");
        } else if (order.getCouponInfo().getCode().equals("1")) {
            mTvPackageDiscount.setText("￥" + order.getCouponInfo().getPrice());
            mTvPayMoney.setText("¥ " + money);
            mTvPayDesc.setText(selectedPackage.getName() + "  |  终端数:" + order.getSumTerminal() + "  |  已优惠" + order.getCouponInfo().getPrice() + "元");
        } else {
            mTvPayMoney.setText("¥ " + money);
            mTvPayDesc.setText(selectedPackage.getName() + "  |  终端数:" + order.getSumTerminal());
        }
    }

    /**
     * Sets payWay from wxBtn: "1" gives 2 and "2" gives 4. Any other value hides the wechat row
     * and falls back to alipay.
     */
    void checkWechatState() {
        if (TextUtils.equals(wxBtn, "1")) {
            payWay = 2;
        } else if (TextUtils.equals(wxBtn, "2")) {
            payWay = 4;
        } else {//不显示
            payWay = 1;
            mRlPackageWechat.setVisibility(View.GONE);
            mIvPackagegAlipay.setSelected(true);
            mIvPackageWechat.setSelected(false);
        }
    }

    /**
     * Shown alipay always means payWay 1. When alipay is hidden, payWay falls back to the wechat
     * value, so if both rows are hidden, payWay ends up as 1 with no row visible.
     */
    void checkAlipayState() {
        if (TextUtils.equals(alipayBtn, "1")) {
            payWay = 1;
        } else if (TextUtils.equals(alipayBtn, "2")) {
            payWay = 1;
        } else {//不显示
            // Recomputes payWay from wxBtn before the alipay row is hidden and the wechat icon is
            // selected.
            checkWechatState();
            mRlPackageAlipay.setVisibility(View.GONE);
            mIvPackagegAlipay.setSelected(false);
            mIvPackageWechat.setSelected(true);
        }
    }

    @OnClick({R.id.rl_package_alipay, R.id.rl_package_wechat, R.id.tv_pay_submit, R.id.tv_package_submit, R.id.rl_package_discount, R.id.iv_home_close, R.id.rl_package_ad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_package_alipay:
                updatePayType(1);
                break;
            case R.id.rl_package_wechat:
                updatePayType(2);
                break;
            case R.id.tv_pay_submit:
            case R.id.tv_package_submit:
                // money is set only by a successful quote, so submitting before any quote does
                // nothing.
                if (ObjectUtils.isNotEmpty(money)) {
                    Map<String, String> params = new HashMap<>();
                    params.put("req_type", "2");
                    params.put("balance_flag", "false");
                    // Sends the sum price without its first character.
                    params.put("money", money.substring(1));
                    params.put("coupon", coupon);
                    params.put("pak_id", selectedPackage.getId() + "");
                    params.put("exec_type", "add_time");
                    params.put("num", "1");
                    params.put("terminal_type", "Android");
                    params.put("add_terminal", "0");
                    params.put("username", UserModel.getInstance().getUsername());

                    PaymentApi.createOrder(params, new ApiCallback<BaseResponse<OrderEntity>>() {
                        @Override
                        public void onSucc(BaseResponse<OrderEntity> data) {
                            if (ObjectUtils.isNotEmpty(data.data)) {
                                // Methods 1 and 2 go to PayPresenter, which reports back through
                                // the PayCallback methods below. Method 4 opens a web payment page
                                // instead.
                                if (payWay == 1 || payWay == 2) {
                                    payHelper.pay(getActivity(), data.data.getOrder(), payWay + "", false);
                                } else {
                                    // Uses the wechat URL from the pay-type response; a value of
                                    // 10 characters or fewer is replaced by a fixed address.
                                    String url = payType.getWx_url();
                                    if (url.length() > 10) {
                                        // strip trailing characters until the url ends with "wxpay"
                                        for (int i = 0; i < url.length(); i++) {
                                            if (url.endsWith("wxpay")) {
                                                break;
                                            } else {
                                                url = url.substring(0, url.length() - 1);
                                            }
                                        }
                                    } else {
                                        url = "http://api.vendor.example/ip/app/wxpay";
                                    }
                                    // Appends the order id as a query parameter and opens it in a
                                    // web page with the "pay" tag.
                                    UIHelper.showWebPage(getActivity(), new WebEntity("", url + "?order_id=" + data.data.getOrder()), "pay");
                                }
                            }
                        }
                    }, PackageFragment.this);
                }
                break;
            case R.id.rl_package_discount:
                // Opens coupon selection for this package type; the chosen coupon comes back
                // through the PairInfo event.
                UIHelper.showDiscountPage(getActivity(), packageId);
                break;
            case R.id.iv_home_close:
                mRlPackageAd.setVisibility(View.GONE);
                break;
            case R.id.rl_package_ad:
                if (ObjectUtils.isNotEmpty(packageAd) && ObjectUtils.isNotEmpty(packageAd.getTop())) {
                    UIHelper.showAdListener(getActivity(), packageAd.getTop());
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PairInfo pairInfo) {
        // Accepts the coupon only when the event's value matches this fragment's packageId, so
        // several instances of this fragment do not pick up each other's coupons.
        if (TextUtils.equals(pairInfo.getValue(), packageId)) {
            coupon = pairInfo.getKey();
            requestOrder(pairInfo.getKey());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String pairInfo) {
        // Any String posted on the bus is treated as a coupon code and re-quotes without a
        // package-type check.
        coupon = pairInfo;
        requestOrder(pairInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UrlInfo url) {
        // A url value of "0" additionally posts TokenInfo("1"). Both branches clear the coupon and
        // re-quote.
        if (url.getUrl().equals("0")) {
            LogUtils.e("支付成功");
            coupon = "";
            // Skips the re-quote until a package is selected and while no view exists, since
            // requestOrder reads selectedPackage and the callbacks write to views.
            if (selectedPackage != null && getView() != null) {
                requestOrder("");
                mTvPackageDiscount.setText("");
            }
            EventBus.getDefault().post(new TokenInfo("1"));

        } else {
            coupon = "";
            if (selectedPackage != null && getView() != null) {
                requestOrder("");
                mTvPackageDiscount.setText("");
            }
        }
    }

    @Override
    public void onPaySuccess() {
        coupon = "";
        requestOrder("");
        mTvPackageDiscount.setText("");
        EventBus.getDefault().post(new TokenInfo("1"));
    }

    @Override
    public void onPayFailed() {
        coupon = "";
        requestOrder("");
        mTvPackageDiscount.setText("");
    }
}
