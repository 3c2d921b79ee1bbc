/*
 * BaseQuickAdapter for item_province rows that shows each ProvinceEnetity's province name and
 * highlights rows whose isShow is true. convert registers a child click on the row container, so
 * row clicks arrive through the adapter's item-child-click callback.
 */
package com.tl.sun.module.line.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.sun.R;
import com.tl.sun.model.entity.ProvinceEnetity;

import java.util.List;

public final class ProvinceAdapter extends BaseQuickAdapter {
    @Override
    protected final void convert(BaseViewHolder baseViewHolder, Object obj) {
        ProvinceEnetity provinceEnetity = (ProvinceEnetity) obj;
        baseViewHolder.setText(R.id.tv_province, provinceEnetity.getProvince());
        RelativeLayout relativeLayout = (RelativeLayout) baseViewHolder.getView(R.id.rl_line_all);
        baseViewHolder.addOnClickListener(R.id.rl_line_all);
        View divider = baseViewHolder.getView(R.id.v_province_lien);
        // Selected rows get a white background and a visible divider. The early return keeps the
        // reset below from overwriting that.
        if (provinceEnetity.isShow()) {
            relativeLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            divider.setVisibility(View.VISIBLE);
            return;
        }
        // Recycled rows must be reset: without the transparent background (color 0) and the hidden
        // divider, a view reused from a selected row would keep its highlight.
        relativeLayout.setBackgroundColor(0);
        divider.setVisibility(View.GONE);
    }

    public ProvinceAdapter(List<ProvinceEnetity> list) {
        super(R.layout.item_province, list);
    }
}
