/*
 * Looks up nine views by resource id inside the given root view and stores them in the fragment's
 * fields, then drops those references again in unbind. The constructor must run after the
 * fragment's layout has been inflated, because every lookup is required and fails when the id is
 * absent. unbind works once: it clears the stored target first, so a second call finds null and
 * throws.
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

public class SumRankFragment_ViewBinding implements Unbinder {
  private SumRankFragment target;

  @UiThread
  public SumRankFragment_ViewBinding(SumRankFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not found or the view has another type. The
    // quoted string only names the field in that error message.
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
    SumRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes any repeated unbind stop at the check above
    // instead of nulling fields twice.
    this.target = null;

    // Nulling each field releases the fragment's hold on the view tree, so a destroyed layout is
    // not kept alive through these references.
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
