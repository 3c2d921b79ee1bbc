/*
 * Lists the expiry filter choices by name and marks the chosen one through the row's selected
 * state.
 */
package com.tl.sun.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.sun.R;
import com.tl.sun.model.TimeEntity;

import java.util.List;

/**
 * The choices of the "IP expiry" filter; the chosen one is selected.
 */
public class TimeAdapter extends BaseQuickAdapter<TimeEntity, BaseViewHolder> {

    public TimeAdapter(List<TimeEntity> data) {
        super(R.layout.item_model_time, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeEntity item) {
        TextView name = helper.getView(R.id.tv_time_name);
        name.setText(item.getName());
        // The selected state mirrors isShow; changing the flag only shows once the adapter is
        // notified.
        name.setSelected(item.isShow());
    }
}
