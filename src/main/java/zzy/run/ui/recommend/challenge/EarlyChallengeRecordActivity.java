/*
 * Shows a paged list of early-challenge records of one type, with pull-to-refresh, load-more and
 * retry. The record type comes from the launch bundle, and initData sets up a vertical list with
 * an empty adapter before the first load. loadData requests the current page from APIService and
 * appends the parsed records. The page and hasMore fields are shared by all the handlers: refresh
 * resets them, load-more reads them, and each successful response rewrites them from the server's
 * reply.
 */
package zzy.run.ui.recommend.challenge;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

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
import zzy.run.app.base.BaseActivity;
import zzy.run.data.EarlyChallengeRecordModel;
import zzy.run.http.APIService;
import zzy.run.http.BaseSubscriber;
import zzy.run.ui.adapter.EarlyChallengeRecordAdapter;
import zzy.run.util.ToolTipDialogUtils;

/**
 * 早起挑战记录
 */
public class EarlyChallengeRecordActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.handpic_multiple_status_view)
    MultipleStatusView handpicMultipleStatusView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Record type sent with every request. initParms overwrites the default of 1 with the EXT_TYPE
     * extra, and Bundle.getInt gives 0 when that key is absent.
     */
    private int currentType = 1;
    /**
     * Bundle key under which callers pass the record type.
     */
    public static final String EXT_TYPE = "type";

    /**
     * Only the back view is bound to this handler, so the switch has one real case.
     */
    @OnClick(R.id.back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
        }
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_early_challenge_record;
    }

    @Override
    protected void initParms(Bundle parms, Bundle savedInstanceState) {
        // parms is used directly, so the activity must be started with a non-null bundle of
        // extras.
        currentType = parms.getInt(EXT_TYPE);
    }

    @Override
    protected void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(manager);
        // The adapter starts empty. Pages are appended through addData and cleared only by a
        // refresh.
        earlyChallengeRecordAdapter = new EarlyChallengeRecordAdapter(this, new ArrayList());
        list.setAdapter(earlyChallengeRecordAdapter);
        loadData();
    }

    @Override
    protected void initListener() {
        // 点击重试
        handpicMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // 上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // hasMore comes from the last response's has_more flag. page is raised before
                // loading so the request asks for the next page.
                if (hasMore) {
                    page++;
                    loadData();
                } else {
                    // 延时1秒
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {  //使用handler的postDelayed实现延时提示
                        public void run() {
                            ToolTipDialogUtils.showToolTip(getString(R.string.load_no_more_data));
                            refreshLayout.finishLoadMore();
                        }
                    }, 1000);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, assumes more data and clears the list first, so
                // the new first page is not appended to the old rows.
                page = 1;
                hasMore = true;
                earlyChallengeRecordAdapter.replaceData(new ArrayList());
                loadData();
            }
        });
    }

    EarlyChallengeRecordAdapter earlyChallengeRecordAdapter;

    private void loadData() {
        // The full-screen loading state covers only the first page. Later pages rely on the
        // refresh layout's footer.
        if (1 == page) {
            handpicMultipleStatusView.showLoading();
        }
        APIService.sendSleepMatchLogRequest(currentType, page + "",
                new BaseSubscriber<JSONObject>() {
                    @Override
                    public void onNext(JSONObject result) {
                        // Both spinners are closed, whichever one started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        Gson gson = new Gson();
                        JSONObject data = result.optJSONObject("data");
                        // log_list is read from data as a JSON string, and Gson parses it into the
                        // record list.
                        List<EarlyChallengeRecordModel> recordList = gson.fromJson(data.optString("log_list"), new TypeToken<List<EarlyChallengeRecordModel>>() {
                        }.getType());
                        // An empty first page shows the empty state and returns early, leaving
                        // hasMore and page as they were.
                        if (1 == page && recordList.isEmpty()) {
                            handpicMultipleStatusView.showEmpty();
                            return;
                        }
                        handpicMultipleStatusView.showContent();
                        earlyChallengeRecordAdapter.addData(recordList);
                        // A has_more of 1 means more pages exist. Any other value ends paging,
                        // including a missing key, for which optInt gives 0.
                        int has_more = data.optInt("has_more");
                        // 1：有更多数据
                        if (1 == has_more) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                        // page is taken from the server's page_curr, not from the local counter,
                        // so the next load-more continues from the page the server reported.
                        page = data.optInt("page_curr");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A failure switches the whole screen to the error state, even when
                        // earlier pages are already listed.
                        handpicMultipleStatusView.showError();
                    }
                });
    }

}
