package zzy.run.http;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import zzy.run.R;

/**
 * Activity shown as a network-unavailable notice.
 */
public class NetworkErrorDialog extends Activity{
    /** Set while a notice is open or on its way, so that calls failing together bring one notice. */
    static boolean shown;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_material_layout);
        ((TextView)findViewById(R.id.msg)).setText("当前网络不可用");
        // Cancel is hidden, so confirm, which only closes this screen, is the sole button.
        findViewById(R.id.cancel).setVisibility(View.GONE);
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing()) {
            shown = false;
        }
    }
}
