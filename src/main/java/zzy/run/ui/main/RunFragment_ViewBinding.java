/*
 * Fills the indicator, pager and voice fields of RunFragment from an inflated layout and routes
 * taps on the voice view to onClick. unbind clears the fields and the listener and may run only
 * once.
 */
package zzy.run.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import zzy.run.R;

public class RunFragment_ViewBinding implements Unbinder {
  private RunFragment target;

  private View voiceView;

  @UiThread
  public RunFragment_ViewBinding(final RunFragment target, View source) {
    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.msgViewPager = Utils.findRequiredViewAsType(source, R.id.msg_viewpaper, "field 'msgViewPager'", ViewPager.class);
    // The voice view is both a field and a click source, so it is looked up once. It is then cast
    // to ImageView for the field and kept in voiceView for the listener.
    view = Utils.findRequiredView(source, R.id.voice, "field 'voice' and method 'onClick'");
    target.voice = Utils.castView(view, R.id.voice, "field 'voice'", ImageView.class);
    voiceView = view;
    // Debouncing filters taps that arrive in quick succession, so a fast double tap does not flip
    // the voice setting twice.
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
    RunFragment target = this.target;
    // A second call throws because target was cleared by the first. The listener is removed before
    // voiceView is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.msgViewPager = null;
    target.voice = null;

    voiceView.setOnClickListener(null);
    voiceView = null;
  }
}
