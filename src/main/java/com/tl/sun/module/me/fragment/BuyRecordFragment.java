/*
 * Lists the user's purchase records and lets unpaid orders be paid again. initView builds the
 * list, fetches payment types for the adapter and loads the records. Row actions reach this
 * fragment as BuyRecordEntity events on the EventBus, which it registers for in onCreate and
 * leaves in onDestroy. Orders are paid either through PayPresenter, whose success callback reloads
 * the list, or on a web payment page. For the web page, an AddressInfo event marks a result dialog
 * to show on the next onResume.
 */
package com.tl.sun.module.me.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.tl.sun.R;
import com.tl.sun.account.PayPresenter;
import com.tl.sun.account.view.PayCallback;
import com.tl.sun.api.BaseResponse;
import com.tl.sun.api.callback.ApiCallback;
import com.tl.sun.api.exception.ApiException;
import com.tl.sun.api.request.ApiRequests;
import com.tl.sun.api.service.PaymentApi;
import com.tl.sun.base.BaseTitleFragment;
import com.tl.sun.holder.AddressInfo;
import com.tl.sun.holder.CountInfo;
import com.tl.sun.model.entity.BuyRecordEntity;
import com.tl.sun.model.entity.PayTypeEntity;
import com.tl.sun.model.entity.WebEntity;
import com.tl.sun.module.UIHelper;
import com.tl.sun.module.me.adapter.BuyRecordAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购买记录
 */
public class BuyRecordFragment extends BaseTitleFragment implements PayCallback {

    @BindView(R.id.ll_buy_null)
    LinearLayout mLlBuyNull;
    @BindView(R.id.rv_buy_list)
    RecyclerView mRvBuyList;

    /**
     * Replaced wholesale by each successful load, and the new list is handed to the adapter
     * through setNewData.
     */
    private List<BuyRecordEntity> records = new ArrayList<>();
    BuyRecordAdapter adapter;
    /**
     * Stays null until getPayTypes answers with code "1"; until then the web payment branch falls
     * back to the fixed URL.
     */
    PayTypeEntity payTypeEntity;
    private PayPresenter payHelper;
    /**
     * 支付结果未显示
     */
    private boolean payResultPending = false;

    public static BuyRecordFragment newInstance() {
        Bundle args = new Bundle();
        BuyRecordFragment fragment = new BuyRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the dialog is shown, so the dialog appears once per "payme"
        // event. It appears only when the fragment comes back to the foreground, for example on
        // return from the payment web page.
        if (payResultPending) {
            payResultPending = false;
            UIHelper.showPayResultDialog(getActivity());
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("购买记录");
        // This fragment is the PayCallback, so onPaySuccess() and onPayFailed() are called back from
        // PayPresenter.
        payHelper = new PayPresenter((Activity) getActivity(), this);
        adapter = new BuyRecordAdapter(getActivity(), records);
        mRvBuyList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvBuyList.setAdapter(adapter);
        // 获取支付方式

        PaymentApi.getPayTypes(new ApiCallback<BaseResponse<PayTypeEntity>>() {

            @Override
            public void onSucc(BaseResponse<PayTypeEntity> response) {
                // Any code other than "1" is ignored, leaving payTypeEntity null and the adapter
                // without pay types.
                if (TextUtils.equals(response.getCode(), "1")) {
                    payTypeEntity = response.data;
                    adapter.setPayType(payTypeEntity);
                }

            }
        }, this);

        loadRecords();
    }


    private void loadRecords() {
        ApiRequests.post("ucenter/records", new ApiCallback<BaseResponse<List<BuyRecordEntity>>>() {
            @Override
            public void onSucc(BaseResponse<List<BuyRecordEntity>> data) {
                records = data.data;
                // A null list changes nothing, so the empty view and the adapter keep their
                // previous state. An empty list shows the empty view and still clears the adapter
                // through setNewData.
                if (records != null) {
                    if (records.isEmpty() || ObjectUtils.isEmpty(records)) {
                        mLlBuyNull.setVisibility(View.VISIBLE);
                    } else {
                        mLlBuyNull.setVisibility(View.GONE);
                    }
                    adapter.setNewData(records);
                }
            }

            @Override
            public void onFail(ApiException e) {
                // On failure only the empty view is shown; rows from an earlier load stay in the
                // adapter.
                mLlBuyNull.setVisibility(View.VISIBLE);
            }
        }, this, true);
    }


    @OnClick(R.id.tv_buy_null)
    public void onViewClicked() {
        // CountInfo(1) is posted before finishing, so subscribers elsewhere receive it as this
        // screen closes.
        EventBus.getDefault().post(new CountInfo(1));
        getActivity().finish();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BuyRecordEntity event) {
        // Types 1 and 2 are paid in-app, with the type sent as a string (2 becomes "2"); every
        // other type goes to the web page.
        if (event.getPay_type() == 1 || event.getPay_type() == 2) {
            payHelper.pay(getActivity(), event.getOrderId(), event.getPay_type() + "", true);
        } else {
            // Takes payTypeEntity from getPayTypes, if loaded. The URL is cut back to end at
            // "wxpay", e.g. ".../app/wxpay/index" becomes ".../app/wxpay".
            String payUrl = payTypeEntity != null ? payTypeEntity.getWx_url() : "";
            // A URL of ten characters or fewer selects the fixed default URL instead of the
            // trimmed one. This includes the empty string used when payTypeEntity is null.
            if (payUrl.length() > 10) {
                int i = 0;
                while (i < payUrl.length() && !payUrl.endsWith("wxpay")) {
                    payUrl = payUrl.substring(0, payUrl.length() - 1);
                    i++;
                }
            } else {
                payUrl = "http://api.example/ip/app/wxpay";
            }
            // The order id is appended as the only query parameter, for example
            // ".../wxpay?order_id=42". The "pay" tag is passed to UIHelper.showWebPage along with
            // the entity.
            UIHelper.showWebPage(getActivity(), new WebEntity("", payUrl + "?order_id=" + event.getOrderId(), true), "pay");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddressInfo data) {
        // "payme" only arms the dialog for the next onResume, "finish" closes the activity, and
        // any other address is ignored.
        if (TextUtils.equals(data.getAddress(), "payme")) {
            payResultPending = true;
        }
        if (TextUtils.equals(data.getAddress(), "finish")) {
            getActivity().finish();
        }
    }

    @Override
    public void onPayFailed() {

    }

    @Override
    public void onPaySuccess() {
        // Reloads so the paid order's new state appears in the list.
        loadRecords();
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_buy_record;
    }
}
