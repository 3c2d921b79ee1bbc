/*
 * Base activity that registers itself with AppEventBus in onCreate and unregisters in onDestroy.
 * It wraps its base context through MultiLanguageUtil. It inflates the layout a subclass returns
 * from getLayoutId, then binds ButterKnife, then calls initViews. On finish it hides the soft
 * keyboard for the focused view.
 */
package com.tl.sun.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.tl.sun.AppEventBus;
import com.tl.sun.util.language.MultiLanguageUtil;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Subclasses assign it; onDestroy destroys it only when it is non-null.
     */
    protected ImmersionBar immersionBar;

    private boolean backPressed = true;
    /**
     * Fetched lazily in finish and set back to null in onDestroy.
     */
    private InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //事件
        AppEventBus.getInstance();
        // Must stay paired with the unregister call in onDestroy.
        AppEventBus.register(this);
        //参数
        getIntent().getExtras();
        isImmersionBarEnabled();
        // The layout must be set before ButterKnife.bind looks up views in it, and initViews runs
        // last so subclasses work with bound views.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initViews();
    }

    protected void initViews() {
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Resources for this activity are read through the context that MultiLanguageUtil returns.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inputMethodManager = null;
        if (immersionBar != null) {
            immersionBar.destroy();
        }

        //事件
        AppEventBus.getInstance();
        AppEventBus.unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !backPressed) {
            backPressed = true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        //关闭输入法
        View focusView = getCurrentFocus();
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        }
        // Hiding needs the focused view's window token; with no focused view the keyboard is left
        // as is.
        if (focusView != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected abstract int getLayoutId();
}
