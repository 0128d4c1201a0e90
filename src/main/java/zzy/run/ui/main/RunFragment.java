/*
 * Hosts a two-page walking and moving screen with a voice toggle. initData sets the static
 * handler, picks the voice icon from the flag stored in RunRecordHelper, and builds the
 * TakeWalkFragment and MoveFragment pages under a MagicIndicator. Other code can post JUMP_MOVE to
 * the static hanlder to switch MainActivity to this tab's second page. Showing this fragment again
 * sends UPDATE_STEP to TakeWalkFragment's static handler.
 */
package zzy.run.ui.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import zzy.run.MainActivity;
import zzy.run.R;
import zzy.run.app.UserManager;
import zzy.run.app.base.BaseFragment;
import zzy.run.ui.adapter.TabAdapter;
import zzy.run.ui.adapter.VideoCommonNavigatorAdapter;
import zzy.run.ui.main.run.MoveFragment;
import zzy.run.ui.main.run.TakeWalkFragment;
import zzy.run.util.RunRecordHelper;

public class RunFragment extends BaseFragment {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.msg_viewpaper)
    ViewPager msgViewPager;
    @BindView(R.id.voice)
    ImageView voice;
    TabAdapter tabAdapter;
    VideoCommonNavigatorAdapter videoCommonNavigatorAdapter;
    CommonNavigator commonNavigator;
    public final static int JUMP_MOVE = 100;
    /**
     * The handler is static so code outside this fragment can post to it. It holds the instance
     * created by the latest initData call and stays null until that call.
     */
    public static Handler hanlder;

    @Override
    protected void initData() {
        hanlder = new JumpHanlder();

        // Reading the stored flag on each initData keeps the icon matching the saved setting
        // whenever the view is rebuilt.
        if (RunRecordHelper.getInstance().isOpenVoice) {
            voice.setImageResource(R.mipmap.voice_open);
        } else {
            voice.setImageResource(R.mipmap.voice_close);
        }

        List<Fragment> fragments = new ArrayList<Fragment>();
        // Page 0 is TakeWalkFragment and page 1 is MoveFragment. JumpHanlder relies on index 1
        // being MoveFragment when it selects that page.
        fragments.add(new TakeWalkFragment());
        fragments.add(new MoveFragment());
        String[] mTitle = new String[]{getString(R.string.run), getString(R.string.move)};
        tabAdapter = new TabAdapter(getChildFragmentManager(), fragments, mTitle);
        msgViewPager.setAdapter(tabAdapter);
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        videoCommonNavigatorAdapter = new VideoCommonNavigatorAdapter(mTitle, getActivity(), msgViewPager, 0);
        commonNavigator.setAdapter(videoCommonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, msgViewPager);
    }

    @Override
    protected void initParms(Bundle parms) {

    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_run;
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.voice)
    public void onClick(View v) {
        if (UserManager.getUserManager().isFirstLogin()) {
            firstLoginTipDialog.show();
        } else {
            switch (v.getId()) {
                case R.id.voice:
                    voiceHanlder();
                    break;
            }
        }
    }

    private void voiceHanlder() {
        // Writes the opposite of the current isOpenVoice under the key "voice" and sets the icon
        // for that new state. For example, when voice is open, the call stores false and shows
        // voice_close.
        if (RunRecordHelper.getInstance().isOpenVoice) {
            RunRecordHelper.getInstance().updateLocalRecordStatus("voice", false);
            voice.setImageResource(R.mipmap.voice_close);
        } else {
            RunRecordHelper.getInstance().updateLocalRecordStatus("voice", true);
            voice.setImageResource(R.mipmap.voice_open);
        }
    }

    public class JumpHanlder extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Message codes other than JUMP_MOVE are ignored. The jump also does nothing unless
            // the fragment is attached to a MainActivity.
            if (msg.what == JUMP_MOVE) {
                FragmentActivity activity = getActivity();
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).changeTab(R.id.tab_run);
                    // The navigator is told about page 1 directly, alongside the pager move to
                    // page 1 that follows.
                    commonNavigator.onPageSelected(1);
                    msgViewPager.setCurrentItem(1);
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs only when the fragment becomes visible again. The null check skips the message
        // while TakeWalkFragment has not yet set its static handler.
        if (!hidden) {
            if (TakeWalkFragment.handler != null) {
                TakeWalkFragment.handler.sendEmptyMessage(TakeWalkFragment.UPDATE_STEP);
            }
        }
    }
}
