/*
 * Describes one activity entry: a type, a string, a picture URL, a title, a description, a coin
 * amount, a button name and a status. It carries this data through a Parcel. The Parcel
 * constructor and writeToParcel share one field order, with an int first and last and strings plus
 * one int between.
 */
package zzy.run.data;

import android.os.Parcel;
import android.os.Parcelable;

public class EveryActivityModel implements Parcelable {
    private int type;
    private String get_con_str;
    private String pic_url;
    private String title;
    private String desc;
    private int gold_coin;
    private String btn_name;
    private int status;

    /**
     * Positions must line up with writeToParcel. For example, gold_coin is the sixth value and an
     * int, so inserting a new String before it on one side only would make readInt consume string
     * data.
     */
    protected EveryActivityModel(Parcel in) {
        type = in.readInt();
        get_con_str = in.readString();
        pic_url = in.readString();
        title = in.readString();
        desc = in.readString();
        gold_coin = in.readInt();
        btn_name = in.readString();
        status = in.readInt();
    }

    public static final Creator<EveryActivityModel> CREATOR = new Creator<EveryActivityModel>() {
        @Override
        public EveryActivityModel createFromParcel(Parcel in) {
            return new EveryActivityModel(in);
        }

        @Override
        public EveryActivityModel[] newArray(int size) {
            return new EveryActivityModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(type);
        parcel.writeString(get_con_str);
        parcel.writeString(pic_url);
        parcel.writeString(title);
        parcel.writeString(desc);
        parcel.writeInt(gold_coin);
        parcel.writeString(btn_name);
        parcel.writeInt(status);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGet_con_str() {
        return get_con_str;
    }

    public void setGet_con_str(String get_con_str) {
        this.get_con_str = get_con_str;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getGold_coin() {
        return gold_coin;
    }

    public void setGold_coin(int gold_coin) {
        this.gold_coin = gold_coin;
    }

    public String getBtn_name() {
        return btn_name;
    }

    public void setBtn_name(String btn_name) {
        this.btn_name = btn_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * This static accessor returns the same CREATOR instance as the public field, for callers that
     * go through a method.
     */
    public static Creator<EveryActivityModel> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
