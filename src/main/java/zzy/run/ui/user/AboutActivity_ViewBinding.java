/*
 * Connects AboutActivity's version label and logout row to its layout, and sends taps on seven
 * views to the activity's onClick. The logout row is both a field and a click target. The other
 * six clickable views are kept only in private fields of this class. unbind may run only once. It
 * nulls the activity's two view fields, then removes every listener, so the views no longer hold
 * the activity.
 */
package zzy.run.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zzy.run.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * This field and the six below keep each clickable view so unbind can remove its listener; apart
   * from the logout row, the activity has no field for these views.
   */
  private View logoutView;

  private View softGradeView;

  private View checkUpdateView;

  private View userProtocalView;

  private View userPrivacyView;

  private View backView;

  private View weProviderView;

  /**
   * Uses the window's decor view as the root, so the layout must be inflated before this runs, or
   * the required lookups throw.
   */
  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    // Stored so unbind can clear the activity's fields later and can detect a second call.
    this.target = target;

    View view;
    target.aboutVersion = Utils.findRequiredViewAsType(source, R.id.about_version, "field 'aboutVersion'", TextView.class);
    // Looked up once as a View, then cast to RelativeLayout for the field; the same View gets the
    // click listener.
    view = Utils.findRequiredView(source, R.id.about_logout, "field 'aboutLogout' and method 'onClick'");
    target.aboutLogout = Utils.castView(view, R.id.about_logout, "field 'aboutLogout'", RelativeLayout.class);
    logoutView = view;
    // The debouncing listener lets only one click through from a quick burst of taps; all seven
    // listeners call the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_soft_grade, "method 'onClick'");
    softGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_check_update, "method 'onClick'");
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_user_protocal, "method 'onClick'");
    userProtocalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_user_privacy, "method 'onClick'");
    userPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_we_provider, "method 'onClick'");
    weProviderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the activity's fields before removing listeners; the private view references are needed
   * until their listeners are gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // target becomes null after the first call, so a repeat call throws rather than acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutVersion = null;
    target.aboutLogout = null;

    // Removing each listener drops the anonymous class that holds the activity, so the views no
    // longer reference it.
    logoutView.setOnClickListener(null);
    logoutView = null;
    softGradeView.setOnClickListener(null);
    softGradeView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
    userProtocalView.setOnClickListener(null);
    userProtocalView = null;
    userPrivacyView.setOnClickListener(null);
    userPrivacyView = null;
    backView.setOnClickListener(null);
    backView = null;
    weProviderView.setOnClickListener(null);
    weProviderView = null;
  }
}
