/*
 * Home screen activity whose first fragment, handed to the BaseCommonActivity host, is a new
 * LineFragment. newIntent builds the explicit intent that starts it.
 */
package com.tl.sun.module.home.activity;

import android.content.Context;
import android.content.Intent;

import com.tl.sun.base.BaseCommonActivity;
import com.tl.sun.base.BaseFragment;
import com.tl.sun.module.line.fragment.LineFragment;

public class HomeActivity extends BaseCommonActivity {

    public static Intent newIntent(Context from) {
        Intent intent = new Intent(from, HomeActivity.class);
        return intent;
    }

    @Override
    protected final BaseFragment getFirstFragment() {
        return LineFragment.newInstance();
    }
}
