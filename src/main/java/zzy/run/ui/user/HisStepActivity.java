/*
 * Shows the user's step history in a swipe list, with the top synced step count above it, and lets
 * the user delete one record or all of them. initData builds the swipe delete menu and an empty
 * StepAdapter, then calls loadData. loadData fetches the list, fills maxStep and the adapter, and
 * moves the MultipleStatusView between loading, content, empty and error. Retry, pull-to-refresh
 * and a successful clear-all all go back through loadData, while a single delete removes the row
 * locally once the server answers. Both delete paths ask for confirmation in an
 * OptionMaterialDialog first.
 */
package zzy.run.ui.user;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.classic.common.MultipleStatusView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.longsh.optionframelibrary.OptionMaterialDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import zzy.run.R;
import zzy.run.app.UserManager;
import zzy.run.app.base.BaseActivity;
import zzy.run.data.StepModel;
import zzy.run.http.APIService;
import zzy.run.http.BaseSubscriber;
import zzy.run.ui.adapter.StepAdapter;
import zzy.run.util.AppUtils;
import zzy.run.util.ToolTipDialogUtils;

public class HisStepActivity extends BaseActivity {


    @BindView(R.id.handpic_multiple_status_view)
    MultipleStatusView handpicMultipleStatusView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.list)
    SwipeMenuListView list;
    @BindView(R.id.max_step)
    TextView maxStep;


    /**
     * Builds the menu shown when a row is swiped; it is created in initData and handed to the list
     * there.
     */
    private SwipeMenuCreator creator;
    /**
     * Holds the rows on screen: loadData clears and refills it, and a single delete removes one
     * position from it.
     */
    StepAdapter stepAdapter;

    @Override
    protected void initParms(Bundle parms, Bundle savedInstanceState) {

    }


    /**
     * Handles back and clear. Any click other than back is refused during first login and shows
     * the inherited tip dialog instead, so clear never runs for such a user.
     */
    @OnClick({R.id.back, R.id.clear})
    public void onClick(View view) {

        if (view.getId() != R.id.back && UserManager.getUserManager().isFirstLogin()) {
            firstLoginTipDialog.show();
            return;
        }

        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            // Clear only asks for confirmation here; just the positive button sends the request,
            // and either button dismisses the dialog.
            case R.id.clear: {
                OptionMaterialDialog mMaterialDialog = new OptionMaterialDialog(this);
                mMaterialDialog
                        .setTitle(AppUtils.getAppName())
                        .setMessage(getString(R.string.confirm_all_data))
                        .setNegativeButton(getString(R.string.fou), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMaterialDialog.dismiss();
                            }
                        })
                        .setPositiveButton(getString(R.string.yes), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                sendDelAllStepData();
                                mMaterialDialog.dismiss();
                            }
                        })
                        .show();
            }
            break;

        }
    }

    /**
     * Sends the delete request with "0" instead of a record id. On success it shows a completion
     * tip and reloads the whole list, so the screen shows what the server now holds rather than a
     * local clear. There is no onError override here, so failures are handled only by
     * BaseSubscriber.
     */
    private void sendDelAllStepData() {
        APIService.sendHomeDelStepRequest("0", new BaseSubscriber<JSONObject>(this) {
            @Override
            public void onNext(JSONObject jsonObject) {
                ToolTipDialogUtils.showToolTip("清空完成");
                loadData();
            }
        });
    }


    @Override
    protected void initListener() {
        // The retry button on the status view repeats the full load.
        handpicMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        // Pull-to-refresh reloads too; loadData stops the refresh animation on both success and
        // error.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });


        list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Index 0 is the only item the creator adds (the delete item), so no other case is
                // handled.
                switch (index) {
                    case 0:
                        final OptionMaterialDialog mMaterialDialog = new OptionMaterialDialog(HisStepActivity.this);
                        mMaterialDialog
                                .setTitle(AppUtils.getAppName())
                                .setMessage("是否删除该条数据")
                                .setNegativeButton(getString(R.string.fou), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mMaterialDialog.dismiss();
                                    }
                                })
                                .setPositiveButton(getString(R.string.yes), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mMaterialDialog.dismiss();
                                        // The record id is read from the adapter only after the
                                        // user confirms. On success the same position is removed
                                        // locally without a reload, and if that was the last row
                                        // the empty view is shown.
                                        APIService.sendHomeDelStepRequest(stepAdapter.getItem(position).getId() + "", new BaseSubscriber<JSONObject>(HisStepActivity.this) {
                                            @Override
                                            public void onNext(JSONObject jsonObject) {
                                                stepAdapter.remove(position);
                                                if (stepAdapter.getCount() == 0) {
                                                    handpicMultipleStatusView.showEmpty();
                                                }
                                            }
                                        });
                                    }
                                })
                                .show();

                        break;
                }
                // Returning false lets SwipeMenuListView close the open menu after the click.
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // Each row gets one red delete item, 70 dp wide, with a white title of size 16.
        creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFF,
                        0x00, 0x00)));
                deleteItem.setWidth(SmartUtil.dp2px(70));
                deleteItem.setTitle(getResources().getString(R.string.delelte));
                deleteItem.setTitleSize(16);
                deleteItem.setTitleColor(getResources().getColor(R.color.white));
                menu.addMenuItem(deleteItem);
            }
        };

        // The adapter starts empty and is attached, along with the menu creator, before loadData
        // runs, so the response has a list to fill.
        stepAdapter = new StepAdapter(this, new ArrayList<StepModel>());
        list.setAdapter(stepAdapter);
        list.setMenuCreator(creator);
        loadData();
    }

    /**
     * Shows the loading view on every call, including pull-to-refresh, and then requests the step
     * list.
     */
    private void loadData() {
        handpicMultipleStatusView.showLoading();
        APIService.sendHomeStepListRequest(new BaseSubscriber<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                refreshLayout.finishRefresh();
                Gson gson = new Gson();
                JSONObject data = jsonObject.optJSONObject("data");
                // top_sync_num goes straight into the header with the 步 suffix. For example, 12000
                // becomes "12000步", and a missing value gives optInt's default of 0.
                int maxNum = data.optInt("top_sync_num");
                maxStep.setText(maxNum + "步");

                // step_list arrives as a JSON string, which Gson parses into StepModel objects.
                List<StepModel> stepModelList = gson.fromJson(data.optString("step_list"), new TypeToken<List<StepModel>>() {
                }.getType());

                // An empty list shows the empty view and returns before the adapter is touched.
                if (stepModelList.isEmpty()) {
                    handpicMultipleStatusView.showEmpty();
                    return;
                }
                handpicMultipleStatusView.showContent();
                // Clearing before adding makes each load replace the rows rather than append to
                // them.
                stepAdapter.clear();
                stepAdapter.addNewData(stepModelList);
            }

            // The refresh animation is stopped on failure too, so pull-to-refresh never hangs, and
            // the error view offers retry.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                refreshLayout.finishRefresh();
                handpicMultipleStatusView.showError();
            }
        });
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_his_step;
    }
}
