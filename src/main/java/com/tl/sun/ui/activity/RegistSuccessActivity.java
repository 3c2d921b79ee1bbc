/*
 * Shows the registration-success screen. onCreate inflates the layout, binds the views and calls
 * initViews, which sets the title, stores three string extras from the starting Intent and changes
 * the type text when the type is "1". Tapping either clickable view posts a LoginEvent with the
 * two stored extras and closes the screen. Each method first yields to PatchProxy when a redirect
 * applies.
 */
package com.tl.sun.ui.activity;

import android.content.Intent;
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
import com.tl.sun.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册成功界面
 */
public class RegistSuccessActivity extends BaseActivity {
    /**
     * While this is null, each method below runs its own body; once it is set, PatchProxy may take
     * the call instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Bind(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @Bind(R.id.tv_regist_login)
    TextView mTvRegistLogin;
    @Bind(R.id.tv_type_text)
    TextView mTypetv;
    private String firstExtra;
    private String secondExtra;
    private String registsType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 115)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 115);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_regist_success);
            // Views must be bound before initViews, because initViews writes to mTvGenericTitle
            // and mTypetv.
            ButterKnife.bind(this);
            initViews();
        }

    }

    public void initViews() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 116)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 116);
        } else {
            mTvGenericTitle.setText("注册成功");
            Intent intent = getIntent();
            // The keys come from the class's simple name, so the sender must use
            // "RegistSuccessActivity" and "RegistSuccessActivity1". These two values are only
            // stored here and later passed on in the LoginEvent.
            firstExtra = intent.getStringExtra(RegistSuccessActivity.class.getSimpleName());
            secondExtra = intent.getStringExtra(RegistSuccessActivity.class.getSimpleName() + "1");
            registsType=intent.getStringExtra("RegistsType");
           // registsType is dereferenced without a null check, so the starting Intent is expected
           // to carry a RegistsType extra. Any value other than "1" leaves the layout's own text
           // in place.
           if( registsType.equals("1")){
               mTypetv.setText("恭喜您获得免费时长");
           }

        }
    }

    @Override
    protected void onDestroy() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 117)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 117);
        } else {
            super.onDestroy();
        }

    }

    @OnClick({R.id.rl_generic_back, R.id.tv_regist_login})
    public void onClick(View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 118)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 118);
        } else {
            // Both ids post the same LoginEvent (firstExtra, secondExtra, true) before finish(),
            // so EventBus subscribers get identical data however the user leaves the screen.
            switch (view.getId()) {
                case R.id.rl_generic_back:
                    EventBus.getDefault().post(new LoginEvent(firstExtra, secondExtra,true));
                    finish();
                    break;
                case R.id.tv_regist_login:
                    EventBus.getDefault().post(new LoginEvent(firstExtra, secondExtra,true));
                    finish();
                    break;
                default:
                    break;
            }

        }
    }

}
