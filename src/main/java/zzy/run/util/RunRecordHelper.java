/*
 * Keeps per-user, per-day counters in SharedPreferences for ads left to watch ("runAdTime") and
 * game coin claims left ("runPlayGameTime"), plus a per-user voice switch and a device-wide
 * agreement flag. Counter keys join today's date with the logged-in user id, so each user starts a
 * fresh counter each day. init needs a logged-in user, because getDayKey and the status keys read
 * that user's id; it seeds today's counters to 3 and loads isOpenVoice. subCurrentDateCanWatchNum
 * and getCurrentDateCanWatchCount then decrement and read a counter by preference file name.
 */
package zzy.run.util;

import android.content.Context;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

import zzy.run.app.UserManager;
import zzy.run.app.XApplication;

/**
 * 跑步记录帮助类
 */
public class RunRecordHelper {

    private final static String TAG = RunRecordHelper.class.getName();

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * creates exactly one instance even across threads.
     */
    private static class SingleHolder {
        private static RunRecordHelper single = new RunRecordHelper();
    }

    public static RunRecordHelper getInstance() {
        return SingleHolder.single;
    }

    /**
     * 声音
     */
    public boolean isOpenVoice = false;


    private RunRecordHelper() {

    }

    public void init() {
        // Voice defaults to on when the user has never stored a value.
        isOpenVoice = queryLocalRecordStatus("voice", true);

        String todayData = getDayKey();
        // -1 means today has no entry yet; the first init of the day for a user then writes
        // MIN_AD_TIME (3).
        int adCount = XApplication.getApp().getSharedPreferences("runAdTime", Context.MODE_PRIVATE).getInt(todayData, -1);
        if (-1 == adCount) {
            XApplication.getApp().getSharedPreferences("runAdTime", Context.MODE_PRIVATE).edit().putInt(todayData, MIN_AD_TIME).commit();
        }
        // Logs the value read before seeding, so the first run of a day prints -1.
        Log.i(TAG, "需要看广告次数:" + adCount);

        int playGameCount = XApplication.getApp().getSharedPreferences("runPlayGameTime", Context.MODE_PRIVATE).getInt(todayData, -1);
        if (-1 == playGameCount) {
            XApplication.getApp().getSharedPreferences("runPlayGameTime", Context.MODE_PRIVATE).edit().putInt(todayData, MIN_GAME_COIN_TIME).commit();
        }
        Log.i(TAG, "游戏可领金币次数:" + playGameCount);
    }


    /**
     * Subtracts num only while the stored count is positive, for example 3 with num 1 stores 2; a
     * count of 0 or a missing entry (-1) is left unchanged.
     */
    public static void subCurrentDateCanWatchNum(String spName, int num) {
        String todayData = getDayKey();
        int adCount = getCurrentDateCanWatchCount(spName);
        if (adCount > 0) {
            XApplication.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE).edit().putInt(todayData, adCount - num).commit();
        }
        Log.i(TAG, spName + "减少后:" + getCurrentDateCanWatchCount(spName));
    }

    public static int getCurrentDateCanWatchCount(String spName) {
        String todayData = getDayKey();
        // Returns -1 when init has not seeded today's entry for this user and file.
        int count = XApplication.getApp().getSharedPreferences(spName, Context.MODE_PRIVATE).getInt(todayData, -1);
        Log.i(TAG, "当前" + spName + "可看数量:" + count);
        return count;
    }

    public static final int MIN_AD_TIME = 3;
    public static final int MIN_GAME_COIN_TIME = 3;
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 是否同意了服务条款
     */
    public static boolean isAgree() {
        // "PROTOCOL" is stored without a user id, so agreement is shared by every user on the
        // install; it defaults to false.
        return XApplication.getApp().getSharedPreferences("nearbyStatus", Context.MODE_PRIVATE).getBoolean("PROTOCOL", false);
    }

    public static void updateAgree() {
        XApplication.getApp().getSharedPreferences("nearbyStatus", Context.MODE_PRIVATE).edit().putBoolean("PROTOCOL", true).commit();
    }

    public void updateLocalRecordStatus(String identity, boolean status) {
        // Sets the in-memory voice flag whatever identity is given, then stores status under
        // "<user_id>_<identity>".
        this.isOpenVoice = status;
        String key = UserManager.getUserManager().getLoginUser().getUser_id() + "_" + identity;
        XApplication.getApp().getSharedPreferences("nearbyStatus", Context.MODE_PRIVATE).edit().putBoolean(key, status).commit();
    }

    public boolean queryLocalRecordStatus(String identity, boolean status) {
        // Uses the same key as updateLocalRecordStatus; status is what gets returned when no value
        // is stored.
        String key = UserManager.getUserManager().getLoginUser().getUser_id() + "_" + identity;
        return XApplication.getApp().getSharedPreferences("nearbyStatus", Context.MODE_PRIVATE).getBoolean(key, status);
    }


    private static String getDayKey() {
        Date date = new Date();
        // Builds "yyyy-MM-dd_<user_id>" from the device's local date, so counters switch to a new
        // key at local midnight.
        String data = sdf.format(date) + "_" + UserManager.getUserManager().getLoginUser().getUser_id();
        return data;
    }

}
