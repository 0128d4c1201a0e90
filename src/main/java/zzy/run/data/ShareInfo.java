/*
 * Holds a jump URL and three arrays of candidate strings, carries them through an Android Parcel,
 * and returns a random element from each array. The Parcel constructor and writeToParcel keep the
 * same field order. Each getRandom method falls back to AppUtils.getAppName() when its array is
 * null or empty.
 */
package zzy.run.data;

import android.os.Parcel;
import android.os.Parcelable;

import zzy.run.util.AppUtils;

public class ShareInfo implements Parcelable{

	private String jump_url;
	private String[] title_list, desc_list, img_list;

	protected ShareInfo(Parcel in) {
		jump_url = in.readString();
		// createStringArray returns null when writeStringArray was given null, so each array can
		// be null after unparcelling; the getRandom methods check for this.
		title_list = in.createStringArray();
		desc_list = in.createStringArray();
		img_list = in.createStringArray();
	}

	public String getJump_url() {
		return jump_url;
	}

	public void setJump_url(String jump_url) {
		this.jump_url = jump_url;
	}

	public String[] getTitle_list() {
		return title_list;
	}

	public void setTitle_list(String[] title_list) {
		this.title_list = title_list;
	}

	public String[] getDesc_list() {
		return desc_list;
	}

	public void setDesc_list(String[] desc_list) {
		this.desc_list = desc_list;
	}

	public String[] getImg_list() {
		return img_list;
	}

	public void setImg_list(String[] img_list) {
		this.img_list = img_list;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(jump_url);
		dest.writeStringArray(title_list);
		dest.writeStringArray(desc_list);
		dest.writeStringArray(img_list);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
		@Override
		public ShareInfo createFromParcel(Parcel in) {
			return new ShareInfo(in);
		}

		@Override
		public ShareInfo[] newArray(int size) {
			return new ShareInfo[size];
		}
	};

	/**
	 * Math.random() is in [0, 1), so multiplying by the length and truncating gives an index from
	 * 0 to length - 1. For example, with 3 titles and 0.7, 0.7 * 3 = 2.1, which becomes index 2.
	 */
	public String getRandomTitle(){
		if(title_list == null || title_list.length == 0){
			return AppUtils.getAppName();
		}
		return title_list[(int) (Math.random() * title_list.length)];
	}

	/**
	 * Same choice as getRandomTitle, applied to desc_list; each call picks on its own, so a title
	 * and a description can come from different positions.
	 */
	public String getRandomDesc(){
		if(desc_list == null || desc_list.length == 0){
			return AppUtils.getAppName();
		}
		return desc_list[(int) (Math.random() * desc_list.length)];
	}

	/**
	 * An image is picked the same way; when img_list is null or empty, this returns the same
	 * app-name value as the other two methods.
	 */
	public String getRandomImg(){
		if(img_list == null || img_list.length == 0){
			return AppUtils.getAppName();
		}
		return img_list[(int) (Math.random() * img_list.length)];
	}
}
