/*
 * Drives the app's early challenge, lucky draw and step red packet screens under Robolectric
 * against the stub server, and checks both what the screens show and the coin balances the server
 * keeps. Each test first calls start to get a logged-in user with a chosen balance, then open to
 * tap an entry in the recommend list and build the activity it starts. fixClock sets the server
 * clock before each test, and setNow moves it forward between steps so that sign-up, clock-in and
 * payout are reached in order. Other users are made and acted for directly through server calls,
 * and see and waitFor poll screen texts until they appear.
 */
package zzy.run.recommend;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import zzy.run.AppTestBase;
import zzy.run.R;
import zzy.run.server.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The early challenge, lucky draw and step red packet screens, opened from the walking tab's recommend list. */
public class RecommendTest extends AppTestBase {

    /**
     * Login token of the user that start makes; helpers acting for that user on the server read
     * it, so start must run before them.
     */
    private String token;

    /**
     * With ads on, the 500-coin sign-up goes through the video dialog. The balance goes from 600
     * to 100 after the stake, to 120 after the 20-coin clock-in reward and to 620 after the
     * 500-coin share at noon the next day. The record screen then lists the day's challenge with
     * the 500 paid out.
     */
    @Test
    public void earlyChallengeSignUpClockInPayoutAndRecord() throws Exception {
        server.setNow("2024-05-01 20:00");
        Activity page = open(start(true, 600), "早起挑战").get();
        see(page, "100金币挑战\n");
        see(page, "2024-05-02 05:00-08:00\n0金币\n已有0人报名\n");
        tab(page, R.id.five);
        see(page, "500金币挑战\n");
        // The 500-coin sign-up asks for three videos, the 100-coin one for one.
        page.findViewById(R.id.signUp).performClick();
        // The dialog counts down the views still needed, 2 and then 1; each tap on its button
        // answers one, and the sign-up result follows the last.
        for (int left = 2; left > 0; left--) {
            int n = left;
            waitFor(AppTestBase::latestDialogText, "还需要观看" + n + "次");
            ShadowDialog.getLatestDialog().findViewById(R.id.double_coin_btn).performClick();
        }
        waitFor(AppTestBase::latestDialogText, "已报名，明日打卡瓜分金币");
        see(page, "早起打卡时间：2024-05-02 05:00-08:00");
        assertEquals(100, serverCoins());

        // Each clock change is followed by a reload, so the page asks the server again before the
        // clock-in button is used.
        server.setNow("2024-05-02 06:00");
        reload(page);
        page.findViewById(R.id.waitClock).performClick();
        waitFor(AppTestBase::latestDialogText, "恭喜打卡成功");
        ShadowDialog.getLatestDialog().findViewById(R.id.pickup).performClick();
        waitFor(AppTestBase::latestDialogText, "恭喜领取20金币");
        assertEquals(120, serverCoins());

        // By noon the challenge is settled: the reload alone brings up the payout dialog, and the
        // server balance and the cached user's balance both read 620.
        server.setNow("2024-05-02 12:30");
        reload(page);
        waitFor(AppTestBase::latestDialogText, "已成功瓜分500金币");
        assertEquals(620, serverCoins());
        assertEquals("620", cachedUser().getGold_coin());
        page.findViewById(R.id.sign_reward_record).performClick();
        // The record button starts another activity, built here; its first row carries the stake
        // and payout of 500.
        Activity record = buildNextStartedActivity().get();
        see(record, "早起挑战 （2024-05-02）\n500\n1\n500\n已领取\n");
    }

    /**
     * Without ads, sign-up takes effect on the tap. The two stakes of 100 and 500 take the 600
     * coins down to 0, and two other users join the 100-coin challenge, so three are signed up for
     * it.
     */
    @Test
    public void earlyChallengeClockInHoursPayoutAndRefusals() throws Exception {
        server.setNow("2024-05-01 20:00");
        Activity page = open(start(false, 600), "早起挑战").get();
        see(page, "已有0人报名");
        page.findViewById(R.id.signUp).performClick();
        see(page, "早起打卡时间：2024-05-02 05:00-08:00");
        tab(page, R.id.five);
        see(page, "500金币挑战");
        page.findViewById(R.id.signUp).performClick();
        see(page, "早起打卡时间：2024-05-02 05:00-08:00");
        String[] others = {signOther(1), signOther(1)};

        // One minute before the window opens, clock-in is refused with a toast.
        server.setNow("2024-05-02 04:59");
        tab(page, R.id.one);
        see(page, "05:00开始打卡");
        page.findViewById(R.id.waitClock).performClick();
        waitFor(AppTestBase::toastText, "打卡时间未到");
        // At the window's last minute, the first other user clocks in through the server with the
        // request string that the info call hands out, and this user then clocks in on the
        // 100-coin tab. The second other user never clocks in.
        server.setNow("2024-05-02 07:59");
        server.call(others[0], "sendSleepMatchClockRequest", "type", "1", "request_clock_str",
                callData(others[0], "sendQuerySleepMatchInfoRequest", "type", "1").getJSONObject("clock_info").getString("request_clock_str"));
        page.findViewById(R.id.waitClock).performClick();
        waitFor(AppTestBase::latestDialogText, "恭喜打卡成功");
        loaded(page);
        tab(page, R.id.five);
        see(page, "立即打卡");
        // At 08:00 the 500-coin clock-in is refused, so after a reload that challenge shows as
        // failed. With 0 coins left, a new 500-coin sign-up is refused for lack of coins.
        server.setNow("2024-05-02 08:00");
        page.findViewById(R.id.waitClock).performClick();
        waitFor(AppTestBase::toastText, "打卡时间已过");
        reload(page);
        waitFor(AppTestBase::latestDialogText, "本地挑战失败");
        page.findViewById(R.id.signUp).performClick();
        waitFor(AppTestBase::toastText, "金币不足，报名需要500金币");

        // 3 signed up for the 100-coin challenge, 2 clocked in: 100 + (1 × 100 / 2) × 80% = 140.
        server.setNow("2024-05-02 12:00");
        tab(page, R.id.one);
        waitFor(AppTestBase::latestDialogText, "已成功瓜分140金币");
        assertEquals(140, serverCoins());
        // The other user who did not clock in has nothing to collect.
        assertTrue(server.call(others[1], "sendSleepMatchGetRequest", "type", "1").contains("暂无可领取的金币"));
    }

    /**
     * Eleven daily sign-ups at 100 coins each use the whole 1100-coin balance. The record lists
     * the newest first and holds ten items on its first page. One load-more brings the eleventh
     * item; a second adds nothing and raises the no-more-data toast.
     */
    @Test
    public void challengeRecordPagesThroughPastChallenges() throws Exception {
        Activity main = start(false, 1100);
        for (int day = 1; day <= 11; day++) {
            server.setNow(String.format("2024-05-%02d 20:00", day));
            sign(token, 1);
        }
        ActivityController<? extends Activity> c = open(main, "早起挑战");
        Activity page = c.get();
        see(page, "早起打卡时间：2024-05-12");
        page.findViewById(R.id.clock_to_reward_record).performClick();
        ActivityController<? extends Activity> r = buildNextStartedActivity();
        Activity record = r.get();
        see(record, "早起挑战 （2024-05-12）\n100\n0\n0\n已报名\n早起挑战 （2024-05-11）\n100\n0\n0\n未打卡\n");
        RecyclerView list = record.findViewById(R.id.list);
        assertEquals(10, list.getAdapter().getItemCount());
        SmartRefreshLayout refresh = record.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        await(() -> list.getAdapter().getItemCount() == 11);
        refresh.autoLoadMore();
        // Lets the main looper run for a second so that the load-more callback and its toast are
        // handled before the toast is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(record.getString(R.string.load_no_more_data), toastText());
        assertEquals(11, list.getAdapter().getItemCount());
        close(r);
        close(c);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2)); // the closed page's countdown no longer ticks
    }

    /**
     * With 0 coins the draw is refused. Once 10 coins are earned, the draw spends them, so
     * afterwards the server balance and the cached balance equal the prize alone.
     */
    @Test
    public void luckyDrawCostsTenCoinsCreditsTheServersPrizeAndShares() throws Exception {
        Activity page = open(start(true, 0), "幸运抽奖").get();
        ImageView wheel = page.findViewById(R.id.luckly_reward_img);
        // The wheel's image arrives after the screen is built, so the first tap waits for it.
        await(() -> wheel.getDrawable() != null);
        page.findViewById(R.id.point_btn).performClick();
        waitFor(AppTestBase::toastText, "金币不足，每次抽奖需消耗10个金币");
        earn(token, 10);
        page.findViewById(R.id.point_btn).performClick();
        waitFor(AppTestBase::latestDialogText, "恭喜获得");
        // The wheel stops at the middle of sector n (show_id, 45° each): 382.5 - 45n degrees.
        assertEquals(0, (wheel.getRotation() - 22.5f) % 45, 0.01);
        // Example: a rotation of 607.5 gives 607.5 % 360 = 247.5, and (382.5 - 247.5) / 45 = 3, so
        // sector 3 and PRIZES[2] = 20 coins. The modulo removes whole turns.
        int prize = PRIZES[(int) Math.round((382.5 - wheel.getRotation() % 360) / 45) - 1];
        assertTrue(latestDialogText().contains("恭喜获得" + prize + "金币"));
        assertEquals(prize, serverCoins());
        assertEquals("" + prize, cachedUser().getGold_coin());
        share(page);
    }

    /**
     * Nine draws made directly on the server use 90 of the 100 coins. The tenth, made in the app,
     * still wins a prize; the eleventh is refused by the app's toast and by the server alike.
     */
    @Test
    public void luckyDrawStopsAfterTheDaysDraws() throws Exception {
        Activity main = start(true, 100);
        for (int i = 0; i < 9; i++) {
            server.call(token, "sendDiskDrawRequest");
        }
        Activity page = open(main, "幸运抽奖").get();
        await(() -> ((ImageView) page.findViewById(R.id.luckly_reward_img)).getDrawable() != null);
        page.findViewById(R.id.point_btn).performClick();
        waitFor(AppTestBase::latestDialogText, "恭喜获得");
        page.findViewById(R.id.point_btn).performClick();
        assertEquals("今日抽奖次数已用完，明日再试吧~", toastText());
        assertTrue(server.call(token, "sendDiskDrawRequest").contains("今日抽奖次数已用完"));
    }

    /**
     * Another user signs up first, so the pool reads 0.5 for one entrant. After this user's free
     * sign-up it reads 1.0 for two, the pool being entrants × 0.5.
     */
    @Test
    public void stepRedPacketSignUpWalkAndPayout() throws Exception {
        Activity main = start(false, 0);
        String other = signOtherMatch();
        ActivityController<? extends Activity> c = open(main, "步数红包");
        see(c.get(), "2024-05-02（周四）\n0.5元\n报名人数：1人\n红包=报名人数x0.5\n达成3000步平分红包\n");
        see(c.get(), "免费报名");
        c.get().findViewById(R.id.tomorrow_sign).performClick();
        waitFor(AppTestBase::latestDialogText, "已成功报名，明日打卡3000步后，领红包。");
        see(c.get(), "1.0元\n报名人数：2人");
        see(c.get(), "已报名成功");

        // That evening only this user's 3500 steps reach 3000, so the single qualifier expects the
        // whole 1.0. Reopening is how the screen reloads, because it has no tabs to switch.
        server.setNow("2024-05-02 21:00");
        uploadSteps(token, 3500, 0);
        uploadSteps(other, 2000, 0);
        c = reopen(c, main);
        see(c.get(), "2024-05-02（周四）\n达标人数：\n1\n预计每人可得（元）：\n1.0\n报名人数：\n2\n红包总额（元）：\n1.0\n您报名参加此次活动\n");
        waitFor(AppTestBase::latestDialogText, "明日登录,瓜分奖金");

        // The next morning the payout dialog shows the 1.0 share. The screen lists the next day
        // and the current day with no entrants and the finished day as won, and the balance is 100
        // coins.
        server.setNow("2024-05-03 09:00");
        c = reopen(c, main);
        waitFor(AppTestBase::latestDialogText, "已成功瓜分1.0元，计入您的账户");
        see(c.get(), "2024-05-04（周六）\n0.0元\n报名人数：0人");
        see(c.get(), "2024-05-03（周五）\n达标人数：\n0\n预计每人可得（元）：\n0.0\n报名人数：\n0\n红包总额（元）：\n0.0\n您未报名");
        see(c.get(), "2024-05-02（周四）\n每人瓜分（元）：\n1.00\n达标人数：\n1\n恭喜您,挑战成功\n");
        assertEquals(100, serverCoins());
        share(c.get());
    }

    /**
     * A second sign-up through the server is refused as already made. 2999 steps uploaded one
     * minute before midnight miss 3000 by one, so the day fails and there is nothing to collect.
     */
    @Test
    public void stepRedPacketShortOfStepsPaysNothing() throws Exception {
        Activity main = start(false, 0);
        ActivityController<? extends Activity> c = open(main, "步数红包");
        see(c.get(), "免费报名");
        c.get().findViewById(R.id.tomorrow_sign).performClick();
        see(c.get(), "已报名成功");
        assertTrue(server.call(token, "sendMatchSignRequest", "requestSignStr",
                callData(token, "sendMatchListRequest").getJSONObject("unStartData").getString("requestSignStr")).contains("您已报名"));
        server.setNow("2024-05-02 23:59");
        uploadSteps(token, 2999, 0);
        server.setNow("2024-05-03 00:00");
        c = reopen(c, main);
        see(c.get(), "步数2999步，未达到3000步，挑战失败");
        assertTrue(server.call(token, "sendMatchGetRequest", "clockDate", "2024-05-02").contains("暂无可领取的红包"));
        assertEquals(0, serverCoins());
        // closed, the sign-up countdown stops
        String left = text(c.get(), R.id.second);
        close(c);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(left, text(c.get(), R.id.second));
    }

    /**
     * Each row holds the recommend title, a text from its rule screen and the rule button's id as
     * a string, which Integer.parseInt turns back into the id.
     */
    @Test
    public void ruleScreensOpenWithTheirTextAndClose() throws Exception {
        Activity main = start(true, 0);
        String[][] screens = {{"早起挑战", "需在第二天05:00-08:00在早起挑战页面完成打卡", "" + R.id.signup_activity_rule},
                {"幸运抽奖", "每次抽奖需消耗10个金币", "" + R.id.rule_box}, {"步数红包", "活动当日走到3000步", "" + R.id.rule_box}};
        for (String[] s : screens) {
            ActivityController<? extends Activity> c = open(main, s[0]);
            see(c.get(), s[0]);
            c.get().findViewById(Integer.parseInt(s[2])).performClick();
            ActivityController<? extends Activity> rule = buildNextStartedActivity();
            see(rule.get(), s[1]);
            close(rule);
            close(c);
        }
    }

    // ---- helpers ----

    /** A fixed server clock; tests that need other times set them. */
    @Before
    public void fixClock() {
        server.setNow("2024-05-01 10:00");
    }

    /** Starts the app twice as Android does: the first start makes the guest, who binds WeChat and earns coins. */
    private Activity start(boolean ads, int coins) throws Exception {
        // The first start creates the guest, whose token and user id are read before binding. The
        // second start then runs with the bound user, the earned coins and, when ads is true, the
        // stub's VERSION content set to "3".
        startApp();
        token = cachedUserToken();
        bindWeChat("wx" + cachedUser().getUser_id());
        earn(token, coins);
        if (ads) {
            server.setContent(StubServer.VERSION, "3");
        }
        return startApp();
    }

    /** Taps the walking tab's recommend entry and builds the screen that it starts. */
    private ActivityController<? extends Activity> open(Activity main, String title) throws Exception {
        // The list's children may not be laid out yet, so they are scanned again as time passes.
        // The one-slot array carries the match out of the lambda, and if titles repeat, the last
        // matching child wins.
        RecyclerView list = main.findViewById(R.id.recommend_list);
        View[] item = new View[1];
        awaitAsTimePasses(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView t = list.getChildAt(i).findViewById(R.id.title);
                item[0] = title.contentEquals(t.getText()) ? list.getChildAt(i) : item[0];
            }
            return item[0] != null;
        });
        item[0].findViewById(R.id.root).performClick();
        return buildNextStartedActivity();
    }

    /** Switches the challenge tab and waits for its page. */
    private static void tab(Activity page, int id) throws Exception {
        page.findViewById(id).performClick();
        loaded(page);
    }

    /** Waits for the page's answer (tabs and reloads share one page model). */
    private static void loaded(Activity page) throws Exception {
        // A tab switch counts as done once the loading text is gone from the screen.
        await(() -> !shownTexts(page).contains("加载中…"));
    }

    /** Reloads the challenge page as its tabs do. */
    private static void reload(Activity page) throws Exception {
        // Switching to the other tab and back makes the shown tab load again. The checked tab
        // decides the order, so that same tab ends up checked.
        boolean one = ((RadioButton) page.findViewById(R.id.one)).isChecked();
        tab(page, one ? R.id.five : R.id.one);
        tab(page, one ? R.id.one : R.id.five);
    }

    /** The coins of the wheel's sectors (show_id 1..8) as the server has them. */
    private static final int[] PRIZES = {5, 10, 20, 50, 8, 15, 100, 30};

    /** Leaves the step red packet by its back button and opens it again from the main screen. */
    private ActivityController<? extends Activity> reopen(ActivityController<? extends Activity> c, Activity main) throws Exception {
        close(c);
        return open(main, "步数红包");
    }

    /** Closes the screen by its back button (and destroys it, as Android does). */
    private static void close(ActivityController<? extends Activity> c) throws Exception {
        // Waits for pending calls, then checks that the back button finishes the screen, and
        // drives it through pause, stop and destroy, which Robolectric does not run on finish by
        // itself.
        awaitCallsAnswered();
        c.get().findViewById(R.id.back).performClick();
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
    }

    /** Opens the share board, picks WeChat and checks that the user's share page went out. */
    private static void share(Activity page) {
        page.findViewById(R.id.share).performClick();
        // Index 0 on the share board is taken as WeChat; the sent text must name it and contain
        // the cached user's share jump url.
        String sent = shareOnBoard(0);
        String url = cachedUser().getShare_info().getJump_url();
        assertTrue(sent, sent.startsWith("微信: ") && sent.contains(url));
    }

    /** A new user with the stake in coins, signed up for tomorrow's challenge of the type. */
    private String signOther(int type) throws Exception {
        // The new guest earns the stake first: type × 100 coins, so 100 for type 1.
        String other = newGuest().getString("login_access_token");
        earn(other, type * 100);
        sign(other, type);
        return other;
    }

    private void sign(String user, int type) throws Exception {
        // Sign-up sends the request string that the info call returns for the same type, so each
        // sign-up starts with a fresh query.
        server.call(user, "sendSleepMatchSignRequest", "type", "" + type, "request_sign_str",
                callData(user, "sendQuerySleepMatchInfoRequest", "type", "" + type).getJSONObject("sign_info").getString("request_sign_str"));
    }

    /** A new user signed up for tomorrow's step red packet. */
    private String signOtherMatch() throws Exception {
        String other = newGuest().getString("login_access_token");
        // The same two-step pattern: the match list's unStartData hands out the string that the
        // sign-up sends back.
        server.call(other, "sendMatchSignRequest", "requestSignStr",
                callData(other, "sendMatchListRequest").getJSONObject("unStartData").getString("requestSignStr"));
        return other;
    }

    /** Earns coins as the app does: steps uploaded and exchanged (10 steps a coin). */
    private void earn(String token, int coins) throws Exception {
        // For 0 coins, 0 steps are uploaded before the exchange.
        uploadSteps(token, coins * 10, 0);
        server.call(token, "exchangeCoin");
    }

    /** Waits until the screen shows the text. */
    private static void see(Activity a, String text) throws Exception {
        waitFor(() -> shownTexts(a), text);
    }

    /** Waits (letting frames run) until what the source shows contains the text. */
    private static void waitFor(Callable<String> shown, String text) throws Exception {
        try {
            awaitAsTimePasses(() -> shown.call().contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("not shown: " + text + "\n" + shown.call() + "\ndialog: " + latestDialogText() + "\ntip: " + toastText());
        }
    }
}
