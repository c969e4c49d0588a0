package com.gardavia.plz.agent.user.adapter.az;

import androidx.recyclerview.widget.RecyclerView;

import com.gardavia.plz.agent.user.entity.group.AZItemEntity;

import java.util.List;

/**
 * Base of the A-Z grouped lists: holds the items with their sort letters, finds the first row of
 * a letter for the side index bar, and tells the title decoration each row's letter.
 */
public abstract class AZBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<AZItemEntity<T>> mDataList;

    public AZBaseAdapter(List<AZItemEntity<T>> dataList) {
        mDataList = dataList;
    }

    public List<AZItemEntity<T>> getDataList() {
        return mDataList;
    }

    /** The letter of the row at position, or null when out of range. */
    public String getSortLetters(int position) {
        if (mDataList == null || position < 0 || position >= mDataList.size()) {
            return null;
        }
        return mDataList.get(position).getSortLetters();
    }

    /** The first row grouped under letter, or -1 when no row carries it. */
    public int getSortLettersFirstPosition(String letter) {
        if (mDataList == null || letter == null) {
            return -1;
        }
        for (int i = 0; i < mDataList.size(); i++) {
            if (letter.equals(mDataList.get(i).getSortLetters())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }
}
