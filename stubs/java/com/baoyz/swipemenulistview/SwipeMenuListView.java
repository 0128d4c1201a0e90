// Stand-in for SwipeMenuListView: a ListView whose rows hide a menu (built by the creator) on their right; a left swipe reveals it and a tap on an item is reported.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        /** Returning false closes the open menu. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private Row touchRow, openRow;
    private float downX, downY, downOffset;
    private boolean swiping;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Menus are built when a row is shown, so this may come before or after setAdapter. */
    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** Opens the menu of the row at this position, if that row is on screen. */
    public void smoothOpenMenu(int position) {
        // Sets the offset at once with no animation, unlike the library's smoothOpenMenu, which
        // scrolls the menu open.
        View child = getChildAt(position - getFirstVisiblePosition());
        if (child instanceof Row) settle((Row) child, true);
    }

    private void settle(Row row, boolean open) {
        if (open && openRow != null && openRow != row) openRow.setOffset(0);
        row.setOffset(open ? row.menuWidth() : 0);
        if (open) openRow = row;
        else if (openRow == row) openRow = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                int position = pointToPosition((int) downX, (int) downY);
                View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                touchRow = child instanceof Row && ((Row) child).menuWidth() > 0 ? (Row) child : null;
                if (openRow != null && openRow != touchRow) settle(openRow, false);
                downOffset = touchRow == null ? 0 : touchRow.offset;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX, dy = ev.getY() - downY;
                if (!swiping && touchRow != null) {
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                        swiping = true;
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    } else if (Math.abs(dy) > touchSlop) {
                        touchRow = null; // a vertical scroll, not a swipe
                    }
                }
                if (swiping) {
                    touchRow.setOffset(downOffset - dx);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // The row snaps open or shut on release and opens when it is past half the
                    // menu width, for example 120 px into a 200 px menu; the library animates this
                    // settling.
                    settle(touchRow, touchRow.offset > touchRow.menuWidth() / 2f);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Puts each row of the app's adapter into a Row; data changes of that adapter reach the list directly. */
    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter inner;

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            inner.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            inner.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : new Row(parent.getContext());
            row.setContent(inner.getView(position, row.content, parent));
            row.position = position;
            row.buildMenu();
            if (openRow == row) openRow = null;
            row.setOffset(0);
            return row;
        }
    }

    /** One list row: the app's row view with the menu buttons laid to its right, moved in by offset px. */
    private class Row extends FrameLayout {
        final LinearLayout menuView;
        View content;
        SwipeMenu menu;
        int position;
        float offset;

        Row(Context context) {
            super(context);
            menuView = new LinearLayout(context);
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        }

        void setContent(View view) {
            if (view == content) return;
            if (content != null) removeView(content);
            content = view;
            addView(view, 0);
        }

        void buildMenu() {
            // The creator is given a menu with no view type, whereas the library sets each menu's
            // view type from the adapter so that a creator can build different menus per row type.
            if (menu != null || menuCreator == null) return;
            menu = new SwipeMenu(getContext());
            menuCreator.create(menu);
            for (int i = 0; i < menu.items.size(); i++) {
                final int index = i;
                SwipeMenuItem item = menu.items.get(i);
                TextView button = new TextView(getContext());
                button.setBackground(item.background);
                button.setText(item.title);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
                button.setTextColor(item.titleColor);
                button.setGravity(Gravity.CENTER);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMenuItemClickListener == null
                                || !onMenuItemClickListener.onMenuItemClick(position, menu, index)) {
                            settle(Row.this, false);
                        }
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.width, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }

        int menuWidth() {
            int width = 0;
            if (menu != null) for (SwipeMenuItem item : menu.items) width += item.width;
            return width;
        }

        void setOffset(float value) {
            offset = Math.max(0, Math.min(menuWidth(), value));
            if (content != null) content.setTranslationX(-offset);
            menuView.setTranslationX(menuWidth() - offset);
        }
    }
}
