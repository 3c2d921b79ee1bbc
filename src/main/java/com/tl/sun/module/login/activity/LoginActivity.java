/*
 * Shows the login screen by handing the base activity a new LoginFragment as the first fragment to
 * display.
 */
package com.tl.sun.module.login.activity;

import com.tl.sun.base.BaseCommonActivity;
import com.tl.sun.base.BaseFragment;
import com.tl.sun.module.login.fragment.LoginFragment;

/**
 * @describe: 登录
 */

public class LoginActivity extends BaseCommonActivity {
    @Override
    protected final BaseFragment getFirstFragment() {
        return LoginFragment.newInstance();
    }

}
