/*
 * Builds a two-tab ranking screen and lets the user share a link card. initData fills a ViewPager
 * with SumRankFragment and FriendRankFragment through TabAdapter. It also drives a MagicIndicator
 * with a CommonNavigator over the same titles array, so tab labels and pages line up by index. A
 * tap on the share view first passes a first-login check. Then share() reads the logged-in user's
 * share info and opens the Umeng share board, and a failed share reports back through
 * RunUMShareListener.
 */
package zzy.run.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import zzy.run.R;
import zzy.run.app.UserManager;
import zzy.run.app.base.BaseFragment;
import zzy.run.ui.adapter.TabAdapter;
import zzy.run.ui.adapter.VideoCommonNavigatorAdapter;
import zzy.run.ui.main.rank.FriendRankFragment;
import zzy.run.ui.main.rank.SumRankFragment;
import zzy.run.util.ToolTipDialogUtils;

public class AchievementFragment extends BaseFragment {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.msg_viewpaper)
    ViewPager msgViewPager;
    TabAdapter tabAdapter;
    VideoCommonNavigatorAdapter videoCommonNavigatorAdapter;

    CommonNavigator commonNavigator;

    /**
     * One listener instance is attached to every ShareAction built in share(), so all platforms
     * report through the same callbacks.
     */
    private UMShareListener umShareListener = new RunUMShareListener();

    @Override
    protected void initData() {
        // The order matters: index 0 is the total ranking and index 1 the friend ranking, matching
        // the two entries of mTitle built below.
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new SumRankFragment());
        fragments.add(new FriendRankFragment());
        String[] mTitle = new String[]{getString(R.string.sum_rank), getString(R.string.friend_rank)};
        // The child fragment manager is used because the rank pages live inside this fragment
        // rather than directly in the activity.
        tabAdapter = new TabAdapter(getChildFragmentManager(), fragments, mTitle);
        msgViewPager.setAdapter(tabAdapter);
        commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the two titles across the full indicator width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        videoCommonNavigatorAdapter = new VideoCommonNavigatorAdapter(mTitle, getActivity(), msgViewPager, 0);
        commonNavigator.setAdapter(videoCommonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // After binding, scroll and selection events from msgViewPager move the indicator. The
        // navigator adapter was also handed the pager and starts at index 0.
        ViewPagerHelper.bind(magicIndicator, msgViewPager);
    }

    @Override
    protected void initParms(Bundle parms) {

    }

    @OnClick({R.id.share})
    public void onClick(View view) {
        // Users still on first login get the login tip dialog instead of any action, so share() is
        // reached only after a real login.
        if (UserManager.getUserManager().isFirstLogin()) {
            firstLoginTipDialog.show();
        } else {
            switch (view.getId()) {
                case R.id.share:
                    share();
                    break;
            }
        }
    }

    public void share() {
        // Every field of the card comes from getShare_info() of the logged-in user. The image,
        // title and description each come from their own getRandom call, so they are picked
        // independently.
        final UMImage thumb = new UMImage(getActivity(), UserManager.getUserManager().getLoginUser().getShare_info().getRandomImg());
        UMWeb web = new UMWeb(UserManager.getUserManager().getLoginUser().getShare_info().getJump_url());
        web.setTitle(UserManager.getUserManager().getLoginUser().getShare_info().getRandomTitle());
        web.setThumb(thumb);
        web.setDescription(UserManager.getUserManager().getLoginUser().getShare_info().getRandomDesc());
        // The board lists only WEIXIN and WEIXIN_CIRCLE. The chosen platform gets a fresh
        // ShareAction carrying the same UMWeb and umShareListener.
        new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The branches differ only in the platform passed to setPlatform. The
                        // media and the callback are identical.
                        if (share_media == SHARE_MEDIA.QQ) {
                            new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ)
                                    .withMedia(web)
                                    .setCallback(umShareListener).share();

                        } else if (share_media == SHARE_MEDIA.WEIXIN) {
                            new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN)
                                    .withMedia(web)
                                    .setCallback(umShareListener).share();

                        } else if (share_media == SHARE_MEDIA.QZONE) {
                            new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QZONE)
                                    .withMedia(web)
                                    .setCallback(umShareListener).share();
                        } else if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                            new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .withMedia(web)
                                    .setCallback(umShareListener).share();
                        }

                    }
                }).open();


    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_achievement;
    }

    @Override
    protected void initListener() {

    }


    public class RunUMShareListener implements UMShareListener {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            // Only the error path gives feedback, as a tooltip shown with a duration argument of
            // 2000. Start, result and cancel are ignored.
            ToolTipDialogUtils.showToolTip(getActivity(),"分享失败~",2000);

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    }
}
