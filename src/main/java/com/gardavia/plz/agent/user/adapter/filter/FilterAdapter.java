/*
 * Binds a list of plain strings to item_filter rows, writing each string as the text of the row's
 * filterNameView when BaseQuickAdapter calls convert.
 */
package com.gardavia.plz.agent.user.adapter.filter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gardavia.plz.agent.user.R;

import java.util.List;

public class FilterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    /**
     * The list passed in becomes the adapter's backing data, giving one row per string in list
     * order.
     */
    public FilterAdapter(List<String> filerList) {
        super(R.layout.item_filter,filerList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String stringItem) {
        TextView filterNameView =helper.getView(R.id.filterNameView);
        filterNameView.setText(stringItem);
    }
}
