/*
 * Feature settings page that reuses the account layout and its two row ids for a timed-switch row
 * and an offline-setting row. Each row opens its settings page only while the other feature is
 * off, using state read from UserModel. The page closes itself when a CheckedFlag or IndexInfo
 * event arrives on the EventBus, which it listens to from onCreate to onDestroy.
 */
package com.tl.sun.module.me.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tl.sun.R;
import com.tl.sun.base.BaseTitleFragment;
import com.tl.sun.config.SettingType;
import com.tl.sun.holder.CheckedFlag;
import com.tl.sun.holder.IndexInfo;
import com.tl.sun.model.UserModel;
import com.tl.sun.module.UIHelper;
import com.tl.sun.util.core.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能设置
 */
public class FeaturesFragment extends BaseTitleFragment {

    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;
    @BindView(R.id.tv_text)
    TextView mTvText;

    public static FeaturesFragment newInstance() {
        Bundle args = new Bundle();
        FeaturesFragment fragment = new FeaturesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle(R.string.features_setting);
        // The labels are overwritten because the shared layout carries the account page's texts.
        mTvTopTitle.setText(getString(R.string.timing_switch));
        mTvText.setText(getString(R.string.outline_setting));
    }


    @OnClick({R.id.rl_change_pw, R.id.rl_change_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Despite its id, this row is the timed switch. It opens only when getIsOutLine()
            // returns 2; any other value shows a toast instead.
            case R.id.rl_change_pw:
                int isOutLine = UserModel.getInstance().getIsOutLine();
                if (isOutLine == 2) {
                    UIHelper.showMePage(getActivity(), SettingType.SWITCH);
                } else {
                    ToastUtil.showToasts("使用该功能前，需关闭掉线设置");
                }
                break;
            // Despite its id, this row is the offline setting, and it is refused while
            // isReconnect() is true.
            case R.id.rl_change_phone:
                boolean isReconnect = UserModel.getInstance().isReconnect();
                if (isReconnect) {
                    ToastUtil.showToasts("使用该功能前，需关闭定时切换功能");
                    return;
                }
                UIHelper.showMePage(getActivity(), SettingType.OUTLINE);

                break;
        }
    }

    /**
     * Both handlers ignore the event payload and only call navigateBack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CheckedFlag data) {
        navigateBack();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IndexInfo data) {
        navigateBack();
    }



    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_account;
    }
}
