/*
 * Lists the user's grade rewards in a RecyclerView and lets the user claim a reward by tapping its
 * status view. initData sets up a vertical list with an empty PromoteAdapter and calls loadData.
 * loadData fetches the grade list, replaces the adapter's data, and moves the MultipleStatusView
 * between loading, content, empty and error. initListener hooks up retry, pull-to-refresh and item
 * child clicks. A successful claim plays a sound, shows the coin amount, updates the user's coin
 * and money values and reloads the list.
 */
package zzy.run.ui.user;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import zzy.run.R;
import zzy.run.app.UserManager;
import zzy.run.app.base.BaseActivity;
import zzy.run.data.PromoteModel;
import zzy.run.http.APIService;
import zzy.run.http.BaseSubscriber;
import zzy.run.ui.adapter.PromoteAdapter;
import zzy.run.ui.dialog.RunOkTipDialog;
import zzy.run.util.Utils;

public class MyPromoteActivity extends BaseActivity {


    @BindView(R.id.handpic_multiple_status_view)
    MultipleStatusView handpicMultipleStatusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list)
    RecyclerView list;

    /**
     * Created in initData and used by initListener, so initData must run first or the listener
     * setup fails on null.
     */
    PromoteAdapter promoteAdapter;

    @Override
    protected void initParms(Bundle parms, Bundle savedInstanceState) {

    }


    @Override
    protected void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(linearLayoutManager);

        promoteAdapter = new PromoteAdapter(this, new ArrayList<PromoteModel>());
        list.setAdapter(promoteAdapter);

        loadData();

    }

    /**
     * Shows the loading view on every call, including pull-to-refresh, and then requests the grade
     * list.
     */
    private void loadData() {
        handpicMultipleStatusView.showLoading();
        APIService.sendHomeGradeListRequest(new BaseSubscriber<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                refreshLayout.finishRefresh();
                Gson gson = new Gson();
                JSONObject data = jsonObject.optJSONObject("data");

                // grade_list arrives as a JSON string, which Gson parses into PromoteModel
                // objects.
                List<PromoteModel> promoteList = gson.fromJson(data.optString("grade_list"), new TypeToken<List<PromoteModel>>() {
                }.getType());

                // An empty list shows the empty view and leaves the adapter as it is.
                if (promoteList.isEmpty()) {
                    handpicMultipleStatusView.showEmpty();
                    return;
                }
                handpicMultipleStatusView.showContent();
                // replaceData swaps in the whole list, so repeated loads never append duplicates.
                promoteAdapter.replaceData(promoteList);
            }

            // The refresh animation is stopped on failure too, and the error view offers retry.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                refreshLayout.finishRefresh();
                handpicMultipleStatusView.showError();
            }
        });
    }

    @Override
    protected void initListener() {
        handpicMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });

        promoteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // During first login no child click goes further than the inherited tip dialog.
                if (UserManager.getUserManager().isFirstLogin()) {
                    firstLoginTipDialog.show();
                    return;
                }
                final PromoteModel promoteModel = promoteAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.status:
                        // Only an item whose status equals 2 sends a claim; taps on items with any
                        // other status are ignored.
                        if (2 != promoteModel.getStatus())
                            return;
                        APIService.sendHomeGradeGetRequest(promoteModel.getGrade_id() + "", new BaseSubscriber<JSONObject>(MyPromoteActivity.this) {
                            @Override
                            public void onNext(JSONObject jsonObject) {

                                Utils.playAudioFile();
                                // get_gold_coin is the amount named in the dialog, so 50 gives
                                // "恭喜领取50金币". gold_coin and about_money are passed to UserManager
                                // to update the user's stored values.
                                int getGoldCoin = jsonObject.optJSONObject("data").optInt("get_gold_coin");
                                double goldCoin = jsonObject.optJSONObject("data").optDouble("gold_coin");
                                double aboutMoney = jsonObject.optJSONObject("data").optDouble("about_money");
                                new RunOkTipDialog(MyPromoteActivity.this).show("恭喜领取" + getGoldCoin + "金币");
                                UserManager.getUserManager().updateUserCoinAndAmount(goldCoin, aboutMoney);
                                // Reloads after the claim so the item statuses match the server
                                // again.
                                loadData();
                            }
                        });
                        break;
                }
            }
        });

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_my_promote;
    }


    /**
     * Back just closes the screen.
     */
    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
        }
    }
}
