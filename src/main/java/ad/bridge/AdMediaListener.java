/*
 * Adapts the interstitial video listener to the bridge callback: every event writes one line under
 * the ad_interstitial tag, and only onVideoError reaches AdManager.AdCallback, as onError with a
 * code and a message. The fragment is used only to reach a Context for the SharedPreferences
 * lookup that may replace the SDK's message.
 */
package ad.bridge;

import android.content.Context;

import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.xiaowanzi.gamelibrary.fragment.GameFragment;

/**
 * Video events of a half-screen interstitial: each is logged, a video error goes to the callback
 * with the message saved under "error_<code>" if there is one.
 */
public class AdMediaListener implements UnifiedInterstitialMediaListener {
    private final AdManager.AdCallback callback;
    private final GameFragment fragment;

    public AdMediaListener(AdManager.AdCallback callback, GameFragment fragment) {
        this.callback = callback;
        this.fragment = fragment;
    }

    @Override
    public void onVideoInit() {
        AdLogger.log("ad_interstitial", "--onVideoInit");
    }

    @Override
    public void onVideoLoading() {
        AdLogger.log("ad_interstitial", "--onVideoLoading");
    }

    @Override
    public void onVideoReady(long videoDuration) {
        AdLogger.log("ad_interstitial", "--onVideoReady");
    }

    @Override
    public void onVideoStart() {
        AdLogger.log("ad_interstitial", "--onVideoStart");
    }

    @Override
    public void onVideoPause() {
        AdLogger.log("ad_interstitial", "--onVideoPause");
    }

    @Override
    public void onVideoComplete() {
        AdLogger.log("ad_interstitial", "--onVideoComplete");
    }

    @Override
    public void onVideoError(AdError adError) {
        AdLogger.log("ad_interstitial", "--onVideoError");
        // A null error still reaches the callback, as code -6 with the text "unknown error".
        int code = adError != null ? adError.getErrorCode() : -6;
        String msg = adError != null ? adError.getErrorMsg() : "unknown error";
        // getContext is null once the fragment is detached; the lookup is then skipped and the
        // SDK's own message is passed on.
        Context context = fragment.getContext();
        if (context != null) {
            // The current message is the default, so a missing key keeps it; e.g. code 4001 reads
            // key "error_4001" from the HappyGame_Hall file.
            msg = context.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE).getString(String.format("error_%d", code), msg);
        }
        callback.onError(code, msg);
    }

    @Override
    public void onVideoPageOpen() {
        AdLogger.log("ad_interstitial", "--onVideoPageOpen");
    }

    @Override
    public void onVideoPageClose() {
        AdLogger.log("ad_interstitial", "--onVideoPageClose");
    }
}
