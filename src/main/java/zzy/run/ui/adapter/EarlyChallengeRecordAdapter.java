/*
 * Binds one row per early-rise challenge record: a heading with the clock date, the total pool,
 * the winner count and the coins per winner, then a status badge. The badge's text and background
 * are chosen from the status code, and mContext is used only to load those backgrounds.
 */
package zzy.run.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import zzy.run.R;
import zzy.run.data.EarlyChallengeRecordModel;

/**
 * 早起挑战记录适配器
 */

public class EarlyChallengeRecordAdapter extends BaseQuickAdapter<EarlyChallengeRecordModel, BaseViewHolder> {

    private Context mContext;


    public EarlyChallengeRecordAdapter(Context context, @Nullable List<EarlyChallengeRecordModel> data) {
        super(R.layout.early_challenge_record_item, data);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, EarlyChallengeRecordModel item) {

        // The date is placed inside full-width parentheses after the fixed heading.
        helper.setText(R.id.date,"早起挑战 （" + item.getClock_date() + "）");
        // Appending "" turns each number into a String; a bare int would pick the setText overload
        // that takes a string resource id.
        helper.setText(R.id.total,item.getTotal_gold() + "");
        helper.setText(R.id.people,item.getWin_num() + "");
        helper.setText(R.id.coin,item.getWin_gold() + "");

        // Codes 1 to 4 read signed up, not clocked in, not claimed and claimed, and 3 and 4 share
        // one background. Any other code leaves the badge's text and background untouched.
        switch (item.getStatus()) {
            case 1:
                helper.setText(R.id.status,"已报名");
                helper.getView(R.id.status).setBackground(mContext.getResources().getDrawable(R.drawable.early_challege_signup_border));
                break;

            case 2:
                helper.setText(R.id.status,"未打卡");
                helper.getView(R.id.status).setBackground(mContext.getResources().getDrawable(R.drawable.early_challege_clock_border));
                break;

            case 3:
                helper.setText(R.id.status,"未领取");
                helper.getView(R.id.status).setBackground(mContext.getResources().getDrawable(R.drawable.early_challege_pickup_border));
                break;

            case 4:
                helper.setText(R.id.status,"已领取");
                helper.getView(R.id.status).setBackground(mContext.getResources().getDrawable(R.drawable.early_challege_pickup_border));
                break;
        }
    }
}
