package zzy.run.app;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The application. Besides the context it holds an in-memory key/value cache shared by the
 * whole app ("timestamp", "VERSION_LIMIT_CACHE", "GAME_VERSION_LIMIT_CACHE",
 * "SYNC_STEP_COUNT_CACHE").
 */
public class XApplication extends Application {

    private static XApplication app;

    private final Map<String, Object> cache = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // Read unboxed before any version check may have run (first start skips it).
        put("VERSION_LIMIT_CACHE", false);
    }

    public static XApplication getApp() {
        return app;
    }

    public static XApplication getInstance() {
        return app;
    }

    public static Context getContext() {
        return app;
    }

    public void put(String key, Object value) {
        cache.put(key, value);
    }

    /**
     * Returns null when nothing is stored under key.
     */
    public Object get(String key) {
        return cache.get(key);
    }
}
