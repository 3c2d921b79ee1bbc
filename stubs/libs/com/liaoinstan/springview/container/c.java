/*
 * Stand-in for SpringView's stock footer (DefaultFooter), under the one-letter name the app calls
 * it by (com.liaoinstan.springview.container.c): shown below the content when the user pulls up
 * at the end of the list; a spinner with "loading" text while more is loaded.
 */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.util.AttributeSet;

public class c extends d {

    public c(Context context) {
        this(context, null);
    }

    public c(Context context, AttributeSet attrs) {
        super(context, attrs);
        onStateChanged(STATE_PULL, false);
    }

    @Override
    public void onStateChanged(int state, boolean header) {
        progress.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        text.setText(state == STATE_LOADING ? "加载中..." : state == STATE_RELEASE ? "松开加载" : "查看更多");
    }
}
