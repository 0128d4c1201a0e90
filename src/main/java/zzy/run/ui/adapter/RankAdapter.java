/*
 * Binds leaderboard rows: the rank number, a Glide-loaded avatar, an optional grade badge, the
 * user name and the synced step count. No click targets are registered for these rows.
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
import zzy.run.data.RankInfoModel;
import zzy.run.util.StringUtils;

/**
 * 排行列表适配器
 */

public class RankAdapter extends BaseQuickAdapter<RankInfoModel, BaseViewHolder> {

    private Context mContext;

    public RankAdapter(Context context, @Nullable List<RankInfoModel> data) {
        super(R.layout.rank_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RankInfoModel item) {

        // Appending "" passes the rank as text rather than as a string resource id.
        helper.setText(R.id.num,item.getRanking()+"");
        Glide.with(mContext).load(item.getFace_url()).into((ImageView) helper.getView(R.id.avatar));

        // The badge is hidden in the else branch so a reused row never shows another user's grade.
        if (StringUtils.isNotEmpty(item.getGrade_name())){
            helper.setVisible(R.id.user_level,true);
            helper.setText(R.id.user_level,item.getGrade_name());
        }else {
            helper.setVisible(R.id.user_level,false);
        }
        helper.setText(R.id.username,item.getName());
        helper.setText(R.id.step,item.getSync_num()+"");
    }
}
