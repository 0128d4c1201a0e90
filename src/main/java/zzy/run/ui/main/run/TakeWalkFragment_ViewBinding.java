/*
 * Connects a TakeWalkFragment's view fields to the widgets of an inflated layout and sends taps on
 * ten of those widgets to the fragment's single onClick(View) method, following ButterKnife's
 * Unbinder contract. The constructor looks up each widget by resource id in the source view and
 * casts it to the field's type. It keeps its own references to the clickable views so their
 * listeners can be detached later. unbind() clears every bound field and listener, and a second
 * call throws IllegalStateException.
 */
package zzy.run.ui.main.run;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zzy.run.R;

public class TakeWalkFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets this to null, which also serves as the
   * marker that bindings are already cleared.
   */
  private TakeWalkFragment target;

  /**
   * This and the next nine fields keep the clickable views apart from the fragment's fields, so
   * unbind can still remove their listeners after those fields have been nulled.
   */
  private View coin1BoxView;

  private View coin2BoxView;

  private View coin3BoxView;

  private View coin4BoxView;

  private View coin5BoxView;

  private View coin6BoxView;

  private View stepExchangeView;

  private View questionCoinView;

  private View awardCoinView;

  private View challengeView;

  /**
   * Must run on the main thread. Each required lookup throws if its id is missing or the widget
   * has the wrong type, so binding stops at the first bad view with earlier fields already set.
   */
  @UiThread
  public TakeWalkFragment_ViewBinding(final TakeWalkFragment target, View source) {
    this.target = target;

    // Scratch variable reused for every view that needs both a typed field and a click listener.
    View view;
    target.todayStep = Utils.findRequiredViewAsType(source, R.id.today_step, "field 'todayStep'", TextView.class);
    target.coin1 = Utils.findRequiredViewAsType(source, R.id.coin1, "field 'coin1'", TextView.class);
    target.coin2 = Utils.findRequiredViewAsType(source, R.id.coin2, "field 'coin2'", TextView.class);
    target.coin3 = Utils.findRequiredViewAsType(source, R.id.coin3, "field 'coin3'", TextView.class);
    target.coin4 = Utils.findRequiredViewAsType(source, R.id.coin4, "field 'coin4'", TextView.class);
    target.coin5 = Utils.findRequiredViewAsType(source, R.id.coin5, "field 'coin5'", TextView.class);
    target.coin6 = Utils.findRequiredViewAsType(source, R.id.coin6, "field 'coin6'", TextView.class);
    // Two steps here: the untyped view is kept for the listener and the stored field, while
    // castView gives the RelativeLayout for the fragment. The description string names both field
    // and method so a failure message points at either.
    view = Utils.findRequiredView(source, R.id.coin1_box, "field 'coin1Box' and method 'onClick'");
    target.coin1Box = Utils.castView(view, R.id.coin1_box, "field 'coin1Box'", RelativeLayout.class);
    coin1BoxView = view;
    // ButterKnife's debouncing listener drops a tap that arrives before the previous click has
    // been re-enabled, so a quick double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the final constructor parameter rather than this.target, so the call does not
        // depend on this.target; unbind detaches this listener anyway.
        target.onClick(v);
      }
    });
    // Boxes 2 to 6 repeat the same pattern, and all ten listeners call the same onClick, so the
    // passed view is the only way that method can tell the sources apart.
    view = Utils.findRequiredView(source, R.id.coin2_box, "field 'coin2Box' and method 'onClick'");
    target.coin2Box = Utils.castView(view, R.id.coin2_box, "field 'coin2Box'", RelativeLayout.class);
    coin2BoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coin3_box, "field 'coin3Box' and method 'onClick'");
    target.coin3Box = Utils.castView(view, R.id.coin3_box, "field 'coin3Box'", RelativeLayout.class);
    coin3BoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coin4_box, "field 'coin4Box' and method 'onClick'");
    target.coin4Box = Utils.castView(view, R.id.coin4_box, "field 'coin4Box'", RelativeLayout.class);
    coin4BoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coin5_box, "field 'coin5Box' and method 'onClick'");
    target.coin5Box = Utils.castView(view, R.id.coin5_box, "field 'coin5Box'", RelativeLayout.class);
    coin5BoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coin6_box, "field 'coin6Box' and method 'onClick'");
    target.coin6Box = Utils.castView(view, R.id.coin6_box, "field 'coin6Box'", RelativeLayout.class);
    coin6BoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only widgets get a typed lookup and no listener, so this class keeps no reference to
    // them.
    target.stepDistance = Utils.findRequiredViewAsType(source, R.id.step_distance, "field 'stepDistance'", TextView.class);
    target.stepHourTime = Utils.findRequiredViewAsType(source, R.id.step_hour_time, "field 'stepHourTime'", TextView.class);
    target.stepMinTime = Utils.findRequiredViewAsType(source, R.id.step_min_time, "field 'stepMinTime'", TextView.class);
    target.stepCalorie = Utils.findRequiredViewAsType(source, R.id.step_calorie, "field 'stepCalorie'", TextView.class);
    target.step = Utils.findRequiredViewAsType(source, R.id.step, "field 'step'", TextView.class);
    target.taskDesc = Utils.findRequiredViewAsType(source, R.id.task_desc, "field 'taskDesc'", TextView.class);
    target.taskStart = Utils.findRequiredViewAsType(source, R.id.task_start, "field 'taskStart'", TextView.class);
    target.taskEnd = Utils.findRequiredViewAsType(source, R.id.task_end, "field 'taskEnd'", TextView.class);
    // The four progress bars must be SeekBars in the layout or the cast fails here.
    target.progress1 = Utils.findRequiredViewAsType(source, R.id.progress1, "field 'progress1'", SeekBar.class);
    target.progress2 = Utils.findRequiredViewAsType(source, R.id.progress2, "field 'progress2'", SeekBar.class);
    target.progress3 = Utils.findRequiredViewAsType(source, R.id.progress3, "field 'progress3'", SeekBar.class);
    target.progress4 = Utils.findRequiredViewAsType(source, R.id.progress4, "field 'progress4'", SeekBar.class);
    // A TextView that also takes taps, bound the same way as the coin boxes.
    view = Utils.findRequiredView(source, R.id.step_exchange, "field 'stepExchange' and method 'onClick'");
    target.stepExchange = Utils.castView(view, R.id.step_exchange, "field 'stepExchange'", TextView.class);
    stepExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // questionCoin, awardCoin and challenge are ImageViews wired the same way.
    view = Utils.findRequiredView(source, R.id.question_coin, "field 'questionCoin' and method 'onClick'");
    target.questionCoin = Utils.castView(view, R.id.question_coin, "field 'questionCoin'", ImageView.class);
    questionCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.award_coin, "field 'awardCoin' and method 'onClick'");
    target.awardCoin = Utils.castView(view, R.id.award_coin, "field 'awardCoin'", ImageView.class);
    awardCoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The id is refresh while the field is swipeRefreshLayout, so renaming either side means
    // editing this line.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.challenge, "field 'challenge' and method 'onClick'");
    target.challenge = Utils.castView(view, R.id.challenge, "field 'challenge'", ImageView.class);
    challengeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both lists are bound as RecyclerViews only; adapters and layout managers are not set here.
    target.recommendList = Utils.findRequiredViewAsType(source, R.id.recommend_list, "field 'recommendList'", RecyclerView.class);
    target.hotActivityList = Utils.findRequiredViewAsType(source, R.id.hot_activity_list, "field 'hotActivityList'", RecyclerView.class);
  }

  /**
   * Subclasses that override this must call it, or the fields and listeners below stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and nulling this.target before any clearing means a second call finds
    // null and throws instead of clearing twice.
    TakeWalkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to every bound widget; fragment code that touches them after
    // this call gets null.
    target.todayStep = null;
    target.coin1 = null;
    target.coin2 = null;
    target.coin3 = null;
    target.coin4 = null;
    target.coin5 = null;
    target.coin6 = null;
    target.coin1Box = null;
    target.coin2Box = null;
    target.coin3Box = null;
    target.coin4Box = null;
    target.coin5Box = null;
    target.coin6Box = null;
    target.stepDistance = null;
    target.stepHourTime = null;
    target.stepMinTime = null;
    target.stepCalorie = null;
    target.step = null;
    target.taskDesc = null;
    target.taskStart = null;
    target.taskEnd = null;
    target.progress1 = null;
    target.progress2 = null;
    target.progress3 = null;
    target.progress4 = null;
    target.stepExchange = null;
    target.questionCoin = null;
    target.awardCoin = null;
    target.swipeRefreshLayout = null;
    target.adContainer = null;
    target.challenge = null;
    target.recommendList = null;
    target.hotActivityList = null;

    // Listeners are removed through this class's own stored views because the fragment fields are
    // already null. Each stored view is non-null here, since the constructor assigned all of them
    // or threw, in which case no instance exists to unbind.
    coin1BoxView.setOnClickListener(null);
    coin1BoxView = null;
    coin2BoxView.setOnClickListener(null);
    coin2BoxView = null;
    coin3BoxView.setOnClickListener(null);
    coin3BoxView = null;
    coin4BoxView.setOnClickListener(null);
    coin4BoxView = null;
    coin5BoxView.setOnClickListener(null);
    coin5BoxView = null;
    coin6BoxView.setOnClickListener(null);
    coin6BoxView = null;
    stepExchangeView.setOnClickListener(null);
    stepExchangeView = null;
    questionCoinView.setOnClickListener(null);
    questionCoinView = null;
    awardCoinView.setOnClickListener(null);
    awardCoinView = null;
    challengeView.setOnClickListener(null);
    // After this, the ten stored views and target are all null, and only the IllegalStateException
    // path remains for later calls.
    challengeView = null;
  }
}
