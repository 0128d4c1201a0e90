/*
 * Holds four text fields for one friend entry and moves them through an Android Parcel. The four
 * strings are written and read in the same order, and CREATOR turns a Parcel back into an
 * instance.
 */
package zzy.run.data;

import android.os.Parcel;
import android.os.Parcelable;

public class FriendModel implements Parcelable{

	private String del_str;
	private String name;
	private String face_url;
	private String grade_name;

	/**
	 * This is the only constructor, so code outside this package and its subclasses gets instances
	 * through CREATOR. Strings are read in the same order writeToParcel writes them; null strings
	 * survive the round trip as null.
	 */
	protected FriendModel(Parcel in) {
		del_str = in.readString();
		name = in.readString();
		face_url = in.readString();
		grade_name = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(del_str);
		dest.writeString(name);
		dest.writeString(face_url);
		dest.writeString(grade_name);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<FriendModel> CREATOR = new Creator<FriendModel>() {
		@Override
		public FriendModel createFromParcel(Parcel in) {
			return new FriendModel(in);
		}

		@Override
		public FriendModel[] newArray(int size) {
			return new FriendModel[size];
		}
	};

	public String getDel_str() {
		return del_str;
	}

	public void setDel_str(String del_str) {
		this.del_str = del_str;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFace_url() {
		return face_url;
	}

	public void setFace_url(String face_url) {
		this.face_url = face_url;
	}

	public String getGrade_name() {
		return grade_name;
	}

	public void setGrade_name(String grade_name) {
		this.grade_name = grade_name;
	}
}
