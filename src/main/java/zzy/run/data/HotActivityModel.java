/*
 * Read-only two-field entry that can cross Parcel boundaries; its only constructor reads from a
 * Parcel and nothing in the class assigns the fields otherwise.
 */
package zzy.run.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Entry of the home page's hot_list: type 1 opens the step red packet, 2 the early challenge.
 */
public class HotActivityModel implements Parcelable {

    private int type;
    private String pic_url;

    /**
     * Reads in the order writeToParcel writes, int then String; changing one side alone shifts
     * every field that follows.
     */
    protected HotActivityModel(Parcel in) {
        type = in.readInt();
        pic_url = in.readString();
    }

    public static final Creator<HotActivityModel> CREATOR = new Creator<HotActivityModel>() {
        @Override
        public HotActivityModel createFromParcel(Parcel in) {
            return new HotActivityModel(in);
        }

        @Override
        public HotActivityModel[] newArray(int size) {
            return new HotActivityModel[size];
        }
    };

    public int getType() {
        return type;
    }

    public String getPic_url() {
        return pic_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(type);
        parcel.writeString(pic_url);
    }
}
