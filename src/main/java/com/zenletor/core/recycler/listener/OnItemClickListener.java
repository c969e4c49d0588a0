package com.zenletor.core.recycler.listener;

import android.view.View;

import com.zenletor.core.recycler.BaseListAdapter;

/**
 * Row click of a BaseListAdapter. The adapter parameter is raw so that implementations may take
 * it with whatever type arguments they know.
 */
@SuppressWarnings("rawtypes")
public interface OnItemClickListener {
    void onItemClick(BaseListAdapter adapter, View view, int position);
}
