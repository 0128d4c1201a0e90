/*
 * Holds one bubble's type, coin amount and a string, and lets Android pass it between components
 * as a Parcel. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them.
 */
package zzy.run.data;

import android.os.Parcel;
import android.os.Parcelable;

/*
气泡信息
 */
public class BubbleModel implements Parcelable{

    private int type;
    private int gold_coin;
    private String get_con_str;

    /**
     * The empty constructor leaves type and gold_coin at 0 and get_con_str null, so callers fill
     * the object through the setters.
     */
    public BubbleModel(){

    }


    /**
     * The read order must match writeToParcel; reordering only one side would read an int where a
     * String was written.
     */
    protected BubbleModel(Parcel in) {
        type = in.readInt();
        gold_coin = in.readInt();
        get_con_str = in.readString();
    }

    public static final Creator<BubbleModel> CREATOR = new Creator<BubbleModel>() {
        @Override
        public BubbleModel createFromParcel(Parcel in) {
            return new BubbleModel(in);
        }

        @Override
        public BubbleModel[] newArray(int size) {
            return new BubbleModel[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGold_coin() {
        return gold_coin;
    }

    public void setGold_coin(int gold_coin) {
        this.gold_coin = gold_coin;
    }

    public String getGet_con_str() {
        return get_con_str;
    }

    public void setGet_con_str(String get_con_str) {
        this.get_con_str = get_con_str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(type);
        parcel.writeInt(gold_coin);
        parcel.writeString(get_con_str);
    }
}
