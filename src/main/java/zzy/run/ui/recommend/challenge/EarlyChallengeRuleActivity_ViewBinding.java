/*
 * Binds an EarlyChallengeRuleActivity to its layout. The constructor looks up the rule text view
 * and stores it on the activity, and gives the back view a debounced listener that forwards taps
 * to the activity's onClick. unbind undoes both, and it may run only once.
 */
package zzy.run.ui.recommend.challenge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zzy.run.R;

public class EarlyChallengeRuleActivity_ViewBinding implements Unbinder {
  private EarlyChallengeRuleActivity target;

  private View backView;

  @UiThread
  public EarlyChallengeRuleActivity_ViewBinding(EarlyChallengeRuleActivity target) {
    // The window's decor view is the search root, so any view in the activity's whole layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarlyChallengeRuleActivity_ViewBinding(final EarlyChallengeRuleActivity target,
      View source) {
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

  @Override
  @CallSuper
  public void unbind() {
    EarlyChallengeRuleActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field and the listener drops this binding's references to the activity and the
    // back view.
    target.agreeText = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
