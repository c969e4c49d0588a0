/*
 * Generic RecyclerView adapter that holds a list of items and offers methods to replace, append,
 * insert, remove and clear them, each followed by a full notifyDataSetChanged refresh. Subclasses
 * supply holder creation and binding through two abstract hooks, which onCreateViewHolder and
 * onBindViewHolder forward to. After each bind, any click and long-click listeners that have been
 * set are attached to the row's item view. bindToRecyclerView attaches the adapter to one
 * RecyclerView and records it.
 */
package com.gardavia.plz.agent.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, BVH extends BaseViewHolder> extends RecyclerView.Adapter<BVH> {
    /**
     * Set only by bindToRecyclerView and null until then; checkNotNull throws while it is still
     * null.
     */
    private RecyclerView mRecyclerView;
    //数据集合
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    protected Context mContext;
    protected OnItemLongClickListener<T> mOnItemLongClickListener;
    protected OnItemClickListener<T> mOnItemClickListener;

    /**
     * Set from outside through setScrolling; it is protected, so subclasses can read it while
     * binding.
     */
    protected boolean isScrolling = false;

    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    protected RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    private void setRecyclerView(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T t);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(View view, int position, T t);
    }

    public BaseRecyclerAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public BaseRecyclerAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.mDatas = datas;
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Throws a RuntimeException when no RecyclerView has been bound yet.
     */
    private void checkNotNull() {
        if (getRecyclerView() == null) {
            throw new RuntimeException("please bind recyclerView first!");
        }
    }

    /**
     * A second call throws before anything changes, so an adapter is bound to at most one
     * RecyclerView; the view is recorded first and then given this adapter.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        if (getRecyclerView() != null) {
            throw new RuntimeException("Don't bind twice");
        }
        setRecyclerView(recyclerView);
        getRecyclerView().setAdapter(this);
    }

    /**
     * Keeps the caller's list object itself as the backing store, so the caller's later changes to
     * it appear on the next refresh; passing null gives an item count of 0.
     */
    public void setDatas(List<T> datas) {
        this.mDatas = datas;
        this.notifyDataSetChanged();
    }

    /**
     * Replaces contents in place: the held list is cleared and datas is copied into it, so a list
     * passed earlier to setDatas or the constructor is emptied too. For example, [a, b] followed
     * by addDatas([c]) leaves [c], and a null datas leaves the adapter empty.
     */
    public void addDatas(List<T> datas) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Appends to the end, first creating an empty ArrayList if none is held; for example [a, b]
     * plus [c] gives [a, b, c].
     */
    public void addAll(List<T> datas) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        if (datas != null) {
            mDatas.addAll(datas);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Unlike addAll, this does nothing when no list is held yet or data is null.
     */
    public void add(T data) {
        if (mDatas != null && data != null) {
            mDatas.add(data);
            this.notifyDataSetChanged();
        }
    }

    /**
     * position must lie between 0 and the current size inclusive, otherwise List.add throws
     * IndexOutOfBoundsException.
     */
    public void add(int position, T data) {
        if (mDatas != null && data != null) {
            mDatas.add(position, data);
            this.notifyDataSetChanged();
        }
    }

    /**
     * List.remove drops the first element equal to data; the refresh runs even when nothing
     * matched.
     */
    public void remove(T data) {
        if (mDatas != null) {
            mDatas.remove(data);
            this.notifyDataSetChanged();
        }
    }

    /**
     * @return 获取所有数据的集合
     */
    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Positions at or past the end return null; a negative position reaches List.get and throws,
     * and a null list throws NullPointerException.
     */
    public T getItem(int position) {
        if (position < mDatas.size()) {
            return mDatas.get(position);
        } else {
            return null;
        }
    }

    public void clear() {
        if (mDatas != null) {
            mDatas.clear();
            this.notifyDataSetChanged();
        }
    }

    @Override
    public BVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onBaseCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BVH holder, int position) {
        // Content is bound before listeners, so subclasses can read or replace views first and the
        // listeners below still end up on itemView.
        onBaseBindViewHolder(holder, position);
        onBindItemClickListener(holder, position);
    }

    public abstract BVH onBaseCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBaseBindViewHolder(BVH holder, int position);

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Listeners are attached only while binding, so a listener set after rows are bound takes
     * effect on each row's next bind. The position is the one captured at bind time, and the item
     * is read from mDatas when the click happens.
     */
    protected void onBindItemClickListener(BVH holder, final int position) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, position, mDatas.get(position));
                }
            });
        }
        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mOnItemLongClickListener.onItemLongClick(v, position, mDatas.get(position));
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> OnItemLongClickListener) {
        this.mOnItemLongClickListener = OnItemLongClickListener;
    }
}
