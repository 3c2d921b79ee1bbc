/*
 * Stand-in for dyhdyh LoadingDialog (com.dyhdyh.widget.loading.dialog.LoadingDialog): one loading
 * dialog at a time, made through a DialogFactory and closed by the static cancel().
 */
package com.dyhdyh.widget.loading.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.dyhdyh.widget.loading.factory.DialogFactory;

public final class LoadingDialog {

    /** The dialog made last; cancel() closes it. */
    private static LoadingDialog current;

    private final Context context;
    private final DialogFactory factory;
    private CharSequence message;
    private boolean cancelable = true;
    private Dialog dialog;

    private LoadingDialog(Context context, DialogFactory factory) {
        this.context = context;
        this.factory = factory != null ? factory : new DialogFactory() {
        };
    }

    /** Starts a new loading dialog; one still open from before is closed first. */
    public static LoadingDialog make(Context context, DialogFactory factory) {
        cancel();
        LoadingDialog loading = new LoadingDialog(context, factory);
        current = loading;
        return loading;
    }

    /** Closes the current loading dialog, if any. */
    public static void cancel() {
        LoadingDialog loading = current;
        current = null;
        if (loading != null && loading.dialog != null) {
            Dialog dialog = loading.dialog;
            loading.dialog = null;
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // The window was already gone with its activity.
                }
            }
        }
    }

    /** The text shown beside the spinner. */
    public LoadingDialog setMessage(String message) {
        this.message = message;
        if (dialog != null) {
            factory.setMessage(dialog, message);
        }
        return this;
    }

    /** Whether back closes the dialog. */
    public LoadingDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
        return this;
    }

    /** Makes the dialog through the factory. */
    public LoadingDialog create() {
        if (dialog == null) {
            dialog = factory.onCreateDialog(context);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(false);
            factory.setMessage(dialog, message);
        }
        return this;
    }

    /** Shows the dialog (made first if create() was not called), unless its activity is finishing. */
    public Dialog show() {
        create();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return dialog;
        }
        if (current == this && !dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }
}
