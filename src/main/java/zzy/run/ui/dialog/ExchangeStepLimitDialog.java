/*
 * Shows a step-exchange limit dialog that offers a reward video to continue exchanging, with a
 * banner ad. show re-enables the continue button, loads a banner and reveals that button only when
 * AppUtils.isOk() is true, refreshes the coin balance, then displays the dialog. Close and abandon
 * both hide the dialog and report cancel. Continue requests a reward video; when that video
 * closes, the dialog hides and reports ok if the reward was verified, or cancel if it was not.
 * Hiding clears the banner container.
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
import zzy.run.util.AppUtils;
import zzy.run.util.RunCommonViewHelper;

public class ExchangeStepLimitDialog extends BaseDialog {
    ImageView close;//关闭
    /**
     * Disabled on tap; show or a failed video load enables it again.
     */
    TextView conintueExchange;//继续兑换
    TextView abandon;//放弃兑换
    FrameLayout adContainer;
    TextView myCoin;//我的金币

    /**
     * Latest banner ad; the load callback destroys the previous one before replacing it.
     */
    private TTNativeExpressAd mBannerTTAd;


    public ExchangeStepLimitDialog(Context context) {
        super(context,R.layout.dialog_exchange_step);
    }

    @Override
    protected void initView(View mView) {
        close=mView.findViewById(R.id.close);
        conintueExchange=mView.findViewById(R.id.continue_exchange);
        abandon=mView.findViewById(R.id.abandon);
        adContainer = mView.findViewById(R.id.adContainer);
        myCoin = mView.findViewById(R.id.my_coin);
    }

    @Override
    protected void initListener() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close and abandon take the same path: hide, then cancel if a callback is set.
                hide();
                if(dialogCallback!=null){
                    dialogCallback.cancel();
                }
            }
        });
        abandon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                if(dialogCallback!=null){
                    dialogCallback.cancel();
                }
            }
        });
        conintueExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The amount 99 is only passed to the ad SDK. Any actual grant happens in the ok()
                // callback.
                // Disabled until the next show or a failed load, so one tap plays one video.
                conintueExchange.setEnabled(false);
                loadRewardAd(mTTAdNative, context, AdContants.getRewardId(), "兑换步数", 99);
            }
        });

    }
    @Override
    public BaseDialog hide() {
        // adContainer stays null until initView runs, so hide can be called before that.
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        return super.hide();
    }

    @Override
    public ExchangeStepLimitDialog show() {
        // A tap on a previous showing may have left the button disabled.
        conintueExchange.setEnabled(true);
        if (AppUtils.isOk()){
            loadBannerAd();
            conintueExchange.setVisibility(View.VISIBLE);
        }else{
            conintueExchange.setVisibility(View.GONE);
        }
        // Refreshes the balance on each show, before the dialog appears.
        RunCommonViewHelper.setMyCoin(context, myCoin);
        super.show();
        return this;
    }

    @Override
    public ExchangeStepLimitDialog setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
        return this;
    }

    /**
     * Besides the screen-sized express size, the slot also sets an image size of 1080 by 1920.
     */
    private void loadRewardAd(final TTAdNative mTTAdNative, final Context context, final String codeId, final String rewardName, final int rewardAmount) {
        // Full-screen portrait reward video; orientation 1 is portrait.
        mTTAdNative.loadRewardVideoAd(new AdSlot.Builder()
                        .setCodeId(codeId)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(
                                AppUtils.getScreenWidth(), AppUtils.getScreentHeight())
                        .setImageAcceptedSize(1080, 1920)
                        .setRewardName(rewardName) //奖励的名称
                        .setRewardAmount(rewardAmount)   //奖励的数量
                        .setOrientation(1) //竖屏
                        .build(),
                new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // Re-enables the button so the user can retry, and shows the SDK message
                        // as a toast.
                        conintueExchange.setEnabled(true);
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onRewardVideoCached() {

                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

                        // A new listener is built per loaded ad, so rewardVerified starts false
                        // for every video.
                        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                            private boolean rewardVerified;

                            @Override
                            public void onAdShow() {

                            }

                            @Override
                            public void onAdVideoBarClick() {

                            }

                            @Override
                            public void onAdClose() {
                                // ok() runs only once the reward was verified; a skipped video
                                // reports cancel.
                                hide();
                                if(dialogCallback!=null && rewardVerified){
                                    // This ok takes no arguments, so any DialogCallback works here
                                    // without a cast.
                                    dialogCallback.ok();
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
                                hide();
                                if(dialogCallback!=null){
                                    dialogCallback.cancel();
                                }

                            }

                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                                // Keeps the last value reported; a later false report turns the
                                // close into cancel.
                                rewardVerified = rewardVerify;

                            }

                            @Override
                            public void onSkippedVideo() {

                            }
                        });
                        // The cast requires an Activity context.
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
                // Only one loaded banner is held here at a time.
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
                        // Clearing first stops repeated renders from stacking banners.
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
