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
}
