/*
 * Lets the user add a friend by typing that friend's code. The back view closes the screen, and
 * the finish view sends the code to the server. While the user is still on first login, every
 * click except back is refused with the inherited first-login dialog. After a successful reply the
 * screen closes and UPDATE_LIST is posted to each friend-list or rank screen whose static handler
 * is set, so those screens reload their data.
 */
package zzy.run.ui.user.friend;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.json.JSONObject;

import zzy.run.R;
import zzy.run.app.UserManager;
import zzy.run.app.base.BaseActivity;
import zzy.run.http.APIService;
import zzy.run.http.BaseSubscriber;
import zzy.run.ui.main.rank.FriendRankFragment;
import zzy.run.ui.main.rank.SumRankFragment;
import zzy.run.util.StringUtils;
import zzy.run.util.ToolTipDialogUtils;

public class AddFriendActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.finish)
    TextView finish;
    @BindView(R.id.code)
    EditText code;

    @Override
    protected void initParms(Bundle extras, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.back, R.id.finish})
    public void onClick(View v) {
        // Only the back id is exempt, so a user on first login can still leave; a finish click
        // opens the dialog and stops here.
        if (v.getId() != R.id.back&&UserManager.getUserManager().isFirstLogin()){
            firstLoginTipDialog.show();
            return;
        }
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.finish:
                String friendCode = code.getText().toString();
                // A blank code shows a tooltip and sends no request.
                if (StringUtils.isBlank(friendCode)) {
                    ToolTipDialogUtils.showToolTip(getString(R.string.code_is_not_empty));
                } else {
                    APIService.sendAddFriendRequest(friendCode, new BaseSubscriber<JSONObject>(AddFriendActivity.this) {
                        @Override
                        public void onNext(JSONObject jsonObject) {
                            ToolTipDialogUtils.showToolTip("添加成功");
                            // The screen closes before the other screens are notified; the
                            // messages go to their static handlers, not to this activity.
                            AddFriendActivity.this.finish();
                            // Each handler is a static field that may be null when its screen is
                            // not alive, so every send is guarded; the message carries no data and
                            // only asks the receiver to reload.
                            if (MyFriendActivity.handler!=null){
                                MyFriendActivity.handler.sendEmptyMessage(MyFriendActivity.UPDATE_LIST);
                            }
                            if (FriendRankFragment.handler!=null){
                                FriendRankFragment.handler.sendEmptyMessage(FriendRankFragment.UPDATE_LIST);
                            }
                            if (SumRankFragment.handler!=null){
                                SumRankFragment.handler.sendEmptyMessage(SumRankFragment.UPDATE_LIST);
                            }
                        }
                    });
                }
        }
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_add_friend;
    }


}
