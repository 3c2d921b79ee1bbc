/*
 * Shows a full-screen, non-cancellable image dialog for a coupon that has been sent, filled from a
 * VipDiscountEntity passed through the fragment arguments. onCreateView loads the send coupon's
 * image into the content view. Clicking that image either opens the discount settings page or
 * posts a CountInfo event, depending on the coupon's jump value, and then dismisses. The fragment
 * also strips saved child-fragment state when saving and again before restoring.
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
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.tl.sun.R;
import com.tl.sun.config.SettingType;
import com.tl.sun.holder.CountInfo;
import com.tl.sun.model.entity.VipDiscountEntity;
import com.tl.sun.module.UIHelper;
import com.tl.sun.util.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;

public class GeneralDiscountTwoDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {

    @BindView(R.id.iv_content)
    ImageView mIvContent;

    private VipDiscountEntity discountEntity;

    public static GeneralDiscountTwoDialogFragment newInstance(VipDiscountEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("content", entity);
        GeneralDiscountTwoDialogFragment mLoginWeChatDialogFragment = new GeneralDiscountTwoDialogFragment();
        mLoginWeChatDialogFragment.setArguments(bundle);
        return mLoginWeChatDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // This key is removed before super.onCreate, so the support library finds no
        // child-fragment state to restore from this bundle.
        if(savedInstanceState != null){
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        if (ObjectUtils.isEmpty(getArguments()))
            return;
        discountEntity = (VipDiscountEntity) getArguments().getSerializable("content");

    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The key is removed after super has written it, so the saved bundle carries no
        // child-fragment state.
        super.onSaveInstanceState(outState);
        if(outState != null){
            outState.remove("android:support:fragments");
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);//使除去dialog以外的地方不能被点击
        View view = inflater.inflate(R.layout.dialog_general_discount_two, container, false);
        ButterKnife.bind(this, view);

        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.reveal_five);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();

        params.width = WindowManager.LayoutParams.MATCH_PARENT;//使dialog的宽全屏显示
        params.height = WindowManager.LayoutParams.MATCH_PARENT;//使dialog的高全屏显示
        window.setAttributes(params);


        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        getDialog().setOnKeyListener(this);
        // Needs discountEntity and its send coupon, as set in onCreate. The image source is the
        // coupon's img value.
        ImageLoader.loadImage(getActivity(),discountEntity.getSend_coupon().getImg(),mIvContent);
        return view;
    }





    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true for the back key consumes it, so back never closes this dialog.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }


    @OnClick({R.id.iv_close, R.id.iv_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_click:
                // Only the exact value "list" opens the discount page, and anything else posts
                // CountInfo(1). getJump_url must not return null here, because equals is called on
                // it.
                if (discountEntity.getSend_coupon().getJump_url().equals("list")) {
                    UIHelper.showMePage(getActivity(), SettingType.DISCOUNT);
                } else
                    EventBus.getDefault().post(new CountInfo(1));
                // Runs after either branch, so the dialog closes whichever path was taken.
                dismiss();
                break;
        }
    }
}
