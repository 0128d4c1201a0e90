/*
 * Shows the login user's coins and balance from UserManager at once, then fetches the withdrawal
 * page from APIService to refresh both labels, write them back to UserManager and fill a
 * three-column grid of withdrawal options. The withdraw button's background shows whether the
 * stored balance covers the selected option, and is set again after every load and every item
 * click. A withdraw tap with enough balance sends an extract request, and on success shows a
 * confirmation dialog and reloads the page. While UserManager reports a first login, every click
 * except back only shows a tip dialog.
 */
package zzy.run.ui.user.withdraw;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import zzy.run.R;
import zzy.run.app.UserManager;
import zzy.run.app.base.BaseActivity;
import zzy.run.data.WithDrawModel;
import zzy.run.http.APIService;
import zzy.run.http.BaseSubscriber;
import zzy.run.ui.adapter.WithDrawAdapter;
import zzy.run.ui.dialog.RunOkTipDialog;
import zzy.run.ui.widget.SpaceItemDecoration;
import zzy.run.util.NavigationController;
import zzy.run.util.ToolTipDialogUtils;

/**
 * 提现
 */
public class WithDrawActivity extends BaseActivity {

    @BindView(R.id.coin)
    TextView coin;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.to_withdraw)
    TextView toWithDraw;
    @BindView(R.id.withdraw_amount_list)
    RecyclerView withDrawList;
    WithDrawAdapter withDrawAdapter;

    /**
     * Used by both the GridLayoutManager and SpaceItemDecoration so the spacing follows the same
     * column count as the grid.
     */
    private static final int WITHDRAW_LIST_COLUMN = 3;

    @Override
    protected void initParms(Bundle parms, Bundle savedInstanceState) {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_with_draw;
    }

    @Override
    protected void initData() {
        // Cached values shown until loadData overwrites them with the server's numbers.
        coin.setText("" + UserManager.getUserManager().getLoginUser().getGold_coin());
        amount.setText(UserManager.getUserManager().getLoginUser().getAbout_money());
        withDrawList.setLayoutManager(new GridLayoutManager(WithDrawActivity.this, WITHDRAW_LIST_COLUMN));
        // Starts empty; the options arrive in loadData through replaceData.
        withDrawAdapter = new WithDrawAdapter(WithDrawActivity.this, new ArrayList<>());
        withDrawList.setAdapter(withDrawAdapter);
        withDrawList.addItemDecoration(new SpaceItemDecoration(20, 20, WITHDRAW_LIST_COLUMN));
        // withDrawAdapter is created above, so initListener, which uses it, can only work if it
        // runs after initData.
        loadData();
    }

    private void loadData() {
        APIService.sendHomeExtractPageRequest(new BaseSubscriber<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                Gson gson = new Gson();
                JSONObject dataObject = jsonObject.optJSONObject("data");
                // Expects both data and user_info in the response: optJSONObject returns null for
                // a missing key, so the chained call would throw.
                int coins = dataObject.optJSONObject("user_info").optInt("gold_coin");
                // optDouble yields NaN when about_money is absent.
                double money = dataObject.optJSONObject("user_info").optDouble("about_money");
                coin.setText("" + coins);
                amount.setText("" + money);
                // Must come before the background check below and before any onClick, since both
                // read the balance back from UserManager.
                UserManager.getUserManager().updateUserCoinAndAmount(coins, money);
                // Needs extract_list to be a JSON array; it is turned back into text so Gson can
                // map it to WithDrawModel items.
                List<WithDrawModel> withDrawModelList = gson.fromJson(dataObject.optJSONArray("extract_list").toString(), new TypeToken<List<WithDrawModel>>() {
                }.getType());
                withDrawAdapter.replaceData(withDrawModelList);
                // Reads the balance back from UserManager, so it must stay after the update call
                // above. An equal balance counts as enough: 5.0 against an item of 5.0 gives the
                // active background. An empty list gives the inactive one.
                if (withDrawAdapter.getCurrentSelectedItem() != null && (!(Double.parseDouble(UserManager.getUserManager().getLoginUser().getAbout_money()) < withDrawAdapter.getCurrentSelectedItem().getMoney()))) {
                    toWithDraw.setBackground(WithDrawActivity.this.getResources().getDrawable(R.drawable.can_exchange_step_bg));
                } else {
                    toWithDraw.setBackground(WithDrawActivity.this.getResources().getDrawable(R.drawable.can_not_exchange_step_bg));
                }
            }
        });
    }

    @Override
    protected void initListener() {
        withDrawAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection is set first so getCurrentSelectedItem returns the tapped option
                // in the check below.
                withDrawAdapter.setCurrentSelectIndex(position);
                // Same comparison as in loadData: an equal balance counts as enough.
                if ((!(Double.parseDouble(UserManager.getUserManager().getLoginUser().getAbout_money()) < withDrawAdapter.getCurrentSelectedItem().getMoney()))) {
                    toWithDraw.setBackground(WithDrawActivity.this.getResources().getDrawable(R.drawable.can_exchange_step_bg));
                } else {
                    toWithDraw.setBackground(WithDrawActivity.this.getResources().getDrawable(R.drawable.can_not_exchange_step_bg));
                }
            }
        });
    }

    /**
     * Sent as the text "1" with each extract request; nothing in this class changes it.
     */
    private int payType = 1;//提现方式

    @OnClick({R.id.back, R.id.to_withdraw, R.id.withdraw_record})
    public void onClick(View view) {
        // The first-login gate covers to_withdraw and withdraw_record; back always reaches finish.
        if (view.getId() != R.id.back) {
            if (UserManager.getUserManager().isFirstLogin()) {
                firstLoginTipDialog.show();
                return;
            }
        }
        switch (view.getId()) {
            case R.id.to_withdraw:
                // With no option selected the tap does nothing.
                if (withDrawAdapter.getCurrentSelectedItem() != null) {
                    // The balance is checked again on the client: 3.5 against an option of 5.0
                    // shows the tip and sends no request.
                    if (Double.parseDouble(UserManager.getUserManager().getLoginUser().getAbout_money()) < withDrawAdapter.getCurrentSelectedItem().getMoney()) {
                        ToolTipDialogUtils.showToolTip("您的账户金额不足。");
                    } else {
                        // The request carries the option's get_con_str rather than its money
                        // value.
                        APIService.sendExtractRequest("" + payType, withDrawAdapter.getCurrentSelectedItem().getGet_con_str(), new BaseSubscriber<JSONObject>(WithDrawActivity.this) {
                            @Override
                            public void onNext(JSONObject jsonObject) {
                                RunOkTipDialog runOkTipDialog = new RunOkTipDialog(WithDrawActivity.this);
                                runOkTipDialog.show("1-3个工作日提现到账\n请注意查收微信账户\n");
                                //更新余额
                                loadData();
                            }
                        });
                    }
                }
                break;
            case R.id.withdraw_record:
                // Opens the paged history of past withdrawals.
                NavigationController.getInstance().jumpTo(WithDrawRecordActivity.class, null, false);
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
