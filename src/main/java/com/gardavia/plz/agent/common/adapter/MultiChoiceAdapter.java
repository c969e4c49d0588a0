/*
 * Base adapter for multiple selection that keeps a checked flag for each row position in a map
 * from index to boolean. The map is filled when the adapter is built and rebuilt by checkNo and
 * checkAll for the current data size. getSelectedList turns the true entries back into items in
 * position order.
 */
package com.gardavia.plz.agent.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class MultiChoiceAdapter<T, K extends com.chad.library.adapter.base.viewholder.BaseViewHolder>
        extends BaseQuickAdapter<T, K> {
    /**
     * Keys are positions 0 to size-1 as they were at the last init or checkAll; getIsSelected
     * returns this same map, so callers can change entries in place.
     */
    protected HashMap<Integer, Boolean> isSelected;

    public MultiChoiceAdapter( int layoutResId, List<T> data) {
        super(layoutResId, data);
        init();
    }

    public void init() {
        int size = getData().size();
        isSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < size; i++) {
            isSelected.put(i, false);
        }
    }

    public void checkNo() {
        init();
    }

    /**
     * Builds a new map instead of flipping entries; with 3 items it becomes {0: true, 1: true, 2:
     * true}.
     */
    public void checkAll() {
        int size = getData().size();
        isSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < size; i++) {
            isSelected.put(i, true);
        }
    }

    public HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public List<T> getSelectedList() {
        List<T> list = new ArrayList<>();
        List<T> data = getData();
        // A HashMap gives no iteration order, so the entries are copied and sorted by ascending
        // key; {2: true, 0: true, 1: false} yields item 0 and then item 2.
        List<Map.Entry<Integer, Boolean>> entryList = new ArrayList<>(isSelected.entrySet());
        Collections.sort(entryList, (o1, o2) -> {
            if (o2.getKey() != null && o1.getKey() != null) {
                if (o1.getKey().compareTo(o2.getKey()) > 0) {
                    return 1;
                } else {
                    return -1;
                }
            } else {
                return -1;
            }
        });

        for (Map.Entry<Integer, Boolean> entry : entryList) {
            int key = entry.getKey();
            boolean value = entry.getValue();
            if (value) {
                // Each true key is treated as a position in the current data.
                list.add(getItem(key));
            }
        }

        return list;
    }
}
