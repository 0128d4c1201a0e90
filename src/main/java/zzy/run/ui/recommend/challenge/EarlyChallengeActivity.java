/*
 * Runs the early-rise challenge screen, which has two tabs whose type values, ONE and FIVE, are
 * sent with every request. loadData fetches the selected tab's match info and parses it into
 * earlyChallengeModel. It then shows either the sign-up box or the clock-in box with a running
 * countdown, and may show a success or failure dialog. The click handlers read that stored model:
 * sign-up may first require rewarded ads, and both clock-in and sign-up reload the page once the
 * server answers. currentType, earlyChallengeModel and timer are shared by the load path and the
 * click handlers, so a tab switch changes what every later request sends.
 */
package zzy.run.ui.recommend.challenge;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import org.json.JSONObject;

import zzy.run.R;
import zzy.run.app.UserManager;
import zzy.run.app.base.BaseActivity;
import zzy.run.app.base.BaseDialog;
import zzy.run.app.constant.AdContants;
import zzy.run.data.EarlyChallengeModel;
import zzy.run.data.TipAdInfoModel;
import zzy.run.http.APIService;
import zzy.run.http.BaseSubscriber;
import zzy.run.ui.dialog.ClockSuccTipDialog;
import zzy.run.ui.dialog.RunOkTipDialog;
import zzy.run.ui.main.EarnMoneyFragment;
import zzy.run.util.AdUtils;
import zzy.run.util.AppUtils;
import zzy.run.util.NavigationController;
import zzy.run.util.RunRecordHelper;
import zzy.run.util.StringUtils;
import zzy.run.util.Utils;

public class EarlyChallengeActivity extends BaseActivity {
    /**
     * Single countdown for the clock-in box. It is cancelled at the start of each load, again
     * before a new one is built, and in onDestroy, so at most one countdown writes to the hour,
     * minute and second views.
     */
    CountDownTimer timer = null;
    /**
     * Tab types. They are sent as the type argument of every APIService call here and passed to
     * the record screen, and each is tied to one radio button.
     */
    public static final int ONE = 1, FIVE = 5;
    /**
     * Selected tab, starting on ONE. The tab listener sets it before loading, and all requests and
     * reward handlers read it.
     */
    private int currentType = ONE;
    @BindView(R.id.adContainer)
    FrameLayout adContainer;
    @BindView(R.id.handpic_multiple_status_view)
    MultipleStatusView multipleStatusView;
    @BindView(R.id.one)
    RadioButton oneRb;
    @BindView(R.id.five)
    RadioButton fiveRb;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.tab_group)
    RadioGroup tabGroup;
    @BindView(R.id.signup_box)
    RelativeLayout signupBox;
    @BindView(R.id.clock_box)
    RelativeLayout clockBox;
    @BindView(R.id.signup_title)
    TextView signupTitle;
    @BindView(R.id.date)
    TextView signupDate;
    @BindView(R.id.coin)
    TextView signupCoin;
    @BindView(R.id.people_num)
    TextView signupNum;
    @BindView(R.id.signUp)
    TextView signUp;
    @BindView(R.id.clock_title)
    TextView clockTitle;
    @BindView(R.id.clock_start_time)
    TextView clockStartTime;
    @BindView(R.id.clock_coin_get_time)
    TextView clockCoinGetTime;
    @BindView(R.id.waitClock)
    TextView waitClock;
    @BindView(R.id.hour)
    TextView hour;
    @BindView(R.id.minute)
    TextView minute;
    @BindView(R.id.second)
    TextView second;
    @BindView(R.id.clock_coin_total)
    TextView clockCoinTotal;
    @BindView(R.id.clock_signup_num)
    TextView clockSignupNum;
    @BindView(R.id.signup_activity_rule)
    TextView signupActivityRule;
    @BindView(R.id.sign_reward_record)
    TextView signRewardRecord;
    @BindView(R.id.clock_to_activity_rule)
    TextView clockToActivityRule;
    @BindView(R.id.clock_to_reward_record)
    TextView clockToRewardRecord;

    @Override
    protected int initContentView() {
        // Layout whose views the @BindView fields are bound to.
        return R.layout.activity_early_challenge;
    }


    /**
     * No launch extras are read, so the screen always opens on the ONE tab.
     */
    @Override
    protected void initParms(Bundle parms, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // First load, for the ONE tab.
        loadData(currentType);
    }

    /**
     * Last parsed server answer. It stays null until the first successful load, and the clock-in
     * and sign-up handlers read its clock_info and sign_info, so those buttons rely on a load
     * having finished.
     */
    EarlyChallengeModel earlyChallengeModel;

    /**
     * Loads and renders one tab. The request sends currentType; the type argument is only used to
     * recognise a stale answer. It is reached from initData, retry, a tab change, and after a
     * clock-in or sign-up succeeds.
     */
    private void loadData(int type) {
        // Stops the old countdown while the new answer is pending, so the previous tab's time
        // stops changing.
        if (timer != null)
            timer.cancel();
        // A banner ad is requested into adContainer on every load, tab switches included, and only
        // when AppUtils.isOk() is true.
        if (AppUtils.isOk())
            AdUtils.loadBannerAd(AdUtils.getmTTAdNative(), this, adContainer, AdContants.getBannerId());
        // The loading state is swapped for content only at the end of a handled answer.
        multipleStatusView.showLoading();
        APIService.sendQuerySleepMatchInfoRequest(currentType, new BaseSubscriber<JSONObject>() {
            @Override
            public void onNext(JSONObject object) {
                // An answer for a tab that is no longer selected is dropped.
                if (type != currentType) return;
                Gson gson = new Gson();
                // The "data" field of the answer is parsed as an EarlyChallengeModel and replaces
                // the stored model.
                earlyChallengeModel = gson.fromJson(object.optString("data"), new TypeToken<EarlyChallengeModel>() {
                }.getType());
                // The notice text is shown only when red_tip_con is non-empty; otherwise the view
                // is removed from the layout.
                if (StringUtils.isNotEmpty(earlyChallengeModel.getRed_tip_con())) {
                    desc.setText(earlyChallengeModel.getRed_tip_con());
                    desc.setVisibility(View.VISIBLE);
                } else {
                    desc.setVisibility(View.GONE);
                }
                // The server's tab title is written onto the radio button of the tab that was
                // loaded.
                if (ONE == currentType) {
                    oneRb.setText(earlyChallengeModel.getTab_title());
                } else {
                    fiveRb.setText(earlyChallengeModel.getTab_title());
                }
                // page_status 1 shows the sign-up box and 2 shows the clock-in box. Any other
                // value runs neither branch, so both boxes keep their previous visibility.
                if (1 == earlyChallengeModel.getPage_status()) {
                    signupBox.setVisibility(View.VISIBLE);
                    clockBox.setVisibility(View.GONE);
                    signupTitle.setText(earlyChallengeModel.getSign_info().getTitle());
                    signupDate.setText(earlyChallengeModel.getSign_info().getClock_date());
                    // The gold amount and the suffix are styled apart. For a total of 1000 the
                    // text is "1000金币" and endIndex is 4, so characters 0–4 get style_vip_price
                    // and 4–6 get style_vip_normal.
                    String priceStr = earlyChallengeModel.getSign_info().getTotal_gold() + "金币";
                    SpannableString spannableString = new SpannableString(
                            priceStr);
                    int endIndex = priceStr.indexOf("金币");
                    TextAppearanceSpan priceNumSize = new TextAppearanceSpan(EarlyChallengeActivity.this, R.style.style_vip_price);
                    TextAppearanceSpan priceNotNumSize = new TextAppearanceSpan(EarlyChallengeActivity.this, R.style.style_vip_normal);
                    spannableString.setSpan(priceNumSize, 0, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(priceNotNumSize, endIndex, priceStr.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    signupCoin.setText(spannableString);
                    // The count is joined into one string, so setText gets text rather than an
                    // int.
                    signupNum.setText("已有" + earlyChallengeModel.getSign_info().getSign_num() + "人报名");
                    //视频次数判断
                    StringBuilder signupSb = new StringBuilder();
                    signupSb.append("报名瓜分金币");
                    // Only the FIVE tab shows watch progress, as 3 minus the stored "runAdTime"
                    // count. A count of 2 gives "(1/3)", and a count of 0 adds nothing.
                    if (FIVE == currentType) {
                        int watchNum = RunRecordHelper.getCurrentDateCanWatchCount("runAdTime");
                        if (watchNum >= 1)
                            signupSb.append("(" + (3 - watchNum) + "/3)");
                    }
                    signUp.setText(signupSb.toString());
                } else if (2 == earlyChallengeModel.getPage_status()) {
                    signupBox.setVisibility(View.GONE);
                    clockBox.setVisibility(View.VISIBLE);
                    // The clock-in box shows the clock and split dates, the button label from the
                    // server, and the gold and sign-up totals.
                    clockStartTime.setText("早起打卡时间：" + earlyChallengeModel.getClock_info().getClock_date());
                    clockCoinGetTime.setText("金币瓜分时间：" + earlyChallengeModel.getClock_info().getRed_date());
                    waitClock.setText(earlyChallengeModel.getClock_info().getBtn_name());
                    // Appending "" turns the number into text, so setText cannot take it as a
                    // string resource id.
                    clockCoinTotal.setText(earlyChallengeModel.getClock_info().getTotal_gold() + "");
                    clockSignupNum.setText(earlyChallengeModel.getClock_info().getSign_num() + "");
                    // Count_down_times is in seconds and is converted to milliseconds, ticking
                    // once a second. A countdown from an earlier answer is stopped first.
                    if (timer != null)
                        timer.cancel();
                    // The countdown is rebuilt from each answer's count_down_times.
                    timer = new CountDownTimer(earlyChallengeModel.getClock_info().getCount_down_times() * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            int mHour = 0, mMin = 0, mSecend = 0;
                            // Whole seconds left are split into hours, minutes and seconds. 3725 s
                            // gives 1 hour with valuesTime 125, which becomes 2 minutes and 5
                            // seconds, shown as 01:02:05.
                            long secondTotle = millisUntilFinished / 1000;
                            long valuesTime = secondTotle % 3600;
                            if (secondTotle >= 60 * 60) {
                                //有小时
                                mHour = (int) (secondTotle / 3600);
                                if (valuesTime != 0) {
                                    // With a remainder under a minute, minutes stay 0 and
                                    // valuesTime is already the seconds; 3645 s shows 01:00:45.
                                    if (valuesTime < 60) {
                                        mMin = 0;
                                    } else {
                                        mMin = (int) valuesTime / 60;
                                        valuesTime = valuesTime % 60;
                                        if (valuesTime == 0) {
                                            valuesTime = 0;
                                        }
                                    }
                                }
                            } else {
                                // Under an hour, minutes come from the total and seconds from its
                                // remainder by 60; 125 s shows 00:02:05.
                                mHour = 0;
                                mMin = (int) (secondTotle / 60);
                                if (secondTotle % 60 != 0) {
                                    valuesTime = secondTotle % 60;
                                } else {
                                    valuesTime = 0;
                                }
                            }
                            mSecend = (int) valuesTime;
                            // Each part is zero-padded to two digits.
                            hour.setText(String.format("%02d", mHour));
                            minute.setText(String.format("%02d", mMin));
                            second.setText(String.format("%02d", mSecend));
                        }

                        @Override
                        public void onFinish() {
                            // The ticks stop here, and the views keep the last value that onTick
                            // wrote.
                            timer.cancel();
                        }
                    };
                    timer.start();
                }

                // When the server flags a success tip, a claim request is sent for the current
                // tab. This happens on every load that carries the flag.
                if (earlyChallengeModel.getSucc_tip_info().isIs_tip()) {
                    APIService.sendSleepMatchGetRequest(currentType, new BaseSubscriber<JSONObject>() {
                        @Override
                        public void onNext(JSONObject object) {
                            // The reply's data.gold_coin and data.about_money update the stored
                            // user totals, then the dialog shows win_gold from the model that
                            // triggered the claim.
                            Utils.playAudioFile();
                            double coin = object.optJSONObject("data").optDouble("gold_coin");
                            double amount = object.optJSONObject("data").optDouble("about_money");
                            UserManager.getUserManager().updateUserCoinAndAmount(coin, amount);
                            ClockSuccTipDialog clockSuccTipDialog = new ClockSuccTipDialog(EarlyChallengeActivity.this);
                            clockSuccTipDialog.show("恭喜金币到账", "你报名的\"早起挑战\"活动，已成功瓜分" + earlyChallengeModel.getSucc_tip_info().getWin_gold() + "金币", earlyChallengeModel.getSucc_tip_info().getTip_ad_info());
                        }
                    });
                }
                // The failure tip is shown locally with its ad info; no request is sent.
                if (earlyChallengeModel.getFail_tip_info().is_tip()) {
                    ClockSuccTipDialog clockSuccTipDialog = new ClockSuccTipDialog(EarlyChallengeActivity.this);
                    clockSuccTipDialog.show("本地挑战失败", "今日\"早起挑战\"活动，未成功打卡。挑战失败，继续加油！", earlyChallengeModel.getFail_tip_info().getTip_ad_info());
                }

                multipleStatusView.showContent();
            }
        });
    }

    @Override
    protected void initListener() {
        // Retry reloads the tab that is selected now.
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(currentType);
            }
        });
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the ONE button selects FIVE. currentType is set before
                // loadData, so the stale-answer check in onNext passes for this load.
                if (checkedId == R.id.one) {
                    currentType = ONE;
                } else {
                    currentType = FIVE;
                }
                loadData(currentType);
            }
        });
    }

    @OnClick({R.id.back, R.id.clock_to_reward_record, R.id.clock_to_activity_rule, R.id.sign_reward_record, R.id.signUp, R.id.waitClock, R.id.signup_activity_rule, R.id.share})
    public void onClick(View view) {
        // Every button except back is blocked while the user is on first login; the first-login
        // tip dialog is shown instead and nothing else runs.
        if (view.getId() != R.id.back) {
            if (UserManager.getUserManager().isFirstLogin()) {
                firstLoginTipDialog.show();
                return;
            }
        }
        switch (view.getId()) {
            //报名奖励记录
            case R.id.sign_reward_record:
            //打卡奖励记录
            case R.id.clock_to_reward_record:
                // Both record links open the record screen with the current tab type, so it lists
                // that tab's records.
                Bundle bundle = new Bundle();
                bundle.putInt(EarlyChallengeRecordActivity.EXT_TYPE, currentType);
                NavigationController.getInstance().jumpTo(EarlyChallengeRecordActivity.class, bundle, false);
                break;
            //报名与打卡页的活动规则
            case R.id.clock_to_activity_rule:
            case R.id.signup_activity_rule:
                NavigationController.getInstance().jumpTo(EarlyChallengeRuleActivity.class, null, false);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.share:
                share();
                break;
            case R.id.waitClock:
                // Clock-in sends the request_clock_str from the last loaded clock_info. On success
                // the page reloads, and a tip dialog shows ad info parsed from the answer's
                // data.tip_ad_info.
                APIService.sendSleepMatchClockRequest(currentType, earlyChallengeModel.getClock_info().getRequest_clock_str(), new BaseSubscriber<JSONObject>(EarlyChallengeActivity.this) {
                    @Override
                    public void onNext(JSONObject object) {
                        loadData(currentType);
                        TipAdInfoModel tipAdInfoModel = new Gson().fromJson(object.optJSONObject("data").optString("tip_ad_info"), new TypeToken<TipAdInfoModel>() {
                        }.getType());
                        // An interstitial ad is requested only when AppUtils.isOk() is true; the
                        // dialog below is shown either way.
                        if (AppUtils.isOk())
                            AdUtils.loadInteractionExpressAd(AdUtils.getmTTAdNative(), EarlyChallengeActivity.this, AdContants.getInsertId());
                        ClockSuccTipDialog clockSuccTipDialog = new ClockSuccTipDialog(EarlyChallengeActivity.this);
                        clockSuccTipDialog.show("恭喜打卡成功", "今日12:00-24：00，点击“早起挑战”活动，领取金币奖励", tipAdInfoModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
                break;
            case R.id.signUp:
                // On the ONE tab, one rewarded ad must reach ok() before sign-up is sent. When
                // AppUtils.isOk() is false, sign-up is sent at once with no ad.
                if (ONE == currentType) {
                    if (AppUtils.isOk())
                        AdUtils.loadRewardAd(AdUtils.getmTTAdNative(), this, AdContants.getRewardId(), "100金币报名", 1, new BaseDialog.DialogCallback() {
                            @Override
                            public void ok() {
                                sendSingupRequest();
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    else
                        sendSingupRequest();
                } else if (FIVE == currentType) {
                    // On the FIVE tab, sign-up skips ads when AppUtils.isOk() is false. Ads are
                    // also skipped when the stored "runAdTime" count is already below 1.
                    if (!AppUtils.isOk()) {
                        sendSingupRequest();
                        return;
                    }
                    int watchNum = RunRecordHelper.getCurrentDateCanWatchCount("runAdTime");
                    if (watchNum >= 1)
                        AdUtils.loadRewardAd(AdUtils.getmTTAdNative(), this, AdContants.getRewardId(), "500金币报名", 1, new BaseDialog.DialogCallback() {
                            @Override
                            public void ok() {
                                // Each completed ad lowers the stored count by one, and the count
                                // is read again. From 3 it drops to 2, so the label reads (1/3)
                                // and the dialog asks for 2 more views.
                                RunRecordHelper.subCurrentDateCanWatchNum("runAdTime", 1);
                                int watchNum = RunRecordHelper.getCurrentDateCanWatchCount("runAdTime");
                                if (watchNum >= 1) {
                                    signUp.setText("报名瓜分金币(" + (3 - watchNum) + "/3)");
                                    new RunOkTipDialog(EarlyChallengeActivity.this).setBtnText("继续观看").show("还需要观看" + watchNum + "次").setDialogCallback(new BaseDialog.DialogCallback() {
                                        @Override
                                        public void ok() {
                                            // Continuing clicks signUp again, which re-enters
                                            // onClick, checks first login again, and shows the
                                            // next ad. When the count reaches 0, sign-up is sent.
                                            signUp.callOnClick();
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    });
                                } else {
                                    // The last required ad was watched, so sign-up is sent now.
                                    sendSingupRequest();
                                }
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                    else
                        sendSingupRequest();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends the sign-up with the request_sign_str from the last loaded sign_info, using the
     * current tab type.
     */
    private void sendSingupRequest() {
        APIService.sendSleepMatchSignRequest(currentType, earlyChallengeModel.getSign_info().getRequest_sign_str(), new BaseSubscriber(EarlyChallengeActivity.this) {
            @Override
            public void onNext(Object o) {
                // UPDATE_DATA_CODE is sent only if the earn-money page has a live handler. The page
                // then reloads so it moves on from the sign-up state.
                if (EarnMoneyFragment.handler != null)
                    EarnMoneyFragment.handler.sendEmptyMessage(EarnMoneyFragment.UPDATE_DATA_CODE);
                // An interstitial ad is requested only when AppUtils.isOk() is true.
                if (AppUtils.isOk())
                    AdUtils.loadInteractionExpressAd(AdUtils.getmTTAdNative(), EarlyChallengeActivity.this, AdContants.getInsertId());
                RunOkTipDialog runOkTipDialog = new RunOkTipDialog(EarlyChallengeActivity.this);
                runOkTipDialog.show("已报名，明日打卡瓜分金币");
                // The reload is needed so the page redraws from the server's new page_status.
                loadData(currentType);
            }
        });
    }

    private void share() {
        // The shared web page takes its link, a random image, title and description from the
        // logged-in user's share info.
        UMImage image = new UMImage(EarlyChallengeActivity.this, UserManager.getUserManager().getLoginUser().getShare_info().getRandomImg());
        UMWeb web = new UMWeb(UserManager.getUserManager().getLoginUser().getShare_info().getJump_url());
        web.setTitle(UserManager.getUserManager().getLoginUser().getShare_info().getRandomTitle());//标题
        web.setThumb(image);  //缩略图
        web.setDescription(UserManager.getUserManager().getLoginUser().getShare_info().getRandomDesc());//描述
        // The share board lists WeChat and WeChat Moments. The click callback sends the same web
        // page to whichever platform was tapped.
        new ShareAction(EarlyChallengeActivity.this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        if (share_media == SHARE_MEDIA.QQ) {
                            new ShareAction(EarlyChallengeActivity.this).setPlatform(SHARE_MEDIA.QQ).withMedia(web)
                                    .share();
                        } else if (share_media == SHARE_MEDIA.WEIXIN) {
                            new ShareAction(EarlyChallengeActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                                    .share();
                        } else if (share_media == SHARE_MEDIA.QZONE) {
                            new ShareAction(EarlyChallengeActivity.this).setPlatform(SHARE_MEDIA.QZONE).withMedia(web)
                                    .share();
                        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            new ShareAction(EarlyChallengeActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                                    .share();
                        }
                    }
                }).open();
    }

    @Override
    protected void onDestroy() {
        // The base class is torn down first, and the countdown is stopped after it.
        super.onDestroy();
        // The countdown would go on ticking into this screen's views.
        if (timer != null) {
            timer.cancel();
        }
    }
}
