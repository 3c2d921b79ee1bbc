/*
 * Lets the user choose WeChat or Alipay for a purchase and returns the chosen BuyRecordEntity over
 * EventBus. newInstance serialises the record and an optional PayTypeEntity into the arguments,
 * and onCreate reads them back. selectWechat and selectAlipay write a pay_type code into the
 * record and adjust which rows and checkboxes show. When the view opens, both selectors run in
 * order, so the later one decides the starting code. tv_dialog_open posts the record itself and
 * dismisses; rl_dialog_close dismisses without posting.
 */
package com.tl.sun.module.home.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.tl.sun.R;
import com.tl.sun.model.entity.BuyRecordEntity;
import com.tl.sun.model.entity.PayTypeEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * Back, outside touches and cancel are blocked, so rl_dialog_close and tv_dialog_open are the only
 * exits.
 */
public class SelectPayTypeDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {


    @BindView(R.id.cb_pay_wechat)
    CheckBox mCbPayWechat;
    @BindView(R.id.cb_pay_alipay)
    CheckBox mCbPayAlipay;
    @BindView(R.id.ll_pay_wechat)
    LinearLayout mLlPayWechat;
    @BindView(R.id.ll_pay_alipay)
    LinearLayout mLlPayAlipay;
    /**
     * Changed by the select methods, which write pay_type into it without a null check, so a
     * record must be passed to newInstance.
     */
    private BuyRecordEntity buyRecord;
    /**
     * May be null; both selectors then fall back to fixed codes without hiding any row.
     */
    private PayTypeEntity payType;

    public SelectPayTypeDialogFragment() {
    }

    public static SelectPayTypeDialogFragment newInstance(BuyRecordEntity buyRexord, PayTypeEntity payType) {
        Bundle args = new Bundle();
        SelectPayTypeDialogFragment fragment = new SelectPayTypeDialogFragment();
        // The key is spelled buyRexord, and onCreate reads the same spelling, so the two must
        // change together.
        args.putSerializable("buyRexord", buyRexord);
        args.putSerializable("payType", payType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(ObjectUtils.isNotEmpty(getArguments())){
            buyRecord = (BuyRecordEntity) getArguments().getSerializable("buyRexord");
            payType = (PayTypeEntity) getArguments().getSerializable("payType");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        View v = inflater.inflate(R.layout.dialog_select_paytype, container, false);
        ButterKnife.bind(this, v);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.reveal_five);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        // The window fills the screen, like the other dialogs in this package.
        window.setAttributes(lp);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(this);
        // Starting trace: with payType null, selectWechat sets 2 and selectAlipay then sets 1, so
        // the record starts at 1, matching the checked Alipay box. With wx_btn "1" and alipay_btn
        // outside "1"/"2", selectAlipay hides the Alipay row and calls selectWechat, which leaves
        // code 2 and WeChat checked.
        mCbPayAlipay.setChecked(true);
        selectWechat(payType);
        selectAlipay(payType);
        return v;
    }

    /**
     * pay_type codes: wx_btn "1" gives 2 and "2" gives 4; with no PayTypeEntity it defaults to 2.
     * Any other wx_btn value hides the WeChat row and checks Alipay.
     */
    private void selectWechat(PayTypeEntity payType) {
        if (payType == null) {
            buyRecord.setPay_type(2);
            return;
        }
        if (TextUtils.equals(payType.getWx_btn(), "1")) {
            buyRecord.setPay_type(2);
        } else if (TextUtils.equals(payType.getWx_btn(), "2")) {
            buyRecord.setPay_type(4);
        } else {
            // If wx_btn is not recognised, control falls back to Alipay, which sets code 1 when
            // alipay_btn is "1" or "2". The WeChat row is then hidden.
            selectAlipay(payType);
            mCbPayWechat.setChecked(false);
            mCbPayAlipay.setChecked(true);
            mLlPayWechat.setVisibility(View.GONE);

        }

    }

    private void selectAlipay(PayTypeEntity payType) {
        // A null payType and both recognised alipay_btn values give the same code, 1.
        if (payType == null) {
            buyRecord.setPay_type(1);
            return;
        }
        if (TextUtils.equals(payType.getAlipay_btn(), "1")) {
            buyRecord.setPay_type(1);
        } else if (TextUtils.equals(payType.getAlipay_btn(), "2")) {
            buyRecord.setPay_type(1);
        } else {
            // If alipay_btn is not recognised, the WeChat code is taken, the Alipay row is hidden
            // and WeChat is checked instead.
            selectWechat(payType);
            mLlPayAlipay.setVisibility(View.GONE);
            mCbPayAlipay.setChecked(false);
            mCbPayWechat.setChecked(true);
        }
    }


    @OnClick({R.id.ll_pay_wechat, R.id.ll_pay_alipay, R.id.rl_dialog_close, R.id.tv_dialog_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The selector sets pay_type first; the checkboxes are then forced to WeChat only,
            // overriding whatever the selector checked.
            case R.id.ll_pay_wechat:
                selectWechat(payType);
                mCbPayWechat.setChecked(true);
                mCbPayAlipay.setChecked(false);
                break;
            case R.id.ll_pay_alipay:
                selectAlipay(payType);
                mCbPayWechat.setChecked(false);
                mCbPayAlipay.setChecked(true);
                break;
            case R.id.rl_dialog_close:
                dismiss();
                break;
            // Posts the same BuyRecordEntity instance with its current pay_type, so subscribers
            // must listen for BuyRecordEntity.
            case R.id.tv_dialog_open:
                EventBus.getDefault().post(buyRecord);
                dismiss();
                break;
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Swallows back events, leaving close or open as the only way out.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else
            return false;
    }

}
