package com.tl.sun.account.view;

/**
 * 启动页: after the version check the app config is fetched; a login started from the launcher
 * ends in the main page or, on failure, in the login page.
 */
public interface LauncherView extends LoginView {

    void fetchAppConfig();

    void navigateToMain();

    void onLoginFailed(String result);

    @Override
    default void onLoginSuccess() {
        navigateToMain();
    }

    @Override
    default void onLoginFailure(String errorMsg) {
        onLoginFailed(errorMsg);
    }
}
