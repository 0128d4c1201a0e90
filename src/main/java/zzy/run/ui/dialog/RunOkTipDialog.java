/*
 * Shows a completion tip with a caller-supplied description and the user's coin total, plus a
 * banner that AdUtils loads into adContainer when AppUtils.isOk() returns true. Both buttons hide
 * the dialog before reporting cancel or ok to the callback, if one is set, and setBtnText changes
 * the double button's label.
 */
package zzy.run.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import zzy.run.R;
import zzy.run.app.base.BaseDialog;
import zzy.run.app.constant.AdContants;
import zzy.run.util.AdUtils;
import zzy.run.util.AppUtils;
import zzy.run.util.RunCommonViewHelper;

public class RunOkTipDialog extends BaseDialog {
    ImageView close;
    TextView coinDesc;
    TextView doubleCoinBtn;
    FrameLayout adContainer;
    TextView myCoin;

    public RunOkTipDialog(Context context) {
        super(context, R.layout.run_ok_dialog);
    }

    @Override
    protected void initView(View view) {
        close = view.findViewById(R.id.close);
        coinDesc = view.findViewById(R.id.coin_desc);
        doubleCoinBtn = view.findViewById(R.id.double_coin_btn);
        adContainer = view.findViewById(R.id.adContainer);
        myCoin = view.findViewById(R.id.my_coin);
    }

    @Override
    protected void initListener() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
                if (dialogCallback != null)
                    dialogCallback.cancel();
            }
        });

        doubleCoinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
                if (dialogCallback != null)
                    dialogCallback.ok();
            }
        });
    }


    /**
     * Returns this so the label can be set in the same chain as setDialogCallback and show.
     */
    public RunOkTipDialog setBtnText(String btnText) {
        doubleCoinBtn.setText(btnText);
        return this;
    }

    public RunOkTipDialog show(String desc) {
        // Unlike the other reward dialogs, this one becomes visible first, and the banner and
        // texts are filled in during the same call.
        super.show();
        if (AppUtils.isOk()) {
            // The context is cast to Activity for AdUtils, so this dialog must be created with an
            // Activity context.
            AdUtils.loadBannerAd(mTTAdNative, (Activity) context, adContainer, AdContants.getBannerId());
        }
        // Reloaded on every show so the coin total reflects the value RunCommonViewHelper provides
        // at that moment.
        RunCommonViewHelper.setMyCoin(context,myCoin);
        coinDesc.setText(desc);
        return this;
    }


    @Override
    public RunOkTipDialog setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
        return this;
    }

}
