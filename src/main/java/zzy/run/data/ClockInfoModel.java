/*
 * Holds the clock-in panel data: a title, button text, a countdown count, two dates, a gold total
 * kept as a String, a sign count and a further string. It moves through a Parcel. Getters and
 * setters only copy fields. The Parcel constructor and writeToParcel must list the eight fields in
 * the same order, with six strings and two ints interleaved.
 */
package zzy.run.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ClockInfoModel implements Parcelable {
    private String title;  //左上顶部标题
    private String btn_name; //按钮标题
    private int count_down_times;
    private String clock_date;
    private String red_date;
    /**
     * Unlike the int coin fields in the other models, total_gold is a String, so it is written
     * with writeString and read with readString.
     */
    private String total_gold;
    private int sign_num;
    private String request_clock_str;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBtn_name() {
        return btn_name;
    }

    public void setBtn_name(String btn_name) {
        this.btn_name = btn_name;
    }

    public int getCount_down_times() {
        return count_down_times;
    }

    public void setCount_down_times(int count_down_times) {
        this.count_down_times = count_down_times;
    }

    public String getClock_date() {
        return clock_date;
    }

    public void setClock_date(String clock_date) {
        this.clock_date = clock_date;
    }

    public String getRed_date() {
        return red_date;
    }

    public void setRed_date(String red_date) {
        this.red_date = red_date;
    }

    public String getTotal_gold() {
        return total_gold;
    }

    public void setTotal_gold(String total_gold) {
        this.total_gold = total_gold;
    }

    public int getSign_num() {
        return sign_num;
    }

    public void setSign_num(int sign_num) {
        this.sign_num = sign_num;
    }

    public String getRequest_clock_str() {
        return request_clock_str;
    }

    public void setRequest_clock_str(String request_clock_str) {
        this.request_clock_str = request_clock_str;
    }

    /**
     * Each readX must match the writeX at the same position in writeToParcel. For example, the
     * third value is read as an int because count_down_times is written third with writeInt;
     * swapping it with a string would misread every field after it.
     */
    protected ClockInfoModel(Parcel in) {
        title = in.readString();
        btn_name = in.readString();
        count_down_times = in.readInt();
        clock_date = in.readString();
        red_date = in.readString();
        total_gold = in.readString();
        sign_num = in.readInt();
        request_clock_str = in.readString();
    }

    public static final Creator<ClockInfoModel> CREATOR = new Creator<ClockInfoModel>() {
        @Override
        public ClockInfoModel createFromParcel(Parcel in) {
            return new ClockInfoModel(in);
        }

        @Override
        public ClockInfoModel[] newArray(int size) {
            return new ClockInfoModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(btn_name);
        parcel.writeInt(count_down_times);
        parcel.writeString(clock_date);
        parcel.writeString(red_date);
        parcel.writeString(total_gold);
        parcel.writeInt(sign_num);
        parcel.writeString(request_clock_str);
    }
}
