/*
 * Drives the earn-money tab from the app's start against the stub server and checks what it shows,
 * which screens its rows open and how the cached coin count moves on check-ins, task claims and
 * reward videos. Each test first makes a WeChat-bound user with newUser, which also turns ads on,
 * and most then open the tab with earnTab, which sets the main activity that list, row and
 * returnFrom read. Tests move the server clock with setNow to step between days. They fetch
 * one-time claim tokens from sendZhuanInfoRequest before the app claims, so a later direct call
 * proves the server refuses a second claim.
 */
package zzy.run.earn;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.graphics.Rect;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xiaowanzi.gamelibrary.fragment.GameFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.bytedance.sdk.openadsdk.StandInAdNative;

import zzy.run.AppTestBase;
import zzy.run.MainActivity;
import zzy.run.R;
import zzy.run.server.StubServer;
import zzy.run.ui.main.RunFragment;
import zzy.run.ui.recommend.challenge.EarlyChallengeActivity;
import zzy.run.ui.recommend.luckly.LucklyActivity;
import zzy.run.ui.recommend.stepRedpacket.StepRedPacketActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The earn-money tab (issue 6), from the app's start, with ads on and a WeChat-bound user. */
public class EarnMoneyTest extends AppTestBase {
    /** Rows of the daily list, by type 1, 2, 3, 5, 6, 7, 8. */
    private static final int SHARE = 0, VIDEO = 1, SPORT = 2, MATCH = 3, CHALLENGE = 4, DRAW = 5, GAME = 6;

    /**
     * Access token of the user from newUser; direct server calls use it to act as the same user
     * the app has cached.
     */
    private String token;
    /**
     * Set by earnTab or startApp; the row and list helpers need one of them to have run first.
     */
    private MainActivity main;

    @Test
    public void tabShowsWeekTasksAndCoinsOfCachedUser() throws Exception {
        // Day 1 is signed on the server, day 2 opens the tab: row 0 is shaded as done, row 1 is
        // today, and 10 coins read as 0.10元.
        server.setNow("2024-05-01 09:00");
        newUser();
        callData(token, "sendZhuansSignRewardRequest", "get_con_str", signToken());
        server.setNow("2024-05-02 09:00");
        earnTab();
        RecyclerView week = main.findViewById(R.id.checkin_list);
        assertEquals(7, week.getChildCount());
        assertEquals("第1天", text(week.getChildAt(0), R.id.day));
        assertTrue(week.getChildAt(0).findViewById(R.id.shade).isShown());
        assertEquals("今天", text(week.getChildAt(1), R.id.day));
        assertFalse(week.getChildAt(1).findViewById(R.id.shade).isShown());
        assertEquals("翻3倍", text(week.getChildAt(2), R.id.top_desc));
        assertEquals("明日签到获红包30金币", text(main, R.id.checkin_coin));
        assertEquals("已签到1天", text(main, R.id.already_checkin_day));
        assertEquals("10", text(main, R.id.total_coin));
        assertEquals("0.10元", text(main, R.id.about_money));
        // Five activity rows and seven daily rows; GAME is index 6, the last daily row.
        assertEquals(5, list(R.id.activity_list).getChildCount());
        assertEquals("开启通知", text(row(R.id.activity_list, 0), R.id.title));
        assertEquals(7, list(R.id.task_list).getChildCount());
        assertEquals("玩游戏", text(row(R.id.task_list, GAME), R.id.title));
    }

    @Test
    public void checkInOnceADayAndVideoDoublesOrTriples() throws Exception {
        server.setNow("2024-05-01 09:00");
        newUser();
        earnTab();
        // Tapping day 1 signs in through the app for 10 coins; the doubling video adds another 10,
        // giving 20.
        tap(((RecyclerView) main.findViewById(R.id.checkin_list)).getChildAt(0));
        awaitDialogText("已签到1天 获取10金币");
        assertEquals("10", coins());
        assertEquals("金币翻倍", dialogButton(R.id.double_coin_btn).getText().toString());
        tap(dialogButton(R.id.double_coin_btn));
        awaitDialogText("翻倍成功,恭喜领取10金币");
        assertEquals("20", coins());
        await(() -> "已签到1天".equals(text(main, R.id.already_checkin_day)));
        // A second tap the same day only shows a toast, and the server refuses any token for
        // today.
        tap(((RecyclerView) main.findViewById(R.id.checkin_list)).getChildAt(0));
        assertEquals("今日已领取", toastText());
        assertEquals("今日已签到，明天再来吧", refusal(token, "sendZhuansSignRewardRequest", "get_con_str", "any"));
        // a reload still on its way would show the old count after the next one
        awaitCallsAnswered();

        // Day 2 is signed on the server and day 3 in the app with a ×3 button: 130 is 20 after day
        // 1, 20 from day 2, 30 for day 3 and 60 more from the video.
        server.setNow("2024-05-02 09:00");
        callData(token, "sendZhuansSignRewardRequest", "get_con_str", signToken());
        server.setNow("2024-05-03 09:00");
        reopenTab();
        await(() -> "已签到2天".equals(text(main, R.id.already_checkin_day)));
        tap(((RecyclerView) main.findViewById(R.id.checkin_list)).getChildAt(2));
        awaitDialogText("已签到3天 获取30金币");
        assertEquals("金币翻倍 ×3", dialogButton(R.id.double_coin_btn).getText().toString());
        tap(dialogButton(R.id.double_coin_btn));
        awaitDialogText("翻倍成功,恭喜领取60金币");
        assertEquals("130", coins());
    }

    @Test
    public void newUserTasksClaimedOnceNotificationAndBatteryOnReturn() throws Exception {
        newUser();
        String friend = newGuest().getString("invite_code");
        callData(token, "sendAddFriendRequest", "code", friend);
        // Inviting a friend makes new-list type 4 claimable; its token is read before the app
        // claims it, for the refusal below.
        String claim = taskToken("new_list", 4);
        earnTab();
        // Row 2 of the activity list is the type-4 task; claiming it gives 100.
        tap(row(R.id.activity_list, 2).findViewById(R.id.status));
        awaitDialogText("恭喜获取100金币");
        assertEquals("100", coins());
        // a skipped doubling video doubles nothing
        tapSkippingVideo(dialogButton(R.id.to_double_coin_btn));
        assertEquals("100", coins());
        await(() -> "已完成".equals(text(row(R.id.activity_list, 2), R.id.status)));
        tap(row(R.id.activity_list, 2).findViewById(R.id.status));
        assertEquals("100", coins());
        assertEquals("奖励已领取", refusal(token, "sendZhuansNewRewardRequest", "get_con_str", claim));

        Activity app = main;
        String pkg = app.getPackageName();
        int uid = app.getApplicationInfo().uid;
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        // With notifications ignored, coming back from settings earns nothing; once allowed, the
        // same return adds 50, from 100 to 150.
        shadowOf(ops).setMode(AppOpsManager.OP_POST_NOTIFICATION, uid, pkg, AppOpsManager.MODE_IGNORED);
        tap(row(R.id.activity_list, 0).findViewById(R.id.status));
        returnFrom(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
        assertEquals("100", coins());
        shadowOf(ops).setMode(AppOpsManager.OP_POST_NOTIFICATION, uid, pkg, AppOpsManager.MODE_ALLOWED);
        tap(row(R.id.activity_list, 0).findViewById(R.id.status));
        returnFrom(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
        await(() -> "150".equals(coins()));

        tap(row(R.id.activity_list, 1).findViewById(R.id.status));
        // The battery exemption is granted while the settings screen is away, so the return adds
        // 50, giving 200.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(pkg, true);
        returnFrom(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        await(() -> "200".equals(coins()));
        await(() -> "已完成".equals(text(row(R.id.activity_list, 1), R.id.status)));
    }

    @Test
    public void dailyTasksGoWhereTheirTypeSaysAndAreClaimedOnce() throws Exception {
        newUser();
        String claim = taskToken("day_list", 2);
        earnTab();
        tapTask(SHARE);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // Each pair is a task row and an index into the screens array below it.
        for (int[] go : new int[][]{{MATCH, 0}, {CHALLENGE, 1}, {DRAW, 2}}) {
            Class<?> screen = new Class<?>[]{StepRedPacketActivity.class, EarlyChallengeActivity.class, LucklyActivity.class}[go[1]];
            tapTask(go[0]);
            assertEquals(screen.getName(), nextStartedActivityName());
        }
        // a skipped video earns nothing
        tapSkippingVideo(row(R.id.task_list, VIDEO).findViewById(R.id.status));
        assertEquals("0", coins());
        tapTask(VIDEO);
        awaitDialogText("恭喜获取30金币");
        assertEquals("30", coins());
        // the doubling video: off while it loads, and a skipped one doubles nothing
        StandInAdNative.skipVideo = true;
        View doubling = dialogButton(R.id.to_double_coin_btn);
        doubling.performClick();
        assertFalse(doubling.isEnabled());
        awaitCallsAnswered();
        assertEquals("30", coins());
        StandInAdNative.skipVideo = false;
        await(() -> "已完成".equals(text(row(R.id.task_list, VIDEO), R.id.status)));
        tapTask(VIDEO);
        assertEquals("30", coins());
        assertEquals("今日已领取", refusal(token, "sendZhuansDayRewardRequest", "get_con_str", claim));

        // The sport row switches to the run tab with its pager on page 1 instead of starting a
        // screen.
        tapTask(SPORT);
        shadowOf(getMainLooper()).idle();
        assertTrue(shownTab(main) instanceof RunFragment);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.msg_viewpaper)).getCurrentItem());

        // Reloading first; the game row then shows the game tab, and back on the earn tab it turns
        // to 去领取, worth 30 more, 60 in all.
        reopenTab();
        tapTask(GAME);
        assertTrue(shownTab(main) instanceof GameFragment);
        tap(main.findViewById(R.id.tab_earn));
        await(() -> "去领取".equals(text(row(R.id.task_list, GAME), R.id.status)));
        tapTask(GAME);
        awaitDialogText("恭喜获取30金币");
        await(() -> "已完成".equals(text(row(R.id.task_list, GAME), R.id.status)));
        assertEquals("60", coins());
    }

    @Test
    public void shareDialogAndBoardShareTheInviteLink() throws Exception {
        // On the video-reward dialog the doubling button opens a two-item share board; item 1
        // shares to Moments with the user's invite link, ending in the invite code.
        newUser();
        String link = cachedUser().getShare_info().getJump_url();
        earnTab();
        tapTask(VIDEO);
        awaitDialogText("恭喜获取30金币");
        tap(dialogButton(R.id.double_coin_btn));
        assertEquals(2, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
        String shared = shareOnBoard(1);
        assertTrue(shared, shared.startsWith(SHARE_MEDIA.WEIXIN_CIRCLE + ": ") && shared.contains("(" + link + ")"));
        assertTrue(link.endsWith(cachedUser().getInvite_code()));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void recommendAndHotEntriesOpenTheirScreens() throws Exception {
        // The recommend list has four rows and the hot list two; each entry pairs a list, a row
        // and the screen that row should start.
        newUser();
        main = (MainActivity) startApp();
        final RecyclerView recommend = main.findViewById(R.id.recommend_list), hot = main.findViewById(R.id.hot_activity_list);
        await(() -> recommend.getChildCount() == 4 && hot.getChildCount() == 2);
        Object[][] entries = {{recommend, 0, StepRedPacketActivity.class}, {recommend, 2, EarlyChallengeActivity.class},
                {recommend, 3, LucklyActivity.class}, {hot, 0, StepRedPacketActivity.class}, {hot, 1, EarlyChallengeActivity.class}};
        for (Object[] e : entries) {
            tap(((RecyclerView) e[0]).getChildAt((Integer) e[1]).findViewById(R.id.root));
            assertEquals(((Class<?>) e[2]).getName(), nextStartedActivityName());
        }
        // Recommend row 1 switches the pager to page 1 rather than starting a screen.
        tap(recommend.getChildAt(1).findViewById(R.id.root));
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.msg_viewpaper)).getCurrentItem());
    }

    /** The page scrolls the lists: each lays out all its rows, so the last daily task scrolls into view. */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void everyTaskRowIsLaidOutAndScrolledTo() throws Exception {
        newUser();
        earnTab();
        assertEquals(5, list(R.id.activity_list).getChildCount());
        ((View) list(R.id.task_list).getParent().getParent()).scrollTo(0, 10000);
        assertTrue(row(R.id.task_list, GAME).getLocalVisibleRect(new Rect()));
    }

    // ---- helpers ----

    /** A new WeChat-bound user, cached as after a login; ads on (version answer "3"). */
    private void newUser() throws Exception {
        // Version answer 3 makes startApp show the splash ad, as the base class expects.
        token = loginBoundUser("wx-earn").getString("login_access_token");
        server.setContent(StubServer.VERSION, "3");
    }

    private void earnTab() throws Exception {
        main = (MainActivity) startApp();
        tap(main.findViewById(R.id.tab_earn));
        // Seven daily rows mean the tab's info call has answered and laid out.
        await(() -> list(R.id.task_list).getChildCount() == 7);
    }

    /** Leaves the tab and comes back, which reloads it. */
    private void reopenTab() throws Exception {
        // Going to the run tab and back makes the earn tab load again.
        tap(main.findViewById(R.id.tab_run));
        tap(main.findViewById(R.id.tab_earn));
        await(() -> list(R.id.task_list).getChildCount() == 7);
    }

    private void tapTask(int row) throws Exception {
        tap(row(R.id.task_list, row).findViewById(R.id.status));
    }

    /** Answers the activity that the tab started for a result. */
    private void returnFrom(String action) throws Exception {
        // Checks the tab started the expected settings action for a result, then hands back
        // RESULT_OK and idles so the tab's result handling runs.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(action, started.getAction());
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
        shadowOf(getMainLooper()).idle();
    }

    private RecyclerView list(int id) {
        return main.findViewById(id);
    }

    private View row(int list, int position) {
        return list(list).getChildAt(position);
    }

    /**
     * Read from the cached user, so a change shows the app cached the server's new balance.
     */
    private static String coins() {
        return cachedUser().getGold_coin();
    }

    private static TextView dialogButton(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /**
     * The sign-in token for the server's current day, taken from sign_info of the info call.
     */
    private String signToken() throws Exception {
        return callData(token, "sendZhuanInfoRequest").getJSONObject("sign_info").getString("get_con_str");
    }

    private String taskToken(String list, int type) throws Exception {
        // Scans the list until a task of the type shows up; with no such task, getJSONObject
        // throws past the array's end and the test fails.
        for (int i = 0; ; i++) {
            JSONObject task = callData(token, "sendZhuanInfoRequest").getJSONArray(list).getJSONObject(i);
            if (task.getInt("type") == type) {
                return task.getString("get_con_str");
            }
        }
    }
}
