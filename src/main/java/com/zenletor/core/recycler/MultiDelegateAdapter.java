/*
 * Picks each row's layout from a table of item types to layouts, which registerItemType fills.
 * Each row's binding goes to the ViewBinder set from outside. Type 0 is the fallback for items
 * without a type and for types with no layout, so register type 0 before rows are created.
 */
package com.zenletor.core.recycler;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.zenletor.core.recycler.entity.MultiItemEntity;

import kotlin.Pair;

/**
 * A list adapter whose rows take their layout from the item type (MultiItemEntity.getItemType),
 * and whose binding is handed to a ViewBinder.
 */
public class MultiDelegateAdapter<VH extends BaseViewHolder, T> extends BaseListAdapter<T, VH> {
    /**
     * Item type mapped to row layout; key 0 is the fallback.
     */
    private final SparseIntArray layouts = new SparseIntArray();
    private ViewBinder<VH, T> viewBinder;

    public MultiDelegateAdapter() {
        // The base layout id is not used, since getLayoutId is overridden below.
        super(0);
    }

    /** One layout for every row. */
    public void registerItemType(@LayoutRes int layoutId) {
        // Registers under the fallback type 0, so every row without its own entry uses this
        // layout.
        layouts.put(0, layoutId);
    }

    /** Pairs of item type to row layout. */
    @SafeVarargs
    public final void registerItemType(Pair<Integer, Integer>... typeLayouts) {
        for (Pair<Integer, Integer> p : typeLayouts) layouts.put(p.getFirst(), p.getSecond());
    }

    public void setViewBinder(ViewBinder<VH, T> viewBinder) {
        this.viewBinder = viewBinder;
    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        if (type == TYPE_EMPTY) return type;
        T item = getItem(position);
        // Items that are not MultiItemEntity count as type 0.
        int itemType = item instanceof MultiItemEntity ? ((MultiItemEntity) item).getItemType() : 0;
        // A type with no layout falls back to 0. Example: with types 0 and 1 registered, an item
        // of type 5 uses the layout of type 0.
        return layouts.indexOfKey(itemType) >= 0 ? itemType : 0;
    }

    @Override
    protected int getLayoutId(int viewType) {
        // SparseIntArray gives 0 for a type that has no entry.
        return layouts.get(viewType);
    }

    @Override
    protected void convert(@NonNull VH holder, T item, int position) {
        // Without a binder, rows are inflated but left unbound.
        if (viewBinder != null) viewBinder.bind(holder, item, position);
    }

    public interface ViewBinder<VH, T> {
        void bind(VH holder, T item, int position);
    }
}
