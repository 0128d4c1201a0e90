/*
 * Holds ten values for one entry, three strings, five ints and two floats, and passes them through
 * a Parcel. Its only constructor rebuilds it from a Parcel, so instances come through CREATOR, and
 * after that the setters can change any field. writeToParcel and that constructor walk the same
 * ten-field order, and any change to one must be made to the other at the same position.
 */
package zzy.run.data;

import android.os.Parcel;
import android.os.Parcelable;

public class UnStartDataModel implements Parcelable{
    private String date;
    private String weekStr;
    private int step;
    /**
     * money and redRatio cross the Parcel as 32-bit floats through writeFloat and readFloat, so
     * the value read back is the same float that was written.
     */
    private float money;
    private int people;
    private int cutDownSeconds;
    private int status;
    private int needGold;
    private float redRatio;
    private String requestSignStr;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeekStr() {
        return weekStr;
    }

    public void setWeekStr(String weekStr) {
        this.weekStr = weekStr;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public int getPeople() {
        return people;
    }

    public void setPeople(int people) {
        this.people = people;
    }

    public int getCutDownSeconds() {
        return cutDownSeconds;
    }

    public void setCutDownSeconds(int cutDownSeconds) {
        this.cutDownSeconds = cutDownSeconds;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNeedGold() {
        return needGold;
    }

    public void setNeedGold(int needGold) {
        this.needGold = needGold;
    }

    public float getRedRatio() {
        return redRatio;
    }

    public void setRedRatio(float redRatio) {
        this.redRatio = redRatio;
    }

    public String getRequestSignStr() {
        return requestSignStr;
    }

    public void setRequestSignStr(String requestSignStr) {
        this.requestSignStr = requestSignStr;
    }

    /**
     * Reads the ten values in writeToParcel's order. The run of adjacent ints (people,
     * cutDownSeconds, status, needGold) is the easiest place to swap two by mistake, and a swap
     * would raise no error, only wrong values.
     */
    protected UnStartDataModel(Parcel in) {
        date = in.readString();
        weekStr = in.readString();
        step = in.readInt();
        money = in.readFloat();
        people = in.readInt();
        cutDownSeconds = in.readInt();
        status = in.readInt();
        needGold = in.readInt();
        redRatio = in.readFloat();
        requestSignStr = in.readString();
    }

    public static final Creator<UnStartDataModel> CREATOR = new Creator<UnStartDataModel>() {
        @Override
        public UnStartDataModel createFromParcel(Parcel in) {
            return new UnStartDataModel(in);
        }

        @Override
        public UnStartDataModel[] newArray(int size) {
            return new UnStartDataModel[size];
        }
    };

    /**
     * Writes date and weekStr first, then step, the money float and four ints, redRatio, and
     * requestSignStr last; the Parcel constructor reads these same positions.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(weekStr);
        dest.writeInt(step);
        dest.writeFloat(money);
        dest.writeInt(people);
        dest.writeInt(cutDownSeconds);
        dest.writeInt(status);
        dest.writeInt(needGold);
        dest.writeFloat(redRatio);
        dest.writeString(requestSignStr);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
