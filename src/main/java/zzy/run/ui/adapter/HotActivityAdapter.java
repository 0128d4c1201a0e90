/*
 * Binds hot-activity tiles that show only an image, loaded by Glide from the model's picture URL,
 * with no text. The root view is registered for child clicks, so the host handles taps on a tile
 * through the adapter's child-click listener by position.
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
import zzy.run.data.HotActivityModel;

/**
 * 热门活动适配器
 */

public class HotActivityAdapter extends BaseQuickAdapter<HotActivityModel, BaseViewHolder> {

    private Context mContext;
    public HotActivityAdapter(Context context, @Nullable List<HotActivityModel> data) {
        super(R.layout.hot_activity_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HotActivityModel item) {

        Glide.with(mContext).load(item.getPic_url()).into((ImageView) helper.getView(R.id.icon));
        helper.addOnClickListener(R.id.root);
    }
}
