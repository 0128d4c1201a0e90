package zzy.run.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

/**
 * LinearLayoutManager for a RecyclerView nested in a scrolling parent, which measures it with an
 * unbounded height: every item is laid out, so the list takes its full height and the parent
 * scrolls through all of it (callers also turn off nested scrolling).
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    /** An unbounded height passes the parent's size only as a hint: no limit to fill up to. */
    @Override
    public int getHeight() {
        return getHeightMode() == View.MeasureSpec.UNSPECIFIED ? 0 : super.getHeight();
    }
}
