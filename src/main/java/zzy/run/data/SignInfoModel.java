/*
 * Holds a sign count and four strings for one record and moves them through an Android Parcel. The
 * Parcel constructor and writeToParcel use the same field order, and CREATOR rebuilds instances
 * with that constructor.
 */
package zzy.run.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SignInfoModel implements Parcelable{

	private int sign_num;

	private String request_sign_str;
	/**
	 * total_gold is stored as a String, not a number, so callers must parse it before doing
	 * arithmetic.
	 */
	private String title, clock_date, total_gold;



	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public int getSign_num() {
		return sign_num;
	}

	public void setSign_num(int sign_num) {
		this.sign_num = sign_num;
	}

	public String getRequest_sign_str() {
		return request_sign_str;
	}

	public void setRequest_sign_str(String request_sign_str) {
		this.request_sign_str = request_sign_str;
	}

	/**
	 * Reads title, clock_date and total_gold first, then sign_num and request_sign_str, which is
	 * not declaration order. writeToParcel must follow the same sequence.
	 */
	protected SignInfoModel(Parcel in) {
		title = in.readString();
		clock_date = in.readString();
		total_gold = in.readString();
		sign_num = in.readInt();
		// request_sign_str is read last; it stays null if it was null when written.
		request_sign_str = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(clock_date);
		dest.writeString(total_gold);
		dest.writeInt(sign_num);
		dest.writeString(request_sign_str);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<SignInfoModel> CREATOR = new Creator<SignInfoModel>() {
		@Override
		public SignInfoModel createFromParcel(Parcel in) {
			return new SignInfoModel(in);
		}

		@Override
		public SignInfoModel[] newArray(int size) {
			return new SignInfoModel[size];
		}
	};
}
