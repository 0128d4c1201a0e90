/*
 * Finds four MoveFragment views by id and routes clicks on rule_box to the fragment's onClick
 * through a debouncing listener. unbind clears those fields and removes the listener, and throws
 * if it is called a second time.
 */
package zzy.run.ui.main.run;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zzy.run.R;

public class MoveFragment_ViewBinding implements Unbinder {
  private MoveFragment target;

  /**
   * The rule_box view is kept only so that unbind can detach its listener.
   */
  private View ruleBoxView;

  @UiThread
  public MoveFragment_ViewBinding(final MoveFragment target, View source) {
    this.target = target;

    View view;
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.sportList = Utils.findRequiredViewAsType(source, R.id.sport_list, "field 'sportList'", RecyclerView.class);
    target.dongTitle = Utils.findRequiredViewAsType(source, R.id.dong_title, "field 'dongTitle'", TextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rule_box, "method 'onClick'");
    ruleBoxView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread resets it, so a quick
    // double tap opens the rule page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.sportList = null;
    target.dongTitle = null;
    target.adContainer = null;

    // Removing the listener drops the anonymous listener, which still holds the final target
    // captured in the constructor.
    ruleBoxView.setOnClickListener(null);
    ruleBoxView = null;
  }
}
