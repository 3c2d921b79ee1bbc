package com.tl.sun.module.me.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.tl.sun.R;
import com.tl.sun.api.BaseResponse;
import com.tl.sun.api.callback.ApiCallback;
import com.tl.sun.api.exception.ApiException;
import com.tl.sun.api.service.PaymentApi;
import com.tl.sun.base.BaseTitleFragment;
import com.tl.sun.model.entity.DiscountEntity;
import com.tl.sun.module.me.adapter.DiscountAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the user's coupons from PaymentApi.getCouponList. An empty-state layout appears for an
 * empty list or a failed request.
 */
public class MyDiscountFragment extends BaseTitleFragment {
    @BindView(R.id.rv_discount_list)
    RecyclerView mRvDiscountList;
    @BindView(R.id.ll_discount_null)
    LinearLayout mLlDiscountNull;
    List<DiscountEntity> discounts = new ArrayList<>();
    DiscountAdapter discountAdapter;

    public static MyDiscountFragment newInstance() {
        Bundle args = new Bundle();
        MyDiscountFragment fragment = new MyDiscountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final void initView(View view) {
        super.initView(view);
        setTitle(R.string.my_coupon);
        // The adapter starts on the initial empty list, and setNewData swaps in the server list on
        // success.
        discountAdapter = new DiscountAdapter(getActivity(), discounts);
        mRvDiscountList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvDiscountList.setAdapter(discountAdapter);
        PaymentApi.getCouponList(new ApiCallback<BaseResponse<List<DiscountEntity>>>() {
            @Override
            public void onSucc(BaseResponse<List<DiscountEntity>> response) {
                // This reassigns the field rather than filling the list the adapter holds, so the
                // view updates only through setNewData below.
                discounts = response.data;
                if (ObjectUtils.isEmpty(discounts) || discounts.isEmpty()) {
                    mLlDiscountNull.setVisibility(View.VISIBLE);
                } else {
                    mLlDiscountNull.setVisibility(View.GONE);
                }
                discountAdapter.setNewData(discounts);
            }

            @Override
            public void onFail(ApiException e) {
                // A failed request also shows the empty-state layout, the same as having no
                // coupons.
                mLlDiscountNull.setVisibility(View.VISIBLE);
            }
        }, this);
    }


    @Override
    protected final int getContentLayoutId() {
        return R.layout.fragment_my_discount;
    }

}
