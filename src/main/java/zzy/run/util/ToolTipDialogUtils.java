/*
 * Shows a Toast centred on screen that uses the custom toast_view layout, with the message placed
 * in its tv_message_toast TextView. All three overloads build the same short toast. The overload
 * without a context uses XApplication's context, so it can be called from code that has no
 * activity.
 */
package zzy.run.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import zzy.run.R;
import zzy.run.app.XApplication;

public class ToolTipDialogUtils {
    /**
     * 展示提示Toast
     */
    public static void showToolTip(final Context context, String message, int sec) {
        Toast toast = new Toast(context);
        // 这里设置的是显示在中央
        toast.setGravity(Gravity.CENTER, 0, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        // No parent is passed because the Toast hosts the inflated view itself.
        View layout = inflater.inflate(R.layout.toast_view, null);
        TextView tv = layout.findViewById(R.id.tv_message_toast);
        tv.setText(message);
        toast.setView(layout);
        // The duration is LENGTH_SHORT in every overload, whatever the caller passes.
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 展示提示Toast
     */
    public static void showToolTip(final Context context, String message) {
        Toast toast = new Toast(context);
        // 这里设置的是显示在中央
        toast.setGravity(Gravity.CENTER, 0, 0);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.toast_view, null);
        TextView tv = layout.findViewById(R.id.tv_message_toast);
        tv.setText(message);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 展示提示Toast
     */
    public static void showToolTip(String message) {
        // XApplication's context stands in for a caller-supplied one.
        Toast toast = new Toast(XApplication.getContext());
        // 这里设置的是显示在中央
        toast.setGravity(Gravity.CENTER, 0, 0);
        LayoutInflater inflater = LayoutInflater.from(XApplication.getContext());
        View layout = inflater.inflate(R.layout.toast_view, null);
        TextView tv = layout.findViewById(R.id.tv_message_toast);
        tv.setText(message);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
