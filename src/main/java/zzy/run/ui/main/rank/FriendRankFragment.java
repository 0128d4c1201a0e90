/*
 * Shows a paged ranking of the user's friends, with the user's own row above it. initData sets up
 * the list and starts the first load; loadData requests the current page and, on an answer, fills
 * the header from my_info on page 1, appends user_list and takes the next paging state from the
 * reply. Load-more, swipe-to-refresh, the retry button and messages to the static handler all
 * drive loadData through the inherited page and hasMore fields, and the loads counter makes every
 * answer but the newest one be ignored. An empty first page shows an inflated layout whose button
 * leads to adding friends.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import zzy.run.app.UserManager;
import zzy.run.app.base.BaseFragment;
import zzy.run.data.RankInfoModel;
import zzy.run.http.APIService;
import zzy.run.http.BaseSubscriber;
import zzy.run.ui.adapter.RankAdapter;
import zzy.run.ui.user.friend.AddFriendActivity;
import zzy.run.util.NavigationController;
import zzy.run.util.StringUtils;
import zzy.run.util.ToolTipDialogUtils;

public class FriendRankFragment extends BaseFragment {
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
     * Set in initData so other screens can post to it and have this list reload; it points at the
     * handler of the most recently set-up instance.
     */
    public static Handler handler;
    public static final int UPDATE_LIST = 100;
    /** Counts the loads, so that only the newest one's answer is shown. */
    private int loads;

    /**
     * Lives in emptyView, not in the bound layout, so it is looked up by hand.
     */
    ImageView toAddFriend;
    RankAdapter rankAdapter;
    View emptyView;

    @Override
    protected int initContentView() {
        return R.layout.fragment_friend_rank;
    }

    @Override
    protected void initParms(Bundle parms) {

    }

    @Override
    protected void initData() {
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(lm);
        // Inflated without a parent, so the root's layout params are lost; that is why showEmpty
        // is later handed explicit MATCH_PARENT params.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_my_frient_empty, null);
        emptyView.setId(View.generateViewId());
        toAddFriend = emptyView.findViewById(R.id.to_add_friend);
        rankAdapter = new RankAdapter(getActivity(), new ArrayList<>());
        list.setAdapter(rankAdapter);
        // Pull-to-refresh comes from the SwipeRefreshLayout refresh; this layout only serves
        // load-more.
        refreshLayout.setEnableRefresh(false);  //禁止下拉刷新
        loadData();
        handler = new UpdateFriendListHanlder();
    }

    private void loadData() {
        // Numbering every call lets onNext compare: e.g. a load-more starts load 2, then a refresh
        // starts load 3, and if load 2's reply arrives last it fails the check and is dropped.
        final int load = ++loads;
        // Only the first page swaps the whole area to the loading view; later pages rely on the
        // load-more footer.
        if (1 == page) {
            handpicMultipleStatusView.showLoading();
        }
        APIService.sendQueryFriendRankRequest(page, new BaseSubscriber<JSONObject>() {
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
                // The header is filled only on page 1, so later pages leave it as it was.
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
                    // A step count of zero shows no rank: Sync_num 0 gives 排名：无, while Sync_num
                    // 5230 with Ranking 3 gives 排名：3名.
                    if(mine.getSync_num()!=0){
                        rank.setText("排名：" + mine.getRanking() + "名");
                    }else {
                        rank.setText("排名：无");
                    }
                }
                // An empty list on a later page does not bring up the empty view; it falls to the
                // else branch, appends nothing and still updates the paging state.
                if (page == 1 && rankList.isEmpty()) {
                    // 无数据
                    handpicMultipleStatusView.showEmpty(emptyView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    handpicMultipleStatusView.showContent();

                    rankAdapter.addData(rankList);
                    if (1 == datas.optInt("has_more")) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }
                    // The server's page_curr replaces the local number, so the next load-more asks
                    // for page_curr + 1.
                    page = datas.optInt("page_curr");
                }
            }

            // page keeps its value here, so a retry after a failed load-more asks again for the
            // page that failed.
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
        toAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A first-time login gets a tip dialog instead of the add-friend screen.
                if (UserManager.getUserManager().isFirstLogin()) {
                    firstLoginTipDialog.show();
                    return;
                }
                NavigationController.getInstance().jumpTo(AddFriendActivity.class, null, false);
            }
        });
        handpicMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // hasMore comes from the last successful answer's has_more; page is raised before
                // the request is sent.
                if (hasMore) {
                    page++;
                    loadData();
                } else {
                    // With no more data the footer spins for one second, then a tip is shown and
                    // the footer closed.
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
                // Resets paging and empties the adapter before loading, so page 1 is requested and
                // its rows replace the old ones; the swipe spinner is stopped at once, and the
                // loading view shows progress instead.
                page = 1;
                hasMore = true;
                rankAdapter.replaceData(new ArrayList<>());
                loadData();
                refresh.setRefreshing(false);
            }
        });
    }

    /**
     * Does the same reset as swipe-to-refresh; msg.what is not read, so any message posted to
     * handler reloads the list.
     */
    public class UpdateFriendListHanlder extends Handler {
        @Override
        public void handleMessage(Message msg) {
            page = 1;
            hasMore = true;
            rankAdapter.replaceData(new ArrayList<>());
            loadData();
        }
    }

}
