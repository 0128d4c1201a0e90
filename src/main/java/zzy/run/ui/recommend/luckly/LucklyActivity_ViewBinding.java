/*
 * Binds a LucklyActivity to its layout. The constructor finds the status view, the wheel image and
 * the ad container and stores them on the activity. It also gives the back, share, rule and point
 * buttons debounced listeners that all forward to the same onClick, which branches on the view id.
 * unbind clears the fields and the listeners, and it may run only once.
 */
package zzy.run.ui.recommend.luckly;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;

import zzy.run.R;

public class LucklyActivity_ViewBinding implements Unbinder {
  private LucklyActivity target;

  private View backView;

  private View shareView;

  private View ruleBoxView;

  private View pointBtnView;

  @UiThread
  public LucklyActivity_ViewBinding(LucklyActivity target) {
    // Searching from the decor view lets the lookups reach any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LucklyActivity_ViewBinding(final LucklyActivity target, View source) {
    this.target = target;

    // One local is reused for each button. Each button is also kept in its own field so unbind can
    // remove its listener later.
    View view;
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.handpic_multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.lucklyRewardImg = Utils.findRequiredViewAsType(source, R.id.luckly_reward_img, "field 'lucklyRewardImg'", ImageView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops taps that arrive too close together, which adds to the
    // activity's own isClick guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rule_box, "method 'onClick'");
    ruleBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.point_btn, "method 'onClick'");
    pointBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LucklyActivity target = this.target;
    // A second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.lucklyRewardImg = null;
    target.adContainer = null;

    // Each stored button's listener is detached, so the views no longer reference the activity
    // through their listeners.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    ruleBoxView.setOnClickListener(null);
    ruleBoxView = null;
    pointBtnView.setOnClickListener(null);
    pointBtnView = null;
  }
}
