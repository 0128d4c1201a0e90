/*
 * Builds the user agreement at runtime. It puts the app's name into the welcome paragraph and the
 * service section, then shows the whole text in one TextView that scrolls by itself. The back
 * button only finishes the screen.
 */
package zzy.run.ui.user;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import zzy.run.R;
import zzy.run.app.base.BaseActivity;
import zzy.run.util.AppUtils;

/**
 * Shows the user agreement as plain text, built in code like the privacy policy screen.
 */
public class UserProtocolActivity extends BaseActivity {

    @Override
    protected void initParms(Bundle parms, Bundle savedInstanceState) {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_user_protocol;
    }

    @Override
    protected void initData() {
        // The name is read from the app_name string resource, so renaming the app there updates
        // the agreement text without touching this code.
        String app = AppUtils.getAppName();
        StringBuilder sb = new StringBuilder();
        // Each heading ends with a single newline and each paragraph with two, which leaves a
        // blank line between sections. New sections should keep that pattern.
        sb.append("《用户使用协议》\n\n");
        sb.append("欢迎使用").append(app).append("。请您在使用本应用前仔细阅读本协议。您使用本应用即表示您已阅读并同意本协议的全部内容；如您不同意，请停止使用。未满18周岁的用户请在监护人陪同下阅读并征得其同意。\n\n");
        sb.append("一、服务内容\n");
        sb.append(app).append("记录您每日的步数，您可按照应用内公布的规则将步数兑换为金币，参与运动、打卡、抽奖等活动获得金币，并在满足条件时将金币按规则提现。具体规则以应用内各页面的说明为准。\n\n");
        sb.append("二、账号\n");
        sb.append("您可以通过微信授权登录并绑定账号。您应妥善保管自己的账号，因您自身原因导致的账号损失由您自行承担。您可以在“关于”页面申请注销账号，注销后账号内的金币和记录将被清除且无法恢复。\n\n");
        sb.append("三、用户行为规范\n");
        sb.append("您不得使用模拟器、外挂、修改数据等任何不正当方式获取步数或金币，不得利用本应用从事违法违规活动。如发现上述行为，我们有权取消相应金币、限制提现或停止提供服务。\n\n");
        sb.append("四、金币与提现\n");
        sb.append("金币仅限在本应用内按规则使用，不可转让。每日步数兑换、活动奖励与提现的数量和条件以应用内规则为准，我们可根据运营需要调整规则并在应用内公布。\n\n");
        sb.append("五、个人信息保护\n");
        sb.append("我们按照《隐私政策》收集、使用和保护您的个人信息，详情请阅读《隐私政策》。\n\n");
        sb.append("六、协议的变更与终止\n");
        sb.append("我们可能适时修改本协议，修改后的协议将在应用内公布。您继续使用本应用即视为同意修改后的协议。\n\n");
        TextView content = findViewById(R.id.user_protocol_content);
        content.setText(sb.toString());
        // Lets the TextView scroll its own text when the agreement is taller than the view.
        // Without it, text past the view's bottom could not be reached.
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    protected void initListener() {
        findViewById(R.id.user_protocol_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
