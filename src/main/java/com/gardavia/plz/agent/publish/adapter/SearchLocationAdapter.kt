/*
 * Lists location search results, filling each row of item_search_location with only the result's
 * name.
 */
package com.gardavia.plz.agent.publish.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.entity.location.SearchLocationEntity

class SearchLocationAdapter(data: ArrayList<SearchLocationEntity>) :
    BaseQuickAdapter<SearchLocationEntity, BaseViewHolder>(R.layout.item_search_location, data) {
    override fun convert(
        holder: BaseViewHolder,
        item: SearchLocationEntity
    ) {
        holder.getView<TextView>(R.id.tvAddress).setText(item.name)
    }
}
