/*
 * Shows a dialog with a coupon count passed in through newInstance, plus one control that opens a
 * purchase web page and one that only closes. newInstance stores the count under the
 * "ExpireDialog" argument key, and onCreate reads it into couponNum. onCreateDialog then inflates
 * the layout, binds the views and fills in the count text. Every method first checks
 * changeQuickRedirect with PatchProxy.isSupport; when that accepts, the method passes its
 * arguments to PatchProxy.accessDispatch or accessDispatchVoid instead of running its own body.
 */
package com.tl.sun.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tl.sun.AppSettings;
import com.tl.sun.R;
import com.tl.sun.helper.UIHelper;
import com.tl.sun.manager.SessionManager;

public class ExpireDialog extends DialogFragment {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Bind(R.id.iv_continue_buy)
    ImageView mIvContinueBuy;
    @Bind(R.id.tv_close)
    TextView mTvClose;
    @Bind(R.id.tv_favorable_num)
    TextView mTvFavorableNum;

    /**
     * Read in onCreate; it is both shown in the dialog and sent in the purchase URL.
     */
    private String couponNum;

    public static ExpireDialog newInstance(String couponNum) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{couponNum}, null, changeQuickRedirect, true, 461)) {
            ExpireDialog dialog = new ExpireDialog();
            Bundle bundle = new Bundle();
            bundle.putString("ExpireDialog", couponNum);
            dialog.setArguments(bundle);
            return dialog;
        } else {
            return (ExpireDialog) PatchProxy.accessDispatch(new Object[]{couponNum}, null, changeQuickRedirect, true, 461);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 462)) {
            super.onCreate(savedInstanceState);
            // getArguments() is dereferenced directly, so the dialog must be created through
            // newInstance.
            couponNum = getArguments().getString("ExpireDialog");

        } else {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 462);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 463)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Dialog_Share);
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View view = inflater.inflate(R.layout.view_pop_expire, null);
            builder.setView(view);
            // Views are bound before showFavorableNum, which writes to mTvFavorableNum.
            ButterKnife.bind(this, view);
            showFavorableNum();
            return builder.create();
        } else {
            return (Dialog) PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 463);
        }
    }

    private void showFavorableNum() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 464)) {
            // A null or empty count leaves the text from the layout unchanged.
            if (!TextUtils.isEmpty(couponNum)) {
                mTvFavorableNum.setText(couponNum + "");
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 464);
        }
    }

    @Override
    public void onStart() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 465)) {
            super.onStart();
            // A touch outside the dialog no longer closes it, so the two controls are the way out.
            getDialog().setCanceledOnTouchOutside(false);
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 465);
        }
    }

    @Override
    public void onDestroyView() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 466)) {
            super.onDestroyView();
            ButterKnife.unbind(this);
        } else {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 466);
        }
    }

    @OnClick({R.id.iv_continue_buy, R.id.tv_close})
    public void onClick(View view) {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 467)) {
            switch (view.getId()) {
                case R.id.iv_continue_buy://去购买
                    // The configured buy URL gets the current session id and the coupon count as
                    // query values; because of string concatenation, a null couponNum is appended
                    // as the text "null".
                    String url = AppSettings.getInstance().getUrlConfig().getBuyUrl() + "?session_id=" + SessionManager.getInstance().getSessionId()+"&&coupon_num="+couponNum;
                    UIHelper.goWeb(getActivity(), url);
                    // The dialog closes after handing the URL to UIHelper.goWeb.
                    dismiss();
                    break;
                case R.id.tv_close://关闭
                    dismiss();
                    break;
            }
        } else {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 467);
        }
    }
}
