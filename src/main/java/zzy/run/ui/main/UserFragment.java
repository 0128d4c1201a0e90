/*
 * Shows the profile screen: avatar, name, level, coins and balance of the logged-in user, entry
 * points to other screens, and a banner ad. updateUserInfo rereads UserManager's current user. It
 * is called from initData, from pull-to-refresh after a 500 ms delay, and from the static hanlder
 * on UPDATE_UI, so anything holding that handler can refresh the screen. Clicks first pass a
 * first-login check. Whenever AppUtils.isOk() is true, each refresh requests a new banner and
 * replaces the one shown.
 */
package zzy.run.ui.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import zzy.run.R;
import zzy.run.app.UserManager;
import zzy.run.app.base.BaseFragment;
import zzy.run.app.constant.AdContants;
import zzy.run.data.User;
import zzy.run.ui.user.ContactUsActivity;
import zzy.run.ui.user.FillBodyDataActivity;
import zzy.run.ui.user.HisStepActivity;
import zzy.run.ui.user.MyPromoteActivity;
import zzy.run.ui.user.RuleActivity;
import zzy.run.ui.user.SettingActivity;
import zzy.run.ui.user.friend.MyFriendActivity;
import zzy.run.ui.user.withdraw.WithDrawActivity;
import zzy.run.util.AnimationUtils;
import zzy.run.util.AppUtils;
import zzy.run.util.NavigationController;
import zzy.run.util.StringUtils;
import zzy.run.util.TTAdManagerHolder;
import zzy.run.util.ToolTipDialogUtils;
import zzy.run.util.Utils;

public class UserFragment extends BaseFragment {
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.coin)
    TextView coin;
    @BindView(R.id.balance)
    TextView balance;
    @BindView(R.id.invitation_code)
    TextView invitaionCode;
    /**
     * Set by each updateUserInfo call. The copy action reads the invite code from this cached
     * object, not from UserManager.
     */
    User user;
    @BindView(R.id.user_level)
    TextView userLevel;
    /**
     * Created in initParms and used by loadBannerAd to request banners.
     */
    TTAdNative mTTAdNative;
    @BindView(R.id.adContainer)
    FrameLayout adContainer;
    /**
     * Holds the banner currently in use, so it can be destroyed before a newer one takes its
     * place.
     */
    private TTNativeExpressAd mBannerTTAd;
    /**
     * The handler is static, so it points at the handler from the latest initData. Messages whose
     * what is not UPDATE_UI are ignored.
     */
    public static Handler hanlder;
    public final static int UPDATE_UI = 100;
    @BindView(R.id.hot_img)
    ImageView hotImg;
    @BindView(R.id.refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.balance_box)
    RelativeLayout balanceBox;
    @BindView(R.id.login_box)
    LinearLayout loginBox;
    @BindView(R.id.user_info_box)
    LinearLayout userInfoBox;

    @Override
    protected void initData() {
        AnimationUtils.startShakeByViewAnim(hotImg);
        // The balance box is made visible whatever the login state. Only loginBox and userInfoBox
        // switch with login in updateUserInfo.
        balanceBox.setVisibility(View.VISIBLE);
        hanlder = new UpateUserUIHanlder();
        updateUserInfo();
    }

    @Override
    protected void initParms(Bundle parms) {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getActivity());
        TTAdManagerHolder.get().requestPermissionIfNecessary(getActivity());
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_user;
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // onRefresh runs on the main thread, so this Handler posts back to it. After 500
                // ms the user data is reloaded and the spinner is stopped.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        updateUserInfo();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 500);
            }
        });
    }

    class UpateUserUIHanlder extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATE_UI) {
                updateUserInfo();
            }
        }
    }

    @OnClick({R.id.balance_box, R.id.my_rise, R.id.faq, R.id.body_data, R.id.history_step, R.id.my_friend, R.id.setting, R.id.rule, R.id.copy, R.id.login_box, R.id.coin})
    public void onClick(View view) {
        // While on first login, every listed id shows firstLoginTipDialog. After login, login_box
        // still opens the same dialog, and coin has no case, so tapping it does nothing.
        if (UserManager.getUserManager().isFirstLogin()) {
            firstLoginTipDialog.show();
        } else {
            switch (view.getId()) {
                case R.id.balance_box:
                    NavigationController.getInstance().jumpTo(WithDrawActivity.class, null, false);
                    break;
                case R.id.my_rise:
                    NavigationController.getInstance().jumpTo(MyPromoteActivity.class, null, false);
                    break;
                case R.id.faq:
                    NavigationController.getInstance().jumpTo(ContactUsActivity.class, null, false);
                    break;
                case R.id.body_data:
                    NavigationController.getInstance().jumpTo(FillBodyDataActivity.class, null, false);
                    break;
                case R.id.history_step:
                    NavigationController.getInstance().jumpTo(HisStepActivity.class, null, false);
                    break;
                case R.id.my_friend:
                    NavigationController.getInstance().jumpTo(MyFriendActivity.class, null, false);
                    break;
                case R.id.setting:
                    NavigationController.getInstance().jumpTo(SettingActivity.class, null, false);
                    break;
                case R.id.rule:
                    NavigationController.getInstance().jumpTo(RuleActivity.class, null, false);
                    break;
                case R.id.copy:
                    // Copies the invite code of the user cached by the last updateUserInfo, then
                    // confirms with a tooltip.
                    Utils.copyToClipboard(getActivity(), user.getInvite_code());
                    ToolTipDialogUtils.showToolTip(getString(R.string.copy_success));
                    break;
                case R.id.login_box:
                    firstLoginTipDialog.show();
                    break;
            }
        }
    }

    private void loadBannerAd() {
        // Asks for up to 3 banners with deep links allowed. The express view size is 1080 by 400
        // px converted to dp for this device, while the image size is given as 640 by 320.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdContants.getBannerId())
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(AppUtils.px2dip(getActivity(),1080.0F), AppUtils.px2dip(getActivity(),400.0F)) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640,320)
                .build();
        //请求广告
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty response leaves the current banner and container unchanged.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first returned ad is used. The previous banner is destroyed first, so
                // only one banner object is held at a time.
                if (mBannerTTAd != null) mBannerTTAd.destroy();
                mBannerTTAd = ads.get(0);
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
                        // The container is cleared first, so repeated refreshes show only the view
                        // rendered last.
                        adContainer.removeAllViews();
                        adContainer.addView(view);
                    }
                });
                // The view reaches the screen only through onRenderSuccess. A failed render leaves
                // the container as it was.
                mBannerTTAd.render();
            }
        });
    }

    private void updateUserInfo() {
        user = UserManager.getUserManager().getLoginUser();
        // First-login users see the login box instead of the avatar, name and level. The lines
        // after this branch still run for them and read the invite code, coins and balance from
        // the same user object.
        if (UserManager.getUserManager().isFirstLogin()) {
            loginBox.setVisibility(View.VISIBLE);
            userInfoBox.setVisibility(View.GONE);

        } else {
            loginBox.setVisibility(View.GONE);
            userInfoBox.setVisibility(View.VISIBLE);

            Glide.with(mContext).load(user.getFace_url()).into(avatar);
            username.setText(user.getName());

            if (StringUtils.isNotBlank(user.getGrade_name())) {
                userLevel.setText(user.getGrade_name());
                userLevel.setVisibility(View.VISIBLE);
            } else {
                userLevel.setVisibility(View.GONE);
            }
        }

        // Text is built by concatenation. For example, an about-money value of 12.5 is shown as
        // "12.5元".
        invitaionCode.setText("ID邀请码:" + user.getInvite_code());
        coin.setText(user.getGold_coin());
        balance.setText(user.getAbout_money() + "元");

        // The ad request sits inside updateUserInfo. So when isOk() is true, every refresh and
        // every UPDATE_UI message fetches a new banner.
        if (AppUtils.isOk()) {
            loadBannerAd();
        }
    }
}
