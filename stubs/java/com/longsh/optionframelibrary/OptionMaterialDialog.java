// Stand-in for OptionMaterialDialog: a modal dialog with a title, a message and two buttons that call the app's listeners (the app dismisses it itself).
package com.longsh.optionframelibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class OptionMaterialDialog {

    private final AlertDialog.Builder builder;
    private View.OnClickListener positiveListener, negativeListener;
    private AlertDialog dialog;

    public OptionMaterialDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public OptionMaterialDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public OptionMaterialDialog setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public OptionMaterialDialog setNegativeButton(String text, View.OnClickListener listener) {
        builder.setNegativeButton(text, null);
        negativeListener = listener;
        return this;
    }

    public OptionMaterialDialog setPositiveButton(String text, View.OnClickListener listener) {
        builder.setPositiveButton(text, null);
        positiveListener = listener;
        return this;
    }

    public void show() {
        dialog = builder.show();
        // Replaces AlertDialog's own dismissing click handling: the buttons only call the listeners.
        if (positiveListener != null) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(positiveListener);
        if (negativeListener != null) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(negativeListener);
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
