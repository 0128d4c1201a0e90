/*
 * Shows a paged ranking fetched by sendQueryAllRankRequest, with the user's own row above it.
 * initData sets up the list and starts the first load; loadData asks for the current page and, on
 * an answer, fills the header from my_info on page 1, appends user_list and stores the server's
 * paging state. Load-more, swipe-to-refresh, the retry button and messages to the static handler
 * all drive loadData through the inherited page and hasMore fields, while the loads counter drops
 * every answer except the newest one's.
 */
package zzy.run.ui.main.rank;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.classic.common.MultipleStatusView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import zzy.run.R;
import zzy.run.app.base.BaseFragment;
import zzy.run.data.RankInfoModel;
import zzy.run.http.APIService;
import zzy.run.http.BaseSubscriber;
import zzy.run.ui.adapter.RankAdapter;
import zzy.run.util.StringUtils;
import zzy.run.util.ToolTipDialogUtils;

public class SumRankFragment extends BaseFragment {
    @BindView(R.id.handpic_multiple_status_view)
    MultipleStatusView handpicMultipleStatusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.user_level)
    TextView userLevel;
    @BindView(R.id.rank)
    TextView rank;
    @BindView(R.id.step)
    TextView step;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    /**
     * Assigned in initData for other code to post to; each newly set-up instance replaces the
     * earlier one's handler.
     */
    public static Handler handler;
    public static final int UPDATE_LIST = 100;
    /** Counts the loads, so that only the newest one's answer is shown. */
    private int loads;

    RankAdapter rankAdapter;
    public SumRankFragment() {
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_sum_rank;
    }

    @Override
    protected void initParms(Bundle parms) {

    }

    @Override
    protected void initData() {
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(lm);
        rankAdapter = new RankAdapter(getActivity(), new ArrayList<>());
        list.setAdapter(rankAdapter);
        // Pulling down is handled by the SwipeRefreshLayout refresh; this layout only serves
        // load-more.
        refreshLayout.setEnableRefresh(false);
        loadData();
        handler = new UpdateSumRankListHanlder();
    }

    private void loadData() {
        // E.g. if loads is 4 when a refresh starts load 5, a late reply for load 4 no longer
        // matches and is ignored in onNext.
        final int load = ++loads;
        // Only page 1 replaces the content with the loading view; later pages show progress in the
        // load-more footer.
        if (1 == page) {
            handpicMultipleStatusView.showLoading();
        }
        APIService.sendQueryAllRankRequest(page, new BaseSubscriber<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                // An answer to a load that a newer one replaced is dropped.
                if (load != loads) return;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                Gson gson = new Gson();
                JSONObject datas = jsonObject.optJSONObject("data");
                List<RankInfoModel> rankList = gson.fromJson(datas.optString("user_list"), new TypeToken<List<RankInfoModel>>() {
                }.getType());
                // my_info is read only on page 1; later pages leave the header as it is.
                if (page == 1) {
                    RankInfoModel mine = gson.fromJson(datas.optString("my_info"), new TypeToken<RankInfoModel>() {
                    }.getType());
                    Glide.with((Context) mContext).load(mine.getFace_url()).into(avatar);
                    username.setText(mine.getName());
                    if (StringUtils.isNotBlank(mine.getGrade_name())) {
                        userLevel.setVisibility(View.VISIBLE);
                        userLevel.setText(mine.getGrade_name());
                    } else {
                        userLevel.setVisibility(View.GONE);
                    }
                    step.setText("步数：" + mine.getSync_num() + "步");
                    // Zero synced steps means no ranking is shown: Sync_num 0 gives 排名：无 whatever
                    // Ranking holds, while Ranking 12 with a non-zero count gives 排名：12名.
                    if(mine.getSync_num()!=0){
                        rank.setText("排名：" + mine.getRanking() + "名");
                    }else {
                        rank.setText("排名：无");
                    }
                }
                // The status view's own empty layout is shown here; an empty later page instead
                // falls to the else branch and appends nothing.
                if (page == 1 && rankList.isEmpty()) {
                    // 无数据
                    handpicMultipleStatusView.showEmpty();
                } else {
                    handpicMultipleStatusView.showContent();

                    rankAdapter.addData(rankList);
                    if (1 == datas.optInt("has_more")) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }
                    // The next load-more asks for page_curr + 1, so the server's number, not the
                    // local count, decides the next page.
                    page = datas.optInt("page_curr");
                }
            }

            // page is left as it was, so a retry after a failed load-more asks again for the same
            // page.
            @Override
            public void onError(Throwable t) {
                super.onError(t);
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
            public void onClick(View view) {
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // hasMore reflects the last successful answer's has_more; page is raised before
                // the request so loadData sends the next page number.
                if (hasMore) {
                    page++;
                    loadData();
                } else {
                    // When nothing is left, the footer keeps spinning for one second before the
                    // tip appears and the footer closes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Skipped once the screen is gone: its views are unbound then.
                            if (getView() == null) return;
                            ToolTipDialogUtils.showToolTip(getString(R.string.load_no_more_data));
                            refreshLayout.finishLoadMore();
                        }
                    }, 1000);

                }
            }
        });
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to page 1 with an empty adapter, so the reply's rows replace the old list;
                // the swipe spinner stops at once while the loading view shows progress.
                page = 1;
                hasMore = true;
                rankAdapter.replaceData(new ArrayList<>());
                loadData();
                refresh.setRefreshing(false);
            }
        });
    }

    /**
     * Repeats the swipe-to-refresh reset without touching the spinner; msg.what is not read, so
     * any message posted to handler reloads the list.
     */
    public class UpdateSumRankListHanlder extends Handler {
        @Override
        public void handleMessage(Message msg) {
            page = 1;
            hasMore = true;
            rankAdapter.replaceData(new ArrayList<>());
            loadData();
        }
    }

}
