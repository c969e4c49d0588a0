/* Stand-in for IndexableRecyclerView's IndexableAdapter (the library is not served): creates and binds the title rows
 * (index letters) and content rows (items) that an IndexableLayout shows. */
package me.yokeyword.indexablerv;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableAdapter<T extends IndexableEntity> {
    private final List<T> datas = new ArrayList<>();
    private Runnable onDataChanged;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /** Replaces the items; the layout regroups them. */
    public void setDatas(List<T> list) {
        datas.clear();
        if (list != null) datas.addAll(list);
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return new ArrayList<>(datas);
    }

    public void notifyDataSetChanged() {
        if (onDataChanged != null) onDataChanged.run();
    }

    void setOnDataChanged(Runnable listener) {
        onDataChanged = listener;
    }
}
