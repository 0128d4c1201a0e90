/*
 * Describes one daily task: a completion flag, two text labels, a minimum and a maximum step
 * count, and an int array, all sent through a Parcel. The constructor and writeToParcel must keep
 * the same order, including the array, which writeIntArray stores with its length first so that
 * createIntArray can size it.
 */
package zzy.run.data;

import android.os.Parcel;
import android.os.Parcelable;

public class TodayTaskModel implements Parcelable{
    private boolean is_complete;
    private String left_con;
    private String right_con;
    private int min_step_num;
    private int max_step_num;
    private int[] speed_list;

    protected TodayTaskModel(Parcel in) {
        is_complete = in.readByte() != 0;
        left_con = in.readString();
        right_con = in.readString();
        min_step_num = in.readInt();
        max_step_num = in.readInt();
        // createIntArray allocates a new array from the stored length; a null array written by
        // writeIntArray reads back as null.
        speed_list = in.createIntArray();
    }

    public boolean is_complete() {
        return is_complete;
    }

    public void setIs_complete(boolean is_complete) {
        this.is_complete = is_complete;
    }

    public String getLeft_con() {
        return left_con;
    }

    public void setLeft_con(String left_con) {
        this.left_con = left_con;
    }

    public String getRight_con() {
        return right_con;
    }

    public void setRight_con(String right_con) {
        this.right_con = right_con;
    }

    public int getMin_step_num() {
        return min_step_num;
    }

    public void setMin_step_num(int min_step_num) {
        this.min_step_num = min_step_num;
    }

    public int getMax_step_num() {
        return max_step_num;
    }

    public void setMax_step_num(int max_step_num) {
        this.max_step_num = max_step_num;
    }

    /**
     * Returns the stored array itself, so any change the caller makes to it shows up in this
     * model.
     */
    public int[] getSpeed_list() {
        return speed_list;
    }

    /**
     * Keeps the caller's array rather than a copy, so later edits to that array change this model
     * too.
     */
    public void setSpeed_list(int[] speed_list) {
        this.speed_list = speed_list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (is_complete ? 1 : 0));
        dest.writeString(left_con);
        dest.writeString(right_con);
        dest.writeInt(min_step_num);
        dest.writeInt(max_step_num);
        dest.writeIntArray(speed_list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TodayTaskModel> CREATOR = new Creator<TodayTaskModel>() {
        @Override
        public TodayTaskModel createFromParcel(Parcel in) {
            return new TodayTaskModel(in);
        }

        @Override
        public TodayTaskModel[] newArray(int size) {
            return new TodayTaskModel[size];
        }
    };
}
