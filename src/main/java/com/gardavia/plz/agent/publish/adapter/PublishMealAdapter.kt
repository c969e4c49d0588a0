/*
 * Shows a single-choice list of meal packages, each row with a name and a price in yuan. Selection
 * lives in each item's isChoosed flag and not in the adapter. Both setCurPosition and a row tap
 * clear every flag, set one and redraw the whole list. getSelect scans those flags to report the
 * choice.
 */
package com.gardavia.plz.agent.publish.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.gardavia.plz.agent.common.adapter.BaseRecyclerAdapter
import com.gardavia.plz.agent.common.adapter.BaseViewHolder
import com.gardavia.plz.agent.common.entity.common.PromoGoods
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.publish.R

class PublishMealAdapter(mContext: Context) :
    BaseRecyclerAdapter<PromoGoods, PublishMealAdapter.MealViewHolder>(mContext) {
    //选中的position
    private var mCurPosition = 0
    private var onMealSelectListener: OnMealSelectListener? = null
    fun setCurPosition(curPosition: Int) {
        mCurPosition = curPosition
        // Clears every flag before setting one, so at most one item stays chosen; an out-of-range
        // index leaves none chosen.
        mDatas?.forEach { it?.isChoosed = false }
        mDatas?.getOrNull(curPosition)?.isChoosed = true
        notifyDataSetChanged()
    }

    override fun onBaseCreateViewHolder(parent: ViewGroup, viewType: Int): MealViewHolder {
        val view = mInflater.inflate(R.layout.rv_item_publish_meal_layout, parent, false)
        return MealViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBaseBindViewHolder(holder: MealViewHolder?, position: Int) {
        val item = getItem(position)
        holder?.tvMealName?.text = item?.goodsName
        val formatPrice = AppUtils.formatPrice(item?.goodsPrice)
        // The price goes through AppUtils.formatPrice and is then prefixed with the yuan sign.
        holder?.tvMealPrice?.text = String.format("¥%s",formatPrice)

        if (item?.isChoosed!!) {
            holder?.itemLayout?.setBackgroundResource(R.drawable.ll_meal_select_bg)
        }else {
            holder?.itemLayout?.setBackgroundResource(R.drawable.ll_duration_item_bg)
        }

        // The whole list is redrawn so the previously highlighted row loses its selected
        // background, and only then is the listener told.
        holder?.itemLayout?.setOnClickListener {
            for(i in mDatas){
                i?.isChoosed = false
            }
            item.isChoosed = true
            notifyDataSetChanged()
            if (onMealSelectListener != null) {
                // The position passed is the one captured when this row was bound.
                onMealSelectListener?.onMealSelect(it, position, item)
            }
        }
    }

    class MealViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val itemLayout : LinearLayout = itemView.findViewById(R.id.llItemLayout)
        var tvMealName: TextView
        var tvMealPrice: TextView
        init {
            tvMealName = itemView.findViewById(R.id.tvMealName)
            tvMealPrice = itemView.findViewById(R.id.tvMealPrice)
        }
    }


    interface OnMealSelectListener {
        fun onMealSelect(v: View, position: Int, promoGoods: PromoGoods)
    }

    /**
     * Returns the first item whose flag is set, or null when there is no data or nothing is
     * chosen.
     */
    fun getSelect(): PromoGoods? {
        if (mDatas == null) {
            return null
        }
        for (promoGoods in mDatas) {
            if (promoGoods?.isChoosed!!) {
                return promoGoods
            }
        }
        return null
    }

    fun setOnMealSelectListener(onMealSelectListener: OnMealSelectListener) {
        this.onMealSelectListener = onMealSelectListener
    }
}
