/*
 * Carries four strings for the day's walking figures (distance, hours, minutes and calories) and
 * passes them through a Parcel. All four are kept as text, so values are stored already formatted
 * and this class does no conversion. The Parcel constructor and writeToParcel share one fixed
 * order.
 */
package zzy.run.data;

import android.os.Parcel;
import android.os.Parcelable;

public class TodayInfoModel implements Parcelable{
    private String step_distance;
    private String step_hour;
    private String step_minute;
    private String step_calorie;

    /**
     * Reads the four strings in writeToParcel's order; because every field is a String, a wrong
     * order would not fail but would show one figure under another's label.
     */
    protected TodayInfoModel(Parcel in) {
        step_distance = in.readString();
        step_hour = in.readString();
        step_minute = in.readString();
        step_calorie = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(step_distance);
        dest.writeString(step_hour);
        dest.writeString(step_minute);
        dest.writeString(step_calorie);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR must stay public static final and keep this exact name, since the Parcel machinery
     * looks it up by reflection.
     */
    public static final Creator<TodayInfoModel> CREATOR = new Creator<TodayInfoModel>() {
        @Override
        public TodayInfoModel createFromParcel(Parcel in) {
            return new TodayInfoModel(in);
        }

        @Override
        public TodayInfoModel[] newArray(int size) {
            return new TodayInfoModel[size];
        }
    };

    public String getStep_distance() {
        return step_distance;
    }

    public void setStep_distance(String step_distance) {
        this.step_distance = step_distance;
    }

    public String getStep_hour() {
        return step_hour;
    }

    public void setStep_hour(String step_hour) {
        this.step_hour = step_hour;
    }

    public String getStep_minute() {
        return step_minute;
    }

    public void setStep_minute(String step_minute) {
        this.step_minute = step_minute;
    }

    public String getStep_calorie() {
        return step_calorie;
    }

    public void setStep_calorie(String step_calorie) {
        this.step_calorie = step_calorie;
    }
}
