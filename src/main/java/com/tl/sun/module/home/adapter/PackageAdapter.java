/*
 * Binds each PackageEntity to an item_package row of a BaseQuickAdapter list. Each row shows the
 * name, the current price and a struck-through original price. The row background's selected state
 * is taken from the item, and an ad image is shown when the item asks for one.
 */
package com.tl.sun.module.home.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.sun.R;
import com.tl.sun.model.entity.PackageEntity;
import com.tl.sun.util.core.ImageLoader;

import java.util.List;

public final class PackageAdapter extends BaseQuickAdapter<PackageEntity, BaseViewHolder> {
    public PackageAdapter(List<PackageEntity> data) {
        super(R.layout.item_package, data);
    }

    @Override
    protected final void convert(BaseViewHolder helper, PackageEntity item) {
        helper.setText(R.id.tv_package_name, item.getName())
                .setText(R.id.tv_package_money, "￥" + item.getShowPrice());

        ImageView adView = helper.getView(R.id.iv_tc_ad);

        TextView tvPackageOldMoney = helper.getView(R.id.tv_package_old_money);
        // Strike-through is applied on every bind because rows are recycled and may arrive from
        // any earlier item.
        tvPackageOldMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvPackageOldMoney.setText("￥" + item.getOriginPrice());

        RelativeLayout packageBg = helper.getView(R.id.rl_package_bg);
        // The selected state drives the background, so the caller marks items and refreshes the
        // adapter to move the highlight.
        packageBg.setSelected(item.isSelect());

        // Both branches set visibility, so a recycled row that showed an ad for an earlier item
        // hides it when the new item has none.
        if(item.isAdShow()) {
            adView.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(mContext, item.getAdUrl(), adView);
        } else {
            adView.setVisibility(View.GONE);
        }
    }
}
