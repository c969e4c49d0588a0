package com.zenletor.core.recycler.entity;

/**
 * A list item whose type picks its row layout in MultiDelegateAdapter.
 */
public interface MultiItemEntity {
    int getItemType();
}
