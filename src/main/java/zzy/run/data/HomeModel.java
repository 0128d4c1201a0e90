/*
 * Aggregates the nested models shown on one screen into a single Parcelable: step info, red-packet
 * info, three typed lists, today's info and task, exchange info and a sleep-match flag.
 * writeToParcel delegates to each nested model's own writeToParcel, and the Parcel constructor
 * rebuilds each one through that model's class loader or CREATOR. The two methods must stay in
 * lockstep on field order and on how each field is written, a single Parcelable or a typed list.
 */
package zzy.run.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HomeModel implements Parcelable{

	/**
	 * Each nested object field may be null; writeParcelable and readParcelable carry a null
	 * through as null.
	 */
	private StepInfo step_info;
	private boolean is_sleep_match_show;
	private DayRedInfo day_red_info;
	/**
	 * Each list field is written with writeTypedList and read with createTypedArrayList, so a null
	 * list comes back null and an empty list comes back as an empty ArrayList.
	 */
	private List<BubbleModel> bubble_list;
	private TodayInfoModel today_info;
	private TodayTaskModel today_task;
	private List<RecommendModel> recommend_list;
	private List<HotActivityModel> hot_list;
	private ExchangeInfoModel exchange_info;

	public List<RecommendModel> getRecommend_list() {
		return recommend_list;
	}

	public void setRecommend_list(List<RecommendModel> recommend_list) {
		this.recommend_list = recommend_list;
	}

	public boolean is_sleep_match_show() {
		return is_sleep_match_show;
	}

	public void setIs_sleep_match_show(boolean is_sleep_match_show) {
		this.is_sleep_match_show = is_sleep_match_show;
	}

	/**
	 * Read order is step, red info, bubbles, today info, today task, hot list, exchange,
	 * recommend, sleep-match flag, which is not declaration order. It must stay identical to writeToParcel, so a new
	 * field goes in at the same position on both sides.
	 */
	protected HomeModel(Parcel in) {
		// Each nested Parcelable is read with its own class's loader, so the reader can find that
		// class by the name stored in the Parcel.
		step_info = in.readParcelable(StepInfo.class.getClassLoader());
		day_red_info = in.readParcelable(DayRedInfo.class.getClassLoader());
		// createTypedArrayList depends on BubbleModel.CREATOR, and the same holds for the other
		// two lists, so each element type must expose a static CREATOR field.
		bubble_list = in.createTypedArrayList(BubbleModel.CREATOR);
		today_info = in.readParcelable(TodayInfoModel.class.getClassLoader());
		today_task = in.readParcelable(TodayTaskModel.class.getClassLoader());
		hot_list = in.createTypedArrayList(HotActivityModel.CREATOR);
		exchange_info = in.readParcelable(ExchangeInfoModel.class.getClassLoader());
		recommend_list = in.createTypedArrayList(RecommendModel.CREATOR);
		// The flag is written last as one byte, 1 or 0; any nonzero byte reads back as true.
		is_sleep_match_show = in.readByte() != 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(step_info, flags);
		dest.writeParcelable(day_red_info, flags);
		// writeTypedList writes each element without its class name, so every element must be
		// exactly the type whose CREATOR the reader uses.
		dest.writeTypedList(bubble_list);
		dest.writeParcelable(today_info, flags);
		dest.writeParcelable(today_task, flags);
		dest.writeTypedList(hot_list);
		dest.writeParcelable(exchange_info, flags);
		dest.writeTypedList(recommend_list);
		dest.writeByte((byte) (is_sleep_match_show ? 1 : 0));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<HomeModel> CREATOR = new Creator<HomeModel>() {
		@Override
		public HomeModel createFromParcel(Parcel in) {
			return new HomeModel(in);
		}

		@Override
		public HomeModel[] newArray(int size) {
			return new HomeModel[size];
		}
	};

	public StepInfo getStep_info() {
		return step_info;
	}

	public void setStep_info(StepInfo step_info) {
		this.step_info = step_info;
	}

	public List<BubbleModel> getBubble_list() {
		return bubble_list;
	}

	public void setBubble_list(List<BubbleModel> bubble_list) {
		this.bubble_list = bubble_list;
	}

	public TodayInfoModel getToday_info() {
		return today_info;
	}

	public ExchangeInfoModel getExchange_info() {
		return exchange_info;
	}

	public void setExchange_info(ExchangeInfoModel exchange_info) {
		this.exchange_info = exchange_info;
	}

	public void setToday_info(TodayInfoModel today_info) {
		this.today_info = today_info;
	}

	public TodayTaskModel getToday_task() {
		return today_task;
	}

	public void setToday_task(TodayTaskModel today_task) {
		this.today_task = today_task;
	}

	public List<HotActivityModel> getHot_list() {
		return hot_list;
	}

	public void setHot_list(List<HotActivityModel> hot_list) {
		this.hot_list = hot_list;
	}

	public DayRedInfo getDay_red_info() {
		return day_red_info;
	}

	public void setDay_red_info(DayRedInfo day_red_info) {
		this.day_red_info = day_red_info;
	}
}
