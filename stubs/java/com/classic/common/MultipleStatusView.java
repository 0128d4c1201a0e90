// Stand-in for MultipleStatusView: its XML children are the content; loading/empty/error each show one status view (a word, or a given view) instead.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MultipleStatusView extends RelativeLayout {

    private final List<View> contentViews = new ArrayList<>();
    private TextView loadingView, emptyView, errorView;
    private OnClickListener onRetryClickListener;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) contentViews.add(getChildAt(i));
    }

    public void showLoading() {
        if (loadingView == null) loadingView = wordView("加载中…");
        showOnly(loadingView);
    }

    public void showEmpty() {
        if (emptyView == null) emptyView = wordView("暂无数据");
        showOnly(emptyView);
    }

    /** Shows the given view as the empty view; it is added the first time only. */
    public void showEmpty(View view, ViewGroup.LayoutParams layoutParams) {
        if (view.getParent() == null) addView(view, layoutParams);
        showOnly(view);
    }

    public void showError() {
        if (errorView == null) errorView = wordView("加载失败，点击重试");
        showOnly(errorView);
    }

    public void showContent() {
        showOnly(null);
    }

    /** Called when the default empty or error view is tapped. */
    public void setOnRetryClickListener(OnClickListener listener) {
        onRetryClickListener = listener;
    }

    private TextView wordView(String word) {
        TextView view = new TextView(getContext());
        view.setText(word);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v != loadingView && onRetryClickListener != null) onRetryClickListener.onClick(v);
            }
        });
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    /** Shows status view `shown`, hiding the content and the other status views; null shows the content. */
    private void showOnly(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean visible = shown == null ? contentViews.contains(child) : child == shown;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
