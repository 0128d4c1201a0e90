/*
 * Connects MyFriendActivity's bound fields and its click handling to the layout. The constructor
 * finds the back, add-friend, status view, refresh layout, list and code views and assigns them to
 * the activity. It routes clicks on back, add_friend_top, copy and invite_friend to the activity's
 * onClick through debouncing listeners. copy and invite_friend have no field on the activity, so
 * their views are kept here only so unbind can detach their listeners.
 */
package zzy.run.ui.user.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import zzy.run.R;

public class MyFriendActivity_ViewBinding implements Unbinder {
  private MyFriendActivity target;

  private View viewBack;

  private View viewAddFriendTop;

  private View viewCopy;

  private View viewInviteFriend;

  @UiThread
  public MyFriendActivity_ViewBinding(MyFriendActivity target) {
    // Uses the window's decor view as the search root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFriendActivity_ViewBinding(final MyFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is absent from the layout,
    // so every id looked up here must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_friend_top, "field 'addFriendTop' and method 'onClick'");
    target.addFriendTop = Utils.castView(view, R.id.add_friend_top, "field 'addFriendTop'", TextView.class);
    viewAddFriendTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four views are only read by the activity, so they are assigned directly without
    // listeners.
    target.handpicMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.handpic_multiple_status_view, "field 'handpicMultipleStatusView'", MultipleStatusView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", SwipeMenuListView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    // The copy and invite_friend lookups describe only the method, because neither view is stored
    // on the activity.
    view = Utils.findRequiredView(source, R.id.copy, "method 'onClick'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_friend, "method 'onClick'");
    viewInviteFriend = view;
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
    MyFriendActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six activity fields are cleared, including the four views that never had listeners.
    target.back = null;
    target.addFriendTop = null;
    target.handpicMultipleStatusView = null;
    target.refreshLayout = null;
    target.list = null;
    target.code = null;

    // All four listeners are removed so these views stop calling onClick on the released activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAddFriendTop.setOnClickListener(null);
    viewAddFriendTop = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewInviteFriend.setOnClickListener(null);
    viewInviteFriend = null;
  }
}
