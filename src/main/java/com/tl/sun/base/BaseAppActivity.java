package com.tl.sun.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * An activity with two steps after its views are bound: parseArguments reads the intent extras
 * (before BaseCommonActivity picks its first fragment; false finishes the activity) and initData
 * loads the screen's data.
 */
public abstract class BaseAppActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!parseArguments()) {
            finish();
            return;
        }
        initData();
    }

    protected boolean parseArguments() {
        return true;
    }

    protected void initData() {
    }
}
