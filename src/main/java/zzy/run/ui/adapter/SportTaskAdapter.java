/*
 * Binds exercise-task rows: a Glide-loaded icon, a name, a coin reward line, a description and a
 * status button. Unlike the welfare rows, the button text here comes from the status code rather
 * than from the model. The button is registered for child clicks so the host handles taps by
 * position.
 */
package zzy.run.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import zzy.run.R;
import zzy.run.data.SportModel;

/**
 * 运动任务列表适配器
 */

public class SportTaskAdapter extends BaseQuickAdapter<SportModel, BaseViewHolder> {

    private Context mContext;
    public SportTaskAdapter(Context context, @Nullable List<SportModel> data) {
        super(R.layout.sport_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SportModel item) {

        Glide.with(mContext).load(item.getPic_url()).into((ImageView) helper.getView(R.id.sport_icon));
        helper.setText(R.id.sport_name,item.getName());
        // Fills the reward into the fixed phrase; for example, 20 coins give "领取20金币".
        helper.setText(R.id.sport_coin,String.format("领取%s金币",item.getGold_coin()));
        helper.setText(R.id.sport_desc,item.getDesc());

        // Codes 0 to 3 give go exercise, in progress, go claim and completed, each with its own
        // background. Any other code leaves the button as it was last bound.
        switch (item.getStatus()){
            case 0:
                helper.setText(R.id.sport_status,"去运动");
                helper.getView(R.id.sport_status).setBackground(mContext.getResources().getDrawable(R.drawable.sport_go_btn_bg));
                break;

            case 1:
                helper.setText(R.id.sport_status,"进行中");
                helper.getView(R.id.sport_status).setBackground(mContext.getResources().getDrawable(R.drawable.sport_doing_btn_bg));
                break;

            case 2:
                helper.setText(R.id.sport_status,"去领取");
                helper.getView(R.id.sport_status).setBackground(mContext.getResources().getDrawable(R.drawable.sport_pickup_btn_bg));
                break;

            case 3:
                helper.setText(R.id.sport_status,"已完成");
                helper.getView(R.id.sport_status).setBackground(mContext.getResources().getDrawable(R.drawable.sport_finish_btn_bg));
                break;
        }

        helper.addOnClickListener(R.id.sport_status);
    }
}
