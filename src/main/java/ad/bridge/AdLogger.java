package ad.bridge;

import android.util.Log;

/**
 * Log output of the game box's ad bridge.
 */
public class AdLogger {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
