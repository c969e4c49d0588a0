/*
 * Shows config items as a checkbox list in which each row's name and checked or unchecked icon
 * follow the item's own isSelected flag. getSelectedCount counts the flagged items across all the
 * data. The state lives in the items, so a changed flag shows only after its row is bound again.
 */
package com.gardavia.plz.agent.publish.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardavia.plz.agent.common.entity.config.ConfigEntity.CfgDataBean
import com.gardavia.plz.agent.publish.R

class MatchingAdapter(data: ArrayList<CfgDataBean>) :
    BaseQuickAdapter<CfgDataBean, BaseViewHolder>(R.layout.item_matching, data) {
    override fun convert(holder: BaseViewHolder, item: CfgDataBean) {
        val tvMatching = holder.getView<TextView>(R.id.tvMatching)
        val ivMatching = holder.getView<ImageView>(R.id.ivMatching)
        tvMatching.text = item.name
        if (item.isSelected) {
            ivMatching.setImageResource(R.mipmap.ic_cb_selected)
        } else {
            ivMatching.setImageResource(R.mipmap.ic_cb_normal)
        }
    }

    /**
     * Walks every item in data, not just the visible rows, and returns 0 for an empty list.
     */
    fun getSelectedCount(): Int {
        var count = 0
        for (item in data) {
            if (item.isSelected) {
                count++
            }
        }
        return count
    }
}
