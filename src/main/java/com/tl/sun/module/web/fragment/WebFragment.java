/*
 * Shows the web page described by a WebEntity. newInstance stores the entity in the fragment's
 * arguments under "webview", and initView reads it back to set the title and load its url into the
 * bound WebView.
 */
package com.tl.sun.module.web.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.tl.sun.R;
import com.tl.sun.base.BaseTitleFragment;
import com.tl.sun.model.entity.WebEntity;

/**
 * 网页: shows the page of a WebEntity under its title; links open in the same view.
 */
public class WebFragment extends BaseTitleFragment {

    @BindView(R.id.wv_web)
    WebView mWvWeb;

    /**
     * Arguments survive the fragment being recreated, so the entity is read from them in initView
     * rather than kept in a field.
     */
    public static WebFragment newInstance(WebEntity webEntity) {
        Bundle args = new Bundle();
        args.putSerializable("webview", webEntity);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView(View view) {
        super.initView(view);
        WebEntity webEntity = (WebEntity) getArguments().getSerializable("webview");
        setTitle(webEntity.getTitle());
        mWvWeb.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser app.
        mWvWeb.setWebViewClient(new WebViewClient());
        mWvWeb.loadUrl(webEntity.getUrl());
    }

    @Override
    protected int getContentLayoutId() {
        // Same layout as PayWebFragment; it must hold the wv_web WebView that the binding looks
        // up.
        return R.layout.fragment_web;
    }
}
