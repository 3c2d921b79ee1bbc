/*
 * Fills the account screen from UserInfoManager and SessionManager once, in onCreate, and routes
 * the four tappable rows through a single onClick by view id. The shown values are not refreshed
 * when the user comes back from a screen opened here.
 */
package com.tl.sun.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tl.sun.R;
import com.tl.sun.manager.SessionManager;
import com.tl.sun.manager.UserInfoManager;

/**
 * The account of the logged-in user: its names and phone, and the way to change the password,
 * bind an e-mail address and see the rest of the package time.
 */
public class AccountInfoActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);
        ((TextView) findViewById(R.id.tv_generic_title)).setText("账户信息");
        ((TextView) findViewById(R.id.tv_account_name)).setText(UserInfoManager.getInstance().getUsername());
        ((TextView) findViewById(R.id.tv_account_show_name)).setText(SessionManager.getInstance().getShowName());
        // A null or empty phone shows "未绑定" (not bound) instead of a blank field.
        String phone = UserInfoManager.getInstance().getPhone();
        ((TextView) findViewById(R.id.tv_account_phone)).setText(TextUtils.isEmpty(phone) ? "未绑定" : phone);
        // The activity is the listener for all four rows, so each id set here needs a branch in
        // onClick.
        findViewById(R.id.rl_generic_back).setOnClickListener(this);
        findViewById(R.id.rl_account_password).setOnClickListener(this);
        findViewById(R.id.rl_account_email).setOnClickListener(this);
        findViewById(R.id.rl_account_meal).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Back finishes this screen. The other rows start a screen on top of this one, so pressing
        // back there returns here. Any other id does nothing.
        if (id == R.id.rl_generic_back) {
            finish();
        } else if (id == R.id.rl_account_password) {
            startActivity(new Intent(this, ModifyPasswordActivity.class));
        } else if (id == R.id.rl_account_email) {
            startActivity(new Intent(this, EmailActivity.class));
        } else if (id == R.id.rl_account_meal) {
            startActivity(new Intent(this, MealActivity.class));
        }
    }
}
