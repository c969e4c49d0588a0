/*
 * Fills each search history row by putting the entry's keyword into the row's text view. The base
 * adapter inflates the row layout given to the constructor and calls convert for each entry.
 */
package com.gardavia.plz.agent.adapter.search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.gardavia.plz.agent.R;
import com.gardavia.plz.agent.common.entity.search.SearchHistoryEntity;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistoryEntity, BaseViewHolder> {

    public SearchHistoryAdapter(List<SearchHistoryEntity> data) {
        super(R.layout.item_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SearchHistoryEntity item) {
        SuperTextView tvKeyword = helper.getView(R.id.tvKeyword);
        // Only the keyword is bound; every other field of the entry goes unused.
        tvKeyword.setText(item.getKeyword());
    }
}
