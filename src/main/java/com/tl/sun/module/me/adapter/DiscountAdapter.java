/*
 * Binds discount entries to item_my_discount rows with amount, name and description. Tapping a
 * row's use area posts CountInfo(1) on the default EventBus and then finishes the hosting
 * activity.
 */
package com.tl.sun.module.me.adapter;

import android.support.v4.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.sun.R;
import com.tl.sun.holder.CountInfo;
import com.tl.sun.model.entity.DiscountEntity;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public final class DiscountAdapter extends BaseQuickAdapter<DiscountEntity, BaseViewHolder> {
    private FragmentActivity activity;

    public DiscountAdapter(FragmentActivity activity, List<DiscountEntity> datas) {
        super(R.layout.item_my_discount, datas);
        this.activity = activity;
    }

    @Override
    protected final void convert(BaseViewHolder helper, DiscountEntity entity) {

        helper.setText(R.id.tv_discount_money, entity.getMoney())
                .setText(R.id.tv_discount_name, entity.getName())
                .setText(R.id.tv_discount_desc, entity.getDes());
        (helper.getView(R.id.ll_discount_bg)).setSelected(entity.getStatus() != -2);

        helper.getView(R.id.rl_use).setOnClickListener(view -> {
            // The listener is attached only to rl_use, so this check always passes.
            if (view.getId() == R.id.rl_use) {
                // The event is posted before finish so it is sent while the activity is still
                // open.
                EventBus.getDefault().post(new CountInfo(1));
                activity.finish();
            }
        });
    }
}
