/*
 * Wraps a plain Dialog that shows the user agreement text with tappable links and two buttons that
 * report no() or ok() to a Callback. The constructor only captures the default display. builder()
 * inflates the layout, creates the Dialog and wires the views, so it must run before show, hide or
 * setCanceledOnTouchOutside. The buttons do not dismiss anything themselves, so the callback
 * decides when to call hide().
 */
package zzy.run.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import zzy.run.R;
import zzy.run.util.Utils;

public class UserProtocolTipDialog {

    private Context context;
    private Dialog dialog;
    TextView title;
    TextView cancel;
    TextView ok;
    TextView content;
    private Display display;
    private Callback callback;

    public UserProtocolTipDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }


    /**
     * 用户提示
     */
    public UserProtocolTipDialog builder() {
        //获取布局
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_user_agree_tip, null);
        // Forces the content to be at least as wide as the display, so the dialog is not shrunk to
        // fit its text.
        view.setMinimumWidth(display.getWidth());

        dialog = new Dialog(context, R.style.MyAlertDialog);
        dialog.setContentView(view);

        initView(view);
        initListener();
        return this;
    }

    private void initListener() {
        // With no callback set, a tap does nothing and the dialog stays open.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null)
                    callback.no();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null)
                    callback.ok();
            }
        });
    }

    public UserProtocolTipDialog setListener(Callback callback) {
        this.callback = callback;
        return this;
    }

    private void initView(View view) {
        ok = view.findViewById(R.id.ok);
        cancel = view.findViewById(R.id.cancel);
        content = view.findViewById(R.id.content);
        content.setText(Utils.setAgreeProtocolContent());
        // LinkMovementMethod makes the link spans in the protocol text respond to taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public UserProtocolTipDialog setCanceledOnTouchOutside(boolean isCancel) {
        // Passes the flag to Dialog.setCancelable, so false also stops the back key from closing
        // the dialog.
        dialog.setCancelable(isCancel);
        return this;
    }

    public UserProtocolTipDialog show() {
        dialog.show();
        return this;
    }

    public UserProtocolTipDialog hide() {
        // dismiss closes the window, and a later show reuses the same Dialog that builder()
        // created.
        dialog.dismiss();
        return this;
    }

    public interface Callback {

        void no();

        void ok();
    }


}
