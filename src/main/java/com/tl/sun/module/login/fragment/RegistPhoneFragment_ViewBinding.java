/*
 * Binds the registration screen's layout views into a RegistPhoneFragment and routes clicks on
 * seven views to its single onViewClicked handler. The constructor looks up each view by resource
 * id and stores thirteen of them in the fragment's fields. It also keeps private references to the
 * seven clickable views so that unbind can later detach their listeners. The binding has to be
 * built before the fragment reads those fields, and unbind has to run once afterward; a second
 * unbind throws because target has already been cleared.
 */
package com.tl.sun.module.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.sun.R;
import com.tl.sun.widgets.ButtonTimer;

public class RegistPhoneFragment_ViewBinding<T extends RegistPhoneFragment> implements Unbinder {
    /**
     * Fragment whose fields this binding fills; it is set to null by unbind, and that null is how
     * a repeated unbind is detected.
     */
    protected T target;

    /**
     * The seven clickable views are held in these fields only so that unbind can remove their
     * listeners.
     */
    private View viewRegistClose;

    private View viewRegistNext;

    private View viewRegistCode;

    private View viewRegistArgeement;

    private View viewLoginBack;

    private View viewRegistShow;

    private View viewSelect;

    /**
     * Each required lookup throws if the id is missing from source or the view has the wrong type,
     * and the quoted description names the field or method in the error. A layout that drops one
     * of these ids therefore fails here rather than later with a null field.
     */
    @UiThread
    public RegistPhoneFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mRlEmailTitle = Utils.findRequiredViewAsType(source, R.id.rl_regist_title, "field 'mRlEmailTitle'", RelativeLayout.class);
        // A view that is both a field and a click target is fetched once as a plain View and then
        // cast for the field, so the listener is attached to that same instance.
        View view = Utils.findRequiredView(source, R.id.rl_regist_close, "field 'mRlEmailClose' and method 'onViewClicked'");
        target.mRlEmailClose = Utils.castView(view, R.id.rl_regist_close, "field 'mRlEmailClose'", RelativeLayout.class);
        viewRegistClose = view;
        // The debouncing listener ignores repeat clicks until the main thread re-enables it, so a
        // fast double tap calls onViewClicked once. Every click goes to the same handler, which
        // must tell the views apart by the View it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtEmailEmail = Utils.findRequiredViewAsType(source, R.id.et_regist_regist, "field 'mEtEmailEmail'", EditText.class);
        target.mTvEmailTitle = Utils.findRequiredViewAsType(source, R.id.tv_regist_title, "field 'mTvEmailTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_regist_next, "field 'mTvEmailNext' and method 'onViewClicked'");
        target.mTvEmailNext = Utils.castView(view, R.id.tv_regist_next, "field 'mTvEmailNext'", TextView.class);
        viewRegistNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtEmailPassword = Utils.findRequiredViewAsType(source, R.id.et_regist_password, "field 'mEtEmailPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_regist_code, "field 'mBtEmailCode' and method 'onViewClicked'");
        // The code button is cast to ButtonTimer, so the view at bt_regist_code in the layout must
        // be that type or the cast throws.
        target.mBtEmailCode = Utils.castView(view, R.id.bt_regist_code, "field 'mBtEmailCode'", ButtonTimer.class);
        viewRegistCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEtEmailCode = Utils.findRequiredViewAsType(source, R.id.et_regist_code, "field 'mEtEmailCode'", EditText.class);
        target.mLlRegistBottom = Utils.findRequiredViewAsType(source, R.id.ll_retist_bottom, "field 'mLlRegistBottom'", LinearLayout.class);
        target.mRbSelect = Utils.findRequiredViewAsType(source, R.id.rb_select, "field 'mRbSelect'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.tv_regist_argeement, "field 'mTvRegistArgeement' and method 'onViewClicked'");
        target.mTvRegistArgeement = Utils.castView(view, R.id.tv_regist_argeement, "field 'mTvRegistArgeement'", TextView.class);
        viewRegistArgeement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRlVerity = Utils.findRequiredViewAsType(source, R.id.rl_verity, "field 'mRlVerity'", RelativeLayout.class);
        target.mWvYzm = Utils.findRequiredViewAsType(source, R.id.wv_yzm, "field 'mWvYzm'", WebView.class);
        // The last three clickable views are looked up only to attach listeners; the fragment has
        // no field for them.
        view = Utils.findRequiredView(source, R.id.rl_login_back, "method 'onViewClicked'");
        viewLoginBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_regist_show, "method 'onViewClicked'");
        viewRegistShow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_select, "method 'onViewClicked'");
        viewSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // This null check is what makes unbind single-use.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRlEmailTitle = null;
        target.mRlEmailClose = null;
        target.mEtEmailEmail = null;
        target.mTvEmailTitle = null;
        target.mTvEmailNext = null;
        target.mEtEmailPassword = null;
        target.mBtEmailCode = null;
        target.mEtEmailCode = null;
        target.mLlRegistBottom = null;
        target.mRbSelect = null;
        target.mTvRegistArgeement = null;
        target.mRlVerity = null;
        target.mWvYzm = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // anonymous listeners that capture the fragment.
        viewRegistClose.setOnClickListener(null);
        viewRegistClose = null;
        viewRegistNext.setOnClickListener(null);
        viewRegistNext = null;
        viewRegistCode.setOnClickListener(null);
        viewRegistCode = null;
        viewRegistArgeement.setOnClickListener(null);
        viewRegistArgeement = null;
        viewLoginBack.setOnClickListener(null);
        viewLoginBack = null;
        viewRegistShow.setOnClickListener(null);
        viewRegistShow = null;
        viewSelect.setOnClickListener(null);
        viewSelect = null;

        // Clearing target last is what makes a second call hit the exception above.
        this.target = null;
    }
}
