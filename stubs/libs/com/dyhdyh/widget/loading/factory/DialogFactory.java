/*
 * Stand-in for dyhdyh LoadingDialog's dialog factory (com.dyhdyh.widget.loading.factory): makes the
 * loading dialog for LoadingDialog.make(context, factory) and puts the message into it. The
 * default methods give a plain loading dialog (a spinning progress view beside the message); the
 * app's factory (com.tl.sun.widget.LoadingConfig) may keep them or make its own dialog.
 */
package com.dyhdyh.widget.loading.factory;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public interface DialogFactory {

    /** Tag of the message TextView in the default dialog. */
    String MESSAGE_TAG = "loading_message";

    /** Makes the (not yet shown) loading dialog for the context. */
    default Dialog onCreateDialog(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        content.setBackground(background);

        ProgressBar progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        int size = (int) (36 * density);
        content.addView(progress, new LinearLayout.LayoutParams(size, size));

        TextView message = new TextView(context);
        message.setTag(MESSAGE_TAG);
        message.setTextColor(Color.WHITE);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageParams.leftMargin = padding;
        content.addView(message, messageParams);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    /** Shows the message in a dialog made by onCreateDialog; an empty message hides the text. */
    default void setMessage(Dialog dialog, CharSequence message) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        TextView text = (TextView) window.getDecorView().findViewWithTag(MESSAGE_TAG);
        if (text != null) {
            text.setText(message);
            text.setVisibility(message == null || message.length() == 0
                    ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
}
