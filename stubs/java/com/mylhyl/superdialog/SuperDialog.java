// Stand-in for SuperDialog: build() shows a rounded, non-cancelable box with the message and two coloured buttons; a tap dismisses it and calls that button's listener.
package com.mylhyl.superdialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

public class SuperDialog {

    public interface OnClickPositiveListener {
        void onClick(View v);
    }

    public interface OnClickNegativeListener {
        void onClick(View v);
    }

    private final Dialog dialog;

    private SuperDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public static class Builder {
        private final FragmentActivity activity;
        private int radius;
        private String message, positiveText, negativeText;
        private int positiveColor, negativeColor;
        private OnClickPositiveListener positiveListener;
        private OnClickNegativeListener negativeListener;
        private boolean cancelable = true;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        /** Corner radius in dp. */
        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, int textColor, OnClickPositiveListener listener) {
            positiveText = text;
            positiveColor = textColor;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, int textColor, OnClickNegativeListener listener) {
            negativeText = text;
            negativeColor = textColor;
            negativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Shows the dialog. */
        public SuperDialog build() {
            final AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setPositiveButton(positiveText, null)
                    .setNegativeButton(negativeText, null)
                    .setCancelable(cancelable)
                    .create();
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(radius * activity.getResources().getDisplayMetrics().density);
            dialog.getWindow().setBackgroundDrawable(background);
            dialog.show();
            style(dialog.getButton(DialogInterface.BUTTON_POSITIVE), positiveColor, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (positiveListener != null) positiveListener.onClick(v);
                }
            });
            style(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), negativeColor, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (negativeListener != null) negativeListener.onClick(v);
                }
            });
            return new SuperDialog(dialog);
        }

        private static void style(Button button, int color, View.OnClickListener listener) {
            if (button == null) return;
            button.setTextColor(color);
            button.setOnClickListener(listener);
        }
    }
}
