package zzy.run.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the live activities (BaseActivity pushes itself in onCreate and removes itself in
 * onDestroy), so code without an Activity of its own can open screens.
 */
public class NavigationController {

    private static final NavigationController instance = new NavigationController();

    private final List<Activity> activities = new ArrayList<>();

    public static NavigationController getInstance() {
        return instance;
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Starts target from the top activity, with extras if not null; finishCurrent also finishes
     * that activity.
     */
    public void jumpTo(Class<?> target, Bundle extras, boolean finishCurrent) {
        Activity current = activities.get(activities.size() - 1);
        Intent intent = new Intent(current, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        current.startActivity(intent);
        if (finishCurrent) {
            current.finish();
        }
    }

    /**
     * Finishes every tracked activity.
     */
    public void clear() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
