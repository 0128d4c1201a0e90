/*
 * Carries one check-in entry: day counters, two titles, a coin amount and three flags, flattened
 * into a Parcel and rebuilt from it. The only constructor takes a Parcel, so no no-argument
 * constructor exists. Booleans travel as single bytes because writeToParcel pairs each writeByte
 * with a readByte in the constructor.
 */
package zzy.run.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckInInfoModel implements Parcelable {
    private int day;
    private int curr_day;
    private String top_title;
    private String below_title;
    private int gold_coin;
    private boolean is_hide;
    private boolean is_shade;
    private boolean is_get;

    /**
     * Fields are read in the same order writeToParcel writes them: two ints, two strings, an int,
     * then three flag bytes.
     */
    protected CheckInInfoModel(Parcel in) {
        day = in.readInt();
        curr_day = in.readInt();
        top_title = in.readString();
        below_title = in.readString();
        gold_coin = in.readInt();
        // Any nonzero byte reads as true; writeToParcel only writes 1 or 0, so true becomes 1 and
        // comes back true.
        is_hide = in.readByte() != 0;
        is_shade = in.readByte() != 0;
        is_get = in.readByte() != 0;
    }

    public static final Creator<CheckInInfoModel> CREATOR = new Creator<CheckInInfoModel>() {
        @Override
        public CheckInInfoModel createFromParcel(Parcel in) {
            return new CheckInInfoModel(in);
        }

        @Override
        public CheckInInfoModel[] newArray(int size) {
            return new CheckInInfoModel[size];
        }
    };

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getCurr_day() {
        return curr_day;
    }

    public void setCurr_day(int curr_day) {
        this.curr_day = curr_day;
    }

    public String getTop_title() {
        return top_title;
    }

    public void setTop_title(String top_title) {
        this.top_title = top_title;
    }

    public String getBelow_title() {
        return below_title;
    }

    public void setBelow_title(String below_title) {
        this.below_title = below_title;
    }

    public int getGold_coin() {
        return gold_coin;
    }

    public void setGold_coin(int gold_coin) {
        this.gold_coin = gold_coin;
    }


    public boolean is_hide() {
        return is_hide;
    }

    public void setIs_hide(boolean is_hide) {
        this.is_hide = is_hide;
    }

    public boolean is_shade() {
        return is_shade;
    }

    public void setIs_shade(boolean is_shade) {
        this.is_shade = is_shade;
    }

    public boolean is_get() {
        return is_get;
    }

    public void setIs_get(boolean is_get) {
        this.is_get = is_get;
    }

    @Override
    public int describeContents() {
        // Returning 0 tells Android that no file descriptors are among the flattened contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(day);
        parcel.writeInt(curr_day);
        parcel.writeString(top_title);
        parcel.writeString(below_title);
        parcel.writeInt(gold_coin);
        parcel.writeByte((byte) (is_hide ? 1 : 0));
        parcel.writeByte((byte) (is_shade ? 1 : 0));
        parcel.writeByte((byte) (is_get ? 1 : 0));
    }
}
