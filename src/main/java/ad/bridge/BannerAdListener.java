/*
 * Listens for banner ad events and reacts to only one of them: a click sends a "bannerClick"
 * callback with code 0 to the page in the held WebView, while the receive, no-ad, exposure, close,
 * leave-app and overlay events do nothing.
 */
package ad.bridge;

import android.webkit.WebView;

import com.google.gson.Gson;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;

public class BannerAdListener implements UnifiedBannerADListener {

    public WebView webView;

    public BannerAdListener(WebView webView) {
        this.webView = webView;
    }

    @Override
    public void onADReceive() {

    }

    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADClosed() {

    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpenOverlay() {

    }

    @Override
    public void onADCloseOverlay() {

    }

    @Override
    public void onADClicked() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", 0);
        // A new Gson instance is passed on every click.
        AdManager.sendJsCallback("bannerClick", params, webView, new Gson());
    }
}
