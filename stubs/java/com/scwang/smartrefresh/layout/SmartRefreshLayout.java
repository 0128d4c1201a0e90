// Stand-in for SmartRefreshLayout: wraps one content child; a pull down at its top starts a refresh, a pull up at its bottom a load-more, each shown until finished.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int threshold = SmartUtil.dp2px(60);
    private final int touchSlop;
    private View content;
    private TextView header, footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true, refreshing, loading;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int drag;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        header = statusView(Gravity.TOP);
        footer = statusView(Gravity.BOTTOM);
    }

    private TextView statusView(int gravity) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, threshold, gravity));
        return view;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /** false: no pull-down handling at all (downward drags are left to the parents). */
    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    /** Starts a refresh as if pulled; the listener is called posted. False if none can start. */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshListener == null || refreshing || loading) return false;
        show(1);
        post(new Runnable() {
            @Override
            public void run() {
                refreshListener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return true;
    }

    /** Starts a load-more as if pulled; the listener is called posted. False if none can start. */
    public boolean autoLoadMore() {
        if (loadMoreListener == null || refreshing || loading) return false;
        show(-1);
        post(new Runnable() {
            @Override
            public void run() {
                loadMoreListener.onLoadMore(SmartRefreshLayout.this);
            }
        });
        return true;
    }

    /**
     * In this stub both finish calls snap the content straight back through pull(0), with no
     * closing animation, unlike the library's SmartRefreshLayout, which animates the header or
     * footer away.
     */
    public void finishRefresh() {
        if (refreshing) {
            refreshing = false;
            pull(0);
        }
    }

    @Override
    public void finishLoadMore() {
        if (loading) {
            loading = false;
            pull(0);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return content != null && content.canScrollVertically(direction);
    }

    private boolean canPullDown() {
        return enableRefresh && refreshListener != null && !refreshing && !loading && !canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return loadMoreListener != null && !refreshing && !loading && !canScrollVertically(1);
    }

    private void startDrag(float dy) {
        if (drag == 0 && dy > touchSlop && canPullDown()) drag = 1;
        else if (drag == 0 && dy < -touchSlop && canPullUp()) drag = -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            drag = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDrag(ev.getY() - downY);
        }
        return drag != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                drag = 0;
                return canPullDown() || canPullUp();
            case MotionEvent.ACTION_MOVE:
                startDrag(dy);
                if (drag != 0) pull(drag > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean far = Math.abs(dy / 2) >= threshold && ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (drag > 0 && far) {
                    show(1);
                    refreshListener.onRefresh(this);
                } else if (drag < 0 && far) {
                    show(-1);
                    loadMoreListener.onLoadMore(this);
                } else if (drag != 0) {
                    pull(0);
                }
                drag = 0;
                return true;
        }
        return false;
    }

    /** Moves the content by offset px and shows the header (offset > 0) or footer (< 0) in the gap. */
    private void pull(float offset) {
        if (content != null) content.setTranslationY(offset);
        if (header == null) return;
        header.setVisibility(offset > 0 ? VISIBLE : GONE);
        footer.setVisibility(offset < 0 ? VISIBLE : GONE);
        boolean release = Math.abs(offset) >= threshold;
        header.setText(release ? "释放立即刷新" : "下拉刷新");
        footer.setText(release ? "释放立即加载" : "上拉加载更多");
    }

    /** Enters the refreshing (1) or loading (-1) state and shows it. */
    private void show(int direction) {
        refreshing = direction > 0;
        loading = direction < 0;
        pull(direction * threshold);
        if (header != null) (direction > 0 ? header : footer).setText(direction > 0 ? "正在刷新…" : "正在加载…");
    }
}
