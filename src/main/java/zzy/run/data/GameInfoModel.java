/*
 * Holds two integer counts, a can-get flag and a text string, and moves them through an Android
 * Parcel. The Parcel constructor reads the fields in the order writeToParcel writes them, and
 * CREATOR calls that constructor.
 */
package zzy.run.data;

import android.os.Parcel;
import android.os.Parcelable;

public class GameInfoModel implements Parcelable{
	private int get_num, gold_coin;
	private boolean can_get;
	private String get_con_str;

	public int getGet_num() {
		return get_num;
	}

	public void setGet_num(int get_num) {
		this.get_num = get_num;
	}

	public int getGold_coin() {
		return gold_coin;
	}

	public void setGold_coin(int gold_coin) {
		this.gold_coin = gold_coin;
	}

	public boolean isCan_get() {
		return can_get;
	}

	public void setCan_get(boolean can_get) {
		this.can_get = can_get;
	}

	public String getGet_con_str() {
		return get_con_str;
	}

	public void setGet_con_str(String get_con_str) {
		this.get_con_str = get_con_str;
	}

	/**
	 * The read order (get_num, gold_coin, can_get, get_con_str) must match writeToParcel exactly,
	 * because a Parcel carries no field names.
	 */
	protected GameInfoModel(Parcel in) {
		get_num = in.readInt();
		gold_coin = in.readInt();
		// The flag is stored as a single byte, 1 or 0, and any nonzero value reads back as true.
		can_get = in.readByte() != 0;
		// The string comes last; a null written by writeString reads back as null.
		get_con_str = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(get_num);
		dest.writeInt(gold_coin);
		dest.writeByte((byte) (can_get ? 1 : 0));
		dest.writeString(get_con_str);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<GameInfoModel> CREATOR = new Creator<GameInfoModel>() {
		@Override
		public GameInfoModel createFromParcel(Parcel in) {
			return new GameInfoModel(in);
		}

		@Override
		public GameInfoModel[] newArray(int size) {
			return new GameInfoModel[size];
		}
	};
}
