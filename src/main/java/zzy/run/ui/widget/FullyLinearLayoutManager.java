package zzy.run.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for a RecyclerView nested in a scrolling parent: with the parent's
 * unbounded height, RecyclerView's auto-measure lays out every item, so the list takes its full
 * height (callers also turn off nested scrolling).
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
