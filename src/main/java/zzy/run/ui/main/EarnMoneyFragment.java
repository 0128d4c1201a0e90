/*
 * Drives the coin-earning page: a horizontal daily check-in row, a list of one-time new-user tasks
 * and a list of daily tasks, with the user's coin total above them. loadData makes one request
 * whose data fills all three adapters and the header. It runs once the check-in row is first laid
 * out, on pull-to-refresh, when the fragment is shown again, on return from a launched screen, on
 * any message to the static handler and after each successful claim. Clicking a row either sends a
 * claim through APIService with a con string, or opens the screen, ad or share sheet that
 * completes the task. Claim responses push new totals into UserManager and may open a dialog that
 * offers a second, doubling request. AppUtils.isOk() decides whether money amounts, doubling
 * offers and some daily task types appear at all.
 */
package zzy.run.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import zzy.run.MainActivity;
import zzy.run.R;
import zzy.run.app.UserManager;
import zzy.run.app.XApplication;
import zzy.run.app.base.BaseDialog;
import zzy.run.app.base.BaseFragment;
import zzy.run.app.constant.AdContants;
import zzy.run.data.CheckInInfoModel;
import zzy.run.data.EveryActivityModel;
import zzy.run.data.NewActivityModel;
import zzy.run.http.APIService;
import zzy.run.http.BaseSubscriber;
import zzy.run.ui.adapter.CheckInAdapter;
import zzy.run.ui.adapter.EveryTaskAdapter;
import zzy.run.ui.adapter.NewWelfareAdapter;
import zzy.run.ui.dialog.CheckInDoubleCoinDialog;
import zzy.run.ui.dialog.NewWelfareGetCoinDialog;
import zzy.run.ui.dialog.RunOkTipDialog;
import zzy.run.ui.dialog.ShareFriendTipDialog;
import zzy.run.ui.recommend.challenge.EarlyChallengeActivity;
import zzy.run.ui.recommend.luckly.LucklyActivity;
import zzy.run.ui.recommend.stepRedpacket.StepRedPacketActivity;
import zzy.run.ui.user.FillBodyDataActivity;
import zzy.run.ui.user.friend.AddFriendActivity;
import zzy.run.ui.user.withdraw.WithDrawActivity;
import zzy.run.ui.widget.FullyLinearLayoutManager;
import zzy.run.util.AppUtils;
import zzy.run.util.NavigationController;
import zzy.run.util.NotificationsUtils;
import zzy.run.util.TTAdManagerHolder;
import zzy.run.util.ToolTipDialogUtils;
import zzy.run.util.Utils;

/**
 * The clicked new-user and daily task are kept in fields because the claim methods,
 * onActivityResult and the reward-ad close callback read them later, so each claim uses whichever
 * row was clicked last.
 */
public class EarnMoneyFragment extends BaseFragment {

    /**
     * 收到消息时刷新数据
     */
    public static Handler handler;
    /**
     * UpdateDataHanlder reloads on every message without checking its what field, so this value
     * selects no behaviour there.
     */
    public static final int UPDATE_DATA_CODE = 100;
    @BindView(R.id.task_list)
    RecyclerView taskList;
    @BindView(R.id.activity_list)
    RecyclerView activityList;
    /**
     * Created in initData and given a click listener in initListener, so initListener depends on
     * initData having run first.
     */
    NewWelfareAdapter newWelfareAdapter;
    @BindView(R.id.total_coin)
    TextView totalCoin;
    @BindView(R.id.equal_tv)
    TextView equalTv;
    @BindView(R.id.about_money)
    TextView aboutMoney;
    /**
     * Built only inside the first pre-draw callback because it needs the row's measured width;
     * loadData writes into it, so a reload needs that first pass to have happened.
     */
    CheckInAdapter checkInAdapter;
    private NewActivityModel newActivityModel;
    private EveryActivityModel everyActivityModel;
    @BindView(R.id.already_checkin_day)
    TextView checkinDay;
    @BindView(R.id.checkin_coin)
    TextView checkinCoin;
    @BindView(R.id.checkin_list)
    RecyclerView checkinList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.newWelfareTitleBox)
    LinearLayout newWelfareTitleBox;

    /**
     * 每日任务
     */
    EveryTaskAdapter everyTaskAdapter;
    /**
     * Held in fields because the doubling callbacks hide these dialogs after their request
     * returns.
     */
    CheckInDoubleCoinDialog checkInDoubleCoinDialog;
    NewWelfareGetCoinDialog newWelfareGetCoinDialog;
    /**
     * Both come from sign_info on each load and feed only the two coloured header lines.
     */
    private double tomorrowGoldCoin;
    private int dayNum;

    /**
     * 签到领取金币
     */
    private String getConStr;
    /**
     * 签到金币翻倍
     */
    private String getDoubleConStr;

    /**
     * float转千分位
     */
    DecimalFormat decimalFormat = new DecimalFormat("###,###");

    /**
     * 分享监听
     */
    private UMShareListener umShareListener = new EarnMoneyUMShareListener();

    /**
     * Shared success dialog; its callbacks do nothing and it is only shown with a message after
     * sign-in or a doubling request.
     */
    RunOkTipDialog runOkTipDialog;
    ShareFriendTipDialog shareFriendTipDialog;
    /**
     * Built once in initParms from the host activity and later handed to loadRewardAd for the
     * watch-an-ad daily task.
     */
    TTAdNative mTTAdNative;
    private TTNativeExpressAd mBannerTTAd;

    /**
     * Prepares ad loading and the shared success dialog; the ad SDK permission request is made
     * here so it has happened before any reward ad is requested.
     */
    @Override
    protected void initParms(Bundle parms) {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());
        //step2:在合适的时机申请权限，该方法可以在广告请求前调用。
        TTAdManagerHolder.get().requestPermissionIfNecessary(getActivity());

        runOkTipDialog = new RunOkTipDialog(getActivity()).setDialogCallback(new BaseDialog.DialogCallback() {
            @Override
            public void cancel() {
            }

            @Override
            public void ok() {
            }
        });
    }

    @Override
    protected void initData() {
        // The handler is static so other classes can ask for a reload; each run of initData
        // replaces it, so messages reach the most recently initialised fragment.
        handler = new UpdateDataHanlder();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        checkinList.setLayoutManager(layoutManager);
        //得到View之后，在绘制之前，获取列表的宽度
        checkinList.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes the body run once; left in place it would
                // rebuild the adapter and send a request on every frame.
                checkinList.getViewTreeObserver().removeOnPreDrawListener(this);
                // getWidth() only returns the real width after measurement, which is why the
                // adapter is created here rather than directly in initData.
                checkInAdapter = new CheckInAdapter(getActivity(), new ArrayList<>(), checkinList.getWidth());
                checkinList.setAdapter(checkInAdapter);
                // The first loadData starts here, after the adapter exists, since loadData's
                // callback fills it.
                loadData();
                checkInAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        CheckInInfoModel checkInInfoModel = checkInAdapter.getItem(position);
                        // Users flagged as first-login get the prompt dialog and no claim, the
                        // same gate both task lists use.
                        if (UserManager.getUserManager().isFirstLogin()) {
                            firstLoginTipDialog.show();
                            return;
                        }
                        // The four checks compare the item's day with curr_day and its is_get
                        // flag. With curr_day 3: day 4 unclaimed shows the tomorrow tip, day 3
                        // claimed the already-today tip, day 2 claimed the already-claimed tip,
                        // and only day 3 unclaimed signs in. An unclaimed earlier day such as day
                        // 2 matches none of them, and the click does nothing.
                        if (!checkInInfoModel.is_get() && checkInInfoModel.getDay() > checkInInfoModel.getCurr_day()) {
                            ToolTipDialogUtils.showToolTip("明日领取红包");
                            return;
                        }
                        if (checkInInfoModel.is_get() && checkInInfoModel.getDay() == checkInInfoModel.getCurr_day()) {
                            ToolTipDialogUtils.showToolTip("今日已领取");
                            return;
                        }
                        if (checkInInfoModel.is_get() && checkInInfoModel.getDay() < checkInInfoModel.getCurr_day()) {
                            ToolTipDialogUtils.showToolTip("已领取过了");
                            return;
                        }
                        // Sign-in sends getConStr from the latest loadData response, not a value
                        // held by the clicked item.
                        if (!checkInInfoModel.is_get() && checkInInfoModel.getDay() == checkInInfoModel.getCurr_day()) {
                            //签到
                            APIService.sendZhuansSignRewardRequest(getConStr, new BaseSubscriber<JSONObject>(getActivity()) {
                                @Override
                                public void onNext(JSONObject json) {
                                    Utils.playAudioFile();
                                    //签到成功
                                    int gold_coin = json.optJSONObject("data").optInt("gold_coin");
                                    // The response's gold_coin and about_money are written to
                                    // UserManager, which is where loadData later reads the header
                                    // totals from.
                                    double about_money = json.optJSONObject("data").optDouble("about_money");
                                    UserManager.getUserManager().updateUserCoinAndAmount(gold_coin, about_money);

                                    JSONObject dataJsonObject = json.optJSONObject("data");
                                    // Stored in a field because the doubling dialog's ok callback
                                    // runs later and reads it at click time; a newer sign-in
                                    // response overwrites it.
                                    getDoubleConStr = dataJsonObject.optString("get_double_con_str");
                                    // When isOk is false, no doubling is offered and only the
                                    // plain success message appears.
                                    if (AppUtils.isOk()) {
                                        checkInDoubleCoinDialog = new CheckInDoubleCoinDialog(getActivity())
                                                .setDialogCallback(new CheckInDoubleCoinDialog.CheckInDoubleCoinDialogCallback() {
                                                    @Override
                                                    public void cancel() {

                                                    }

                                                    @Override
                                                    public void ok(CheckInInfoModel checkInInfoModel) {
                                                        // Doubling sends the con string from the sign-in
                                                        // response. get_gold_coin is only used in the
                                                        // message, while gold_coin and about_money go to
                                                        // UserManager as after sign-in.
                                                        APIService.doubleGoldCoin(getDoubleConStr, new BaseSubscriber<JSONObject>(getActivity()) {
                                                            @Override
                                                            public void onNext(JSONObject json) {
                                                                Utils.playAudioFile();
                                                                //签到翻倍成功
                                                                int get_gold_coin = json.optJSONObject("data").optInt("get_gold_coin");
                                                                int gold_coin = json.optJSONObject("data").optInt("gold_coin");
                                                                double about_money = json.optJSONObject("data").optDouble("about_money");
                                                                UserManager.getUserManager().updateUserCoinAndAmount(gold_coin, about_money);

                                                                runOkTipDialog.show("翻倍成功,恭喜领取" + get_gold_coin + "金币");
                                                                // This subscriber has no onError override, so only a
                                                                // successful doubling hides the dialog here.
                                                                checkInDoubleCoinDialog.hide();
                                                                //更新当前视图
                                                                loadData();
                                                            }
                                                        });

                                                    }

                                                    @Override
                                                    public void ok() {
                                                    }
                                                })
                                                .show(checkInInfoModel);
                                    } else {
                                        runOkTipDialog.show("签到成功");
                                    }
                                    // This reload runs as soon as sign-in succeeds, whether or not
                                    // the doubling dialog is open, so the row shows the claimed
                                    // day behind the dialog; a successful double reloads once
                                    // more.
                                    loadData();
                                }
                            });
                        }
                    }
                });

                // Returning true lets the current draw go ahead.
                return true;
            }
        });

        //new Welfare
        FullyLinearLayoutManager newWelfareLayoutManager = new FullyLinearLayoutManager(mContext);
        // Turning nested scrolling off below keeps each task list from scrolling on its own inside
        // the page.
        newWelfareLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        activityList.setLayoutManager(newWelfareLayoutManager);
        newWelfareAdapter = new NewWelfareAdapter(getActivity(), new ArrayList<>());
        activityList.setAdapter(newWelfareAdapter);
        //设置固定大小
        activityList.setHasFixedSize(true);
        //解决数据加载不完的问题
        activityList.setNestedScrollingEnabled(false);

        //every_task
        FullyLinearLayoutManager everyTaskLayoutManager = new FullyLinearLayoutManager(mContext);
        everyTaskLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        everyTaskAdapter = new EveryTaskAdapter(getActivity(), new ArrayList<>());
        taskList.setAdapter(everyTaskAdapter);
        taskList.setLayoutManager(everyTaskLayoutManager);
        //设置固定大小
        taskList.setHasFixedSize(true);
        //解决数据加载不完的问题
        taskList.setNestedScrollingEnabled(false);
    }

    /**
     * One request serves the whole page: sign_info feeds the header lines and check-in row,
     * new_list the new-user tasks and day_list the daily tasks. The coin total and money line come
     * not from this response but from UserManager's login user, which the claim callbacks update
     * before calling loadData.
     */
    private void loadData() {
        //sign_info
        APIService.sendZhuanInfoRequest(new BaseSubscriber<JSONObject>() {
            @Override
            public void onNext(JSONObject json) {
                Gson gson = new Gson();
                JSONObject dataJsonObject = json.optJSONObject("data");
                JSONObject signInfoJsonObject = dataJsonObject.optJSONObject("sign_info");
                // Refreshed on every load, and the check-in click reads this field, so it carries
                // the value from the last response to arrive.
                getConStr = signInfoJsonObject.optString("get_con_str");
                tomorrowGoldCoin = signInfoJsonObject.optDouble("tomorrow_gold_coin");
                dayNum = signInfoJsonObject.optInt("day_num");
                // The array is turned back into a string so Gson can map it onto a typed list
                // through the TypeToken.
                String signInfoArrStr = signInfoJsonObject.optJSONArray("gold_coin_list").toString();
                List<CheckInInfoModel> goldCoinList = gson.fromJson(signInfoArrStr, new TypeToken<List<CheckInInfoModel>>() {
                }.getType());

                // The total is stored as a string, parsed to double and printed with grouping
                // separators; for example "1234567" becomes "1,234,567".
                totalCoin.setText(decimalFormat.format(Double.parseDouble(UserManager.getUserManager().getLoginUser().getGold_coin())));
                aboutMoney.setText(UserManager.getUserManager().getLoginUser().getAbout_money() + "元");
                // The money text and the equals sign are shown or hidden together, following isOk.
                if (AppUtils.isOk()) {
                    aboutMoney.setVisibility(View.VISIBLE);
                    equalTv.setVisibility(View.VISIBLE);
                } else {
                    aboutMoney.setVisibility(View.GONE);
                    equalTv.setVisibility(View.GONE);
                }
                //SpannableString
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                // The cast truncates, so a tomorrow_gold_coin of 88.9 is shown as 88.
                String tomorrow_coin = (int) tomorrowGoldCoin + "金币";
                spannableString.append("明日签到获红包" + tomorrow_coin);
                // The first span colours the fixed prefix and the second colours the rest. With 88
                // coins the prefix is 7 characters and the whole text 11, so the spans cover 0 to
                // 7 and 7 to 11.
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.black)), 0, "明日签到获红包".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.today_task_coin)), "明日签到获红包".length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                checkinCoin.setText(spannableString);


                SpannableStringBuilder checkinDaySpannable = new SpannableStringBuilder();
                String day_num = dayNum + "天";
                checkinDaySpannable.append("已签到" + day_num);
                // Same split for the day count: with dayNum 5 the text is 5 characters, black for
                // 0 to 3 and coloured for 3 to 5.
                checkinDaySpannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.black)), 0, "已签到".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                checkinDaySpannable.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.today_task_coin)), "已签到".length(), checkinDaySpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                checkinDay.setText(checkinDaySpannable);

                // replaceData swaps in the whole list, so items from the previous load do not
                // linger in the row.
                checkInAdapter.replaceData(goldCoinList);

                //new task list
                JSONArray newActivityJsonArray = dataJsonObject.optJSONArray("new_list");
                // When the list comes back empty, replaceData is skipped, so the adapter keeps its
                // previous items while hidden.
                List<NewActivityModel> newActivityModelList = gson.fromJson(newActivityJsonArray.toString(), new TypeToken<List<NewActivityModel>>() {
                }.getType());
                // An empty new_list hides both the title and the list, and a later one with tasks
                // shows them again.
                if (newActivityModelList.isEmpty()) {
                    newWelfareTitleBox.setVisibility(View.GONE);
                    activityList.setVisibility(View.GONE);
                } else {
                    newWelfareTitleBox.setVisibility(View.VISIBLE);
                    activityList.setVisibility(View.VISIBLE);
                    newWelfareAdapter.replaceData(newActivityModelList);
                }

                //every_activity
                JSONArray everyActivityArray = dataJsonObject.optJSONArray("day_list");
                List<EveryActivityModel> everyActivityModelList = gson.fromJson(everyActivityArray.toString(), new TypeToken<List<EveryActivityModel>>() {
                }.getType());
                // With isOk false, daily tasks of types 2, 7 and 8 are dropped before display, so
                // their click cases below are only reached when isOk is true. Removal goes through
                // the iterator so the list can change while it is walked.
                if (!AppUtils.isOk()) {
                    Iterator<EveryActivityModel> iterator = everyActivityModelList.iterator();
                    while (iterator.hasNext()) {
                        EveryActivityModel item = iterator.next();
                        if (2 == item.getType() || 8 == item.getType() || 7 == item.getType()) {
                            iterator.remove();
                        }
                    }
                }

                everyTaskAdapter.replaceData(everyActivityModelList);
            }
        });
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The request is sent after 500 ms, and the spinner stops right after sending it,
                // not when the response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 500);
            }
        });
        newWelfareAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // The battery-optimisation intent below needs API 23, hence the annotation on this
            // callback.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The field is set before the first-login gate, so even a blocked click replaces
                // the remembered item.
                newActivityModel = newWelfareAdapter.getItem(position);
                if (UserManager.getUserManager().isFirstLogin()) {
                    firstLoginTipDialog.show();
                    return;
                }
                switch (view.getId()) {
                    case R.id.status:
                        // Status 2 claims at once. Status 1 opens the screen for the task's type
                        // and uses the type as request code, so onActivityResult can tell the
                        // returns apart. Types 2 and 3 are claimed on return if their check
                        // passes; the others only reload.
                        if (2 == newActivityModel.getStatus()) {
                            pickUpNewFelware();
                        } else if (1 == newActivityModel.getStatus()) {
                            //应用管理设置跳转
                            if (2 == newActivityModel.getType()) {
                                // On return from this settings screen, onActivityResult claims
                                // only if notifications are enabled for the app.
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                                startActivityForResult(intent, 2);
                            }
                            //忽略电池优化跳转
                            else if (3 == newActivityModel.getType()) {
                                // If the app already ignores battery optimisations, the click
                                // launches nothing and no claim follows.
                                if (!AppUtils.isIgnoringBatteryOptimizations()) {
                                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                                    intent.setData(Uri.parse("package:" + XApplication.getContext().getPackageName()));
                                    startActivityForResult(intent, 3);
                                }
                            }
                            //添加好友跳转
                            else if (4 == newActivityModel.getType()) {
                                Intent intent = new Intent(mContext, AddFriendActivity.class);
                                startActivityForResult(intent, 4);
                            }
                            //填写身体数据跳转
                            else if (7 == newActivityModel.getType()) {
                                //去填写身体数据
                                Intent intent = new Intent(mContext, FillBodyDataActivity.class);
                                startActivityForResult(intent, 7);
                            }
                            //提现跳转
                            else if (6 == newActivityModel.getType()) {
                                Intent intent = new Intent(mContext, WithDrawActivity.class);
                                startActivityForResult(intent, 6);
                            }
                        }
                        break;
                }
            }
        });

        everyTaskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // As in the new-user list, the clicked item is remembered before the first-login
                // gate.
                everyActivityModel = everyTaskAdapter.getItem(position);
                if (UserManager.getUserManager().isFirstLogin()) {
                    firstLoginTipDialog.show();
                    return;
                }
                switch (view.getId()) {
                    case R.id.status:
                        // Status 2 claims at once; status 1 starts what earns the task, chosen by
                        // type. A type with no case here, such as 4, does nothing.
                        if (2 == everyActivityModel.getStatus()) {
                            pickUpEveryTask();
                        } else if (1 == everyActivityModel.getStatus()) {
                            switch (everyActivityModel.getType()) {
                                //分享好友
                                case 1:
                                    share();
                                    break;
                                //看广告
                                case 2:
                                    // The task is claimed only after the ad closes with a verified
                                    // reward; loadRewardAd handles that.
                                    loadRewardAd(mTTAdNative, getActivity(), AdContants.getRewardId(), "看广告", 99);
                                    break;
                                //每日里程
                                case 3:
                                    // The run tab's handler is static and may not exist yet;
                                    // without it the click is ignored.
                                    if (null != RunFragment.hanlder) {
                                        RunFragment.hanlder.sendEmptyMessage(RunFragment.JUMP_MOVE);
                                    }
                                    break;
                                //步数红包
                                case 5:
                                    NavigationController.getInstance().jumpTo(StepRedPacketActivity.class, null, false);
                                    break;
                                //早起挑战
                                case 6:
                                    NavigationController.getInstance().jumpTo(EarlyChallengeActivity.class, null, false);
                                    break;
                                case 7:
                                    NavigationController.getInstance().jumpTo(LucklyActivity.class, null, false);
                                    break;
                                //切换到游戏页
                                case 8:
                                    // The tab only switches when the host activity is
                                    // MainActivity.
                                    FragmentActivity activity = getActivity();
                                    if(activity instanceof MainActivity){
                                        ((MainActivity) activity).changeTab(R.id.tab_game);
                                    }
                                break;
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * 领取新手活动奖励
     */
    private void pickUpNewFelware() {
        // Claims the remembered new-user task with its con string and stores the new totals. It
        // then opens a dialog: one ok opens the share sheet, the other sends a doubling request.
        // Called from a status 2 click and from onActivityResult for request codes 2 and 3, so in
        // those cases it uses the item that launched the settings screen.
        APIService.sendZhuansNewRewardRequest(newActivityModel.getGet_con_str(), new BaseSubscriber<JSONObject>(getActivity()) {
            @Override
            public void onNext(JSONObject json) {
                String get_double_con_str = json.optJSONObject("data").optString("get_double_con_str");
                // Here gold_coin is read as a double, while the doubling response below reads it
                // as an int.
                double newGoldCoin = json.optJSONObject("data").optDouble("gold_coin");
                double aboutMoney = json.optJSONObject("data").optDouble("about_money");
                UserManager.getUserManager().updateUserCoinAndAmount(newGoldCoin, aboutMoney);
                //领取成功
                newWelfareGetCoinDialog = new NewWelfareGetCoinDialog(getActivity())
                        .setDialogCallback(new NewWelfareGetCoinDialog.NewWelfareGetCoinDialogCallback() {
                            @Override
                            public void ok() {
                                share();
                            }

                            @Override
                            public void ok(NewActivityModel newActivityModel, String get_double_con_str) {
                                // This get_double_con_str comes from the dialog callback and
                                // shadows the local of the same name, which was passed to the
                                // dialog's show.
                                APIService.doubleGoldCoin(get_double_con_str, new BaseSubscriber<JSONObject>(getActivity()) {
                                    @Override
                                    public void onNext(JSONObject json) {
                                        Utils.playAudioFile();
                                        //成功
                                        int get_gold_coin = json.optJSONObject("data").optInt("get_gold_coin");
                                        int gold_coin = json.optJSONObject("data").optInt("gold_coin");
                                        double about_money = json.optJSONObject("data").optDouble("about_money");
                                        UserManager.getUserManager().updateUserCoinAndAmount(gold_coin, about_money);

                                        runOkTipDialog.show("翻倍成功,恭喜领取" + get_gold_coin + "金币");
                                        newWelfareGetCoinDialog.hide();
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        super.onError(throwable);
                                        // Hiding on error as well as on success closes the dialog
                                        // whatever the outcome of the doubling request.
                                        newWelfareGetCoinDialog.hide();
                                    }
                                });
                            }

                            @Override
                            public void cancel() {
                            }
                        })
                        .show(newActivityModel, get_double_con_str);
                // The reload runs while the dialog is up, so the list already shows the claimed
                // state behind it.
                loadData();
            }
        });
    }

    /**
     * 领取每日任务奖励
     */
    private void pickUpEveryTask() {
        // Same flow as pickUpNewFelware for the remembered daily task. Called from a status 2
        // click and from the reward ad's close callback, so everyActivityModel must still be the
        // ad task when the ad closes.
        APIService.sendZhuansDayRewardRequest(everyActivityModel.getGet_con_str(), new BaseSubscriber<JSONObject>(getActivity()) {
            @Override
            public void onNext(JSONObject json) {
                String get_double_con_str = json.optJSONObject("data").optString("get_double_con_str");
                double newGoldCoin = json.optJSONObject("data").optDouble("gold_coin");
                double aboutMoney = json.optJSONObject("data").optDouble("about_money");
                UserManager.getUserManager().updateUserCoinAndAmount(newGoldCoin, aboutMoney);
                //领取成功
                shareFriendTipDialog = new ShareFriendTipDialog(getActivity())
                        .setDialogCallback(new ShareFriendTipDialog.ShareFriendGetCoinDialogCallback() {
                            @Override
                            public void ok() {
                                // Unlike the new-user dialog, this one is hidden before the share
                                // sheet opens.
                                shareFriendTipDialog.hide();
                                share();
                            }

                            @Override
                            public void ok(EveryActivityModel everyActivityModel, String get_double_con_str) {
                                APIService.doubleGoldCoin(get_double_con_str, new BaseSubscriber<JSONObject>(getActivity()) {
                                    @Override
                                    public void onNext(JSONObject json) {
                                        Utils.playAudioFile();
                                        int get_gold_coin = json.optJSONObject("data").optInt("get_gold_coin");
                                        int gold_coin = json.optJSONObject("data").optInt("gold_coin");
                                        double about_money = json.optJSONObject("data").optDouble("about_money");
                                        UserManager.getUserManager().updateUserCoinAndAmount(gold_coin, about_money);

                                        runOkTipDialog.show("翻倍成功,恭喜领取" + get_gold_coin + "金币");
                                        shareFriendTipDialog.hide();
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        super.onError(throwable);
                                        shareFriendTipDialog.hide();
                                    }
                                });
                            }

                            @Override
                            public void cancel() {

                            }
                        })
                        .show(everyActivityModel, get_double_con_str);
                loadData();
            }
        });
    }

    /**
     * 分享
     */
    private void share() {
        // The share card is built from the login user's share_info: a random image as thumbnail,
        // the jump URL, and a random title and description. The board lists the two platforms
        // given to setDisplayList, and the chosen one is shared through a new ShareAction with the
        // same card and umShareListener.
        UMImage image = new UMImage(getActivity(), UserManager.getUserManager().getLoginUser().getShare_info().getRandomImg());
        UMWeb web = new UMWeb(UserManager.getUserManager().getLoginUser().getShare_info().getJump_url());
        web.setTitle(UserManager.getUserManager().getLoginUser().getShare_info().getRandomTitle());//标题
        web.setThumb(image);  //缩略图
        web.setDescription(UserManager.getUserManager().getLoginUser().getShare_info().getRandomDesc());//描述
        new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // The branches differ only in the platform; a platform matching none of them
                // shares nothing.
                if (share_media == SHARE_MEDIA.QQ) {
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ).withMedia(web)
                            .setCallback(umShareListener).share();
                } else if (share_media == SHARE_MEDIA.WEIXIN) {
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                            .setCallback(umShareListener).share();
                } else if (share_media == SHARE_MEDIA.QZONE) {
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QZONE).withMedia(web)
                            .setCallback(umShareListener).share();
                } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                            .setCallback(umShareListener).share();
                }
            }
        }).open();
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_earn_money;
    }

    /**
     * resultCode is ignored, so each check reads the current system state rather than what the
     * launched screen returned.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 comes from the app-management settings screen; the new-user task is
        // claimed only if notifications are enabled.
        if (2 == requestCode) {
            //判断用户是否同意通知服务权限
            if (NotificationsUtils.isNotificationEnabled(getActivity())) {
                pickUpNewFelware();
            }
        }
        //忽略电量优化
        else if (3 == requestCode) {
            // 此处为忽略电池优化权限的返回码
        if (AppUtils.isIgnoringBatteryOptimizations()) {
            // Claimed only if the app now ignores battery optimisations.
            pickUpNewFelware();
        }
        }
        else {
            // Other returns (friend, body data, withdraw) only reload; claiming those tasks takes
            // another click once their status is 2.
            loadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment is shown again, so totals changed elsewhere appear.
        if (!hidden) {
            loadData();
        }
    }

    /**
     * Created with the no-argument Handler constructor on the thread running initData, so
     * handleMessage runs there; as an inner class it calls this fragment's loadData.
     */
    class UpdateDataHanlder extends Handler {

        @Override
        public void handleMessage(Message msg) {
            loadData();
        }
    }

    /**
     * Only errors reach the user, as a tooltip shown for 2000 ms; start, result and cancel are
     * ignored.
     */
    public class EarnMoneyUMShareListener implements UMShareListener {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToolTipDialogUtils.showToolTip(getActivity(), "分享失败~", 2000);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    }

    /**
     * The parameters shadow the fields of the same names, and mContext must be an Activity because
     * it is cast before the ad is shown. One rewarded video is requested in portrait, sized to the
     * screen, with the given reward name and amount.
     */
    private void loadRewardAd(TTAdNative mTTAdNative, Context mContext, String codeId, String rewardName, int rewardAmount) {
        //step4:创建激励视频广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(AppUtils.getScreenWidth(), AppUtils.getScreentHeight())
                .setImageAcceptedSize(1080, 1920)
                .setRewardName(rewardName) //奖励的名称
                .setRewardAmount(rewardAmount)  //奖励的数量
                .setOrientation(1)//设置期望视频播放的方向：竖屏
                .build();

        //step5:请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error shows the SDK's message as a short toast and leaves the task
                // unclaimed.
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // The listener is attached before the ad is shown, so it is in place for every
                // callback of this ad.
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    // Each loaded ad gets a new listener, so this flag starts false for each ad
                    // and one ad's verification never carries over to another.
                    private boolean rewardVerified;

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    // The daily-task claim is sent when the ad is closed, only once the reward
                    // was verified.
                    @Override
                    public void onAdClose() {
                        if (rewardVerified) pickUpEveryTask();
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onVideoError() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // The last reported value wins, so a false report clears an earlier true.
                        rewardVerified = rewardVerify;
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                //step6:在获取到广告后展示
                ad.showRewardVideoAd((Activity) mContext);
            }
        });
    }
}
