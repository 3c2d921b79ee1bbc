package com.tl.sun.utils.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The waiting dialog of the old version's screens.
 */
public class DialogHelper {

    /** A dialog for this screen, or null when the context is not a running activity. */
    public static LoadingDialog getLoadingDialog(Context context) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return null;
        }
        return new LoadingDialog(context);
    }

    public static class LoadingDialog {
        private final ProgressDialog dialog;

        LoadingDialog(Context context) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            dialog.setCancelable(false);
        }

        public void show() {
            dialog.show();
        }

        public void dismiss() {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
