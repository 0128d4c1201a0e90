// Stand-in for the GDT ad SDK's interstitial (half- and full-screen): a load later reports received; a show plays a stand-in video ad to its close.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;

public class UnifiedInterstitialAD {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean closed;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        post(listener::onADReceive, listener::onVideoCached);
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public void show() {
        post(listener::onADOpened, listener::onADExposure, () -> {
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
        }, () -> {
            if (mediaListener != null) {
                mediaListener.onVideoComplete();
            }
        }, listener::onADClosed);
    }

    public void showFullScreenAD(Activity activity) {
        show();
    }

    /** Posts the steps in order; steps still pending when the ad is closed or destroyed are dropped. */
    private void post(Runnable... steps) {
        for (Runnable step : steps) {
            MAIN.post(() -> {
                if (!closed) {
                    step.run();
                }
            });
        }
    }

    /** 2: a video ad, so the app attaches a media listener. */
    public int getAdPatternType() {
        return 2;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setVideoOption(VideoOption option) {
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    /** Ends the ad without callbacks. */
    public void close() {
        closed = true;
    }

    public void destroy() {
        closed = true;
    }
}
