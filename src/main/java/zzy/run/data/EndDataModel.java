/*
 * Holds the result shown for one day's clock-in: dates, weekday text, a step count, people and
 * money strings, a float amount won, a status, a failure tip flag and message, and a nested ad-tip
 * model. Fields are filled through setters or rebuilt from a Parcel. writeToParcel and the Parcel
 * constructor process all eleven fields in one shared order, ending with the nested
 * TipAdInfoModel.
 */
package zzy.run.data;

import android.os.Parcel;
import android.os.Parcelable;

public class EndDataModel implements Parcelable {

    private String clockDate; //打卡时间
    private String date; //时间
    private String weekStr; //周几
    private int step; //步数
    private String people; //人数
    private String money; //背后金额
    /**
     * winMoney is sent with writeFloat and read with readFloat; reading it with any other type
     * would misalign every later field.
     */
    private float winMoney; //获取金额
    private int status;

    private boolean isTip; //是否显示失败文字Tip
    private String failMsg; //失败信息

    /**
     * tip_ad_info is the only nested Parcelable and is written and read last.
     */
    private TipAdInfoModel tip_ad_info;


    public TipAdInfoModel getTip_ad_info() {
        return tip_ad_info;
    }

    public void setTip_ad_info(TipAdInfoModel tip_ad_info) {
        this.tip_ad_info = tip_ad_info;
    }

    public String getClockDate() {
        return clockDate;
    }

    public void setClockDate(String clockDate) {
        this.clockDate = clockDate;
    }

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

    public String getPeople() {
        return people;
    }

    public void setPeople(String people) {
        this.people = people;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public float getWinMoney() {
        return winMoney;
    }

    public void setWinMoney(float winMoney) {
        this.winMoney = winMoney;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isTip() {
        return isTip;
    }

    public void setTip(boolean tip) {
        isTip = tip;
    }

    public String getFailMsg() {
        return failMsg;
    }

    public void setFailMsg(String failMsg) {
        this.failMsg = failMsg;
    }


    protected EndDataModel(Parcel in) {
        clockDate = in.readString();
        date = in.readString();
        weekStr = in.readString();
        step = in.readInt();
        people = in.readString();
        money = in.readString();
        winMoney = in.readFloat();
        status = in.readInt();
        // writeToParcel writes 1 or 0 for isTip, so the comparison with 0 turns it back into the
        // boolean.
        isTip = in.readByte() != 0;
        failMsg = in.readString();
        // Uses TipAdInfoModel's class loader so the class stored by writeParcelable resolves; a
        // null tip_ad_info written as null comes back as null.
        tip_ad_info = in.readParcelable(TipAdInfoModel.class.getClassLoader());
    }

    public static final Creator<EndDataModel> CREATOR = new Creator<EndDataModel>() {
        @Override
        public EndDataModel createFromParcel(Parcel in) {
            return new EndDataModel(in);
        }

        @Override
        public EndDataModel[] newArray(int size) {
            return new EndDataModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(clockDate);
        parcel.writeString(date);
        parcel.writeString(weekStr);
        parcel.writeInt(step);
        parcel.writeString(people);
        parcel.writeString(money);
        parcel.writeFloat(winMoney);
        parcel.writeInt(status);
        parcel.writeByte((byte) (isTip ? 1 : 0));
        parcel.writeString(failMsg);
        // Forwards flags i to the nested model, the only field that passes them on.
        parcel.writeParcelable(tip_ad_info, i);
    }
}
