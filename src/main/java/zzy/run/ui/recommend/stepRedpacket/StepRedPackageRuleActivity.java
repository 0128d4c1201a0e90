/*
 * Shows a fixed page of rule text for the step red-packet event and closes when the back control
 * is tapped. The text is set once in initData and has no inputs.
 */
package zzy.run.ui.recommend.stepRedpacket;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import zzy.run.R;
import zzy.run.app.base.BaseActivity;

public class StepRedPackageRuleActivity extends BaseActivity {

    @BindView(R.id.agreen_text)
    TextView agreeText;

    @Override
    protected int initContentView() {

        return R.layout.activity_step_red_package_rule;
    }

    @Override
    protected void initParms(Bundle parms, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

        // The rules are one hard-coded string with embedded line breaks, so changing a rule means
        // editing this literal rather than a resource or server value.
        agreeText.setText("步数红包规则说明：\n" +
                "1.报名：加入3000步数红包活动，此步数只计算苹果手机记录的运动步数。\n" +
                "2.步数：活动当日走到3000步，登录步步赚App自动同步最新的的运动步数。\n" +
                "3.活动步骤：今日报名，明日同步步数，后天分奖。\n" +
                "4.步数需要在同步步数当天24点前完成。打开步步赚软件，进入活动自动更新苹果手机步数。\n" +
                "5.需要用户授权同意步步赚软件读取您的手机步数软件，才能成功同步步数。\n" +
                "6.报名人数越多，红包金额越大，活动结束后，同步步数成功的用户平分红包，活动次日零点自动到账我的账户。\n" +
                "7.步数红包活动的最终解释权归步步赚软件所有。");
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.back})
    public void onClick(View view) {

        // Back is the only id bound to this handler, so any click here finishes the activity and
        // returns to the previous screen.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
