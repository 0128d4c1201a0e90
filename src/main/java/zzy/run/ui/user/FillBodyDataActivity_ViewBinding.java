/*
 * Connects FillBodyDataActivity's sex, height and weight labels to its layout, and sends taps on
 * five views (back, save and the three rows) to the activity's onClick. The clickable views have
 * no field on the activity. They are kept in private fields here so that unbind can remove their
 * listeners. unbind may run only once. It nulls the three label fields and then detaches all five
 * listeners.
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

public class FillBodyDataActivity_ViewBinding implements Unbinder {
  private FillBodyDataActivity target;

  /**
   * This field and the four below are the click targets, kept only so unbind can remove their
   * listeners.
   */
  private View backView;

  private View saveView;

  private View sexBoxView;

  private View heightBoxView;

  private View weightBoxView;

  /**
   * Resolves ids under the window's decor view, so the content view must already be set, or a
   * required lookup throws.
   */
  @UiThread
  public FillBodyDataActivity_ViewBinding(FillBodyDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillBodyDataActivity_ViewBinding(final FillBodyDataActivity target, View source) {
    this.target = target;

    View view;
    // Each label must exist and be a TextView; if not, the lookup throws instead of leaving the
    // field null.
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexTv'", TextView.class);
    target.heightTv = Utils.findRequiredViewAsType(source, R.id.height, "field 'heightTv'", TextView.class);
    target.weightTv = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // The debouncing listener passes on only one tap from a quick burst; all five listeners call
    // the same onClick, which checks the id and the first-login state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex_box, "method 'onClick'");
    sexBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.height_box, "method 'onClick'");
    heightBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_box, "method 'onClick'");
    weightBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the activity's fields, then removes listeners; this order needs the view references to
   * stay set until the end.
   */
  @Override
  @CallSuper
  public void unbind() {
    FillBodyDataActivity target = this.target;
    // The first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sexTv = null;
    target.heightTv = null;
    target.weightTv = null;

    // Removing each listener drops the anonymous class that holds the activity, so the views no
    // longer reference it.
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    sexBoxView.setOnClickListener(null);
    sexBoxView = null;
    heightBoxView.setOnClickListener(null);
    heightBoxView = null;
    weightBoxView.setOnClickListener(null);
    weightBoxView = null;
  }
}
