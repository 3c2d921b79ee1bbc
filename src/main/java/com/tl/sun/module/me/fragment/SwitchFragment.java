/*
 * Lets the user toggle timed switching, toggle an error-switch option that depends on it, and
 * enter a countdown in minutes. initView copies both flags and the stored seconds from the
 * UserModel singleton into local booleans and the views. Clicks then change only those booleans
 * and views. The set button validates the minutes, writes the seconds and both flags back to
 * UserModel, posts a CheckedFlag event carrying the main flag, and leaves the screen, so leaving
 * any other way saves nothing.
 */
package com.tl.sun.module.me.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.tl.sun.R;
import com.tl.sun.holder.CheckedFlag;
import com.tl.sun.base.BaseTitleFragment;
import com.tl.sun.model.UserModel;
import com.tl.sun.util.core.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class SwitchFragment extends BaseTitleFragment {

    @BindView(R.id.iv_switch)
    ImageView mIvSwitch;
    @BindView(R.id.tv_switch)
    TextView mTvSwitch;
    @BindView(R.id.iv_switch_select)
    ImageView mIvSwitchSelect;
    @BindView(R.id.iv_error_switch)
    ImageView mIvErrorSwitch;
    @BindView(R.id.tv_error_switch)
    TextView mTvErrorSwitch;
    @BindView(R.id.iv_error_switch_select)
    ImageView mIvErrorSwitchSelect;
    @BindView(R.id.et_switch_times)
    EditText mEtSwitchTimes;
    /**
     * These are working copies of the two flags. A click can turn errorReconnect on only while
     * reconnect is true, and turning reconnect off forces errorReconnect back to false.
     */
    private boolean reconnect = false;
    private boolean errorReconnect = false;

    public static SwitchFragment newInstance() {
        Bundle args = new Bundle();
        SwitchFragment fragment = new SwitchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final void initView(View v) {
        super.initView(v);
        setTitle(R.string.timing_switch);
        reconnect = UserModel.getInstance().isReconnect();
        errorReconnect = UserModel.getInstance().isErrorReconnect();
        mIvSwitchSelect.setSelected(reconnect);
        // The error-switch icon and label colour follow reconnect, not errorReconnect, so the
        // option looks dimmed whenever the main switch is off.
        mIvErrorSwitch.setImageResource(reconnect ? R.mipmap.icon_time_error_switch_select : R.mipmap.icon_time_error_switch_unselect);
        mTvErrorSwitch.setTextColor(ContextCompat.getColor(getActivity(), reconnect ? R.color.color_333333 : R.color.color_cccccc));
        mIvErrorSwitchSelect.setSelected(errorReconnect);
        // stored in seconds, shown in minutes
        mEtSwitchTimes.setText(String.valueOf(UserModel.getInstance().getReconnect()/60));
    }

    @OnClick({R.id.ll_switch, R.id.ll_error_switch, R.id.tv_set_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_switch:
                // Turning the main switch off also clears errorReconnect and its checkbox. Turning
                // it back on leaves errorReconnect false until it is tapped again.
                reconnect = !reconnect;
                mIvSwitchSelect.setSelected(reconnect);
                mIvErrorSwitch.setImageResource(reconnect ? R.mipmap.icon_time_error_switch_select : R.mipmap.icon_time_error_switch_unselect);
                mTvErrorSwitch.setTextColor(ContextCompat.getColor(getActivity(), reconnect ? R.color.color_333333 : R.color.color_cccccc));
                if (!reconnect) {
                    errorReconnect = false;
                    mIvErrorSwitchSelect.setSelected(errorReconnect);
                }
                break;
            case R.id.ll_error_switch:
                // While the main switch is off, a tap leaves errorReconnect unchanged and only
                // shows a toast.
                if (reconnect) {
                    errorReconnect = !errorReconnect;
                    mIvErrorSwitchSelect.setSelected(errorReconnect);
                } else {
                    ToastUtil.showToasts("");
                }
                break;
            case R.id.tv_set_switch:
                // Empty text, text that parseInt rejects (such as 1.5, or a number beyond int
                // range) and out-of-range minutes each show a toast and return before anything is
                // saved.
                String num = mEtSwitchTimes.getText().toString();
                if (ObjectUtils.isEmpty(num)) {
                    ToastUtil.showToasts("请输入倒计时时间");
                    return;
                }
                int minutes;
                try {
                    minutes = Integer.parseInt(num);
                } catch (NumberFormatException e) {
                    ToastUtil.showToasts("请输入倒计时时间");
                    return;
                }
                // Zero, negative and too-large minutes are rejected and the screen stays open.
                if (minutes <= 0) {
                    ToastUtil.showToasts("请输入倒计时时间,最短计时为一分钟");
                    return;
                }
                // This cap keeps the seconds product inside int range. Integer.MAX_VALUE / 60 is
                // 35791394, and 35791394 * 60 = 2147483640 still fits, while 35791395 * 60 would
                // exceed 2147483647 and wrap.
                if (minutes > Integer.MAX_VALUE / 60) {
                    ToastUtil.showToasts("请输入倒计时时间");
                    return;
                }
                // minutes to seconds
                num = String.valueOf(minutes * 60);
                // setReconnect is called twice with different argument types: the int overload
                // receives the seconds and the boolean overload receives the switch flag.
                // writeToCache comes after all three setters and before the event is posted.
                UserModel.getInstance().setReconnect(Integer.valueOf(num));
                UserModel.getInstance().setReconnect(reconnect);
                UserModel.getInstance().setErrorReconnect(errorReconnect);
                UserModel.getInstance().writeToCache();
                EventBus.getDefault().post(new CheckedFlag(reconnect));
                ToastUtil.showToasts("设置成功");
                // The screen closes only on this path; every earlier return leaves it open.
                navigateBack();
                break;
        }
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.fragment_switch;
    }

}
