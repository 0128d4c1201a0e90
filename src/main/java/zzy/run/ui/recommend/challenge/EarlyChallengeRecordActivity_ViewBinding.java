/*
 * Binds EarlyChallengeRecordActivity's back button, status view, refresh layout and list to the
 * activity's fields. Clicks on the back view go to the activity's onClick through a debouncing
 * listener. unbind clears those fields and the listener once, and a second call throws
 * IllegalStateException.
 */
package zzy.run.ui.recommend.challenge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import zzy.run.R;

public class EarlyChallengeRecordActivity_ViewBinding implements Unbinder {
  private EarlyChallengeRecordActivity target;

  /**
   * Kept only so unbind can remove the back view's click listener.
   */
  private View viewBack;

  @UiThread
  public EarlyChallengeRecordActivity_ViewBinding(EarlyChallengeRecordActivity target) {
    // Searches the window's decor view, so the activity's content layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarlyChallengeRecordActivity_ViewBinding(final EarlyChallengeRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // back is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.handpicMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.handpic_multiple_status_view, "field 'handpicMultipleStatusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarlyChallengeRecordActivity target = this.target;
    // A second unbind throws here, before the nulled fields are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.handpicMultipleStatusView = null;
    target.refreshLayout = null;
    target.list = null;

    // Removing the listener drops the handler's reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
