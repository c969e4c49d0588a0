/*
 * Shows facility items as an icon plus the item's value text. The icon set is picked by a mode
 * flag: 0 for shops and 1 for offices.
 */
package com.gardavia.plz.agent.common.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardavia.plz.agent.common.R
import com.gardavia.plz.agent.common.entity.response.LabelValue
import com.gardavia.plz.agent.common.util.AppUtils

/**
 * The list is copied into a mutable one for the base adapter, and null stays null.
 */
class ShopMatchingAdapter(layoutResId: Int, data: List<LabelValue>?) : BaseQuickAdapter<LabelValue, BaseViewHolder> (layoutResId, data?.toMutableList())  {
    /**
     * The mode is read on every bind, and any value other than 1 uses the shop icons.
     */
    private var showIndex = 0//0-商铺使用 1-办公使用

    /**
     * 区分商铺和办公的配套图标
     */
    fun setShowIndex(showIndex: Int){
        // The change affects only later binds. Visible rows keep their icons until the list is
        // refreshed.
        this.showIndex = showIndex
    }

    override fun convert(holder: BaseViewHolder, item: LabelValue) {

        when(showIndex){
            0 ->{
                holder.setImageResource(
                    R.id.adapter_matching_image, AppUtils.getMatingRes(item)
                )
            }
            1 ->{
                holder.setImageResource(
                    R.id.adapter_matching_image, AppUtils.getOfficeMatingRes(item)
                )
            }
            else ->{
                holder.setImageResource(
                    R.id.adapter_matching_image, AppUtils.getMatingRes(item)
                )
            }
        }

        holder.setText(
            R.id.tv_mating_name, item.value)
    }
}
