/*
 * Shows one of two fixed rule texts, picked by the EXT_TYPE string passed in the launch bundle.
 * The type defaults to the lucky-draw rules. A back tap closes the screen.
 */
package zzy.run.ui.recommend.luckly;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import zzy.run.R;
import zzy.run.app.base.BaseActivity;

public class LucklyRuleActivity extends BaseActivity {
    /**
     * Bundle key under which callers put LUCKLY_RULE_TYPE or MOVE_RULE_TYPE.
     */
    public static final String EXT_TYPE = "EXT_TYPE";

    public static final String LUCKLY_RULE_TYPE = "LUCKLY_RULE_TYPE";

    public static final String MOVE_RULE_TYPE = "MOVE_RULE_TYPE";

    @BindView(R.id.agreen_text)
    TextView agreeText;

    private String type = LUCKLY_RULE_TYPE;

    @Override protected int initContentView() {
        return R.layout.activity_luckly_rule;
    }

    @Override protected void initParms(Bundle parms, Bundle savedInstanceState) {
        if (parms != null) {
            // A bundle without the key sets type to null, and the default is lost.
            type = parms.getString(EXT_TYPE);
        }
    }

    @Override protected void initListener() {

    }

    @Override protected void initData() {
        // Only the two known types set text. Any other value, including null, leaves the text view
        // as the layout defines it.
        if (LUCKLY_RULE_TYPE.equals(type)) {
            agreeText.setText("幸运抽奖规则说明：\n" + "1.幸运抽奖是步步赚APP提供的免费抽奖娱乐功能。\n" + "2.每次抽奖需消耗10个金币。\n" + "3.金币免费获得，步步赚软件不提供金币购买。\n"
                    + "4.幸运抽奖为100%中奖，奖品像是多样：金币、实物商品等。\n" + "5.本抽奖活动的最终解释权归步步赚软件所有。");
        } else {
            if (MOVE_RULE_TYPE.equals(type)) {
                agreeText.setText("活动规则：\n"
                        + "步步赚-动动打卡的目的是为了激励用户养成每天锻炼的好习惯，每天运动一下，有益健康并且产生大量的金币。健康与金币并存。\n"
                        + "1.每天每个运动只能参加一次。每天5:00～23:00向用户开放，运动次数次日计算。\n"
                        + "2.每个运动可产生运动金币，金币需要在当日领取。金币在次日清零。\n"
                        + "3.若用户通过非正常手段恶意获取金币，步多多有权对用户进行金币回收、清空以及清空账户等处罚。" + "\n\n\n");
            }
        }
    }

    @OnClick({ R.id.back }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
