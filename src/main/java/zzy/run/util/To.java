/*
 * Thin static wrappers: short Toasts shown through the application context, and dismiss calls for
 * PopupWindow and Dialog that check for null and for being shown.
 */
package zzy.run.util;

import android.app.Dialog;
import android.widget.PopupWindow;
import android.widget.Toast;

import zzy.run.app.XApplication;

/**
 * @desc: Toast 对外统一接口
 * @desc：Dialog 对外统一接口
 */
public class To {
    /**
     * Toast显示
     */
    public static void show(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    /**
     * Toast显示,具体的Toast.LENGTH
     */
    private static void show(String text, int length) {
        // The application context lets callers show a toast without an activity.
        Toast.makeText(XApplication.getApp(), text, length).show();
    }

    /**
     * 对PopupWindow, Dialog对象做了空判断
     */
    public static void dismiss(final PopupWindow popupWindow) {
        // Dismisses only a window that is showing, so null or repeated calls do nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 对PopupWindow, Dialog对象做了空判断
     */
    public static void dismiss(final Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
