/*
 * Shows PromoAdArea items as tappable names in which any number can be chosen at once. Binding
 * picks each row's background from the item's isChoosed flag. A tap flips that flag, redraws the
 * list and then tells the optional listener. getSelectList later collects the chosen items from
 * the adapter's data.
 */
package com.gardavia.plz.agent.user.adapter.storeManage

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gardavia.plz.agent.common.adapter.BaseRecyclerAdapter
import com.gardavia.plz.agent.common.adapter.BaseViewHolder
import com.gardavia.plz.agent.common.entity.user.PromoAdArea
import com.gardavia.plz.agent.user.R

class PromoRegionAdapter(mContext: Context) :
    BaseRecyclerAdapter<PromoAdArea, PromoRegionAdapter.PromoViewHolder>(mContext) {
    private var onRegionSelectListener: OnRegionSelectListener? = null
    override fun onBaseCreateViewHolder(parent: ViewGroup, viewType: Int): PromoViewHolder {
        val itemView = mInflater.inflate(R.layout.rv_item_promo_region_layout, parent, false)
        return PromoViewHolder(itemView)
    }

    override fun onBaseBindViewHolder(holder: PromoViewHolder?, position: Int) {
        val mData = getItem(position)
        holder?.tvName?.text = mData?.name

        // The !! throws when mData?.isChoosed yields null, so every bound item needs a non-null
        // item and flag.
        if (mData?.isChoosed!!) {
            holder?.tvName?.setBackgroundResource(R.drawable.tv_reason_bg)

        } else {
            holder?.tvName?.setBackgroundResource(R.drawable.ll_chose_bg)
        }
        holder?.tvName?.setOnClickListener { v ->

            mData?.isChoosed = mData?.isChoosed != true

            // The whole list is redrawn so the new background shows, and the listener then sees
            // the already toggled state.
            notifyDataSetChanged()

            if (onRegionSelectListener != null) {
                onRegionSelectListener?.onRegionSelect(v, position, mData!!)
            }

        }

    }

    //获取选中的
    fun getSelectList(): List<PromoAdArea>? {
        // Returns null for a missing or empty list, but an empty list when items exist and none is
        // chosen.
        if (mDatas == null || mDatas.size == 0) {
            return null
        }
        val mSelectList = ArrayList<PromoAdArea>()

        for (adAreaInfo in mDatas) {
            if (adAreaInfo?.isChoosed!!) {
                mSelectList.add(adAreaInfo)
            }
        }

        return mSelectList
    }

    class PromoViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var tvName: TextView = itemView.findViewById(R.id.tvName)

    }

    fun setOnRegionSelectListener(onRegionSelectListener: OnRegionSelectListener?) {
        this.onRegionSelectListener = onRegionSelectListener
    }

    interface OnRegionSelectListener {
        fun onRegionSelect(v: View, position: Int, region: PromoAdArea)
    }
}
