/*
 * Shows a first-login authorization dialog with a protocol checkbox, a link to the user protocol
 * screen and, when AppUtils.isOk() is true, a banner ad loaded by AdUtils. Authorize calls ok only
 * when the checkbox is ticked; otherwise it shows a tooltip asking for agreement. The underlined
 * close text reports cancel. None of the listeners hide the dialog, so closing it is left to the
 * callback.
 */
package zzy.run.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import zzy.run.R;
import zzy.run.app.base.BaseDialog;
import zzy.run.app.constant.AdContants;
import zzy.run.ui.user.UserProtocolActivity;
import zzy.run.util.AdUtils;
import zzy.run.util.AppUtils;
import zzy.run.util.NavigationController;
import zzy.run.util.ToolTipDialogUtils;

public class FirstLoginTipDialog extends BaseDialog {
    FrameLayout adContainer;
    private TextView auditLogin;//授权登录
    private CheckBox userProtocolCb;//勾选协议
    private TextView userProtocolTv;//用户协议
    private TextView close;//暂不授权
    public FirstLoginTipDialog(Context context) {
        super(context, R.layout.dialog_first_login_tip);
    }

    @Override
    protected void initView(View mView) {
        auditLogin = mView.findViewById(R.id.audit_login);
        userProtocolCb = mView.findViewById(R.id.user_protocol_cb);
        userProtocolTv = mView.findViewById(R.id.user_protocol_tv);
        close = mView.findViewById(R.id.close);
        // setFlags replaces all of the paint's flags with the underline flag alone.
        close.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        adContainer = mView.findViewById(R.id.adContainer);
    }

    @Override
    public BaseDialog show() {
        if (AppUtils.isOk()){
            // The cast requires an Activity context; the banner is requested before the dialog is
            // displayed.
            AdUtils.loadBannerAd(mTTAdNative, (Activity) context, adContainer, AdContants.getBannerId());
        }
        return super.show();
    }

    @Override
    protected void initListener() {
        //授权登录
        auditLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, this tap does nothing, not even the tooltip.
                if(dialogCallback!=null){
                    if(userProtocolCb.isChecked()){
                        dialogCallback.ok();
                    }else{
                        ToolTipDialogUtils.showToolTip(context,context.getString(R.string.User_agreement_is_required_to_authorize_login));
                    }
                }

            }
        });

        //用户协议
        userProtocolTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the protocol screen with an empty bundle; the dialog stays as it is
                // underneath.
                NavigationController.getInstance().jumpTo(UserProtocolActivity.class,new Bundle(),false);
            }
        });

        //暂不授权
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports cancel without hiding the dialog.
                if(dialogCallback!=null){
                    dialogCallback.cancel();
                }
            }
        });
    }

    @Override
    public FirstLoginTipDialog setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback=dialogCallback;
        return this;
    }
}
