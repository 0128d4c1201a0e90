/*
 * A timer task that, on each run, asks the server for its current time stamp and caches the value
 * as text under the key "timestamp" in the application instance.
 */
package zzy.run.ui.task;

import android.util.Log;

import java.util.TimerTask;

import org.json.JSONObject;

import zzy.run.app.XApplication;
import zzy.run.http.APIService;
import zzy.run.http.BaseSubscriber;

public class RefreshTimeStampTask extends TimerTask {

    /**
     * Timer periods are counted in milliseconds, so used as a period this value repeats the task
     * every three minutes.
     */
    public static final int PERIOD = 180000;

    @Override
    public void run() {

        APIService.queryServerTimeStamp(new BaseSubscriber<JSONObject>() {
            @Override
            public void onNext(JSONObject jsonObject) {
                JSONObject dataJson = jsonObject.optJSONObject("data");
                // optLong gives 0 when the field is missing, so a reply without timeStamp is
                // cached as "0".
                long serverTimeStamp = dataJson.optLong("timeStamp");
                XApplication.getInstance().put("timestamp", serverTimeStamp +"");
                Log.i(RefreshTimeStampTask.class.getName(), "刷新时间戳:" + serverTimeStamp);
            }
        });

    }
}
