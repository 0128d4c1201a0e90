/*
 * An editor for the user's sex, height and weight. initData loads the saved values from the server
 * into three string fields and the labels. The sex, height and weight rows open pickers that
 * overwrite the fields and labels. Save sends the current fields back to the server. While the
 * user manager reports a first login, every tap except back shows firstLoginTipDialog instead. The
 * string fields are shared state: the save request reads whatever the last load or picker wrote.
 */
package zzy.run.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.longsh.optionframelibrary.OptionBottomDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import zzy.run.R;
import zzy.run.app.UserManager;
import zzy.run.app.base.BaseActivity;
import zzy.run.http.APIService;
import zzy.run.http.BaseSubscriber;
import zzy.run.util.ToolTipDialogUtils;

public class FillBodyDataActivity extends BaseActivity {

    @BindView(R.id.sex)
    TextView sexTv;
    @BindView(R.id.height)
    TextView heightTv;
    @BindView(R.id.weight)
    TextView weightTv;

    /**
     * These hold the Chinese sex label and numbers as text; they stay null until loadData succeeds
     * or a picker is used.
     */
    private String sex;
    private String height;
    private String weight;

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        loadData();
    }

    @Override
    protected void initParms(Bundle parms, Bundle savedInstanceState) {

    }

    /**
     * Reads data.body_info from the reply. Because it uses optInt, a missing height or weight is
     * shown as "0".
     */
    private void loadData() {
        APIService.sendHomeBodyInfoRequest(new BaseSubscriber<JSONObject>(this) {
            @Override
            public void onNext(JSONObject jsonObject) {
                JSONObject dataJo = jsonObject.optJSONObject("data");
                JSONObject bodyInfo = dataJo.optJSONObject("body_info");
                // Only 1 maps to 男 ("male"); 0, 2 or a missing value all map to 女 ("female").
                sex = bodyInfo.optInt("sex") == 1 ? "男" : "女";
                height = bodyInfo.optInt("height") + "";
                weight = bodyInfo.optInt("weight") + "";
                sexTv.setText(sex);
                heightTv.setText(height + "厘米");
                weightTv.setText(weight + "公斤");
            }
        });
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_fill_body_data;    
    }

    @OnClick({R.id.back, R.id.weight_box,R.id.sex_box, R.id.height_box, R.id.save})
    public void onClick(View view) {
        // Back still works on a first login, so the user can leave without filling anything in.
        if(view.getId() != R.id.back && UserManager.getUserManager().isFirstLogin()) {
            firstLoginTipDialog.show();
        } else {
            switch (view.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.sex_box:
                    modifySex();
                    break;
                case R.id.height_box:
                    modifyHeight();
                    break;
                case R.id.weight_box:
                    modifyWeight();
                    break;
                case R.id.save:
                    // 男 is sent as "1" and anything else as "2", reading the values set by
                    // loadData or the pickers. Until all three have values nothing is sent.
                    if (sex == null || height == null || weight == null) break;
                    APIService.sendHomeSaveBodyRequest(sex.equals("男") ? "1" : "2", height, weight, new BaseSubscriber<JSONObject>(this) {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            ToolTipDialogUtils.showToolTip("更新成功");
                            loadData();
                            finish();
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Position 0 picks 男 and position 1 picks 女; the label updates and the dialog closes on either
     * choice.
     */
    private void modifySex() {

        List<String> items = new ArrayList<>();
        items.add("男");
        items.add("女");

        // items is created fresh on each call, so the dialog always offers exactly these two
        // entries in this order.
        OptionBottomDialog optionBottomDialog = new OptionBottomDialog(this,items);
        optionBottomDialog.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                switch (position) {
                    case 0:
                        sex = "男";
                        break;
                    case 1:
                        sex = "女";
                        break;
                }
                sexTv.setText(sex);
                optionBottomDialog.dismiss();
            }
        });
    }

    private void modifyHeight() {
        List<String> items = new ArrayList<>();
        // 41 options, from 150 to 190 cm. Index 20 preselects "170" each time, whatever height is
        // already set.
        for(int i = 150; i <= 190; i++) {
            items.add(i + "");
        }
        String[] array = new String[items.size()];
        items.toArray(array);

        OptionPicker picker = new OptionPicker(this, array);
        picker.setOffset(2);
        picker.setSelectedIndex(20);
        picker.setTextSize(13);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                height = option;
                heightTv.setText(height + "厘米");
            }
        });
        picker.show();
    }

    private void modifyWeight() {
        List<String> items = new ArrayList<>();
        // 71 options, from 30 to 100 kg. Index 10 below preselects "40" each time, whatever weight
        // is already set.
        for(int i = 30; i <= 100; i++) {
            items.add(i + "");
        }
        String[] array = new String[items.size()];
        items.toArray(array);

        OptionPicker picker = new OptionPicker(this, array);
        picker.setOffset(2);
        picker.setSelectedIndex(10);
        picker.setTextSize(13);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                weight = option;
                weightTv.setText(weight + "公斤");
            }
        });
        picker.show();
    }
}
