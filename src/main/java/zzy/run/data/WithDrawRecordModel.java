/*
 * Holds one record's intro text, money amount, creation date, numeric status and status text, and
 * passes them through a Parcel. Money and date stay as strings, so this class does no parsing. The
 * only constructor reads from a Parcel, which leaves CREATOR as the way instances are made. The
 * field order is fixed as string, string, string, int, string.
 */
package zzy.run.data;

import android.os.Parcel;
import android.os.Parcelable;

public class WithDrawRecordModel implements Parcelable{
    private String intro;
    private String money;
    private String create_date;
    private int status;
    private String status_con;

    /**
     * Reads in writeToParcel's order. The status int sits between the date and the status text, so
     * moving it in only one of the two methods would shift every later read.
     */
    protected WithDrawRecordModel(Parcel in) {
        intro = in.readString();
        money = in.readString();
        create_date = in.readString();
        status = in.readInt();
        status_con = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(intro);
        dest.writeString(money);
        dest.writeString(create_date);
        dest.writeInt(status);
        dest.writeString(status_con);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WithDrawRecordModel> CREATOR = new Creator<WithDrawRecordModel>() {
        @Override
        public WithDrawRecordModel createFromParcel(Parcel in) {
            return new WithDrawRecordModel(in);
        }

        @Override
        public WithDrawRecordModel[] newArray(int size) {
            return new WithDrawRecordModel[size];
        }
    };

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_con() {
        return status_con;
    }

    public void setStatus_con(String status_con) {
        this.status_con = status_con;
    }
}
