/*
 * Receives the outcome of a payment, success or failure, without details.
 */
package com.tl.sun.account.view;

/**
 * 支付结果
 */
public interface PayCallback {

    void onPaySuccess();

    void onPayFailed();
}
