/*
 * Shows a list of plain strings, one per item_filter row, in filterNameView.
 */
package com.gardavia.plz.agent.adapter.filter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardavia.plz.agent.R

/**
 * toMutableList copies the given list, so later changes to the caller's list do not reach the
 * adapter.
 */
class FilterAdapter(data: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_filter, data.toMutableList()) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.getView<TextView>(R.id.filterNameView).text = item
    }
}
