/*
 * Shows GoodsInfoEntity items as price options, and only one can be selected at a time. Binding
 * fills the name, a VIP or regular price and an optional struck-through sale price. It also sets a
 * discount label whose background depends on the regular-to-sale price ratio, and a selected or
 * plain row background. A click clears isSelected on every item, sets it on the tapped one,
 * redraws the list and then notifies the optional listener. isVip is read only during binding, so
 * a change shows after the next redraw.
 */
package com.gardavia.plz.agent.user.adapter.storeManage

import android.content.Context
import android.graphics.Paint
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.gardavia.plz.agent.common.adapter.BaseRecyclerAdapter
import com.gardavia.plz.agent.common.adapter.BaseViewHolder
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.entity.storeManage.GoodsInfoEntity
import java.text.DecimalFormat

class PromotionDurationAdapter(mContext: Context) : BaseRecyclerAdapter<GoodsInfoEntity, PromotionDurationAdapter.PrDViewHolder>(mContext) {
    var isVip = false
    /**
     * This format keeps at most one decimal digit and is used only to log the rate, e.g. 8.333 is
     * logged as "8.3".
     */
    private val mFormat = DecimalFormat("#.#")
    private var onPromotionPriceListener: OnPromotionPriceListener? = null

    override fun onBaseCreateViewHolder(parent: ViewGroup, viewType: Int): PrDViewHolder {
        val view = mInflater.inflate(R.layout.rv_item_promotion_duration_layout, parent, false)
        return PrDViewHolder(view)
    }

    override fun onBaseBindViewHolder(holder: PrDViewHolder?, position: Int) {
        val mData: GoodsInfoEntity? = getItem(position)

        holder?.tvRecName?.text = mData?.goodsName
        if (isVip) {
            holder?.tvPrice?.text = "¥" + AppUtils.calculatePriceNoUnit(mData?.vipPrice.toString())
        } else {
            holder?.tvPrice?.text = "¥" + AppUtils.calculatePriceNoUnit(mData?.goodsPrice.toString())
        }
        // A null salePrice leaves this view's text and strike-through flag as the recycled
        // holder's previous bind set them.
        if (mData?.salePrice != null) {
            holder?.tvDisCountPrice?.text = "¥" + AppUtils.calculatePriceNoUnit(mData.salePrice.toString())
            // Strike-through is added to the existing paint flags.
            holder?.tvDisCountPrice?.apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
        }

                val oldPrice: Double? = mData?.goodsPrice
                val disCountPrice : Double? = mData?.salePrice
                // Regular price divided by sale price, times ten, e.g. 100 and 80 give 12.5. The
                // !! throws when goodsPrice is set but salePrice is null.
                val rate: Double? = (oldPrice?.div(disCountPrice!!))?.times(10)
                //0为原价 非0为折

        Log.i("TAG", "rate:$rate")
        holder?.tvIsDiscount?.text = mData?.discount

        // Equal prices (both null included) or a zero rate get the border background; any other
        // rate gets the base-colour background.
        if (oldPrice == disCountPrice) {
            holder?.tvIsDiscount?.setBackgroundResource(R.drawable.tv_border_color_round_bg)

        } else if (rate == 0.0) {
            holder?.tvIsDiscount?.setBackgroundResource(R.drawable.tv_border_color_round_bg)

        } else {
            Log.i("TAG", "format:" + mFormat.format(rate))
            holder?.tvIsDiscount?.setBackgroundResource(R.drawable.tv_basecolor_round_bg)
        }

        // The !! throws for a null item. From here mData is smart-cast to non-null, which the
        // click handler relies on.
        if (mData!!.isSelected) {
            holder?.itemLayout?.setBackgroundResource(R.drawable.ll_duration_item_select_bg)
        } else {
            holder?.itemLayout?.setBackgroundResource(R.drawable.ll_duration_item_bg)
        }
        holder?.itemLayout?.setOnClickListener { v ->

            //赋值
            //清空所有的
            for (entity in mDatas) {
                // Every item is cleared first so that only the tapped item stays selected.
                entity?.isSelected = false
            }
            //再将当前的赋值
            mData.isSelected = true

            // A full redraw is needed because the previously selected row must also lose its
            // background.
            notifyDataSetChanged()

            if (onPromotionPriceListener != null) {
                // The position passed is the one captured when this row was bound.
                onPromotionPriceListener?.onProPriceSelect(v, position, mData)
            }
        }

    }

    fun setOnPromotionPriceListener(onPromotionPriceListener: OnPromotionPriceListener?) {
        this.onPromotionPriceListener = onPromotionPriceListener
    }

    interface OnPromotionPriceListener {
        fun onProPriceSelect(v: View, position: Int, proRecGoods: GoodsInfoEntity)
    }

    class PrDViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var itemLayout : LinearLayout = itemView.findViewById(R.id.ll_item_layout)
        var tvRecName : TextView = itemView.findViewById(R.id.tv_rec_name)
        var tvPrice : TextView = itemView.findViewById(R.id.tv_price)
        var tvDisCountPrice : TextView = itemView.findViewById(R.id.tv_discount_price)
        var tvIsDiscount : TextView = itemView.findViewById(R.id.tv_is_discount)
    }
}
