package com.tl.sun.ui.interfaces;

/**
 * The screen OrderPayPresenter reports the payment to.
 */
public interface PayView {
    void onPaySuccess();

    void clearPayCode();
}
