/*
 * Shows a paged list of mall posts for one user inside a BaseListFragment. newInstance stores a
 * link category and the user id in the fragment arguments, and onBindView reads them back into
 * fields. loadData sends that user id as a search parameter and appends each returned page through
 * addAll. itemBinder fills each row from an AgentPublishMallEntity, shows at most two labels, and
 * opens the report or detail screen with the post id.
 */
package com.gardavia.plz.agent.ui.mall

import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.coorchice.library.SuperTextView
import com.zenletor.core.ext.click
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.load
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.http.exception.ExceptionEngine
import com.zenletor.core.http.get
import com.zenletor.core.recycler.BaseViewHolder
import com.zenletor.core.ui.base.list.BaseListFragment
import com.zenletor.core.ui.base.list.ItemTypeParams
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.databinding.ItemAgentPublishMallBinding
import com.gardavia.plz.agent.entity.mall.AgentPublishEntity
import com.gardavia.plz.agent.entity.mall.AgentPublishMallEntity
import com.gardavia.plz.agent.network.api.MallCommApi

import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivity

class AgentPublishFragment : BaseListFragment<AgentPublishEntity>() {

    private var linkCategory: Int = 0

    private var userId: String? = null

    override fun createItemTypeParams(): ItemTypeParams {
        return ItemTypeParams(AgentPublishEntity.AGENT_PUBLISH_MALL to R.layout.item_agent_publish_mall)
    }

    override fun itemBinder(holder: BaseViewHolder, item: AgentPublishEntity?, position: Int) {
        holder.getBinding<ItemAgentPublishMallBinding>()?.apply {
            // Each item is assumed to be an AgentPublishMallEntity; any other AgentPublishEntity
            // subtype would throw ClassCastException here.
            item as AgentPublishMallEntity
            data = item
            ivCover.load(context = currentActivity, item.cover, R.mipmap.ic_loading, R.mipmap.ic_loading)
            // The tag group is hidden and emptied first because a recycled holder still carries
            // the previous item's label views. It stays hidden when labels is null.
            llTagGroup.gone()
            llTagGroup.removeAllViews()
            item.labels?.apply {
                // Caps the shown labels at two: 5 labels show 2, 1 label shows 1, and an empty
                // list leaves the group visible but empty.
                val showCount: Int = if (this.size > 2) 2 else this.size
                val labelList = this.subList(0, showCount)
                labelList.forEach {
                    val labelView = layoutInflater.inflate(R.layout.item_mall_list_label, null)
                    val tvLabel = labelView.findViewById<SuperTextView>(R.id.tvLabel)
                    tvLabel.text = it.value
                    llTagGroup.addView(labelView)
                }
                llTagGroup.visible()
            }
            tvReport.click {
                requireActivity().startActivity<ReportCustomerActivity>("BUNDLE_MALL_ID" to item.id)
            }
            holder.itemView.click {
                requireActivity().startActivity<MallDetailActivity>("BUNDLE_MALL_ID" to item.id)
            }
        }
    }

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        super.onBindView(view, savedInstanceState)
        // Read the agent id and link category passed in through newInstance
        val args = arguments
        // Falls back to "" when arguments or the key are missing, so userId is never null
        // afterwards and loadData always adds a userId parameter, which may be empty.
        userId = args?.takeIf { it.containsKey("BUNDLE_USER_ID") }?.getString("BUNDLE_USER_ID") ?: ""
        // The value was written with putInt, so getSerializable returns a boxed Int and the safe
        // cast succeeds. Otherwise the category defaults to 0.
        linkCategory = args?.takeIf { it.containsKey("BUNDLE_LINK_CATEGORY") }
            ?.getSerializable("BUNDLE_LINK_CATEGORY") as? Int ?: 0
    }

    override fun loadData(pageIndex: Int) {
        lifecycleScope.launch {
            try {
                val param = hashMapOf<String, String>()
                userId?.let {
                    param["userId"] = it
                }
                // Page size is fixed at 20, and pageIndex comes from the base list fragment's
                // paging.
                val response = MallCommApi.searchArticlesForAgentPublishMall(
                    mapOf(
                        "pageNo" to pageIndex,
                        "pageSize" to 20,
                    ), mapOf(
                        "infoType" to 2,
                        "source" to 2,
                        "adType" to 0,
                        "param" to param
                    )
                )
                // A null body adds nothing, so the list keeps its current items.
                val list: ListWrap<AgentPublishMallEntity>? = response.get()
                list?.let {
                    addAll(it.list)
                }
            } catch (e: Exception) {
                // Any failure in the request or parsing becomes a user-facing message, and no
                // items are added for that page.
                toast(ExceptionEngine.processException(e).msg)
            }
        }
    }

    companion object {
        /**
         * agentId is stored under "BUNDLE_USER_ID", which is the key onBindView reads into userId.
         */
        fun newInstance(linkCategory: Int, agentId: String): AgentPublishFragment {
            val fragment = AgentPublishFragment()
            val args = Bundle()
            args.putInt("BUNDLE_LINK_CATEGORY", linkCategory)
            args.putString("BUNDLE_USER_ID", agentId)
            fragment.arguments = args
            return fragment
        }
    }
}
