/*
 * Carries a tip flag, a gold amount and an optional nested TipAdInfoModel through a Parcel.
 * writeToParcel and the Parcel constructor share one field order, and the nested model goes
 * through writeParcelable so that its own CREATOR rebuilds it on the way back.
 */
package zzy.run.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SuccTipInfoModel implements Parcelable{
    private boolean is_tip;
    private int win_gold;
    private TipAdInfoModel tip_ad_info;

    public TipAdInfoModel getTip_ad_info() {
        return tip_ad_info;
    }

    public void setTip_ad_info(TipAdInfoModel tip_ad_info) {
        this.tip_ad_info = tip_ad_info;
    }

    protected SuccTipInfoModel(Parcel in) {
        // The boolean travels as one byte, 1 or 0, and any nonzero byte reads back as true.
        is_tip = in.readByte() != 0;
        win_gold = in.readInt();
        // TipAdInfoModel's class loader lets the Parcel find that class's CREATOR; if tip_ad_info
        // was null when written, null comes back here.
        tip_ad_info = in.readParcelable(TipAdInfoModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (is_tip ? 1 : 0));
        dest.writeInt(win_gold);
        dest.writeParcelable(tip_ad_info, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SuccTipInfoModel> CREATOR = new Creator<SuccTipInfoModel>() {
        @Override
        public SuccTipInfoModel createFromParcel(Parcel in) {
            return new SuccTipInfoModel(in);
        }

        @Override
        public SuccTipInfoModel[] newArray(int size) {
            return new SuccTipInfoModel[size];
        }
    };

    public boolean isIs_tip() {
        return is_tip;
    }

    public void setIs_tip(boolean is_tip) {
        this.is_tip = is_tip;
    }

    public int getWin_gold() {
        return win_gold;
    }

    public void setWin_gold(int win_gold) {
        this.win_gold = win_gold;
    }

}
