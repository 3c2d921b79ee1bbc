/*
 * Shows a full-screen, non-cancellable dialog that offers personal or company verification. The
 * type string from newInstance goes through the fragment arguments into onCreate. onCreateView
 * then uses it to show or hide the close icon, or to change the heading. The back key is
 * swallowed, so the dialog closes only through a click handled in onViewClicked, which may first
 * open a verification screen.
 */
package com.tl.sun.module.home.dialog;

import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tl.sun.R;
import com.tl.sun.module.me.activity.VerifiedCompanyActivity;
import com.tl.sun.module.me.activity.VerifiedPersonalActivity;

public class AppVerifiedDialog extends DialogFragment implements DialogInterface.OnKeyListener {


    @BindView(R.id.tv_verified)
    TextView mTvVerified;
    @BindView(R.id.iv_update_close)
    ImageView mIvUpdateClose;
    /**
     * Read from the arguments in onCreate. onCreateView calls equals on it, so newInstance must be
     * given a non-null value.
     */
    private String type;
    /**
     * The type goes into the arguments bundle rather than a constructor, so it is still there if
     * the system recreates the fragment.
     */
    public static AppVerifiedDialog newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        AppVerifiedDialog mLoginWeChatDialogFragment = new AppVerifiedDialog();
        mLoginWeChatDialogFragment.setArguments(bundle);
        return mLoginWeChatDialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type= getArguments().getString("type");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);//使除去dialog以外的地方不能被点击
        View view = inflater.inflate(R.layout.dialog_verified, container, false);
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
        getDialog().setCancelable(false);

        getDialog().setOnKeyListener(this);

        // Only three values change anything: "true" hides the close icon, "false" shows it, and
        // "status" replaces the heading text. Any other value leaves the layout as inflated.
        if(type.equals("true")){
            mIvUpdateClose.setVisibility(View.GONE);
        }else if(type.equals("false")){
            mIvUpdateClose.setVisibility(View.VISIBLE);
        }else if(type.equals("status")){
            mTvVerified.setText("实名认证");
        }
        return view;
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true for the back key consumes both its down and up events, so the dialog
        // stays open. Other keys get normal handling.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @OnClick({R.id.tv_verified_personal, R.id.tv_verified_company, R.id.iv_update_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // The close icon has no action of its own. Breaking out of the switch reaches the
            // dismiss below.
            case R.id.iv_update_close:

                break;
            // Each verification button starts its screen from the host activity and then falls
            // through to dismiss.
            case R.id.tv_verified_personal:
                Intent intent = new Intent(getActivity(), VerifiedPersonalActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.tv_verified_company:
                Intent intent2 = new Intent(getActivity(), VerifiedCompanyActivity.class);
                getActivity().startActivity(intent2);
                break;
            // An unmatched id returns without dismissing.
            default:
                return;
        }
        dismiss();
    }
}
