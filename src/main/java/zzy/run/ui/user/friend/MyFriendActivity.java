/*
 * Shows the logged-in user's invite code and a paged, pull-to-refresh list of friends fetched from
 * the server. Each row has a swipe menu for deleting a friend, and there are buttons to copy the
 * code, invite people through a share board and open AddFriendActivity. loadData fetches the
 * current page into the adapter and then takes the page number and the hasMore flag from the
 * reply. Refresh, load-more and the static handler all drive loadData after adjusting page. While
 * the user is on first login, every action except back is blocked by the first-login dialog.
 */
package zzy.run.ui.user.friend;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.classic.common.MultipleStatusView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.longsh.optionframelibrary.OptionMaterialDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import zzy.run.R;
import zzy.run.app.UserManager;
import zzy.run.app.XApplication;
import zzy.run.app.base.BaseActivity;
import zzy.run.data.FriendModel;
import zzy.run.http.APIService;
import zzy.run.http.BaseSubscriber;
import zzy.run.ui.adapter.MyFriendAdapter;
import zzy.run.util.AppUtils;
import zzy.run.util.NavigationController;
import zzy.run.util.ToolTipDialogUtils;
import zzy.run.util.Utils;

public class MyFriendActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.add_friend_top)
    TextView addFriendTop;
    @BindView(R.id.handpic_multiple_status_view)
    MultipleStatusView handpicMultipleStatusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list)
    SwipeMenuListView list;
    @BindView(R.id.code)
    TextView code;
    SwipeMenuCreator creator;
    View emptyView;
    ImageView toAddFriend;
    MyFriendAdapter myFriendAdapter;
    /**
     * Other screens send this code to request a reload; the handler here reloads on any message
     * without checking what it is.
     */
    public static final int UPDATE_LIST = 100;
    /**
     * Set in initData and cleared in onDestroy; because it is static, other screens can reach it
     * without a reference to this activity.
     */
    public static Handler handler;
    /**
     * One listener is shared by every share attempt started from this screen.
     */
    private UMShareListener umShareListener = new RunUMShareListener();

    @Override
    protected void initParms(Bundle extras, Bundle savedInstanceState) {
        // The copy button copies whatever text this view shows, which is the login user's invite
        // code.
        code.setText(UserManager.getUserManager().getLoginUser().getInvite_code());
    }

    @Override
    protected void initData() {
        // The empty layout is inflated without a parent and given a generated id, and it is then
        // handed to the status view whenever there are no friends.
        emptyView = LayoutInflater.from(XApplication.getContext()).inflate(R.layout.layout_my_frient_empty, null);
        emptyView.setId(View.generateViewId());
        toAddFriend = emptyView.findViewById(R.id.to_add_friend);


        /**
         * 左滑创建
         */
        creator = new SwipeMenuCreator() {

            // Every row gets exactly one red delete item, 70 dp wide, so delete is always index 0
            // in onMenuItemClick.
            @Override
            public void create(SwipeMenu menu) {
                // create the "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFF, 0, 0)));
                // set item width
                deleteItem.setWidth(SmartUtil.dp2px(70));
                // set item title
                deleteItem.setTitle(getResources().getString(R.string.delelte));
                // set item title fontsize
                deleteItem.setTitleSize(16);
                // set item title font color
                deleteItem.setTitleColor(getResources().getColor(R.color.white));
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        list.setMenuCreator(creator);
        // The adapter starts empty; rows arrive only through loadData.
        myFriendAdapter = new MyFriendAdapter(this, new ArrayList<FriendModel>());
        list.setAdapter(myFriendAdapter);
        // The handler is installed before the first load, so UPDATE_LIST messages reach this
        // screen from then on.
        handler = new UpdateFriendListHanlder();
        loadData();
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_my_friend;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reload messages no longer reach this closed screen.
        handler = null;
    }

    private void loadData() {
        //加载更多不需要
        if (1 == page) {
            // Only the first page shows the full-screen loading state; later pages rely on the
            // load-more footer instead.
            handpicMultipleStatusView.showLoading();
        }
        APIService.sendQueryMyFriendList(page, new BaseSubscriber<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                //刷新完成
                refreshLayout.finishRefresh();
                //加载更多完成
                refreshLayout.finishLoadMore();
                Gson gson = new Gson();
                // friend_list arrives as a JSON string inside data and is parsed by Gson into a
                // list of FriendModel.
                JSONObject data = jsonObject.optJSONObject("data");
                List<FriendModel> friendModels = gson.fromJson(data.optString("friend_list"), new TypeToken<List<FriendModel>>() {
                }.getType());
                // An empty first page shows the empty view and returns before hasMore and page are
                // updated; an empty later page appends nothing but still updates both.
                if (1 == page && friendModels.isEmpty()) {
                    //空空如也
                    handpicMultipleStatusView.showEmpty(emptyView,
                            new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.MATCH_PARENT));
                    return;
                }
                handpicMultipleStatusView.showContent();

                // Rows are appended, so a reload from page one depends on the caller clearing the
                // adapter first, as refresh and the handler do.
                myFriendAdapter.addNewData(friendModels);
                if (1 == data.optInt("has_more")) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                // The server's page_curr replaces the local counter. For example, a load-more that
                // asked for page 3 and got page_curr 3 with has_more 0 leaves page at 3 and
                // hasMore false, so the next pull shows the no-more tooltip.
                page = data.optInt("page_curr");
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // Both indicators are stopped whichever action started the request, and the error
                // view then offers a retry.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                handpicMultipleStatusView.showError();
            }
        });
    }

    @Override
    protected void initListener() {

        // toAddFriend comes from the empty layout built in initData, so initData must have run
        // before this method.
        toAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserManager.getUserManager().isFirstLogin()){
                    firstLoginTipDialog.show();
                    return;
                }
                NavigationController.getInstance().jumpTo(AddFriendActivity.class, null, false);
            }
        });

        handpicMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry reuses the current page value, which is the one whose request failed.
                loadData();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page, hasMore and the adapter before loading makes the reply replace
                // the list rather than extend it.
                page = 1;
                hasMore = true;
                myFriendAdapter.clear();
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When more pages exist, the counter goes up by one before the request, and
                // loadData then overwrites it with page_curr.
                if (hasMore) {
                    page++;
                    loadData();
                } else {
                    // With no more data, the tooltip and the end of the load-more animation come
                    // after a 1000 ms delay rather than at once.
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
        list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Index 0 is the only item the creator adds, the delete item.
                switch (index) {
                    case 0:
                        final OptionMaterialDialog mMaterialDialog = new OptionMaterialDialog(MyFriendActivity.this);
                        mMaterialDialog.setTitle(AppUtils.getAppName()).setMessage(getString(R.string.confirm_delete_this_friend))
                                .setNegativeButton(getString(R.string.fou), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mMaterialDialog.dismiss();
                                    }
                                })
                                .setPositiveButton(getString(R.string.yes), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mMaterialDialog.dismiss();
                                        // The position captured when the menu was opened selects
                                        // both the del_str sent to the server and the row removed
                                        // on success.
                                        APIService.sendDeleteFriendRequest(myFriendAdapter.getItem(position).getDel_str(), new BaseSubscriber<JSONObject>(MyFriendActivity.this) {
                                            @Override
                                            public void onNext(JSONObject jsonObject) {
                                                myFriendAdapter.remove(position);
                                                // Removing the last friend switches to the same
                                                // empty view that an empty first page shows.
                                                if (myFriendAdapter.getCount() == 0) {
                                                    handpicMultipleStatusView.showEmpty(emptyView,
                                                            new RelativeLayout.LayoutParams(
                                                                    RelativeLayout.LayoutParams.MATCH_PARENT,
                                                                    RelativeLayout.LayoutParams.MATCH_PARENT));
                                                }
                                            }
                                        });
                                    }
                                }).show();
                        break;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.back, R.id.copy,R.id.invite_friend,R.id.add_friend_top})
    public void onClick(View v) {
        // Back always works; copy, invite and the top add-friend button open the first-login
        // dialog instead while the user is on first login.
        if (v.getId()!=R.id.back&&UserManager.getUserManager().isFirstLogin()){
            firstLoginTipDialog.show();
            return;
        }

        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.copy:
                Utils.copyToClipboard(this, code.getText().toString());
                ToolTipDialogUtils.showToolTip(getString(R.string.copy_success));
                break;
            case R.id.invite_friend:
                share();
                break;
            case  R.id.add_friend_top:
                NavigationController.getInstance().jumpTo(AddFriendActivity.class,null,false);
        }
    }

    /**
     * Performs the same reset as pull-to-refresh for any message it receives. It is built without
     * a looper argument, so it handles messages on the thread that created it in initData.
     */
    public class UpdateFriendListHanlder extends Handler {
        @Override
        public void handleMessage(Message msg) {
            page = 1;
            hasMore = true;
            myFriendAdapter.clear();
            loadData();
        }
    }

    /**
     * Builds one web link from the login user's share info, taking the title, description and
     * thumbnail each from its random getter. It then opens a share board that lists only WEIXIN
     * and WEIXIN_CIRCLE.
     */
    public void share() {
        UMImage image = new UMImage(MyFriendActivity.this, UserManager.getUserManager().getLoginUser().getShare_info().getRandomImg());
        UMWeb web = new UMWeb(UserManager.getUserManager().getLoginUser().getShare_info().getJump_url());
        web.setTitle(UserManager.getUserManager().getLoginUser().getShare_info().getRandomTitle());
        web.setThumb(image);
        web.setDescription(UserManager.getUserManager().getLoginUser().getShare_info().getRandomDesc());
        new ShareAction(this).
                setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {

                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // Each branch starts a new ShareAction on the chosen platform with the
                        // same web media and umShareListener.
                        if (share_media == SHARE_MEDIA.QQ) {
                            new ShareAction(MyFriendActivity.this).setPlatform(SHARE_MEDIA.QQ)
                                    .withMedia(web)
                                    .setCallback(umShareListener)
                                    .share();
                        } else if (share_media == SHARE_MEDIA.WEIXIN) {
                            new ShareAction(MyFriendActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                                    .withMedia(web)
                                    .setCallback(umShareListener)
                                    .share();
                        } else if (share_media == SHARE_MEDIA.QZONE) {
                            new ShareAction(MyFriendActivity.this).setPlatform(SHARE_MEDIA.QZONE)
                                    .withMedia(web)
                                    .setCallback(umShareListener)
                                    .share();
                        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            new ShareAction(MyFriendActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .withMedia(web)
                                    .setCallback(umShareListener)
                                    .share();
                        }
                    }
                })
                .open();
    }

    /**
     * Only a failed share is reported, with a tooltip passed a duration of 2000; start, result and
     * cancel are ignored.
     */
    public class RunUMShareListener implements UMShareListener {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToolTipDialogUtils.showToolTip(MyFriendActivity.this, "分享失败~", 2000);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    }
}
