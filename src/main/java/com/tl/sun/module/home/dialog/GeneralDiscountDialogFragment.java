/*
 * Shows a full-screen, non-cancellable dialog for a coupon near expiry, filled from a
 * VipDiscountEntity. newInstance stores the entity in the arguments as a Serializable, and
 * onCreate reads it back. onCreateView copies the expire coupon's description, amount and expiry
 * into the text views. Back is swallowed. The close area only dismisses, while the pay button
 * posts two EventBus events before dismissing.
 */
package com.tl.sun.module.home.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.tl.sun.R;
import com.tl.sun.holder.CountInfo;
import com.tl.sun.model.entity.VipDiscountEntity;

import org.greenrobot.eventbus.EventBus;

public class GeneralDiscountDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {


    @BindView(R.id.tv_dialog_title)
    TextView mTvDialogTitle;
    @BindView(R.id.tv_dialog_money)
    TextView mTvDialogMoney;
    @BindView(R.id.tv_dialog_desc)
    TextView mTvDialogDesc;
    @BindView(R.id.tv_dialog_time)
    TextView mTvDialogTime;

    /**
     * Left null when the fragment has no arguments. Both onCreateView and the pay click read its
     * expire coupon, so it must be set and must carry that coupon.
     */
    private VipDiscountEntity discountEntity;

    public static GeneralDiscountDialogFragment newInstance(VipDiscountEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("content", entity);
        GeneralDiscountDialogFragment mLoginWeChatDialogFragment = new GeneralDiscountDialogFragment();
        mLoginWeChatDialogFragment.setArguments(bundle);
        return mLoginWeChatDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ObjectUtils.isEmpty(getArguments()))
            return;
        discountEntity = (VipDiscountEntity) getArguments().getSerializable("content");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);//使除去dialog以外的地方不能被点击
        View view = inflater.inflate(R.layout.dialog_general_discount, container, false);
        ButterKnife.bind(this, view);

        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.reveal_five);
        // Clearing the decor view padding lets the MATCH_PARENT size below fill the window with no
        // inset.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = WindowManager.LayoutParams.MATCH_PARENT;//使dialog的宽全屏显示
        params.height = WindowManager.LayoutParams.MATCH_PARENT;//使dialog的高全屏显示
        window.setAttributes(params);


        getDialog().setCanceledOnTouchOutside(false);
        // Together with the outside-touch flag and the key listener, this leaves the two clickable
        // views as the only way to close the dialog.
        getDialog().setCancelable(false);

        getDialog().setOnKeyListener(this);

        mTvDialogDesc.setText(discountEntity.getExpire_coupon().getDesc());
        // Concatenating with an empty string turns the amount into text. A bare int passed to
        // setText would be taken as a string resource id instead.
        mTvDialogMoney.setText("" + discountEntity.getExpire_coupon().getMoney());
        mTvDialogTime.setText(discountEntity.getExpire_coupon().getExpire());


        return view;
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true for the back key consumes it, so back never closes this dialog.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @OnClick({R.id.rl_dialog_close, R.id.tv_dialog_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_dialog_close:
                dismiss();
                break;
            case R.id.tv_dialog_pay:
                // Posts a CountInfo carrying 1 and then the coupon number to the default bus, in
                // that order, both before the dialog is dismissed.
                EventBus.getDefault().post(new CountInfo(1));
                EventBus.getDefault().post(discountEntity.getExpire_coupon().getCouponNum());
                dismiss();
                break;
        }
    }
}
