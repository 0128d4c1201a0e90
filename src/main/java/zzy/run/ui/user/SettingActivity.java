/*
 * Settings screen. initData finds the voice checkbox and loads the saved flag into it.
 * initListener then wires the back button, the voice toggle and the about entry. initListener uses
 * the voice field that initData assigns, so calling it first would throw a NullPointerException.
 */
package zzy.run.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import zzy.run.R;
import zzy.run.app.base.BaseActivity;
import zzy.run.util.NavigationController;
import zzy.run.util.RunRecordHelper;

/**
 * Settings: the coin sound switch and the entry to the about page.
 */
public class SettingActivity extends BaseActivity {

    private CheckBox voice;

    @Override
    protected void initParms(Bundle parms, Bundle savedInstanceState) {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        voice = findViewById(R.id.setting_voice);
        // No listener is attached yet when the saved state is applied, so loading it does not
        // write the same value back through updateLocalRecordStatus.
        voice.setChecked(RunRecordHelper.getInstance().isOpenVoice);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.setting_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle saves the new state under the "voice" key at once; there is no
                // separate save step.
                RunRecordHelper.getInstance().updateLocalRecordStatus("voice", isChecked);
            }
        });
        findViewById(R.id.setting_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the about page from the top tracked activity with no extras and keeps this
                // screen open, so back returns here.
                NavigationController.getInstance().jumpTo(AboutActivity.class, null, false);
            }
        });
    }
}
