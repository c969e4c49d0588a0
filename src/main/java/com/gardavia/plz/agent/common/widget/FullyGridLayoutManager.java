package com.gardavia.plz.agent.common.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid that lays out all its items at full height: RecyclerView's auto-measure sizes a
 * wrap_content list to its content, so it can sit inside a scrolling page.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
