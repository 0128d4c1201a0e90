/*
 * Aggregates the early-challenge page: a tip string, a page status, a rule picture URL, a tab
 * title and four nested Parcelable models for sign, clock, success-tip and failure-tip info.
 * Flattening writes the four scalar fields first. It then writes each nested model through
 * writeParcelable, which stores the model's class name and contents so the Parcel constructor can
 * rebuild it with readParcelable. A nested model may be null; writeParcelable records the null and
 * readParcelable returns null for it.
 */
package zzy.run.data;

import android.os.Parcel;
import android.os.Parcelable;

public class EarlyChallengeModel implements Parcelable {
    private String red_tip_con;
    private int page_status;
    private String rule_pic_url;
    private String tab_title;
    /**
     * Each nested field's type implements Parcelable, which writeParcelable requires.
     */
    private SignInfoModel sign_info;
    private ClockInfoModel clock_info;
    private SuccTipInfoModel succ_tip_info;
    private FailTipInfoModel fail_tip_info;

    public String getRed_tip_con() {
        return red_tip_con;
    }

    public void setRed_tip_con(String red_tip_con) {
        this.red_tip_con = red_tip_con;
    }

    public int getPage_status() {
        return page_status;
    }

    public void setPage_status(int page_status) {
        this.page_status = page_status;
    }

    public String getRule_pic_url() {
        return rule_pic_url;
    }

    public void setRule_pic_url(String rule_pic_url) {
        this.rule_pic_url = rule_pic_url;
    }

    public String getTab_title() {
        return tab_title;
    }

    public void setTab_title(String tab_title) {
        this.tab_title = tab_title;
    }

    public SignInfoModel getSign_info() {
        return sign_info;
    }

    public void setSign_info(SignInfoModel sign_info) {
        this.sign_info = sign_info;
    }

    public ClockInfoModel getClock_info() {
        return clock_info;
    }

    public void setClock_info(ClockInfoModel clock_info) {
        this.clock_info = clock_info;
    }

    public SuccTipInfoModel getSucc_tip_info() {
        return succ_tip_info;
    }

    public void setSucc_tip_info(SuccTipInfoModel succ_tip_info) {
        this.succ_tip_info = succ_tip_info;
    }

    public FailTipInfoModel getFail_tip_info() {
        return fail_tip_info;
    }

    public void setFail_tip_info(FailTipInfoModel fail_tip_info) {
        this.fail_tip_info = fail_tip_info;
    }

    protected EarlyChallengeModel(Parcel in) {
        red_tip_con = in.readString();
        page_status = in.readInt();
        rule_pic_url = in.readString();
        tab_title = in.readString();
        // Each nested read gets that type's class loader so the stored class name can be resolved.
        // The four reads must stay in the same order as the four writeParcelable calls.
        sign_info = in.readParcelable(SignInfoModel.class.getClassLoader());
        clock_info = in.readParcelable(ClockInfoModel.class.getClassLoader());
        succ_tip_info = in.readParcelable(SuccTipInfoModel.class.getClassLoader());
        fail_tip_info = in.readParcelable(FailTipInfoModel.class.getClassLoader());
    }

    public static final Creator<EarlyChallengeModel> CREATOR = new Creator<EarlyChallengeModel>() {
        @Override
        public EarlyChallengeModel createFromParcel(Parcel in) {
            return new EarlyChallengeModel(in);
        }

        @Override
        public EarlyChallengeModel[] newArray(int size) {
            return new EarlyChallengeModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(red_tip_con);
        parcel.writeInt(page_status);
        parcel.writeString(rule_pic_url);
        parcel.writeString(tab_title);
        // Passes the caller's flags i on to each nested model's own writeToParcel.
        parcel.writeParcelable(sign_info, i);
        parcel.writeParcelable(clock_info, i);
        parcel.writeParcelable(succ_tip_info, i);
        parcel.writeParcelable(fail_tip_info, i);
    }
}
