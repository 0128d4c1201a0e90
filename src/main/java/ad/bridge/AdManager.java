/*
 * Connects a WebView game page to two ad SDKs: the TTAdNative family (express banners,
 * interaction, rewarded and full-screen video, splash) and the com.qq.e classes
 * (UnifiedBannerView, RewardVideoAD, UnifiedInterstitialAD). Most video entry points either reuse
 * an ad cached in a field when its posId (and key) match, or show the GameFragment loading view,
 * load an ad and play it on arrival. Results go back through AdCallback, or run as JavaScript in
 * the WebView for banner clicks and interaction closes. After a rewarded, full-screen or
 * interstitial video closes, the same slot is preloaded, so fields carry state from one call to
 * the next. Context is cast to Activity wherever an ad is shown.
 */
package ad.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.annotation.MainThread;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.google.gson.Gson;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.xiaowanzi.gamelibrary.GameBoxImpl;
import com.xiaowanzi.gamelibrary.activity.SplashActivity;
import com.xiaowanzi.gamelibrary.fragment.GameFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One instance serves one page: the constructor takes the containers and the WebView it draws
 * into, and the public fields hold the state shared by the load, show and SDK callback paths
 * below.
 */
public class AdManager {

    /**
     * Holds a rewarded video preloaded by loadRewardVideo or just loaded by
     * loadRewardVideoWithExtra; showRewardVideoNow nulls it once shown, so each instance plays at
     * most once.
     */
    public TTRewardVideoAd rewardVideoAd;
    /**
     * Holds the posId the cached rewardVideoAd was preloaded for. showRewardVideo reuses the ad
     * only on an exact match, and this field is emptied together with the ad.
     */
    public String rewardCodeId = "";
    /**
     * Set to true on the first active download reported by the interaction or rewarded ad; nothing
     * in this class sets it back to false.
     */
    public boolean downloading = false;
    /**
     * This is the value reported to onFailed when a rewarded video closes. Each load and each show
     * set it to -1, and it becomes 0 once the video completes.
     */
    public int rewardResult = -1;
    /**
     * Full-screen counterpart of rewardResult: -1 from each load and show, 0 after
     * onVideoComplete, reported on close.
     */
    public int fullScreenResult = -1;
    public TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Shared by the express banner and the interaction ad: loadInteractionAd replaces it with the
     * interaction ad, and destroyAds destroys whichever one is held.
     */
    public TTNativeExpressAd bannerExpressAd;
    public String fullScreenCodeId = "";
    public Gson gson = new Gson();
    public FrameLayout bannerContainer;
    public TTAdNative adNative;
    public Context context;
    public WebView webView;
    /**
     * Holds the current com.qq.e banner. createBannerView destroys and replaces it, while
     * hideAndDestroyBanner and destroyAds destroy it and set it to null.
     */
    public UnifiedBannerView bannerView;
    public FrameLayout splashContainer;
    public RewardVideoAD rewardAd;
    /**
     * Ready flag for the preloaded RewardVideoAD: showRewardAd plays the cached ad only while this
     * is true and rewardPosId and rewardKey equal the requested values. Both load paths clear all
     * three before loading.
     */
    public boolean rewardLoaded;
    public String rewardPosId = "";
    /**
     * Set to -1 while the current com.qq.e rewarded video has not completed, and to 0 after
     * onVideoComplete; the close handler passes it to onFailed.
     */
    public int rewardLoadState = -1;
    /**
     * interstitialAd belongs to showInterstitial, while fullScreenInterstitialAd belongs to
     * showInterstitialAd and createInterstitialAd, so neither flow replaces the other's object.
     */
    public UnifiedInterstitialAD interstitialAd;
    public UnifiedInterstitialAD fullScreenInterstitialAd;
    /**
     * Uses the same ready-flag scheme as rewardLoaded, with interstitialPosId and interstitialKey,
     * for fullScreenInterstitialAd.
     */
    public boolean interstitialLoaded;
    /**
     * This preference file is also read by getErrorMessage. It supplies the banner and interaction
     * sizes, the banner rate and per-code error text.
     */
    public SharedPreferences prefs;
    public String rewardKey = "";
    public String interstitialPosId = "";
    public String interstitialKey = "";
    /**
     * Set to -1 until the full-screen interstitial video completes, then 0; the close handler
     * reports it to onFailed.
     */
    public int interstitialState = -1;

    /**
     * bannerContainer must sit in a RelativeLayout, because showBannerAdWithRate casts its layout
     * params to RelativeLayout.LayoutParams. context is later cast to Activity to show ads.
     */
    public AdManager(FrameLayout bannerContainer, Context context, WebView webView, FrameLayout splashContainer) {
        this.adNative = AdSdkManager.get().createAdNative(context);
        this.bannerContainer = bannerContainer;
        this.context = context;
        this.webView = webView;
        this.splashContainer = splashContainer;
        prefs = context.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
    }

    /**
     * Only hides the container; its views, bannerView and bannerExpressAd stay in place, unlike
     * hideAndDestroyBanner.
     */
    public void hideBanner() {
        this.bannerContainer.setVisibility(View.GONE);
    }

    /**
     * Loads one TTAdNative express banner sized from preferences and attaches it once rendered.
     * posX and posY are fractions of the screen width in pixels, and posY -1 pins the banner to
     * the bottom. Example: on a 1080 px wide screen, posX 0.1 gives a 108 px left margin and posY
     * 0.5 gives a 540 px top margin.
     */
    public void showBannerAdWithRate(String codeId, double posX, double posY, float rateWithHeight) {
        // The container is cleared first so the previous banner does not stay on screen while the
        // new one loads; onRenderSuccess adds the fresh view.
        bannerContainer.removeAllViews();
        this.bannerContainer.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) this.bannerContainer.getLayoutParams();
        // The express banner takes its own height, whatever fixed size showBannerAd left.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.leftMargin = (int) (posX * ScreenUtils.getScreenWidth());
        if ((int) posY == -1) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        } else {
            // The params object is the container's existing one, so a bottom rule from an earlier
            // call must be removed before a top margin is used.
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.topMargin = (int) (posY * ScreenUtils.getScreenWidth());
        }
        // Width in dp is the stored banner_width when positive, otherwise the screen width
        // converted to dp; the int preference is widened to float.
        float bannerWidth = prefs.getInt("banner_width", ScreenUtils.pxToDp(ScreenUtils.getScreenWidth()));
        if (bannerWidth <= 0) {
            bannerWidth = ScreenUtils.pxToDp(ScreenUtils.getScreenWidth());
        }
        float configuredRate = prefs.getFloat("banner_rate", 2.0f);
        // An explicit rateWithHeight wins; otherwise bottom banners use 4 and others the stored
        // banner_rate, default 2. Example: a 360 dp width at the bottom gives 360 / 4 = 90 dp
        // height; at posY 0.2 with no stored rate it gives 360 / 2 = 180 dp.
        float rate = rateWithHeight != -1 ? rateWithHeight :
                (posY == -1 ? 4.0f : configuredRate);
        float bannerHeight = bannerWidth / rate;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(bannerWidth, bannerHeight)
                .setImageAcceptedSize(640, 320)
                .build();
        // Results arrive asynchronously, so each later step checks that the container is still
        // visible; a banner hidden in the meantime is not shown.
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                AdLogger.log("banner", "code==" + code + "--msg==" + message);
                bannerContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result is dropped silently: no callback reaches the page.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                if (bannerContainer.getVisibility() == View.VISIBLE) {
                    // The previous express ad is destroyed before it is replaced, so only one
                    // banner ad is held at a time.
                    if (bannerExpressAd != null) bannerExpressAd.destroy();
                    bannerExpressAd = ads.get(0);
                    bindBannerListeners(bannerExpressAd);
                    // render() completes asynchronously; the view reaches the container in
                    // onRenderSuccess, set up by bindBannerListeners.
                    bannerExpressAd.render();
                }
            }
        });
    }

    /**
     * Wires click reporting and render-success attachment for an express banner, then its dislike
     * handler.
     */
    public final void bindBannerListeners(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("code", 0);
                // Clicks reach the page as bannerClick with code 0; impressions and render
                // failures are not reported.
                sendJsCallback("bannerClick", map, webView, gson);
            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // The view is attached only while the banner is still meant to be visible, and it
                // replaces whatever view the container holds.
                if (bannerContainer.getVisibility() == View.VISIBLE) {
                    bannerContainer.removeAllViews();
                    bannerContainer.addView(view);
                }
            }
        });
        setBannerDislike(ad);
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
    }

    /**
     * Choosing a dislike reason removes the banner view, but the container itself stays visible.
     */
    public final void setBannerDislike(TTNativeExpressAd ad) {
        ad.setDislikeCallback((Activity) context, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                bannerContainer.removeAllViews();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onRefuse() {

            }
        });
    }

    /**
     * Loads one interaction express ad and shows it as soon as it renders. Sizes come from
     * interaction_width (default 350) and interaction_height (default 0). Load and render failures
     * go to callback.onError, and an empty list is reported as -1001. Dismissal reaches the page
     * as pageAdClose, not through the callback.
     */
    public void loadInteractionAd(String posId, AdCallback callback) {
        float interactionWidth = prefs.getInt("interaction_width", 350);
        float interactionHeight = prefs.getInt("interaction_height", 0);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(interactionWidth, interactionHeight)
                .setImageAcceptedSize(640, 320)
                .build();
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    callback.onError(-1001, "ad is null");
                    return;
                }
                // The ad is stored in the banner field, so a later destroyAds destroys this ad
                // instead of an earlier banner.
                bannerExpressAd = ads.get(0);
                bannerExpressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        callback.onError(code, msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Showing waits for render success and needs context to be an Activity.
                        bannerExpressAd.showInteractionExpressAd((Activity) context);
                    }

                    @Override
                    public void onAdDismiss() {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("code", 0);
                        sendJsCallback("pageAdClose", map, webView, gson);
                    }
                });
                bannerExpressAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // Records only that a download started; progress, pause, failure and
                        // install events are ignored.
                        if (!downloading) {
                            downloading = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
                bannerExpressAd.render();
            }
        });
    }

    /**
     * Preloads a rewarded video without a callback: errors and null results are dropped, and a
     * loaded ad is kept with its posId for showRewardVideo. onAdClose calls this again, so the
     * next show for the same slot can start without waiting.
     */
    public void loadRewardVideo(String posId, int orientation) {
        this.rewardResult = -1;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setUserID(GameBoxImpl.getUserID())
                .setOrientation(orientation)
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                if (ad == null) {
                    return;
                }
                rewardVideoAd = ad;
                // The ad and posId are recorded only on success, so a failed preload leaves any
                // earlier cached ad untouched.
                rewardCodeId = posId;
            }

            @Override
            public void onRewardVideoCached() {

            }
        });
    }

    /**
     * Plays the cached rewarded ad when it was preloaded for this posId; otherwise shows the
     * loading view and loads with key as media extra, playing on arrival. Example: after a preload
     * for slot A, a request for slot B ignores the A ad, which stays cached.
     */
    public void showRewardVideo(String posId, String key, int orientation, final AdCallback callback, GameFragment fragment) {
        if (rewardVideoAd != null && rewardCodeId.equals(posId)) {
            // Listeners must be bound before showRewardVideoNow, because that method nulls the
            // field they are set on.
            bindRewardAdListener(orientation, posId, key, callback);
            showRewardVideoNow();
        } else {
            fragment.showLoading(false, "");
            loadRewardVideoWithExtra(posId, key, orientation, callback);
        }
    }

    /**
     * Loads a rewarded video with posExtra attached as media extra and plays it immediately. A
     * null ad, or an error code accepted by isIgnorableErrorCode, is reported as
     * onSucceed(posExtra, 0); every other error code goes to onError unchanged.
     */
    public void loadRewardVideoWithExtra(String posId, String posExtra, int orientation, AdCallback callback) {
        this.rewardResult = -1;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(500, 500)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setUserID(GameBoxImpl.getUserID())
                .setMediaExtra(posExtra)
                .setOrientation(orientation)
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (isIgnorableErrorCode(code)) {
                    callback.onSucceed(posExtra, 0);
                } else {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                if (ad == null) {
                    callback.onSucceed(posExtra, 0);
                    return;
                }
                // rewardCodeId is not set on this path; showRewardVideoNow clears the ad right
                // after showing it.
                rewardVideoAd = ad;
                bindRewardAdListener(orientation, posId, posExtra, callback);
                showRewardVideoNow();
            }

            @Override
            public void onRewardVideoCached() {

            }
        });
    }

    /**
     * Shows the ad with a custom scene, then drops the reference and posId so the same instance is
     * not shown twice; does nothing when no ad is cached.
     */
    public void showRewardVideoNow() {
        if (this.rewardVideoAd != null) {
            this.rewardVideoAd.showRewardVideoAd((Activity) context, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            rewardVideoAd = null;
            rewardCodeId = "";
        }
    }

    /**
     * Full-screen counterpart of loadRewardVideo: a silent preload that keeps the ad and posId for
     * showFullScreenVideo and is called again after each close.
     */
    public void loadFullScreenVideo(String posId, int orientation) {
        fullScreenResult = -1;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (ad == null) {
                    return;
                }
                fullScreenVideoAd = ad;
                fullScreenCodeId = posId;
            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }

    /**
     * Applies the same reuse-or-load logic as showRewardVideo, using the full-screen cached
     * fields.
     */
    public void showFullScreenVideo(String posId, String key, int orientation, AdCallback callback, GameFragment fragment) {
        if (fullScreenVideoAd != null && fullScreenCodeId.equals(posId)) {
            bindFullScreenAdListener(orientation, posId, key, callback);
            showFullScreenVideoNow();
        } else {
            fragment.showLoading(false, "");
            loadFullScreenVideoWithExtra(posId, key, orientation, callback);
        }
    }

    /**
     * Full-screen counterpart of loadRewardVideoWithExtra. posExtra is not put into the slot; it
     * is only passed back to onSucceed.
     */
    public void loadFullScreenVideoWithExtra(String posId, String posExtra, int orientation, AdCallback callback) {
        fullScreenResult = -1;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(posId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)
                .build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                if (isIgnorableErrorCode(code)) {
                    callback.onSucceed(posExtra, 0);
                } else {
                    callback.onError(code, message);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (ad == null) {
                    callback.onSucceed(posExtra, 0);
                    return;
                }
                fullScreenVideoAd = ad;
                bindFullScreenAdListener(orientation, posId, posExtra, callback);
                showFullScreenVideoNow();
            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }

    /**
     * Shows the ad with the GAME_GIFT_BONUS scene and no scene name; the cached ad and posId are
     * cleared right after.
     */
    public void showFullScreenVideoNow() {
        if (this.fullScreenVideoAd != null) {
            this.fullScreenVideoAd.showFullScreenVideoAd((Activity) context, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            fullScreenVideoAd = null;
            fullScreenCodeId = "";
        }
    }

    /**
     * Releases the banner and both interstitial objects. Only bannerView is set to null here; the
     * other fields keep their references, and cached rewarded and full-screen videos are not
     * touched.
     */
    public void destroyAds() {
        if (bannerExpressAd != null) {
            bannerExpressAd.destroy();
        }
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
        if (fullScreenInterstitialAd != null) {
            fullScreenInterstitialAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }

    /**
     * Loads a splash ad into splashContainer with a 3000 ms load timeout. The container is hidden
     * on a load error, a timeout, a missing splash view, a skip or the end of the countdown.
     */
    public void showSplashAd(String codeId) {
        splashContainer.setVisibility(View.VISIBLE);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {

            @Override
            @MainThread
            public void onError(int code, String message) {

                splashContainer.setVisibility(View.GONE);
            }

            @Override
            @MainThread
            public void onTimeout() {
                splashContainer.setVisibility(View.GONE);
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ad == null) {
                    return;
                }
                // The SDK supplies a ready view, which replaces anything already in the container.
                View view = ad.getSplashView();
                if (view != null) {
                    splashContainer.removeAllViews();
                    //把开屏广告的View添加到容器中
                    splashContainer.addView(view);
                } else {
                    splashContainer.setVisibility(View.GONE);
                }
                //设置开屏广告交互监听
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onAdSkip() {
                        splashContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdTimeOver() {
                        splashContainer.setVisibility(View.GONE);
                    }
                });
                // A download listener is set only for ads whose interaction is an app download; it
                // just records that a download became active.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        public boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }
            }
        }, 3000);
    }

    /**
     * Binds the show, close and error handlers to the current rewardVideoAd, so it must run while
     * that field is non-null and before showRewardVideoNow. On close it reports rewardResult, then
     * preloads the same posId and orientation through loadRewardVideo, which sends no media extra.
     */
    public final void bindRewardAdListener(int orientation, String posId, String key, AdCallback callback) {
        rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                rewardResult = -1;
                callback.onShown(key);
            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {
                // Example: a user who watches to the end gets onFailed(0, key); one who closes
                // early gets onFailed(-1, key).
                callback.onFailed(rewardResult, key);
                loadRewardVideo(posId, orientation);
            }

            @Override
            public void onVideoComplete() {
                rewardResult = 0;
            }

            @Override
            public void onVideoError() {
                // The text for -100 can be replaced by the error_-100 preference through
                // getErrorMessage.
                callback.onError(-100, getErrorMessage(-100, "video error"));
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

            }

            @Override
            public void onSkippedVideo() {

            }
        });
        rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!downloading) {
                    downloading = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }

    /**
     * Full-screen counterpart of bindRewardAdListener: it reports the show and the close, tracks
     * completion in fullScreenResult and preloads on close. It sets no download listener.
     */
    public final void bindFullScreenAdListener(int orientation, String posId, String key, AdCallback callback) {
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                fullScreenResult = -1;
                callback.onShown(key);
            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {
                callback.onFailed(fullScreenResult, key);
                loadFullScreenVideo(posId, orientation);
            }

            @Override
            public void onVideoComplete() {
                fullScreenResult = 0;
            }

            @Override
            public void onSkippedVideo() {

            }
        });
    }

    /**
     * Looks up a message under error_<code> in the shared preference file and falls back to
     * originMessage. Example: code -5 reads key error_-5. It opens the same file that prefs names.
     */
    public final String getErrorMessage(int errCode, String originMessage) {
        SharedPreferences prefs = context.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
        return prefs.getString(String.format("error_%d", errCode), originMessage);
    }

    /**
     * Shows a com.qq.e banner at a fixed size. Width is banner_width in dp (or the screen width),
     * and height is width / 6.4. Example: 360 dp gives 56.25 dp, converted to pixels for both the
     * container and the banner view. posX, posY and the -1 bottom rule work as in
     * showBannerAdWithRate.
     */
    public void showBannerAd(String posId, double posX, double posY) {
        this.bannerContainer.removeAllViews();
        this.bannerContainer.setVisibility(View.VISIBLE);
        // New params are built here, while showBannerAdWithRate edits the container's existing
        // ones.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int) (posX * ScreenUtils.getScreenWidth());
        if ((int) posY == -1) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        } else {
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.topMargin = (int) (posY * ScreenUtils.getScreenWidth());
        }
        float bannerWidth = prefs.getInt("banner_width", ScreenUtils.pxToDp(ScreenUtils.getScreenWidth()));
        if (bannerWidth <= 0) {
            bannerWidth = ScreenUtils.pxToDp(ScreenUtils.getScreenWidth());
        }
        float bannerHeight = bannerWidth / 6.4F;
        layoutParams.width = ScreenUtils.dpToPx(bannerWidth);
        layoutParams.height = ScreenUtils.dpToPx(bannerHeight);
        this.bannerContainer.setLayoutParams(layoutParams);
        // The margins place the container; the banner fills it from its corner.
        createBannerView(posId, new RelativeLayout.LayoutParams(layoutParams.width, layoutParams.height)).loadAD();
    }

    /**
     * Removes and destroys any previous banner before creating the next one, so the container
     * holds at most one such view; loading is left to the caller.
     */
    public final UnifiedBannerView createBannerView(String posId, RelativeLayout.LayoutParams layoutParams) {
        if (this.bannerView != null) {
            this.bannerContainer.removeView(this.bannerView);
            this.bannerView.destroy();
        }
        // BannerAdListener receives the WebView so it can report to the page.
        this.bannerView = new UnifiedBannerView((Activity) context, GameBoxImpl.mConfig.getGdtAppId(), posId, new BannerAdListener(webView));
        this.bannerContainer.addView(this.bannerView, layoutParams);
        return this.bannerView;
    }

    /**
     * Hides the container and releases the com.qq.e banner; an express ad held in bannerExpressAd
     * only loses its view.
     */
    public void hideAndDestroyBanner() {
        this.bannerContainer.setVisibility(View.GONE);
        this.bannerContainer.removeAllViews();
        if (this.bannerView != null) {
            this.bannerView.destroy();
            this.bannerView = null;
        }
    }

    /**
     * Creates a fresh interstitial, applies the autoplay policy, starts loading and then shows the
     * loading view; InterstitialAdListener holds the fragment and callback for the events that
     * follow.
     */
    public void showInterstitial(String posId, AdCallback callback, GameFragment fragment) {
        interstitialAd = createInterstitial(posId, callback, fragment);
        applyVideoPolicy();
        interstitialAd.loadAD();
        fragment.showLoading(false, "");
    }

    /**
     * Closes and destroys the previous interstitial before building a new one. The listener is
     * created first because the constructor needs it, and it is handed its own ad only after
     * construction.
     */
    public final UnifiedInterstitialAD createInterstitial(String posId, AdCallback callback, GameFragment fragment) {
        if (this.interstitialAd != null) {
            this.interstitialAd.close();
            this.interstitialAd.destroy();
            this.interstitialAd = null;
        }
        InterstitialAdListener adListener = new InterstitialAdListener(webView);
        this.interstitialAd = new UnifiedInterstitialAD((Activity) context, GameBoxImpl.mConfig.getGdtAppId(), posId, adListener);
        adListener.setFragment(fragment);
        adListener.setCallback(callback);
        adListener.setAd(this.interstitialAd);
        return this.interstitialAd;
    }

    /**
     * Must run after createInterstitial, because it configures whatever interstitialAd holds at
     * the time. The policy comes from a default VideoOption and is resolved below.
     */
    public final void applyVideoPolicy() {
        VideoOption vo = new VideoOption.Builder().build();
        int autoPlayPolicy = resolveAutoPlayPolicy(vo.getAutoPlayPolicy(), context);
        interstitialAd.setVideoPlayPolicy(autoPlayPolicy);
    }

    /**
     * Maps the VideoOption autoplay policy to the value passed to setVideoPlayPolicy: 1 stays 1
     * and 2 stays 2, 0 becomes 1 on connected Wi-Fi and 2 otherwise, and any other value gives 0.
     * Example: policy 0 on mobile data returns 2.
     */
    public static int resolveAutoPlayPolicy(int autoPlayPolicy, Context context) {
        if (autoPlayPolicy == 1) {
            return 1;
        } else if (autoPlayPolicy == 0) {
            // Autoplay only when Wi-Fi is connected
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null NetworkInfo is treated the same as a Wi-Fi network that is not connected.
            NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (info != null && info.isConnected()) {
                return 1;
            } else {
                return 2;
            }
        } else if (autoPlayPolicy == 2) {
            return 2;
        }
        return 0;
    }

    /**
     * Starts SplashActivity for posId with its logo, demo-list and custom-skip options all off;
     * nothing is reported back to this class.
     */
    public void openSplashActivity(String posId) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("pos_id", posId);
        intent.putExtra("need_logo", false);
        intent.putExtra("need_start_demo_list", false);
        intent.putExtra("custom_skip_btn", false);
        context.startActivity(intent);
    }

    /**
     * Returns true only for the six codes listed, and a null error is never retryable. Both
     * com.qq.e loaders report a match as onSucceed(key, 1) instead of onError. Example: code 5004
     * matches on the first pass, while 6000 runs through all six and returns false.
     */
    public final boolean isRetryableError(AdError adError) {
        if (adError == null) {
            return false;
        }
        List<Integer> errors = new ArrayList<>();
        errors.add(5004);
        errors.add(5005);
        errors.add(5013);
        errors.add(5018);
        errors.add(5019);
        errors.add(5021);
        for (int errorCode : errors) {
            if (errorCode == adError.getErrorCode()) {
                return true;
            }
        }
        return false;
    }

    /**
     * This preloads after a close. It clears rewardLoaded, rewardPosId and rewardKey, so
     * showRewardAd reuses the new ad only once those are set again to match.
     */
    public void loadRewardAd(AdCallback callback, String key, String codeId) {
        // The listener receives this manager along with codeId, key and callback.
        rewardAd = new RewardVideoAD(context, GameBoxImpl.mConfig.getGdtAppId(), codeId, new RewardAdListener(this, codeId, key, callback), true);
        // Flags are cleared before loadAD so a ready state left over from an earlier ad cannot
        // match the new one.
        rewardLoaded = false;
        rewardPosId = "";
        rewardKey = "";
        rewardAd.loadAD();
        rewardLoadState = -1;
    }

    /**
     * Reuses the preloaded RewardVideoAD only when it is ready for the same posId and key, has not
     * been shown, and expires more than 1000 ms from now; otherwise it creates, loads and plays a
     * new one. Example: with expiry at 60000 and now at 59500, 59500 < 59000 is false, so a new ad
     * is loaded.
     */
    public void showRewardAd(String posId, String key, int orientation, AdCallback callback, GameFragment fragment) {
        if (rewardLoaded && rewardAd != null && rewardPosId.equals(posId) && rewardKey.equals(key)) {
            if (!rewardAd.hasShown()) {
                if (SystemClock.elapsedRealtime() < rewardAd.getExpireTimestamp() - 1000) {
                    // Cleared before showAD so a second call cannot try to replay this instance.
                    rewardLoaded = false;
                    rewardPosId = "";
                    rewardKey = "";
                    rewardAd.showAD();
                } else {
                    //广告过期
                    createRewardAd(posId, key, orientation, callback, fragment);
                }
            } else {
                //广告已经播放过
                createRewardAd(posId, key, orientation, callback, fragment);
            }
        } else {
            createRewardAd(posId, key, orientation, callback, fragment);
        }
    }

    /**
     * Shows the loading view and loads a new rewarded ad that plays on arrival. onADLoad reports
     * -4 if the ad was already shown and -5 if it is within a second of expiry. On close it
     * reports rewardLoadState and preloads the slot through loadRewardAd. Retryable errors become
     * onSucceed(key, 1); others pass their code and mapped message, or -6 when adError is null.
     */
    public final void createRewardAd(String posId, String key, int orientation, final AdCallback callback, GameFragment fragment) {
        fragment.showLoading(false, "");
        rewardAd = new RewardVideoAD(context, GameBoxImpl.mConfig.getGdtAppId(), posId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                AdLogger.log("ad_reward", "onADLoad");
                // The ready flag is set so the check below passes; the ready state is cleared
                // again at the end because this ad is used on the spot rather than kept for
                // showRewardAd.
                rewardLoaded = true;
                if (rewardLoaded && rewardAd != null) {
                    if (!rewardAd.hasShown()) {
                        if (SystemClock.elapsedRealtime() < rewardAd.getExpireTimestamp() - 1000) {
                            rewardAd.showAD();
                        } else {
                            //广告过期
                            callback.onError(-5, getErrorMessage(-5, "ad is expire"));
                        }
                    } else {
                        //广告已经播放过
                        callback.onError(-4, getErrorMessage(-4, "ad is shown"));
                    }
                } else {
                    callback.onSucceed(key, 1);
                }
                rewardLoaded = false;
                rewardPosId = "";
            }

            @Override
            public void onVideoCached() {
                AdLogger.log("ad_reward", "onVideoCached");
            }

            @Override
            public void onADShow() {
                // Each show starts from -1, and onVideoComplete moves it to 0 for the close
                // report.
                rewardLoadState = -1;
                AdLogger.log("ad_reward", "onADShow");
                callback.onShown(key);
            }

            @Override
            public void onADExpose() {
                AdLogger.log("ad_reward", "onADExpose");
            }

            @Override
            public void onReward() {
                AdLogger.log("ad_reward", "onReward");
            }

            @Override
            public void onADClick() {
                AdLogger.log("ad_reward", "onADClick");
            }

            @Override
            public void onVideoComplete() {
                rewardLoadState = 0;
                AdLogger.log("ad_reward", "onVideoComplete");
            }

            @Override
            public void onADClose() {
                callback.onFailed(rewardLoadState, key);
                AdLogger.log("ad_reward", "onADClose");
                // Preloads with the same key and posId; the new ad gets a RewardAdListener instead
                // of this inline listener.
                loadRewardAd(callback, key, posId);
            }

            @Override
            public void onError(AdError adError) {
                AdLogger.log("ad_reward", "onError");
                if (isRetryableError(adError)) {
                    callback.onSucceed(key, 1);
                } else {
                    if (adError != null) {
                        callback.onError(adError.getErrorCode(), getErrorMessage(adError.getErrorCode(), adError.getErrorMsg()));
                    } else {
                        callback.onError(-6, getErrorMessage(-6, "unknown error"));
                    }
                }
            }
        }, true);
        // Cleared before loading so showRewardAd cannot pick up this ad while it is still loading.
        rewardLoaded = false;
        rewardPosId = "";
        rewardKey = "";
        rewardAd.loadAD();
        rewardLoadState = -1;
    }

    /**
     * Sets unmuted autoplay and minimum and maximum video durations of 0 on
     * fullScreenInterstitialAd, so it must be called after that field is assigned.
     */
    public final void configureInterstitialVideo() {
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayMuted(false)
                .build();
        fullScreenInterstitialAd.setVideoOption(option);
        fullScreenInterstitialAd.setMinVideoDuration(0);
        fullScreenInterstitialAd.setMaxVideoDuration(0);
    }

    /**
     * Plays the preloaded full-screen interstitial when its ready flag, posId and key all match,
     * clearing them first; otherwise it loads one to play at once.
     */
    public void showInterstitialAd(String posId, String key, int orientation, AdCallback callback, GameFragment fragment) {
        if (interstitialLoaded && fullScreenInterstitialAd != null && interstitialPosId.equals(posId) && interstitialKey.equals(key)) {
            interstitialLoaded = false;
            interstitialPosId = "";
            interstitialKey = "";
            fullScreenInterstitialAd.showFullScreenAD((Activity) context);
        } else {
            createInterstitialAd(posId, key, orientation, callback, fragment, false);
        }
    }

    /**
     * With isOpenNow false, this shows the loading view, plays the ad as soon as it arrives, and
     * reports no-ad through the callback. With isOpenNow true, it only preloads: no-ad is not
     * reported. The preloaded ad is marked ready for the same posId and key, and it keeps this
     * callback for its video events and its close. Every close is reported and preloads again.
     */
    public final void createInterstitialAd(String posId, String key, int orientation, AdCallback callback, GameFragment fragment, boolean isOpenNow) {
        // Preloads run quietly, with no loading view.
        if (!isOpenNow) {
            fragment.showLoading(false, "");
        }
        // The previous ad is closed and destroyed first, so only one full-screen interstitial
        // exists at a time.
        if (fullScreenInterstitialAd != null) {
            fullScreenInterstitialAd.close();
            fullScreenInterstitialAd.destroy();
            fullScreenInterstitialAd = null;
        }
        fullScreenInterstitialAd = new UnifiedInterstitialAD((Activity) context, GameBoxImpl.mConfig.getGdtAppId(), posId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                AdLogger.log("ad_fullscreen", "onADReceive");
                // Marks the ad ready for this posId and key; on a preload, this is what lets
                // showInterstitialAd reuse it.
                interstitialLoaded = true;
                interstitialPosId = posId;
                interstitialKey = key;
                // Media events are wired on receive. Video start calls onShown, and completion
                // sets interstitialState to 0 for the close report.
                fullScreenInterstitialAd.setMediaListener(new UnifiedInterstitialMediaListener() {
                    @Override
                    public void onVideoInit() {
                        AdLogger.log("ad_fullscreen", "--onVideoInit");
                    }

                    @Override
                    public void onVideoLoading() {
                        AdLogger.log("ad_fullscreen", "--onVideoLoading");
                    }

                    @Override
                    public void onVideoReady(long videoDuration) {
                        AdLogger.log("ad_fullscreen", "--onVideoReady");
                    }

                    @Override
                    public void onVideoStart() {
                        interstitialState = -1;
                        AdLogger.log("ad_fullscreen", "--onVideoStart");
                        callback.onShown(key);
                    }

                    @Override
                    public void onVideoPause() {
                        AdLogger.log("ad_fullscreen", "--onVideoPause");
                    }

                    @Override
                    public void onVideoComplete() {
                        interstitialState = 0;
                        AdLogger.log("ad_fullscreen", "--onVideoComplete");
                    }

                    @Override
                    public void onVideoError(AdError adError) {
                        AdLogger.log("ad_fullscreen", "--onVideoError");
                        if (adError != null) {
                            callback.onError(adError.getErrorCode(), getErrorMessage(adError.getErrorCode(), adError.getErrorMsg()));
                        } else {
                            callback.onError(-6, getErrorMessage(-6, "unknown error"));
                        }
                    }

                    @Override
                    public void onVideoPageOpen() {
                        AdLogger.log("ad_fullscreen", "--onVideoPageOpen");
                    }

                    @Override
                    public void onVideoPageClose() {
                        AdLogger.log("ad_fullscreen", "--onVideoPageClose");
                    }
                });
                // Playing now uses up the ad, so the ready flag and posId are cleared. The key
                // left behind cannot match, because the reuse test also needs interstitialLoaded.
                if (!isOpenNow) {
                    interstitialLoaded = false;
                    interstitialPosId = "";
                    fullScreenInterstitialAd.showFullScreenAD((Activity) context);
                }
            }

            @Override
            public void onVideoCached() {
                AdLogger.log("ad_fullscreen", "onVideoCached");
            }

            @Override
            public void onNoAD(AdError adError) {
                // A failed preload is only logged. A failed direct request is reported, with
                // retryable codes sent as onSucceed(key, 1).
                if (!isOpenNow) {
                    if (isRetryableError(adError)) {
                        callback.onSucceed(key, 1);
                    } else {
                        if (adError != null) {
                            callback.onError(adError.getErrorCode(), getErrorMessage(adError.getErrorCode(), adError.getErrorMsg()));
                        } else {
                            callback.onError(-6, getErrorMessage(-6, "unknown error"));
                        }
                    }
                }
                AdLogger.log("ad_fullscreen", "onNoAD");
            }

            @Override
            public void onADOpened() {
                AdLogger.log("ad_fullscreen", "onADOpened");
            }

            @Override
            public void onADExposure() {
                AdLogger.log("ad_fullscreen", "onADExposure");
            }

            @Override
            public void onADClicked() {
                AdLogger.log("ad_fullscreen", "onADClicked");
            }

            @Override
            public void onADLeftApplication() {
                AdLogger.log("ad_fullscreen", "onADLeftApplication");
            }

            @Override
            public void onADClosed() {
                // Example: a completed video gives onFailed(0, key) and an early close gives
                // onFailed(-1, key). The slot is then preloaded with isOpenNow true, reusing this
                // callback and fragment.
                callback.onFailed(interstitialState, key);
                createInterstitialAd(posId, key, orientation, callback, fragment, true);
                AdLogger.log("ad_fullscreen", "onADClosed");
            }
        });
        // Video options and cleared flags are set before loadFullScreenAD, so the new ad starts
        // out not ready and with its options in place.
        configureInterstitialVideo();
        interstitialLoaded = false;
        interstitialPosId = "";
        interstitialKey = "";
        fullScreenInterstitialAd.loadFullScreenAD();
        interstitialState = -1;
    }

    /**
     * Matches three load error codes that the TTAdNative video loaders report as
     * onSucceed(posExtra, 0) instead of onError.
     */
    public final boolean isIgnorableErrorCode(int errorCode) {
        return errorCode == 40020 || errorCode == -3 || errorCode == 20001;
    }

    /**
     * Runs the page's natvieCallJs function with the method name and the params as JSON, each
     * wrapped in single quotes. Example: bannerClick with code 0 loads
     * javascript:natvieCallJs('bannerClick','{"code":0}').
     */
    public static void sendJsCallback(String methodName, HashMap<String, Object> params, WebView webView, Gson gson) {
        webView.loadUrl(String.format("javascript:natvieCallJs('%s','%s')", methodName, gson.toJson(params)));
    }

    /**
     * Static accessors for the com.qq.e rewarded-ad ready state and for getErrorMessage, which
     * other classes in this package can call with the manager passed in.
     */
    static void setRewardLoaded(AdManager manager, boolean value) { manager.rewardLoaded = value; }
    static void setRewardPosId(AdManager manager, String value) { manager.rewardPosId = value; }
    static void setRewardKey(AdManager manager, String value) { manager.rewardKey = value; }
    static void setRewardLoadState(AdManager manager, int value) { manager.rewardLoadState = value; }
    static int getRewardLoadState(AdManager manager) { return manager.rewardLoadState; }
    static String errorMessageOf(AdManager manager, int code, String msg) { return manager.getErrorMessage(code, msg); }

    /**
     * Result channel for the video and interstitial flows. onSucceed carries posType 0 from the
     * TTAdNative no-ad paths and 1 from the com.qq.e paths. The close handlers here call onFailed
     * with 0 when the video completed and -1 otherwise. onShown fires when playback starts.
     * onError carries a code and a message, mostly looked up through getErrorMessage.
     */
    public interface AdCallback {
        void onSucceed(String key, int posType);

        void onFailed(int errorCode, String key);

        void onShown(String key);

        void onError(int errorCode, String errorMessage);
    }
}
