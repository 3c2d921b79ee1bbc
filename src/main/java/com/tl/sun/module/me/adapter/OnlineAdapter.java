/*
 * Binds login terminals to item_online rows, showing the login IP, marking PC logins through the
 * selected state, and showing the status label on the first row only.
 */
package com.tl.sun.module.me.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.sun.R;
import com.tl.sun.model.entity.TermainalEntity;

import java.util.List;

public final class OnlineAdapter extends BaseQuickAdapter<TermainalEntity, BaseViewHolder> {
    public OnlineAdapter(List<TermainalEntity> datas) {
        super(R.layout.item_online, datas);
    }

    @Override
    protected final void convert(BaseViewHolder helper, TermainalEntity entity) {
        TextView textView = helper.getView(R.id.tv_online_type);
        textView.setText(entity.getLoginIp());
        // Selected only when platform equals "pc" exactly; the layout's state drawable decides how
        // that looks.
        textView.setSelected(entity.getPlatform().equals("pc"));
        TextView tvState = helper.getView(R.id.tv_online_status);
        // Only adapter position 0 shows the status label; every other position hides it with GONE
        // so it takes no space.
        if (helper.getAdapterPosition() == 0) {
            tvState.setVisibility(View.VISIBLE);
        } else {
            tvState.setVisibility(View.GONE);
        }
    }
}
