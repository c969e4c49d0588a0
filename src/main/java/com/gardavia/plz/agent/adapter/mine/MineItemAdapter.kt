/*
 * Binds each MineItem's icon and name into an item_mine row, and shows each row's divider except
 * on the last row.
 */
package com.gardavia.plz.agent.adapter.mine

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.entity.mine.MineItem

class MineItemAdapter(data: ArrayList<MineItem>) : BaseQuickAdapter<MineItem, BaseViewHolder>(R.layout.item_mine, data) {

    override fun convert(holder: BaseViewHolder, item: MineItem) {
        holder.getView<ImageView>(R.id.imageView).setImageResource(item.resourceId)
        holder.setText(R.id.nameView, item.name)

        // Hide the divider under the last item
        val iv = holder.getView<View>(R.id.lineView)
        // INVISIBLE keeps the divider's space, so every row stays the same height; with 3 items,
        // only position 2 hides it.
        if (holder.adapterPosition == itemCount - 1) {
            iv.visibility = View.INVISIBLE
        } else {
            iv.visibility = View.VISIBLE
        }
    }


}
