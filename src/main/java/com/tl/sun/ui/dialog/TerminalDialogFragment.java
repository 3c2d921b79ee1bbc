/*
 * Shows a dialog for a list of ExceedUserEnetity records with two choices. Choosing coil hands the
 * list, the dialog type and closeType to a new ExceedUserHandler and closes; choosing renewal just
 * closes. onDestroyView tells the two paths apart through closedByCoil: only when the dialog was
 * not closed by coil, the host is not merely being recreated, and closeType is "1" does it open
 * LoginActivity and finish the host. Arguments travel in a Bundle, so they come back when the
 * fragment is recreated.
 */
package com.tl.sun.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tl.sun.R;
import com.tl.sun.model.ExceedUserEnetity;
import com.tl.sun.ui.activity.LoginActivity;

import java.io.Serializable;
import java.util.List;

public class TerminalDialogFragment extends DialogFragment {
    private List<ExceedUserEnetity> exceedUsers;
    private String dialogType;
    @Bind(R.id.tv_terminal_coil)
    TextView mTvTerminalCoil;
    @Bind(R.id.tv_terminal_renewal)
    TextView mTvTerminalRenewal;

    /**
     * Set by onClick before dismiss and read in onDestroyView; false means the dialog was closed
     * through renewal or its view went away some other way.
     */
    private boolean closedByCoil = false;
    private String closeType;
    /**
     * 用户实例化一个对话框fragment
     *
     * @param exceedUsers 传给对话框的用户列表
     * @param from        对话框类型
     * @param closeType   为"1"时关闭后跳转到登录页
     * @return fragment实例
     */
    public static TerminalDialogFragment newInstance(List<ExceedUserEnetity> exceedUsers, String from, String closeType) {
        TerminalDialogFragment fragment = new TerminalDialogFragment();
        Bundle bundle = new Bundle();
        // The list is cast to Serializable here, so it must be a serializable list such as
        // ArrayList, or this throws ClassCastException.
        bundle.putSerializable("exceed_user", (Serializable) exceedUsers);
        bundle.putString("dialog_type", from);
        bundle.putString("close_type", closeType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exceedUsers = (List<ExceedUserEnetity>) getArguments().getSerializable("exceed_user");
        dialogType = getArguments().getString("dialog_type");
        closeType = getArguments().getString("close_type");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog_Tips);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_terminal, null);
        builder.setView(view);
        builder.setCancelable(false);
        ButterKnife.bind(this, view);
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = -2;
        window.setAttributes(layoutParams);
    }

    @OnClick({R.id.tv_terminal_coil, R.id.tv_terminal_renewal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_terminal_coil:
                new ExceedUserHandler(getActivity(), dialogType, exceedUsers, 0, closeType);
                // Must be set before dismiss so that onDestroyView, which runs as a result, skips
                // the login redirect.
                closedByCoil = true;
                dismiss();
                break;
            case R.id.tv_terminal_renewal:
                closedByCoil = false;
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // isChangingConfigurations is true while the host is being recreated, for example on
        // rotation, so the redirect happens only on a real close; closeType is compared with
        // equals and must not be null here.
        if (!closedByCoil && !getActivity().isChangingConfigurations()) {
            if (closeType.equals("1")) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        }
    }
}
