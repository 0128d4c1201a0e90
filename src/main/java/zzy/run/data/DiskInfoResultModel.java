/*
 * Holds the outcome of one draw: an id, draw and remaining counts, a luck type and value, a string
 * and an ad-draw flag. It travels as a Parcel. Five ints come first, then the string, then the
 * flag as a byte; both the Parcel constructor and writeToParcel follow that sequence.
 */
package zzy.run.data;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Turns off Android lint's ParcelCreator warning for this class; CREATOR is still declared below.
 */
@SuppressLint("ParcelCreator")
public class DiskInfoResultModel implements Parcelable {

    private int show_id;
    private int draw_count;
    private int surplue_num;
    private int luck_type;
    private int luck_value;
    private String get_double_con_str;
    private boolean is_ad_draw;

    public boolean is_ad_draw() {
        return is_ad_draw;
    }

    public void setIs_ad_draw(boolean is_ad_draw) {
        this.is_ad_draw = is_ad_draw;
    }

    public int getShow_id() {
        return show_id;
    }

    public void setShow_id(int show_id) {
        this.show_id = show_id;
    }

    public int getDraw_count() {
        return draw_count;
    }

    public void setDraw_count(int draw_count) {
        this.draw_count = draw_count;
    }

    public int getSurplue_num() {
        return surplue_num;
    }

    public void setSurplue_num(int surplue_num) {
        this.surplue_num = surplue_num;
    }

    public int getLuck_type() {
        return luck_type;
    }

    public void setLuck_type(int luck_type) {
        this.luck_type = luck_type;
    }

    public int getLuck_value() {
        return luck_value;
    }

    public void setLuck_value(int luck_value) {
        this.luck_value = luck_value;
    }

    public String getGet_double_con_str() {
        return get_double_con_str;
    }

    public void setGet_double_con_str(String get_double_con_str) {
        this.get_double_con_str = get_double_con_str;
    }

    /**
     * Values are read by position. Each of the first five readInt calls takes the int written at
     * the same place, so swapping show_id and draw_count on one side only would silently exchange
     * their values rather than fail.
     */
    protected DiskInfoResultModel(Parcel in) {
        show_id = in.readInt();
        draw_count = in.readInt();
        surplue_num = in.readInt();
        luck_type = in.readInt();
        luck_value = in.readInt();
        get_double_con_str = in.readString();
        is_ad_draw = in.readByte() != 0;
    }

    public static final Creator<DiskInfoResultModel> CREATOR = new Creator<DiskInfoResultModel>() {
        @Override
        public DiskInfoResultModel createFromParcel(Parcel in) {
            return new DiskInfoResultModel(in);
        }

        @Override
        public DiskInfoResultModel[] newArray(int size) {
            return new DiskInfoResultModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(show_id);
        parcel.writeInt(draw_count);
        parcel.writeInt(surplue_num);
        parcel.writeInt(luck_type);
        parcel.writeInt(luck_value);
        parcel.writeString(get_double_con_str);
        parcel.writeByte((byte) (is_ad_draw ? 1 : 0));
    }
}
