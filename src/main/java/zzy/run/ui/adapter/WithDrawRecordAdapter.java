/*
 * Fills each withdrawal-record row with a one-based sequence number, the description with its
 * amount and a fixed unit suffix, a status line and the creation date.
 */
package zzy.run.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import zzy.run.R;
import zzy.run.data.WithDrawRecordModel;

public class WithDrawRecordAdapter extends BaseQuickAdapter<WithDrawRecordModel, BaseViewHolder> {
    private Context mContext;

    public WithDrawRecordAdapter(Context mContext, @Nullable List<WithDrawRecordModel> data) {
        super(R.layout.withdraw_record_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WithDrawRecordModel item) {
        // indexOf gives the zero-based position of the first equal element, so the first record
        // shows 1.
        helper.setText(R.id.no, "" + (getData().indexOf(item) + 1));
        helper.setText(R.id.desc, item.getIntro() + "：" + item.getMoney() + "元");
        helper.setText(R.id.status, "状态：" + item.getStatus_con());
        helper.setText(R.id.time, item.getCreate_date());
    }
}
