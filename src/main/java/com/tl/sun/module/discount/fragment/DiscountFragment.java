/*
 * Shows a list of coupons loaded from the payment API and reports the chosen coupon code as a
 * PairInfo event on the default EventBus, paired with the type passed in through the arguments.
 * The factory applyTitle stores type in the arguments and initView reads it back, so the fragment
 * needs to be created through that factory or getArguments() returns null. Tapping a list row
 * selects it, posts its coupon number and navigates back. The confirm button instead posts
 * whatever text was typed and finishes the host activity.
 */
package com.tl.sun.module.discount.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tl.sun.R;
import com.tl.sun.api.BaseResponse;
import com.tl.sun.api.callback.ApiCallback;
import com.tl.sun.api.service.PaymentApi;
import com.tl.sun.base.BaseTitleFragment;
import com.tl.sun.holder.PairInfo;
import com.tl.sun.model.entity.DiscountEntity;
import com.tl.sun.module.discount.adapter.DiscountAdapter;
import com.tl.sun.util.core.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 优惠码
 */

public class DiscountFragment extends BaseTitleFragment {
    @BindView(R.id.et_discount_content)
    EditText mEtDiscountContent;
    @BindView(R.id.tv_discount_confirm)
    TextView mTvDiscountConfirm;
    @BindView(R.id.rv_discount_list)
    RecyclerView mRvDiscountList;

    /**
     * The adapter and this field start out sharing the same empty list. After the coupon request
     * succeeds, both point at the response list, so index lookups in the click handler match the
     * rows on screen.
     */
    DiscountAdapter adapter;
    List<DiscountEntity> discounts = new ArrayList<>();

    private DiscountEntity selectedDiscount;

    private String type;

    @Override
    protected final int getContentLayoutId() {
        return R.layout.fragment_discount;
    }

    /**
     * Creates the fragment with type stored under the key "type", which initView reads back.
     */
    public static DiscountFragment applyTitle(String type) {
        Bundle bundle = new Bundle();
        DiscountFragment discountFragment = new DiscountFragment();
        bundle.putString("type", type);
        discountFragment.setArguments(bundle);
        return discountFragment;
    }

    @Override
    protected final void initView(View mainView) {
        super.initView(mainView);
        setTitle(R.string.coupon);

        type = getArguments().getString("type");

        adapter = new DiscountAdapter(discounts);
        mRvDiscountList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvDiscountList.setAdapter(adapter);

        mRvDiscountList.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {

            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter,
                          View view, int position) {
                super.onItemClick(adapter, view, position);
                // The row is read from the field, which after a successful load is the same list
                // the adapter displays.
                selectedDiscount = DiscountFragment.this.discounts.get(position);
                // A row with status -2 cannot be chosen: it only shows a toast and leaves the
                // selection flags as they were, although selectedDiscount has already been set to
                // it.
                if(selectedDiscount.getStatus() != -2) {
                    // Exactly one row ends up flagged. For example, tapping position 2 of 4 sets
                    // index 2 to true and indexes 0, 1 and 3 to false.
                    for (int i = 0; i < discounts.size(); i++) {
                        if (i == position) {
                            discounts.get(position).setSelect(true);
                        } else {
                            discounts.get(i).setSelect(false);
                        }
                    }
                    DiscountFragment.this.adapter.notifyDataSetChanged();

                    org.greenrobot.eventbus.EventBus.getDefault().post(new PairInfo(selectedDiscount.getCouponNum(), type));
                    navigateBack();
                } else {
                    ToastUtil.showToasts(DiscountFragment.this.getString(R.string.xoupon_lapse));
                }
            }
        });

        // The coupons are requested once per initView. Only onSucc is overridden here, so the list
        // is refilled only when a response arrives.
        PaymentApi.getCouponList(new ApiCallback<BaseResponse<List<DiscountEntity>>>() {
           @Override
           public void onSucc(BaseResponse<List<DiscountEntity>> responseBean) {
               discounts = responseBean.data;
               adapter.setNewData(discounts);
           }
       }, this);
    }

    /**
     * Sends the trimmed text, which may be empty, as the coupon code with the same type. It then
     * closes the whole activity rather than just leaving this fragment.
     */
    @OnClick(R.id.tv_discount_confirm)
    public void onViewClicked() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new PairInfo(mEtDiscountContent.getText().toString().trim(), type));
        getActivity().finish();
    }

}
