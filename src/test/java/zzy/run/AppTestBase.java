package zzy.run;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.StandInAdNative;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import butterknife.internal.DebouncingOnClickListener;

import cn.bluemobi.dylan.step.step.service.StepService;

import zzy.run.app.UserManager;
import zzy.run.data.User;
import zzy.run.http.APIService;
import zzy.run.server.StubServer;
import zzy.run.ui.HomeActivity;
import zzy.run.util.AESUtil;
import zzy.run.util.RunRecordHelper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app in Robolectric against the stand-in server on loopback. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;
    protected StepService stepService;
    /** The phone's step-counter sensor, which the step service listens to. */
    protected Sensor stepCounter;

    @Before
    public void startServer() throws Exception {
        // ButterKnife re-enables clicks in a main-looper post after each click; one left over by an earlier test would
        // swallow every click of this one.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Glide outlives a test; a load that an earlier test left unfinished would hold a later one's picture.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        StandInAdNative.skipVideo = false;
        server = StubServer.get();
        server.reset();
        UserManager.getUserManager().clearCacheUser();
        // A step counter before the step service registers; Robolectric binds no service by itself: hand the bind the
        // step service's own binder, as Android would.
        Application app = RuntimeEnvironment.getApplication();
        stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(stepCounter);
        stepService = Robolectric.setupService(StepService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepService.class), stepService.onBind(null));
    }

    /** Lets the calls still running post their answers to this test's main looper, which Robolectric then clears. */
    @After
    public void dropLateAnswers() throws Exception {
        ThreadPoolExecutor calls = runningCalls();
        for (long end = System.currentTimeMillis() + 15000; calls.getActiveCount() > 0; Thread.sleep(10)) {
            assertTrue("calls still running", System.currentTimeMillis() < end);
        }
    }

    /** The app's network calls (APIService's thread pool). */
    private static ThreadPoolExecutor runningCalls() throws Exception {
        Field executor = APIService.class.getDeclaredField("EXECUTOR");
        executor.setAccessible(true);
        return (ThreadPoolExecutor) executor.get(null);
    }

    /** Idles the main looper until the app's running calls have answered (before a screen that waits for them closes). */
    protected static void awaitCallsAnswered() throws Exception {
        ThreadPoolExecutor calls = runningCalls();
        await(() -> calls.getCompletedTaskCount() == calls.getTaskCount());
    }

    /** Taps the view with the stand-in reward video skipped, then waits for the calls the app made. */
    protected static void tapSkippingVideo(View view) throws Exception {
        StandInAdNative.skipVideo = true;
        tap(view);
        awaitCallsAnswered();
        StandInAdNative.skipVideo = false;
    }

    /** Idles the main looper until the condition holds; answers come from network threads. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(getMainLooper()).idle();
    }

    /** Like await, but the main looper's clock moves on 100 ms a step (timed posts: splash ad, frames, countdowns). */
    protected static void awaitAsTimePasses(Callable<Boolean> condition) throws Exception {
        await(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    /**
     * Starts the launcher screen as Android does, taps "agree" on a first start, lets a splash ad (version "3")
     * run its 3 s, and returns the screen it opens.
     */
    protected static Activity startApp() throws Exception {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        if (!RunRecordHelper.isAgree()) {
            ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        }
        awaitAsTimePasses(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent next = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    /** Builds the next screen that the app started. */
    protected static ActivityController<? extends Activity> buildNextStartedActivity() throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
    }

    /** The class name of the next screen that the app started. */
    protected static String nextStartedActivityName() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    /** Picks the item (0: WeChat, 1: Moments) of the share board and returns what the share sent. */
    protected static String shareOnBoard(int item) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(getMainLooper()).idle();
        List<ShadowLog.LogItem> shares = ShadowLog.getLogsForTag("ShareAction");
        return shares.get(shares.size() - 1).msg;
    }

    /** The main screen's fragment of the tab. */
    protected static Fragment tabFragment(Activity main, int tab) {
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(String.valueOf(tab));
    }

    /** The one tab fragment that is shown. */
    protected static Fragment shownTab(FragmentActivity activity) {
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_container && !f.isHidden()) {
                assertNull("two tabs shown", shown);
                shown = f;
            }
        }
        assertNotNull(shown);
        return shown;
    }

    /** Clicks the view, then idles: ButterKnife ignores clicks until its re-enabling post has run. */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The texts that the view shows, one a line. */
    protected static String shownTexts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    protected static String shownTexts(Activity activity) {
        return shownTexts(activity.getWindow().getDecorView());
    }

    /** The texts of the latest dialog while it shows, else "". */
    protected static String latestDialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? shownTexts(d.getWindow().getDecorView()) : "";
    }

    protected static void awaitDialogText(String text) throws Exception {
        await(() -> latestDialogText().contains(text));
    }

    /** The text of the latest tooltip (ToolTipDialogUtils' toast), else "". */
    protected static String toastText() {
        return ShadowToast.getLatestToast() == null ? ""
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_message_toast)).getText().toString();
    }

    /** The first view of the type under root (with the text, if given). */
    protected static <V extends View> V findView(View root, Class<V> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V found = findView(((ViewGroup) root).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Drags the refresh layout down from its top and lets go. */
    protected static void pullToRefresh(SwipeRefreshLayout view) throws Exception {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 800; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800, 0));
        assertTrue(view.isRefreshing());
        // Robolectric runs the spinner's animation but does not tell the spinner view it ended, which is when
        // the layout calls its refresh listener: tell it.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        Field spinner = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
        spinner.setAccessible(true);
        Method ended = View.class.getDeclaredMethod("onAnimationEnd");
        ended.setAccessible(true);
        ended.invoke(spinner.get(view));
    }

    /** The data of a successful call. */
    protected JSONObject callData(String token, String method, String... params) throws Exception {
        return answer(0, token, method, params).getJSONObject("data");
    }

    /** The message of a refused call. */
    protected String refusal(String token, String method, String... params) throws Exception {
        return answer(1, token, method, params).getString("msg");
    }

    private JSONObject answer(int code, String token, String method, String... params) throws Exception {
        JSONObject answer = new JSONObject(server.call(token, method, params));
        assertEquals(answer.toString(), code, answer.getInt("code"));
        return answer;
    }

    /** A new guest on the server (as a first start logs in), not cached on the phone. */
    protected JSONObject newGuest() throws Exception {
        return callData(null, "login", "user_id", "0");
    }

    /** A returning user bound to the WeChat code: logged in on the server and cached as the app keeps it. */
    protected JSONObject loginBoundUser(String weChatCode) throws Exception {
        JSONObject data = callData(null, "login", "user_id", "0", "code", weChatCode);
        cacheUser(data);
        return data;
    }

    /** Binds the cached user to the WeChat code on the server; the bound user's data (not cached). */
    protected JSONObject bindWeChat(String weChatCode) throws Exception {
        return callData(cachedUserToken(), "bindWX", "code", weChatCode);
    }

    /** Caches a login or bind answer's user, as the app does. */
    protected static void cacheUser(JSONObject data) {
        UserManager.getUserManager().cacheUser(new Gson().fromJson(data.toString(), User.class));
    }

    protected static User cachedUser() {
        return UserManager.getUserManager().getLoginUser();
    }

    protected static String cachedUserToken() {
        return cachedUser().getLogin_access_token();
    }

    /** The server's coin balance of the cached user. */
    protected int serverCoins() throws Exception {
        return callData(null, "login", "user_id", cachedUser().getUser_id()).getInt("gold_coin");
    }

    /** Uploads today's steps (and seconds of walking, 0: none) for the user, encrypted as the app does. */
    protected JSONObject uploadSteps(String token, int steps, int walkingSeconds) throws Exception {
        String data = "{\"step_num\":" + steps + ",\"step_time\":" + walkingSeconds + "}";
        return callData(token, "updateStep", "data", AESUtil.AES_Encrypt(data, "YOUR_AES_KEY_16B", "ECB"));
    }
}
