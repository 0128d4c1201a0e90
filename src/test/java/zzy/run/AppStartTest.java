/*
 * Robolectric tests of app start against a stub server. They cover the consent dialog and guest
 * login on first start, the splash ad that depends on the version check, tab switching in
 * MainActivity, and the single network notice shown while the server is down. Each test drives
 * activities through their lifecycle, then checks the state held by UserManager, XApplication's
 * store and RunRecordHelper.
 */
package zzy.run;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaowanzi.gamelibrary.fragment.GameFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import zzy.run.app.UserManager;
import zzy.run.app.XApplication;
import zzy.run.data.User;
import zzy.run.http.NetworkErrorDialog;
import zzy.run.server.StubServer;
import zzy.run.ui.HomeActivity;
import zzy.run.ui.main.AchievementFragment;
import zzy.run.ui.main.EarnMoneyFragment;
import zzy.run.ui.main.RunFragment;
import zzy.run.ui.main.UserFragment;
import zzy.run.util.RunRecordHelper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppStartTest extends AppTestBase {

    @Test
    public void firstStartAsksConsentThenLogsInAsNewGuest() throws Exception {
        HomeActivity declined = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        // Declining consent must finish HomeActivity and leave both the agreement flag and the
        // cached user unset.
        consent.findViewById(R.id.cancel).performClick();
        assertTrue(declined.isFinishing());
        assertFalse(RunRecordHelper.isAgree());
        assertNull(UserManager.getUserManager().loadcacheUser());

        Activity main = startApp();
        assertTrue(main instanceof MainActivity);
        assertTrue(RunRecordHelper.isAgree());
        // The stored timestamp has to be within 60000 ms (one minute) of the stub server's clock.
        long timestamp = Long.parseLong((String) XApplication.getApp().get("timestamp"));
        assertTrue(Math.abs(timestamp - server.now()) < 60000);
        User user = UserManager.getUserManager().loadcacheUser();
        // A user id other than "0" shows the guest received a real account. Its token must then
        // get code 0 from homeData.
        assertNotEquals("0", user.getUser_id());
        assertTrue(server.call(user.getLogin_access_token(), "homeData").contains("\"code\":0"));
    }

    @Test
    public void laterStartShowsSplashAdOnlyWhenVersionCheckSaysSo() throws Exception {
        String id = ((User) startAppUser()).getUser_id();
        // Any answer but "3": straight to the main screen, same user.
        assertTrue(startApp() instanceof MainActivity);
        assertEquals(id, UserManager.getUserManager().loadcacheUser().getUser_id());
        // Without the "3" answer the flag is stored as false, not left null, which is why it is
        // compared with false.
        assertEquals(false, XApplication.getApp().get("VERSION_LIMIT_CACHE"));

        // Only the answer "3" turns the splash ad on.
        server.setContent(StubServer.VERSION, "3");
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final ViewGroup splash = home.findViewById(R.id.splash_container);
        // Waits until the ad view sits in the splash container. At that point MainActivity must
        // not have been started yet.
        await(() -> splash.getChildCount() > 0);
        assertNull(shadowOf(home).getNextStartedActivity());
        // Advancing the main looper by three seconds lets the splash end and start MainActivity.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, XApplication.getApp().get("VERSION_LIMIT_CACHE"));
    }

    @Test
    public void eachTabShowsItsScreen() throws Exception {
        MainActivity main = (MainActivity) startApp();
        assertTrue(shownTab(main) instanceof RunFragment);
        // Tabs and expected screens are paired by index. The loop ends on tab_run to check the
        // return to the first screen.
        int[] tabs = {R.id.tab_earn, R.id.tab_rank, R.id.tab_user, R.id.tab_run};
        Class<?>[] screens = {EarnMoneyFragment.class, AchievementFragment.class, UserFragment.class, RunFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            assertTrue(screens[i].isInstance(shownTab(main)));
        }
        // The game tab is reached through changeTab rather than a click.
        main.changeTab(R.id.tab_game);
        assertTrue(shownTab(main) instanceof GameFragment);
        main.changeTab(R.id.tab_run);
        assertTrue(shownTab(main) instanceof RunFragment);
    }

    /** Calls that fail together bring one notice, wide enough for its message; once closed, the next failure brings it again; the start is retried. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startWithoutServerBringsOneReadableNetworkNotice() throws Exception {
        // With the server stopped, every call fails as a network error.
        StubServer.stop();
        for (int start = 0; start < 2; start++) {
            Robolectric.buildActivity(HomeActivity.class).setup();
            // Consent is asked only on the first pass; on the second pass the agreement is already
            // stored.
            if (!RunRecordHelper.isAgree()) {
                ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
            }
            awaitCallsAnswered();
            ActivityController<? extends Activity> notice = buildNextStartedActivity();
            assertTrue(notice.get() instanceof NetworkErrorDialog);
            // Nothing else was started, so the calls that failed together opened just one notice;
            // NetworkErrorDialog.shown blocks the others.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            TextView msg = notice.get().findViewById(R.id.msg);
            assertEquals("当前网络不可用", msg.getText().toString());
            // A single line shows the message fits the notice's width.
            assertEquals(1, msg.getLineCount());
            notice.get().findViewById(R.id.confirm).performClick();
            // The second pass checks that, after this notice is closed, a new failure opens it
            // again.
            notice.pause().stop().destroy();
        }
        // the launch screen tries again until the server answers
        StubServer.get();
        // Lets time pass until some activity is started; that activity must be MainActivity once
        // the server answers.
        awaitAsTimePasses(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextStartedActivityName());
    }

    /**
     * Starts the app, then returns the user it cached, for tests that compare ids across starts.
     */
    private Object startAppUser() throws Exception {
        startApp();
        return UserManager.getUserManager().loadcacheUser();
    }
}
