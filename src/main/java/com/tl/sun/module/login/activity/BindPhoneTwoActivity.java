/*
 * Shows the phone binding screen by handing the base activity a BindPhoneFragment built with
 * account type "0" as its first page.
 */
package com.tl.sun.module.login.activity;

import com.tl.sun.base.BaseCommonActivity;
import com.tl.sun.base.BaseFragment;
import com.tl.sun.module.login.fragment.BindPhoneFragment;

public class BindPhoneTwoActivity extends BaseCommonActivity {
    @Override
    protected final BaseFragment getFirstFragment() {
        return BindPhoneFragment.newInstance("0");
    }

}
