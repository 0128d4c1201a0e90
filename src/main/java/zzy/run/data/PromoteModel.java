/*
 * Holds three integer fields and two strings for one entry and moves them through an Android
 * Parcel. The Parcel constructor reads the fields in the same order writeToParcel writes them, and
 * CREATOR rebuilds instances from a Parcel.
 */
package zzy.run.data;

import android.os.Parcel;
import android.os.Parcelable;

public class PromoteModel implements Parcelable{

	private int grade_id, status, step_num;
	private String img_url, desc;

	/**
	 * The two strings are read between grade_id and status, not in declaration order. This order
	 * has to mirror writeToParcel exactly, since a Parcel is read by position only.
	 */
	protected PromoteModel(Parcel in) {
		grade_id = in.readInt();
		img_url = in.readString();
		desc = in.readString();
		status = in.readInt();
		step_num = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(grade_id);
		dest.writeString(img_url);
		dest.writeString(desc);
		dest.writeInt(status);
		// step_num is the last value written; a new field appended here must also be read last in
		// the constructor.
		dest.writeInt(step_num);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<PromoteModel> CREATOR = new Creator<PromoteModel>() {
		@Override
		public PromoteModel createFromParcel(Parcel in) {
			return new PromoteModel(in);
		}

		@Override
		public PromoteModel[] newArray(int size) {
			return new PromoteModel[size];
		}
	};

	public int getGrade_id() {
		return grade_id;
	}

	public void setGrade_id(int grade_id) {
		this.grade_id = grade_id;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getStep_num() {
		return step_num;
	}

	public void setStep_num(int step_num) {
		this.step_num = step_num;
	}
}
