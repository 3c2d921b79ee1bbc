/*
 * Shows a full-screen payment result dialog that the user cannot leave by tapping outside or
 * pressing back, so one of its two buttons has to be used. onCreateView sizes and locks the dialog
 * window, onKey swallows the back key, and onViewClicked posts the chosen result on the default
 * EventBus before dismissing the dialog.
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tl.sun.R;
import com.tl.sun.holder.AddressInfo;
import com.tl.sun.holder.UrlInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 支付结果: shown when the user comes back from the pay page. tv_success (paid) posts
 * UrlInfo("0"), on which the package screen counts the order as paid, and AddressInfo("finish"),
 * which closes the purchase records; tv_close (not paid) posts UrlInfo("1").
 */
public class WXPayDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {

    public WXPayDialogFragment() {
    }

    /**
     * Arguments are an empty Bundle, since the dialog takes no input.
     */
    public static WXPayDialogFragment newInstance() {
        Bundle args = new Bundle();
        WXPayDialogFragment fragment = new WXPayDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // bind wires the @OnClick handler below to tv_success and tv_close in this layout.
        View v = inflater.inflate(R.layout.dialog_wx_pay, container, false);
        ButterKnife.bind(this, v);
        // getDialog() already exists here because a DialogFragment builds its dialog before it
        // asks for the view.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.reveal_five);
        // Removing the decor view padding lets the MATCH_PARENT width and height below reach the
        // screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Both flags are needed: the first blocks outside taps, and the second blocks back and
        // other cancel paths at the dialog level.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(this);
        return v;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true for back consumes the key so the dialog stays open; any other key returns
        // false and is handled normally.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @OnClick({R.id.tv_success, R.id.tv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_success:
                EventBus.getDefault().post(new UrlInfo("0"));
                EventBus.getDefault().post(new AddressInfo("finish"));
                dismiss();
                break;
            case R.id.tv_close:
                EventBus.getDefault().post(new UrlInfo("1"));
                dismiss();
                break;
        }
    }
}
