package com.tl.sun.module.web.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.tl.sun.R;
import com.tl.sun.base.BaseTitleFragment;
import com.tl.sun.holder.AddressInfo;
import com.tl.sun.model.entity.WebEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付页: shows the pay page of an order. When the user leaves it the screen that opened it is
 * told so, to ask whether the payment went through: AddressInfo("payme") for the purchase
 * records (WebEntity.isHadBackTopicPlaza), AddressInfo("pay") for the package screen.
 */
public class PayWebFragment extends BaseTitleFragment {

    @BindView(R.id.wv_web)
    WebView mWvWeb;

    public static PayWebFragment newInstance(WebEntity webEntity) {
        Bundle args = new Bundle();
        args.putSerializable("webview", webEntity);
        PayWebFragment fragment = new PayWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView(View view) {
        super.initView(view);
        WebEntity webEntity = (WebEntity) getArguments().getSerializable("webview");
        setTitle("支付");
        mWvWeb.getSettings().setJavaScriptEnabled(true);
        mWvWeb.setWebViewClient(new WebViewClient());
        mWvWeb.loadUrl(webEntity.getUrl());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebEntity webEntity = (WebEntity) getArguments().getSerializable("webview");
        EventBus.getDefault().post(new AddressInfo(webEntity.isHadBackTopicPlaza() ? "payme" : "pay"));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_web;
    }
}
