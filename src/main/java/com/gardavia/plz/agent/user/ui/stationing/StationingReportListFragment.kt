/*
 * Shows a paged list of report records filtered by a status code and optional search text, loaded
 * from ReportCommApi inside the fragment's lifecycle scope. newInstance stores the starting filter
 * in the arguments bundle, and onBindView reads it back. loadData turns status and reportContent
 * into query fields plus fixed paging and ordering. Each refreshData overload and the take-look
 * event clear the list before reloading, so rows from an old filter don't mix with new ones.
 */
package com.gardavia.plz.agent.user.ui.stationing

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.gardavia.plz.agent.common.event.EventConstants
import com.zenletor.core.common.ActionEvent
import com.zenletor.core.ext.click
import com.zenletor.core.ext.toast
import com.zenletor.core.http.get
import com.zenletor.core.http.exception.ExceptionEngine
import com.zenletor.core.recycler.BaseViewHolder
import com.zenletor.core.ui.base.list.BaseListFragment
import com.zenletor.core.ui.base.list.ItemTypeParams
import com.gardavia.plz.agent.common.util.ARouterUtils
import com.gardavia.plz.agent.common.util.DisplayUtils
import com.gardavia.plz.agent.common.widget.SpaceItemDecoration
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.databinding.ItemStationingReportBinding
import com.gardavia.plz.agent.user.entity.report.ReportListEntity
import com.gardavia.plz.agent.user.network.api.ReportCommApi
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals

class StationingReportListFragment : BaseListFragment<ReportListEntity>() {

    /**
     * Filter codes compared against status in loadData; only 5 and 8 become commissionStatus,
     * every other code is sent as status.
     */
    companion object {
        //筛选状态，全部
        var STATUS_1 = 1
        //筛选状态，报备待审核
        var STATUS_2 = 2
        //筛选状态，已录入
        var STATUS_3 = 3
        //筛选状态，已带看
        var STATUS_4 = 4
        //筛选状态，待分配；前端传commissionStatus=1
        var STATUS_5 = 5
        //筛选状态，已转交
        var STATUS_6 = 6
        //筛选状态，已分配
        var STATUS_7 = 7
        //筛选状态，贵宾管理；前端传commissionStatus=4
        var STATUS_8 = 8
        //筛选状态，提成管理
        var STATUS_9 = 9

        /**
         * The key written here must match the one onBindView reads back.
         */
        fun newInstance(type: Int): StationingReportListFragment {
            val args = Bundle()
            args.putInt("BUNDLE_REPORT_STATUS", type)
            val fragment = StationingReportListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Current filter code, set by onBindView and refreshData(Int) and read on each loadData call.
     */
    private var status = STATUS_1

    /**
     * Search text; while empty, the reportContent field is left out of the query.
     */
    private var reportContent = ""

    override fun initImmersionBar() {
        super.initImmersionBar()
        setAppPrimaryStatusBar(R.color.white, true)
    }

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        super.onBindView(view, savedInstanceState)
        // Falls back to STATUS_1 when there are no arguments or the key is absent, instead of
        // getInt's default of 0.
        status = arguments?.let {
            if (it.containsKey("BUNDLE_REPORT_STATUS")) {
                it.getInt("BUNDLE_REPORT_STATUS")
            } else {
                STATUS_1
            }
        }?: STATUS_1
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return SpaceItemDecoration(0, DisplayUtils.dp2px(currentActivity, 10f))
    }

    override fun createItemTypeParams(): ItemTypeParams {
        return ItemTypeParams(R.layout.item_stationing_report)
    }

    override fun loadData(pageIndex: Int) {
        lifecycleScope.launch {
            try {
                // STATUS_5 and STATUS_8 filter by commissionStatus instead of status
                val map = HashMap<String, Any>().apply {
                    // For example, status 5 sends commissionStatus=1 with no status key, while
                    // status 3 sends status=3.
                    when (status) {
                        STATUS_5 -> put("commissionStatus", 1)
                        STATUS_8 -> put("commissionStatus", 4)
                        else -> put("status", status)
                    }
                    if (reportContent.isNotEmpty()) {
                        put("reportContent", reportContent)
                    }
                }
                // Twenty rows per page, sorted by takelookId descending; pageIndex comes from the
                // base list's paging.
                val params = mapOf(
                    "pageNum" to pageIndex,
                    "pageSize" to 20,
                    "orderByColumn" to "takelookId",
                    "isAsc" to "desc",
                )
                // A null result adds no rows, but the finally block still stops both indicators.
                ReportCommApi.queryEnrollListForSpotManagerByPage(params, map).get()?.let {
                    addAll(it.list)
                }
            } catch (e: Exception) {
                // Request errors are shown as a toast with ExceptionEngine's message.
                toast(ExceptionEngine.processException(e).msg)
            } finally {
                finishRefresh()
                finishLoadMore()
            }
        }
    }

    override fun itemBinder(holder: BaseViewHolder, item: ReportListEntity?, position: Int) {
        (holder.getBinding() as ItemStationingReportBinding?)?.also {
            it.data = item
            // Tapping the agent name opens a chat with the item's agent id and name.
            holder.findView<TextView>(R.id.tvAgentName)?.click {
                ARouterUtils.navigationToChat(item?.agentUserId!!, item?.agentUserName!!)
            }
            // Tapping anywhere else on the row opens the detail screen, passing the whole item
            // under BUNDLE_REPORT_BEAN.
            holder.itemView.click {
                AnkoInternals.internalStartActivity(requireActivity(), StationingReportDetailActivity::class.java, arrayOf(
                    "BUNDLE_REPORT_BEAN" to item))
            }
        }
    }

    /**
     * Reloads page 1 with the new filter, calling clear() first like event 100; refresh() resets
     * the page index so the new rows replace the old ones.
     */
    fun refreshData(status: Int) {
        this.status = status
        clear()
        refresh()
    }

    fun refreshData(reportContent: String?) {
        // Kept for every later load until replaced.
        this.reportContent = reportContent!!
        clear()
        refresh()
    }

    override fun onEventDispose(event: ActionEvent<Any>?) {
        event?.let {
            when (it.eventCode) {
                EventConstants.ACTION_STATION_TAKE_LOOK -> {
                    // Reloads page 1 directly through loadData after clearing, rather than through
                    // refresh().
                    clear()
                    loadData(1)
                }
                else -> {}
            }
        }
    }
}
