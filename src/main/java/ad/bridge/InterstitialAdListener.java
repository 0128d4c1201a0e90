/*
 * Drives one interstitial ad request for a game screen. When the ad arrives, it hides the
 * fragment's loading view and shows the ad. When no ad arrives, it hides the loading view and
 * reports an error code and message to the callback. When the ad closes, it sends "pageAdClose"
 * with code 0 to the WebView page. setCallback, setAd and setFragment must all run before the SDK
 * fires receive or no-ad events, because those paths use the fields without null checks.
 */
package ad.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.xiaowanzi.gamelibrary.fragment.GameFragment;

import java.util.HashMap;

public class InterstitialAdListener implements UnifiedInterstitialADListener {

    public AdManager.AdCallback callback;
    public UnifiedInterstitialAD interstitialAd;
    public GameFragment fragment;
    public WebView webView;

    public InterstitialAdListener(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onADReceive() {
        // Pattern type 2 is a video ad, which needs a media listener
        if (interstitialAd.getAdPatternType() == 2) {
            interstitialAd.setMediaListener(new AdMediaListener(callback, fragment));
        }
        fragment.hideLoading();
        interstitialAd.show();
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onNoAD(AdError adError) {
        fragment.hideLoading();
        if (adError != null) {
            callback.onError(adError.getErrorCode(), adError.getErrorMsg());
        } else {
            // With no error object, code -6 is reported. Its message is read from the stored
            // preferences under "error_-6" and falls back to "unknown error".
            callback.onError(-6, getErrorMessage( -6, "unknown error"));
        }
    }

    @Override
    public void onADOpened() {

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADClosed() {
        HashMap<String, Object> result = new HashMap<>();
        result.put("code", 0);

        AdManager.sendJsCallback("pageAdClose", result, this.webView, new Gson());
    }

    public void setCallback(AdManager.AdCallback callback) {
        this.callback = callback;
    }

    public void setAd(UnifiedInterstitialAD ad) {
        this.interstitialAd = ad;
    }

    public void setFragment(GameFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Looks up "error_" followed by the code in the "HappyGame_Hall" preferences, so the fragment
     * must be set and have a context.
     */
    public final String getErrorMessage(int code, String defaultMessage) {
        SharedPreferences preferences = this.fragment.getContext().getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
        return preferences.getString(String.format("error_%d", code), defaultMessage);
    }
}
