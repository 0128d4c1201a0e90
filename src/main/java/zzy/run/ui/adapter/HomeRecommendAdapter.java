/*
 * Binds recommendation tiles: Glide loads the picture URL into the icon, and the title is set as
 * text. The whole root view is registered for child clicks, so the host receives a tap on a tile
 * through the adapter's child-click listener, together with that tile's position.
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
import zzy.run.data.RecommendModel;

/**
 * 首页推荐适配器
 */

public class HomeRecommendAdapter extends BaseQuickAdapter<RecommendModel, BaseViewHolder> {

    private Context mContext;
    public HomeRecommendAdapter(Context context, @Nullable List<RecommendModel> data) {
        super(R.layout.recommend_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecommendModel item) {
        Glide.with(mContext).load(item.getPic_url()).into((ImageView) helper.getView(R.id.icon));
        helper.setText(R.id.title, item.getTitle());
        helper.addOnClickListener(R.id.root);
    }
}
