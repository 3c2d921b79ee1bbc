package com.tl.sun.ui.interfaces;

/**
 * The outcome of AccountLoginTask: the server's answer to account/login_v2, or no answer.
 */
public interface LoginCallback {
    void onLoginSuccess(String json);

    void onLoginFailed();
}
