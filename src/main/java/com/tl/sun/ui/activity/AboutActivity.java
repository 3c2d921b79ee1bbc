/*
 * Shows the app name and version and the support QQ, WeChat and phone contacts, and acts on taps
 * on those rows. onCreate inflates the layout and binds the views, then setupHeader fills the
 * version and starts an asynchronous POST. The POST's callback parses the reply into
 * BaseModel<AboutEntity>; when ret is "0" it stores aboutEntity and copies its fields into the
 * text views. The click handler checks aboutEntity or reads those filled views, so the QQ, WeChat
 * and phone taps do nothing until a reply has succeeded.
 */
package com.tl.sun.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.tl.sun.AppContext;
import com.tl.sun.R;
import com.tl.sun.HeaderUtils;
import com.tl.sun.model.entity.AboutEntity;
import com.tl.sun.model.BaseModel;
import com.blankj.utilcode.util.ObjectUtils;
import com.tl.sun.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AboutActivity extends BaseActivity {
    @Bind(R.id.tv_generic_title)
    TextView mTvGenericTitle;
    @Bind(R.id.tv_about_version)
    TextView mTvAboutVersion;
    @Bind(R.id.tv_about_qq)
    TextView mTvAboutQq;
    @Bind(R.id.tv_about_wechat)
    TextView mTvAboutWechat;
    @Bind(R.id.tv_about_phone)
    TextView mTvAboutPhone;
    /**
     * Stays null until a reply with ret "0" arrives, and the click handler uses it as the sign
     * that contact data is loaded.
     */
    private AboutEntity aboutEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must follow setContentView, because binding looks views up in the inflated layout, and
        // must precede setupHeader, which writes to the bound fields.
        ButterKnife.bind(this);
        setupHeader();

    }

    private void setupHeader() {
        mTvGenericTitle.setText("");
        /**
         * 获取版本号
         */
        mTvAboutVersion.setText( getResources().getString(R.string.app_name)+""+ AppContext.getInstance().getVersionName());
        // The version text is set locally first, and the contact fields fill in later when the
        // network reply arrives.
        requestCustomerService();
    }

    /**
     * 客服
     */
    private void requestCustomerService() {
        // The headers are added to the shared OkGo instance, so they also apply to any later
        // request made through it.
        OkGo.getInstance().addCommonHeaders(HeaderUtils.getCommonHeaders(this));
        OkGo.post(AppContext.getInstance().getBaseUrl()+"service/kefu")
                .tag(this)
                .upJson(buildSessionJson())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        com.orhanobut.logger.Logger.d(""+body, new Object[0]);
                        Gson gson = new Gson();
                        BaseModel<AboutEntity> listBaseModel = null;
                        // The TypeToken keeps the generic argument, so Gson builds an AboutEntity
                        // for data instead of a plain map.
                        Type type = new TypeToken<BaseModel<AboutEntity>>() {
                        }.getType();
                        try {
                            listBaseModel = gson.fromJson(body, type);
                        } catch (JsonSyntaxException e) {
                            listBaseModel = gson.fromJson(body, BaseModel.class);
                        }
                        String ret = listBaseModel.getRet();
                        // Only ret "0" stores the entity and fills the views; any other value
                        // shows the server's msg as a toast.
                        if (ret.equals("0")) {
                            aboutEntity = listBaseModel.getData();
                            mTvAboutPhone.setText(aboutEntity.getPhone());
                            mTvAboutQq.setText(aboutEntity.getQq());
                            mTvAboutWechat.setText(aboutEntity.getWechat());
                        } else {
                            ToastUtils.show(listBaseModel.getMsg());
                        }

                    }
                });
    }

    @OnClick({R.id.rl_generic_back, R.id.rl_about_qq, R.id.rl_about_wechat, R.id.rl_about_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_generic_back:
                //返回
                finish();
                break;
            case R.id.rl_about_qq:
                //qq联系
                if(isQqInstalled(this)){
                    if(ObjectUtils.isNotEmpty(aboutEntity)){
                        String url=""+aboutEntity.getQq()+"&version=1";
                        // ACTION_VIEW lets the system choose which app handles the built URI.
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                    }
                }else {
                    ToastUtils.show("");
                }

                break;
            case R.id.rl_about_wechat:
                //微信联系
                if(ObjectUtils.isNotEmpty(aboutEntity)){
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the WeChat id as displayed, trimmed, rather than reading it from
                    // aboutEntity.
                    cm.setText(mTvAboutWechat.getText().toString().trim());
                }
                break;
            case R.id.rl_about_phone:
                //电话联系
                if(ObjectUtils.isNotEmpty(aboutEntity)){
                    // Dials the trimmed number from the text view, which the success callback
                    // filled from aboutEntity.
                    dialPhone(mTvAboutPhone.getText().toString().trim());
                }
                break;
        }
    }
    /**
     * Scans every installed package for an exact name match. It returns false when the list is
     * null or when no entry matches; for example, three packages with none named
     * com.tencent.mobileqq give false.
     */
    public static boolean isQqInstalled(Context context) {

        PackageManager pm = context.getPackageManager();

        List<PackageInfo> install = pm.getInstalledPackages(0);

        if (install != null) {

            for (int i = 0; i < install.size(); i++) {

                if (install.get(i).packageName.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }

        }

        return false;

    }
    public void dialPhone(String number) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("" + number);
        intent.setData(data);
        startActivity(intent);
    }
}
