/*
 * Wires BindPhoneFragment's fields and clicks to the views under a given layout root. The
 * constructor looks up each required id, casts the view to the field's type and stores it on the
 * fragment. The four clickable views also get debounced listeners that call onViewClicked. Those
 * views are kept here so unbind can detach the listeners. unbind undoes all of this and may run
 * only once.
 */
package com.tl.sun.module.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tl.sun.R;
import com.tl.sun.widgets.ButtonTimer;

public class BindPhoneFragment_ViewBinding<T extends BindPhoneFragment> implements Unbinder {
    /**
     * The fragment being bound; it becomes null after unbind, which is how a second unbind is
     * detected.
     */
    protected T target;

    /**
     * The clickable views are held only so that unbind can remove their listeners.
     */
    private View viewIvVerifyCode;

    private View viewBttPhoneCode;

    private View viewTvBindSubmit;

    private View viewTvSignIn;

    /**
     * Must run on the UI thread. Each lookup fails with a message naming the field if source lacks
     * the id or holds a view of another type, so the layout must contain all ten ids.
     */
    @UiThread
    public BindPhoneFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.mEtBindPhone = Utils.findRequiredViewAsType(source, R.id.et_bind_phone, "field 'mEtBindPhone'", EditText.class);
        // Clickable views are fetched as a plain View first, so the same instance can be cast into
        // the field and also given a listener.
        view = Utils.findRequiredView(source, R.id.iv_verify_code, "field 'mIvVerifyCode' and method 'onViewClicked'");
        target.mIvVerifyCode = Utils.castView(view, R.id.iv_verify_code, "field 'mIvVerifyCode'", ImageView.class);
        viewIvVerifyCode = view;
        // DebouncingOnClickListener ignores taps that arrive before the previous click's re-enable
        // has been posted, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public final void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btt_phone_code, "field 'mBttPhoneCode' and method 'onViewClicked'");
        target.mBttPhoneCode = Utils.castView(view, R.id.btt_phone_code, "field 'mBttPhoneCode'", ButtonTimer.class);
        viewBttPhoneCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public final void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mEtPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code,
                "field 'mEtPhoneCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_bind_submit,
                "field 'mTvBindSubmit' and method 'onViewClicked'");
        target.mTvBindSubmit = Utils.castView(view, R.id.tv_bind_submit,
                "field 'mTvBindSubmit'", TextView.class);
        viewTvBindSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public final void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvPhoneDesc = Utils.findRequiredViewAsType(source, R.id.tv_phone_desc, "field 'mTvPhoneDesc'", TextView.class);
        target.mRlPhonePassword = Utils.findRequiredViewAsType(source, R.id.rl_phone_password, "field 'mRlPhonePassword'", LinearLayout.class);
        target.mEtBindPassword = Utils.findRequiredViewAsType(source, R.id.et_bind_password, "field 'mEtBindPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_sign_in, "field 'mTvSignIn' and method 'onViewClicked'");
        target.mTvSignIn = Utils.castView(view, R.id.tv_sign_in, "field 'mTvSignIn'", TextView.class);
        viewTvSignIn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public final void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears all ten view fields on the fragment, detaches the four listeners so those views stop
     * referencing the fragment, then drops target; a second call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        BindPhoneFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.mEtBindPhone = null;
        target.mIvVerifyCode = null;
        target.mEtVerifyCode = null;
        target.mBttPhoneCode = null;
        target.mEtPhoneCode = null;
        target.mTvBindSubmit = null;
        target.mTvPhoneDesc = null;
        target.mRlPhonePassword = null;
        target.mEtBindPassword = null;
        target.mTvSignIn = null;

        viewIvVerifyCode.setOnClickListener(null);
        viewIvVerifyCode = null;

        viewBttPhoneCode.setOnClickListener(null);
        viewBttPhoneCode = null;

        viewTvBindSubmit.setOnClickListener(null);
        viewTvBindSubmit = null;

        viewTvSignIn.setOnClickListener(null);
        viewTvSignIn = null;

        // Clearing target last is what makes a repeated unbind fail at the null check above.
        this.target = null;
    }
}
