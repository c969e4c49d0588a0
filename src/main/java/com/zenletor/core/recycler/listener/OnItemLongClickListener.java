package com.zenletor.core.recycler.listener;

import android.view.View;

import com.zenletor.core.recycler.BaseListAdapter;

/**
 * Row long click of a BaseListAdapter; true when the click was consumed.
 */
@SuppressWarnings("rawtypes")
public interface OnItemLongClickListener {
    boolean onItemLongClick(BaseListAdapter adapter, View view, int position);
}
