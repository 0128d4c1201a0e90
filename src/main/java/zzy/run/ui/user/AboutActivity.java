/*
 * An about screen: it shows the app name and version, and routes taps on its rows through one
 * onClick method keyed by view id. initData fills the version label and hides or shows the logout
 * row depending on AppUtils.isOk(). Choosing logout opens a confirmation dialog that the user
 * cannot cancel. Only the positive button sends the clear-user request. Only when that request
 * emits a value are the cached user and the navigation stack cleared.
 */
package zzy.run.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mylhyl.superdialog.SuperDialog;

import zzy.run.R;
import zzy.run.app.UserManager;
import zzy.run.app.base.BaseActivity;
import zzy.run.http.APIService;
import zzy.run.http.BaseSubscriber;
import zzy.run.util.AppUtils;
import zzy.run.util.NavigationController;
import zzy.run.util.ToolTipDialogUtils;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.about_version)
    TextView aboutVersion;
    @BindView(R.id.about_logout)
    RelativeLayout aboutLogout;

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // For example, version name "1.2" with version code 7 shows as the app name followed by "
        // 1.2.7".
        aboutVersion.setText(AppUtils.getAppName() + " " + AppUtils.getVersionName() + "." + AppUtils.getVersionCode());
        // The logout row is GONE, not INVISIBLE, when isOk() is true, so it takes no space in the
        // layout.
        if(AppUtils.isOk()) {
            aboutLogout.setVisibility(View.GONE);
        } else {
            aboutLogout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initParms(Bundle parms, Bundle savedInstanceState) {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_about;    }

    /**
     * Every id listed here must exist in activity_about, because the view binding looks each one
     * up as required.
     */
    @OnClick({R.id.about_we_provider, R.id.about_logout, R.id.about_soft_grade, R.id.about_check_update, R.id.about_user_protocal, R.id.about_user_privacy, R.id.about_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.about_back:
                finish();
                break;
            case R.id.about_user_protocal:
                startActivity(new Intent(this, UserProtocolActivity.class));
                break;
            case R.id.about_user_privacy:
                startActivity(new Intent(this, UserPrivacyActivity.class));
                break;
            // This row and the grade row both only show the same fixed "already the latest
            // version" tooltip; no request is made.
            case R.id.about_check_update:
                ToolTipDialogUtils.showToolTip(this, "当前已是最新版本", 2000);
                break;
            case R.id.about_soft_grade:
                ToolTipDialogUtils.showToolTip(this, "当前已是最新版本", 2000);
                break;
            case R.id.about_logout:
                // setCancelable(false) means the dialog cannot be cancelled outside its buttons,
                // so the user must pick one. The negative button's handler does nothing.
                SuperDialog.Builder builder =
                        new SuperDialog.Builder(this)
                                .setRadius(10)
                                .setMessage("注销后将清空账号下所有数据并无法登入，确定注销吗?")
                                .setPositiveButton("注销", getResources().getColor(R.color.blue), new SuperDialog.OnClickPositiveListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sendClearLogoutRequest();
                                    }
                                })
                                .setNegativeButton("不了", getResources().getColor(R.color.blue), new SuperDialog.OnClickNegativeListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .setCancelable(false);
                builder.build().getDialog();
                break;
            case R.id.about_we_provider:
                ToolTipDialogUtils.showToolTip(this, AppUtils.getAppName(), 2000);
                break;
        }
    }

    /**
     * The cache and navigation are cleared only inside onNext. If the request emits no value, the
     * user stays logged in locally.
     */
    private void sendClearLogoutRequest() {
        APIService.sendClearUserRequest(new BaseSubscriber() {
            @Override
            public void onNext(Object o) {
                UserManager.getUserManager().clearCacheUser();
                NavigationController.getInstance().clear();
            }
        });
    }
}
