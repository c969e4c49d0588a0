/*
 * Lists reasons as labels whose selected state comes from MultiChoiceAdapter's isSelected lookup,
 * keyed by adapter position, and not from the item.
 */
package com.gardavia.plz.agent.adapter.mall

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.common.adapter.MultiChoiceAdapter
import com.gardavia.plz.agent.common.entity.config.ConfigEntity.CfgDataBean

class TipOffReasonAdapter(data: ArrayList<CfgDataBean>) :
    MultiChoiceAdapter<CfgDataBean, BaseViewHolder>(
        R.layout.item_tip_off_reason,
        data
    ) {

    /**
     * helper and item may be null, but a missing selection entry for this position makes the !!
     * throw.
     */
    override fun convert(helper: BaseViewHolder?, item: CfgDataBean?) {
        val labelView = helper?.getView<TextView>(R.id.labelView)
        labelView?.run {
            text = item?.name
            // selection state kept per adapter position by MultiChoiceAdapter
            isSelected = this@TipOffReasonAdapter.isSelected[helper!!.adapterPosition]!!
        }
    }
}
