/*
 * Shows the confirmation screen that follows a successful password reset, with the same title as
 * the reset form. Both clickable views close it: back through onBackPressed and the submit text
 * through finish. Because ForGetActivity finishes itself when it opens this screen, closing here
 * does not return to the form.
 */
package com.tl.sun.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.R;

/**
 * Description:    忘记密码找回成功页面
 */
public class ForGetSuccessActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Bind(R.id.rl_generic_back)
    RelativeLayout  mRlGenericBack;
    @Bind(R.id.tv_generic_title)
    TextView        mTvGenericTitle;
    @Bind(R.id.tv_forget_submit)
    TextView        mTvForgetSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When a Robust patch is loaded and supports this call, PatchProxy runs instead, and the
        // layout is not set here.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 90)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 90);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_forget_success);
            // bind runs after setContentView so the views exist, and before initTitle, which
            // writes to mTvGenericTitle.
            ButterKnife.bind(this);
            initTitle();
        }
    }

    /**
     * 初始化标题头
     */
    public void initTitle() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 91)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 91);
        } else {
            mTvGenericTitle.setText("忘记密码");
        }
    }

    @OnClick({R.id.rl_generic_back, R.id.tv_forget_submit})
    public void onClick(View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 92)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 92);
        } else {
            switch (view.getId()) {
                case R.id.rl_generic_back:
                    onBackPressed();
                    break;
                case R.id.tv_forget_submit:
                    // Unlike the back branch, submit skips onBackPressed and finishes directly.
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
