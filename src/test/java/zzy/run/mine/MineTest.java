/*
 * Walks the user tab's screens end to end against the test server. startBound starts the app,
 * binds the guest to WeChat and caches the bound user. Each test then opens a screen through
 * open(), which taps an entry and builds the activity it started. Server state is seeded or
 * checked with server.call and sync, and screen results are waited for with await. Swipe deletes,
 * pickers and confirm dialogs are driven through small helpers at the end.
 */
package zzy.run.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import zzy.run.AppTestBase;
import zzy.run.MainActivity;
import zzy.run.R;
import zzy.run.data.User;
import zzy.run.ui.user.FillBodyDataActivity;
import zzy.run.ui.user.HisStepActivity;
import zzy.run.ui.user.MyPromoteActivity;
import zzy.run.ui.user.friend.AddFriendActivity;
import zzy.run.ui.user.friend.MyFriendActivity;
import zzy.run.ui.user.withdraw.WithDrawActivity;
import zzy.run.ui.user.withdraw.WithDrawRecordActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user tab's screens: friends, withdrawal, levels, step history and body data. */
public class MineTest extends AppTestBase {

    @Test
    public void friendsAreAddedByInviteCodeListedPagedAndDeleted() throws Exception {
        MainActivity main = startBound();
        User me = cachedUser();
        MyFriendActivity friends = open(main, R.id.my_friend, MyFriendActivity.class);
        // The add button appears only once the friend page has loaded, so the checks wait for it.
        await(() -> friends.findViewById(R.id.to_add_friend) != null && friends.findViewById(R.id.to_add_friend).isShown());
        assertEquals(me.getInvite_code(), text(friends, R.id.code));
        // Copy puts the invite code on the system clipboard as its first item.
        tap(friends, R.id.copy);
        ClipboardManager clip = (ClipboardManager) friends.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(me.getInvite_code(), clip.getPrimaryClip().getItemAt(0).getText().toString());
        tap(friends, R.id.invite_friend);
        // Inviting shares the user's jump URL, and shareOnBoard(0) reads the first share recorded.
        assertTrue(shareOnBoard(0).contains(me.getShare_info().getJump_url()));

        // b is a second user. Once its code is added on the screen, the friend list refreshes to
        // show b and the add screen closes.
        JSONObject b = newGuest();
        AddFriendActivity add = open(friends, R.id.to_add_friend, AddFriendActivity.class);
        ((TextView) add.findViewById(R.id.code)).setText(b.getString("invite_code"));
        tap(add, R.id.finish);
        ListView list = friends.findViewById(R.id.list);
        await(() -> list.getCount() == 1);
        assertEquals(b.getString("name") + "\n", rows(list));
        assertTrue(add.isFinishing());
        assertEquals("添加成功", toastText());
        // The friendship goes both ways: b's own list now names the user.
        assertTrue(server.call(b.getString("login_access_token"), "sendQueryMyFriendList", "page", "1").contains(me.getName()));

        // Ten more users add the user on the server side, giving eleven friends. A refresh loads a
        // first page of ten, and load-more brings the eleventh.
        for (int i = 0; i < 10; i++) {
            server.call(newGuest().getString("login_access_token"), "sendAddFriendRequest", "code", me.getInvite_code());
        }
        SmartRefreshLayout refresh = friends.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        await(() -> list.getCount() == 10);
        refresh.autoLoadMore();
        await(() -> list.getCount() == 11);

        // Row 0 is b, as the check below shows: after the delete, b's list no longer names the
        // user.
        swipeAndDelete(list, 0);
        await(() -> list.getCount() == 10);
        assertFalse(server.call(b.getString("login_access_token"), "sendQueryMyFriendList", "page", "1").contains(me.getName()));
    }

    @Test
    public void addFriendRefusesBlankOnDeviceAndUnknownOwnOrTwiceOnServer() throws Exception {
        MainActivity main = startBound();
        User me = cachedUser();
        AddFriendActivity add = open(open(main, R.id.my_friend, MyFriendActivity.class), R.id.add_friend_top, AddFriendActivity.class);
        // Each code meets its own refusal, in order: blank, unknown, then the user's own code. The
        // screen stays open through all three.
        String[] codes = {" ", "ZR1", me.getInvite_code()};
        String[] refusals = {"邀请码不能为空", "邀请码不存在", "不能添加自己为好友"};
        for (int i = 0; i < codes.length; i++) {
            ((TextView) add.findViewById(R.id.code)).setText(codes[i]);
            tap(add, R.id.finish);
            String refusal = refusals[i];
            // Each toast is waited for per code, since the refusals arrive after the tap.
            await(() -> refusal.equals(toastText()));
        }
        assertFalse(add.isFinishing());
        String b = newGuest().getString("invite_code");
        // Adding the same code twice on the server returns code 0 the first time and the
        // already-friends message the second. Deleting an id that is not a friend is refused as
        // well.
        assertTrue(server.call(me.getLogin_access_token(), "sendAddFriendRequest", "code", b).contains("\"code\":0"));
        assertTrue(server.call(me.getLogin_access_token(), "sendAddFriendRequest", "code", b).contains("你们已经是好友了"));
        assertTrue(server.call(me.getLogin_access_token(), "sendDeleteFriendRequest", "del_str", "friend1").contains("好友不存在"));
    }

    @Test
    public void withdrawalDeductsAddsRecordsAndRefusesMoreThanBalance() throws Exception {
        MainActivity main = startBound();
        String token = cachedUserToken();
        // 20000 steps, synced and exchanged, give 2000 coins, shown as 20.0 in amount; so 100
        // coins make 1.0.
        sync(token, "2024-05-01", 20000);
        server.call(token, "exchangeCoin");
        WithDrawActivity withdraw = open(main, R.id.balance_box, WithDrawActivity.class);
        RecyclerView options = withdraw.findViewById(R.id.withdraw_amount_list);
        // Waits for both the coin balance and all six withdrawal options.
        await(() -> "2000".equals(text(withdraw, R.id.coin)) && options.getChildCount() == 6);
        assertEquals("20.0", text(withdraw, R.id.amount));
        assertTrue(shownTexts(options).startsWith("0.3元\n30金币 兑\n新人\n1.0元\n100金币 兑\n5.0元"));
        // Option 1 is 1.0元 for 100 coins. Eleven withdrawals take the balance from 2000 down to
        // 900, checked after each tap.
        options.getChildAt(1).performClick();
        for (int i = 1; i <= 11; i++) {
            tap(withdraw, R.id.to_withdraw);
            String left = "" + (2000 - 100 * i);
            await(() -> left.equals(text(withdraw, R.id.coin)));
        }
        // 900 coins at 100 a unit gives 9.0.
        assertEquals("9.0", text(withdraw, R.id.amount));
        // Option 5 is refused with a toast, and the server still lists exactly 11 withdrawals.
        options.getChildAt(5).performClick();
        tap(withdraw, R.id.to_withdraw);
        assertEquals("您的账户金额不足。", toastText());
        assertTrue(server.call(token, "sendExtractListRequest", "page", "1").contains("\"extract_num\":11"));

        WithDrawRecordActivity records = open(withdraw, R.id.withdraw_record, WithDrawRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.list);
        // Records load ten to a page. The header counts 11 withdrawals of 1.0 each, 11.0 in all.
        await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("11", text(records, R.id.withdraw_time));
        assertEquals("11.0", text(records, R.id.withdraw_money));
        // Rows are numbered from 1 and stamped with the clock that sync set.
        assertTrue(shownTexts(list).startsWith("1\n微信提现：1.00元\n2024-05-01 10:00\n状态：审核中\n2\n"));
        ((SmartRefreshLayout) records.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Load-more fetches the eleventh record.
        await(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void reachedLevelRewardIsClaimedOnceAndCredited() throws Exception {
        MainActivity main = startBound();
        String token = cachedUserToken();
        // 6500 steps reach the first two levels but not the third.
        sync(token, "2024-05-01", 6500);
        MyPromoteActivity levels = open(main, R.id.my_rise, MyPromoteActivity.class);
        RecyclerView list = levels.findViewById(R.id.list);
        await(() -> list.getChildCount() > 2);
        assertEquals("领取奖励 领取奖励 待解锁", status(list, 0) + " " + status(list, 1) + " " + status(list, 2));
        // Claiming row 0 credits 100 coins, both to the cached user and on the server.
        list.getChildAt(0).findViewById(R.id.status).performClick();
        await(() -> "已领取".equals(status(list, 0)));
        assertEquals("100", cachedUser().getGold_coin());
        assertEquals(100, callData(token, "sendHomeExtractPageRequest").getJSONObject("user_info").getInt("gold_coin"));
        // Row 0 is grade 1, so claiming it again is refused. Grade 3 is refused because its steps
        // are not reached.
        assertTrue(server.call(token, "sendHomeGradeGetRequest", "grade_id", "1").contains("奖励已领取"));
        assertTrue(server.call(token, "sendHomeGradeGetRequest", "grade_id", "3").contains("步数未达到"));
    }

    @Test
    public void stepHistoryListsDaysAndDeletesOneThenAll() throws Exception {
        MainActivity main = startBound();
        String token = cachedUserToken();
        // Three days, each synced at 10:00. The list shows them newest first, and max_step takes
        // the highest, 8000.
        sync(token, "2024-05-01", 5000);
        sync(token, "2024-05-02", 8000);
        sync(token, "2024-05-03", 3000);
        HisStepActivity history = open(main, R.id.history_step, HisStepActivity.class);
        SwipeMenuListView list = history.findViewById(R.id.list);
        await(() -> list.getCount() == 3);
        assertEquals("8000步", text(history, R.id.max_step));
        assertEquals("2024-05-03\n3000步\n2024-05-02\n8000步\n2024-05-01\n5000步\n", rows(list));

        // Row 1 is 2024-05-02, and deleting it removes that day on the server too.
        swipeAndDelete(list, 1);
        await(() -> list.getCount() == 2);
        assertEquals("2024-05-03\n3000步\n2024-05-01\n5000步\n", rows(list));
        assertFalse(server.call(token, "sendHomeStepListRequest").contains("2024-05-02"));

        // Clear asks for confirmation. Afterwards max_step reads 0步, the list is hidden and the
        // server's list is empty.
        tap(history, R.id.clear);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "0步".equals(text(history, R.id.max_step)));
        assertFalse(list.isShown());
        assertEquals(0, callData(token, "sendHomeStepListRequest").getJSONArray("step_list").length());
    }

    @Test
    public void bodyDataIsLoadedPickedSavedAndLoadedAgain() throws Exception {
        MainActivity main = startBound();
        String token = cachedUserToken();
        // Seeded on the server so that the screen's first load shows sex 1 as 男, with 175 and 60.
        server.call(token, "sendHomeSaveBodyRequest", "sex", "1", "height", "175", "weight", "60");
        FillBodyDataActivity body = open(main, R.id.body_data, FillBodyDataActivity.class);
        await(() -> "男 175厘米 60公斤".equals(bodyTexts(body)));

        tap(body, R.id.sex_box);
        ListView sexes = findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, null);
        // Item 1 of the sex list gives 女, which is saved as sex 2.
        sexes.performItemClick(null, 1, 0);
        // Picker index 30 lands on 180 cm and index 25 on 55 kg, as the texts checked next show.
        pick(body, R.id.height_box, 30);
        pick(body, R.id.weight_box, 25);
        assertEquals("女 180厘米 55公斤", bodyTexts(body));
        tap(body, R.id.save);
        await(body::isFinishing);
        assertEquals("更新成功", toastText());
        // Save sends the picked values and closes the screen on success.
        assertTrue(server.call(token, "sendHomeBodyInfoRequest").contains("{\"sex\":2,\"height\":180,\"weight\":55}"));

        FillBodyDataActivity again = open(main, R.id.body_data, FillBodyDataActivity.class);
        await(() -> "女 180厘米 55公斤".equals(bodyTexts(again)));
        // The server refuses a sex of 3 and a height of 120.
        assertTrue(server.call(token, "sendHomeSaveBodyRequest", "sex", "3", "height", "180", "weight", "55").contains("身体数据无效"));
        assertTrue(server.call(token, "sendHomeSaveBodyRequest", "sex", "1", "height", "120", "weight", "55").contains("身体数据无效"));

        // without its data (here refused), save sends nothing
        server.call(token, "sendClearUserRequest");
        FillBodyDataActivity unloaded = open(main, R.id.body_data, FillBodyDataActivity.class);
        // Waits until the refused load is answered, so the tap below meets a screen with no data.
        awaitCallsAnswered();
        tap(unloaded, R.id.save);
        assertFalse(unloaded.isFinishing());
    }

    // ---- helpers ----

    /** Starts the app, binds WeChat for the guest and caches the bound user as WXEntryActivity does, then shows 我的. */
    private MainActivity startBound() throws Exception {
        MainActivity main = (MainActivity) startApp();
        // The openid is built from the guest's user id, so it differs for each guest.
        cacheUser(bindWeChat("wx" + cachedUser().getUser_id()));
        tap(main, R.id.tab_user);
        return main;
    }

    /** Taps the view and builds the screen it starts, which must be cls. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        // The tap must start an activity of cls; activities of other classes started before it are
        // skipped.
        tap(from, id);
        Intent next;
        do {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!next.getComponent().getClassName().equals(cls.getName()));
        // setup() takes the activity through create to resume with the started intent, so the
        // screen begins its loading.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Syncs the day's steps at 10:00 of that day as TakeWalkFragment does. */
    private void sync(String token, String day, int steps) throws Exception {
        // The server clock decides which day the steps belong to.
        server.setNow(day + " 10:00");
        uploadSteps(token, steps, 600);
    }

    /** Swipes the row left, taps its delete item and confirms. */
    private static void swipeAndDelete(ListView list, int position) {
        // position is an adapter index, turned into a child index by subtracting the first visible
        // row.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // The touch starts 10 px from the right edge at the row's middle, then moves 300 px left
        // over 100 ms to open the swipe menu.
        float x = list.getWidth() - 10, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x - 300, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x - 300, y, 0));
        View delete = findView(row, TextView.class, "删除");
        // The 删除 item must be on screen, so a swipe that did not open the menu fails here instead
        // of clicking a hidden view.
        assertTrue(delete.getGlobalVisibleRect(new Rect()));
        delete.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Opens the OptionPicker of the box, checks option index and confirms. */
    private static void pick(Activity activity, int box, int index) {
        tap(activity, box);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Sets the checked item; 确定 then confirms it.
        findView(picker, ListView.class, null).setItemChecked(index, true);
        findView(picker, TextView.class, "确定").performClick();
    }

    private static String rows(ListView list) {
        // Swipe rows carry their 删除 menu text, and removing it leaves only the row content.
        return shownTexts(list).replace("删除\n", "");
    }

    private static String bodyTexts(Activity body) {
        return text(body, R.id.sex) + " " + text(body, R.id.height) + " " + text(body, R.id.weight);
    }

    private static String status(RecyclerView list, int row) {
        return text(list.getChildAt(row), R.id.status);
    }
}
