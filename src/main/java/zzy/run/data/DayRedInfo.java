/*
 * Carries a tip flag and a string through a Parcel, with the flag sent as one byte.
 */
package zzy.run.data;

import android.os.Parcel;
import android.os.Parcelable;

public class DayRedInfo implements Parcelable {

    private boolean is_tip;
    private String get_con_str;

    protected DayRedInfo(Parcel in) {
        // A written 1 reads back as true and 0 as false; writeToParcel writes no other values.
        is_tip = in.readByte() != 0;
        get_con_str = in.readString();
    }

    public static final Creator<DayRedInfo> CREATOR = new Creator<DayRedInfo>() {
        @Override
        public DayRedInfo createFromParcel(Parcel in) {
            return new DayRedInfo(in);
        }

        @Override
        public DayRedInfo[] newArray(int size) {
            return new DayRedInfo[size];
        }
    };

    public boolean is_tip() {
        return is_tip;
    }

    public void setIs_tip(boolean is_tip) {
        this.is_tip = is_tip;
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
        // The flag goes first and the string second, the same order the Parcel constructor reads
        // them.
        parcel.writeByte((byte) (is_tip ? 1 : 0));
        parcel.writeString(get_con_str);
    }
}
