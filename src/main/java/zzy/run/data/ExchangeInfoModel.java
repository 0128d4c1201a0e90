/*
 * Holds three integer counts and carries them across Android Parcel boundaries. The Parcel
 * constructor and writeToParcel must handle the fields in the same order, and CREATOR rebuilds an
 * instance through that constructor.
 */
package zzy.run.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ExchangeInfoModel implements Parcelable{

	private int max_day_num, video_num, total_num;


	public int getMax_day_num() {
		return max_day_num;
	}

	public void setMax_day_num(int max_day_num) {
		this.max_day_num = max_day_num;
	}

	public int getTotal_num() {
		return total_num;
	}

	public void setTotal_num(int total_num) {
		this.total_num = total_num;
	}

	public int getVideo_num() {
		return video_num;
	}

	public void setVideo_num(int video_num) {
		this.video_num = video_num;
	}

	/**
	 * Reads total_num, then video_num, then max_day_num, which is the reverse of declaration
	 * order. This order must match writeToParcel, or the counts land in the wrong fields.
	 */
	protected ExchangeInfoModel(Parcel in) {
		total_num = in.readInt();
		video_num = in.readInt();
		max_day_num = in.readInt();
	}

	/**
	 * Lets callers build an instance directly; every count starts at zero until its setter is
	 * called.
	 */
	public ExchangeInfoModel() {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(total_num);
		dest.writeInt(video_num);
		dest.writeInt(max_day_num);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ExchangeInfoModel> CREATOR = new Creator<ExchangeInfoModel>() {
		@Override
		public ExchangeInfoModel createFromParcel(Parcel in) {
			return new ExchangeInfoModel(in);
		}

		@Override
		public ExchangeInfoModel[] newArray(int size) {
			return new ExchangeInfoModel[size];
		}
	};
}
