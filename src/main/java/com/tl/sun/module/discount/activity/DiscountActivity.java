/*
 * Hosts the discount screen. The string given to newIntent is carried as an intent extra, and
 * getFirstFragment reads it back and passes it to DiscountFragment.applyTitle.
 */
package com.tl.sun.module.discount.activity;

import android.content.Context;
import android.content.Intent;

import com.tl.sun.base.BaseCommonActivity;
import com.tl.sun.base.BaseFragment;
import com.tl.sun.module.UIHelper;
import com.tl.sun.module.discount.fragment.DiscountFragment;

public class DiscountActivity extends BaseCommonActivity {

    public static Intent newIntent(Context context, String show) {
        Intent intent = new Intent(context, DiscountActivity.class);
        // The value is stored under UIHelper.TYPE and read back in getFirstFragment.
        intent.putExtra(UIHelper.TYPE, show);
        return intent;
    }


    @Override
    protected final BaseFragment getFirstFragment() {
        // Returns null when the activity was started without that extra, and that null then
        // reaches applyTitle.
        String type = getIntent().getStringExtra(UIHelper.TYPE);

        return DiscountFragment.applyTitle(type);
    }
}
