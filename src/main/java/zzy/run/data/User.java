/*
 * Holds a user's profile strings, balances, flags, counters and nested version and share data, and
 * passes them through a Parcel between components. The Parcel constructor and writeToParcel must
 * walk the same seventeen fields in the same order: seven strings, three flag bytes, an int, a
 * string, a flag, the nested VersionInfo, a string, an int and a final string. share_info sits
 * outside that sequence, so only the setters fill it, and a copy rebuilt from a Parcel has it as
 * null. A public no-argument constructor lets code build a User and fill it field by field.
 */
package zzy.run.data;

import android.os.Parcel;
import android.os.Parcelable;

public class User implements Parcelable{
    private String user_id;
    private String name;
    private String face_url;
    private String area;
    private String login_access_token;
    /**
     * gold_coin and about_money are stored as strings and go through writeString, so this class
     * does no numeric checks or conversion on them.
     */
    private String gold_coin;
    private String about_money;
    private boolean is_lock;
    private boolean is_bind_wx;
    private boolean is_bind_phone;
    private int play_game_times;
    private String jp_alias;
    private boolean is_tip_good_comment;
    private ShareInfo share_info;
    private VersionInfo version_info;
    private String invite_code;
    private int grade;
    private String grade_name;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getLogin_access_token() {
        return login_access_token;
    }

    public void setLogin_access_token(String login_access_token) {
        this.login_access_token = login_access_token;
    }

    public String getGold_coin() {
        return gold_coin;
    }

    public void setGold_coin(String gold_coin) {
        this.gold_coin = gold_coin;
    }

    public String getAbout_money() {
        return about_money;
    }

    public void setAbout_money(String about_money) {
        this.about_money = about_money;
    }

    public boolean is_lock() {
        return is_lock;
    }

    public void setIs_lock(boolean is_lock) {
        this.is_lock = is_lock;
    }

    public boolean is_bind_wx() {
        return is_bind_wx;
    }

    public void setIs_bind_wx(boolean is_bind_wx) {
        this.is_bind_wx = is_bind_wx;
    }

    public boolean is_bind_phone() {
        return is_bind_phone;
    }

    public void setIs_bind_phone(boolean is_bind_phone) {
        this.is_bind_phone = is_bind_phone;
    }

    public int getPlay_game_times() {
        return play_game_times;
    }

    public void setPlay_game_times(int play_game_times) {
        this.play_game_times = play_game_times;
    }

    public String getJp_alias() {
        return jp_alias;
    }

    public void setJp_alias(String jp_alias) {
        this.jp_alias = jp_alias;
    }

    public boolean is_tip_good_comment() {
        return is_tip_good_comment;
    }

    public void setIs_tip_good_comment(boolean is_tip_good_comment) {
        this.is_tip_good_comment = is_tip_good_comment;
    }

    public ShareInfo getShare_info() {
        return share_info;
    }

    public void setShare_info(ShareInfo share_info) {
        this.share_info = share_info;
    }

    public VersionInfo getVersion_info() {
        return version_info;
    }

    public void setVersion_info(VersionInfo version_info) {
        this.version_info = version_info;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public User() {
    }

    // share_info is not parceled
    public User(Parcel in) {
        // Reads back in writeToParcel's order, starting with the seven strings from user_id to
        // about_money; inserting a field in only one of the two methods shifts every later read.
        user_id = in.readString();
        name = in.readString();
        face_url = in.readString();
        area = in.readString();
        login_access_token = in.readString();
        gold_coin = in.readString();
        about_money = in.readString();
        // Each flag is one byte; any nonzero value reads as true and zero reads as false.
        is_lock = in.readByte() != 0;
        is_bind_wx = in.readByte() != 0;
        is_bind_phone = in.readByte() != 0;
        play_game_times = in.readInt();
        jp_alias = in.readString();
        is_tip_good_comment = in.readByte() != 0;
        // VersionInfo's class loader lets the Parcel locate its CREATOR; if version_info was null
        // when written, null is read back here.
        version_info = in.readParcelable(VersionInfo.class.getClassLoader());
        invite_code = in.readString();
        grade = in.readInt();
        grade_name = in.readString();

    }

    /**
     * CREATOR always goes through the public User(Parcel) constructor, so any Parcel handed to it
     * must follow the same seventeen-field layout that writeToParcel produces.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(user_id);
        dest.writeString(name);
        dest.writeString(face_url);
        dest.writeString(area);
        dest.writeString(login_access_token);
        dest.writeString(gold_coin);
        dest.writeString(about_money);
        dest.writeByte((byte) (is_lock ? 1 : 0));
        dest.writeByte((byte) (is_bind_wx ? 1 : 0));
        dest.writeByte((byte) (is_bind_phone ? 1 : 0));
        dest.writeInt(play_game_times);
        dest.writeString(jp_alias);
        dest.writeByte((byte) (is_tip_good_comment ? 1 : 0));
        // The nested VersionInfo sits in the same slot the constructor reads it from;
        // writeParcelable also records the class name so that readParcelable knows which CREATOR
        // to call.
        dest.writeParcelable(version_info, flags);
        dest.writeString(invite_code);
        dest.writeInt(grade);
        dest.writeString(grade_name);
    }
}
