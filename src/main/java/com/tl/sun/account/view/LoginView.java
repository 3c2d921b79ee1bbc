/*
 * Receives the outcome of a login: success, or failure with a message.
 */
package com.tl.sun.account.view;

/**
 * 登录结果
 */
public interface LoginView {

    void onLoginSuccess();

    void onLoginFailure(String errorMsg);
}
