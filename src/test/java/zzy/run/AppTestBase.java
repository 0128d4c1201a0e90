package zzy.run;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import cn.bluemobi.dylan.step.step.service.StepService;

import zzy.run.app.UserManager;
import zzy.run.server.StubServer;
import zzy.run.ui.HomeActivity;
import zzy.run.util.RunRecordHelper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app in Robolectric against the stand-in server on loopback. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;
    protected StepService stepService;

    @Before
    public void startServer() throws Exception {
        // ButterKnife re-enables clicks in a main-looper post after each click; one left over by an earlier test would
        // swallow every click of this one.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        server = StubServer.get();
        server.reset();
        UserManager.getUserManager().clearCacheUser();
        // Robolectric binds no service by itself: hand the bind the step service's own binder, as Android would.
        Application app = RuntimeEnvironment.getApplication();
        stepService = Robolectric.setupService(StepService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, StepService.class), stepService.onBind(null));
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

    /** Starts the launcher screen as Android does, taps "agree" on a first start, and returns the screen it opens. */
    protected static Activity startApp() throws Exception {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        if (!RunRecordHelper.isAgree()) {
            ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        }
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(home).peekNextStartedActivity() != null;
            }
        });
        Intent next = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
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
}
