/*
 * Shows a red-packet dialog with the coin balance and, when AppUtils.isOk() is true, a banner that
 * AdUtils loads into adContainer. show stores the coin string before it displays the dialog. A tap
 * on the open button or on the root layout hides the dialog and passes that string to ok. Only an
 * EveryPickupCallback is notified; any other callback type gets nothing from either tap.
 */
package zzy.run.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zzy.run.R;
import zzy.run.app.base.BaseDialog;
import zzy.run.app.constant.AdContants;
import zzy.run.util.AdUtils;
import zzy.run.util.AppUtils;
import zzy.run.util.RunCommonViewHelper;

public class EveryPickupRedPacketDialog extends BaseDialog {
    LinearLayout root;//点击关闭
    ImageView open;//打开红包
    FrameLayout adContainer;
    TextView myCoin;//我的金币
    /**
     * Set by show and handed to ok on either tap.
     */
    String getConStr;


    public EveryPickupRedPacketDialog(Context context) {
        super(context, R.layout.every_pickup_redpacket_dialog);
    }

    @Override
    protected void initView(View mView) {
        root = mView.findViewById(R.id.root);
        open = mView.findViewById(R.id.open);
        adContainer = mView.findViewById(R.id.adContainer);
        myCoin = mView.findViewById(R.id.my_coin);

    }

    @Override
    protected void initListener() {
        //打开红包
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EveryPickupRedPacketDialog.this.hide();
                // The instanceof check turns any other callback type into a silent close.
                if (dialogCallback != null && dialogCallback instanceof EveryPickupCallback) {
                    ((EveryPickupCallback) dialogCallback).ok(getConStr);
                }
            }
        });
        //点击关闭
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EveryPickupRedPacketDialog.this.hide();
                // Tapping the root counts the same as opening the packet: the callback receives
                // ok, not cancel.
                if (dialogCallback != null && dialogCallback instanceof EveryPickupCallback) {
                    ((EveryPickupCallback) dialogCallback).ok(getConStr);
                }
            }
        });
    }


    public interface EveryPickupCallback extends DialogCallback {
        void ok(String getCoinStr);
    }

    @Override
    public EveryPickupRedPacketDialog setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
        return this;
    }

    public void show(String getCoinStr) {
        if (AppUtils.isOk()) {
            // The cast requires an Activity context.
            AdUtils.loadBannerAd(mTTAdNative, (Activity) context, adContainer, AdContants.getBannerId());
        }
        RunCommonViewHelper.setMyCoin(context, myCoin);
        this.getConStr = getCoinStr;
        super.show();
    }

    public boolean isShowing() {
        // Reports the state of the inherited dialog field.
        return dialog.isShowing();
    }

}
