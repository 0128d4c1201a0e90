/*
 * Holds an integer type and status, a coin amount, and five display strings, and moves them
 * through an Android Parcel. The Parcel constructor and writeToParcel use the same field order,
 * and CREATOR plus its static getter provide the factory for rebuilding instances.
 */
package zzy.run.data;

import android.os.Parcel;
import android.os.Parcelable;

public class NewActivityModel implements Parcelable{

	private int type;
	private String get_con_str, pic_url,title,desc,btn_name;
	private int gold_coin,status;

	/**
	 * gold_coin is read between desc and btn_name, not in declaration order. Any new field must be
	 * added at the same position here and in writeToParcel, because values are matched by position
	 * alone.
	 */
	protected NewActivityModel(Parcel in) {
		type = in.readInt();
		get_con_str = in.readString();
		pic_url = in.readString();
		title = in.readString();
		desc = in.readString();
		gold_coin = in.readInt();
		btn_name = in.readString();
		status = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// A Parcel keeps no field names: type goes first, then get_con_str, pic_url, title and
		// desc, then gold_coin, btn_name and status.
		dest.writeInt(type);
		dest.writeString(get_con_str);
		dest.writeString(pic_url);
		dest.writeString(title);
		dest.writeString(desc);
		dest.writeInt(gold_coin);
		dest.writeString(btn_name);
		dest.writeInt(status);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getGet_con_str() {
		return get_con_str;
	}

	public void setGet_con_str(String get_con_str) {
		this.get_con_str = get_con_str;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getGold_coin() {
		return gold_coin;
	}

	public void setGold_coin(int gold_coin) {
		this.gold_coin = gold_coin;
	}

	public String getBtn_name() {
		return btn_name;
	}

	public void setBtn_name(String btn_name) {
		this.btn_name = btn_name;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Returns the same CREATOR instance as the static field. Static initialisation finishes before
	 * any call, so the result is never null.
	 */
	public static Creator<NewActivityModel> getCREATOR() {
		return CREATOR;
	}

	public static final Creator<NewActivityModel> CREATOR = new Creator<NewActivityModel>() {
		@Override
		public NewActivityModel createFromParcel(Parcel in) {
			return new NewActivityModel(in);
		}

		@Override
		public NewActivityModel[] newArray(int size) {
			return new NewActivityModel[size];
		}
	};
}
