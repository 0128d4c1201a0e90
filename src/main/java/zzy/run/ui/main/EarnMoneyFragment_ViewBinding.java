/*
 * Copies ten views from an inflated layout into the package-visible fields of EarnMoneyFragment
 * and clears them on unbind. Each lookup goes through findRequiredViewAsType, so a missing id or a
 * view of the wrong class fails at bind time with a message that names the field. No click
 * listeners are attached, so unbind only has to null the fields.
 */
package zzy.run.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zzy.run.R;

public class EarnMoneyFragment_ViewBinding implements Unbinder {
  private EarnMoneyFragment target;

  @UiThread
  public EarnMoneyFragment_ViewBinding(EarnMoneyFragment target, View source) {
    this.target = target;

    target.totalCoin = Utils.findRequiredViewAsType(source, R.id.total_coin, "field 'totalCoin'", TextView.class);
    target.aboutMoney = Utils.findRequiredViewAsType(source, R.id.about_money, "field 'aboutMoney'", TextView.class);
    target.equalTv = Utils.findRequiredViewAsType(source, R.id.equal_tv, "field 'equalTv'", TextView.class);
    target.checkinCoin = Utils.findRequiredViewAsType(source, R.id.checkin_coin, "field 'checkinCoin'", TextView.class);
    // Field names and ids differ here: checkinDay maps to already_checkin_day, and
    // swipeRefreshLayout below maps to refresh.
    target.checkinDay = Utils.findRequiredViewAsType(source, R.id.already_checkin_day, "field 'checkinDay'", TextView.class);
    target.checkinList = Utils.findRequiredViewAsType(source, R.id.checkin_list, "field 'checkinList'", RecyclerView.class);
    target.activityList = Utils.findRequiredViewAsType(source, R.id.activity_list, "field 'activityList'", RecyclerView.class);
    target.taskList = Utils.findRequiredViewAsType(source, R.id.task_list, "field 'taskList'", RecyclerView.class);
    target.newWelfareTitleBox = Utils.findRequiredViewAsType(source, R.id.newWelfareTitleBox, "field 'newWelfareTitleBox'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarnMoneyFragment target = this.target;
    // Clearing target first makes a repeated unbind throw. The fields are then nulled so the
    // fragment stops holding references to the destroyed views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalCoin = null;
    target.aboutMoney = null;
    target.equalTv = null;
    target.checkinCoin = null;
    target.checkinDay = null;
    target.checkinList = null;
    target.activityList = null;
    target.taskList = null;
    target.newWelfareTitleBox = null;
    target.swipeRefreshLayout = null;
  }
}
