/*
 * Binds WithDrawActivity's views for Butter Knife: the constructor finds four views by id in the
 * given root and stores them in the activity's fields. It also hooks up the to_withdraw, back and
 * withdraw_record clicks, which all go to one onClick. unbind reverses that work and can run only
 * once.
 */
package zzy.run.ui.user.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zzy.run.R;

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  private View withdrawRecordView;

  private View backView;

  private View toWithdrawView;

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // Searching from the window's decor view lets any view in the activity's layout be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookup throws, naming the field in its message, when the id is
    // missing or the view has another type.
    target.coin = Utils.findRequiredViewAsType(source, R.id.coin, "field 'coin'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_withdraw, "field 'toWithDraw' and method 'onClick'");
    target.toWithDraw = Utils.castView(view, R.id.to_withdraw, "field 'toWithDraw'", TextView.class);
    // Kept so unbind can detach this listener later.
    toWithdrawView = view;
    // Debouncing drops a second click that arrives before the first has been handled, so one tap
    // cannot fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.withDrawList = Utils.findRequiredViewAsType(source, R.id.withdraw_amount_list, "field 'withDrawList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw_record, "method 'onClick'");
    withdrawRecordView = view;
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
    WithDrawActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coin = null;
    target.amount = null;
    target.toWithDraw = null;
    target.withDrawList = null;

    // Listeners are cleared so the views no longer hold the activity through their callbacks.
    toWithdrawView.setOnClickListener(null);
    toWithdrawView = null;
    backView.setOnClickListener(null);
    backView = null;
    withdrawRecordView.setOnClickListener(null);
    withdrawRecordView = null;
  }
}
