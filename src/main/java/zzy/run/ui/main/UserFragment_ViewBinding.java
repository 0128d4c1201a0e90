/*
 * Wires the views of a user screen's layout into a UserFragment and later releases them. The
 * constructor looks up each required view under the given source view, casts it where the fragment
 * keeps a typed field, and for clickable views installs a DebouncingOnClickListener that forwards
 * to the fragment's single onClick(View) handler. Every view that got a listener is also kept in a
 * field of this binder, so that unbind can detach the listeners again. unbind may run only once,
 * and after it the fragment's view fields are null.
 */
package zzy.run.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zzy.run.R;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private UserFragment target;

  /**
   * These view fields are held only so unbind can remove their click listeners; the eight from
   * viewCopy on are never stored on the fragment.
   */
  private View viewLoginBox;

  private View viewBalanceBox;

  private View viewCoin;

  private View viewCopy;

  private View viewMyFriend;

  private View viewMyRise;

  private View viewHistoryStep;

  private View viewBodyData;

  private View viewFaq;

  private View viewSetting;

  private View viewRule;

  /**
   * Must run on the main thread; a missing id makes the Utils lookup throw, with the quoted
   * description naming the field or method in the message, so a layout lacking one of these views
   * fails here rather than later with a null field.
   */
  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener: findRequiredView returns a plain View,
    // then castView checks that it is a LinearLayout before assigning it.
    view = Utils.findRequiredView(source, R.id.login_box, "field 'loginBox' and method 'onClick'");
    target.loginBox = Utils.castView(view, R.id.login_box, "field 'loginBox'", LinearLayout.class);
    viewLoginBox = view;
    // The anonymous listener captures target and calls the fragment's shared onClick, which must
    // tell the buttons apart by the view passed in; the debouncing base drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler need only the one-step typed lookup.
    target.userInfoBox = Utils.findRequiredViewAsType(source, R.id.user_info_box, "field 'userInfoBox'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.balance_box, "field 'balanceBox' and method 'onClick'");
    target.balanceBox = Utils.castView(view, R.id.balance_box, "field 'balanceBox'", RelativeLayout.class);
    viewBalanceBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.userLevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'userLevel'", TextView.class);
    target.invitaionCode = Utils.findRequiredViewAsType(source, R.id.invitation_code, "field 'invitaionCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coin, "field 'coin' and method 'onClick'");
    target.coin = Utils.castView(view, R.id.coin, "field 'coin'", TextView.class);
    viewCoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.balance = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balance'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.hotImg = Utils.findRequiredViewAsType(source, R.id.hot_img, "field 'hotImg'", ImageView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'adContainer'", FrameLayout.class);
    // From here on the views only carry the click handler, so no cast is made and the fragment
    // gets no field for them.
    view = Utils.findRequiredView(source, R.id.copy, "method 'onClick'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_friend, "method 'onClick'");
    viewMyFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_rise, "method 'onClick'");
    viewMyRise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.history_step, "method 'onClick'");
    viewHistoryStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.body_data, "method 'onClick'");
    viewBodyData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.faq, "method 'onClick'");
    viewFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rule, "method 'onClick'");
    viewRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears everything the constructor set, throwing IllegalStateException on a second call because
   * target is nulled before anything else.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the view hierarchy be collected even while the fragment
    // object lives on.
    target.loginBox = null;
    target.userInfoBox = null;
    target.balanceBox = null;
    target.avatar = null;
    target.username = null;
    target.userLevel = null;
    target.invitaionCode = null;
    target.coin = null;
    target.balance = null;
    target.swipeRefreshLayout = null;
    target.hotImg = null;
    target.adContainer = null;

    // Each listener holds the fragment, so it is removed before the view reference is dropped;
    // otherwise a view kept elsewhere would still reach the fragment.
    viewLoginBox.setOnClickListener(null);
    viewLoginBox = null;
    viewBalanceBox.setOnClickListener(null);
    viewBalanceBox = null;
    viewCoin.setOnClickListener(null);
    viewCoin = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewMyFriend.setOnClickListener(null);
    viewMyFriend = null;
    viewMyRise.setOnClickListener(null);
    viewMyRise = null;
    viewHistoryStep.setOnClickListener(null);
    viewHistoryStep = null;
    viewBodyData.setOnClickListener(null);
    viewBodyData = null;
    viewFaq.setOnClickListener(null);
    viewFaq = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewRule.setOnClickListener(null);
    viewRule = null;
  }
}
