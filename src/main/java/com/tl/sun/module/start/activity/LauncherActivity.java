/*
 * Hosts the launcher fragment as the first screen and passes key-down events towards it. If the
 * activity was brought to the front while it was already running, it finishes itself right after
 * creation, so the existing screen stays on top.
 */
package com.tl.sun.module.start.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;

import com.tl.sun.base.BaseCommonActivity;
import com.tl.sun.base.BaseFragment;
import com.tl.sun.module.start.fragment.LauncherFragment;

/**
 * 启动页
 */
public class LauncherActivity extends BaseCommonActivity {
    private BaseFragment fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {//已在运行时被带到前台
            finish();
        }
    }

    @Override
    protected BaseFragment getFirstFragment() {
        fragment = LauncherFragment.newInstance();
        return fragment;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (fragment instanceof LauncherFragment) {
            LauncherFragment.isBackKeyDown(keyCode, event);

        }
        // Returning false lets the system handle every key, including Back, in its usual way.
        return false;
    }

}
