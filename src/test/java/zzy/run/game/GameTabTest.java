/*
 * Drives the game tab under Robolectric. openGame starts the app with the play_game switch at 3,
 * taps the tab and takes the GameFragment's AdManager, and each test then calls that manager
 * directly. Ad results reach the test by two routes: the AdCallback records tagged strings in
 * heard, which heard() drains after running the main looper, and close notices show up as the last
 * URL loaded into the manager's webView. Static skip and error switches on the ad SDK classes
 * steer each outcome.
 */
package zzy.run.game;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.bytedance.sdk.openadsdk.StandInAdNative;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.xiaowanzi.gamelibrary.activity.SplashActivity;
import com.xiaowanzi.gamelibrary.fragment.GameFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.bridge.AdManager;
import zzy.run.AppTestBase;
import zzy.run.MainActivity;
import zzy.run.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game tab's game box and the ads that its AdManager serves to the game (360 dp wide, 2 px a dp). */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameTabTest extends AppTestBase {
    /**
     * The JavaScript URL that the manager loads into the game's webView when a page ad closes;
     * lastJs() is compared with it.
     */
    private static final String PAGE_AD_CLOSE = "javascript:natvieCallJs('pageAdClose','{\"code\":0}')";

    private MainActivity main;
    private GameFragment game;
    private AdManager ads;
    /** What the game hears back through its AdCallback, one entry per call. */
    private final List<String> heard = new ArrayList<>();
    /**
     * Tags each method so that one string shows which one ran. onFailed carries the close code,
     * which is 0 after a full view and -1 after a skip in these tests. A failed load reaches
     * onSucceed, so that tag is none.
     */
    private final AdManager.AdCallback callback = new AdManager.AdCallback() {
        public void onSucceed(String key, int posType) { heard.add("none " + key + " " + posType); }
        public void onFailed(int errorCode, String key) { heard.add("closed " + key + " " + errorCode); }
        public void onShown(String key) { heard.add("shown " + key); }
        public void onError(int errorCode, String errorMessage) { heard.add("error " + errorCode); }
    };

    /**
     * These switches are static, so without this reset a skipped or failing video would carry over
     * into the next test.
     */
    @After
    public void switchesOff() {
        RewardVideoAD.skipVideo = false;
        RewardVideoAD.loadErrorCode = 0;
    }

    /** Starts the app with the game switched on and taps the game tab. */
    private void openGame() throws Exception {
        // Only 3 shows the tab; gameTabOnlyWhenSwitchSays3 checks that 2 hides it.
        server.setContent("play_game", "3");
        main = (MainActivity) startApp();
        View tab = main.findViewById(R.id.tab_game);
        assertTrue(tab.isShown());
        tab.performClick();
        game = (GameFragment) tabFragment(main, R.id.tab_game);
        ads = game.getAdManager();
    }

    /** Lets the ads' posted callbacks run and returns what the game heard since the last call. */
    private List<String> heard() {
        // Callbacks posted to the main looper run only when it idles, so an assertion made
        // straight after a show would see nothing.
        shadowOf(getMainLooper()).idle();
        // The list is copied and then cleared, so each call returns only the entries recorded
        // since the previous call.
        List<String> out = new ArrayList<>(heard);
        heard.clear();
        return out;
    }

    private String lastJs() {
        // Robolectric's shadow keeps the last URL passed to loadUrl, which is how JavaScript sent
        // to the game is observed.
        return shadowOf(ads.webView).getLastLoadedUrl();
    }

    private static boolean inside(View view, View root) {
        // The walk starts at the parent, so a view is not inside itself, and a detached view
        // returns false at once.
        for (ViewParent p = view.getParent(); p != null; p = p.getParent()) {
            if (p == root) return true;
        }
        return false;
    }

    @Test
    public void gameTabOnlyWhenSwitchSays3() throws Exception {
        server.setContent("play_game", "2");
        // With the switch at 2 the tab view exists but is not shown.
        assertFalse(startApp().findViewById(R.id.tab_game).isShown());
    }

    @Test
    public void gameTabHostsGameBoxWithItsAdManager() throws Exception {
        openGame();
        assertTrue(game.isVisible());
        // The manager holds the activity itself as its context.
        assertSame(main, ads.context);
        assertTrue(ads.webView.isShown());
        assertTrue(inside(ads.webView, game.getView()));
        assertTrue(inside(ads.bannerContainer, game.getView()));
        assertTrue(inside(ads.splashContainer, game.getView()));
    }

    @Test
    public void bannerPlacedByFractionsAndRateThenHidden() throws Exception {
        openGame();
        FrameLayout banner = ads.bannerContainer;
        // The arguments are left and top as fractions, then a rate of width to height. Layout is
        // posted, so the looper is idled before the container is measured.
        ads.showBannerAdWithRate("banner", 0.1, 0.25, 3f);
        shadowOf(getMainLooper()).idle();
        // 720 px wide: 72 px in, 180 px down; 360 dp / 3 = 120 dp high.
        assertTrue(banner.isShown());
        assertEquals(72, banner.getLeft());
        assertEquals(180, banner.getTop());
        assertEquals(240, banner.getHeight());

        // Passing -1 for top and for rate selects the defaults checked below, and a left of 0
        // keeps the banner at the edge.
        ads.showBannerAdWithRate("banner", 0, -1, -1);
        shadowOf(getMainLooper()).idle();
        // At the bottom, no rate given: 360 dp / 4 = 90 dp high.
        assertEquals(game.getView().getHeight(), banner.getBottom());
        assertEquals(180, banner.getHeight());

        // The fixed-ratio banner: the container is placed, the banner fills it.
        ads.showBannerAd("gdt", 0.1, 0.25);
        shadowOf(getMainLooper()).idle();
        View gdt = banner.getChildAt(0);
        assertEquals(72, banner.getLeft());
        assertEquals("0 0", gdt.getLeft() + " " + gdt.getTop());
        // An equal height shows that the ratio is applied to the container, with the child simply
        // filling it.
        assertEquals(banner.getHeight(), gdt.getHeight());

        // hideBanner takes effect at once, without idling the looper.
        ads.hideBanner();
        assertFalse(banner.isShown());
    }

    @Test
    public void rewardVideoFromBothSdksReportsFullOrPartialView() throws Exception {
        openGame();
        // Loads an ad for code tt before the shows below report through callback.
        ads.loadRewardVideo("tt", 1);
        shadowOf(getMainLooper()).idle();
        ads.showRewardVideo("tt", "a", 1, callback, game);
        assertEquals(Arrays.asList("shown a", "closed a 0"), heard());
        // Makes the next video end by a skip, which turns the close code to -1.
        StandInAdNative.skipVideo = true;
        ads.showRewardVideo("tt-other", "b", 1, callback, game);
        assertEquals(Arrays.asList("shown b", "closed b -1"), heard());

        // The other SDK's reward path gets the same check: a full view closes with 0.
        ads.showRewardAd("gdt", "c", 1, callback, game);
        assertEquals(Arrays.asList("shown c", "closed c 0"), heard());
        RewardVideoAD.skipVideo = true;
        ads.showRewardAd("gdt", "c", 1, callback, game);
        assertEquals(Arrays.asList("shown c", "closed c -1"), heard());
        // A load error makes the manager report onSucceed with posType 1, and nothing is shown or
        // closed.
        RewardVideoAD.loadErrorCode = 5004;
        ads.showRewardAd("gdt", "d", 1, callback, game);
        assertEquals(Arrays.asList("none d 1"), heard());
    }

    @Test
    public void fullScreenVideoAndInterstitialsShownClosedPreloaded() throws Exception {
        openGame();
        // The half-screen interstitial puts 加载中 over the game until the looper runs. heard() idles
        // it, after which the text is gone, nothing has reached the callback, and the close has
        // gone to the page as PAGE_AD_CLOSE.
        ads.showInterstitial("gdt-half", callback, game);
        assertTrue(shownTexts(game.getView()).contains("加载中"));
        assertEquals(Arrays.asList(), heard());
        assertFalse(shownTexts(game.getView()).contains("加载中"));
        assertEquals(PAGE_AD_CLOSE, lastJs());

        // After the show, the ad object and its code id stay on the manager.
        ads.showFullScreenVideo("tt-full", "a", 1, callback, game);
        assertEquals(Arrays.asList("shown a", "closed a 0"), heard());
        assertNotNull(ads.fullScreenVideoAd);
        assertEquals("tt-full", ads.fullScreenCodeId);

        for (int i = 0; i < 2; i++) {  // the second show plays the preloaded ad
            ads.showInterstitialAd("gdt-full", "b", 1, callback, game);
            assertEquals(Arrays.asList("shown b", "closed b 0"), heard());
            // Both values are set again after every show, which is what lets the next pass play
            // without loading.
            assertTrue(ads.interstitialLoaded);
            assertEquals("gdt-full", ads.interstitialPosId);
        }
    }

    @Test
    public void splashShownInItsContainerUntilTimeOverAndSplashScreenStarted() throws Exception {
        openGame();
        // The splash fills splashContainer with the 开屏广告 text and hides it once 3000 ms of
        // main-looper time have passed.
        ads.showSplashAd("splash");
        shadowOf(getMainLooper()).idle();
        assertTrue(ads.splashContainer.isShown());
        assertTrue(shownTexts(ads.splashContainer).contains("开屏广告"));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(ads.splashContainer.isShown());

        // Instead of a view, this starts SplashActivity with the position id and three flags.
        ads.openSplashActivity("splash-2");
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("splash-2", started.getStringExtra("pos_id"));
        for (String flag : new String[] {"need_logo", "need_start_demo_list", "custom_skip_btn"}) {
            // With a default of true, this passes only if each flag was put in the intent as
            // false.
            assertFalse(started.getBooleanExtra(flag, true));
        }
    }

    @Test
    public void interactionAdShownAtConfiguredSizeAndCloseReported() throws Exception {
        openGame();
        // The interaction ad reads its size in dp from these prefs, committed synchronously before
        // the load. 300 × 200 dp becomes 600 × 400 px at 2 px a dp.
        RuntimeEnvironment.getApplication().getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE).edit()
                .putInt("interaction_width", 300).putInt("interaction_height", 200).commit();
        ads.loadInteractionAd("interaction", callback);
        shadowOf(getMainLooper()).idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(600, popup.getWidth());
        assertEquals(400, popup.getHeight());
        // Dismissing the popup sends the close to the page rather than to the callback, so heard()
        // stays empty.
        popup.dismiss();
        assertEquals(PAGE_AD_CLOSE, lastJs());
        assertEquals(Arrays.asList(), heard());
    }
}
