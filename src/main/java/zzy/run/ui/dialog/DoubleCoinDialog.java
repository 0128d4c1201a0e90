/*
 * Shows a coin-reward dialog that can offer a reward video to double the coins, with a banner ad
 * below. Callers use show or showWithDescAndBtnName. Each one re-enables the double button, loads
 * a banner and reveals the button only when AppUtils.isOk() is true, refreshes the coin balance
 * and then displays the dialog. The chosen BubbleModel, and for show also the coin string, are
 * kept in fields. Tapping double requests a reward video through mTTAdNative. When that video
 * closes, the dialog hides and reports ok with the stored values if the reward was verified, or
 * cancel if it was not.
 */
package zzy.run.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;

import zzy.run.R;
import zzy.run.app.base.BaseDialog;
import zzy.run.app.constant.AdContants;
import zzy.run.data.BubbleModel;
import zzy.run.data.SportModel;
import zzy.run.util.AppUtils;
import zzy.run.util.RunCommonViewHelper;

public class DoubleCoinDialog extends BaseDialog {
    ImageView close;//关闭
    TextView coinDesc;
    TextView doubleCoinBtn;//翻倍
    FrameLayout adContainer;
    TextView myCoin;//我的金币
    /**
     * Set by both show methods and handed back unchanged in the ok callback after a verified
     * video.
     */
    BubbleModel bubbleModel;//获得金币配置
    private SportModel sportModel;
    /**
     * Holds the latest banner ad; the load callback destroys the previous one before replacing it.
     */
    private TTNativeExpressAd mBannerTTAd;
    /**
     * Set only by show(BubbleModel, String). showWithDescAndBtnName leaves it as it was, so ok
     * receives the value from the last show call, or null if there was none.
     */
    String getCoinStr;

    public DoubleCoinDialog(Context context) {
        super(context, R.layout.dialog_double_coin);
    }

    @Override
    protected void initView(View mView) {
        // The show methods and listeners use these fields without null checks, so every id must
        // exist in dialog_double_coin.
        close = mView.findViewById(R.id.close);
        coinDesc = mView.findViewById(R.id.coin_desc);
        doubleCoinBtn = mView.findViewById(R.id.double_coin_btn);
        adContainer = mView.findViewById(R.id.adContainer);
        myCoin = mView.findViewById(R.id.my_coin);

    }

    @Override
    protected void initListener() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides first, then reports cancel; with no callback set, the tap just closes the
                // dialog.
                DoubleCoinDialog.this.hide();
                if (dialogCallback != null) {
                    dialogCallback.cancel();
                }
            }
        });
        doubleCoinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled until the next show or a failed load, so one tap plays one video.
                doubleCoinBtn.setEnabled(false);
                // Uses the mTTAdNative and context inherited from the base class; the reward name
                // and amount are only placed on the ad slot.
                loadRewardAd(mTTAdNative, context, AdContants.getRewardId(), "金币翻倍", 99);
            }
        });
    }

    @Override
    public BaseDialog hide() {
        // adContainer stays null until initView runs, so this check lets hide be called before
        // that.
        if (adContainer != null) {
            // Dropping the banner view here means the next show starts with an empty container
            // until a new banner renders.
            adContainer.removeAllViews();
        }
        return super.hide();
    }

    public DoubleCoinDialog show(BubbleModel bubble_model, String getCoinStr) {
        // A tap on a previous showing may have left the button disabled, so each show enables it
        // again.
        doubleCoinBtn.setEnabled(true);
        if (AppUtils.isOk()){
            loadBannerAd();
            doubleCoinBtn.setVisibility(View.VISIBLE);
        }else{
            doubleCoinBtn.setVisibility(View.GONE);
        }
        RunCommonViewHelper.setMyCoin(context, myCoin);
        // The layout's label, in case showWithDescAndBtnName changed it.
        doubleCoinBtn.setText("金币翻倍");
        this.bubbleModel = bubble_model;
        this.getCoinStr = getCoinStr;
        // Example: a bubble whose gold_coin is 50 produces the text 恭喜获得50金币.
        coinDesc.setText("恭喜获得" + bubble_model.getGold_coin() + "金币");
        // Runs last, after every view has been filled in.
        super.show();
        return this;
    }

    /**
     * Same flow as show, but the caller supplies the description and button text; getCoinStr is
     * not touched.
     */
    public DoubleCoinDialog showWithDescAndBtnName(BubbleModel bubble_model, String desc, String btnName) {
        doubleCoinBtn.setEnabled(true);
        if (AppUtils.isOk()){
            loadBannerAd();
            doubleCoinBtn.setVisibility(View.VISIBLE);
        }else{
            doubleCoinBtn.setVisibility(View.GONE);
        }
        RunCommonViewHelper.setMyCoin(context, myCoin);
        this.bubbleModel =bubble_model;
        coinDesc.setText(desc);
        doubleCoinBtn.setText(btnName);
        super.show();
        return this;
    }

    /**
     * The reward-close path casts dialogCallback to this type, so callers of this dialog pass an
     * implementation of it.
     */
    public interface DoubleCoinDialogCallback extends DialogCallback {
        void ok(BubbleModel bubble_model, String getCoinStr);
    }

    @Override
    public DoubleCoinDialog setDialogCallback(DialogCallback dialogCallback) {
        // Returns this so setup can chain into show.
        this.dialogCallback = dialogCallback;
        return this;
    }

    /**
     * Requests one portrait reward video sized to the screen and plays it as soon as it loads; the
     * outcome for the dialog is decided in onAdClose or onVideoError.
     */
    private void loadRewardAd(final TTAdNative mTTAdNative, final Context context, final String codeId, final String rewardName, final int rewardAmount) {
        mTTAdNative.loadRewardVideoAd(new AdSlot.Builder()
                        .setCodeId(codeId)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(
                                AppUtils.getScreenWidth(), AppUtils.getScreentHeight())
                        .setRewardName(rewardName) //奖励的名称
                        .setRewardAmount(rewardAmount)   //奖励的数量
                        .setOrientation(1) //竖屏
                        .build(),
                new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // Re-enables the button so the user can retry, and shows the SDK message
                        // as a toast.
                        doubleCoinBtn.setEnabled(true);
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onRewardVideoCached() {

                    }

                    @Override

                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

                        // A new listener is built for each loaded ad, so every video starts with
                        // rewardVerified false.
                        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                            // Written by onRewardVerify and read when the ad closes.
                            private boolean rewardVerified;

                            @Override
                            public void onAdShow() {
                            }

                            @Override
                            public void onAdVideoBarClick() {

                            }

                            // ok runs only once the reward was verified; a skipped video reports
                            // cancel. dialogCallback must implement DoubleCoinDialogCallback or
                            // this cast throws.
                            @Override
                            public void onAdClose() {
                                DoubleCoinDialog.this.hide();
                                if(dialogCallback!=null && rewardVerified){
                                    ((DoubleCoinDialogCallback) dialogCallback).ok(bubbleModel, getCoinStr);
                                }else if(dialogCallback!=null){
                                    dialogCallback.cancel();
                                }
                            }

                            @Override
                            public void onVideoComplete() {

                            }

                            @Override
                            public void onVideoError() {
                                // A playback error hides the dialog and reports cancel, whatever
                                // the reward state is.
                                DoubleCoinDialog.this.hide();
                                if(dialogCallback!=null){
                                    dialogCallback.cancel();
                                }
                            }

                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                                // Keeps the last value reported; a false report after a true one
                                // would turn the close into cancel.
                                rewardVerified = rewardVerify;

                            }

                            @Override
                            public void onSkippedVideo() {
                            }
                        });
                        // The cast requires the dialog to have been built with an Activity
                        // context.
                        ad.showRewardVideoAd((Activity) context);
                    }
                });


    }


    /**
     * Asks for up to three banner express ads, with a size of 1080 by 400 px converted to dp, and
     * renders only the first one.
     */
    private void loadBannerAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdContants.getBannerId())
                .setSupportDeepLink(true)
                .setAdCount(3) //请求广告数量为1到3条
                .setExpressViewAcceptedSize(AppUtils.px2dip(context,1080), AppUtils.px2dip(context,400)) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)//这个参数设置即可，不影响模板广告的size
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result leaves the container as it was.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Destroying the old ad before replacing the reference keeps only one loaded
                // banner held here.
                if (mBannerTTAd != null) mBannerTTAd.destroy();
                mBannerTTAd = ads.get(0);
                // Slides change every 3000 ms.
                mBannerTTAd.setSlideIntervalTime(3000);
                mBannerTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {

                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Clearing before adding stops repeated renders from stacking banners in
                        // the container.
                        adContainer.removeAllViews();
                        adContainer.addView(view);
                    }
                });
                // The banner appears only through onRenderSuccess; if the render fails, the
                // container stays empty.
                mBannerTTAd.render();
            }
        });
    }
}
