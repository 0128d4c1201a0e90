/*
 * Shows a server-supplied list of timed exercise tasks, runs a countdown for the task currently in
 * progress, and lets the user start tasks and collect coin rewards. A background thread started in
 * initData ticks about once per second, raising currentSecond while not paused, and shows the
 * remaining time for currentDoingTime. loadData fills the adapter and, when it finds an item with
 * status 1, sets that countdown and restarts the count. Item clicks branch on the item's status to
 * sign up, show a tip, or claim coins and offer the doubling dialog. The tick thread and the UI
 * thread share flag, isPause, currentSecond and currentDoingTime, and onDestroyView ends the loop
 * by clearing flag.
 */
package zzy.run.ui.main.run;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.json.JSONObject;

import zzy.run.R;
import zzy.run.app.UserManager;
import zzy.run.app.XApplication;
import zzy.run.app.base.BaseDialog;
import zzy.run.app.base.BaseFragment;
import zzy.run.app.constant.AdContants;
import zzy.run.data.BubbleModel;
import zzy.run.data.SportModel;
import zzy.run.http.APIService;
import zzy.run.http.BaseSubscriber;
import zzy.run.ui.adapter.SportTaskAdapter;
import zzy.run.ui.dialog.DoubleCoinDialog;
import zzy.run.ui.dialog.RunOkTipDialog;
import zzy.run.ui.recommend.luckly.LucklyRuleActivity;
import zzy.run.util.AdUtils;
import zzy.run.util.AppUtils;
import zzy.run.util.NavigationController;
import zzy.run.util.ToolTipDialogUtils;
import zzy.run.util.Utils;

public class MoveFragment extends BaseFragment {

    @BindView(R.id.sport_list)
    RecyclerView sportList;
    @BindView(R.id.time)
    TextView time;
    public final static int TIMER_UPDATE = 1;
    public static Handler handler;
    SportTaskAdapter sportTaskAdapter;

    RunOkTipDialog runOkTipDialog;

    DoubleCoinDialog doubleCoinDialog;
    @BindView(R.id.dong_title)
    TextView dongTitle;

    /**
     * Countdown length in seconds of the running task. At -1 the tick loop still counts but shows
     * nothing and never triggers a reload.
     */
    private  int currentDoingTime = -1;

    Timer timer = new Timer();
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            // The loop runs on its own thread until onDestroyView sets flag to false. Because each
            // pass sleeps one second, currentSecond counts elapsed seconds, and only while isPause
            // is false.
            while (flag) {
                if (!isPause) {
                    currentSecond++;
                    if (currentDoingTime!=-1){
                        // Remaining seconds, never below zero. For example, a countdown of 600
                        // after 45 ticks shows 555.
                        int showSecond=Math.max(currentDoingTime-currentSecond, 0);
                        // getActivity() returns null once the fragment is detached, and the screen
                        // update is then skipped.
                        if (getActivity()!=null){
                            // TextView may only be changed on the main thread, so the text update
                            // is posted there from this worker thread.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    time.setText(Utils.formatSecond(showSecond));
                                }
                            });
                        }
                        // reset pauses the count, so this branch fires once per countdown rather
                        // than on every following tick. loadData, called here from the worker
                        // thread, then fetches the new task states.
                        if (showSecond==0){
                            reset();
                            loadData();
                        }
                    }

                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    public Handler mhandle = new Handler();
    private boolean isPause = false;


    /**
     * Seconds counted since the last start or continue. The worker thread and the UI thread both
     * read and write it without locking.
     */
    private int currentSecond = 0;
    private boolean flag = true;
    @BindView(R.id.adContainer)
    FrameLayout adContainer;


    /**
     * Stops counting but keeps currentSecond, unlike reset, which also zeroes it.
     */
    public void pauseSport() {
        isPause = true;

    }

    /**
     * isPause starts false, so this reports true before any task has been started.
     */
    public boolean isDoingSport() {
        return !isPause;
    }


    public void reset() {
        isPause = true;
        currentSecond = 0;
    }

    /**
     * Restarts from zero. With currentDoingTime 300, the first tick shows 299.
     */
    public void startSport() {
        currentSecond = 0;
        isPause = false;
    }

    /**
     * Resumes from a given elapsed count. For example, continueSport(120) with a 600-second
     * countdown shows 479 on the next tick.
     */
    public void continueSport(int sec) {
        currentSecond = sec;
        isPause = false;
    }

    private SportModel currentSport;


    @Override
    protected int initContentView() {
        return R.layout.fragment_move;
    }

    @Override
    protected void initParms(Bundle extras) {

    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        sportList.setLayoutManager(layoutManager);
        sportTaskAdapter = new SportTaskAdapter(getActivity(), new ArrayList<>());
        sportList.setAdapter(sportTaskAdapter);
        sportList.setHasFixedSize(true);
        sportList.setNestedScrollingEnabled(false);
        // The tick thread starts before any data arrives. It stays silent until loadData sets
        // currentDoingTime.
        new Thread(timeRunable).start();
        // The doubling dialog's ok(data, json) sends the json string to the server. On success it
        // stores the new coin and amount totals, shows the coins gained and hides itself; on error
        // it only hides. runOkTipDialog is assigned below, but this callback runs only later,
        // after it has been set.
        doubleCoinDialog = new DoubleCoinDialog(getActivity()).setDialogCallback(new DoubleCoinDialog.DoubleCoinDialogCallback() {
            @Override
            public void ok(BubbleModel data,String datajsonstr) {
                APIService.doubleGoldCoin(datajsonstr,new BaseSubscriber<JSONObject>(getActivity()){
                    @Override
                    public void onNext(JSONObject jsonObject) {
                        int goldCon=jsonObject.optJSONObject("data").optInt("get_gold_coin");
                        double gold=jsonObject.optJSONObject("data").optDouble("gold_coin");
                        double amount=jsonObject.optJSONObject("data").optDouble("about_money");
                        UserManager.getUserManager().updateUserCoinAndAmount(gold,amount);
                        runOkTipDialog.show("翻倍成功,恭喜领取"+goldCon+"金币");

                        doubleCoinDialog.hide();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        doubleCoinDialog.hide();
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
        runOkTipDialog = new RunOkTipDialog(getActivity()).setDialogCallback(new BaseDialog.DialogCallback() {
            @Override
            public void ok() {

            }

            @Override
            public void cancel() {

            }
        });
        // First fetch. The tick loop and successful sign-ups call loadData again later.
        loadData();
    }

    private void loadData() {
       // The feed ad is loaded into adContainer only when AppUtils.isOk() is true. The task
       // request is made either way.
       if (AppUtils.isOk()) AdUtils.loadInfoAd(AdUtils.getmTTAdNative(), adContainer, AdContants.getFeedId());

        APIService.dongInfo(new BaseSubscriber<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                Gson gson = new Gson();
                JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                if (dataJsonObject != null) {
                    String title=dataJsonObject.optString("title");
                    // Gson turns the dong_list array into SportModel objects, and replaceData
                    // swaps the adapter's whole contents for them.
                    List<SportModel> list = gson.fromJson(dataJsonObject.optJSONArray("dong_list").toString(), new TypeToken<List<SportModel>>() {
                    }.getType());
               dongTitle.setText(title);
                    sportTaskAdapter.replaceData(list);
                    // Only the first item with status 1 drives the countdown, starting again from
                    // zero via startSport. When no item has status 1, currentDoingTime and the
                    // pause state stay as they were.
                    for (SportModel item:list
                         ) {
              if (item.getStatus()==1){
                  //当前运动中的
                  time.setText(Utils.formatSecond(item.getCount_down_times()));
                 currentDoingTime=item.getCount_down_times();
                         currentSport=item;
                         startSport();
                         break;
              }
                    }
                }
            }
        });

    }

    @Override
    protected void initListener() {
        sportTaskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A first login blocks every child click and shows firstLoginTipDialog instead.
                if (UserManager.getUserManager().isFirstLogin()){
                    firstLoginTipDialog.show();
                    return;
                }
                // Only taps on the sport_status view act. By the tip texts, status 1 is a task
                // still running, 2 has coins waiting to be collected, and 3 is finished.
                if (view.getId()==R.id.sport_status){
                    switch (sportTaskAdapter.getData().get(position).getStatus()){
                        case 0:
                            // After a successful sign-up the list is reloaded, so the item comes
                            // back with status 1 and its countdown starts.
                            if(isCanGoSport(sportTaskAdapter.getData().get(position))) {//可以进行下次运动
                                APIService.dongSign(sportTaskAdapter.getData().get(position).getId(), new BaseSubscriber<JSONObject>(getActivity()) {
                                    @Override
                                    public void onNext(JSONObject jsonObject) {
                                        loadData();
                                    }

                                });
                            }
                            break;
                        case 1:
                            ToolTipDialogUtils.showToolTip("运动完才可以领取金币哦");
                            break;
                        case 2:
                            //领取
                            APIService.dongComplete(sportTaskAdapter.getData().get(position).getId(), new BaseSubscriber<JSONObject>(getActivity()) {
                                @Override
                                public void onNext(JSONObject jsonObject) {
                                    Gson gson=new Gson();
                                    JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                                    String getDoubleConStr=dataJsonObject.optString("get_double_con_str");//获取到领取双倍的条件
                                    int goldCon=dataJsonObject.optInt("get_gold_coin");
                                    double gold=dataJsonObject.optDouble("gold_coin");
                                    double amount=dataJsonObject.optDouble("about_money");
                                    UserManager.getUserManager().updateUserCoinAndAmount(gold,amount);
                                    // The cached VERSION_LIMIT_CACHE flag chooses between offering
                                    // the doubling dialog and showing a plain confirmation.
                                    boolean double_version_stauts=(Boolean) XApplication.getApp().get("VERSION_LIMIT_CACHE");
                                    if (double_version_stauts){
                                        BubbleModel bubbleModel=new BubbleModel();
                                        // The bubble carries the item's gold_coin, and
                                        // getDoubleConStr is passed along so the dialog can later
                                        // send it to doubleGoldCoin.
                                        bubbleModel.setGold_coin(sportTaskAdapter.getData().get(position).getGold_coin());
                                        doubleCoinDialog.show(bubbleModel,getDoubleConStr);
                                    } else{
                                        runOkTipDialog.show("恭喜领取"+goldCon+"金币");
                                    }
                                    if (dataJsonObject!=null) {
                                        List<SportModel> list = gson.fromJson(dataJsonObject.optJSONArray("dong_list").toString(), new TypeToken<List<SportModel>>() {
                                        }.getType());
                                        sportTaskAdapter.replaceData(list);
                                    }
                                }

                            });

                            break;
                        case 3:
                            ToolTipDialogUtils.showToolTip("已完成");
                            break;
                    }
                }
            }
        });
    }

    @OnClick({R.id.rule_box})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rule_box://规则说明
                // The rule page reads EXT_TYPE to decide which rules to show, here MOVE_RULE_TYPE.
                Bundle bundle = new Bundle();
                bundle.putString("EXT_TYPE",
                        "MOVE_RULE_TYPE");
                NavigationController.getInstance().jumpTo(LucklyRuleActivity.class, bundle, false);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing flag ends the tick loop within about one second. Pausing alone would leave the
        // thread running.
        flag = false;
    }

   /**
    * Allows a new task only while HOUR_OF_DAY is 5 to 23. For example, 04:30 gives 4 and is
    * refused, while 23:40 gives 23 and is allowed. Within those hours a new task is refused, with
    * a tip, when any item is still running (status 1) or has uncollected coins (status 2).
    */
   private boolean isCanGoSport(SportModel currentSport){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        if (currentHour>=5&&currentHour<=23){
            //可以进行下次运动,再判断有没有金币没有领取的
            if (!sportTaskAdapter.getData().isEmpty()){
                for (SportModel item:
                        sportTaskAdapter.getData()) {
                    if (item.getStatus()==1) {
                        ToolTipDialogUtils.showToolTip("上一个运动还未结束哦!");
                        return false;
                    }
                    if (item.getStatus()==2){
                        ToolTipDialogUtils.showToolTip("您有金币未领取，领取后开始新运动!");
                        return false;
                    }

                }
            }else {
                //列表是空的，就可以运动
                return true;
            }

            return true;
        }else {
            ToolTipDialogUtils.showToolTip("每日运动时间5:00-2300,明天再来运动!");
            return false;
        }



    }


}
