/*
 * Binds each DiscountEntity to an item_discount row. The row shows money, name and description
 * text, plus a check icon and a framed background whose state comes from the entity's status and
 * select flag.
 */
package com.tl.sun.module.discount.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.sun.R;
import com.tl.sun.model.entity.DiscountEntity;

import java.util.List;

public final class DiscountAdapter extends BaseQuickAdapter<DiscountEntity, BaseViewHolder> {

    public DiscountAdapter(List<DiscountEntity> data) {
        super(R.layout.item_discount, data);
    }

    @Override
    protected final void convert(BaseViewHolder helper, DiscountEntity item) {
        helper
                .setText(R.id.tv_discount_money, item.getMoney())
                .setText(R.id.tv_discount_name, item.getName())
                .setText(R.id.tv_discount_desc, item.getDes());

        ImageView v = helper.getView(R.id.iv_discount_select); //选中
        TextView tv_money = helper.getView(R.id.tv_discount_money); //价格


        LinearLayout linearLayout = helper.getView(R.id.ll_discount_bg);
        //选定状态
        if(item.getStatus() != -2){

            // Any status other than -2 shows the icon and marks the frame and price as selected,
            // while -2 hides the icon and clears both. Each branch sets all three views, so a
            // recycled row never keeps an earlier item's state.
            v.setVisibility(View.VISIBLE);
            linearLayout.setSelected(true);  //框线
            tv_money.setSelected(true);
        }else {
            v.setVisibility(View.GONE);
            linearLayout.setSelected(false);  //框线
            tv_money.setSelected(false);
        }
        // The icon's own selected state follows isSelect independently of status, and it is set
        // even when the icon is gone.
        v.setSelected(item.isSelect());

    }


}
