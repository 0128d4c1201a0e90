// Stand-in for the TT ad SDK's ad loader and ads: each load answers later on the main thread with a placeholder ad, no network.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Collections;

/**
 * Every load here hands back a placeholder ad and never calls the listener's onError, unlike the
 * real SDK, which reports onError when an ad request fails. Express ads never report onRenderFail
 * either.
 */
public class StandInAdNative implements TTAdNative {
    /** Test switch, default off: a shown reward video is skipped, so it closes without completing. */
    public static boolean skipVideo;
    /** Any type but INTERACTION_TYPE_DOWNLOAD: the stand-in ads start no download. */
    static final int INTERACTION_TYPE_BROWSER = 2;
    /** How long the splash shows before its time is over. */
    static final long SPLASH_MS = 3000;
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;

    StandInAdNative(Context context) {
        this.context = context;
    }

    /** Posts the steps to the main thread in order, each as its own message. */
    static void post(Runnable... steps) {
        for (Runnable step : steps) {
            MAIN.post(step);
        }
    }

    static TextView placeholder(Context context, String word, int width, int height) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return view;
    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    @Override
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    @Override
    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener);
    }

    private void loadExpress(AdSlot adSlot, NativeExpressAdListener listener) {
        TTNativeExpressAd ad = new ExpressAd(context, adSlot);
        post(() -> listener.onNativeExpressAdLoad(Collections.singletonList(ad)));
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        TTRewardVideoAd ad = new RewardVideoAd(adSlot);
        post(() -> listener.onRewardVideoAdLoad(ad), listener::onRewardVideoCached);
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        TTFullScreenVideoAd ad = new FullScreenVideoAd();
        post(() -> listener.onFullScreenVideoAdLoad(ad), listener::onFullScreenVideoCached);
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener) {
        loadSplashAd(adSlot, listener, 0);
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        // The timeout argument is ignored, and onTimeout and onError are never called. The real
        // SDK calls onTimeout when loading takes longer than the given timeout.
        TTSplashAd ad = new SplashAd(context);
        post(() -> listener.onSplashAdLoad(ad));
    }

    /** render() answers onRenderSuccess with a new placeholder of the slot's size (dp); a click reports onAdClicked. */
    static class ExpressAd implements TTNativeExpressAd {
        private final Context context;
        private final AdSlot slot;
        private ExpressAdInteractionListener listener;
        private View view;
        private boolean destroyed;

        ExpressAd(Context context, AdSlot slot) {
            this.context = context;
            this.slot = slot;
        }

        @Override
        public void render() {
            post(() -> {
                if (destroyed || listener == null) {
                    return;
                }
                float density = context.getResources().getDisplayMetrics().density;
                view = placeholder(context, "广告",
                        slot.expressWidth > 0 ? (int) (slot.expressWidth * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                        slot.expressHeight > 0 ? (int) (slot.expressHeight * density) : ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setOnClickListener(v -> listener.onAdClicked(v, INTERACTION_TYPE_BROWSER));
                listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
            });
        }

        /**
         * This is ignored here, so a banner keeps its one placeholder. The real SDK rotates banner
         * ads at this interval.
         */
        @Override
        public void setSlideIntervalTime(int intervalMs) {
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        }

        @Override
        public int getInteractionType() {
            return INTERACTION_TYPE_BROWSER;
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }

        /** Shows the rendered view in a popup of its size; closing the popup reports onAdDismiss (AdInteractionListener only). */
        @Override
        public void showInteractionExpressAd(Activity activity) {
            ExpressAdInteractionListener l = listener;
            if (l == null || destroyed) {
                return;
            }
            PopupWindow popup = new PopupWindow(view, view.getLayoutParams().width, view.getLayoutParams().height);
            popup.setOnDismissListener(() -> {
                if (l instanceof AdInteractionListener) {
                    ((AdInteractionListener) l).onAdDismiss();
                }
            });
            popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            post(() -> l.onAdShow(view, INTERACTION_TYPE_BROWSER));
        }

        @Override
        public void destroy() {
            destroyed = true;
        }
    }

    /** A show reports: shown, video complete, reward verified with the slot's amount and name, closed (skipVideo: shown, skipped, closed). */
    static class RewardVideoAd implements TTRewardVideoAd {
        private final AdSlot slot;
        private RewardAdInteractionListener listener;

        RewardVideoAd(AdSlot slot) {
            this.slot = slot;
        }

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            showRewardVideoAd(activity, null, null);
        }

        @Override
        public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
            RewardAdInteractionListener l = listener;
            if (l != null && skipVideo) {
                post(l::onAdShow, l::onSkippedVideo, l::onAdClose);
            } else if (l != null) {
                post(l::onAdShow, l::onVideoComplete, () -> l.onRewardVerify(true, slot.rewardAmount, slot.rewardName), l::onAdClose);
            }
        }
    }

    /** A show reports: shown, video complete, closed. */
    static class FullScreenVideoAd implements TTFullScreenVideoAd {
        private FullScreenVideoAdInteractionListener listener;

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
            FullScreenVideoAdInteractionListener l = listener;
            if (l != null) {
                post(l::onAdShow, l::onVideoComplete, l::onAdClose);
            }
        }
    }

    /** A full-size placeholder view; its listener gets shown, then time over after SPLASH_MS. */
    static class SplashAd implements TTSplashAd {
        private final TextView view;

        SplashAd(Context context) {
            view = placeholder(context, "开屏广告", ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setTextSize(28);
        }

        @Override
        public View getSplashView() {
            return view;
        }

        @Override
        public void setSplashInteractionListener(AdInteractionListener listener) {
            post(() -> listener.onAdShow(view, INTERACTION_TYPE_BROWSER));
            MAIN.postDelayed(listener::onAdTimeOver, SPLASH_MS);
        }

        @Override
        public int getInteractionType() {
            return INTERACTION_TYPE_BROWSER;
        }

        @Override
        public void setDownloadListener(TTAppDownloadListener listener) {
        }
    }
}
