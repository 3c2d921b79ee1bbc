/*
 * Opens a web page from the WebEntity stored in the intent under "webview". It picks
 * PayWebFragment when the optional "type" extra equals "pay", and WebFragment otherwise. The
 * newIntent overload without a type leaves that extra absent.
 */
package com.tl.sun.module.web.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tl.sun.base.BaseCommonActivity;
import com.tl.sun.base.BaseFragment;
import com.tl.sun.model.entity.WebEntity;
import com.tl.sun.module.web.fragment.PayWebFragment;
import com.tl.sun.module.web.fragment.WebFragment;

/**
 * 统一web页
 */

public class WebViewActivity extends BaseCommonActivity {

    private String type;

    public static Intent newIntent(Activity context, WebEntity webE) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webview", webE);
        return intent;
    }
    public static Intent newIntent(Activity context,WebEntity webE,String type){
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webview", webE);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * This is the only place type is assigned. If getFirstFragment ran first, type would be null
     * and WebFragment would be chosen.
     */
    @Override
    protected boolean parseArguments() {
        type = getIntent().getStringExtra("type");
        return true;
    }

    @Override
    protected BaseFragment getFirstFragment() {
        // TextUtils.equals accepts null, so an intent built without a type falls to WebFragment.
        // Because the match is case-sensitive, "Pay" also falls to WebFragment.
        if (TextUtils.equals(type, "pay")){
            // If the "webview" extra is absent, getSerializableExtra returns null, and null is
            // what gets passed to newInstance.
            return PayWebFragment.newInstance((WebEntity) getIntent().getSerializableExtra("webview"));
        }else {
            return WebFragment.newInstance((WebEntity) getIntent().getSerializableExtra("webview"));
        }
    }
}
