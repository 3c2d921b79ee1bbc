/*
 * Account settings page with two rows, change password and bind or change phone. Each row opens a
 * settings page through UIHelper.showMePage with its own SettingType. The label of the second row
 * depends on whether UserModel holds a phone number.
 */
package com.tl.sun.module.me.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tl.sun.R;
import com.tl.sun.base.BaseTitleFragment;
import com.tl.sun.config.SettingType;
import com.tl.sun.model.UserModel;
import com.tl.sun.module.UIHelper;

/**
 * 账号设置
 */
public class AccountFragment extends BaseTitleFragment {

    @BindView(R.id.tv_text)
    TextView mTvText;

    public static AccountFragment newInstance() {
        Bundle args = new Bundle();
        AccountFragment fragment = new AccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(R.string.userinfo_setting);
        String phone = UserModel.getInstance().getPhone();
        // An empty or null phone shows the bind prompt, and any stored number shows the change
        // prompt. Both labels lead to the same SettingType.PHONE page.
        if (TextUtils.isEmpty(phone)) {
            mTvText.setText(getString(R.string.bind_phong_num));
        } else {
            mTvText.setText(getString(R.string.change_phone_num));
        }
    }


    @OnClick({R.id.rl_change_pw, R.id.rl_change_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_change_pw:
                UIHelper.showMePage(getActivity(), SettingType.PASSWORD);

                break;
            case R.id.rl_change_phone:
                UIHelper.showMePage(getActivity(), SettingType.PHONE);

                break;
        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_account;
    }
}
