/*
 * Holds draw settings: a picture URL, draw counts, a per-draw coin cost and an ad-draw flag, which
 * it flattens into a Parcel. Values reach it through setters or the Parcel constructor.
 * writeToParcel emits the same five fields in the order that constructor reads them.
 */
package zzy.run.data;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Silences Android lint's ParcelCreator check for this class; the class still declares its own
 * CREATOR below.
 */
@SuppressLint("ParcelCreator")
public class DiskInfoBaseModel implements Parcelable {

    private String pic_url;
    private int draw_count;
    private int surplue_num;
    private int draw_consume_coin;
    private boolean is_ad_draw;

    public boolean is_ad_draw() {
        return is_ad_draw;
    }

    public void setIs_ad_draw(boolean is_ad_draw) {
        this.is_ad_draw = is_ad_draw;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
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

    public int getDraw_consume_coin() {
        return draw_consume_coin;
    }

    public void setDraw_consume_coin(int draw_consume_coin) {
        this.draw_consume_coin = draw_consume_coin;
    }

    protected DiskInfoBaseModel(Parcel in) {
        pic_url = in.readString();
        draw_count = in.readInt();
        surplue_num = in.readInt();
        draw_consume_coin = in.readInt();
        // The flag was written as 1 or 0, so comparing it with 0 restores the boolean.
        is_ad_draw = in.readByte() != 0;
    }

    public static final Creator<DiskInfoBaseModel> CREATOR = new Creator<DiskInfoBaseModel>() {
        @Override
        public DiskInfoBaseModel createFromParcel(Parcel in) {
            return new DiskInfoBaseModel(in);
        }

        @Override
        public DiskInfoBaseModel[] newArray(int size) {
            return new DiskInfoBaseModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(pic_url);
        parcel.writeInt(draw_count);
        parcel.writeInt(surplue_num);
        parcel.writeInt(draw_consume_coin);
        parcel.writeByte((byte) (is_ad_draw ? 1 : 0));
    }
}
