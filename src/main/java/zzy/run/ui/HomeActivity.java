/*
 * Runs the start screen, which logs the user in, may show a splash ad, and then opens
 * MainActivity. initData sends the game-switch request and, once the user protocol is agreed,
 * starts the sequence: the server timestamp, then a login with an empty code using the cached user
 * id or "0". A fresh user goes straight to loginSuccess, while a cached user first passes the
 * version check, which may load the splash ad. loginSuccess waits briefly for the game switch,
 * caches the returned user and hands over to MainActivity. A WeChat code posted to the static
 * handler runs its own login into the same version-check path.
 */
package zzy.run.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.MainThread;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import zzy.run.MainActivity;
import zzy.run.R;
import zzy.run.app.UserManager;
import zzy.run.app.XApplication;
import zzy.run.app.base.BaseActivity;
import zzy.run.app.constant.AdContants;
import zzy.run.data.User;
import zzy.run.http.APIService;
import zzy.run.http.BaseSubscriber;
import zzy.run.ui.dialog.UserProtocolTipDialog;
import zzy.run.util.AppUtils;
import zzy.run.util.RunRecordHelper;
import zzy.run.util.StringUtils;
import zzy.run.util.TTAdManagerHolder;
import zzy.run.util.ToolTipDialogUtils;

public class HomeActivity extends BaseActivity {

    /**
     * Static so WeChat code can be posted here from elsewhere. Each initData call replaces it, and
     * onDestroy clears it.
     */
    public static Handler handler;
    /**
     * The what value WXEntryActivity uses when it posts a WeChat code to handler.
     */
    public static final int LOGIN_CODE=1;

    private TTAdNative mTTAdNative;
    private AdSlot adSlot = null;
    //是否点击了开屏跳过
    private boolean isSkipClick = false;

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    @Override
    protected void initParms(Bundle parms, Bundle savedInstanceState) {
        // From API 21 the layout extends under a transparent status bar, with stable insets, so
        // the splash can fill the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_home;
    }

    @Override
    protected void initData() {
        //创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(HomeActivity.this);
        //启动页Handler
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // The code arrives as the message object; a blank one shows a tooltip and stops
                // here.
                String code = (String) msg.obj;
                if(StringUtils.isBlank(code)) {
                    ToolTipDialogUtils.showToolTip(HomeActivity.this, getString(R.string.get_wx_code_fail));
                    return;
                }
                User user = UserManager.getUserManager().loadcacheUser();
                // Logs in with the WeChat code and the cached user's id. On success the result is
                // held for 3000 ms before the version check, and that delay is posted on a new
                // Handler, not startHandler, so onDestroy does not cancel it.
                APIService.login(code, user.getUser_id(), "fd_step", AppUtils.getChannel(), new BaseSubscriber<JSONObject>() {
                    @Override
                    public void onNext(final JSONObject jsonObject) {
                        //启动页显示3秒
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                userLoginSuccessHanlder(jsonObject);
                            }
                        },3000);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
            }
        };

        //获取功能开关
        APIService.sendSwitchRequest("play_game", new BaseSubscriber<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                // Marked finished on success and on error alike, so loginSuccess stops waiting
                // either way.
                gameSwiitchRequestFinish = true;

                String content = jsonObject.optString("content");
                // Only content "3" sets the flag true; any other content sets it false, and an
                // error leaves the stored value untouched.
                if(StringUtils.isNotBlank(content) && content.equals("3")){
                    XApplication.getApp().put("GAME_VERSION_LIMIT_CACHE",true);
                }else{
                    XApplication.getApp().put("GAME_VERSION_LIMIT_CACHE",false);
                }
            }

            @Override
            public void onError(Throwable e) {
                gameSwiitchRequestFinish = true;
                super.onError(e);
            }
        });

        // Nothing starts until the protocol is agreed. The dialog cannot be dismissed by touching
        // outside, so the user picks ok, which records agreement and starts, or no, which closes
        // the screen.
        if(!RunRecordHelper.isAgree()){
            userProtocolTipDialog = new UserProtocolTipDialog(this).builder().setCanceledOnTouchOutside(false).setListener(new UserProtocolTipDialog.Callback() {
                @Override
                public void ok() {
                    RunRecordHelper.updateAgree();
                    userProtocolTipDialog.hide();
                    sendQueryServerTimeStampRequest();
                }

                @Override
                public void no() {
                    userProtocolTipDialog.hide();
                    HomeActivity.this.finish();
                }
            });
            userProtocolTipDialog.show();
        }else{
            sendQueryServerTimeStampRequest();
        }
    }

    private void sendQueryServerTimeStampRequest() {
        APIService.queryServerTimeStamp(new BaseSubscriber<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                JSONObject data = jsonObject.optJSONObject("data");
                // The server timestamp is stored in the application as a string.
                long timestamp = data.optLong("timeStamp");
                XApplication.getInstance().put("timestamp",(timestamp+""));

                // With no cached user the login sends user id "0" and goes straight to
                // loginSuccess, skipping the version check and the splash ad. With a cached user
                // its id is sent and the result goes through userLoginSuccessHanlder.
                if(UserManager.getUserManager().loadcacheUser()==null) {
                    APIService.login("", "0", "fd_step", AppUtils.getChannel(), new BaseSubscriber<JSONObject>() {
                        @Override
                        public void onNext(JSONObject userData) {
                            loginSuccess(userData);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            retryStart();
                        }
                    });
                }else{
                    User user = UserManager.getUserManager().loadcacheUser();
                    APIService.login("", user.getUser_id(), "fd_step", AppUtils.getChannel(), new BaseSubscriber<JSONObject>() {
                        @Override
                        public void onNext(JSONObject userData) {
                            userLoginSuccessHanlder(userData);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            retryStart();
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed timestamp request, like a failed login above, restarts the whole
                // sequence from the timestamp request.
                retryStart();
            }
        });
    }

    /** After a failed start request, the start is sent again in 3 seconds, until it gets through. */
    private void retryStart() {
        startHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendQueryServerTimeStampRequest();
            }
        }, 3000);
    }

    /**
     * Runs the version check between login and entering the app, carrying the login JSON through
     * unchanged. Content "3" sets VERSION_LIMIT_CACHE true and tries the splash ad; other content
     * sets it false and enters directly; a failed check sets it true but enters without an ad.
     */
    private void userLoginSuccessHanlder(final JSONObject jsonObject) {
        APIService.sendQueryAppVersionRequest(new BaseSubscriber<JSONObject>(){
            @Override
            public void onNext(JSONObject verssionResponseData) {
                String content = verssionResponseData.optString("content");
                if(StringUtils.isNotBlank(content) && content.equals("3")){
                    XApplication.getApp().put("VERSION_LIMIT_CACHE",true);
                    loadSplashAd(jsonObject);
                }else{
                    XApplication.getApp().put("VERSION_LIMIT_CACHE",false);
                    loginSuccess(jsonObject);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                XApplication.getApp().put("VERSION_LIMIT_CACHE",true);
                loginSuccess(jsonObject);
            }
        });
    }

    private void loadSplashAd(final JSONObject jsonObject) {
        // The image size the ad is asked to accept, a 1080 by 1920 portrait screen.
        int width = 1080;
        int height = 1920;
        adSlot = new AdSlot.Builder()
                .setCodeId(AdContants.getSplashId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .build();
        // Load errors and timeouts enter the app at once; a shown ad enters through its listener
        // on skip or when its time runs out.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                //进入APP
                loginSuccess(jsonObject);
            }

            @MainThread
            @Override
            public void onTimeout() {
                //进入APP
                loginSuccess(jsonObject);
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                //获取SplashView
                if(ad==null) return;
                View splashView = ad.getSplashView();
                // The ad view is shown only if the container is bound and the screen is not
                // finishing; otherwise the app is entered without it.
                if(splashView != null && mSplashContainer!=null && !HomeActivity.this.isFinishing()){
                    mSplashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.addView(splashView);
                }else{
                    loginSuccess(jsonObject);
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onAdSkip() {
                        isSkipClick = true;
                        loginSuccess(jsonObject);
                    }

                    @Override
                    public void onAdTimeOver() {
                        // onAdSkip sets isSkipClick before entering, so a time-over after a skip
                        // does not call loginSuccess a second time.
                        if(!isSkipClick){
                            loginSuccess(jsonObject);
                        }
                    }
                });
            }
        });
    }

    UserProtocolTipDialog userProtocolTipDialog;

    @Override
    protected void initListener() {

    }

    /**
     * Set by both game-switch callbacks and read by loginSuccess to decide whether to wait.
     */
    private boolean gameSwiitchRequestFinish = false;
    /**
     * Counts waits across all loginSuccess calls and is never reset, so once three waits are used
     * a later call proceeds at once.
     */
    private int switchWaits = 0;
    /** Runs the waits for the game switch and the start's retries. */
    private final Handler startHandler = new Handler();

    private void loginSuccess(final JSONObject jsonObject){
        // Waits for the game-switch request at most 3 times, 1000 ms each, with the main thread
        // free to take its answer. With switchWaits going 0, 1, 2, that is about 3 seconds. After
        // that it proceeds whether or not the request finished.
        if(!gameSwiitchRequestFinish  && switchWaits<=2){
            Log.i("game","等待游戏开关请求中");
            switchWaits++;
            startHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loginSuccess(jsonObject);
                }
            }, 1000);
            return;
        }

        Gson gson = new Gson();
        // The login response's data object becomes the cached user before MainActivity is opened.
        User user = gson.fromJson(jsonObject.optJSONObject("data").toString(), new TypeToken<User>() {
        }.getType());
        UserManager.getUserManager().cacheUser(user);
        goToMainActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending waits and retries, and lets WeChat codes no longer reach this screen.
        startHandler.removeCallbacksAndMessages(null);
        handler = null;
    }

    private void goToMainActivity() {
        // The start screen finishes right after launching MainActivity, so back does not return to
        // it.
        startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }
}
