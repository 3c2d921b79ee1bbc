/*
 * Lists the used-IP filter choices by name and marks the chosen one through the row's selected
 * state.
 */
package com.tl.sun.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.sun.R;
import com.tl.sun.model.IpUseEntity;

import java.util.List;

/**
 * The choices of the "used IPs" filter; the chosen one is selected.
 */
public class UseAdapter extends BaseQuickAdapter<IpUseEntity, BaseViewHolder> {

    public UseAdapter(List<IpUseEntity> data) {
        super(R.layout.item_model_use, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IpUseEntity item) {
        TextView name = helper.getView(R.id.tv_use_name);
        name.setText(item.getName());
        // The selected state mirrors isShow; changing the flag only shows once the adapter is
        // notified.
        name.setSelected(item.isShow());
    }
}
