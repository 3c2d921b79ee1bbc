/*
 * Stand-in for SpringView's stock footer (com.liaoinstan.springview.container.DefaultFooter):
 * shown below the content when the user pulls up at the end of the list; a spinner with
 * "loading" text while more is loaded.
 */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.util.AttributeSet;

public class DefaultFooter extends DefaultHeader {

    public DefaultFooter(Context context) {
        this(context, null);
    }

    public DefaultFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        onStateChanged(STATE_PULL, false);
    }

    @Override
    public void onStateChanged(int state, boolean header) {
        progress.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        text.setText(state == STATE_LOADING ? "加载中..." : state == STATE_RELEASE ? "松开加载" : "查看更多");
    }
}
