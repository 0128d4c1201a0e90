/*
 * Holds a text label, a money amount, a gold coin count and a flag, and moves them through a
 * Parcel. The only constructor takes a Parcel, so CREATOR produces instances, and both directions
 * use the order string, double, int, flag byte.
 */
package zzy.run.data;

import android.os.Parcel;
import android.os.Parcelable;

public class WithDrawModel implements Parcelable{
    private String get_con_str;
    private double money;
    private int gold_coin;
    private boolean is_new;

    protected WithDrawModel(Parcel in) {
        get_con_str = in.readString();
        // money crosses as an 8-byte double through readDouble and writeDouble, and the gold_coin
        // int is read right after it.
        money = in.readDouble();
        gold_coin = in.readInt();
        is_new = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(get_con_str);
        dest.writeDouble(money);
        dest.writeInt(gold_coin);
        dest.writeByte((byte) (is_new ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WithDrawModel> CREATOR = new Creator<WithDrawModel>() {
        @Override
        public WithDrawModel createFromParcel(Parcel in) {
            return new WithDrawModel(in);
        }

        @Override
        public WithDrawModel[] newArray(int size) {
            return new WithDrawModel[size];
        }
    };

    public String getGet_con_str() {
        return get_con_str;
    }

    public void setGet_con_str(String get_con_str) {
        this.get_con_str = get_con_str;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getGold_coin() {
        return gold_coin;
    }

    public void setGold_coin(int gold_coin) {
        this.gold_coin = gold_coin;
    }

    /**
     * is_new() and isIs_new() both return the same field, so either name reads the flag.
     */
    public boolean is_new() {
        return is_new;
    }

    public void setIs_new(boolean is_new) {
        this.is_new = is_new;
    }

    public boolean isIs_new() {
        return is_new;
    }
}
