/*
 * Binds RuleActivity's text field and back click handler from a view tree and removes them in
 * unbind. The one-argument constructor uses the window's decor view. Lookups go through
 * ButterKnife's required-view helpers, which throw if the id is missing or the view has the wrong
 * type. The back click is routed through DebouncingOnClickListener, so rapid repeat taps are
 * dropped.
 */
package zzy.run.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zzy.run.R;

public class RuleActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's field; it is null after unbind.
   */
  private RuleActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View backView;

  @UiThread
  public RuleActivity_ViewBinding(RuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RuleActivity_ViewBinding(final RuleActivity target, View source) {
    this.target = target;

    View view;
    target.agreeText = Utils.findRequiredViewAsType(source, R.id.agreen_text, "field 'agreeText'", TextView.class);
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
   * A second call throws because target is already null; the first call clears agreeText and
   * detaches the back listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    RuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreeText = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
