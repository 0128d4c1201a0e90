/*
 * Holds whether an ad tip is shown, its gold coin count and its text, and serializes them to a
 * Parcel, both on its own and nested inside SuccTipInfoModel. It also has a public no-argument
 * constructor, so code can build one directly and fill it through the setters.
 */
package zzy.run.data;

import android.os.Parcel;
import android.os.Parcelable;

public class TipAdInfoModel implements Parcelable{
    private boolean is_show;
    private int gold_coin;
    private String tip_ad_con_str;

    public boolean is_show() {
        return is_show;
    }

    public void setIs_show(boolean is_show) {
        this.is_show = is_show;
    }

    public int getGold_coin() {
        return gold_coin;
    }

    public void setGold_coin(int gold_coin) {
        this.gold_coin = gold_coin;
    }

    public String getTip_ad_con_str() {
        return tip_ad_con_str;
    }

    public void setTip_ad_con_str(String tip_ad_con_str) {
        this.tip_ad_con_str = tip_ad_con_str;
    }

    public TipAdInfoModel() {
    }

    /**
     * Field order must match writeToParcel: the flag byte, then the int, then the string;
     * readString returns null when a null string was written.
     */
    protected TipAdInfoModel(Parcel in) {
        is_show = in.readByte() != 0;
        gold_coin = in.readInt();
        tip_ad_con_str = in.readString();
    }

    public static final Creator<TipAdInfoModel> CREATOR = new Creator<TipAdInfoModel>() {
        @Override
        public TipAdInfoModel createFromParcel(Parcel in) {
            return new TipAdInfoModel(in);
        }

        @Override
        public TipAdInfoModel[] newArray(int size) {
            return new TipAdInfoModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (is_show ? 1 : 0));
        dest.writeInt(gold_coin);
        dest.writeString(tip_ad_con_str);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
