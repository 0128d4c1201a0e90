/*
 * Connects AchievementFragment to its inflated layout. The constructor looks up the indicator and
 * pager by id, stores them in the fragment's fields, and routes clicks on the share view to
 * onClick. unbind undoes each step and may run only once.
 */
package zzy.run.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import zzy.run.R;

public class AchievementFragment_ViewBinding implements Unbinder {
  private AchievementFragment target;

  /**
   * The share view is kept so unbind can detach the click listener from the same view it was set
   * on.
   */
  private View shareView;

  @UiThread
  public AchievementFragment_ViewBinding(final AchievementFragment target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.msgViewPager = Utils.findRequiredViewAsType(source, R.id.msg_viewpaper, "field 'msgViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    shareView = view;
    // A debouncing listener filters clicks that arrive in quick succession, so a rapid double tap
    // starts one share board rather than two.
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
    AchievementFragment target = this.target;
    // Nulling target on the first call makes any later unbind throw rather than clear the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.msgViewPager = null;

    shareView.setOnClickListener(null);
    shareView = null;
  }
}
