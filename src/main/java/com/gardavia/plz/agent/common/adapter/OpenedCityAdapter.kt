/*
 * Shows opened cities as filter rows that can each be toggled on or off. Each bind paints the row
 * from the item's isChoosed flag. A tap flips that flag, redraws the whole list and then tells the
 * registered listener. getSelectList gathers the flagged items. The selection state lives in the
 * data objects themselves, so any holder of the same list sees it.
 */
package com.gardavia.plz.agent.common.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.gardavia.plz.agent.common.R
import com.gardavia.plz.agent.common.entity.region.OpenedCity

class OpenedCityAdapter(mContext: Context) : BaseRecyclerAdapter<OpenedCity, OpenedCityAdapter.FilterViewHolder>(mContext) {

    private var onFilterSelectListener :OnFilterSelectListener? = null

    override fun onBaseCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        val view = mInflater.inflate(R.layout.rv_item_mall_filter_layout, parent, false)
        return FilterViewHolder(view)
    }

    override fun onBaseBindViewHolder(
        holder: FilterViewHolder?,
        position: Int
    ) {
        val cfgData = getItem(position)
        holder?.tvFilterName?.text = cfgData?.name
        // Every item must carry a non-null isChoosed flag here. Chosen rows get the f5 background
        // with e11712 text; others get white with black text.
        if(cfgData?.isChoosed!!){
            holder?.itemView?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.f5))
            holder?.tvFilterName?.setTextColor(ContextCompat.getColor(mContext, R.color.e11712))
        }else{
            holder?.itemView?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
            holder?.tvFilterName?.setTextColor(ContextCompat.getColor(mContext, R.color.black))
        }
        holder?.itemView?.setOnClickListener(object :View.OnClickListener {
            override fun onClick(v: View?) {
                // The flag is flipped on the item itself, and notifyDataSetChanged then rebinds
                // all rows so their colours match. The listener is called afterwards, so it sees
                // the new state.
                cfgData?.isChoosed = !cfgData?.isChoosed!!
                notifyDataSetChanged()
                onFilterSelectListener?.apply {  this?.onFilterSelect(v, position, cfgData!!) }
            }
        })
    }

    /**
     * 获取当前选择的筛选项
     */
    fun getSelectList() : List<OpenedCity>? {
        // Returns null only when no data list is set. Otherwise it returns a new list, possibly
        // empty, in data order.
        if(mDatas == null)return null
        val selList = arrayListOf<OpenedCity>()
        mDatas.forEach { if(it?.isChoosed!!) selList.add(it) }
        return selList
    }


    /**
     * Only one listener is held, and passing null clears it.
     */
    fun setOnFilterSelectListener(onFilterSelectListener : OnFilterSelectListener?){
        this.onFilterSelectListener = onFilterSelectListener
    }

    class FilterViewHolder(itemView: View) : BaseViewHolder(itemView){
        var tvFilterName: TextView = itemView.findViewById(R.id.tv_filter_name)
    }

    interface OnFilterSelectListener {
        fun onFilterSelect(v : View?, position: Int, cfgData: OpenedCity)
    }
}
