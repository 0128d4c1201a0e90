/*
 * Holds one entry's ranking and sync_num plus three display strings, and moves them through an
 * Android Parcel. The Parcel constructor and writeToParcel share one field order, and CREATOR
 * rebuilds instances through the constructor.
 */
package zzy.run.data;

import android.os.Parcel;
import android.os.Parcelable;

public class RankInfoModel implements Parcelable{

	private int ranking,sync_num;
	private String face_url, name, grade_name;

	/**
	 * Reads both integers first and then face_url, name and grade_name. Swapping any two reads of
	 * the same type would not fail; it would silently put values in the wrong fields.
	 */
	protected RankInfoModel(Parcel in) {
		ranking = in.readInt();
		sync_num = in.readInt();
		face_url = in.readString();
		name = in.readString();
		grade_name = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the constructor: ranking, sync_num, then the three strings.
		dest.writeInt(ranking);
		dest.writeInt(sync_num);
		dest.writeString(face_url);
		dest.writeString(name);
		dest.writeString(grade_name);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<RankInfoModel> CREATOR = new Creator<RankInfoModel>() {
		@Override
		public RankInfoModel createFromParcel(Parcel in) {
			return new RankInfoModel(in);
		}

		@Override
		public RankInfoModel[] newArray(int size) {
			return new RankInfoModel[size];
		}
	};

	public int getRanking() {
		return ranking;
	}

	public void setRanking(int ranking) {
		this.ranking = ranking;
	}

	public int getSync_num() {
		return sync_num;
	}

	public void setSync_num(int sync_num) {
		this.sync_num = sync_num;
	}

	public String getFace_url() {
		return face_url;
	}

	public void setFace_url(String face_url) {
		this.face_url = face_url;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGrade_name() {
		return grade_name;
	}

	public void setGrade_name(String grade_name) {
		this.grade_name = grade_name;
	}
}
