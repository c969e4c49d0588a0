/*
 * Base adapter for single selection that stores one selected position, where -1 means nothing is
 * selected.
 */
package com.gardavia.plz.agent.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class SingleChoiceAdapter<T, K extends com.chad.library.adapter.base.viewholder.BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private int selected = -1;

    public SingleChoiceAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public int getSelected() {
        return selected;
    }

    /**
     * Refreshes every row so subclasses can redraw both the old and the new selection;
     * setSelectionNoRefresh only stores the position and leaves the redraw to the caller.
     */
    public void setSelection(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    public void setSelectionNoRefresh(int position) {
        selected = position;
    }
}
