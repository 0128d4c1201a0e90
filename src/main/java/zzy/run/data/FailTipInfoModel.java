/*
 * Bundles a tip flag, two integer counters and a nested TipAdInfoModel so they can pass between
 * Android components as one Parcelable. The Parcel constructor and writeToParcel use the same
 * field order, and CREATOR rebuilds instances through the constructor.
 */
package zzy.run.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FailTipInfoModel implements Parcelable{

	/**
	 * This field has a getter but no setter, so it is set only by the Parcel constructor.
	 */
	private boolean is_tip;
	private int win_num;
	private int total_gold;
	private TipAdInfoModel tip_ad_info;

	public boolean is_tip() {
		return is_tip;
	}

	public TipAdInfoModel getTip_ad_info() {
		return tip_ad_info;
	}

	public void setTip_ad_info(TipAdInfoModel tip_ad_info) {
		this.tip_ad_info = tip_ad_info;
	}

	protected FailTipInfoModel(Parcel in) {
		// The boolean travels as one byte: writeToParcel writes 1 or 0, and any nonzero byte reads
		// back as true.
		is_tip = in.readByte() != 0;
		win_num = in.readInt();
		total_gold = in.readInt();
		// A null tip_ad_info is written as a null marker, and this read gives back null, so
		// callers of getTip_ad_info must allow for it.
		tip_ad_info = in.readParcelable(TipAdInfoModel.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte((byte) (is_tip ? 1 : 0));
		dest.writeInt(win_num);
		dest.writeInt(total_gold);
		dest.writeParcelable(tip_ad_info, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<FailTipInfoModel> CREATOR = new Creator<FailTipInfoModel>() {
		@Override
		public FailTipInfoModel createFromParcel(Parcel in) {
			return new FailTipInfoModel(in);
		}

		@Override
		public FailTipInfoModel[] newArray(int size) {
			return new FailTipInfoModel[size];
		}
	};

	public int getWin_num() {
		return win_num;
	}

	public void setWin_num(int win_num) {
		this.win_num = win_num;
	}

	public int getTotal_gold() {
		return total_gold;
	}

	public void setTotal_gold(int total_gold) {
		this.total_gold = total_gold;
	}
}
