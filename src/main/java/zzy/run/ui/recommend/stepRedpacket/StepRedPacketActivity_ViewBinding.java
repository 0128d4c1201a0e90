/*
 * Connects StepRedPacketActivity's view fields to the views in its layout, and sends taps on four
 * views (tomorrow sign, back, share and rule box) to the activity's single onClick method. The
 * constructor looks each view up by id and writes it into the matching field of the target. For
 * each clickable view it also keeps a private reference, so that unbind can detach the listener
 * later. unbind may run only once. After it runs, every bound field of the activity is null and
 * none of the four views calls back into the activity.
 */
package zzy.run.ui.recommend.stepRedpacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;

import zzy.run.R;

public class StepRedPacketActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is how a second unbind call is detected.
   */
  private StepRedPacketActivity target;

  /**
   * This field and the three below keep the clickable views so unbind can remove their listeners,
   * because the activity keeps no field for the back, share and rule box views.
   */
  private View tomorrowSignView;

  private View backView;

  private View shareView;

  private View ruleBoxView;

  /**
   * Looks views up under the window's decor view, so the activity's content view must already be
   * set; if a required id is missing, the lookup throws instead of leaving a field null.
   */
  @UiThread
  public StepRedPacketActivity_ViewBinding(StepRedPacketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails at once if its id is absent from source or its view is not of the
   * declared class; the quoted description only names the field or method in that error.
   */
  @UiThread
  public StepRedPacketActivity_ViewBinding(final StepRedPacketActivity target, View source) {
    this.target = target;

    View view;
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.handpic_multiple_status_view, "field 'multipleStatusView'", MultipleStatusView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
    target.todayStep = Utils.findRequiredViewAsType(source, R.id.today_step, "field 'todayStep'", TextView.class);
    target.tomorrowTime = Utils.findRequiredViewAsType(source, R.id.tomorrow_time, "field 'tomorrowTime'", TextView.class);
    target.tomorrowSignNum = Utils.findRequiredViewAsType(source, R.id.tomorrow_sign_num, "field 'tomorrowSignNum'", TextView.class);
    target.tomorrowMoney = Utils.findRequiredViewAsType(source, R.id.tomorrow_money, "field 'tomorrowMoney'", TextView.class);
    target.tomorrowFinishStepNum = Utils.findRequiredViewAsType(source, R.id.tomorrow_finish_step_num, "field 'tomorrowFinishStepNum'", TextView.class);
    target.tomorrowFactor = Utils.findRequiredViewAsType(source, R.id.tomorrow_factor, "field 'tomorrowFactor'", TextView.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hour'", TextView.class);
    target.minute = Utils.findRequiredViewAsType(source, R.id.minute, "field 'minute'", TextView.class);
    target.second = Utils.findRequiredViewAsType(source, R.id.second, "field 'second'", TextView.class);
    // tomorrow_sign is both a bound field and a click target, so it is found once as a plain View
    // and then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.tomorrow_sign, "field 'tomorrowSign' and method 'onClick'");
    target.tomorrowSign = Utils.castView(view, R.id.tomorrow_sign, "field 'tomorrowSign'", TextView.class);
    tomorrowSignView = view;
    // The debouncing listener collapses rapid repeated taps, so the activity sees only one click
    // from a burst; the activity's onClick must tell views apart by id, since all four share it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.todayTime = Utils.findRequiredViewAsType(source, R.id.today_time, "field 'todayTime'", TextView.class);
    target.todayFinishNum = Utils.findRequiredViewAsType(source, R.id.finsih_num, "field 'todayFinishNum'", TextView.class);
    target.todayNum = Utils.findRequiredViewAsType(source, R.id.today_num, "field 'todayNum'", TextView.class);
    target.todayPlanIncome = Utils.findRequiredViewAsType(source, R.id.today_plan_income, "field 'todayPlanIncome'", TextView.class);
    target.todayTotalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'todayTotalMoney'", TextView.class);
    target.todayDesc = Utils.findRequiredViewAsType(source, R.id.today_desc, "field 'todayDesc'", TextView.class);
    target.yesterDayTime = Utils.findRequiredViewAsType(source, R.id.yesterday_time, "field 'yesterDayTime'", TextView.class);
    target.yesterDayAmount = Utils.findRequiredViewAsType(source, R.id.yesterday_amount, "field 'yesterDayAmount'", TextView.class);
    target.yesterDayNum = Utils.findRequiredViewAsType(source, R.id.yesterday_num, "field 'yesterDayNum'", TextView.class);
    target.yesterDayDesc = Utils.findRequiredViewAsType(source, R.id.yesterday_desc, "field 'yesterDayDesc'", TextView.class);
    // back, share and rule_box have no field on the activity; they are looked up only to attach
    // the click listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rule_box, "method 'onClick'");
    ruleBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the fields first and the listeners second; the view references must stay set until
   * their listeners are removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    StepRedPacketActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed while the activity object lives on.
    target.multipleStatusView = null;
    target.adContainer = null;
    target.todayStep = null;
    target.tomorrowTime = null;
    target.tomorrowSignNum = null;
    target.tomorrowMoney = null;
    target.tomorrowFinishStepNum = null;
    target.tomorrowFactor = null;
    target.hour = null;
    target.minute = null;
    target.second = null;
    target.tomorrowSign = null;
    target.todayTime = null;
    target.todayFinishNum = null;
    target.todayNum = null;
    target.todayPlanIncome = null;
    target.todayTotalMoney = null;
    target.todayDesc = null;
    target.yesterDayTime = null;
    target.yesterDayAmount = null;
    target.yesterDayNum = null;
    target.yesterDayDesc = null;

    // Removing each listener drops the anonymous class that holds the activity, so the views no
    // longer reference it.
    tomorrowSignView.setOnClickListener(null);
    tomorrowSignView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    ruleBoxView.setOnClickListener(null);
    ruleBoxView = null;
  }
}
