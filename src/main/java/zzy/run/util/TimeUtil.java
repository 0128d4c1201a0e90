/*
 * Date and duration helpers for display: milliseconds to seconds or clock strings, day
 * differences, a random int in a range, a default birth date 18 years back, and Chinese weekday
 * characters. The SimpleDateFormat, GregorianCalendar and Random objects are static and shared by
 * all callers, and getWeek sets the shared calendar on every call.
 */
package zzy.run.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Random;

public class TimeUtil {
    public static SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
    private static GregorianCalendar calendar = new GregorianCalendar();
    private static Random random = new Random();
    private static SimpleDateFormat lSdf = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat publishLSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static SimpleDateFormat publishSdf = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * 时间格式化
     *
     * @param millisecond 毫秒
     * @return 总秒数
     */
    public static String getFormatHMS(long millisecond) {
        long totalSeconds = millisecond / 1000;
        long seconds = totalSeconds % 60;
        long minutes = totalSeconds / 60;
        long hours = totalSeconds / 3600;

        // Only the whole seconds are returned, for example 125500 ms gives "125".
        return "" + totalSeconds;
    }

    /**
     * 求两个时间相差的天数（date1 - date2）
     */
    public static int differentDaysByMillisecond(Date date2, Date date1) {
        // Computes date1 minus date2, the second argument minus the first, and truncates toward
        // zero: 36 hours gives 1 and -36 hours gives -1.
        int days = (int) ((date1.getTime() - date2.getTime()) / (1000 * 60 * 60 * 24));
        return days;
    }

    public static int getRandom(int min, int max) {
        // Masking the sign bit gives a non-negative int, including for Integer.MIN_VALUE, where
        // Math.abs would stay negative.
        int absR = random.nextInt() & Integer.MAX_VALUE;
        // For min 5 and max 8 the remainder is 0–3, so the result is 5–8.
        return absR % (max - min + 1) + min;
    }

    /**
     * 时长转成字符
     *
     * @param time 毫秒
     */
    public static String updateTime(int time) {
        String str = "";
        // Integer division drops leftover milliseconds before the split into hours, minutes and
        // seconds.
        time = time / 1000;
        int hour = time / 3600;
        int minute = (time % 3600) / 60;
        int second = time % 60;
        // Hours appear only when non-zero: 65000 ms gives "01:05" and 3725000 ms gives "01:02:05".
        if (hour == 0) {
            str = String.format("%02d:%02d", minute, second);
        } else {
            str = String.format("%02d:%02d:%02d", hour, minute, second);
        }
        return str;
    }

    /**
     * 获取默认出生日期：当前日期往前18年
     *
     * @return 年-月-日
     */
    public static String getDefaultAge() {
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        int year = end.get(Calendar.YEAR);
        int month = end.get(Calendar.MONTH);
        int day = end.get(Calendar.DAY_OF_MONTH);
        start.set(year - 60, 0, 1);
        // Only end is formatted, giving today's month and day 18 years back; a leap day lands on
        // March 1 under the lenient Calendar.
        end.set(year - 18, month, day);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(end.getTime());
    }

    public static String getWeek(long time) {
        String Week = "";

        calendar.setTimeInMillis(time);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, mapped to "日" and then "一" through
        // "六"; the default leaves an empty string.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case 1:
                Week = "日";
                break;
            case 2:
                Week = "一";
                break;
            case 3:
                Week = "二";
                break;
            case 4:
                Week = "三";
                break;
            case 5:
                Week = "四";
                break;
            case 6:
                Week = "五";
                break;
            case 7:
                Week = "六";
                break;
            default:
                break;
        }
        return Week;
    }
}
