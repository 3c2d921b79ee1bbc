/*
 * Click listener that forwards a tap on the title bar's left area to the owning BaseTitleFragment,
 * which then navigates back.
 */
package com.tl.sun.base;

import android.view.View;

final class TitleLeftClickListener implements View.OnClickListener {
    private final BaseTitleFragment fragment;

    TitleLeftClickListener(BaseTitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onBackClicked();
    }
}
