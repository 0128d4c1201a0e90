/*
 * Tests the rank tab's two pages against the server with the clock fixed, so steps uploaded by
 * walker() and by the app's guest all count for one day. openRanks taps the tab and waits for the
 * wanted child fragment. rows() reads the list adapter's data as ranking:steps pairs, which is
 * what most checks compare. Paging, pull-to-refresh, empty and failed states, tab switching and
 * the login prompt for guests are each covered.
 */
package zzy.run.rank;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import zzy.run.AppTestBase;
import zzy.run.R;
import zzy.run.data.RankInfoModel;
import zzy.run.ui.adapter.RankAdapter;
import zzy.run.ui.main.rank.FriendRankFragment;
import zzy.run.ui.main.rank.SumRankFragment;
import zzy.run.ui.user.friend.AddFriendActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 排行 tab: total and friend ranks of today's steps, its tabs, status views and share entry. */
public class RankTest extends AppTestBase {

    @Before
    public void fixClock() {
        // Every test uploads steps for this day, and the ranks list only that day's steps.
        server.setNow("2024-05-10 10:00");
    }

    @Test
    public void totalRankOrdersTodaysStepsPagesAndRefreshes() throws Exception {
        // Eleven walkers with 1000 to 11000 steps, plus one with none. The guest's 5500 puts it
        // 7th on a first page of ten.
        for (int i = 1; i <= 11; i++) {
            walker(i * 1000);
        }
        walker(0);
        Activity main = startApp();
        uploadSteps(cachedUserToken(), 5500, 0);
        View sum = openRanks(main, SumRankFragment.class);
        await(() -> rows(sum).length() > 0);
        assertEquals("1:11000 2:10000 3:9000 4:8000 5:7000 6:6000 7:5500 8:5000 9:4000 10:3000 ", rows(sum));
        assertTrue(shownTexts(sum).contains("排名：7名\n步数：5500步"));

        ((SmartRefreshLayout) sum.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Load-more appends 2000 and 1000, and the walker with 0 steps never appears.
        await(() -> rows(sum).endsWith("11:2000 12:1000 "));
        ((SmartRefreshLayout) sum.findViewById(R.id.refreshLayout)).autoLoadMore();
        // The no-more toast comes after a delay, so a second of main-looper time is run first.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("没有更多数据了", toastText());

        // Walked on and claimed the level it reached: the refreshed row shows the new level.
        uploadSteps(cachedUserToken(), 20000, 0);
        // Grade 5 is claimed so that the summary shows its level name, 钻石.
        server.call(cachedUserToken(), "sendHomeGradeGetRequest", "grade_id", "5");
        // Pull-to-refresh reloads from page one: the guest leads with 20000, and the list is back
        // to ten rows.
        pullToRefresh((SwipeRefreshLayout) sum.findViewById(R.id.refresh));
        await(() -> rows(sum).startsWith("1:20000 2:11000 "));
        assertEquals(10, rows(sum).split(" ").length);
        assertTrue(shownTexts(sum).contains("钻石\n排名：1名\n步数：20000步"));
    }

    @Test
    public void friendRankHasOnlyTheUserAndFriends() throws Exception {
        // a and b are added as friends and the 6000 walker is not, so the friend rank holds three
        // rows with the guest second.
        JSONObject a = walker(3000), b = walker(8000);
        walker(6000);
        Activity main = startApp();
        uploadSteps(cachedUserToken(), 5000, 0);
        server.call(cachedUserToken(), "sendAddFriendRequest", "code", a.getString("invite_code"));
        server.call(cachedUserToken(), "sendAddFriendRequest", "code", b.getString("invite_code"));
        View friends = openRanks(main, FriendRankFragment.class);
        await(() -> rows(friends).length() > 0);
        assertEquals("1:8000 2:5000 3:3000 ", rows(friends));
        assertTrue(shownTexts(friends).contains("排名：2名\n步数：5000步"));

        // nothing more to load: the notice comes a second later, when the pages may be gone
        View sum = openRanks(main, SumRankFragment.class);
        await(() -> rows(sum).length() > 0);
        for (View page : new View[]{sum, friends}) {
            ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoLoadMore();
        }
        ((FragmentActivity) main).getSupportFragmentManager().beginTransaction().remove(tabFragment(main, R.id.tab_rank)).commitNow();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void tabsSwitchAndEmptyOrFailedLoadShowStatusWithRetry() throws Exception {
        Activity main = startApp();
        // A guest with no steps and no friends: each page shows its empty text, and the summary
        // shows no rank.
        View sum = openRanks(main, SumRankFragment.class), friends = openRanks(main, FriendRankFragment.class);
        await(() -> shownTexts(sum).contains("暂无数据") && shownTexts(friends).contains("还没有好友，快去添加吧"));
        assertTrue(shownTexts(sum).contains("排名：无\n步数：0步"));

        View tab = tabFragment(main, R.id.tab_rank).getView();
        ViewPager pager = tab.findViewById(R.id.msg_viewpaper);
        TextView sumTitle = findView(tab, TextView.class, "总排行"), friendTitle = findView(tab, TextView.class, "好友排行");
        // Tapping a title moves the pager and colours the chosen title 0xFF1B1B1B and the other
        // 0xFF919191.
        friendTitle.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(0xFF1B1B1B, friendTitle.getCurrentTextColor());
        assertEquals(0xFF919191, sumTitle.getCurrentTextColor());
        sumTitle.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0xFF1B1B1B, sumTitle.getCurrentTextColor());

        walker(3000);
        // Tapping the empty text retries. The new walker is the only row, because the guest has no
        // steps.
        findView(sum, TextView.class, "暂无数据").performClick();
        await(() -> rows(sum).equals("1:3000 "));

        // Clearing the user makes the refresh fail: the page offers a retry and a toast reports
        // it.
        server.call(cachedUserToken(), "sendClearUserRequest");
        pullToRefresh((SwipeRefreshLayout) sum.findViewById(R.id.refresh));
        await(() -> shownTexts(sum).contains("加载失败，点击重试"));
        assertEquals("登录已失效，请重新登录", toastText());
    }

    @Test
    public void shareAndAddFriendPromptAGuestAndWorkWhenBound() throws Exception {
        Activity main = startApp();
        View friends = openRanks(main, FriendRankFragment.class);
        await(() -> shownTexts(friends).contains("还没有好友"));
        // As a guest, share and add-friend each open the first-login prompt instead of acting.
        tabFragment(main, R.id.tab_rank).getView().findViewById(R.id.share).performClick();
        closeFirstLoginPrompt();
        friends.findViewById(R.id.to_add_friend).performClick();
        closeFirstLoginPrompt();

        // Bound to WeChat; the next start brings the bound user.
        bindWeChat("wx-h8");
        main = startApp();
        View friends2 = openRanks(main, FriendRankFragment.class);
        await(() -> shownTexts(friends2).contains("还没有好友"));
        tabFragment(main, R.id.tab_rank).getView().findViewById(R.id.share).performClick();
        // Once bound, share records a WeChat share whose link carries the user's invite code.
        String shared = shareOnBoard(0);
        assertTrue(shared, shared.startsWith("微信: ") && shared.contains("/share/"
                + cachedUser().getInvite_code()));
        friends2.findViewById(R.id.to_add_friend).performClick();
        assertEquals(AddFriendActivity.class.getName(), nextStartedActivityName());
    }

    /** A new user (made through the server's own calls) who walked steps today; its login data. */
    private JSONObject walker(int steps) throws Exception {
        JSONObject user = newGuest();
        uploadSteps(user.getString("login_access_token"), steps, 0);
        return user;
    }

    /** Taps the 排行 tab and returns the view of its page of the given class. */
    private static View openRanks(Activity main, Class<?> page) throws Exception {
        main.findViewById(R.id.tab_rank).performClick();
        // Child fragments appear only after the tab is shown, so pageView returns null until then.
        await(() -> pageView(main, page) != null);
        return pageView(main, page);
    }

    private static View pageView(Activity main, Class<?> page) {
        // Returns the view of the first child fragment of the given class.
        for (Fragment f : tabFragment(main, R.id.tab_rank).getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    /** The list's rows as "ranking:steps " each. */
    private static String rows(View page) {
        StringBuilder out = new StringBuilder();
        // Reads the adapter data rather than the views, so rows off screen count too.
        for (RankInfoModel m : ((RankAdapter) ((RecyclerView) page.findViewById(R.id.list)).getAdapter()).getData()) {
            out.append(m.getRanking()).append(':').append(m.getSync_num()).append(' ');
        }
        return out.toString();
    }

    /** Checks that the first-login prompt is up and taps its 暂不授权. */
    private static void closeFirstLoginPrompt() {
        Dialog prompt = ShadowDialog.getLatestDialog();
        // audit_login marks the dialog as the login prompt rather than some other dialog.
        assertTrue(prompt.isShowing() && prompt.findViewById(R.id.audit_login) != null);
        prompt.findViewById(R.id.close).performClick();
        assertFalse(prompt.isShowing());
    }
}
