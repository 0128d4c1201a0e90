/*
 * Binds the check-in strip, one cell per model, with each cell's width forced to one seventh of
 * the width passed to the constructor. Each cell shows an optional animated headline, a closed or
 * open packet image, a shade overlay, a coin amount and a label under it. Every view is set in
 * both directions on each bind, so a recycled cell never keeps another day's state.
 */
package zzy.run.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import zzy.run.R;
import zzy.run.data.CheckInInfoModel;
import zzy.run.util.AnimationUtils;
import zzy.run.util.StringUtils;

/**
 * 签到适配器
 */

public class CheckInAdapter extends BaseQuickAdapter<CheckInInfoModel, BaseViewHolder> {

    private Context mContext;
    /**
     * Width given to every cell, computed once in the constructor by integer division; for
     * example, 1080 passed in gives 1080 / 7 = 154.
     */
    private int width;


    public CheckInAdapter(Context context, @Nullable List<CheckInInfoModel> data, int _width) {
        super(R.layout.checkin_item, data);
        this.mContext = context;

        // seven days share the row
        width = _width / 7;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CheckInInfoModel item) {

        // The headline is shown and animated only when the top title has text; otherwise it is
        // hidden, so a reused cell drops any old headline.
        if (StringUtils.isNotEmpty(item.getTop_title())) {
            helper.setVisible(R.id.top_desc, true);
            helper.setText(R.id.top_desc, item.getTop_title());
            AnimationUtils.setHeadlineAnimation(helper.getView(R.id.top_desc));
        } else {
            helper.setVisible(R.id.top_desc, false);
        }

        // Day 7 gets the open-packet image and every other day gets the closed one.
        if (item.getDay() != 7) {
            helper.setImageResource(R.id.redpacket, R.mipmap.red_packet);
        } else {
            helper.setImageResource(R.id.redpacket, R.mipmap.red_packet_open);
        }

        helper.setVisible(R.id.shade, item.is_shade());
        helper.setVisible(R.id.coin, !item.is_hide());
        helper.setText(R.id.coin, item.getGold_coin() + "");
        // The root width is set on every bind because the layout's own width would otherwise apply
        // to reused cells.
        RelativeLayout relativeLayout = helper.getView(R.id.root);
        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        layoutParams.width = width;
        relativeLayout.setLayoutParams(layoutParams);
        helper.setText(R.id.day, item.getBelow_title());
    }
}
