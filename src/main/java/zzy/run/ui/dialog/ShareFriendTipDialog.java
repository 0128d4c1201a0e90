/*
 * Shows a coin reward tip for an EveryActivityModel, with an optional banner ad and a button that
 * plays a rewarded video to double the coins. show(...) stores the model and string, re-enables
 * the double button and, when AppUtils.isOk() returns true, requests a banner that renders into
 * adContainer. When the rewarded video closes, the dialog hides and reports ok(model, string)
 * through ShareFriendGetCoinDialogCallback if the reward was verified, or cancel() otherwise. The
 * close button and a video error also hide and cancel, the other button hides and calls the plain
 * ok(), and every hide() empties adContainer first.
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
import zzy.run.data.EveryActivityModel;
import zzy.run.util.AppUtils;

public class ShareFriendTipDialog extends BaseDialog {

    ImageView close;
    TextView coinDesc;
    TextView tellFriendBtn;
    TextView toDoubleCoinBtn;
    FrameLayout adContainer;
    /**
     * Passed back unchanged through the typed ok callback when a verified rewarded video closes.
     */
    private String getDoubleCoinStr;
    /**
     * The single banner currently in use; a new load destroys the previous one before replacing
     * it.
     */
    private TTNativeExpressAd mBannerTTAd;
    /**
     * Set by each show call and returned in the reward callback, so it refers to the most recent
     * show.
     */
    EveryActivityModel everyActivityModel;
    TextView title;

    public ShareFriendTipDialog(Context context) {
        super(context, R.layout.dialog_share_friend_tip);
    }

    @Override
    protected void initView(View view) {
        close = view.findViewById(R.id.close);
        coinDesc = view.findViewById(R.id.coin_desc);
        tellFriendBtn = view.findViewById(R.id.double_coin_btn);
        toDoubleCoinBtn = view.findViewById(R.id.to_double_coin_btn);
        adContainer = view.findViewById(R.id.adContainer);
        title = view.findViewById(R.id.title);
    }

    @Override
    protected void initListener() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding first clears the banner, then cancel is reported only if a callback was
                // set.
                hide();
                if (dialogCallback != null)
                    dialogCallback.cancel();
            }
        });

        toDoubleCoinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog stays open while the video loads, and a load error only shows a
                // toast.
                // Disabled until the next show or a failed load, so one tap plays one video.
                toDoubleCoinBtn.setEnabled(false);
                // The label and 99 go into the ad request as the reward name and amount; the code
                // id comes from AdContants.
                loadRewardAd(mTTAdNative, context, AdContants.getRewardId(), "新人福利", 99);
            }
        });
        tellFriendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides and reports the plain ok(), skipping the callback when none was set.
                hide();
                if (dialogCallback != null)
                    dialogCallback.ok();
            }
        });
    }


    @Override
    public BaseDialog hide() {
        // The null check allows hide to run safely even before initView has assigned the
        // container.
        if (adContainer != null)
            adContainer.removeAllViews();
        return super.hide();
    }

    public ShareFriendTipDialog show(EveryActivityModel everyActivityModel, String getDoubleCoinStr) {
        // The same instance may be shown again after a successful video left the button disabled,
        // so each show turns it back on.
        toDoubleCoinBtn.setEnabled(true);
        // The banner and double button appear only when AppUtils.isOk() is true; otherwise the
        // button is GONE and no ad is requested.
        if (AppUtils.isOk()) {
            loadBannerAd();
            toDoubleCoinBtn.setVisibility(View.VISIBLE);
        } else
            toDoubleCoinBtn.setVisibility(View.GONE);
        // The coin amount goes into the title view here, not coinDesc; the model must be non-null
        // because getGold_coin is read.
        title.setText("恭喜获取" + everyActivityModel.getGold_coin() + "金币");

        this.everyActivityModel = everyActivityModel;
        this.getDoubleCoinStr = getDoubleCoinStr;

        // The fields are stored before the dialog becomes visible, so a reward callback from this
        // show sees this show's values.
        super.show();

        return this;
    }

    @Override
    public ShareFriendTipDialog setDialogCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
        return this;
    }

    /**
     * 加载视频广告
     */
    private void loadRewardAd(TTAdNative mTTAdNative, final Context context, final String codeId, final String rewardName, final int rewardAmount) {

        // Requests one video sized to the full screen from AppUtils; the reward name and amount
        // travel with the request.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(AppUtils.getScreenWidth(), AppUtils.getScreentHeight())
                .setImageAcceptedSize(1080, 1920)
                .setRewardName(rewardName) //奖励的名称
                .setRewardAmount(rewardAmount) //奖励的数量
                .setOrientation(1)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load re-enables the button so the user can try again while the dialog
                // stays open.
                toDoubleCoinBtn.setEnabled(true);
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardVideoAdLoad(final TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Starts false for each loaded ad because a new listener is created per load;
                    // only onRewardVerify sets it.
                    private boolean rewardVerified;
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    // The reward result is sent on close only once the reward was verified; a
                    // skipped video ends as a cancel.
                    @Override
                    public void onAdClose() {
                        hide();
                        // The cast requires the callback set on this dialog to implement
                        // ShareFriendGetCoinDialogCallback whenever a reward is verified.
                        if (dialogCallback != null && rewardVerified)
                            ((ShareFriendGetCoinDialogCallback) dialogCallback).ok(everyActivityModel, getDoubleCoinStr);
                        else if (dialogCallback != null)
                            dialogCallback.cancel();
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onVideoError() {
                        // A playback error ends the flow like an unrewarded close: the dialog
                        // hides and cancel is reported.
                        hide();
                        if (dialogCallback != null)
                            dialogCallback.cancel();
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // Only the verify flag is kept for onAdClose; the amount and name passed
                        // in are not used.
                        rewardVerified = rewardVerify;
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });

                // The context is cast to Activity, so this dialog must be created with an Activity
                // or this throws ClassCastException.
                ad.showRewardVideoAd((Activity) context);

            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }


    private void loadBannerAd() {
        // Asks for up to three banners, but only the first one returned is used.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdContants.getBannerId())
                .setSupportDeepLink(true)
                .setAdCount(3) //请求广告数量
                .setExpressViewAcceptedSize(AppUtils.px2dip(context, 1080), AppUtils.px2dip(context, 400)) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(final List<TTNativeExpressAd> ads) {
                // A null or empty result returns early and leaves adContainer as it was.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Destroying the old ad before reassigning keeps at most one banner object alive
                // for this dialog.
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
                        // Clearing first means only the newest rendered view is in the container;
                        // a render failure adds nothing.
                        adContainer.removeAllViews();
                        adContainer.addView(view);
                    }
                });
                mBannerTTAd.render();
            }
        });
    }

    /**
     * Declared here for onAdClose's cast: callers that want the doubled reward pass an
     * implementation of it to setDialogCallback.
     */
    public interface ShareFriendGetCoinDialogCallback extends DialogCallback {
        void ok(EveryActivityModel everyActivityModel, String getDoubleCoinStr);
    }
}
