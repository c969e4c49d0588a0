/*
 * Binds a list of items into RecyclerView rows made from one layout. Subclasses fill each row in
 * convert, and an empty-view row can stand in for an empty list. The adapter owns its data list:
 * each mutator changes the list and then sends the matching notify call. getData returns the same
 * live list, so a caller who changes it directly must notify the adapter. Row click and long-click
 * listeners are attached when a row is bound.
 */
package com.zenletor.core.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletor.core.recycler.listener.OnItemClickListener;
import com.zenletor.core.recycler.listener.OnItemLongClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over one row layout. When the data is empty and an empty view is set, the list
 * shows that view as its only row.
 */
public abstract class BaseListAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * The view type of the empty row; subclasses' own view types must not reuse it.
     */
    protected static final int TYPE_EMPTY = -0x1000;

    private final int layoutId;
    private final List<T> data;
    private View emptyView;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public BaseListAdapter(@LayoutRes int layoutId, @Nullable List<T> data) {
        this.layoutId = layoutId;
        // An ArrayList is kept as given, so the caller and the adapter share it. Any other list is
        // copied into an ArrayList, and null gives a new empty one.
        this.data = data instanceof ArrayList ? data : data == null ? new ArrayList<>() : new ArrayList<>(data);
    }

    public BaseListAdapter(@LayoutRes int layoutId) {
        this(layoutId, null);
    }

    protected abstract void convert(@NonNull VH holder, @Nullable T item, int position);

    /** The row layout of a view type; one layout for all rows here. */
    @LayoutRes
    protected int getLayoutId(int viewType) {
        return layoutId;
    }

    @NonNull
    public List<T> getData() {
        return data;
    }

    @Nullable
    public T getItem(int position) {
        // A position out of range gives null instead of throwing. Example: with 3 items, position
        // 3 gives null.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        // Redraws everything, since the empty row may now appear or vanish.
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

    public void replaceAll(@Nullable Collection<? extends T> elements) {
        data.clear();
        // Null leaves the list empty.
        if (elements != null) data.addAll(elements);
        notifyDataSetChanged();
    }

    public void addAll(@Nullable Collection<? extends T> elements, int index) {
        // A null or empty collection does nothing. Otherwise index must lie between 0 and size, or
        // the ArrayList throws.
        if (elements == null || elements.isEmpty()) return;
        data.addAll(index, elements);
        notifyDataSetChanged();
    }

    public void replace(T element, int index) {
        // index must be an existing row, or data.set throws.
        data.set(index, element);
        notifyItemChanged(index);
    }

    /**
     * Removes the row at position. The rows after it are rebound, so positions captured while
     * binding them stay right; the empty view shows once the last row is gone.
     */
    public void removeAt(int position) {
        // An out-of-range position is ignored.
        if (position < 0 || position >= data.size()) return;
        data.remove(position);
        // When the last row goes and an empty view is set, the count stays at 1 because the empty
        // row takes its place. A single removal cannot describe that, so everything is redrawn.
        if (showsEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
            // Example: for [a,b,c], removing 1 leaves size 2, so the range (1, 1) rebinds c at its
            // new position 1.
            notifyItemRangeChanged(position, data.size() - position);
        }
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    private boolean showsEmpty() {
        return data.isEmpty() && emptyView != null;
    }

    @Override
    public int getItemCount() {
        // The empty row counts as one item.
        return showsEmpty() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every data row here shares type 0, and subclasses may split them further.
        return showsEmpty() ? TYPE_EMPTY : 0;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_EMPTY) {
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The one empty-view instance moves into each new box. It is first taken from any
            // earlier parent, since a view that still has a parent cannot be added again.
            if (emptyView.getParent() instanceof ViewGroup) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            box.addView(emptyView);
            view = box;
        } else {
            // attachToRoot is false, so the parent's layout params apply but RecyclerView attaches
            // the view itself.
            view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        }
        return createViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    protected VH createViewHolder(View view) {
        // Gives a plain BaseViewHolder, so a subclass with its own holder type must override this.
        return (VH) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // The empty row has no item to bind.
        if (holder.getItemViewType() == TYPE_EMPTY) return;
        // The listener is read at bind time, so a listener set later reaches only rows bound after
        // that. The position is read at click time, so it follows moves made since the bind.
        holder.itemView.setOnClickListener(onItemClickListener == null ? null
                : v -> onItemClickListener.onItemClick(this, v, holder.getBindingAdapterPosition()));
        holder.itemView.setOnLongClickListener(onItemLongClickListener == null ? null
                : v -> onItemLongClickListener.onItemLongClick(this, v, holder.getBindingAdapterPosition()));
        // Uses data.get and not getItem, so the position must be in range.
        convert(holder, data.get(position), position);
    }
}
