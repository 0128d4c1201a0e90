/*
 * Binds new-user welfare rows: a Glide-loaded icon, a title, a description, a coin reward and a
 * button that carries the model's button name. The status only picks the button background, and
 * the button is registered for child clicks so the host handles taps by position.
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
import zzy.run.data.NewActivityModel;

/**
 * 新人福利列表适配器
 */
public class NewWelfareAdapter extends BaseQuickAdapter<NewActivityModel, BaseViewHolder> {

    private Context mContext;
    private int width;
    public NewWelfareAdapter(Context context, @Nullable List<NewActivityModel> data) {
        super(R.layout.new_welfare_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NewActivityModel item) {

        Glide.with(mContext).load(item.getPic_url()).into((ImageView) helper.getView(R.id.icon));
        helper.setText(R.id.title,item.getTitle());
        helper.setText(R.id.desc,item.getDesc());
        // The reward gets a "+" prefix; for example, 50 coins show as "+50".
        helper.setText(R.id.coin,"+"+item.getGold_coin());
        helper.setText(R.id.status,item.getBtn_name());

        // Statuses 1, 2 and 3 select the go-finish, pick-up and finished backgrounds; the label
        // always stays the server's text, and other values keep the previous background.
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
