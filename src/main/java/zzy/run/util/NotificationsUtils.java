/*
 * Static helpers check whether the system lets this app post notifications and open the matching
 * settings screen. The lazily created shared instance registers the "systemmsg" channel, which on
 * API 26+ has to exist before notifications can be posted to it. isNotificationEnabled reads
 * AppOpsManager by reflection and returns false whenever a lookup fails, so callers can pair it
 * with toNotificationSetting to send the user to the settings page. setAlarmParams adjusts a
 * Notification's sound and vibration from the current ringer mode and two "1"/"0" preference
 * strings, then returns the same object it was given.
 */
package zzy.run.util;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;


import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 通知栏相关的帮助类
 */
public class NotificationsUtils {
    /**
     * Names of the hidden AppOpsManager method and constant that isNotificationEnabled resolves by
     * reflection; if a lookup by these names throws, the check returns false.
     */
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    /**
     * Backing field for getInstances; created on the first call and kept for the life of the
     * process.
     */
    private static NotificationsUtils notificationUtils;

    /**
     * 1.通知打开状态的检测
     * 通过反射调用 AppOpsManager 的 checkOpNoThrow 检查 OP_POST_NOTIFICATION 是否被允许。
     * @return 通知是否开启
     */
    public static boolean isNotificationEnabled(Context context) {
        // mAppOps is the receiver of the reflective call below, and uid plus package name identify
        // this app to the op check.
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            // Loading the class by AppOpsManager's own name gives the same Class object that the
            // getMethod and getDeclaredField lookups need.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE,
                    String.class);
            // getDeclaredField finds the field even though it is not part of the public API.
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // The field is static, so the argument given to get is ignored; the unboxed int is the
            // op code passed to checkOpNoThrow.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            // checkOpNoThrow returns a mode value instead of throwing, and only MODE_ALLOWED
            // counts as enabled; for example, MODE_IGNORED gives false.
            return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException e) {
            e.printStackTrace();
        }
        // Reached only when a reflective step threw one of the caught exceptions, so callers see
        // the same false as when notifications are switched off.
        return false;
    }

    /**
     * 2.通知栏权限未开启跳转到应用详情
     * 当通知权限未开启时我们需要跳转到通知权限开启的详情界面。
     * <p>
     * action：通知栏权限开启界面
     * key：要传递的参数的键，一个是包名对应“app_package”，另一个是Uid对应“app_uid”
     * value：要传递的参数的值
     */
    public static void toNotificationSetting(Context context) {
        // From API 21 this opens the app's notification settings page, with the package and uid
        // passed as the "app_package" and "app_uid" extras and, from API 26, as EXTRA_APP_PACKAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", context.getApplicationContext().getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getApplicationContext().getPackageName());
            context.startActivity(intent);
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + context.getApplicationContext().getPackageName()));
            context.startActivity(intent);
        }
    }

    /**
     * Returns the shared instance, creating it on the first call; createNotificationChannel is
     * reached through it because that method is not static.
     */
    public static NotificationsUtils getInstances() {
        if (notificationUtils == null) {
            notificationUtils = new NotificationsUtils();
        }
        return notificationUtils;
    }

    /**
     * 3. 创建通知渠道
     * 渠道名对外部用户可见，用来区分发送的是哪类消息通知。
     */
    public void createNotificationChannel(Context context) {
        // Notification channels exist only from API 26, so on older versions this call does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_HIGH lets notifications in this channel make sound and show as heads-up.
            setNotificationChannel(context, "systemmsg", "系统消息", NotificationManager.IMPORTANCE_HIGH);
        }
    }

    /**
     * 设置NotificationChannel
     *
     * @param channelId   渠道id
     * @param channelName 渠道名
     * @param level       设置重要等级
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void setNotificationChannel(Context context, String channelId, String channelName, int level) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, level);
        // Notifications in this channel add no badge to the launcher icon.
        channel.setShowBadge(false);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Calling this again with an existing id does not add a second channel, so repeated calls
        // to createNotificationChannel are harmless.
        manager.createNotificationChannel(channel);// 创建NotificationChannel
    }

    /**
     * 4. 设置通知的声音和震动
     * 根据系统的铃声模式和设置的通知方式调整通知
     *
     * @param notification 通知
     * @param sound        收取消息的通知方式，1:声音，0:静音
     * @param shock        收取消息的通知方式，1:震动，0:不震动
     */
    private Notification setAlarmParams(Context context, Notification notification, String sound, String shock) {
        /*
         * 获取到音频管理器来获取系统的设置状态
         */
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // 遍历切换系统三种声音的状态
        switch (audio.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                // 静音情况下既不【发声】也不【震动】
                notification.sound = null;
                notification.vibrate = null;
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                // 震动模式下只【震动】,所以需判断是否打开了【震动】
                if (shock.equals("1")) {    // 震动
                    // DEFAULT_VIBRATE applies the system's default vibration pattern, and sound is
                    // cleared so nothing plays even if a sound was set earlier.
                    notification.defaults |= Notification.DEFAULT_VIBRATE;
                    notification.sound = null;
                } else {
                    notification.sound = null;
                    notification.vibrate = null;
                }
                break;
            // sound and shock are compared with equals, so null strings throw; any pair not
            // matched below, such as "1" and "2", falls to the else and clears both sound and
            // vibration.
            case AudioManager.RINGER_MODE_NORMAL:
                // 普通情况下判断两个是否都开了,若开了就支持【发声】【震动】
                if (sound.equals("1") && shock.equals("1")) {     // 声音 + 震动
                    notification.defaults |= Notification.DEFAULT_VIBRATE;
                    notification.defaults |= Notification.DEFAULT_SOUND;
                } else if (sound.equals("0") && shock.equals("1")) {  // 震动
                    notification.defaults |= Notification.DEFAULT_VIBRATE;
                    notification.sound = null;
                } else if (sound.equals("1") && shock.equals("0")) {
                    notification.defaults |= Notification.DEFAULT_SOUND;
                    notification.vibrate = null;
                } else {
                    notification.sound = null;
                    notification.vibrate = null;
                }
                break;
        }
        // The Notification passed in is changed in place and returned; a ringer mode outside the
        // three cases leaves it unchanged.
        return notification;
    }
}
