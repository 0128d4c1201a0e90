/*
 * Binds the agreement TextView and the back control of the rule activity to its fields and its
 * onClick method, and releases them again in unbind. The constructor must run before the activity
 * reads agreeText. unbind may be called exactly once.
 */
package zzy.run.ui.recommend.stepRedpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zzy.run.R;

public class StepRedPackageRuleActivity_ViewBinding implements Unbinder {

  private StepRedPackageRuleActivity target;

  private View backView;

  @UiThread
  public StepRedPackageRuleActivity_ViewBinding(StepRedPackageRuleActivity target) {
    // With no source view given, views are looked up from the whole window's decor view, so this
    // must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StepRedPackageRuleActivity_ViewBinding(final StepRedPackageRuleActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has another type, so a
    // layout change breaks at bind time rather than later.
    target.agreeText = Utils.findRequiredViewAsType(source, R.id.agreen_text, "field 'agreeText'", 
        TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // ButterKnife's debouncing listener drops a second click arriving before the first is handled,
    // so a double tap does not call finish twice.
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
    StepRedPackageRuleActivity target = this.target;
    // A null target marks bindings already released, so a second unbind fails loudly instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreeText = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
