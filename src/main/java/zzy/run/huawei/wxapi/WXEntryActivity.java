/*
 * Receives WeChat SDK responses and turns an authorization code into either an account binding or
 * a login. Share-message responses go straight to the superclass. For auth responses, the static
 * type chosen by setType decides the path: DIALOG_LOGIN binds the code through APIService and
 * updates the cached user, while any other type posts the code to HomeActivity's static handler.
 * setDialog supplies the static activity and dialog used by the binding path, so this state is
 * shared by every instance and lasts between responses.
 */
package zzy.run.huawei.wxapi;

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
    public static final String AUTO_LOGIN = "AUTO_LOGIN";
    public static final String DIALOG_LOGIN = "DIALOG_LOGIN";

    private static FirstLoginTipDialog firstLoginTipDialog;
    /**
     * Nothing here resets it after a response, so a type set once stays in force until setType is
     * called again.
     */
    private static String type =DIALOG_LOGIN; //默认微信绑定
    private static Activity activity;

    @Override
    public void onResp(BaseResp baseResp) {
        // Stays empty for any response that is neither an auth nor a share-message response, which
        // then takes the blank-code branch below.
        String code="";
        if(baseResp instanceof SendAuth.Resp) {
            code = ((SendAuth.Resp) baseResp).code;
        }else if(baseResp instanceof SendMessageToWX.Resp){
            super.onResp(baseResp);
            return;
        }
        Log.i("获取微信code", code);
        if(StringUtils.isBlank(code)){
            ToolTipDialogUtils.showToolTip(activity,getString(R.string.wx_login_fail));
            finish();
            return;
        }

        // Built on every path but sent only in the non-binding branch.
        Message message = new Message();
        message.what = HomeActivity.LOGIN_CODE;
        message.obj = code;
        // Only DIALOG_LOGIN binds here. AUTO_LOGIN or any other type hands the code to the start
        // screen's handler, which logs in with it, and is left to the superclass.
        if(type.equals(DIALOG_LOGIN)){
            APIService.bindWX(code, new BaseSubscriber<JSONObject>(activity){
                @Override
                public void onNext(JSONObject jsonObject) {
                    // The whole success path, finish included, runs only when setDialog has
                    // supplied a dialog.
                    if(firstLoginTipDialog!=null){
                        Gson gson = new Gson();
                        // The response's data object is parsed into a User that replaces the
                        // cached user.
                        User user = gson.fromJson(jsonObject.optJSONObject("data").toString(), new TypeToken<User>() {
                        }.getType());
                        UserManager.getUserManager().cacheUser(user);
                        ToolTipDialogUtils.showToolTip(activity,getString(R.string.bind_success));
                        firstLoginTipDialog.hide();
                        // UPDATE_UI tells the user page to refresh after binding, if that page exists.
                        if(UserFragment.hanlder!=null) UserFragment.hanlder.sendEmptyMessage(UserFragment.UPDATE_UI);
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
        }else{
            if(HomeActivity.handler!=null) HomeActivity.handler.sendMessage(message);
            super.onResp(baseResp);
        }
    }


    public static void setType(String type) {
        // Blank values are ignored, keeping the previous type.
        if(StringUtils.isBlank(type)) return;
        WXEntryActivity.type = type;
    }


    /**
     * Both values go into static fields and are used by later onResp calls on any instance.
     */
    public static void setDialog(Activity activity, FirstLoginTipDialog firstLoginTipDialog) {
        WXEntryActivity.firstLoginTipDialog = firstLoginTipDialog;
        WXEntryActivity.activity = activity;
    }
}
