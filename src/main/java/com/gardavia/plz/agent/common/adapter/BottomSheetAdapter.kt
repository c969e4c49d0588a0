/*
 * Binds a list of strings to bottom-sheet rows through the quick-adapter base class, with one text
 * per row and a divider under every row except the last.
 */
package com.gardavia.plz.agent.common.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardavia.plz.agent.common.R

class BottomSheetAdapter( data:ArrayList<String>):BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_bottom_sheet,data) {

    override fun convert(
        holder: BaseViewHolder,
        item: String
    ) {

        var tvName = holder.getView<TextView>(R.id.tvName)
        var vLine = holder.getView<View>(R.id.vLine)
        tvName.text = item
        // INVISIBLE keeps the divider's space, so the last row stays the same height as the
        // others. For example, with 3 items only position 2 hides its line.
        vLine.visibility = if(holder.layoutPosition == data.size -1)View.INVISIBLE else View.VISIBLE

    }


}
