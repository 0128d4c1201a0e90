/*
 * Binds daily-task rows: a Glide-loaded icon, a title, a description, a "+" coin reward and an
 * action button labelled with the model's button name. For type 8 rows in status 1, a per-day
 * count from RunRecordHelper can move the row to status 2 before the background is chosen, and
 * that change is written back into the model. The button is registered for child clicks so the
 * host handles taps by position.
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
import zzy.run.data.EveryActivityModel;
import zzy.run.util.RunRecordHelper;

/**
 * 每日任务列表适配器
 */
public class EveryTaskAdapter extends BaseQuickAdapter<EveryActivityModel, BaseViewHolder> {

    private Context mContext;
    private int width;
    public EveryTaskAdapter(Context context, @Nullable List<EveryActivityModel> data) {
        super(R.layout.every_task_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, EveryActivityModel item) {

        Glide.with(mContext).load(item.getPic_url()).into((ImageView) helper.getView(R.id.icon));
        helper.setText(R.id.title,item.getTitle());
        helper.setText(R.id.desc,item.getDesc());
        helper.setText(R.id.coin,"+"+item.getGold_coin());
        helper.setText(R.id.status,item.getBtn_name());

        // If the count stored under "runPlayGameTime" is 0, 1 or 2, the item becomes status 2 and
        // the button reads "go claim"; at 3 or more it keeps status 1 and the server's label.
        // Because setStatus changes the model, later binds of this item skip this block and go
        // straight to status 2.
        if (item.getType() == 8 && item.getStatus() == 1){
            int clock_count = RunRecordHelper.getCurrentDateCanWatchCount("runPlayGameTime");
            if (clock_count <3){
                item.setStatus(2);
                helper.setText(R.id.status,"去领取");
            }
        }

        // Statuses 1, 2 and 3 select the go-finish, pick-up and finished backgrounds; other values
        // leave the button's background as it was.
        switch (item.getStatus()){
            case 1:
                helper.getView(R.id.status).setBackground(mContext.getResources().getDrawable(R.drawable.new_welfare_go_finish_btn_bg));

                break;
            case 2:
                helper.getView(R.id.status).setBackground(mContext.getResources().getDrawable(R.drawable.new_welfare_go_pickup_bg));
                break;

            case 3:
                helper.getView(R.id.status).setBackground(mContext.getResources().getDrawable(R.drawable.sport_finish_btn_bg));
                break;
        }
        helper.addOnClickListener(R.id.status);
    }
}
