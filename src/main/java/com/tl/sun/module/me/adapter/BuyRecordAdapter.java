/*
 * Binds purchase records to item_buy_record rows, showing order id, creation time, name and
 * amount. A record with pay_status 1 gets a visible pay button that opens the pay dialog with the
 * payType set through setPayType.
 */
package com.tl.sun.module.me.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.sun.R;
import com.tl.sun.model.entity.BuyRecordEntity;
import com.tl.sun.model.entity.PayTypeEntity;
import com.tl.sun.module.UIHelper;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public final class BuyRecordAdapter extends BaseQuickAdapter<BuyRecordEntity, BaseViewHolder> {
    /**
     * Null until setPayType is called; read when the pay button is clicked, so a later setPayType
     * also applies to rows already bound.
     */
    PayTypeEntity payType;

    public BuyRecordAdapter(FragmentActivity activity, List<BuyRecordEntity> datas) {
        super(R.layout.item_buy_record, datas);
        this.activity = activity;
    }

    public final void setPayType(PayTypeEntity payType) {
        this.payType = payType;
    }

    @Override
    protected final void convert(BaseViewHolder helper, BuyRecordEntity entity) {
        // createTime is in seconds and is multiplied by 1000L for milliseconds, e.g. 60 becomes
        // 60000.
        helper.setText(R.id.tv_buy_id, "订单号：" + entity.getOrderId())
                .setText(R.id.tv_buy_time, TimeUtils.millis2String(entity.getCreateTime() * 1000L,
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())))
                .setText(R.id.tv_buy_type, entity.getName());
        TextView tvPay = helper.getView(R.id.tv_to_pay);
        TextView tvMoney = helper.getView(R.id.tv_buy_money);
        if (entity.getPay_status() == 1) {
            tvPay.setVisibility(View.VISIBLE);
            tvMoney.setText(" ¥" + entity.getMoney());
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so rows keep the same layout
            // whatever the status.
            tvPay.setVisibility(View.INVISIBLE);
            tvMoney.setText("- ¥" + entity.getMoney());
        }

        // Set on every bind, so a recycled row's listener is replaced and captures only this row's
        // entity.
        tvPay.setOnClickListener(view -> UIHelper.showPayDialog(activity, entity, payType));
    }

    FragmentActivity activity;
}
