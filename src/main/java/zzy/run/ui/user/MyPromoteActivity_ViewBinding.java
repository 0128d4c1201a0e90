/*
 * Wires MyPromoteActivity's three view fields and its back click handler from a view tree, and
 * undoes this in unbind. The one-argument constructor uses the window's decor view as that tree.
 * The two-argument one looks up each id with ButterKnife's required-view helpers, which throw if
 * an id is missing or the view has the wrong type. The back click goes through
 * DebouncingOnClickListener, which drops a click arriving while an earlier one is still being
 * handled.
 */
package zzy.run.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import zzy.run.R;

public class MyPromoteActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it is null once unbind has run.
   */
  private MyPromoteActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View backView;

  @UiThread
  public MyPromoteActivity_ViewBinding(MyPromoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPromoteActivity_ViewBinding(final MyPromoteActivity target, View source) {
    this.target = target;

    View view;
    target.handpicMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.handpic_multiple_status_view, "field 'handpicMultipleStatusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Can run only once: a second call throws because target is already null. It nulls the view
   * fields and detaches the back listener so the view no longer refers to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyPromoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.handpicMultipleStatusView = null;
    target.refreshLayout = null;
    target.list = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
