package zzy.run.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.support.annotation.RequiresApi;

import zzy.run.R;
import zzy.run.app.XApplication;

/**
 * App-wide facts: feature switch, name, channel, version and screen size.
 */
public class AppUtils {

    /**
     * WeChat open-platform app id, used to ask WeChat for the login code: a placeholder, to be
     * replaced with the app's id.
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private static final String CHANNEL = "official";

    /**
     * Ads and money features are on only when the version check answered "3"
     * (VERSION_LIMIT_CACHE true).
     */
    public static boolean isOk() {
        return Boolean.TRUE.equals(XApplication.getApp().get("VERSION_LIMIT_CACHE"));
    }

    public static String getAppName() {
        return XApplication.getContext().getString(R.string.app_name);
    }

    public static String getChannel() {
        return CHANNEL;
    }

    public static int getScreenWidth() {
        return XApplication.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreentHeight() {
        return XApplication.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    private static PackageInfo packageInfo() {
        Context context = XApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static boolean isIgnoringBatteryOptimizations() {
        Context context = XApplication.getContext();
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
