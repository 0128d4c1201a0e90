/*
 * Drives the step red-packet event screen from one server response split into three sections:
 * tomorrow's sign-up, today's running event and yesterday's result. loadData fetches and parses
 * the sections into the three model fields, and fillData writes them into the panels and starts a
 * countdown to the sign-up deadline. The sign button reads unStartDataModel, so it relies on a
 * completed load. A successful sign-up calls loadData again, and loadData cancels the old
 * countdown before fillData creates a new one. When a section flags a tip, fillData also shows a
 * success dialog or sends a claim request.
 */
package zzy.run.ui.recommend.stepRedpacket;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import zzy.run.R;
import zzy.run.app.UserManager;
import zzy.run.app.XApplication;
import zzy.run.app.base.BaseActivity;
import zzy.run.app.base.BaseDialog;
import zzy.run.app.constant.AdContants;
import zzy.run.data.EndDataModel;
import zzy.run.data.ProcessingDataModel;
import zzy.run.data.UnStartDataModel;
import zzy.run.http.APIService;
import zzy.run.http.BaseSubscriber;
import zzy.run.ui.dialog.ClockSuccTipDialog;
import zzy.run.ui.dialog.RunOkTipDialog;
import zzy.run.ui.main.EarnMoneyFragment;
import zzy.run.util.AdUtils;
import zzy.run.util.AppUtils;
import zzy.run.util.NavigationController;
import zzy.run.util.ShareUtils;
import zzy.run.util.Utils;

public class StepRedPacketActivity extends BaseActivity {

    @BindView(R.id.handpic_multiple_status_view)
    MultipleStatusView multipleStatusView;
    //今日步数
    @BindView(R.id.today_step)
    TextView todayStep;
    //明日信息
    @BindView(R.id.tomorrow_time)
    TextView tomorrowTime;
    @BindView(R.id.tomorrow_sign_num)
    TextView tomorrowSignNum;
    @BindView(R.id.tomorrow_money)
    TextView tomorrowMoney;
    @BindView(R.id.tomorrow_factor)
    TextView tomorrowFactor;
    @BindView(R.id.tomorrow_finish_step_num)
    TextView tomorrowFinishStepNum;
    //明日报名时长
    @BindView(R.id.hour)
    TextView hour;
    @BindView(R.id.minute)
    TextView minute;
    @BindView(R.id.second)
    TextView second;
    @BindView(R.id.tomorrow_sign)
    TextView tomorrowSign;
    //今日活动
    @BindView(R.id.today_time)
    TextView todayTime;
    @BindView(R.id.finsih_num)
    TextView todayFinishNum;
    @BindView(R.id.today_plan_income)
    TextView todayPlanIncome;
    @BindView(R.id.today_num)
    TextView todayNum;
    @BindView(R.id.total_money)
    TextView todayTotalMoney;
    @BindView(R.id.today_desc)
    TextView todayDesc;
    //昨日收益
    @BindView(R.id.yesterday_time)
    TextView yesterDayTime;
    @BindView(R.id.yesterday_amount)
    TextView yesterDayAmount;
    @BindView(R.id.yesterday_num)
    TextView yesterDayNum;
    @BindView(R.id.yesterday_desc)
    TextView yesterDayDesc;
    //明日活动
    UnStartDataModel unStartDataModel;
    //今日活动
    ProcessingDataModel processingDataModel;
    //昨日活动
    EndDataModel endDataModel;
    @BindView(R.id.adContainer)
    FrameLayout adContainer;

    /**
     * Holds the one countdown that is running. It is replaced on every fillData, and both loadData
     * and onDestroy cancel it, so at most one timer writes to the hour, minute and second views.
     */
    CountDownTimer timer = null;

    @Override
    protected int initContentView() {

        return R.layout.activity_step_red_packet;
    }

    @Override
    protected void initParms(Bundle parms, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

        loadData();
    }

    private void loadData() {

        // Reloading without this would leave the previous countdown running beside the new one,
        // and both would write to the same clock views.
        if (timer != null) {
            timer.cancel();
        }
        //加载信息流广告
        if (AppUtils.isOk()) {
            AdUtils.loadInfoAd(AdUtils.getmTTAdNative(), adContainer, AdContants.getFeedId());
        }
        multipleStatusView.showLoading();
        APIService.sendMatchListRequest(new BaseSubscriber<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {

                Gson gson = new Gson();
                // Each of the three sections is taken from the data object, turned back into a
                // JSON string and parsed with Gson into its own model type. The UI is shown only
                // after all three parse and fillData returns.
                JSONObject data = jsonObject.optJSONObject("data");
                unStartDataModel = gson.fromJson(data.optJSONObject("unStartData").toString(), new TypeToken<UnStartDataModel>() {
                }.getType());
                processingDataModel = gson.fromJson(data.optJSONObject("processingData").toString(), new TypeToken<ProcessingDataModel>() {
                }.getType());
                endDataModel = gson.fromJson(data.optJSONObject("endData").toString(), new TypeToken<EndDataModel>() {
                }.getType());
                fillData(unStartDataModel, processingDataModel, endDataModel);
                multipleStatusView.showContent();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure the status view shows its error state, and its retry listener from
                // initListener calls loadData again.
                multipleStatusView.showError();
            }
        });
    }

    private void fillData(UnStartDataModel unStartModel, ProcessingDataModel processingModel, EndDataModel endDataModel) {

        // Today's step count is read from the application cache under SYNC_STEP_COUNT_CACHE, not
        // from this response, so it shows whatever was last stored there.
        todayStep.setText("今日步数：" + XApplication.getApp().get("SYNC_STEP_COUNT_CACHE"));
        //明日数据
        tomorrowTime.setText(unStartModel.getDate() + "（" + unStartModel.getWeekStr() + "）");
        tomorrowSignNum.setText("报名人数：" + unStartModel.getPeople() + "人");
        String moneyText = unStartModel.getMoney() + "元";
        SpannableString spannable = new SpannableString(moneyText);
        // The yuan sign is appended just above, so indexOf always finds it. For money 12.5 the
        // text is 12.5元 with index 4, so characters 0 to 4 get the price style and the final
        // character gets the normal style.
        int yuanIndex = moneyText.indexOf("元");
        spannable.setSpan(new TextAppearanceSpan(this, R.style.style_vip_price), 0, yuanIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannable.setSpan(new TextAppearanceSpan(this, R.style.style_vip_normal), yuanIndex,
                moneyText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tomorrowMoney.setText(spannable);
        tomorrowFactor.setText("红包=报名人数x" + unStartModel.getRedRatio());
        tomorrowFinishStepNum.setText("达成" + unStartModel.getStep() + "步平分红包");
        //倒计时
        timer = new CountDownTimer(unStartModel.getCutDownSeconds() * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Example: 3725000 ms left gives 3725 seconds. That is at least one hour, so the
                // remainder 125 gives 2 minutes and 5 seconds and the hour is 1, shown as
                // 01:02:05. Under an hour, 3599 seconds goes to the else branch and shows
                // 00:59:59.
                long totalSeconds = millisUntilFinished / 1000;
                int h = 0;
                int min = 0;
                int ss = 0;
                if (totalSeconds >= (60 * 60)) {

                    int secondsInHour = (int) (totalSeconds % (60 * 60));
                    // A remainder of zero, as for exactly 7200 seconds, leaves minutes and seconds
                    // at their initial 0 and shows 02:00:00.
                    if (secondsInHour != 0) {

                        if (secondsInHour < 60) {

                            ss = secondsInHour;
                        } else {

                            min = secondsInHour / 60;
                            int s = secondsInHour % 60;
                            ss = s != 0 ? s : 0;
                        }
                    }
                    h = (int) (totalSeconds / (60 * 60));
                } else {

                    h = 0;
                    min = (int) (totalSeconds / 60);
                    long sec = totalSeconds % 60;
                    ss = sec != 0 ? (int) sec : 0;
                }

                // %02d pads each part to two digits. Hours are not capped, so 100 or more hours
                // print three digits.
                hour.setText(String.format("%02d", h));
                minute.setText(String.format("%02d", min));
                second.setText(String.format("%02d", ss));
            }

            @Override
            public void onFinish() {

                timer.cancel();
            }
        };
        timer.start();

        // Status 1 means the user has already signed up for tomorrow. Any other value shows the
        // free sign-up label.
        if (unStartModel.getStatus() == 1) {

            tomorrowSign.setText("已报名成功");
        } else {

            tomorrowSign.setText("免费报名");
        }
        //今日活动
        todayTime.setText(processingModel.getDate() + "（" + processingModel.getWeekStr() + "）");
        todayFinishNum.setText(processingModel.getPeople() +"");
        todayPlanIncome.setText(processingModel.getMoney() +"");
        todayNum.setText(processingModel.getTotalPeople() +"");
        todayTotalMoney.setText(processingModel.getTotalMoney() +"");
        if(processingModel.getStatus() == 1) {

            todayDesc.setText("您报名参加此次活动");
        } else {

            todayDesc.setText("您未报名参加此次活动");
        }
        //成功提示
        if(processingModel.isTip()) {

            new ClockSuccTipDialog(this).show("恭喜挑战成功", "明日登录,瓜分奖金", processingModel.getTip_ad_info());
        }

        //昨日收益
        yesterDayTime.setText(endDataModel.getDate() + "（" + endDataModel.getWeekStr() + "）");
        yesterDayAmount.setText(endDataModel.getMoney() + "");
        yesterDayNum.setText(endDataModel.getPeople() + "");
        String yesterDayDescText = "";
        // Status 0 means the user did not sign up, 1 shows the server's failure message and 2
        // means success. Any other value leaves the description empty.
        switch (endDataModel.getStatus()) {

            case 0:
                yesterDayDescText = "您未报名参加此次活动";
                break;
            case 1:
                yesterDayDescText = endDataModel.getFailMsg();
                break;
            case 2:
                yesterDayDescText = "恭喜您,挑战成功";
                break;
        }
        //成功提示
        if(endDataModel.isTip()) {

            // A yesterday tip triggers a claim request for that event's clock date. Only when it
            // succeeds do the sound play, the stored coin and money totals update and the payout
            // dialog appear, and the description below is set without waiting for this reply.
            APIService.sendMatchGetRequest(endDataModel.getClockDate(), new BaseSubscriber<JSONObject>() {
                @Override
                public void onNext(JSONObject jsonObject) {

                    Utils.playAudioFile();
                    // optDouble returns NaN when a key is absent, and that value is passed to
                    // updateUserCoinAndAmount as is.
                    double coin = jsonObject.optJSONObject("data").optDouble("gold_coin");
                    double amount = jsonObject.optJSONObject("data").optDouble("about_money");
                    UserManager.getUserManager().updateUserCoinAndAmount(coin, amount);
                    new ClockSuccTipDialog(StepRedPacketActivity.this).show("恭喜金币到账",
                            "您报名的\"步数红包\"活动,已成功瓜分" + endDataModel.getWinMoney() + "元，计入您的账户"
                            ,endDataModel.getTip_ad_info());
                }
            });
        }
        yesterDayDesc.setText(yesterDayDescText);
    }

    @Override
    protected void initListener() {

        // Retry from the error view reruns the whole load, including the ad request and timer
        // cancel.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                loadData();
            }
        });
    }

    @OnClick({R.id.back, R.id.share, R.id.rule_box, R.id.tomorrow_sign})
    public void onClick(View view) {

        // Every control except back is blocked for a first-login user, who sees the base class's
        // first-login dialog instead of the action.
        if (view.getId() != R.id.back && UserManager.getUserManager().isFirstLogin()) {

            firstLoginTipDialog.show();
            return;
        }

        switch (view.getId()) {

            case R.id.back:
                finish();
                break;
            case R.id.rule_box:
                NavigationController.getInstance().jumpTo(StepRedPackageRuleActivity.class, null, false);
                break;
            case R.id.tomorrow_sign:
                // Status 0 means not yet signed up. When ads are enabled, sign-up is sent only
                // from the reward callback's ok(), and cancel() does nothing, so the user stays
                // unregistered. Without ads the request goes out directly.
                if(unStartDataModel.getStatus() == 0) {
                    if(AppUtils.isOk()) {

                        AdUtils.loadRewardAd(AdUtils.getmTTAdNative(), this, AdContants.getRewardId(),
                                "报名", 1, new BaseDialog.DialogCallback() {
                            @Override
                            public void ok() {

                                sendSingupRequest();
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    } else {

                        sendSingupRequest();
                    }
                } else {

                    // Any nonzero status only repeats the signed-up message and sends no request.
                    RunOkTipDialog runOkTipDialog = new RunOkTipDialog(this);
                    runOkTipDialog.show("已成功报名，明日打卡3000步后，领红包。");
                }
                break;
            case R.id.share:
                ShareUtils.share(this);
                break;
        }
    }

    private void sendSingupRequest() {

        // The request uses the sign string from the last loaded upcoming section. Unlike
        // loadData's subscriber, this one is built with the activity.
        APIService.sendMatchSignRequest(unStartDataModel.getRequestSignStr(), new BaseSubscriber<JSONObject>(this) {
            @Override
            public void onNext(JSONObject jsonObject) {


                // Reloading refreshes the sign button to its signed-up label and restarts the
                // countdown. The static handler of EarnMoneyFragment, when set, is told to refresh
                // its own data too.
                loadData();
                if(EarnMoneyFragment.handler != null) {

                    EarnMoneyFragment.handler.sendEmptyMessage(EarnMoneyFragment.UPDATE_DATA_CODE);
                }
                if(AppUtils.isOk()) {

                    // An interstitial ad is requested before the confirmation dialog, and only
                    // when ads are enabled.
                    AdUtils.loadInteractionExpressAd(AdUtils.getmTTAdNative(), StepRedPacketActivity.this, AdContants.getInsertId());
                }
                //显示报名成功弹层
                RunOkTipDialog runOkTipDialog = new RunOkTipDialog(StepRedPacketActivity.this);
                runOkTipDialog.show("已成功报名，明日打卡3000步后，领红包。");
            }

        });
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled after super.onDestroy. A timer left null because fillData never
        // ran needs no cancel.
        super.onDestroy();
        // The countdown would go on ticking into this screen's views.
        if (timer != null) {
            timer.cancel();
        }
    }
}
