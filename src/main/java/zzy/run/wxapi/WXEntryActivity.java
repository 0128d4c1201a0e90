/*
 * Handles the WeChat SDK's reply when control returns to the app. A share reply goes straight to
 * the parent callback activity. An auth reply carries a code that is either sent to the server to
 * bind the account, or posted to the start screen's handler, depending on the static type chosen
 * through setType. The bind path reads the activity and dialog stored by setDialog, so those need
 * to be set before the auth request goes out.
 */
package zzy.run.wxapi;

import android.app.Activity;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.json.JSONObject;

import zzy.run.R;
import zzy.run.app.UserManager;
import zzy.run.data.User;
import zzy.run.http.APIService;
import zzy.run.http.BaseSubscriber;
import zzy.run.ui.HomeActivity;
import zzy.run.ui.dialog.FirstLoginTipDialog;
import zzy.run.ui.main.UserFragment;
import zzy.run.util.StringUtils;
import zzy.run.util.ToolTipDialogUtils;

public class WXEntryActivity extends WXCallbackActivity {

    public static final String DIALOG_LOGIN = "DIALOG_LOGIN";

    public static final String AUTO_LOGIN = "AUTO_LOGIN";

    /**
     * Defaults to DIALOG_LOGIN and is shared across instances, so a value set once holds for later
     * replies until setType changes it.
     */
    private static String type = DIALOG_LOGIN;

    private static FirstLoginTipDialog firstLoginTipDialog;

    private static Activity activity;

    @Override
    public void onResp(BaseResp resp) {

        // Stays empty for a reply that is neither an auth nor a share response, so such a reply
        // ends in the failure tooltip below.
        String code = "";

        if (resp instanceof SendAuth.Resp) {
            code = ((SendAuth.Resp) resp).code;
        } else if (resp instanceof SendMessageToWX.Resp) {
            super.onResp(resp);
            return;
        }

        Log.i("获取微信code",code);

        // A blank code shows the failure tooltip and closes the screen without contacting the
        // server.
        if (StringUtils.isBlank(code)) {
            ToolTipDialogUtils.showToolTip(activity, getString(R.string.wx_login_fail));
            finish();
            return;
        }

        Message msg = new Message();
        msg.what = HomeActivity.LOGIN_CODE;
        msg.obj = code;

        // Any type other than DIALOG_LOGIN, including AUTO_LOGIN, hands the code to the start
        // screen's handler, which logs in with it, and leaves the response to the parent handler.
        if (type.equals(DIALOG_LOGIN)) {
            APIService.bindWX(code, new BaseSubscriber<JSONObject>(activity) {

                @Override
                public void onNext(JSONObject jsonObject) {
                    // The user is cached and the screen closed only when a dialog was registered
                    // through setDialog.
                    if (firstLoginTipDialog != null) {
                        User user = new Gson().fromJson(jsonObject.optJSONObject("data").toString(), new TypeToken<User>() {
                        }.getType());
                        UserManager.getUserManager().cacheUser(user);
                        ToolTipDialogUtils.showToolTip(activity, getString(R.string.bind_success));
                        firstLoginTipDialog.hide();
                        // Tells the user screen to refresh from the newly cached user.
                        if (UserFragment.hanlder != null)
                            UserFragment.hanlder.sendEmptyMessage(UserFragment.UPDATE_UI);
                        finish();
                    }

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    ToolTipDialogUtils.showToolTip("绑定失败");
                    finish();
                }
            });
        } else {
            if (HomeActivity.handler != null) HomeActivity.handler.sendMessage(msg);
            super.onResp(resp);
        }
    }

    public static void setType(String type) {
        // A blank value is ignored, and the previous type stays in effect.
        if (StringUtils.isBlank(type)) return;
        WXEntryActivity.type = type;
    }

    public static void setDialog(Activity activity, FirstLoginTipDialog dialog) {
        firstLoginTipDialog = dialog;
        WXEntryActivity.activity = activity;
    }


}
