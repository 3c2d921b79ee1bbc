package com.tl.sun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.tl.sun.R;

/**
 * The title bar of the title screens (BaseTitleFragment): a background, the back button on the
 * left (fl_title_left) and the title in the middle (tv_title_center).
 */
public class CommonTopBar extends RelativeLayout {

    public CommonTopBar(Context context) {
        this(context, null);
    }

    public CommonTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_common_top_bar, this, true);
    }
}
