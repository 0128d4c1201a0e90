/*
 * Binds the views of the early-challenge screen to fields of EarlyChallengeActivity and routes
 * clicks on eight views to the activity's one onClick method. The constructor looks up each view
 * by resource id under a root view, casts it to the expected widget type and stores it on the
 * activity. Views that take clicks are also kept in this class's own fields so their listeners can
 * be removed later. unbind undoes all of this once: it nulls the activity's fields, removes each
 * stored click listener and drops the references.
 */
package zzy.run.ui.recommend.challenge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;

import zzy.run.R;

public class EarlyChallengeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set by the constructor and nulled by unbind, where null means
   * the bindings are already cleared.
   */
  private EarlyChallengeActivity target;

  /**
   * Holds the sign-up view only so unbind can remove its click listener. The other view fields
   * below do the same job for their own views.
   */
  private View viewSignUp;

  private View viewSignupActivityRule;

  private View viewSignRewardRecord;

  private View viewWaitClock;

  private View viewClockToActivityRule;

  private View viewClockToRewardRecord;

  private View viewBack;

  private View viewShare;

  @UiThread
  public EarlyChallengeActivity_ViewBinding(EarlyChallengeActivity target) {
    // Searches the window's decor view, so every id below must be somewhere in the activity's
    // content. The content view must therefore be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarlyChallengeActivity_ViewBinding(final EarlyChallengeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent under source or the view is not of the
    // given class. The quoted string names the field in that failure message.
    target.tabGroup = Utils.findRequiredViewAsType(source, R.id.tab_group, "field 'tabGroup'", RadioGroup.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.oneRb = Utils.findRequiredViewAsType(source, R.id.one, "field 'oneRb'", RadioButton.class);
    target.fiveRb = Utils.findRequiredViewAsType(source, R.id.five, "field 'fiveRb'", RadioButton.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.handpic_multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
    target.signupBox = Utils.findRequiredViewAsType(source, R.id.signup_box, "field 'signupBox'", RelativeLayout.class);
    target.signupTitle = Utils.findRequiredViewAsType(source, R.id.signup_title, "field 'signupTitle'", TextView.class);
    target.signupDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'signupDate'", TextView.class);
    target.signupCoin = Utils.findRequiredViewAsType(source, R.id.coin, "field 'signupCoin'", TextView.class);
    target.signupNum = Utils.findRequiredViewAsType(source, R.id.people_num, "field 'signupNum'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast separately and kept,
    // so the listener goes on the same view object.
    view = Utils.findRequiredView(source, R.id.signUp, "field 'signUp' and method 'onClick'");
    target.signUp = Utils.castView(view, R.id.signUp, "field 'signUp'", TextView.class);
    viewSignUp = view;
    // The debouncing listener stops rapid repeat clicks from all reaching the handler. Every
    // listener here forwards to the same target.onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.signup_activity_rule, "field 'signupActivityRule' and method 'onClick'");
    target.signupActivityRule = Utils.castView(view, R.id.signup_activity_rule, "field 'signupActivityRule'", TextView.class);
    viewSignupActivityRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_reward_record, "field 'signRewardRecord' and method 'onClick'");
    target.signRewardRecord = Utils.castView(view, R.id.sign_reward_record, "field 'signRewardRecord'", TextView.class);
    viewSignRewardRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clockBox = Utils.findRequiredViewAsType(source, R.id.clock_box, "field 'clockBox'", RelativeLayout.class);
    target.clockTitle = Utils.findRequiredViewAsType(source, R.id.clock_title, "field 'clockTitle'", TextView.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hour'", TextView.class);
    target.minute = Utils.findRequiredViewAsType(source, R.id.minute, "field 'minute'", TextView.class);
    target.second = Utils.findRequiredViewAsType(source, R.id.second, "field 'second'", TextView.class);
    view = Utils.findRequiredView(source, R.id.waitClock, "field 'waitClock' and method 'onClick'");
    target.waitClock = Utils.castView(view, R.id.waitClock, "field 'waitClock'", TextView.class);
    viewWaitClock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clockStartTime = Utils.findRequiredViewAsType(source, R.id.clock_start_time, "field 'clockStartTime'", TextView.class);
    target.clockCoinGetTime = Utils.findRequiredViewAsType(source, R.id.clock_coin_get_time, "field 'clockCoinGetTime'", TextView.class);
    target.clockCoinTotal = Utils.findRequiredViewAsType(source, R.id.clock_coin_total, "field 'clockCoinTotal'", TextView.class);
    target.clockSignupNum = Utils.findRequiredViewAsType(source, R.id.clock_signup_num, "field 'clockSignupNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clock_to_activity_rule, "field 'clockToActivityRule' and method 'onClick'");
    target.clockToActivityRule = Utils.castView(view, R.id.clock_to_activity_rule, "field 'clockToActivityRule'", TextView.class);
    viewClockToActivityRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clock_to_reward_record, "field 'clockToRewardRecord' and method 'onClick'");
    target.clockToRewardRecord = Utils.castView(view, R.id.clock_to_reward_record, "field 'clockToRewardRecord'", TextView.class);
    viewClockToRewardRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // back and share have no field on the activity, so only their click handler is wired. The view
    // is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    viewShare = view;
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
    EarlyChallengeActivity target = this.target;
    // Makes unbind single-use: a second call throws instead of touching the view fields, which are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so it cannot use them after
    // unbinding.
    target.tabGroup = null;
    target.desc = null;
    target.oneRb = null;
    target.fiveRb = null;
    target.multipleStatusView = null;
    target.adContainer = null;
    target.signupBox = null;
    target.signupTitle = null;
    target.signupDate = null;
    target.signupCoin = null;
    target.signupNum = null;
    target.signUp = null;
    target.signupActivityRule = null;
    target.signRewardRecord = null;
    target.clockBox = null;
    target.clockTitle = null;
    target.hour = null;
    target.minute = null;
    target.second = null;
    target.waitClock = null;
    target.clockStartTime = null;
    target.clockCoinGetTime = null;
    target.clockCoinTotal = null;
    target.clockSignupNum = null;
    target.clockToActivityRule = null;
    target.clockToRewardRecord = null;

    // Removing each listener drops the anonymous handler that holds target, so the views no longer
    // reach the activity.
    viewSignUp.setOnClickListener(null);
    viewSignUp = null;
    viewSignupActivityRule.setOnClickListener(null);
    viewSignupActivityRule = null;
    viewSignRewardRecord.setOnClickListener(null);
    viewSignRewardRecord = null;
    viewWaitClock.setOnClickListener(null);
    viewWaitClock = null;
    viewClockToActivityRule.setOnClickListener(null);
    viewClockToActivityRule = null;
    viewClockToRewardRecord.setOnClickListener(null);
    viewClockToRewardRecord = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
