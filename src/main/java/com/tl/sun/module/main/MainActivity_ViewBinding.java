/*
 * Binds MainActivity's tab bar and pager by resource id and loads its tab title array from
 * resources. unbind clears the two view fields, can be called only once, and throws if called
 * again. The title array is not cleared because it holds no view reference.
 */
package com.tl.sun.module.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.tl.sun.R;
import com.tl.sun.widgets.CustomViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
    protected T target;

    @UiThread
    public MainActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mCtlMainBottom = Utils.findRequiredViewAsType(source, R.id.ctl_main_bottom, "field 'mCtlMainBottom'", CommonTabLayout.class);
        target.mCvpMainTop = Utils.findRequiredViewAsType(source, R.id.cvp_main_top, "field 'mCvpMainTop'", CustomViewPager.class);
        target.mMainTxts = source.getResources().getStringArray(R.array.main_txt);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so this check makes a second call fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCtlMainBottom = null;
        target.mCvpMainTop = null;

        this.target = null;
    }
}
