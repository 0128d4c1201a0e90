/*
 * Shows a clock-in success message with a banner ad and an optional button that plays a rewarded
 * video for bonus coins. show sets the texts and stores the TipAdInfoModel. When AppUtils.isOk
 * allows and the model's is_show flag is set, it reveals the button, labelled with the model's
 * coin amount. After a verified video the dialog claims the coins itself: it sends the model's tip
 * string to the server, stores the returned coin and money totals in UserManager, plays a sound
 * and opens a RunOkTipDialog. The know control and a video error report cancel.
 */
package zzy.run.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;

import org.json.JSONObject;

import zzy.run.R;
import zzy.run.app.UserManager;
import zzy.run.app.base.BaseDialog;
import zzy.run.app.constant.AdContants;
import zzy.run.data.CheckInInfoModel;
import zzy.run.data.TipAdInfoModel;
import zzy.run.http.APIService;
import zzy.run.http.BaseSubscriber;
import zzy.run.util.AppUtils;
import zzy.run.util.Utils;

public class ClockSuccTipDialog extends BaseDialog {

    TextView coinDesc;
    TextView content;
    TextView know;
    TextView pickup;
    FrameLayout adContainer;
    /**
     * Set on each show. Its tip string identifies the reward claim, and its coin amount labels the
     * button.
     */
    TipAdInfoModel tipAdInfoModel;

    /**
     * The current banner ad, kept so the next successful load can destroy it before replacing it.
     */
    private TTNativeExpressAd mBannerTTAd;

    public ClockSuccTipDialog(Context context) {
        super(context, R.layout.dialog_clock_succ);
    }

    @Override
    protected void initView(View view) {
        coinDesc = view.findViewById(R.id.coin_desc);
        content = view.findViewById(R.id.content);
        know = view.findViewById(R.id.know);
        pickup = view.findViewById(R.id.pickup);
        adContainer = view.findViewById(R.id.adContainer);
    }

    @Override
    protected void initListener() {
        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides first, which clears the banner, and then reports cancel.
                hide();
                if (dialogCallback != null) {
                    dialogCallback.cancel();
                }
            }
        });
        pickup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled until the next show or a failed load, so one tap plays one video.
                pickup.setEnabled(false);
                // The reward name and amount only configure the ad request. The coins credited
                // come from the server reply in onAdClose.
                loadRewardAd(mTTAdNative, context, AdContants.getRewardId(), "金币翻倍", 99);
            }
        });
    }

    public ClockSuccTipDialog show(String coinDesc, String content, TipAdInfoModel tipAdInfoModel) {
        // Re-enabled on every show, because a tap or a video error leaves it disabled.
        pickup.setEnabled(true);
        this.coinDesc.setText(coinDesc);
        this.content.setText(content);
        this.tipAdInfoModel = tipAdInfoModel;

        // The banner loads whenever isOk holds, even when the reward button then stays hidden.
        if (AppUtils.isOk()) {
            loadBannerAd();
            pickup.setVisibility(View.VISIBLE);
            // Precondition on this path: tipAdInfoModel is non-null, since is_show is read on it.
            if (tipAdInfoModel.is_show()) {
                pickup.setText("看广告领" + tipAdInfoModel.getGold_coin() + "金币");
                pickup.setVisibility(View.VISIBLE);
            } else {
                pickup.setVisibility(View.GONE);
            }
        } else {
            pickup.setVisibility(View.GONE);
        }
        super.show();
        return this;
    }

    @Override
    public BaseDialog hide() {
        // Only the banner view is removed. mBannerTTAd stays alive until the next load destroys
        // it.
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        return super.hide();
    }

    @Override
    public ClockSuccTipDialog setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
        return this;
    }


    /**
     * Requests one portrait rewarded video at screen size and plays it as soon as it loads.
     * context must be an Activity for the cast.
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
                        // Restores the button on a failed load so the user can tap again, and
                        // shows the SDK message.
                        pickup.setEnabled(true);
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                            // Stays false until onRewardVerify reports success for this video, so
                            // closing earlier claims nothing.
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
                                // Without a stored model or a verified reward, the dialog closes
                                // without a request and without calling any callback.
                                if (tipAdInfoModel == null || !rewardVerified)
                                    return;
                                // The BaseSubscriber is also built with context cast to Activity,
                                // so the same precondition applies.
                                APIService.sendTipAdGaldCoinRequest(tipAdInfoModel.getTip_ad_con_str(), new BaseSubscriber<JSONObject>((Activity) context) {
                                    @Override
                                    public void onNext(JSONObject jsonObject) {
                                        Utils.playAudioFile();
                                        // Reads the granted amount for the message, then the new
                                        // coin total and money estimate, which replace the user's
                                        // stored values. For example, data with get_gold_coin 50,
                                        // gold_coin 1200 and about_money 0.12 shows 50 in the
                                        // message and stores 1200 and 0.12.
                                        int gold_coin = jsonObject.optJSONObject("data").optInt("get_gold_coin");
                                        double coin = jsonObject.optJSONObject("data").optDouble("gold_coin");
                                        double money = jsonObject.optJSONObject("data").optDouble("about_money");
                                        UserManager.getUserManager().updateUserCoinAndAmount(coin, money);
                                        new RunOkTipDialog(context).show("恭喜领取" + gold_coin + "金币");
                                    }
                                });
                            }

                            @Override
                            public void onVideoComplete() {
                            }

                            @Override
                            public void onVideoError() {
                                // A playback error hides the dialog and reports cancel. The button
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

    private void loadBannerAd() {
        // Asks for up to three banner ads and uses only the first. The 1080×400 pixel size is
        // converted to dp with px2dip.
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
                        // Guards against a missing container before swapping in the rendered view.
                        if (adContainer != null) {
                            adContainer.removeAllViews();
                            adContainer.addView(view);
                        }
                    }
                });
                mBannerTTAd.render();
            }
        });
    }

    public interface CheckInDoubleCoinDialogCallback extends DialogCallback {
        void ok(CheckInInfoModel checkInInfoModel);
    }
}
