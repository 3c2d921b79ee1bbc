/*
 * Fragment base that adds a loading dialog and navigation through a hosting BaseCommonActivity.
 * When its view is destroyed, it cancels OkGo requests tagged with this fragment. Requests that
 * should stop with the view must pass the fragment as their tag. It also offers a helper that
 * toggles whether a password field is shown.
 */
package com.tl.sun.base;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.lzy.okgo.OkGo;
import com.tl.sun.widget.LoadingConfig;

public abstract class BaseLoadingFragment extends BaseFragment {

    public final void showLoading(String message, boolean cancelable) {
        com.dyhdyh.widget.loading.dialog.LoadingDialog.make(getActivity(), new LoadingConfig())
                .setMessage(message)//设置内容
                .setCancelable(cancelable)//是否可以被取消
                .create()
                .show();
    }

    /**
     * Static, so it needs no fragment instance to cancel the dialog.
     */
    public static void hideLoading() {
        com.dyhdyh.widget.loading.dialog.LoadingDialog.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * 导航到新的fragment
     *
     * @param fragment 导航到新的fragment
     */
    protected final void addFragment(final BaseFragment fragment) {
        // Uses transition 1, the horizontal slide; outside a BaseCommonActivity the call does
        // nothing.
        if (fragment != null && getBaseActivity() instanceof BaseCommonActivity) {
            ((BaseCommonActivity) getBaseActivity()).showFragment(fragment, 1);
        }
    }

    /**
     * 返回上一个fragment
     */
    public final void navigateBack() {
        // Outside a BaseCommonActivity this does nothing; inside one, popFragment finishes the
        // activity when one entry or none is left.
        if (getBaseActivity() instanceof BaseCommonActivity) {
            ((BaseCommonActivity) getBaseActivity()).popFragment();
        }
    }

    /**
     * The view's selected state marks whether the password is shown: selected switches the field
     * back to masked, and unselected switches it to plain text. The cursor is then placed at the
     * end of the text and the selected state flips.
     */
    public static void togglePasswordVisibility(EditText etPassword, View view) {
        if (view.isSelected()) {
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        etPassword.setSelection(etPassword.getText().length());
        view.setSelected(!view.isSelected());
    }

}
