/*
 * A screen that only shows the activity_contact_us layout; all three setup hooks are empty, so it
 * has no data, parameters or listeners.
 */
package zzy.run.ui.user;

import android.os.Bundle;

import zzy.run.R;
import zzy.run.app.base.BaseActivity;

public class ContactUsActivity extends BaseActivity {

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initParms(Bundle parms, Bundle savedInstanceState) {

    }

    @Override
    protected int initContentView() {
        return R.layout.activity_contact_us;
    }
}
