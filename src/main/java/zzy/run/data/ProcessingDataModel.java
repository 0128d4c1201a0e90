package zzy.run.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds one record of two strings, three integer counts, a status code, a tip flag, two float
 * amounts and a nested TipAdInfoModel, and moves it through an Android Parcel. The Parcel
 * constructor reads fields in the exact order writeToParcel writes them, and CREATOR builds
 * instances from that constructor.
 */
public class ProcessingDataModel implements Parcelable{
	private String date, weekStr;
	private int step, people, totalPeople;
	private int status;
	private boolean isTip;
	/**
	 * Amounts are float, so they keep about seven significant digits; for example 12345.678 may
	 * read back as 12345.678 or a neighbouring float.
	 */
	private float money, totalMoney;
	private TipAdInfoModel tip_ad_info;

	public TipAdInfoModel getTip_ad_info() {
		return tip_ad_info;
	}

	public void setTip_ad_info(TipAdInfoModel tip_ad_info) {
		this.tip_ad_info = tip_ad_info;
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

	public int getPeople() {
		return people;
	}

	public void setPeople(int people) {
		this.people = people;
	}

	public int getTotalPeople() {
		return totalPeople;
	}

	public void setTotalPeople(int totalPeople) {
		this.totalPeople = totalPeople;
	}

	public float getMoney() {
		return money;
	}

	public void setMoney(float money) {
		this.money = money;
	}

	public float getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(float totalMoney) {
		this.totalMoney = totalMoney;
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

	/**
	 * The setter is named setTip while the field is isTip.
	 */
	public void setTip(boolean tip) {
		isTip = tip;
	}

	/**
	 * Fields are read by position in this order: date, weekStr, step, people, totalPeople, money,
	 * totalMoney, status, isTip, tip_ad_info. Status comes after the floats, unlike its place
	 * among the fields, and writeToParcel must keep the same sequence.
	 */
	protected ProcessingDataModel(Parcel in) {
		date = in.readString();
		weekStr = in.readString();
		step = in.readInt();
		people = in.readInt();
		totalPeople = in.readInt();
		// writeFloat and readFloat carry the value bit for bit, so an amount set before parcelling
		// reads back unchanged.
		money = in.readFloat();
		totalMoney = in.readFloat();
		status = in.readInt();
		// The tip flag travels as a byte, 1 for true and 0 for false; any nonzero byte reads back
		// as true.
		isTip = in.readByte() != 0;
		// The nested model is read last with its own class loader; a null written by
		// writeParcelable reads back as null.
		tip_ad_info = in.readParcelable(TipAdInfoModel.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(date);
		dest.writeString(weekStr);
		dest.writeInt(step);
		dest.writeInt(people);
		dest.writeInt(totalPeople);
		dest.writeFloat(money);
		dest.writeFloat(totalMoney);
		dest.writeInt(status);
		dest.writeByte((byte) (isTip ? 1 : 0));
		dest.writeParcelable(tip_ad_info, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ProcessingDataModel> CREATOR = new Creator<ProcessingDataModel>() {
		@Override
		public ProcessingDataModel createFromParcel(Parcel in) {
			return new ProcessingDataModel(in);
		}

		@Override
		public ProcessingDataModel[] newArray(int size) {
			return new ProcessingDataModel[size];
		}
	};
}
