/*
 * Exercises the walking tab end to end under Robolectric. walk feeds step-counter sensor events,
 * and start launches the app as a bound user against the stub server with a chosen version answer.
 * The tests then tap views, wait for texts, toasts and dialogs, and check the coins the server
 * holds. Steps walked before start are already counted when the tab first shows, and walks after
 * it reach the running tab. The helpers share the sensor total, the server clock set before each
 * test and the default time zone that deviceHour changes; the zone is put back after each test.
 */
package zzy.run.walk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.SensorManager;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

import zzy.run.AppTestBase;
import zzy.run.R;
import zzy.run.data.HomeModel;
import zzy.run.server.StubServer;
import zzy.run.ui.main.run.MoveFragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The walking tab (TakeWalkFragment, MoveFragment and their dialogs) against the stand-in server. */
public class WalkTabTest extends AppTestBase {
    /**
     * Saved so restoreZone can undo deviceHour, whose TimeZone.setDefault is JVM-wide and would
     * otherwise carry into later tests.
     */
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * The running total that the step-counter sensor reports, counted since boot, so the tab shows
     * only a difference: after walk(0) and eight walk(300) the sensor reads 102400 while the tab
     * shows 2400.
     */
    private int total = 100000;

    /** Noon on the server; the step counter's first report. */
    @Before
    public void noonAndStepCounter() {
        // walk(0) idles 9 s and sends the starting total, so a test's first walk comes 9 s after
        // this report and its steps are measured from it.
        server.setNow("2024-05-01 12:00");
        walk(0);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void stepsAreCountedUploadedAndShown() throws Exception {
        for (int i = 0; i < 8; i++) {
            walk(300);
        }
        Activity main = start("0");
        await(() -> text(main, R.id.step).equals("2400"));
        assertEquals("今日步数: 2400", text(main, R.id.today_step));
        // 2400 steps × 0.7 m; 8 steps 9 s apart = 72 s of walking; 60 kg × km × 1.036 kcal
        assertEquals("1.68 0 1 104.4", text(main, R.id.step_distance) + " " + text(main, R.id.step_hour_time) + " "
                + text(main, R.id.step_min_time) + " " + text(main, R.id.step_calorie));
    }

    @Test
    public void bubbleCreditsCoinsAndAnExpiredOneIsRetriedAfterReload() throws Exception {
        // Two minutes before midnight on the server, so the bubbles shown belong to a day that has
        // ended by the first tap at 00:01.
        server.setNow("2024-05-01 23:58");
        walk(2400);
        Activity main = start("0");
        await(() -> text(main, R.id.step).equals("2400") && main.findViewById(R.id.coin2_box).isShown());
        server.setNow("2024-05-02 00:01");
        main.findViewById(R.id.coin1_box).performClick();
        // The claim for the old day fails with a timeout toast and the tab reloads for the new
        // day, showing 0 steps; the second tap then succeeds.
        await(() -> "获取金币超时，请重试".equals(toastText()) && text(main, R.id.step).equals("0"));
        main.findViewById(R.id.coin1_box).performClick();
        awaitDialogText("恭喜领取10金币");
        assertTrue(latestDialogText().contains("10≈0.1元"));
        assertFalse(main.findViewById(R.id.coin1_box).isShown());
        // a hidden view is still drawn while a view tween runs on it
        assertNull(main.findViewById(R.id.coin1_box).getAnimation());
    }

    @Test
    public void exchangeTurnsStepsIntoCoinsAfterTheLimitVideo() throws Exception {
        walk(3456);
        Activity main = start("3");
        await(() -> text(main, R.id.step).equals("3456"));
        main.findViewById(R.id.step_exchange).performClick();
        // The limit dialog comes up before any exchange, and the exchange runs only once its video
        // is watched to the end.
        Dialog limit = ShadowDialog.getLatestDialog();
        assertTrue(shownTexts(limit.getWindow().getDecorView()).contains("今日步数兑换已达上限"));
        // a skipped video exchanges nothing
        tapSkippingVideo(limit.findViewById(R.id.continue_exchange));
        assertEquals(0, serverCoins());
        main.findViewById(R.id.step_exchange).performClick();
        limit.findViewById(R.id.continue_exchange).performClick();
        // 345 coins at 10 steps each use 3450 of the 3456 steps, which leaves the 6 shown on the
        // tab.
        await(() -> text(main, R.id.step).equals("6") && latestDialogText().contains("兑换成功"));
        assertTrue(latestDialogText().contains("345≈3.45元"));
        // the 6 steps left are too few: refused on the device
        main.findViewById(R.id.step_exchange).performClick();
        assertEquals("满10步就能兑换啦。", toastText());
        assertEquals(345, serverCoins());
    }

    @Test
    public void exchangeButtonIsGreyedOnceTheDayCapIsExchanged() throws Exception {
        walk(30000);
        Activity main = start("0");
        await(() -> text(main, R.id.step).equals("30000"));
        tap(main, R.id.step_exchange);
        await(() -> text(main, R.id.step_exchange).equals("今日已兑换完"));
        assertFalse(main.findViewById(R.id.step_exchange).isEnabled());
        // 30000 steps at 10 steps a coin give 3000 coins in one exchange, after which the button
        // reads as done and is disabled.
        assertEquals(3000, serverCoins());
    }

    @Test
    public void doublingVideoCreditsTheDoubledCoinsOnce() throws Exception {
        walk(2000);
        Activity main = start("3");
        await(() -> main.findViewById(R.id.coin2_box).isShown());
        // a skipped video doubles nothing
        main.findViewById(R.id.coin2_box).performClick();
        awaitDialogText("恭喜获得15金币");
        tapSkippingVideo(ShadowDialog.getLatestDialog().findViewById(R.id.double_coin_btn));
        // Only the 15 undoubled coins reached the server.
        assertEquals(15, serverCoins());
        main.findViewById(R.id.coin1_box).performClick();
        awaitDialogText("恭喜获得10金币");
        // two plays of the doubling video with the same doubling token: the second is refused
        View twice = ShadowDialog.getLatestDialog().findViewById(R.id.double_coin_btn);
        twice.performClick();
        twice.performClick();
        await(() -> latestDialogText().contains("翻倍成功,恭喜领取10金币") && "翻倍已领取或已失效".equals(toastText()));
        assertTrue(latestDialogText().contains("35≈0.35元"));
        // 15 from the first bubble plus the second bubble's 10 doubled to 20 gives 35; the second
        // click on the same button added nothing.
        assertEquals(35, serverCoins());
    }

    @Test
    public void dailyRedPacketPopsUpAndIsClaimedOnce() throws Exception {
        Activity main = start("0");
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.open) != null);
        // The claim token is read from the server before the dialog is opened, so it can be
        // replayed straight to the server after the claim.
        String token = home().getJSONObject("day_red_info").getString("get_con_str");
        ShadowDialog.getLatestDialog().findViewById(R.id.open).performClick();
        awaitDialogText("恭喜领取66金币");
        assertTrue(latestDialogText().contains("66≈0.66元"));
        assertFalse(home().getJSONObject("day_red_info").getBoolean("is_tip"));
        // Replaying the used token is refused, and the balance stays at the single 66.
        assertEquals("今日红包已领取", refusal(cachedUserToken(), "sendZhuansDayRewardRequest", "get_con_str", token));
        assertEquals(66, serverCoins());
    }

    /** First start (the version check is skipped), then WeChat bound: claiming must not trip on VERSION_LIMIT_CACHE. */
    @Test
    public void sportRunsItsCountdownAndItsRewardIsClaimed() throws Exception {
        Activity main = startApp();
        cacheUser(bindWeChat("wx-sport"));
        assertTrue(findView(main.getWindow().getDecorView(), TextView.class, "运动").performClick());
        await(() -> sportStatus(main, 0).getText().toString().equals("去运动"));
        // Hour 3 on the device clock lies outside the sport hours, so the tap is refused with a
        // toast; hour 12 lies inside them.
        deviceHour(3);
        sportStatus(main, 0).performClick();
        assertEquals("每日运动时间5:00-2300,明天再来运动!", toastText());
        deviceHour(12);
        sportStatus(main, 0).performClick();
        // Starting a sport turns its status to running and shows a 10-minute countdown, which the
        // next await sees tick down to 09:59.
        await(() -> sportStatus(main, 0).getText().toString().equals("进行中") && text(main, R.id.time).equals("10:00"));
        await(() -> text(main, R.id.time).equals("09:59"));
        // A second sport cannot start while the first runs, nor, as checked below, while its
        // reward is unclaimed.
        sportStatus(main, 1).performClick();
        assertEquals("上一个运动还未结束哦!", toastText());
        // ten minutes on, on both clocks; the device's count is already past the end
        server.advance(600000);
        moveFragment(main).continueSport(600);
        await(() -> sportStatus(main, 0).getText().toString().equals("去领取"));
        sportStatus(main, 1).performClick();
        assertEquals("您有金币未领取，领取后开始新运动!", toastText());
        sportStatus(main, 0).performClick();
        await(() -> latestDialogText().contains("恭喜领取30金币") && sportStatus(main, 0).getText().toString().equals("已完成"));
        assertTrue(latestDialogText().contains("30≈0.3元"));
    }

    @Test
    public void homeModelKeepsTheSleepMatchFlagThroughAParcel() {
        HomeModel model = new Gson().fromJson("{\"is_sleep_match_show\":true}", HomeModel.class);
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // Rewinds the parcel so CREATOR reads from the start of what writeToParcel wrote.
        parcel.setDataPosition(0);
        assertTrue(HomeModel.CREATOR.createFromParcel(parcel).is_sleep_match_show());
    }

    @Test
    public void pullToRefreshUploadsTheStepsFirst() throws Exception {
        walk(100);
        Activity main = start("0");
        await(() -> text(main, R.id.step).equals("100"));
        walk(200);
        // The later 200 steps show at once in the today label (100 + 200 = 300), while the step
        // view keeps the 100 it was given at start until a refresh.
        assertEquals("今日步数: 300", text(main, R.id.today_step));
        assertEquals("100", text(main, R.id.step));
        pullToRefresh((SwipeRefreshLayout) main.findViewById(R.id.refresh));
        // Runs main-looper work queued up to one second ahead, letting the refresh go on before
        // the new count is awaited.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> text(main, R.id.step).equals("300"));
    }

    // ---- helpers ----

    /** A WeChat-bound returning user whose version check answers version ("3" = ads and doubling on). */
    private Activity start(String version) throws Exception {
        server.setContent(StubServer.VERSION, version);
        loginBoundUser("wx-walk");
        Activity main = startApp();
        // the tab loads its page several times as it starts (service bound, page shown): let those answers come in
        for (int i = 0; i < 30; i++) {
            // The real sleep gives work on other threads time to run, and idle then runs what it
            // posted to the main thread; thirty rounds of 20 ms come to about 600 ms.
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        return main;
    }

    private JSONObject home() throws Exception {
        // Reads the home data from the server with the cached user's token, not from the screen.
        return callData(cachedUserToken(), "homeData");
    }

    /** Walks steps 9 s after the last ones (the step-counter sensor reports its running total). */
    private void walk(int steps) {
        // Idling the paused main looper for 9 s also moves SystemClock on under Robolectric, so
        // this event's timestamp is 9 s after the previous report's.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(9));
        total += steps;
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(stepCounter).setValues(new float[]{total}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
    }

    /** Sets the device's zone so that its clock reads the given hour now. */
    private static void deviceHour(int hour) {
        int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset is the wanted hour minus the current UTC hour, folded into −11..+12. For hour
        // 3 at 12 UTC, (−9 % 24 + 24 + 11) % 24 − 11 = −9, giving GMT-09:00. For hour 3 at 15 UTC,
        // −12 folds to +12 (GMT+12:00), where the clock reads 3 on the next day.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", ((hour - utc) % 24 + 24 + 11) % 24 - 11)));
    }

    private static TextView sportStatus(Activity main, int position) {
        RecyclerView list = main.findViewById(R.id.sport_list);
        // The child index is taken as the item position, which holds only while the list's first
        // item is its first child, as when the list is not scrolled.
        return list.getChildAt(position).findViewById(R.id.sport_status);
    }

    private static MoveFragment moveFragment(Activity main) {
        // The MoveFragment sits one level down, among the child fragments of a top-level fragment.
        for (Fragment tab : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof MoveFragment) {
                    return (MoveFragment) page;
                }
            }
        }
        // Fails the test rather than returning null when no such page is found.
        throw new AssertionError("no MoveFragment");
    }
}
