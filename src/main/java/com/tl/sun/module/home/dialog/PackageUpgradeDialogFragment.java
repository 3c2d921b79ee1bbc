/*
 * Shows a full-screen package-upgrade prompt with one button, tv_dialog_go; back, outside touches
 * and cancel cannot close it. Tapping the button posts CountInfo(1) on EventBus and then
 * dismisses, so any follow-up is left to the subscribers. The class binds no fields;
 * ButterKnife.bind only wires the click.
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
import com.tl.sun.holder.CountInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 套餐升级
 * Package: com.tl.sun.module.home.dialog
 */
public class PackageUpgradeDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {


    public PackageUpgradeDialogFragment() {
    }

    /**
     * The arguments are an empty bundle, and nothing is read back from them.
     */
    public static PackageUpgradeDialogFragment newInstance() {
        Bundle args = new Bundle();
        PackageUpgradeDialogFragment fragment = new PackageUpgradeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        View v = inflater.inflate(R.layout.dialog_package_upgrade, container, false);
        ButterKnife.bind(this, v);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.reveal_five);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        getDialog().setCanceledOnTouchOutside(false);
        // With onKey swallowing back, tv_dialog_go is the only way to close the dialog.
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(this);

        return v;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes back key events, both down and up; other keys fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else
            return false;
    }

    @OnClick(R.id.tv_dialog_go)
    public void onViewClicked() {
        // The event is posted before dismiss, while the fragment is still attached.
        EventBus.getDefault().post(new CountInfo(1));
        dismiss();
    }
}
