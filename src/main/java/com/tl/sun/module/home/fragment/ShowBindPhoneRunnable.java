/*
 * Runnable that opens the bind-phone dialog through UIHelper, passing the activity of the
 * HomeFragment it was constructed with.
 */
package com.tl.sun.module.home.fragment;

import com.tl.sun.module.UIHelper;

final class ShowBindPhoneRunnable implements Runnable {
    private final HomeFragment fragment;

    @Override
    public final void run() {
        UIHelper.showBindPhoneDialog(this.fragment.getActivity());
    }

    ShowBindPhoneRunnable(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
