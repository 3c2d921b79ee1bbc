/*
 * Draws one IP row per entity. It registers three child views as item-child clicks and leaves
 * their handling to whatever OnItemChildClickListener the owning screen sets on the adapter.
 */
package com.tl.sun.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.sun.R;
import com.tl.sun.model.IpModelEntity;

import java.util.List;

/**
 * IPs of the senior-mode lists: place, address and remark; the "more" button opens the row's menu
 * (collect / uncollect, edit the remark). Those three are item-child clicks.
 */
public class IpModelAdapter extends BaseQuickAdapter<IpModelEntity, BaseViewHolder> {

    public IpModelAdapter(List<IpModelEntity> data) {
        super(R.layout.item_model_ip, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IpModelEntity item) {
        // Null region or city parts become empty strings, so a null region with city "X" shows "
        // X".
        helper.setText(R.id.tv_model_area, (item.getRegion() == null ? "" : item.getRegion())
                + " " + (item.getCity() == null ? "" : item.getCity()));
        helper.setText(R.id.tv_model_ip, item.getMark());
        helper.setText(R.id.tv_model_remark, item.getRemark() == null ? "" : item.getRemark());
        // The menu shows only while the item's isShow flag is set.
        helper.getView(R.id.ll_model_menu).setVisibility(item.isShow() ? View.VISIBLE : View.GONE);
        TextView collect = helper.getView(R.id.tv_model_collect);
        // Only an isCollect of 1 counts as collected; any other value offers to collect.
        collect.setText(item.getIsCollect() == 1 ? "取消收藏" : "收藏");
        helper.addOnClickListener(R.id.iv_model_more)
                .addOnClickListener(R.id.rl_model_collect)
                .addOnClickListener(R.id.tv_model_note);
    }
}
