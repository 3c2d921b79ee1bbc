/*
 * Shows a full-screen dialog that back, outside touches and cancel cannot close, so only its two
 * buttons end it. The open button sends the user to the system notification settings for this app,
 * picking the screen by Android version, and then dismisses. The close area only dismisses.
 */
package com.tl.sun.module.home.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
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

import com.tl.sun.R;

/**
 * Description: 开启通知: asks to turn the app's notifications on; tv_dialog_open opens the
 * notification settings of the app.
 */
public class NotifacationDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {

    @BindView(R.id.tv_dialog_open)
    TextView mTvDialogOpen;

    /**
     * The framework recreates fragments through a public empty constructor, so this one must stay.
     */
    public NotifacationDialogFragment() {
    }

    public static NotifacationDialogFragment newInstance() {
        Bundle args = new Bundle();
        NotifacationDialogFragment fragment = new NotifacationDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_notifacation, container, false);
        ButterKnife.bind(this, v);
        // getDialog() is already set here because DialogFragment creates its dialog before it
        // inflates the view.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.reveal_five);
        // Zeroing the decor padding and setting MATCH_PARENT width and height make the window fill
        // the screen; without the padding reset the default dialog inset would remain.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Outside touches and cancel are turned off, and the key listener swallows back, so the
        // dialog closes only through its buttons.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(this);
        return v;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true for KEYCODE_BACK consumes both its down and up events; any other key
        // returns false and keeps its default handling.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @OnClick({R.id.tv_dialog_open, R.id.rl_dialog_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_dialog_open:
                Intent intent;
                // Android 8.0 (O) added the per-app notification settings screen, addressed
                // through EXTRA_APP_PACKAGE. Older versions open the app details page, addressed
                // by a package: URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getActivity().getPackageName());
                } else {
                    intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                }
                startActivity(intent);
                // Dismissed after startActivity, so the dialog is already gone when the user
                // returns from settings.
                dismiss();
                break;
            case R.id.rl_dialog_close:
                dismiss();
                break;
        }
    }
}
