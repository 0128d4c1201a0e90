/*
 * Read-only three-field entry that can cross Parcel boundaries; its only constructor reads from a
 * Parcel, and nothing in the class assigns the fields otherwise.
 */
package zzy.run.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Entry of the home page's recommend_list: type 1 step red packet, 2 sport page, 3 early
 * challenge, 4 lucky draw.
 */
public class RecommendModel implements Parcelable {

    private int type;
    private String pic_url;
    private String title;

    /**
     * Order must mirror writeToParcel: type, pic_url, then title; a null pic_url or title is
     * carried through by writeString and readString.
     */
    protected RecommendModel(Parcel in) {
        type = in.readInt();
        pic_url = in.readString();
        title = in.readString();
    }

    /**
     * Used by the Parcelable machinery to rebuild single instances and arrays of this type.
     */
    public static final Creator<RecommendModel> CREATOR = new Creator<RecommendModel>() {
        @Override
        public RecommendModel createFromParcel(Parcel in) {
            return new RecommendModel(in);
        }

        @Override
        public RecommendModel[] newArray(int size) {
            return new RecommendModel[size];
        }
    };

    public int getType() {
        return type;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(type);
        parcel.writeString(pic_url);
        parcel.writeString(title);
    }
}
