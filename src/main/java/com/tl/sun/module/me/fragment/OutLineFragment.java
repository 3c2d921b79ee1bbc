/*
 * Implements a three-option disconnect setting with a plain switch, an error switch and a
 * reconnect option with a count field. initView sets the selection from UserModel's stored mode,
 * and the click handler keeps the three selection flags and the count field in step.
 * setReconnectEnabled is the one place that styles and enables the count field. Saving writes the
 * mode and count to UserModel, persists them, posts an IndexInfo event on EventBus and finishes
 * the activity.
 */
package com.tl.sun.module.me.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.tl.sun.R;
import com.tl.sun.base.BaseTitleFragment;
import com.tl.sun.holder.IndexInfo;
import com.tl.sun.model.UserModel;
import com.tl.sun.util.core.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class OutLineFragment extends BaseTitleFragment {
    @BindView(R.id.iv_switch_select)
    ImageView mIvSwitchSelect;
    @BindView(R.id.iv_error_switch_select)
    ImageView mIvErrorSwitchSelect;
    @BindView(R.id.iv_reconnect)
    ImageView mIvReconnect;
    @BindView(R.id.et_recon_num)
    EditText mEtReconNum;
    @BindView(R.id.tv_ci)
    TextView mTvCi;

    public static OutLineFragment newInstance() {
        Bundle args = new Bundle();
        OutLineFragment fragment = new OutLineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final void initView(View view) {
        super.initView(view);
        setTitle(R.string.outline_setting);
        // Stored modes map to the screen as follows: 1 selects the error switch with count "0", 3
        // enables reconnect and shows the stored count, and any other value selects the plain
        // switch.
        if (UserModel.getInstance().getIsOutLine() == 1) {
            mIvErrorSwitchSelect.setSelected(true);
            mEtReconNum.setText("0");

        } else if (UserModel.getInstance().getIsOutLine() == 3) {
            // Turning reconnect on also clears the error switch. The count text is set afterwards,
            // so setReconnectEnabled cannot overwrite it.
            setReconnectEnabled(true);
            mEtReconNum.setText(String.valueOf(UserModel.getInstance().getReConnectNum()));
        } else {
            mIvSwitchSelect.setSelected(true);
        }
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.fragment_outline;
    }

    /**
     * This is the only place that styles and enables the count field, so its look always matches
     * the reconnect flag.
     */
    private void setReconnectEnabled(boolean enabled) {
        mIvReconnect.setSelected(enabled);
        mEtReconNum.setEnabled(enabled);
        mEtReconNum.setBackgroundResource(enabled ? R.drawable.btn_stroke_666 : R.drawable.btn_stroke_ddd);
        mTvCi.setTextColor(ContextCompat.getColor(getActivity(), enabled ? R.color.color_666666 : R.color.color_dddddd));
        // When enabled, reconnect excludes the error switch. When disabled, the count is cleared,
        // and a save then stores count 0.
        if (enabled) {
            mIvErrorSwitchSelect.setSelected(false);
        } else {
            mEtReconNum.setText("");
        }
    }

    @OnClick({R.id.ll_switch, R.id.ll_error_switch, R.id.rl_reconnect, R.id.tv_set_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_switch:
                mIvSwitchSelect.setSelected(true);
                mIvErrorSwitchSelect.setSelected(false);
                setReconnectEnabled(false);
                mEtReconNum.setText("");
                break;
            // Choosing the error switch always turns reconnect off and empties the count, because
            // the flag was just set to selected.
            case R.id.ll_error_switch:
                mIvSwitchSelect.setSelected(false);
                mIvErrorSwitchSelect.setSelected(true);
                if (mIvErrorSwitchSelect.isSelected()) {
                    setReconnectEnabled(false);
                    mEtReconNum.setText("");
                }

                break;
            // The reconnect option toggles. Turning it off leaves no option selected, because the
            // plain switch is cleared here and the error switch was cleared when reconnect was
            // turned on.
            case R.id.rl_reconnect:
                mIvSwitchSelect.setSelected(false);
                setReconnectEnabled(!mIvReconnect.isSelected());
                break;
            case R.id.tv_set_switch:
                String reconNum = mEtReconNum.getText().toString();
                // Saving is blocked only when reconnect is on and the count is empty or exactly
                // "0". Any other count text passes to the parse below.
                if (mIvReconnect.isSelected() && (ObjectUtils.isEmpty(reconNum) || TextUtils.equals(reconNum, "0"))) {
                    ToastUtil.showToasts("请设置重连次数");
                    return;
                } else {
                    // The checks below run in order, so a later selected option would win. If none
                    // is selected, the stored mode stays as it was and the event carries 0.
                    int isOutline = 0;
                    if (mIvSwitchSelect.isSelected()) {
                        UserModel.getInstance().setIsOutLine(2);
                        isOutline = 2;
                    }
                    if (mIvErrorSwitchSelect.isSelected()) {
                        UserModel.getInstance().setIsOutLine(1);
                        isOutline = 1;
                    }
                    // For example, with reconnect on and count "5", the model gets mode 3 and
                    // count 5, while the event carries 1.
                    if (mIvReconnect.isSelected()) {
                        UserModel.getInstance().setIsOutLine(3);
                        // the event reports reconnect mode with the value 1
                        isOutline = 1;
                    }
                    // An empty count is stored as 0, so turning off reconnect resets the stored
                    // count.
                    UserModel.getInstance().setReConnectNum(Integer.valueOf(ObjectUtils.isEmpty(reconNum) ? "0" : reconNum));
                    UserModel.getInstance().writeToCache();
                    ToastUtil.showToasts("设置成功");
                    // The event is posted after writeToCache, so any listener that reads UserModel
                    // sees the saved mode.
                    EventBus.getDefault().post(new IndexInfo(isOutline));
                    getActivity().finish();
                }
                break;

        }
    }
}
