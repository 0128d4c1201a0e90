// Stand-in for the GDT ad SDK's reward video: a load later reports loaded, cached; a show reports shown, exposed, reward, complete, closed.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    /** How long a loaded ad stays valid, on the elapsedRealtime clock. */
    private static final long VALID_MS = 30 * 60 * 1000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Test switches, default off: a shown video is closed before its end; a non-zero code fails each load with that code. */
    public static boolean skipVideo;
    public static int loadErrorCode;
    private final RewardVideoADListener listener;
    private boolean shown;
    private long expireTimestamp;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    public void loadAD() {
        if (loadErrorCode != 0) {
            post(() -> listener.onError(new AdError(loadErrorCode, "stand-in load error")));
            return;
        }
        post(() -> {
            expireTimestamp = SystemClock.elapsedRealtime() + VALID_MS;
            listener.onADLoad();
        }, listener::onVideoCached);
    }

    public void showAD() {
        shown = true;
        if (skipVideo) {
            post(listener::onADShow, listener::onADExpose, listener::onADClose);
            return;
        }
        post(listener::onADShow, listener::onADExpose, listener::onReward, listener::onVideoComplete, listener::onADClose);
    }

    public boolean hasShown() {
        return shown;
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    private static void post(Runnable... steps) {
        for (Runnable step : steps) {
            MAIN.post(step);
        }
    }
}
