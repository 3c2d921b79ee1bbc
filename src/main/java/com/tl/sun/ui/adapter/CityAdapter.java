package com.tl.sun.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.sun.R;
import com.tl.sun.model.ModelCity;

import java.util.List;

/**
 * Rows of cities (the address dialog, the chosen and the shielded cities); the picked one is selected.
 */
public class CityAdapter extends BaseQuickAdapter<ModelCity, BaseViewHolder> {

    public CityAdapter(List<ModelCity> data) {
        super(R.layout.item_model_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModelCity item) {
        TextView name = helper.getView(R.id.tv_city_name);
        name.setText(item.getCityName());
        name.setSelected(item.isShow());
    }
}
