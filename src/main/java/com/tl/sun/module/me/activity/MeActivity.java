/*
 * Opens an account-related screen whose first fragment is chosen by a SettingType. createIntent
 * stores that type under the "jump_type" extra. parseArguments reads it back, falling back to the
 * "pay_history" extra when it is absent. getFirstFragment then maps the resulting jumpType to a
 * new fragment instance, so it relies on parseArguments having set the field first.
 */
package com.tl.sun.module.me.activity;

import android.content.Context;
import android.content.Intent;

import com.tl.sun.base.BaseCommonActivity;
import com.tl.sun.base.BaseFragment;
import com.tl.sun.config.SettingType;
import com.tl.sun.module.login.fragment.BindPhoneFragment;
import com.tl.sun.module.me.fragment.AboutFragment;
import com.tl.sun.module.me.fragment.AccountFragment;
import com.tl.sun.module.me.fragment.BuyRecordFragment;
import com.tl.sun.module.me.fragment.FeaturesFragment;
import com.tl.sun.module.me.fragment.MessageFragment;
import com.tl.sun.module.me.fragment.ModifyPasswordFragment;
import com.tl.sun.module.me.fragment.MyDiscountFragment;
import com.tl.sun.module.me.fragment.OnlineFragment;
import com.tl.sun.module.me.fragment.OutLineFragment;
import com.tl.sun.module.me.fragment.SwitchFragment;
import com.tl.sun.module.me.fragment.UseRecordFragment;

public class MeActivity extends BaseCommonActivity {
    /**
     * Set only in parseArguments; it stays null when "jump_type" is missing and "pay_history"
     * holds anything other than "BUYRECORD".
     */
    private SettingType jumpType;

    public static Intent createIntent(Context context, SettingType jumpType) {
        Intent intent = new Intent(context, MeActivity.class);
        intent.putExtra("jump_type", jumpType);
        return intent;
    }

    @Override
    protected final boolean parseArguments() {
        // getSerializableExtra yields null when the extra was never put, which is the case for
        // intents not built by createIntent.
        jumpType = (SettingType) getIntent().getSerializableExtra("jump_type");
        String pay = getIntent().getStringExtra("pay_history");
        // Without an explicit jump type, show messages or the purchase history
        if (jumpType == null) {
            // With no extras at all the screen opens on messages; "pay_history" = "BUYRECORD"
            // opens purchase history; any other string leaves jumpType null.
            if (pay == null) {
                jumpType = SettingType.MESSAGE;
            } else if ("BUYRECORD".equals(pay)) {
                jumpType = SettingType.BUYRECORD;
            }
        }
        return true;
    }

    @Override
    protected final BaseFragment getFirstFragment() {
        // Each listed constant builds a fresh fragment per call; any constant not listed falls to
        // default and returns null.
        switch (jumpType) {
            case PASSWORD:
                return ModifyPasswordFragment.newInstance();
            case PHONE:
                return BindPhoneFragment.newInstance("1");
            case BUYRECORD:
                return BuyRecordFragment.newInstance();
            case USERECORD:
                return UseRecordFragment.newInstance();
            case ONLINE:
                return OnlineFragment.newInstance();
            case DISCOUNT:
                return MyDiscountFragment.newInstance();
            case ABOUT:
                return AboutFragment.newInstance();
            case FEATURE:
                return FeaturesFragment.newInstance();
            case MESSAGE:
                return MessageFragment.newInstance();
            case SWITCH:
                return SwitchFragment.newInstance();
            case OUTLINE:
                return OutLineFragment.newInstance();
            case ACCOUNT:
                return AccountFragment.newInstance();
            default:
                return null;
        }
    }
}
