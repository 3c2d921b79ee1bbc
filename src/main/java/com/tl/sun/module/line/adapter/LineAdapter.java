/*
 * BaseQuickAdapter for item_city rows that shows each LineEntity as a CheckBox. The box's text is
 * the entity's name and its checked state mirrors isCheck.
 */
package com.tl.sun.module.line.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tl.sun.R;
import com.tl.sun.model.entity.LineEntity;

import java.util.List;

public final class LineAdapter extends BaseQuickAdapter {
    @Override
    protected final void convert(BaseViewHolder baseViewHolder, Object obj) {
        LineEntity lineEntity = (LineEntity) obj;
        CheckBox checkBox = (CheckBox) baseViewHolder.getView(R.id.cb_city_name);
        checkBox.setText(lineEntity.getName());
        // Only reads the entity; nothing here writes a checkbox toggle back into the LineEntity.
        checkBox.setChecked(lineEntity.isCheck());
    }

    public LineAdapter(List<LineEntity> list) {
        super(R.layout.item_city, list);
    }
}
