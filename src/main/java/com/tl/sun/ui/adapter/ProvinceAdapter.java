/*
 * Shows each province's name in a row and marks the picked one through the view's selected state.
 */
package com.tl.sun.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.sun.R;
import com.tl.sun.model.ModelProvince;

import java.util.List;

/**
 * Rows of provinces in the address dialog; the picked one is selected.
 */
public class ProvinceAdapter extends BaseQuickAdapter<ModelProvince, BaseViewHolder> {

    public ProvinceAdapter(List<ModelProvince> data) {
        super(R.layout.item_model_province, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModelProvince item) {
        TextView name = helper.getView(R.id.tv_province_name);
        name.setText(item.getRegionName());
        // The selected state follows isShow. After changing that flag, the owning code must notify
        // the adapter for the row to redraw.
        name.setSelected(item.isShow());
    }
}
