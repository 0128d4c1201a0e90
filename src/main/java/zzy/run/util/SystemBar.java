/*
 * Colours an activity's status bar from a colour resource, with colorAccent as the default. On API
 * 19–20 it makes the status bar translucent, paints the colour through SystemBarTintManager and
 * returns that manager. On API 21+ it sets the window's status bar colour directly and returns
 * null; below API 19 nothing changes and null is returned. On API 21+ call it after
 * setContentView, because the first child of the content view is then set to fit system windows.
 */
package zzy.run.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import zzy.run.R;

/**
 * @decs: 顶部状态栏变色
 * @notice:设置activity时要对布局进行处理，避免部分机型存在的padding失效问题
 */
public class SystemBar {

    /**
     * 状态栏变色,指定Color.resource,
     * 注意:布局需要调整,避免部分机型padding失效
     */
    public static SystemBarTintManager setSystemBar(Activity act, int color) {
        // color is a resource id, resolved here to an ARGB int.
        return setSystemBarInner(act, ContextCompat.getColor(act, color));
    }

    /**
     * 状态栏变色,默认为colorAccent
     * 注意:布局需要调整,避免部分机型padding失效
     */
    public static SystemBarTintManager setSystemBar(Activity act) {
        return setSystemBarInner(act, ContextCompat.getColor(act, R.color.colorAccent));
    }

    /**
     * 状态栏变色，使用color字符串
     * 注意:布局需要调整,避免部分机型padding失效
     * @see Color
     */
    private static SystemBarTintManager setSystemBarInner(Activity activity, String color) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for text it cannot parse.
        return setSystemBarInner(activity,Color.parseColor(color));
    }

    /**
     * 状态栏变色，使用具体的color值；版本号 >= 21 时返回null
     */
    private static SystemBarTintManager setSystemBarInner(Activity activity, int color){
        SystemBarTintManager tintManager = null;
        // 版本号19
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            // 版本号21
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                WindowManager.LayoutParams winParams = window.getAttributes();
                final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                // Translucent status lets content draw under the status bar, where the tint
                // manager then places a coloured view.
                winParams.flags |= bits;
                window.setAttributes(winParams);
                tintManager = new SystemBarTintManager(activity);
                // 创建状态栏的管理实例
                tintManager.setStatusBarTintEnabled(true);
                // 激活状态栏设置
                tintManager.setTintColor(color);
                // 设置一个颜色给系统栏
            } else {
                // 版本号 >= 21

                ViewGroup content = activity.findViewById(android.R.id.content);//activity content

                // setStatusBarColor only takes effect when FLAG_TRANSLUCENT_STATUS is cleared and
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(color);

                //取第一个根布局的view
                View mChildView = content.getChildAt(0);
                // With no content set yet the child is null and the fits-system-windows step is
                // skipped; when it runs, the child gets top padding so it sits below the status
                // bar.
                if (mChildView != null) {
                    //注意不是设置ContentView的FitsSystemWindows, 而是设置ContentView的第一个子View
                    ViewCompat.setFitsSystemWindows(mChildView, true);
                }
            }

        }
        // Non-null only on API 19–20.
        return tintManager;
    }
}
