/*
 * Builds everything in the constructor: the layout is inflated with no parent, stretched to screen
 * width, set into a MyAlertDialog-styled Dialog, then given to the subclass hooks. Each instance
 * also creates its own ad loader for subclasses.
 */
package zzy.run.app.base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;

import zzy.run.R;
import zzy.run.util.TTAdManagerHolder;

/**
 * Base of the app's dialogs: wraps a full-width android.app.Dialog with the given layout. The
 * views exist as soon as the constructor returns (initView and initListener run in it).
 */
public abstract class BaseDialog {

    protected Context context;
    protected Dialog dialog;
    protected TTAdNative mTTAdNative;
    protected DialogCallback dialogCallback;

    public BaseDialog(Context context, int layoutResId) {
        this.context = context;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        View view = LayoutInflater.from(context).inflate(layoutResId, null);
        view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        dialog = new Dialog(context, R.style.MyAlertDialog);
        dialog.setContentView(view);
        // These run inside the superclass constructor, before subclass field initializers, so
        // initView and initListener must not rely on fields the subclass sets itself.
        initView(view);
        initListener();
    }

    protected abstract void initView(View view);

    protected abstract void initListener();

    public BaseDialog show() {
        dialog.show();
        return this;
    }

    public BaseDialog hide() {
        // Dismiss removes the window; show can be called again afterwards.
        dialog.dismiss();
        return this;
    }

    public BaseDialog setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
        return this;
    }

    public interface DialogCallback {
        void ok();

        void cancel();
    }
}
