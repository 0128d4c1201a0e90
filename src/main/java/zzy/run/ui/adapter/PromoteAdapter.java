/*
 * Binds promotion rows: an image loaded by Glide, the steps needed to unlock, a description, and a
 * status button whose text and background follow the status code. The button is registered for
 * child clicks so the host reacts to taps by position.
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
import zzy.run.data.PromoteModel;

/**
 * 推广列表适配器
 */
public class PromoteAdapter extends BaseQuickAdapter<PromoteModel, BaseViewHolder> {

    private Context mContext;
    public PromoteAdapter(Context context, @Nullable List<PromoteModel> data) {
        super(R.layout.promote_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PromoteModel item) {

        Glide.with(mContext).load(item.getImg_url()).into((ImageView) helper.getView(R.id.icon));
        // The button text is first set to the description and then overwritten by the switch for
        // codes 1 to 3; only other codes leave the description showing on the button.
        helper.setText(R.id.status,item.getDesc());
        // %s accepts any type; for example, a step number of 5000 gives "解锁步数：5000步".
        helper.setText(R.id.step,String.format("解锁步数：%s步",item.getStep_num()));
        helper.setText(R.id.desc,item.getDesc());

        // Code 1 (awaiting unlock) and code 3 (claimed) share the finished background, while code
        // 2 (claim reward) uses the pick-up background.
        switch (item.getStatus()){
            case 1:
                helper.setText(R.id.status,"待解锁");
                helper.getView(R.id.status).setBackground(mContext.getResources().getDrawable(R.drawable.sport_finish_btn_bg));

                break;
            case 2:
                helper.setText(R.id.status,"领取奖励");
                helper.getView(R.id.status).setBackground(mContext.getResources().getDrawable(R.drawable.sport_pickup_btn_bg));
                break;

            case 3:
                helper.setText(R.id.status,"已领取");
                helper.getView(R.id.status).setBackground(mContext.getResources().getDrawable(R.drawable.sport_finish_btn_bg));
                break;
        }
        helper.addOnClickListener(R.id.status);
    }
}
