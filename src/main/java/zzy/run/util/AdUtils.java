/*
 * Builds one AdSlot per ad format and passes it to a TTAdNative loader; the load callbacks then
 * render or show the first ad returned. Banner and feed ads share ContainerListener, which places
 * the rendered view into a FrameLayout. The interstitial is shown on its activity once rendered,
 * and the reward video reports its outcome through a DialogCallback. getmTTAdNative lazily creates
 * one shared loader from the application context.
 */
package zzy.run.util;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;

import zzy.run.app.XApplication;
import zzy.run.app.base.BaseDialog;

/**
 * Shared ad loading for the screens: banner, feed, interstitial and reward video.
 */
public class AdUtils {

    /**
     * Created on the first getmTTAdNative call and reused afterwards. Because it is built from the
     * application context, it keeps no Activity alive.
     */
    private static TTAdNative mTTAdNative;

    public static TTAdNative getmTTAdNative() {
        if (mTTAdNative == null) {
            mTTAdNative = TTAdManagerHolder.get().createAdNative(XApplication.getContext());
        }
        return mTTAdNative;
    }

    /**
     * Express banner of 1080x400 px (given in dp), carousel every 3 s, put into container once
     * rendered.
     */
    public static void loadBannerAd(TTAdNative adNative, Activity activity, FrameLayout container, String codeId) {
        // The express size is converted from px to dp. For example, at density 3, 1080 px gives
        // 360 + 0.5 → 360 dp and 400 px gives 133.33 + 0.5 → 133 dp. Three ads are requested, but
        // ContainerListener renders only the first.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(AppUtils.px2dip(activity, 1080), AppUtils.px2dip(activity, 400))
                .setImageAcceptedSize(640, 320)
                .build();
        // The 3000 ms interval is above zero, so ContainerListener sets it as the ad's slide
        // interval.
        adNative.loadBannerExpressAd(adSlot, new ContainerListener(container, 3000));
    }

    /**
     * Feed (native express) ad as wide as the screen, put into container once rendered.
     */
    public static void loadInfoAd(TTAdNative adNative, FrameLayout container, String codeId) {
        // The width is the screen width in dp. For example, 1080 px at density 2.75 is 392.7 + 0.5
        // → 393 dp. The height is passed as 0.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(AppUtils.px2dip(container.getContext(), AppUtils.getScreenWidth()), 0)
                .setImageAcceptedSize(640, 320)
                .build();
        // An interval of 0 means ContainerListener sets no slide interval on the feed ad.
        adNative.loadNativeExpressAd(adSlot, new ContainerListener(container, 0));
    }

    /**
     * Interstitial express ad, shown on activity as soon as it has rendered.
     */
    public static void loadInteractionExpressAd(TTAdNative adNative, final Activity activity, String codeId) {
        // The 300×300 size is passed as is, without the px2dip conversion used for the banner.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 300)
                .setImageAcceptedSize(640, 320)
                .build();
        // Load errors are dropped: nothing is shown and the caller is not told.
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                final TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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
                        // Rendering ends asynchronously, so the activity may be closing by then;
                        // in that case the ad is not shown.
                        if (!activity.isFinishing()) {
                            ad.showInteractionExpressAd(activity);
                        }
                    }
                });
                // Nothing is shown until render() completes and onRenderSuccess runs.
                ad.render();
            }
        });
    }

    /**
     * Portrait reward video, shown as soon as it has loaded. When it closes, callback.ok() if the
     * video was watched to the end or the reward verified, else callback.cancel(); load and play
     * errors also give cancel(). Exactly one of the two is called.
     */
    public static void loadRewardAd(TTAdNative adNative, final Activity activity, String codeId, String rewardName, int rewardAmount, final BaseDialog.DialogCallback callback) {
        // The express size is the full screen in pixels. The reward name and amount are passed
        // through to the SDK.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(AppUtils.getScreenWidth(), AppUtils.getScreentHeight())
                .setRewardName(rewardName)
                .setRewardAmount(rewardAmount)
                .setOrientation(1)
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            // rewarded records a completed video or a verified reward until the ad closes.
            // reported makes sure the callback fires only once, even if several terminal events
            // arrive.
            private boolean rewarded;
            private boolean reported;

            private void report(boolean ok) {
                // Example: onVideoError followed by onAdClose. The error reports cancel, and the
                // later close is ignored here.
                if (reported) return;
                reported = true;
                if (ok) callback.ok();
                else callback.cancel();
            }

            @Override
            public void onError(int code, String message) {
                report(false);
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // rewarded is read only on close. Completing the video and then closing
                        // gives ok; closing early without verification gives cancel.
                        report(rewarded);
                    }

                    @Override
                    public void onVideoComplete() {
                        rewarded = true;
                    }

                    @Override
                    public void onVideoError() {
                        report(false);
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // A false verification does not clear a reward already earned by
                        // onVideoComplete.
                        if (rewardVerify) rewarded = true;
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // The video is shown straight from the load callback; onRewardVideoCached is not
                // waited for.
                ad.showRewardVideoAd(activity);
            }
        });
    }

    /**
     * Renders the first loaded express ad into the container.
     */
    private static class ContainerListener implements TTAdNative.NativeExpressAdListener {
        /**
         * container receives the rendered ad. slideInterval is in milliseconds, and 0 or less
         * leaves the interval unset.
         */
        private final FrameLayout container;
        private final int slideInterval;

        ContainerListener(FrameLayout container, int slideInterval) {
            this.container = container;
            this.slideInterval = slideInterval;
        }

        @Override
        public void onError(int code, String message) {
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            if (ads == null || ads.size() == 0) {
                return;
            }
            TTNativeExpressAd ad = ads.get(0);
            if (slideInterval > 0) {
                ad.setSlideIntervalTime(slideInterval);
            }
            ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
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
                    // Removing the old views first means a reload replaces the previous ad instead
                    // of stacking another one in the container.
                    container.removeAllViews();
                    container.addView(view);
                }
            });
            ad.render();
        }
    }
}
