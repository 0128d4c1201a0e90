package zzy.run.app.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import butterknife.ButterKnife;
import zzy.run.R;
import zzy.run.ui.dialog.FirstLoginTipDialog;
import zzy.run.util.AppUtils;
import zzy.run.util.NavigationController;
import zzy.run.util.SystemBar;
import zzy.run.util.ToolTipDialogUtils;
import zzy.run.wxapi.WXEntryActivity;

/**
 * Base of every screen. onCreate: layout, view binding, status bar colour, then initParms (with
 * the intent extras, may be null), initData and initListener. The activity is tracked by
 * NavigationController while it lives.
 */
public abstract class BaseActivity extends FragmentActivity {

    protected FirstLoginTipDialog firstLoginTipDialog;
    protected int page = 1;
    protected boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavigationController.getInstance().push(this);
        setContentView(initContentView());
        ButterKnife.bind(this);
        SystemBar.setSystemBar(this);
        firstLoginTipDialog = newFirstLoginTipDialog(this);
        initParms(getIntent().getExtras(), savedInstanceState);
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        NavigationController.getInstance().remove(this);
        super.onDestroy();
    }

    protected abstract void initParms(Bundle parms, Bundle savedInstanceState);

    protected abstract int initContentView();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * The WeChat-binding prompt: ok registers the dialog with WXEntryActivity and asks WeChat for
     * an auth code (WXEntryActivity binds it and hides the dialog); cancel hides it.
     */
    static FirstLoginTipDialog newFirstLoginTipDialog(final Activity activity) {
        final FirstLoginTipDialog dialog = new FirstLoginTipDialog(activity);
        dialog.setDialogCallback(new BaseDialog.DialogCallback() {
            @Override
            public void ok() {
                WXEntryActivity.setType(WXEntryActivity.DIALOG_LOGIN);
                WXEntryActivity.setDialog(activity, dialog);
                // The huawei build's applicationId makes WeChat answer at that package's entry.
                zzy.run.huawei.wxapi.WXEntryActivity.setType(WXEntryActivity.DIALOG_LOGIN);
                zzy.run.huawei.wxapi.WXEntryActivity.setDialog(activity, dialog);
                IWXAPI api = WXAPIFactory.createWXAPI(activity, AppUtils.WX_APP_ID, true);
                api.registerApp(AppUtils.WX_APP_ID);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "bind_wx";
                if (!api.sendReq(req)) {
                    ToolTipDialogUtils.showToolTip(activity, activity.getString(R.string.wx_login_fail));
                }
            }

            @Override
            public void cancel() {
                dialog.hide();
            }
        });
        return dialog;
    }
}
