/*
 * Runs a lucky-draw wheel screen. initData builds the double-coin dialog and fetches the wheel's
 * disk info; on success the wheel image loads and an endless idle spin starts. Tapping the point
 * button passes a first-login check, an in-progress check and a remaining-count check, and may
 * need a reward ad, before start requests a draw. The draw result refreshes the cached model, then
 * lucklyAnimal spins the wheel to the prize sector, updates the user's coins and offers the
 * double-coin dialog. isClick blocks overlapping draws, and lastAngle and lastSelectedAngle carry
 * the wheel position from one spin to the next.
 */
package zzy.run.ui.recommend.luckly;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.classic.common.MultipleStatusView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import zzy.run.R;
import zzy.run.app.UserManager;
import zzy.run.app.base.BaseActivity;
import zzy.run.app.base.BaseDialog;
import zzy.run.app.constant.AdContants;
import zzy.run.data.BubbleModel;
import zzy.run.data.DiskInfoBaseModel;
import zzy.run.data.DiskInfoResultModel;
import zzy.run.http.APIService;
import zzy.run.http.BaseSubscriber;
import zzy.run.ui.dialog.DoubleCoinDialog;
import zzy.run.ui.dialog.RunOkTipDialog;
import zzy.run.ui.main.EarnMoneyFragment;
import zzy.run.util.AdUtils;
import zzy.run.util.AppUtils;
import zzy.run.util.NavigationController;
import zzy.run.util.ShareUtils;
import zzy.run.util.ToolTipDialogUtils;
import zzy.run.util.Utils;

public class LucklyActivity extends BaseActivity {
    @BindView(R.id.luckly_reward_img)
    ImageView lucklyRewardImg;
    @BindView(R.id.handpic_multiple_status_view)
    MultipleStatusView multipleStatusView;

    @BindView(R.id.adContainer)
    FrameLayout adContainer;

    /**
     * Idle spin shown while no draw is running; lucklyAnimal cancels it before the prize spin.
     */
    private ValueAnimator rotateAnimation;
    DoubleCoinDialog doubleCoinDialog;

    /**
     * Set false when a draw request is sent. It turns true again only when the prize animation
     * ends or the request fails, so point_btn taps in between only show a tooltip.
     */
    private boolean isClick = true;

    /**
     * Total rotation, in degrees, at which the last prize spin ended; it grows with every spin and
     * is never reduced modulo 360.
     */
    float lastAngle = 0;
    /**
     * The sector offset (lastSkewX) of the last spin, used to bring the wheel back to a whole turn
     * before the next target is added.
     */
    float lastSelectedAngle = 0;

    @Override protected int initContentView() {
        return R.layout.activity_luckly;
    }

    @Override protected void initParms(Bundle parms, Bundle savedInstanceState) {
        // Animates the image's rotation from 0 to 360 degrees every 5 seconds at constant speed,
        // restarting forever until cancelled.
        rotateAnimation = ObjectAnimator.ofFloat(lucklyRewardImg, "rotation", 0f, 360f);
        rotateAnimation.setDuration(5000);
        rotateAnimation.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override protected void initListener() {
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The idle spin would go on turning the finished screen's wheel.
        rotateAnimation.cancel();
    }

    @Override protected void initData() {
        // The dialog's ok(bubbleModel, string) callback sends the draw's double-coin string to the
        // server. The dialog is hidden right after the request is issued, and again in onNext or
        // onError.
        doubleCoinDialog =
                new DoubleCoinDialog(this).setDialogCallback(new DoubleCoinDialog.DoubleCoinDialogCallback() {
                    @Override
                    public void ok(BubbleModel bubbleModel, String getDoubleStr) {
                        APIService.doubleGoldCoin(getDoubleStr, new BaseSubscriber<JSONObject>(LucklyActivity.this) {
                            @Override
                            public void onNext(JSONObject jsonObject) {
                                Utils.playAudioFile();

                                // The response's data object gives the coins just gained
                                // (get_gold_coin), the new coin total (gold_coin) and about_money.
                                // The last two replace the user's stored totals.
                                int getGoldCoin = jsonObject.optJSONObject("data").optInt("get_gold_coin");
                                int goldCoin = jsonObject.optJSONObject("data").optInt("gold_coin");
                                double amount = jsonObject.optJSONObject("data").optDouble("about_money");

                                UserManager.getUserManager().updateUserCoinAndAmount(goldCoin, amount);

                                new RunOkTipDialog(LucklyActivity.this).show("翻倍成功,恭喜领取" + getGoldCoin + "金币");

                                doubleCoinDialog.hide();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                doubleCoinDialog.hide();
                            }
                        });
                        doubleCoinDialog.hide();
                    }

                    @Override
                    public void ok() {

                    }

                    @Override
                    public void cancel() {

                    }
                });
        loadData();
    }

    private void loadData() {
        // Ads load only when AppUtils.isOk() holds: the feed ad goes into adContainer at once, and
        // the interaction ad follows 2000 ms later.
        if (AppUtils.isOk()) {
            //加载信息流广告
            AdUtils.loadInfoAd(AdUtils.getmTTAdNative(), adContainer, AdContants.getFeedId());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (LucklyActivity.this != null) {
                        AdUtils.loadInteractionExpressAd(AdUtils.getmTTAdNative(), LucklyActivity.this,
                                AdContants.getInsertId());
                    }
                }
            }, 2000L);
        }

        // The status view shows loading until disk info arrives. It switches to content on success
        // and to the empty view on error, where the wheel never starts.
        multipleStatusView.showLoading();
        APIService.sendDiskInfosRequest(new BaseSubscriber<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                Gson gson = new Gson();
                // data.disk_info is itself a JSON string, parsed a second time into the model that
                // onClick later reads for the remaining count and the ad flag.
                diskInfoBaseModel = gson.fromJson(jsonObject.optJSONObject("data")
                        .optString("disk_info"), new TypeToken<DiskInfoBaseModel>() {
                }.getType());

                Glide.with(LucklyActivity.this).load(diskInfoBaseModel.getPic_url()).into(lucklyRewardImg);

                rotateAnimation.start();

                multipleStatusView.showContent();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                multipleStatusView.showEmpty();
            }
        });
    }

    /**
     * Cached wheel state. start overwrites its ad flag and remaining count after each draw, so the
     * next tap's checks use the server's latest values.
     */
    DiskInfoBaseModel diskInfoBaseModel;

    private void start() {
        Math.random();

        // Cleared before the request so a second tap during the network call is already refused.
        isClick = false;

        APIService.sendDiskDrawRequest(new BaseSubscriber<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {

                final DiskInfoResultModel diskInfoResultModel =
                        new Gson().fromJson(jsonObject.optJSONObject("data")
                                .optString("disk_info"), new TypeToken<DiskInfoResultModel>() {
                        }.getType());

                // When the server reports a draw count of exactly 3, the earn-money screen is told
                // to refresh its data, if its handler exists.
                if (diskInfoResultModel.getDraw_count() == 3) {
                    if (EarnMoneyFragment.handler != null) {
                        EarnMoneyFragment.handler.sendEmptyMessage(EarnMoneyFragment.UPDATE_DATA_CODE);
                    }
                }

                diskInfoBaseModel.setIs_ad_draw(diskInfoResultModel.is_ad_draw());
                diskInfoBaseModel.setSurplue_num(diskInfoResultModel.getSurplue_num());

                lucklyAnimal(diskInfoResultModel, jsonObject);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Re-enables drawing because no animation will run to do it.
                isClick = true;
            }
        });
    }

    /**
     * Turns the server's show_id into a stop angle and animates the wheel there. Cards 1 to 8 map
     * to 360 minus the centre of a 45-degree sector (22.5 + 45 × (id − 1)); any other id leaves
     * lastSkewX at 0.
     */
    private void lucklyAnimal(DiskInfoResultModel diskInfoResultModel, JSONObject jsonObject) {
        final BubbleModel bubbleModel = new BubbleModel();

        if (rotateAnimation.isRunning()) {
            rotateAnimation.cancel();
        }

        float lastSkewX = 0;

        switch (diskInfoResultModel.getShow_id()) {
            case 1:
                lastSkewX = 360 - 22.5f;
                break;
            case 2:
                lastSkewX = 360 - 67.5f;
                break;
            case 3:
                lastSkewX = 360 - 112.5f;
                break;
            case 4:
                lastSkewX = 360 - 157.5f;
                break;
            case 5:
                lastSkewX = 360 - 202.5f;
                break;
            case 6:
                lastSkewX = 360 - 247.5f;
                break;
            case 7:
                lastSkewX = 360 - 292.5f;
                break;
            case 8:
                lastSkewX = 360 - 337.5f;
                break;
            default:
                break;
        }

        // two extra full turns before stopping at the prize sector
        float targetAngle = lastAngle + (360f - lastSelectedAngle) + (720 + lastSkewX);

        final ObjectAnimator objectAnimator =
                ObjectAnimator.ofFloat(lucklyRewardImg, "rotation", lastAngle, targetAngle);

        // Stored before the animation starts, so the next draw computes from this spin's end point
        // even though the animation is still running.
        lastAngle = targetAngle;

        lastSelectedAngle = lastSkewX;

        objectAnimator.setDuration(3000);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            // The user's totals come from data.user_info, while the dialog shows the draw's
            // luck_value and carries get_double_con_str for the double-coin request.
            @Override public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Utils.playAudioFile();
                final int goldCoin = jsonObject.optJSONObject("data")
                        .optJSONObject("user_info")
                        .optInt("gold_coin");
                double amount = jsonObject.optJSONObject("data")
                        .optJSONObject("user_info")
                        .optDouble("about_money");
                UserManager.getUserManager().updateUserCoinAndAmount(goldCoin, amount);

                bubbleModel.setGold_coin(diskInfoResultModel.getLuck_value());

                doubleCoinDialog.show(bubbleModel, diskInfoResultModel.getGet_double_con_str());

                // Drawing is allowed again only after the wheel has stopped and the dialog is
                // shown.
                isClick = true;
            }
        });
        objectAnimator.start();
    }

    @OnClick({ R.id.back, R.id.share, R.id.rule_box, R.id.point_btn }) public void onClick(View view) {

        // Every button except back is blocked for first-login users, who see the first-login tip
        // instead.
        if (view.getId() != R.id.back) {
            if (UserManager.getUserManager().isFirstLogin()) {
                firstLoginTipDialog.show();
                return;
            }
        }

        switch (view.getId()) {
            case R.id.point_btn:
                if (!isClick) {
                    ToolTipDialogUtils.showToolTip("正在抽奖中~");
                    return;
                }

                if (diskInfoBaseModel.getSurplue_num() == 0) {
                    ToolTipDialogUtils.showToolTip("今日抽奖次数已用完，明日再试吧~");
                    return;
                }

                // When the server flags an ad draw, the draw starts only from the reward ad's ok
                // callback; a cancelled ad does nothing, and isClick stays true.
                if (diskInfoBaseModel.is_ad_draw()) {
                    AdUtils.loadRewardAd(AdUtils.getmTTAdNative(), this, AdContants.getRewardId(), "抽奖", 1,
                            new BaseDialog.DialogCallback() {
                                @Override
                                public void ok() {
                                    start();
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                } else {
                    start();
                }
                break;
            case R.id.rule_box:
                Bundle bundle = new Bundle();
                // Asks the rule screen for the lucky-draw text rather than the exercise rules.
                bundle.putString(LucklyRuleActivity.EXT_TYPE, LucklyRuleActivity.LUCKLY_RULE_TYPE);
                NavigationController.getInstance().jumpTo(LucklyRuleActivity.class, bundle, false);
                break;
            case R.id.share:
                ShareUtils.share(this);
                break;
            case R.id.back:
                finish();
                break;
        }
    }
}
