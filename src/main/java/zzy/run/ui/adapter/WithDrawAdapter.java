/*
 * Binds withdrawal options into a single-selection list. Each row shows an amount, its coin cost
 * and a badge for new-user items, and gets a background that marks whichever position
 * currentSelectIndex holds. Callers change the selection through setCurrentSelectIndex and read it
 * back through getCurrentSelectedItem.
 */
package zzy.run.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import zzy.run.R;
import zzy.run.data.WithDrawModel;

public class WithDrawAdapter extends BaseQuickAdapter<WithDrawModel, BaseViewHolder> {
    private Context mContext;

    /**
     * Position of the selected row. It starts at the first item and is not range-checked against
     * the data.
     */
    private int currentSelectIndex = 0;

    public WithDrawAdapter(Context mContext, @Nullable List<WithDrawModel> data) {
        super(R.layout.with_item, data);
        this.mContext = mContext;
    }

    public void setCurrentSelectIndex(int currentSelectIndex) {
        this.currentSelectIndex = currentSelectIndex;
        // Redraws every row because both the old and the new selected rows must swap backgrounds.
        notifyDataSetChanged();
    }

    public WithDrawModel getCurrentSelectedItem() {
        // Returns null only for an empty list; otherwise currentSelectIndex must lie inside the
        // data.
        if (getData().isEmpty())
            return null;
        return getData().get(currentSelectIndex);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WithDrawModel item) {
        // The row position comes from indexOf, which returns the first element equal to item.
        if (currentSelectIndex == getData().indexOf(item)) {
            helper.getView(R.id.root).setBackground(mContext.getResources().getDrawable(R.drawable.withdraw_selected_bg));
        } else {
            helper.getView(R.id.root).setBackground(mContext.getResources().getDrawable(R.drawable.withdraw_un_selected_bg));
        }
        helper.setVisible(R.id.new_welfare, item.is_new());
        helper.setText(R.id.amount, item.getMoney() + "元");
        helper.setText(R.id.coin, item.getGold_coin() + "金币 兑");
    }
}
