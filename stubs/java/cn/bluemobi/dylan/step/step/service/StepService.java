// Stand-in for the step counter library's StepService: counts today's steps from the step sensor and reports them through the static callback.
package cn.bluemobi.dylan.step.step.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.bluemobi.dylan.step.step.UpdateUiCallBack;

public class StepService extends Service implements SensorEventListener {
    /** A gap between two steps longer than this is a pause, not walking time. */
    private static final long MAX_STEP_GAP_MS = 10000;
    private static UpdateUiCallBack callBack;
    private final StepBinder binder = new StepBinder();
    private SensorManager sensorManager;
    private SharedPreferences prefs;
    private int stepCount;
    private long walkMs;
    private long lastStepAt;

    public static void registerCallback(UpdateUiCallBack callBack) {
        StepService.callBack = callBack;
    }

    public class StepBinder extends Binder {
        public StepService getService() {
            return StepService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = getSharedPreferences("step_service", MODE_PRIVATE);
        stepCount = prefs.getInt("steps", 0);
        walkMs = prefs.getLong("walk_ms", 0);
        checkDay();
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor == null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        }
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        sensorManager.unregisterListener(this);
        super.onDestroy();
    }

    public int getStepCount() {
        checkDay();
        return stepCount;
    }

    /** Today's walking time in seconds. */
    public int getStepTime() {
        checkDay();
        return (int) (walkMs / 1000);
    }

    /** On a new day, today's count and time start again from 0 and the counter base is taken afresh. */
    private void checkDay() {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (!today.equals(prefs.getString("day", ""))) {
            stepCount = 0;
            walkMs = 0;
            prefs.edit().putString("day", today).remove("base").putInt("steps", 0).putLong("walk_ms", 0).apply();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        checkDay();
        int before = stepCount;
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            // The counter gives the total since boot: today's steps are that total minus the day's base. A total
            // below the base (after a reboot) or a missing base moves the base so that today's count carries on.
            int total = (int) event.values[0];
            int base = prefs.getInt("base", 0);
            if (!prefs.contains("base") || total < base) {
                base = total - stepCount;
                prefs.edit().putInt("base", base).apply();
            }
            stepCount = total - base;
        } else {
            stepCount++;
        }
        long now = SystemClock.elapsedRealtime();
        long gap = lastStepAt > 0 ? now - lastStepAt : Long.MAX_VALUE;
        lastStepAt = now;
        if (stepCount <= before) {
            return;
        }
        if (gap <= MAX_STEP_GAP_MS) {
            walkMs += gap;
        }
        prefs.edit().putInt("steps", stepCount).putLong("walk_ms", walkMs).apply();
        if (callBack != null) {
            callBack.updateUi(stepCount, getStepTime());
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
