package zzy.run;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.xiaowanzi.gamelibrary.fragment.GameFragment;

import java.util.Timer;

import zzy.run.app.XApplication;
import zzy.run.app.base.BaseActivity;
import zzy.run.ui.main.AchievementFragment;
import zzy.run.ui.main.EarnMoneyFragment;
import zzy.run.ui.main.RunFragment;
import zzy.run.ui.main.UserFragment;
import zzy.run.ui.task.RefreshTimeStampTask;
import zzy.run.util.RunRecordHelper;

/**
 * Main screen: five tabs (run, earn, rank, user, game) whose fragments are added on first use and
 * then shown/hidden, so they get onHiddenChanged. Also starts the day's local counters and the
 * periodic server time refresh.
 */
public class MainActivity extends BaseActivity {

    private RadioGroup tabs;
    private Timer timer;

    @Override
    protected void initParms(Bundle parms, Bundle savedInstanceState) {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        RunRecordHelper.getInstance().init();
        timer = new Timer();
        timer.schedule(new RefreshTimeStampTask(), RefreshTimeStampTask.PERIOD, RefreshTimeStampTask.PERIOD);

        tabs = findViewById(R.id.main_tabs);
        // The game tab is offered only when the "play_game" switch answered "3".
        boolean gameOn = Boolean.TRUE.equals(XApplication.getApp().get("GAME_VERSION_LIMIT_CACHE"));
        findViewById(R.id.tab_game).setVisibility(gameOn ? View.VISIBLE : View.GONE);
        tabs.check(R.id.tab_run);
        showTab(R.id.tab_run);
    }

    @Override
    protected void initListener() {
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(checkedId);
            }
        });
    }

    /**
     * Switches to the tab with the given view id (R.id.tab_run, tab_earn, tab_rank, tab_user or
     * tab_game); its fragment is shown when this returns.
     */
    public void changeTab(int tabViewId) {
        tabs.check(tabViewId);
    }

    private void showTab(int tabViewId) {
        FragmentManager fm = getSupportFragmentManager();
        String tag = String.valueOf(tabViewId);
        Fragment target = fm.findFragmentByTag(tag);
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment fragment : fm.getFragments()) {
            if (fragment != target) ft.hide(fragment);
        }
        if (target == null) {
            ft.add(R.id.main_container, newTabFragment(tabViewId), tag);
        } else {
            ft.show(target);
        }
        ft.commitNow();
        if (tabViewId == R.id.tab_game) {
            // Opening the game counts as playing it, which unlocks the daily "play a game" task.
            RunRecordHelper.subCurrentDateCanWatchNum("runPlayGameTime", 1);
        }
    }

    private Fragment newTabFragment(int tabViewId) {
        if (tabViewId == R.id.tab_earn) return new EarnMoneyFragment();
        if (tabViewId == R.id.tab_rank) return new AchievementFragment();
        if (tabViewId == R.id.tab_user) return new UserFragment();
        if (tabViewId == R.id.tab_game) return new GameFragment();
        return new RunFragment();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
