/*
 * Holds a tip flag, a tip type code and a description string, and is parceled both on its own and
 * nested inside User. Its one constructor reads from a Parcel, so instances come from CREATOR and
 * the setters change them afterwards.
 */
package zzy.run.data;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionInfo implements Parcelable{
    private boolean is_tip;
    private int tip_type;
    private String desc_list;

    /**
     * Same order as writeToParcel: the flag byte, then the int, then the string; a nonzero byte
     * means true.
     */
    protected VersionInfo(Parcel in) {
        is_tip = in.readByte() != 0;
        tip_type = in.readInt();
        desc_list = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (is_tip ? 1 : 0));
        dest.writeInt(tip_type);
        dest.writeString(desc_list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VersionInfo> CREATOR = new Creator<VersionInfo>() {
        @Override
        public VersionInfo createFromParcel(Parcel in) {
            return new VersionInfo(in);
        }

        @Override
        public VersionInfo[] newArray(int size) {
            return new VersionInfo[size];
        }
    };

    public boolean is_tip() {
        return is_tip;
    }

    public void setIs_tip(boolean is_tip) {
        this.is_tip = is_tip;
    }

    public int getTip_type() {
        return tip_type;
    }

    public void setTip_type(int tip_type) {
        this.tip_type = tip_type;
    }

    public String getDesc_list() {
        return desc_list;
    }

    public void setDesc_list(String desc_list) {
        this.desc_list = desc_list;
    }
}
