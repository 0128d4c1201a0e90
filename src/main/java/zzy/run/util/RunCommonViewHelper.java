/*
 * Fills a TextView with the logged-in user's coin balance and its approximate money value as
 * "<coins>≈<money>元", colouring the two halves differently.
 */
package zzy.run.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import zzy.run.R;
import zzy.run.app.UserManager;

public class RunCommonViewHelper {

    /**
     * &asymp
     */
    public static final String EQUAL_STR = "≈";

    /**
     * 我的金额
     */
    public static void setMyCoin(Context context, TextView textView) {

        // A null view is ignored.
        if (textView == null) {
            return;
        }

        if (!UserManager.getUserManager().isLogin()) {
            // Logged-out users see the fixed text "0≈0元" with no colour spans.
            textView.setText("0" + "≈" + "0" + "元");
            return;
        }

        SpannableStringBuilder styledText = new SpannableStringBuilder();
        String content = UserManager.getUserManager().getLoginUser().getGold_coin() + "≈" + UserManager.getUserManager().getLoginUser().getAbout_money() + "元";
        styledText.append(content);
        // The coin count before "≈" is white; for "120≈1.2元" this colours "120".
        styledText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)),
                0, content.indexOf("≈"),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The span from "≈" to the end, "元" included, uses today_task_coin.
        styledText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.today_task_coin)),
                content.indexOf("≈"), styledText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(styledText);
    }
}
