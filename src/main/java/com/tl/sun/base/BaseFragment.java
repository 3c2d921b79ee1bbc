/*
 * Base fragment that requires its host to be a BaseActivity and keeps the arguments bundle. It
 * inflates its root view once and reuses it each time the view is created again. The first
 * inflation runs onViewInflated, then ButterKnife binding, then initView. Subclasses can therefore
 * change the layout before binding and configure views after it.
 */
package com.tl.sun.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {

    protected Bundle mBundle;
    protected BaseActivity activity;
    /**
     * Kept across view recreation; onCreateView detaches it from any previous parent before
     * returning it.
     */
    protected View rootView;

    private boolean keyboardVisible;
    private Unbinder unbinder;
    private InputMethodManager inputMethodManager;

    /**
     * 获取BaseActivity
     *
     * @return baseActivity
     */
    protected final BaseActivity getBaseActivity() {
        return activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof BaseActivity)) {
            // Attaching to any other host throws here, so activity always holds a BaseActivity
            // once attached.
            throw new RuntimeException(context.toString() + "must extends BaseActivity!");
        }
        activity = (BaseActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBundle = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 已创建过的根布局复用，先从原父布局中移除
        if (rootView != null) {
            // A view can have only one parent, so the reused root is removed from its old
            // container before it is returned for adding again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {

            rootView = inflater.inflate(getLayoutId(), container, false);

            // onViewInflated runs before binding, so any views it adds, such as stubbed content,
            // can be bound.
            onViewInflated(rootView);
            unbinder = ButterKnife.bind(this, rootView);
            initView(rootView);
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        //关闭输入法
        if (keyboardVisible && getView() != null) {
            if (inputMethodManager == null) {
                inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBundle = null;

        if (unbinder != null) {
            // Binding happens once per root view, which outlives view destruction, so unbinding
            // waits until onDestroy.
            unbinder.unbind();
        }

    }

    protected void onViewInflated(View view) {

    }

    /**
     * 初始化view
     *
     * @param view view
     */
    protected void initView(View view) {
    }

    protected abstract int getLayoutId();

}
