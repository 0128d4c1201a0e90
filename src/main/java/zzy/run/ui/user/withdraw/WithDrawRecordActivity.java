/*
 * Shows a paged history of the user's withdrawals together with their total count and sum.
 * loadData requests the page stored in page. On page 1 it shows a loading state, sets the totals
 * and shows the empty view when the list is empty. Otherwise it appends the records, stores
 * has_more in hasMore and takes the page number from page_curr. Pull-to-refresh resets to page 1
 * and clears the list. Load-more moves to the next page only while hasMore is true. On an error,
 * both refresh animations end and the error view shows, and its retry reloads the same page.
 */
package zzy.run.ui.user.withdraw;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import zzy.run.R;
import zzy.run.app.UserManager;
import zzy.run.app.base.BaseActivity;
import zzy.run.data.WithDrawRecordModel;
import zzy.run.http.APIService;
import zzy.run.http.BaseSubscriber;
import zzy.run.ui.adapter.WithDrawRecordAdapter;
import zzy.run.ui.user.ContactUsActivity;
import zzy.run.util.NavigationController;
import zzy.run.util.ToolTipDialogUtils;

/**
 * 提现记录
 */
public class WithDrawRecordActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.withdraw_time)
    TextView withdrawTime;
    @BindView(R.id.withdraw_money)
    TextView withdrawMoney;
    @BindView(R.id.handpic_multiple_status_view)
    MultipleStatusView handpicMultipleStatusView;

    @Override
    protected void initParms(Bundle parms, Bundle savedInstanceState) {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_with_draw_record;
    }

    WithDrawRecordAdapter withDrawRecordAdapter;

    @Override
    protected void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(WithDrawRecordActivity.this);
        // A vertical single-column list, one row per withdrawal record.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(linearLayoutManager);
        withDrawRecordAdapter = new WithDrawRecordAdapter(WithDrawRecordActivity.this, new ArrayList<>());
        list.setAdapter(withDrawRecordAdapter);
        // Loads whatever page currently holds; refresh later resets it to 1.
        loadData();
    }


    private void loadData() {
        // The full loading overlay shows only for the first page, so a load-more keeps the list
        // visible.
        if (1 == page) {
            handpicMultipleStatusView.showLoading();
        }
        APIService.sendExtractListRequest("" + page, new BaseSubscriber<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                // Both calls run because this one callback serves refresh and load-more alike;
                // each ends whichever gesture started the request.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                Gson gson = new Gson();
                JSONObject dataObject = jsonObject.optJSONObject("data");
                List<WithDrawRecordModel> withDrawRecordList = gson.fromJson(dataObject.optString("extract_list"),
                        new TypeToken<List<WithDrawRecordModel>>() {
                        }.getType());
                // The totals are read only from a first-page response.
                if (page == 1) {
                    int times = dataObject.optInt("extract_num");
                    double amount = dataObject.optDouble("extract_money");
                    withdrawTime.setText("" + times);
                    withdrawMoney.setText("" + amount);
                }
                // An empty first page shows the empty view and returns before the adapter, hasMore
                // or page are touched.
                if (1 == page && withDrawRecordList.isEmpty()) {
                    handpicMultipleStatusView.showEmpty();
                    return;
                }
                handpicMultipleStatusView.showContent();
                // addData appends, so each later page extends the list; refresh clears the list
                // first so page 1 does not stack onto old rows.
                withDrawRecordAdapter.addData(withDrawRecordList);
                // Any value other than 1, including a missing key (optInt gives 0), stops further
                // paging.
                if (1 == dataObject.optInt("has_more")) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                // The server's page number replaces the local one: load-more raises 1 to 2, and a
                // reply with page_curr 2 keeps it there.
                page = dataObject.optInt("page_curr");

            }

            @Override
            public void onError(Throwable e) {
                // The base class's error handling runs first.
                super.onError(e);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                handpicMultipleStatusView.showError();
            }
        });
    }

    @Override
    protected void initListener() {
        handpicMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the page that failed, since page is unchanged on error.
                loadData();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // page and the list must be reset before loadData so its first-page branch runs
                // and the rows start from empty.
                page = 1;
                hasMore = true;
                withDrawRecordAdapter.replaceData(new ArrayList<>());
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page grows only here, and only while the last reply reported more data.
                if (hasMore) {
                    page++;
                    loadData();
                } else {
                    // After 1000 ms it shows the no-more tip and ends the load-more animation, so
                    // the gesture always completes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToolTipDialogUtils.showToolTip(getString(R.string.load_no_more_data));
                            refreshLayout.finishLoadMore();
                        }
                    }, 1000);
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.custom_server})
    public void onClick(View view) {
        // The first-login gate covers custom_server; back always reaches finish.
        if (view.getId() != R.id.back) {
            if (UserManager.getUserManager().isFirstLogin()) {
                firstLoginTipDialog.show();
                return;
            }
        }
        switch (view.getId()) {
            case R.id.custom_server:
                NavigationController.getInstance().jumpTo(ContactUsActivity.class, null, false);
                break;
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }
}
