/*
 * Fills the view fields of a FriendRankFragment from its layout and clears them again. Each field
 * is found by id under the source view and type-checked, failing with an exception that names the
 * field when a view is missing or of another type. No listeners are set here, so unbind only nulls
 * fields. target doubles as a used flag: unbind nulls it first and throws if it is already null,
 * so a second call fails.
 */
package zzy.run.ui.main.rank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import zzy.run.R;

public class FriendRankFragment_ViewBinding implements Unbinder {
  private FriendRankFragment target;

  @UiThread
  public FriendRankFragment_ViewBinding(FriendRankFragment target, View source) {
    this.target = target;

    target.handpicMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.handpic_multiple_status_view, "field 'handpicMultipleStatusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'userLevel'", TextView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", TextView.class);
    target.step = Utils.findRequiredViewAsType(source, R.id.step, "field 'step'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the fragment outlive its view hierarchy without keeping it in
    // memory; any of these fields read after unbind is null.
    target.handpicMultipleStatusView = null;
    target.refreshLayout = null;
    target.list = null;
    target.avatar = null;
    target.username = null;
    target.userLevel = null;
    target.rank = null;
    target.step = null;
    target.refresh = null;
  }
}
