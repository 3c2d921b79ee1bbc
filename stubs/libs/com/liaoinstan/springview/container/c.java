/*
 * Stand-in for SpringView's stock footer (DefaultFooter), under the one-letter name the app calls
 * it by (com.liaoinstan.springview.container.c): shown below the content when the user pulls up
 * at the end of the list; a spinner with "loading" text while more is loaded.
 */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;
import android.widget.TextView;

public class c extends BaseContainer {
    private final ProgressBar progress;
    private final TextView text;

    public c(Context context) {
        this(context, null);
    }

    public c(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        progress.setVisibility(GONE);
        int size = dp(20);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = dp(8);
        addView(progress, progressParams);
        text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setTextColor(0xFF999999);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        onStateChanged(STATE_PULL, false);
    }

    @Override
    public void onStateChanged(int state, boolean header) {
        progress.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        text.setText(state == STATE_LOADING ? "加载中..." : state == STATE_RELEASE ? "松开加载" : "查看更多");
    }
}
