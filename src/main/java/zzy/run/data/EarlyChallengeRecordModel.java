/*
 * Stores one early-challenge record: a clock date, a gold total as a String, a win count, a win
 * gold amount and a status. It passes through a Parcel. writeToParcel sits above the accessors,
 * but it still writes the five fields in exactly the order the Parcel constructor reads them: two
 * strings, then three ints.
 */
package zzy.run.data;

import android.os.Parcel;
import android.os.Parcelable;

public class EarlyChallengeRecordModel implements Parcelable {

    private String clock_date;
    private String total_gold;
    private int win_num;
    private int win_gold;
    private int status;


    /**
     * This is the only constructor, so instances are built here, by CREATOR, by code in this
     * package or by a subclass.
     */
    protected EarlyChallengeRecordModel(Parcel in) {
        clock_date = in.readString();
        total_gold = in.readString();
        win_num = in.readInt();
        win_gold = in.readInt();
        status = in.readInt();
    }

    public static final Creator<EarlyChallengeRecordModel> CREATOR = new Creator<EarlyChallengeRecordModel>() {
        @Override
        public EarlyChallengeRecordModel createFromParcel(Parcel in) {
            return new EarlyChallengeRecordModel(in);
        }

        @Override
        public EarlyChallengeRecordModel[] newArray(int size) {
            return new EarlyChallengeRecordModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(clock_date);
        parcel.writeString(total_gold);
        parcel.writeInt(win_num);
        parcel.writeInt(win_gold);
        parcel.writeInt(status);
    }

    public String getClock_date() {
        return clock_date;
    }

    public void setClock_date(String clock_date) {
        this.clock_date = clock_date;
    }

    public String getTotal_gold() {
        return total_gold;
    }

    public void setTotal_gold(String total_gold) {
        this.total_gold = total_gold;
    }

    public int getWin_num() {
        return win_num;
    }

    public void setWin_num(int win_num) {
        this.win_num = win_num;
    }

    public int getWin_gold() {
        return win_gold;
    }

    public void setWin_gold(int win_gold) {
        this.win_gold = win_gold;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptor is among the fields.
        return 0;
    }
}
