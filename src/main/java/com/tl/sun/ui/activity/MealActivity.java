/*
 * Shows the expiry time and the remaining-time text returned by account/get_info. onCreate
 * inflates and binds the layout and sets the title. Every onStart then posts the request and fills
 * two of the bound text views from the reply. Requests are tagged with the activity so that
 * onDestroy can cancel any that are still running. Each lifecycle method and helper first offers
 * its call to the Robust redirect, and runs its own body only when no patch takes it.
 */
package com.tl.sun.ui.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.AppContext;
import com.tl.sun.R;
import com.tl.sun.HeaderUtils;
import com.tl.sun.model.BaseModel;
import com.tl.sun.model.MealEnetity;
import com.tl.sun.utils.common.TimeUtils2;
import com.tl.sun.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

public class MealActivity extends BaseActivity {
    @Bind(R.id.rl_generic_back)
    RelativeLayout mRlGenericBack;
    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @Bind(R.id.tv_meal_time)
    TextView mTvMealTime;
    @Bind(R.id.tv_meal_start)
    TextView mTvMealStart;
    @Bind(R.id.tv_meal_end)
    TextView mTvMealEnd;
    @Bind(R.id.tv_meal_residue)
    TextView mTvMealResidue;
    // Set by Robust when a hot-fix patch replaces methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // When a patch handles the call, the original body is skipped entirely, including the
        // super call.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 178)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 178);
        } else {
            super.onCreate(savedInstanceState);
            // The layout must be set before ButterKnife.bind, because binding looks the views up
            // in it. initTitle comes after binding because it writes to the bound title view.
            this.setContentView(R.layout.activity_meal);
            ButterKnife.bind(this);
            this.initTitle();
        }
    }

    @Override
    protected void onStart() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 179)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 179);
        } else {
            super.onStart();
            // Loading in onStart, not onCreate, refetches the figures every time the screen
            // becomes visible again, for example on return from another activity.
            this.loadMealInfo();
        }
    }

    @Override
    protected void onDestroy() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 180)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 180);
        } else {
            super.onDestroy();
            // Cancels every OkGo request tagged with this activity, so a late reply cannot set
            // text on the views of a destroyed screen.
            OkGo.getInstance().cancelTag(this);
        }
    }

    public void initTitle() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 181)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 181);
        } else {
            this.mTvGenericTitle.setText("套餐余量");
        }
    }

    @OnClick({R.id.rl_generic_back})
    public void onClick() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 182)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 182);
        } else {
            // The back area in the title bar acts like the system back key.
            this.onBackPressed();
        }
    }

    private void loadMealInfo() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 183)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 183);
        } else {
            // The common headers are added to the shared OkGo instance before each load, so they
            // also apply to later requests made through it.
            OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(this));
            // The request body comes from buildSessionJson(). The tag ties the request to this
            // activity so that onDestroy can cancel it.
            OkGo.post(AppContext.getInstance().getBaseUrl() + "account/get_info").tag(this).upJson(this.buildSessionJson()).execute(new StringCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(String response, Call call, Response response1) {
                    // onSuccess only forwards here, so the redirect check for the reply lives in
                    // handleSuccess.
                    handleSuccess(response, call, response1);
                }

                public void handleSuccess(String response, Call call, Response response1) {
                    if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{response, call, response1}, this, changeQuickRedirect, false, 384)) {
                        PatchProxy.accessDispatchVoid(new Object[]{response, call, response1}, this, changeQuickRedirect, false, 384);
                    } else {
                        Gson gson = new Gson();
                        // The anonymous TypeToken keeps the generic argument, so Gson builds the
                        // data field as a MealEnetity. The casts on the next lines depend on this.
                        BaseModel model = (BaseModel) gson.fromJson(response, new TypeToken<BaseModel<MealEnetity>>() {
                        }.getType());
                        // A ret of "0" fills the views. Any other value shows the server's msg and
                        // leaves the views as they were.
                        if (model.getRet().equals("0")) {
                            // expire_time is formatted with TimeUtils2 and DATE_FORMAT, while the
                            // remaining-time text is shown exactly as the server sent it.
                            MealActivity.this.mTvMealEnd.setText(TimeUtils2.formatTime(((MealEnetity) model.getData()).getExpire_time(), TimeUtils2.DATE_FORMAT));
                            MealActivity.this.mTvMealResidue.setText(((MealEnetity) model.getData()).getLast_time_format());
                        } else {
                            ToastUtils.show(model.getMsg());
                        }

                    }
                }
            });
        }
    }
}
