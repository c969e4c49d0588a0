/*
 * Shows a list of promotion tags. Each row has the tag name and its display and click counts, and,
 * when the tag is purchased, a nested vertical list of its purchased promotions. The outer adapter
 * binds each PurchasePromoStatus and hands its purchasePromoList to a PurchasePromoAdapter kept on
 * that row's nested RecyclerView. Every nested adapter gets the same countDownCounters map, where
 * it stores one running CountDownTimer per remaining-time TextView. When the outer adapter is
 * detached from its RecyclerView, every timer in that shared map is cancelled, including those
 * started by the nested lists.
 */
package com.gardavia.plz.agent.user.adapter.storeManage

import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gardavia.plz.agent.common.adapter.BaseRecyclerAdapter
import com.gardavia.plz.agent.common.adapter.BaseViewHolder
import com.gardavia.plz.agent.common.util.TimeUtils
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.entity.storeManage.PurchasePromo
import com.gardavia.plz.agent.user.entity.storeManage.PurchasePromoStatus

class PromotionTagAdapter(mContext: Context) : BaseRecyclerAdapter<PurchasePromoStatus, PromotionTagAdapter.PromoTagViewHolder>(mContext) {
    private val tag by lazy { this.javaClass.simpleName }

    /**
     * Owned by the outer adapter and shared by reference with each nested adapter. Keys are the
     * hashCode of a tvPromoTimes view, so a bound TextView maps to one stored timer at a time.
     */
    private val countDownCounters: SparseArray<CountDownTimer> = SparseArray()

    class PromoTagViewHolder(itemView: View) : BaseViewHolder(itemView) {
        var tvName = itemView.findViewById<TextView>(R.id.tv_promotion_name)
        val llShowTime = itemView.findViewById<LinearLayout>(R.id.llShowTime)
        val tvGoSetting = itemView.findViewById<TextView>(R.id.tv_go_setting)
        val tvShowNum = itemView.findViewById<TextView>(R.id.tvShowNum)
        val tvClickNum = itemView.findViewById<TextView>(R.id.tvClickNum)
        val rvPromoList = itemView.findViewById<RecyclerView>(R.id.rvPromoList)

    }

    override fun onBaseCreateViewHolder(parent: ViewGroup, viewType: Int): PromoTagViewHolder {
        val view = mInflater.inflate(R.layout.rv_item_promotion_layout, parent, false)
        return PromoTagViewHolder(view)
    }

    override fun onBaseBindViewHolder(holder: PromoTagViewHolder?, position: Int) {
        val promotion = getItem(position)

        holder?.tvName?.text = promotion?.tagName

        // The !! makes binding throw when the item or its purchase flag is null. Purchased tags
        // show the time area and the nested list, while the others hide both.
        if (promotion?.isPurchaseStatus!!) {
            holder?.tvGoSetting?.text = "已购买"
            holder?.llShowTime?.visibility = View.VISIBLE
            holder?.rvPromoList?.visibility = View.VISIBLE

            val datas = promotion.purchasePromoList

            // The nested layout manager and adapter are created only on the first purchased bind
            // of this row view. A recycled row keeps its adapter and only receives the new list
            // through addDatas.
            if (holder?.rvPromoList?.adapter == null) {
                val linearLayoutManager = LinearLayoutManager(mContext)
                linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                holder?.rvPromoList?.layoutManager = linearLayoutManager
                val adapter = PurchasePromoAdapter(mContext, countDownCounters)
                holder?.rvPromoList?.adapter = adapter
                adapter.addDatas(datas)
            } else {
                (holder?.rvPromoList?.adapter as PurchasePromoAdapter).addDatas(datas)
            }

            //处理rv滑动和父控件冲突
            holder?.rvPromoList?.setOnTouchListener(object : View.OnTouchListener {
                // The item view's return value is passed back, so when the item view consumes the
                // event, the nested list's own touch handling is skipped.
                override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
                    return holder.itemView.onTouchEvent(p1)
                }

            })

        } else {
            holder?.tvGoSetting?.text = "去设置"
            holder?.llShowTime?.visibility = View.GONE
            holder?.rvPromoList?.visibility = View.GONE
        }
        // The counts are set in both branches, after the purchase check.
        holder?.tvShowNum?.text = promotion.milleTimes.toString()
        holder?.tvClickNum?.text = promotion.clickTimes.toString()
    }

    /**
     * Binds one purchased promotion: its day count, a live countdown of the remaining limitTime
     * and its area name.
     */
    class PurchasePromoAdapter(context: Context, private val countDownCounters: SparseArray<CountDownTimer>) : BaseRecyclerAdapter<PurchasePromo, PurchasePromoAdapter.PurchasePromoViewHolder>(context) {
        private val tag by lazy { this.javaClass.simpleName }

        class PurchasePromoViewHolder(itemView: View) : BaseViewHolder(itemView) {
            var tvPromoDays = itemView.findViewById<TextView>(R.id.tvPromoDays)
            val tvPromoTimes = itemView.findViewById<TextView>(R.id.tvPromoTimes)
            val tvArea = itemView.findViewById<TextView>(R.id.tvArea)
        }

        override fun onBaseCreateViewHolder(parent: ViewGroup, viewType: Int): PurchasePromoViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_item_purchase_promotion_layout, parent, false)
            return PurchasePromoViewHolder(view)
        }

        override fun onBaseBindViewHolder(holder: PurchasePromoViewHolder?, position: Int) {
            getItem(position)?.let {
                holder?.tvPromoDays?.text = it.buyDays.toString() + "天"
                // Any timer still running for this TextView from an earlier bind is cancelled
                // first, so a recycled row never has two timers writing to the same view.
                val counter: CountDownTimer? = countDownCounters[holder?.tvPromoTimes?.hashCode() ?: 0]
                counter?.cancel()
                // limitTime is treated as seconds. For example, 90 gives a 90000 ms timer that
                // ticks every 1000 ms and shows TimeUtils.formatTime of the remaining
                // milliseconds, until onFinish sets the expired text.
                val endTime = it.limitTime
                if (endTime > 0) {
                    val counter = object : CountDownTimer(endTime * 1000, 1000) {
                        override fun onFinish() {
                            holder?.tvPromoTimes?.text = "已到期"
                        }

                        override fun onTick(millisUntilFinished: Long) {
                            holder?.tvPromoTimes?.text = TimeUtils.formatTime(millisUntilFinished)
                        }

                    }
                    counter.start()

                    // Putting under the same key replaces the entry whose timer was cancelled
                    // above.
                    countDownCounters?.put(holder?.tvPromoTimes?.hashCode() ?: 0, counter)
                } else {
                    // A zero or negative limitTime starts no timer and shows a zero time at once.
                    // Because the old timer was already cancelled, nothing overwrites this text.
                    holder?.tvPromoTimes?.text = "00:00:00"
                }
                holder?.tvArea?.text = it.areaName

            }

        }

    }

    /**
     * Cancels each stored timer but leaves the entries in the map, so a later bind on the same
     * view still finds and replaces them.
     */
    private fun cancelAllTimers() {
        if (null == countDownCounters) {
            return
        }
        Log.e("TAG", "size :  " + countDownCounters.size())
        for (i in 0 until countDownCounters.size()) {
            val counter = countDownCounters[countDownCounters.keyAt(i)]
            counter?.cancel()
        }
    }

    /**
     * Stops all countdowns once this adapter leaves its RecyclerView, so no timer keeps writing to
     * rows of a detached list.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        Log.d(tag, "onDetachedFromRecyclerView")
        cancelAllTimers()
    }

}
