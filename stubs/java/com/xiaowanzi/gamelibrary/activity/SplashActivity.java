// Stand-in for the game box's SplashActivity: shows a placeholder splash for a few seconds, then finishes.
package com.xiaowanzi.gamelibrary.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class SplashActivity extends Activity {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("开屏广告");
        text.setTextSize(28);
        text.setGravity(Gravity.CENTER);
        setContentView(text);
        handler.postDelayed(this::finish, 3000);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
