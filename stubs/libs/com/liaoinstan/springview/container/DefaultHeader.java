/*
 * Stand-in for SpringView's stock header (com.liaoinstan.springview.container.DefaultHeader): a
 * line of text with a spinner that says what letting go will do, used both above the content
 * (refresh) and below it (load more).
 */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Only a spinner and a line of text here; the library's header also shows a pull arrow and the
 * last refresh time.
 */
public class DefaultHeader extends BaseContainer {
    protected final ProgressBar progress;
    protected final TextView text;

    public DefaultHeader(Context context) {
        this(context, null);
    }

    public DefaultHeader(Context context, AttributeSet attrs) {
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
        onStateChanged(STATE_PULL, true);
    }

    @Override
    public void onStateChanged(int state, boolean header) {
        progress.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        if (state == STATE_LOADING) {
            text.setText(header ? "正在刷新..." : "正在加载...");
        } else if (state == STATE_RELEASE) {
            text.setText(header ? "松开刷新数据" : "松开载入更多");
        } else {
            text.setText(header ? "下拉刷新" : "上拉加载更多");
        }
    }
}
