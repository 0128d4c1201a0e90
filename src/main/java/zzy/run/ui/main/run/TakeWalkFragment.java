/*
 * Drives the walking home screen: it follows live step counts from StepService, pushes them to the
 * server, then reloads home data and redraws the coin bubbles, step stats, task progress,
 * recommendation lists and a banner ad. The main loop runs like this: a service connection, a
 * swipe refresh, the fragment becoming visible, or an UPDATE_STEP message calls syncStep. Whether
 * that succeeds or fails, it calls loadData, which parses the response into homeModel and renders
 * it through fillData. Tapping a bubble claims its coins and then hides that bubble through the
 * shared index field. The exchange button converts steps to coins, directly or after a
 * confirmation dialog.
 */
package zzy.run.ui.main.run;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bluemobi.dylan.step.step.UpdateUiCallBack;
import cn.bluemobi.dylan.step.step.service.StepService;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zzy.run.R;
import zzy.run.app.UserManager;
import zzy.run.app.XApplication;
import zzy.run.app.base.BaseDialog;
import zzy.run.app.base.BaseFragment;
import zzy.run.app.constant.AdContants;
import zzy.run.data.BubbleModel;
import zzy.run.data.HomeModel;
import zzy.run.data.RecommendModel;
import zzy.run.http.APIService;
import zzy.run.http.BaseSubscriber;
import zzy.run.http.HttpError;
import zzy.run.ui.adapter.HomeRecommendAdapter;
import zzy.run.ui.adapter.HotActivityAdapter;
import zzy.run.ui.dialog.DoubleCoinDialog;
import zzy.run.ui.dialog.EveryPickupRedPacketDialog;
import zzy.run.ui.dialog.ExchangeStepLimitDialog;
import zzy.run.ui.dialog.RunOkTipDialog;
import zzy.run.ui.main.RunFragment;
import zzy.run.ui.recommend.challenge.EarlyChallengeActivity;
import zzy.run.ui.recommend.luckly.LucklyActivity;
import zzy.run.ui.recommend.stepRedpacket.StepRedPacketActivity;
import zzy.run.ui.widget.FullyLinearLayoutManager;
import zzy.run.util.AESUtil;
import zzy.run.util.AnimationUtils;
import zzy.run.util.AppUtils;
import zzy.run.util.NavigationController;
import zzy.run.util.TTAdManagerHolder;
import zzy.run.util.ToolTipDialogUtils;
import zzy.run.util.Utils;

/**
 * Fragment whose views are bound by ButterKnife; the view fields below are only usable after
 * binding, which the base class is expected to perform before initParms and initData.
 */
public class TakeWalkFragment extends BaseFragment {

    /**
     * Message code for the public static handler, so other components can ask this fragment to
     * sync steps by sending this value.
     */
    public static final int UPDATE_STEP = 1;
    /**
     * Exchange threshold: with fewer than 10 total steps the exchange button only shows a tip and
     * sends no request.
     */
    private static final int MIN_EXCHANGE_STEP = 10;
    private static final String STEP_NOTIFY_CHANNEL_ID = "STEP_NOTIFY_CHANNEL_ID";
    @BindView(R.id.coin1_box)
    RelativeLayout coin1Box;
    @BindView(R.id.coin2_box)
    RelativeLayout coin2Box;
    @BindView(R.id.coin3_box)
    RelativeLayout coin3Box;
    @BindView(R.id.coin4_box)
    RelativeLayout coin4Box;
    @BindView(R.id.coin5_box)
    RelativeLayout coin5Box;
    @BindView(R.id.coin6_box)
    RelativeLayout coin6Box;
    @BindView(R.id.coin6)
    TextView coin6;
    @BindView(R.id.coin5)
    TextView coin5;
    @BindView(R.id.coin4)
    TextView coin4;
    @BindView(R.id.coin3)
    TextView coin3;
    @BindView(R.id.coin2)
    TextView coin2;
    @BindView(R.id.coin1)
    TextView coin1;
    @BindView(R.id.award_coin)
    ImageView awardCoin;
    @BindView(R.id.question_coin)
    ImageView questionCoin;
    @BindView(R.id.step)
    TextView step;
    @BindView(R.id.today_step)
    TextView todayStep;
    @BindView(R.id.task_start)
    TextView taskStart;
    @BindView(R.id.task_end)
    TextView taskEnd;
    @BindView(R.id.progress1)
    SeekBar progress1;
    @BindView(R.id.progress2)
    SeekBar progress2;
    @BindView(R.id.progress3)
    SeekBar progress3;
    @BindView(R.id.progress4)
    SeekBar progress4;
    @BindView(R.id.step_exchange)
    TextView stepExchange;
    @BindView(R.id.step_distance)
    TextView stepDistance;
    @BindView(R.id.step_hour_time)
    TextView stepHourTime;
    @BindView(R.id.step_min_time)
    TextView stepMinTime;
    @BindView(R.id.step_calorie)
    TextView stepCalorie;
    @BindView(R.id.challenge)
    ImageView challenge;
    @BindView(R.id.recommend_list)
    RecyclerView recommendList;
    @BindView(R.id.hot_activity_list)
    RecyclerView hotActivityList;
    @BindView(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.task_desc)
    TextView taskDesc;
    @BindView(R.id.adContainer)
    FrameLayout adContainer;

    HomeRecommendAdapter homeRecommendAdapter;
    HotActivityAdapter hotActivityAdapter;
    private TTNativeExpressAd mBannerTTAd;
    TTAdNative mTTAdNative;
    /**
     * Type-1 coin bubbles in server order; entry i is drawn into coinArr[i] and coinBoxArr[i], and
     * the list is replaced by initUI on every fillData.
     */
    List<BubbleModel> numBubbleList = new ArrayList<>();
    BubbleModel awardBubble;
    BubbleModel faqBubble;
    DoubleCoinDialog doubleCoinDialog;
    ExchangeStepLimitDialog exchangeStepLimitDialog;
    EveryPickupRedPacketDialog everyPickupRedPacketDialog;
    /**
     * This array and the two after it are filled in initData in layout order, so a position here
     * lines up with the same position in numBubbleList and the speed list.
     */
    TextView[] coinArr;
    RelativeLayout[] coinBoxArr;
    HomeModel homeModel;
    SeekBar[] seekBarsArr;
    /**
     * Last tapped bubble, read by hideBottleByIndex after the reward response: 0 to 5 are coin
     * boxes, 6 is the question bubble, 7 is the award bubble.
     */
    int index = -1;
    RunOkTipDialog runOkTipDialog;
    int notifyId_Step = 100;

    Notification notification;
    private NotificationManager mNotificationManager;
    /**
     * Static, so each new fragment instance replaces the handler that outside senders reach.
     */
    public static Handler handler;
    PendingIntent hangPendingIntent;

    /**
     * Latest step count and step time, written by the StepService callback and onServiceConnected,
     * and read by syncStep when building the upload.
     */
    private int stepCount;
    private int stepTime;

    /**
     * Handles only UPDATE_STEP by triggering syncStep; any other message code is ignored.
     */
    class UpdateStepHanlder extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_STEP:
                    syncStep();
                    break;
            }
        }
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_take_walk;
    }

    @Override
    protected void initParms(Bundle bundle) {
        // The ad loader is created here because loadBannerAd, reached later from fillData, uses
        // mTTAdNative without creating it.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());
        TTAdManagerHolder.get().requestPermissionIfNecessary(getActivity());


        // Recommendation entries are laid out four per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);

        homeRecommendAdapter = new HomeRecommendAdapter(getActivity(), new ArrayList<>());
        recommendList.setLayoutManager(gridLayoutManager);
        recommendList.setAdapter(homeRecommendAdapter);

        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        hotActivityAdapter = new HotActivityAdapter(getActivity(), new ArrayList<>());
        hotActivityList.setAdapter(hotActivityAdapter);
        // The hot list scrolls with its parent instead of on its own; the full-height linear
        // manager lets it measure every row.
        hotActivityList.setHasFixedSize(true);
        hotActivityList.setNestedScrollingEnabled(false);
        hotActivityList.setLayoutManager(linearLayoutManager);

    }

    @Override
    protected void initData() {

        // Publishes this instance's handler first, so UPDATE_STEP messages sent from outside reach
        // syncStep on this fragment.
        handler = new UpdateStepHanlder();
        // Array order must match coin1..coin6 so that bubble i, box i and text i refer to the same
        // slot.
        coinArr = new TextView[]{coin1, coin2, coin3, coin4, coin5, coin6};
        coinBoxArr = new RelativeLayout[]{coin1Box, coin2Box, coin3Box, coin4Box, coin5Box, coin6Box};
        seekBarsArr = new SeekBar[]{progress1, progress2, progress3, progress4};

        // Confirming the double-coin dialog sends the orderId to the doubling endpoint; on success
        // it plays a sound, stores the new balance and shows the reward tip.
        doubleCoinDialog = new DoubleCoinDialog(getActivity()).setDialogCallback(new DoubleCoinDialog.DoubleCoinDialogCallback() {
            @Override
            public void ok(BubbleModel model, String orderId) {
                APIService.doubleGoldCoin(orderId, new BaseSubscriber<JSONObject>(getActivity()) {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        Utils.playAudioFile();
                        // Reads the awarded amount, new total coins and approximate money from the
                        // response's data object.
                        int get_gold_coin = jsonObject.optJSONObject("data").optInt("get_gold_coin");
                        int gold_coin = jsonObject.optJSONObject("data").optInt("gold_coin");
                        double about_money = jsonObject.optJSONObject("data").optDouble("about_money");
                        UserManager.getUserManager().updateUserCoinAndAmount(gold_coin, about_money);
                        runOkTipDialog.show("翻倍成功,恭喜领取" + get_gold_coin + "金币");
                        doubleCoinDialog.hide();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
                // The dialog is closed as soon as the request is sent, without waiting for the
                // response; onNext closes it again.
                doubleCoinDialog.hide();
            }

            @Override
            public void cancel() {
            }

            @Override
            public void ok() {
            }
        });

        // Shared result tip used by every reward flow in this fragment; its callbacks do nothing.
        runOkTipDialog = new RunOkTipDialog(getActivity()).setDialogCallback(new BaseDialog.DialogCallback() {
            @Override
            public void ok() {

            }

            @Override
            public void cancel() {

            }
        });

        // Confirming this dialog is the only way the exchange runs when onClick decides
        // confirmation is needed.
        exchangeStepLimitDialog = new ExchangeStepLimitDialog(getActivity()).setDialogCallback(new BaseDialog.DialogCallback() {
            @Override
            public void ok() {
                exchangeStep();
            }

            @Override
            public void cancel() {

            }
        });

        // Confirming the daily pickup dialog claims that reward with the order_no the dialog
        // passes back, then updates the balance and shows the tip.
        everyPickupRedPacketDialog = new EveryPickupRedPacketDialog(getActivity()).setDialogCallback(new EveryPickupRedPacketDialog.EveryPickupCallback() {
            @Override
            public void ok(String order_no) {
                APIService.sendZhuansDayRewardRequest(order_no, new BaseSubscriber<JSONObject>(getActivity()) {
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        int get_gold_coin = jsonObject.optJSONObject("data").optInt("get_gold_coin");
                        double gold_coin = jsonObject.optJSONObject("data").optDouble("gold_coin");
                        double about_money = jsonObject.optJSONObject("data").optDouble("about_money");
                        UserManager.getUserManager().updateUserCoinAndAmount(gold_coin, about_money);
                        runOkTipDialog.show("恭喜领取" + get_gold_coin + "金币");
                    }
                });
            }

            @Override
            public void cancel() {

            }

            @Override
            public void ok() {
            }
        });
        // The service is set up before the first loadData, so the screen draws right away and
        // reloads again once onServiceConnected runs syncStep.
        setupService();
        loadData();

    }

    /**
     * 同步步数
     */
    private void syncStep() {
        // Upload payload: the current step count, step time, and the value stored under
        // "timestamp" in the application store.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("step_num", stepCount);
            jsonObject.put("step_time", stepTime);
            jsonObject.put("time_stamp", XApplication.getApp().get("timestamp"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON text is AES-encrypted in ECB mode before sending; both success and error reload
        // home data, so the screen refreshes even when the upload fails.
        APIService.updateStep(AESUtil.AES_Encrypt(jsonObject.toString(), "YOUR_AES_KEY_16B", "ECB"), new BaseSubscriber() {
            @Override
            public void onNext(Object o) {
                loadData();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadData();
            }
        });

    }

    @Override
    protected void initListener() {

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Waits 500 ms before syncing; the spinner is stopped right after the sync request
                // starts, not when its response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        syncStep();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 500);
            }
        });

        // 赚金币专区
        homeRecommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Until the first login is handled, any tap only shows the first-login tip.
                if (UserManager.getUserManager().isFirstLogin()) {
                    firstLoginTipDialog.show();
                    return;
                }
                if (view.getId() == R.id.root) {
                    // Item type decides the target: 1 opens step red packets, 2 asks RunFragment
                    // to switch via JUMP_MOVE, 3 opens the early challenge, 4 opens the luck
                    // screen; other types do nothing.
                    switch (homeRecommendAdapter.getData().get(position).getType()) {
                        case 1:
                            NavigationController.getInstance().jumpTo(StepRedPacketActivity.class, null, false);
                            break;
                        case 2:
                            RunFragment.hanlder.sendEmptyMessage(RunFragment.JUMP_MOVE);
                            break;
                        case 3:
                            NavigationController.getInstance().jumpTo(EarlyChallengeActivity.class, null, false);
                            break;
                        case 4:
                            NavigationController.getInstance().jumpTo(LucklyActivity.class, null, false);
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        // 热门专区
        hotActivityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (UserManager.getUserManager().isFirstLogin()) {
                    firstLoginTipDialog.show();
                    return;
                }
                if (view.getId() == R.id.root) {
                    // The hot list knows only types 1 (step red packets) and 2 (early challenge);
                    // any other type is ignored.
                    switch (hotActivityAdapter.getData().get(position).getType()) {
                        case 1:
                            NavigationController.getInstance().jumpTo(StepRedPacketActivity.class, null, false);
                            break;
                        case 2:
                            NavigationController.getInstance().jumpTo(EarlyChallengeActivity.class, null, false);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {

        // Gson parses the "data" string into a new HomeModel that replaces the previous one, and
        // fillData then redraws from it; no error handling is added here.
        APIService.homeData(new BaseSubscriber<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {

                Gson gson = new Gson();
                homeModel = gson.fromJson(jsonObject.optString("data"), new TypeToken<HomeModel>() {
                }.getType());
                fillData();
            }
        });

    }


    private void setupService() {
        // The callback only stores the counts and updates the today label; it does not upload, so
        // the server learns new steps only when syncStep is triggered.
        StepService.registerCallback(new UpdateUiCallBack() {
            @Override
            public void updateUi(int stepCount, int uptime) {
                TakeWalkFragment.this.stepCount = stepCount;
                TakeWalkFragment.this.stepTime = uptime;
                todayStep.setText("今日步数: " + stepCount);
            }
        });

        Intent stepService = new Intent(getActivity(), StepService.class);
        // Binding delivers the service instance to conn, and starting keeps the service running
        // after unbind; isBind records whether binding succeeded so onDestroy knows whether to
        // unbind.
        isBind = getActivity().bindService(stepService, conn, Context.BIND_AUTO_CREATE);
        getActivity().startService(stepService);
    }


    private boolean isBind = false;
    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // On connection it takes the service's current counts and uploads them at once, which
            // also triggers the first loadData after the step sync.
            StepService stepService = ((StepService.StepBinder) service).getService();
            stepCount = stepService.getStepCount();
            stepTime = stepService.getStepTime();
            syncStep();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    private void fillData() {

        // Clears the previous bubbles first, because the loop below appends to numBubbleList;
        // without the reset each reload would add duplicates and show stale boxes.
        initUI();

        // 每日拾取
        if (homeModel.getDay_red_info() != null) {
            // The daily dialog opens only when the server sets is_tip and the dialog isn't already
            // open, so repeated reloads don't stack it.
            if (homeModel.getDay_red_info().is_tip()) {
                if (!everyPickupRedPacketDialog.isShowing()) {
                    everyPickupRedPacketDialog.show(homeModel.getDay_red_info().getGet_con_str());
                }
            }
        }

        // Sorts bubbles by type: 1 is a coin bubble, 2 the question bubble, 3 the award bubble; if
        // several share type 2 or 3, the last one wins.
        for (BubbleModel model : homeModel.getBubble_list()) {

            switch (model.getType()) {
                case 1:
                    numBubbleList.add(model);
                    break;
                case 2:
                    faqBubble = model;
                    break;
                case 3:
                    awardBubble = model;
                    break;
                default:
                    break;
            }
        }

        // Each type-1 bubble i fills coin box i with its coin amount, shows it and starts its
        // animation; boxes beyond the list stay hidden from initUI.
        for (int i = 0; i < numBubbleList.size(); i++) {
            BubbleModel bubbleModel = numBubbleList.get(i);
            coinArr[i].setText("" + bubbleModel.getGold_coin());
            coinBoxArr[i].setVisibility(View.VISIBLE);
            AnimationUtils.startCoinAnim(coinBoxArr[i]);
        }

        if (awardBubble != null) {
            awardCoin.setVisibility(View.VISIBLE);
            AnimationUtils.startCoinAnim(awardCoin);
        } else {
            awardCoin.setVisibility(View.GONE);
        }

        if (faqBubble != null) {
            questionCoin.setVisibility(View.VISIBLE);
            AnimationUtils.startCoinAnim(questionCoin);
        } else {
            questionCoin.setVisibility(View.GONE);
        }

        if (homeModel.is_sleep_match_show()) {
            challenge.setVisibility(View.VISIBLE);
            AnimationUtils.startCoinAnim(challenge);
        } else {
            challenge.setVisibility(View.GONE);
        }

        // The large figure shows total_num, while the today label is overwritten with the server's
        // sync_num, replacing the live count set by the service callback.
        step.setText(homeModel.getStep_info().getTotal_num() + "");
        todayStep.setText("今日步数: " + homeModel.getStep_info().getSync_num());
        // Caches the synced count in the application store under SYNC_STEP_COUNT_CACHE for other
        // readers.
        XApplication.getApp().put("SYNC_STEP_COUNT_CACHE", homeModel.getStep_info().getSync_num());

        // 步数兑换
        if (homeModel.getExchange_info().getTotal_num() >= homeModel.getExchange_info().getMax_day_num()) {
            // 已达到每日最大兑换数
            stepExchange.setTextColor(getResources().getColor(R.color.gray));
            stepExchange.setBackground(getResources().getDrawable(R.drawable.can_not_exchange_step_bg));
            stepExchange.setText(R.string.hava_rest);
            stepExchange.setEnabled(false);
        }

        // 任务描述
        SpannableStringBuilder style = new SpannableStringBuilder();
        // Task text is left_con followed by right_con, colored in two ranges: for a left part 16
        // characters long, characters 0 to 16 get today_task_left and 16 to the end get
        // today_task_coin.
        style.append(homeModel.getToday_task().getLeft_con() + homeModel.getToday_task().getRight_con());
        style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.today_task_left)), 0, homeModel.getToday_task().getLeft_con().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.today_task_coin)), homeModel.getToday_task().getLeft_con().length(), style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        taskDesc.setText(style);

        taskStart.setText(homeModel.getToday_task().getMin_step_num() + "");
        taskEnd.setText(homeModel.getToday_task().getMax_step_num() + "");
        // Only the first four speed values are applied, one per seek bar; extra values are
        // dropped, and if there are fewer, the remaining bars keep their old progress.
        for (int i = 0; i < homeModel.getToday_task().getSpeed_list().length; i++) {
            if (i < 4) {
                int speed = homeModel.getToday_task().getSpeed_list()[i];
                seekBarsArr[i].setProgress(speed);
            } else {
                break;
            }
        }

        // 完成步数
        stepDistance.setText("" + homeModel.getToday_info().getStep_distance());
        stepHourTime.setText("" + homeModel.getToday_info().getStep_hour());
        stepMinTime.setText("" + homeModel.getToday_info().getStep_minute());
        stepCalorie.setText("" + homeModel.getToday_info().getStep_calorie());

        // 赚钱专区
        if (homeRecommendAdapter.getData().isEmpty()) {
            if (!AppUtils.isOk()) {
                Iterator<RecommendModel> it = homeModel.getRecommend_list().iterator();
                while (it.hasNext()) {
                    RecommendModel model = it.next();
                    if (4 == model.getType()) {
                        it.remove();
                    }
                }
            }
            homeRecommendAdapter.replaceData(homeModel.getRecommend_list());
        }

        // 热门活动
        if (hotActivityAdapter.getData().isEmpty()) {
            // Like the recommendation list, the hot list is set once and not refreshed on later
            // reloads.
            hotActivityAdapter.replaceData(homeModel.getHot_list());
        }

        // A banner is requested on every fillData while AppUtils.isOk() is true; the load callback
        // destroys the previous ad before keeping the new one.
        if (AppUtils.isOk()) {
            loadBannerAd();
        }
    }

    private void initUI() {

        // A new list is created rather than cleared, and the bubble references are reset, so
        // fillData starts from an empty state.
        numBubbleList = new ArrayList<>();
        awardBubble = null;
        faqBubble = null;

        for (RelativeLayout r : coinBoxArr) {
            r.setVisibility(View.GONE);
        }
        awardCoin.setVisibility(View.GONE);
        questionCoin.setVisibility(View.GONE);

    }

    private void exchangeStep() {

        // The request carries no parameters; on success it stores the new balance, reloads home
        // data so the step totals and button state refresh, shows the tip and closes the limit
        // dialog.
        APIService.exchangeCoin(new BaseSubscriber<JSONObject>(getActivity()) {
            @Override
            public void onNext(JSONObject jsonObject) {
                Utils.playAudioFile();
                double gold_coin = jsonObject.optJSONObject("data").optDouble("gold_coin");
                double about_money = jsonObject.optJSONObject("data").optDouble("about_money");
                UserManager.getUserManager().updateUserCoinAndAmount(gold_coin, about_money);
                loadData();
                runOkTipDialog.show("兑换成功");
                exchangeStepLimitDialog.hide();
            }
        });
    }

    /**
     * The first-login gate applies to every bound view before any action.
     */
    @OnClick({R.id.challenge, R.id.coin1_box, R.id.coin2_box, R.id.coin3_box, R.id.coin4_box, R.id.coin5_box, R.id.coin6_box, R.id.award_coin, R.id.question_coin, R.id.step_exchange})
    public void onClick(View view) {
        if (UserManager.getUserManager().isFirstLogin()) {
            firstLoginTipDialog.show();
            return;
        }
        switch (view.getId()) {
            case R.id.challenge:
                NavigationController.getInstance().jumpTo(EarlyChallengeActivity.class, null, false);
                break;
            case R.id.coin1_box:
                // Each coin box acts only if its bubble exists; index is set before the request
                // because hideBottleByIndex reads it when the response arrives.
                if (!numBubbleList.isEmpty()) {
                    index = 0;
                    showCoinDialog(numBubbleList.get(0));
                }
                break;
            case R.id.coin2_box:
                if (numBubbleList.size() > 1) {
                    index = 1;
                    showCoinDialog(numBubbleList.get(1));
                }
                break;
            case R.id.coin3_box:
                if (numBubbleList.size() > 2) {
                    index = 2;
                    showCoinDialog(numBubbleList.get(2));
                }
                break;
            case R.id.coin4_box:
                if (numBubbleList.size() > 3) {
                    index = 3;
                    showCoinDialog(numBubbleList.get(3));
                }
                break;
            case R.id.coin5_box:
                if (numBubbleList.size() > 4) {
                    index = 4;
                    showCoinDialog(numBubbleList.get(4));
                }
                break;
            case R.id.coin6_box:
                if (numBubbleList.size() > 5) {
                    index = 5;
                    showCoinDialog(numBubbleList.get(5));
                }
                break;
            case R.id.question_coin:
                // index is set even when no bubble is present; it is only used if a request
                // actually succeeds.
                index = 6;
                if (faqBubble != null) {
                    showCoinDialog(faqBubble);
                }
                break;
            case R.id.award_coin:
                index = 7;
                if (awardBubble != null) {
                    showCoinDialog(awardBubble);
                }
                break;
            case R.id.step_exchange:
                // Fewer than MIN_EXCHANGE_STEP total steps only shows the tip and ends the click.
                if (homeModel.getStep_info().getTotal_num() < MIN_EXCHANGE_STEP) {
                    ToolTipDialogUtils.showToolTip("满10步就能兑换啦。");
                    return;
                }
                if (AppUtils.isOk()) {
                    // When AppUtils.isOk() is true, a confirmation dialog is required if either
                    // the exchanged total or the step total reaches video_num; for example, with
                    // video_num 5000 and 6000 steps the dialog opens. Otherwise the exchange runs
                    // directly.
                    if ((homeModel.getExchange_info().getTotal_num() >= homeModel.getExchange_info().getVideo_num() || homeModel.getStep_info().getTotal_num() >= homeModel.getExchange_info().getVideo_num())) {
                        exchangeStepLimitDialog.show();
                        return;
                    }
                }
                exchangeStep();
                break;
            default:
                break;
        }
    }

    private void showCoinDialog(BubbleModel bubbleModel) {
        // Claims the bubble by its get_con_str; on success it stores the balance and hides the
        // tapped bubble. When AppUtils.isOk() is true it then offers doubling with the returned
        // get_con_str as the order id; otherwise it shows a plain tip.
        APIService.homeBubbleGoldCoin(bubbleModel.getGet_con_str(), new BaseSubscriber<JSONObject>(getActivity()) {
            @Override
            public void onNext(JSONObject jsonObject) {
                Utils.playAudioFile();
                String get_con_str = jsonObject.optJSONObject("data").optString("get_con_str");
                int get_gold_coin = jsonObject.optJSONObject("data").optInt("get_gold_coin");
                double gold_coin = jsonObject.optJSONObject("data").optDouble("gold_coin");
                double about_money = jsonObject.optJSONObject("data").optDouble("about_money");
                UserManager.getUserManager().updateUserCoinAndAmount(gold_coin, about_money);
                hideBottleByIndex();

                if (AppUtils.isOk()) {
                    doubleCoinDialog.show(bubbleModel, get_con_str);
                } else {
                    runOkTipDialog.show("恭喜领取" + get_gold_coin + "金币");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The error is cast to HttpError; code 40 shows a retry tip and reloads home data
                // so the bubbles are redrawn from fresh server data.
                if (((HttpError) e).getCode() == 40) {
                    ToolTipDialogUtils.showToolTip("获取金币超时，请重试");
                    loadData();
                }
            }
        });
    }

    /**
     * Maps index to a view: 6 hides the question bubble, 7 the award bubble, and 0 to 5 the
     * matching coin box.
     */
    private void hideBottleByIndex() {
        if (index == 6) {
            questionCoin.setVisibility(View.GONE);
        } else if (index == 7) {
            awardCoin.setVisibility(View.GONE);
        } else {
            coinBoxArr[index].setVisibility(View.GONE);
        }
    }

    private void loadBannerAd() {

        // Requests up to three banner ads with an express size converted from 1080 by 400 px to dp
        // and accepted image size 640 by 320.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdContants.getBannerId()) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(AppUtils.px2dip(getActivity(), 1080f), AppUtils.px2dip(getActivity(), 400f))
                .setImageAcceptedSize(640, 320)
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first returned ad is used; the previous one is destroyed before it is
                // replaced.
                if (mBannerTTAd != null) mBannerTTAd.destroy();
                mBannerTTAd = ads.get(0);
                // Sets the banner's slide interval to 3000 ms.
                mBannerTTAd.setSlideIntervalTime(3000);
                mBannerTTAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The container is emptied first so it holds only the newly rendered
                        // banner view.
                        adContainer.removeAllViews();
                        adContainer.addView(view);
                    }
                });
                // Rendering runs asynchronously; the view reaches the screen only in
                // onRenderSuccess.
                mBannerTTAd.render();

            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Each time the fragment becomes visible it uploads the latest counts, which in turn
        // reloads home data.
        if (isVisibleToUser) {
            syncStep();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only if the bind succeeded, and clears the static callback so the service stops
        // calling into this destroyed fragment.
        if (isBind) getActivity().unbindService(conn);
        StepService.registerCallback(null);
    }
}
