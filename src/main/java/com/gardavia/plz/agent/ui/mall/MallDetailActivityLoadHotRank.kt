/*
 * Fetches the first five hot-ranked mall entries and shows them in rvHotRank, sending the user's
 * city when one is stored. The first successful call builds the adapter: each row binds its item,
 * shows at most two labels, and wires report and detail navigation. Later calls reuse that adapter
 * and swap its data in place. Any exception becomes a toast, and showLoadSuccess runs in every
 * case.
 */
package com.gardavia.plz.agent.ui.mall

import androidx.recyclerview.widget.LinearLayoutManager
import com.coorchice.library.SuperTextView
import com.zenletor.core.ext.click
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.load
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.recycler.BaseListAdapter
import com.zenletor.core.recycler.BaseViewHolder
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.databinding.ItemMallListBinding
import com.gardavia.plz.agent.entity.mall.MallListEntity
import com.gardavia.plz.agent.network.api.MallCommApi
import kotlinx.android.synthetic.main.activity_mall_detail.*
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 热度排行榜
 */
suspend fun MallDetailActivity.loadHotRank(){
    try {
        val param = HashMap<String, Any?>()
        val userInfo = SharedPreferenceManager.getInstance().getUserInfo(currentActivity)
        if(userInfo != null){
            // cityCode is added only when both the user info and its address cityId exist;
            // otherwise the empty param map is sent.
            userInfo.userAddress?.cityId?.let { param["cityCode"] = it.toString() }
        }

        // pageNo 1 with pageSize 5 asks only for the first five entries.
        val response = MallCommApi.queryHotSearchList(mapOf("pageNo" to 1,"pageSize" to 5), mapOf<String, Any?>(
            "infoType" to 2,
            "source" to 2,
            "adType" to 4,
            "param" to param
        ))
        // A null entity leaves rvHotRank untouched: no adapter is created and no data is replaced.
        val entity = response.get()
        if (entity != null) {
            // A null adapter marks the first load. Later loads fall into the else branch and reuse
            // the same adapter instance.
            if (rvHotRank.adapter == null) {
                val adapter = object :
                    BaseListAdapter<MallListEntity, BaseViewHolder>(
                        R.layout.item_mall_list,
                        entity.list
                    ) {
                    override fun convert(holder: BaseViewHolder, item: MallListEntity?, position: Int) {
                        val binding = holder.binding as ItemMallListBinding?
                        binding?.let {
                            it.data = item
                            it.ivCover.load(currentActivity, item?.getCover(), R.mipmap.ic_loading, R.mipmap.ic_loading)

                            // Rows are recycled, so the group is hidden and emptied before each
                            // bind; otherwise labels from a previously bound item would remain.
                            it.llTagGroup.gone()
                            it.llTagGroup.removeAllViews()
                            item?.labels?.apply {
                                // Labels are capped at two. For example, five labels give
                                // subList(0, 2) and one label gives subList(0, 1). An empty
                                // non-null list still makes the empty group visible.
                                for (label in if (this.size <= 2) this.subList(0, this.size) else this.subList(0,2)) {
                                    val view = layoutInflater.inflate(R.layout.item_mall_list_label, null)
                                    val labelView = view.findViewById<SuperTextView>(R.id.tvLabel)
                                    labelView.text = label.value
                                    it.llTagGroup.addView(view)
                                }
                                it.llTagGroup.visible()
                            }

                            // If item or its id is null, the report screen receives a null
                            // BUNDLE_MALL_ID.
                            it.tvReport.click {
                                AnkoInternals.internalStartActivity(
                                    this@loadHotRank,
                                    ReportCustomerActivity::class.java,
                                    arrayOf("BUNDLE_MALL_ID" to item?.id)
                                )
                            }

                            // Tapping a row opens another MallDetailActivity for that item on top
                            // of the current one.
                            holder.itemView.click {
                                AnkoInternals.internalStartActivity(
                                    this@loadHotRank,
                                    MallDetailActivity::class.java,
                                    arrayOf("BUNDLE_MALL_ID" to item?.id)
                                )
                            }
                        }
                    }
                }

                rvHotRank.layoutManager = LinearLayoutManager(currentActivity)
                rvHotRank.isNestedScrollingEnabled = false
                // The empty view is set only once, when the adapter is created.
                adapter.setEmptyView(layoutInflater.inflate(R.layout.layout_empty_view_core, null))
                rvHotRank.adapter = adapter
            } else {
                // This unchecked cast relies on the adapter installed by the first branch.
                val adapter = rvHotRank.adapter as BaseListAdapter<MallListEntity, BaseViewHolder>
                // Clearing and refilling the same list, then calling notifyDataSetChanged, redraws
                // every row with the new entries.
                adapter.data.clear()
                adapter.data.addAll(entity.list)
                adapter.notifyDataSetChanged()
            }
        }
    } catch (e: Exception) {
        toast(e.wrap().message)
    } finally {
        // Runs after success, a null entity or an exception alike.
        showLoadSuccess()
    }
}
