/*
 * Holds three step counters as plain ints and moves them across a Parcel, so they can travel in an
 * Intent extra or a Bundle. The Parcel constructor reads them in exactly the order writeToParcel
 * writes them, and CREATOR is the hook Android uses to rebuild the object.
 */
package zzy.run.data;

import android.os.Parcel;
import android.os.Parcelable;

public class StepInfo implements Parcelable{
    private int new_add_num;
    private int sync_num;
    private int total_num;

    /**
     * Reads new_add_num, sync_num and total_num in writeToParcel's order; swapping any two would
     * not fail but would silently mix up the counts.
     */
    protected StepInfo(Parcel in) {
        new_add_num = in.readInt();
        sync_num = in.readInt();
        total_num = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(new_add_num);
        dest.writeInt(sync_num);
        dest.writeInt(total_num);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StepInfo> CREATOR = new Creator<StepInfo>() {
        @Override
        public StepInfo createFromParcel(Parcel in) {
            return new StepInfo(in);
        }

        @Override
        public StepInfo[] newArray(int size) {
            return new StepInfo[size];
        }
    };

    public void setNew_add_num(int new_add_num) {
        this.new_add_num = new_add_num;
    }

    public int getSync_num() {
        return sync_num;
    }

    public void setSync_num(int sync_num) {
        this.sync_num = sync_num;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }
}
