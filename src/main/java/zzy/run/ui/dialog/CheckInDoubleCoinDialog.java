/*
 * Shows the check-in result with a banner ad and an optional button that trades a rewarded video
 * for extra coins. show fills the text, re-enables the button and, when AppUtils.isOk allows,
 * loads the banner and reveals the button. Tapping the button loads one rewarded video and plays
 * it at once. When the video closes, the callback receives ok with the stored check-in model only
 * if the ad network verified the reward, and cancel otherwise. Both close controls and a video
 * error also end in cancel.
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
import zzy.run.data.CheckInInfoModel;
import zzy.run.util.AppUtils;

public class CheckInDoubleCoinDialog extends BaseDialog {

    ImageView close;
    TextView coinDesc;
    TextView closeBtn;
    TextView doubleCoinBtn;
    FrameLayout adContainer;
    String getCoinStr;
    BubbleModel bubbleModel;

    /**
     * The current banner ad, kept so the next successful load can destroy it before replacing it.
     */
    private TTNativeExpressAd mBannerTTAd;
    /**
     * Set by show and handed back through ok after a verified reward.
     */
    private CheckInInfoModel checkInInfoModel;


    public CheckInDoubleCoinDialog(Context context) {
        super(context, R.layout.dialog_checkin_double_coin);
    }

    @Override
    protected void initView(View view) {
        close = view.findViewById(R.id.close);
        coinDesc = view.findViewById(R.id.coin_desc);
        doubleCoinBtn = view.findViewById(R.id.double_coin_btn);
        closeBtn = view.findViewById(R.id.close_btn);
        adContainer = view.findViewById(R.id.adContainer);
    }

    @Override
    protected void initListener() {
        // Both close controls hide first, which also empties the banner container, and then report
        // cancel.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                if (dialogCallback != null) {
                    dialogCallback.cancel();
                }
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
                if (dialogCallback != null) {
                    dialogCallback.cancel();
                }
            }
        });
        doubleCoinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reward name and amount only configure the ad request. This dialog grants no
                // coins itself.
                // Disabled until the next show or a failed load, so one tap plays one video.
                doubleCoinBtn.setEnabled(false);
                loadRewardAd(mTTAdNative, context, AdContants.getRewardId(), "金币翻倍", 99);
            }
        });
    }

    public CheckInDoubleCoinDialog show(CheckInInfoModel checkInInfoModel) {
        // Re-enabled on every show, since an earlier tap or a video error leaves it disabled.
        doubleCoinBtn.setEnabled(true);
        // When isOk is false, the banner does not load and the button stays hidden, so no rewarded
        // video can start.
        if (AppUtils.isOk()) {
            loadBannerAd();
            doubleCoinBtn.setVisibility(View.VISIBLE);
        } else {
            doubleCoinBtn.setVisibility(View.GONE);
        }
        this.checkInInfoModel = checkInInfoModel;
        // Precondition: checkInInfoModel is non-null, because it is read right away.
        coinDesc.setText("已签到" + checkInInfoModel.getCurr_day() + "天 " +
                "获取" + checkInInfoModel.getGold_coin() + "金币");
        // Only an exact match of the top title against this fixed text switches the label to the
        // ×3 variant. Anything else, null included, keeps the plain label.
        if ("翻3倍".equals(checkInInfoModel.getTop_title())) {
            doubleCoinBtn.setText("金币翻倍 ×3");
        } else {
            doubleCoinBtn.setText("金币翻倍");
        }
        super.show();
        return this;
    }

    @Override
    public BaseDialog hide() {
        // Clears the rendered banner. The ad object stays in mBannerTTAd until the next load
        // destroys it.
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        return super.hide();
    }

    @Override
    public CheckInDoubleCoinDialog setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
        return this;
    }


    /**
     * Requests one portrait rewarded video sized to the screen. On load it attaches a listener and
     * plays the video at once in context, which must be an Activity for the cast.
     */
    private void loadRewardAd(TTAdNative mTTAdNative, Context context, String id, String rewardName, int rewardAmount) {
        mTTAdNative.loadRewardVideoAd(new AdSlot.Builder()
                        .setCodeId(id)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(AppUtils.getScreenWidth(), AppUtils.getScreentHeight())
                        .setImageAcceptedSize(1080, 1920)
                        .setRewardName(rewardName)
                        .setRewardAmount(rewardAmount)
                        .setOrientation(1)
                        .build(),
                new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        // A failed load restores the button so the user can retry, and shows the
                        // SDK message.
                        doubleCoinBtn.setEnabled(true);
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                            // A per-video flag that stays false until onRewardVerify reports
                            // success, so a close before that counts as a cancel.
                            private boolean rewardVerified;

                            @Override
                            public void onAdShow() {
                            }

                            @Override
                            public void onAdVideoBarClick() {
                            }

                            @Override
                            public void onAdClose() {
                                hide();
                                if (dialogCallback != null) {
                                    // The callback must implement CheckInDoubleCoinDialogCallback
                                    // on this path, or the cast throws.
                                    if (rewardVerified) {
                                        ((CheckInDoubleCoinDialogCallback) dialogCallback).ok(checkInInfoModel);
                                    } else {
                                        dialogCallback.cancel();
                                    }
                                }
                            }

                            @Override
                            public void onVideoComplete() {
                            }

                            @Override
                            public void onVideoError() {
                                // A playback error ends like a close without reward. The button
                                // stays disabled until the next show.
                                hide();
                                if (dialogCallback != null) {
                                    dialogCallback.cancel();
                                }
                            }

                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                                // Keeps the latest verification result for onAdClose to read.
                                rewardVerified = rewardVerify;
                            }

                            @Override
                            public void onSkippedVideo() {
                            }
                        });

                        ad.showRewardVideoAd((Activity) context);
                    }

                    @Override
                    public void onRewardVideoCached() {
                    }
                });
    }

    /**
     * Asks for up to three banner express ads, of which only the first is used. The 1080×400 pixel
     * size is converted to dp with px2dip.
     */
    private void loadBannerAd() {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdContants.getBannerId())
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(AppUtils.px2dip(context, 1080), AppUtils.px2dip(context, 400))
                .setImageAcceptedSize(640, 320)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result leaves any current banner untouched.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Destroys the previous banner before replacing it, so repeated shows keep one
                // live banner.
                if (mBannerTTAd != null) mBannerTTAd.destroy();
                mBannerTTAd = ads.get(0);
                // Slide interval of 3000, in milliseconds.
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
                        // Replaces whatever the container holds with the freshly rendered view.
                        adContainer.removeAllViews();
                        adContainer.addView(view);
                    }
                });
                mBannerTTAd.render();
            }
        });
    }

    /**
     * The callback type this dialog needs for its success path. ok receives the model that was
     * passed to show.
     */
    public interface CheckInDoubleCoinDialogCallback extends DialogCallback {
        void ok(CheckInInfoModel checkInInfoModel);
    }
}
