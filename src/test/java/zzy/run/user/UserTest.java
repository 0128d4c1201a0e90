/*
 * Drives the 我的 tab, WeChat binding and login, settings, about, and the protocol, privacy, contact
 * and rule screens under Robolectric against the stub server. WeChat is played out end to end.
 * installWeChat makes the SDK's signature check pass, and authorise taps the login prompt and
 * checks the request that goes out. weChatAnswers then delivers a response through the SDK's own
 * channel to one of the two entry activities. Both entry activities keep a static login type,
 * which loginAtStart switches to AUTO_LOGIN and dialogLogin restores after every test.
 */
package zzy.run.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import zzy.run.AppTestBase;
import zzy.run.MainActivity;
import zzy.run.R;
import zzy.run.app.UserManager;
import zzy.run.data.User;
import zzy.run.ui.HomeActivity;
import zzy.run.ui.user.AboutActivity;
import zzy.run.ui.user.ContactUsActivity;
import zzy.run.ui.user.FillBodyDataActivity;
import zzy.run.ui.user.HisStepActivity;
import zzy.run.ui.user.MyPromoteActivity;
import zzy.run.ui.user.RuleActivity;
import zzy.run.ui.user.SettingActivity;
import zzy.run.ui.user.UserPrivacyActivity;
import zzy.run.ui.user.UserProtocolActivity;
import zzy.run.ui.user.friend.MyFriendActivity;
import zzy.run.ui.user.withdraw.WithDrawActivity;
import zzy.run.wxapi.WXEntryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 我的 tab, WeChat binding and login, settings, about and the information screens. */
public class UserTest extends AppTestBase {

    /**
     * The entry activity from the second package; the binding and login flows are run against it
     * as well as against the default one.
     */
    private static final Class<? extends Activity> HUAWEI_ENTRY = zzy.run.huawei.wxapi.WXEntryActivity.class;
    /**
     * Parallel to SCREENS: the entry at each index must start the screen at the same index, eight
     * of each.
     */
    private static final int[] ENTRIES = {R.id.balance_box, R.id.my_rise, R.id.my_friend, R.id.history_step,
            R.id.body_data, R.id.rule, R.id.faq, R.id.setting};
    private static final Class<?>[] SCREENS = {WithDrawActivity.class, MyPromoteActivity.class, MyFriendActivity.class,
            HisStepActivity.class, FillBodyDataActivity.class, RuleActivity.class, ContactUsActivity.class, SettingActivity.class};

    /**
     * Application that holds the clipboard, the shown toasts, the started activities and the
     * package manager the tests read and change.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The login prompt that authorise last found, kept so later checks can see whether it is still
     * showing.
     */
    private Dialog prompt;

    /**
     * Resets the static login type on both entry activities; loginAtStart changes it, and it would
     * otherwise carry into the next test.
     */
    @After
    public void dialogLogin() {
        WXEntryActivity.setType(WXEntryActivity.DIALOG_LOGIN);
        zzy.run.huawei.wxapi.WXEntryActivity.setType(WXEntryActivity.DIALOG_LOGIN);
    }

    /**
     * As a guest, every entry only raises the authorise prompt and starts nothing. Once a bound
     * user has 3000 steps and has claimed the first level, the tab shows name, grade, invite code,
     * coins and balance. The copy button then puts the code on the clipboard, and each entry
     * starts its own screen.
     */
    @Test
    public void userTabShowsTheUserAndOpensEachEntry() throws Exception {
        View tab = userTab(startApp());
        for (int id : ENTRIES) {
            tap(tab.findViewById(id));
            assertTrue(latestDialogText().contains("授权登录"));
            ShadowDialog.getLatestDialog().dismiss();
            assertNull(shadowOf(app).getNextStartedActivity());
        }

        JSONObject user = loginBoundUser("wx-tab");
        String token = user.getString("login_access_token");
        uploadSteps(token, 3000, 0);
        server.call(token, "sendHomeGradeGetRequest", "grade_id", "1"); // the first level: a grade and its coins
        tab = userTab(startApp());
        ImageView avatar = tab.findViewById(R.id.avatar);
        awaitAsTimePasses(() -> avatar.getDrawable() != null);
        User cached = cachedUser();
        String code = cached.getInvite_code();
        assertTrue(cached.getGrade_name().length() > 0 && Double.parseDouble(cached.getGold_coin()) > 0);
        assertEquals("微信用户" + cached.getUser_id() + "\n" + cached.getGrade_name() + "\nID邀请码:" + code + "\n复制\n我的金币：\n"
                + cached.getGold_coin() + "\n余额（点击提现）：\n" + cached.getAbout_money() + "元\n", shownTexts(tab).split("我的好友")[0]);
        tap(tab.findViewById(R.id.copy));
        assertEquals(code, ((ClipboardManager) app.getSystemService(ClipboardManager.class)).getPrimaryClip().getItemAt(0).getText());
        assertEquals("复制成功\n", toasts());
        for (int i = 0; i < ENTRIES.length; i++) {
            tap(tab.findViewById(ENTRIES[i]));
            assertEquals(SCREENS[i].getName(), nextStartedActivityName());
        }
    }

    /**
     * The first answer is declined, so the entry closes with a failure toast and the guest stays
     * on first login with the prompt still up; code wx-1 then binds. After the cache is cleared, a
     * new guest is refused wx-1 at the second entry because it is already bound, and binds wx-2
     * instead.
     */
    @Test
    public void weChatBindsTheGuestAtEitherEntryActivity() throws Exception {
        installWeChat();
        View tab = userTab(startApp());
        awaitClosed(authorise(tab, WXEntryActivity.class, null)); // the user declines in WeChat
        assertTrue(toasts().endsWith("微信登录失败\n") && UserManager.getUserManager().isFirstLogin() && prompt.isShowing());
        awaitBound(authorise(tab, WXEntryActivity.class, "wx-1"), tab);

        UserManager.getUserManager().clearCacheUser();
        tab = userTab(startApp());
        awaitClosed(authorise(tab, HUAWEI_ENTRY, "wx-1"));
        assertTrue(toasts().endsWith("该微信已绑定其他账号\n绑定失败\n") && UserManager.getUserManager().isFirstLogin() && prompt.isShowing());
        awaitBound(authorise(tab, HUAWEI_ENTRY, "wx-2"), tab);
    }

    /**
     * The same WeChat code, answered at the other entry after the cache is cleared, logs in to the
     * first user, who is named after their id.
     */
    @Test
    public void weChatCodeLogsInAtTheStart() throws Exception {
        String id = loginAtStart(WXEntryActivity.class, "wx-9").getUser_id();
        UserManager.getUserManager().clearCacheUser();
        User user = loginAtStart(HUAWEI_ENTRY, "wx-9"); // a new phone: the WeChat account logs in to its user
        assertEquals(id, user.getUser_id());
        assertEquals("微信用户" + id, user.getName());
    }

    /**
     * Every MediaPlayer created is recorded, and the coin sound's resource is registered with a
     * duration so the shadow player can prepare and play it. Voice starts on; switched off, a
     * collected bubble plays nothing. On the next start the switch still reads off, and once it is
     * switched back on, a collected bubble plays one sound.
     */
    @Test
    public void voiceSwitchTurnsTheCoinSoundOnAndOffForTheUser() throws Exception {
        loginBoundUser("wx-voice");
        List<MediaPlayer> sounds = new ArrayList<MediaPlayer>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(player));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("android.resource://zzy.run/" + R.raw.coin)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity main = startApp();
        Activity settings = open(main, R.id.setting);
        CheckBox voice = settings.findViewById(R.id.setting_voice);
        assertTrue(voice.isChecked());
        tap(voice);
        tap(settings.findViewById(R.id.setting_about));
        assertEquals(AboutActivity.class.getName(), nextStartedActivityName());
        collect(main, R.id.coin1_box);
        assertTrue(sounds.isEmpty());

        main = startApp();
        voice = open(main, R.id.setting).findViewById(R.id.setting_voice);
        assertFalse(voice.isChecked());
        tap(voice);
        collect(main, R.id.question_coin);
        assertEquals(1, sounds.size());
        assertTrue(sounds.get(0).isPlaying());
    }

    /**
     * The about screen's links start the protocol and privacy screens. Cancelling the confirm
     * keeps the account, since a login by user id still answers. Confirming clears the cached
     * user, finishes all three open screens, makes that login refused and empties the friend's
     * list; the next start creates a new guest.
     */
    @Test
    public void aboutShowsTheVersionAndDeletesTheAccount() throws Exception {
        JSONObject user = loginBoundUser("wx-del");
        String id = user.getString("user_id");
        String friend = newGuest().getString("login_access_token");
        server.call(friend, "sendAddFriendRequest", "code", user.getString("invite_code"));
        Activity main = startApp();
        Activity settings = open(main, R.id.setting);
        tap(settings.findViewById(R.id.setting_about));
        Activity about = buildNextStartedActivity().get();
        assertEquals("走路赚 1.0.1", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        tap(about.findViewById(R.id.about_user_protocal));
        assertEquals(UserProtocolActivity.class.getName(), nextStartedActivityName());
        tap(about.findViewById(R.id.about_user_privacy));
        assertEquals(UserPrivacyActivity.class.getName(), nextStartedActivityName());

        tap(about.findViewById(R.id.about_logout));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("注销后将清空账号下所有数据并无法登入，确定注销吗?", shadowOf(confirm).getMessage().toString());
        tap(confirm.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals(id, callData(null, "login", "user_id", id).getString("user_id"));
        tap(about.findViewById(R.id.about_logout));
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        await(() -> UserManager.getUserManager().loadcacheUser() == null);
        assertTrue(main.isFinishing() && settings.isFinishing() && about.isFinishing());
        assertEquals("该账号已注销，无法登录", refusal(null, "login", "user_id", id));
        assertEquals("[]", callData(friend, "sendQueryMyFriendList", "page", "1").getString("friend_list"));
        startApp();
        assertTrue(UserManager.getUserManager().isFirstLogin());
        assertFalse(id.equals(cachedUser().getUser_id()));
    }

    /**
     * Before the home screen, the consent dialog's text carries clickable links to the two
     * documents, and each opens its screen, which its back button closes. The contact screen
     * closes on system back, the rules screen on its own back button.
     */
    @Test
    public void infoScreensShowTheirTextAndCloseOnBack() throws Exception {
        loginBoundUser("wx-info");
        Robolectric.buildActivity(HomeActivity.class).setup();
        TextView consent = ShadowDialog.getLatestDialog().findViewById(R.id.content);
        assertTrue(consent.getText().toString().contains("\n你可阅读《用户使用协议》和《隐私政策》了解详细信息。"));
        Activity protocol = link(consent, "《用户使用协议》");
        assertTrue(shownTexts(protocol).contains("用户协议\n《用户使用协议》\n\n欢迎使用走路赚。"));
        tap(protocol.findViewById(R.id.user_protocol_back));
        Activity privacy = link(consent, "《隐私政策》");
        assertTrue(shownTexts(privacy).contains("隐私政策\n发布日期：2020年8月12日"));
        tap(privacy.findViewById(R.id.back));
        assertTrue(protocol.isFinishing() && privacy.isFinishing());

        Activity main = startApp();
        Activity contact = open(main, R.id.faq);
        assertTrue(shownTexts(contact).startsWith("联系我们\n\n常见问题\n"));
        contact.onBackPressed();
        Activity rules = open(main, R.id.rule);
        assertTrue(shownTexts(rules).contains("规则说明\n步步赚规则说明：\n"));
        tap(rules.findViewById(R.id.back));
        assertTrue(contact.isFinishing() && rules.isFinishing());
    }

    // ---- helpers ----

    /** Shows the 我的 tab and returns its view. */
    private static View userTab(Activity main) {
        tap(main.findViewById(R.id.tab_user));
        // The tab's view is taken from its fragment, so the returned view belongs to that
        // fragment.
        return tabFragment(main, R.id.tab_user).getView();
    }

    /** Opens the 我的 tab's entry and returns the screen it starts. */
    private Activity open(Activity main, int entry) throws Exception {
        tap(userTab(main).findViewById(entry));
        return buildNextStartedActivity().get();
    }

    /** The texts of the tooltips shown so far, one a line. */
    private String toasts() {
        // Toasts here use a custom view, so each text is read from its message field.
        StringBuilder out = new StringBuilder();
        for (Toast toast : shadowOf(app).getShownToasts()) {
            out.append(((TextView) toast.getView().findViewById(R.id.tv_message_toast)).getText()).append('\n');
        }
        return out.toString();
    }

    /** Taps the consent text's link and returns the screen it opens. */
    private Activity link(TextView text, String label) throws Exception {
        Spanned spanned = (Spanned) text.getText();
        // Clicks the span that covers the label's first character, as a tap on that word would.
        int at = spanned.toString().indexOf(label);
        spanned.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(text);
        return buildNextStartedActivity().get();
    }

    /** Collects a bubble on the walk tab and waits for its reward. */
    private static void collect(Activity main, int bubble) throws Exception {
        // Shows the walk tab and waits until the bubble is shown before tapping; the bubble counts
        // as collected once it hides.
        tap(main.findViewById(R.id.tab_run));
        View box = main.findViewById(bubble);
        await(box::isShown);
        tap(box);
        await(() -> !box.isShown());
    }

    private static void awaitClosed(Activity activity) throws Exception {
        // Waits until the activity has been asked to finish.
        await(activity::isFinishing);
    }

    /** WeChat is on the phone: its package carries WeChat's signature, which the SDK checks. */
    private void installWeChat() throws Exception {
        // The SDK compares the WeChat package's signature with its own constant. Reading that
        // constant by reflection and installing a package signed with it makes the check pass.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(app.getPackageManager()).installPackage(weChat);
    }

    /** WeChat answers an authorisation with code (null: declined) at the entry activity, through its SDK channel. */
    private Activity weChatAnswers(Class<? extends Activity> entry, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // A declined answer carries no code and ERR_AUTH_DENIED; any other answer carries ERR_OK.
        resp.errCode = code == null ? SendAuth.Resp.ErrCode.ERR_AUTH_DENIED : SendAuth.Resp.ErrCode.ERR_OK;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.flags = MMessageActV2.Args.INVALID_FLAGS;
        args.bundle = bundle;
        // The wrapper context reports the WeChat package name, so the message is sent as if from
        // WeChat.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args);
        Intent intent;
        // The send starts activities. Intents not aimed at the entry class are skipped until its
        // own is found, and that intent is used to build and set up the entry.
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(entry.getName()));
        return Robolectric.buildActivity(entry, intent).setup().get();
    }

    /** A guest taps authorise in the 我的 tab's prompt (first unticked, then ticked); WeChat answers at entry. */
    private Activity authorise(View tab, Class<? extends Activity> entry, String code) {
        // The first tap, with the agreement unticked, must only toast and start nothing. Once
        // ticked, the tap sends an auth request to the WeChat package with the snsapi_userinfo
        // scope.
        tap(tab.findViewById(R.id.login_box));
        prompt = ShadowDialog.getLatestDialog();
        tap(prompt.findViewById(R.id.audit_login));
        assertTrue(toasts().endsWith("请先勾选同意用户协议\n"));
        assertNull(shadowOf(app).getNextStartedActivity());
        ((CheckBox) prompt.findViewById(R.id.user_protocol_cb)).setChecked(true);
        tap(prompt.findViewById(R.id.audit_login));
        Intent auth = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", auth.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", new SendAuth.Req(auth.getExtras()).scope);
        ((CheckBox) prompt.findViewById(R.id.user_protocol_cb)).setChecked(false);
        return weChatAnswers(entry, code);
    }

    /** The bind caches the bound user, hides the prompt, closes the entry and refreshes the 我的 tab. */
    private void awaitBound(Activity entry, View tab) throws Exception {
        // Bound once the entry finishes and the cached user is no longer on first login; the tab's
        // text then starts with the bound name and invite code.
        await(() -> entry.isFinishing() && !UserManager.getUserManager().isFirstLogin());
        User user = UserManager.getUserManager().loadcacheUser();
        assertTrue(user.is_bind_wx() && !prompt.isShowing() && toasts().endsWith("绑定成功\n"));
        assertTrue(shownTexts(tab).startsWith("微信用户" + user.getUser_id() + "\nID邀请码:"));
    }

    /** A returning start at which WeChat answers with code in AUTO_LOGIN mode; returns the cached user after it. */
    private User loginAtStart(Class<? extends Activity> entry, String code) throws Exception {
        // The first start leaves a cached user. The home screen is then built here with both
        // entries in AUTO_LOGIN, and the answer must close home and leave a bound cached user.
        startApp();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        WXEntryActivity.setType(WXEntryActivity.AUTO_LOGIN);
        zzy.run.huawei.wxapi.WXEntryActivity.setType(WXEntryActivity.AUTO_LOGIN);
        Activity answered = weChatAnswers(entry, code);
        await(home::isFinishing);
        // The start's own login is done; after the WeChat login the splash stays 3 s.
        awaitAsTimePasses(() -> UserManager.getUserManager().loadcacheUser().is_bind_wx());
        Intent last = null;
        // Drains every started intent and keeps the last, which must be MainActivity.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            last = started;
        }
        assertTrue(answered.isFinishing() && last.getComponent().getClassName().equals(MainActivity.class.getName()));
        return UserManager.getUserManager().loadcacheUser();
    }
}
