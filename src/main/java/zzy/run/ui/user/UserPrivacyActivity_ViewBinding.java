/*
 * View binding for UserPrivacyActivity. The constructor looks up the agreement TextView and the
 * back ImageView in the root view and writes them into the activity's fields. unbind nulls them
 * and drops the target, after which this binding cannot be used again.
 */
package zzy.run.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zzy.run.R;

/**
 * Binds agreenText and back; the back click is set in code. unbind clears both.
 */
public class UserPrivacyActivity_ViewBinding implements Unbinder {
  private UserPrivacyActivity target;

  @UiThread
  public UserPrivacyActivity_ViewBinding(UserPrivacyActivity target) {
    // Uses the decor view as the root, so the activity's layout must already be set; otherwise the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPrivacyActivity_ViewBinding(UserPrivacyActivity target, View source) {
    this.target = target;

    target.agreenText = Utils.findRequiredViewAsType(source, R.id.agreen_text, "field 'agreenText'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPrivacyActivity target = this.target;
    // A repeated unbind throws, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreenText = null;
    target.back = null;
  }
}
