/*
 * Wires HisStepActivity's four view fields and its back and clear click handlers from a view tree,
 * and undoes all of it in unbind. The one-argument constructor uses the window's decor view as
 * that tree. The two-argument constructor looks up each id with ButterKnife's required-view
 * helpers, which throw if an id is missing or the view has the wrong type. Clicks reach the
 * activity's onClick through DebouncingOnClickListener, which drops a click that arrives while an
 * earlier one is still being handled.
 */
package zzy.run.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import zzy.run.R;

public class HisStepActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it is null once unbind has run.
   */
  private HisStepActivity target;

  /**
   * The back and clear views are kept only so unbind can remove their listeners.
   */
  private View backView;

  private View clearView;

  @UiThread
  public HisStepActivity_ViewBinding(HisStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HisStepActivity_ViewBinding(final HisStepActivity target, View source) {
    this.target = target;

    View view;
    target.handpicMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.handpic_multiple_status_view, "field 'handpicMultipleStatusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", SwipeMenuListView.class);
    target.maxStep = Utils.findRequiredViewAsType(source, R.id.max_step, "field 'maxStep'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "method 'onClick'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Can run only once: a second call throws because target is already null. It nulls the
   * activity's view fields and detaches both click listeners, so the views stop referring to the
   * activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    HisStepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.handpicMultipleStatusView = null;
    target.refreshLayout = null;
    target.list = null;
    target.maxStep = null;

    backView.setOnClickListener(null);
    backView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
