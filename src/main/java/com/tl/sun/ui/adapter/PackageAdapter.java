/*
 * Binds each package's name and its price, prefixed with a yuan sign, into one row and leaves the
 * buy tap to the owning screen.
 */
package com.tl.sun.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.sun.R;
import com.tl.sun.model.PackageEntity;

import java.util.List;

/**
 * The time packages for sale; the buy button is an item-child click.
 */
public class PackageAdapter extends BaseQuickAdapter<PackageEntity, BaseViewHolder> {

    public PackageAdapter(List<PackageEntity> data) {
        super(R.layout.item_combo_package, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PackageEntity item) {
        // A price of 30 shows as "￥30"; the price is joined to the sign as it is, with no
        // formatting.
        helper.setText(R.id.tv_package_name, item.getName())
                .setText(R.id.tv_package_price, "￥" + item.getPrice())
                .addOnClickListener(R.id.tv_package_submit);
    }
}
