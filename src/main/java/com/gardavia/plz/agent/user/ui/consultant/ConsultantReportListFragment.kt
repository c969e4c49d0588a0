/*
 * Shows a paged list of a consultant's reports filtered by a status code, loading each page from
 * ReportCommApi and binding every row with an icon, a chat shortcut and a link to the detail
 * screen. The status is read from the fragment arguments in onBindView, and refreshData can
 * replace it or set a text filter before it calls refresh. loadData reads both fields to build the
 * query. itemBinder picks each row's icon from the fragment status, and for the higher codes from
 * the item's own status and commissionStatus.
 */
package com.gardavia.plz.agent.user.ui.consultant

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.coorchice.library.SuperTextView
import com.zenletor.core.ext.click
import com.zenletor.core.ext.toast
import com.zenletor.core.http.get
import com.zenletor.core.http.exception.ExceptionEngine
import com.zenletor.core.recycler.BaseViewHolder
import com.zenletor.core.ui.base.list.BaseListFragment
import com.zenletor.core.ui.base.list.ItemTypeParams
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.common.util.ARouterUtils
import com.gardavia.plz.agent.common.util.DisplayUtils
import com.gardavia.plz.agent.common.widget.SpaceItemDecoration
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.databinding.ItemConsultantReportBinding
import com.gardavia.plz.agent.user.entity.report.ReportListEntity
import com.gardavia.plz.agent.user.network.api.ReportCommApi
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals

class ConsultantReportListFragment : BaseListFragment<ReportListEntity>() {

    companion object {
        /**
         * Codes 1 to 9 are sent as the "status" query value. Codes 1 to 3 pick a fixed icon in
         * itemBinder, and codes 5 and 7 also add a commissionStatus filter.
         */
        var STATUS_1 = 0x0001
        var STATUS_2 = 0x0002
        var STATUS_3 = 0x0003
        var STATUS_4 = 0x0004
        var STATUS_5 = 0x0005
        var STATUS_6 = 0x0006
        var STATUS_7 = 0x0007
        var STATUS_8 = 0x0008
        var STATUS_9 = 0x0009

        /**
         * Stores the status and plzId under string keys; onBindView reads the status back from the
         * same key.
         */
        fun newInstance(status: Int, plzId: String): ConsultantReportListFragment {
            val bundle = Bundle()
            bundle.putInt("BUNDLE_REPORT_STATUS", status)
            bundle.putString("BUNDLE_PLZ_ID", plzId)
            val fragment = ConsultantReportListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var status = STATUS_1
    /**
     * An empty string means no text filter, so loadData leaves out the "reportContent" parameter.
     */
    private var reportContent = ""


    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        super.onBindView(view, savedInstanceState)
        // The containsKey check is needed because getInt returns 0 for a missing key, and 0 is not
        // one of the codes, so missing arguments or a missing key fall back to STATUS_1.
        status = arguments?.takeIf { it.containsKey("BUNDLE_REPORT_STATUS") }?.getInt("BUNDLE_REPORT_STATUS") ?: STATUS_1
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        // Adds 10dp of spacing through SpaceItemDecoration, with 0 as its first argument.
        return SpaceItemDecoration(0, DisplayUtils.dp2px(currentActivity, 10f))
    }

    override fun createItemTypeParams(): ItemTypeParams {
        return ItemTypeParams(R.layout.item_consultant_report)
    }

    /**
     * Requests 20 rows per page, sorted by takelookId descending. For example, status 5 sends
     * {status: 5, commissionStatus: 1}, and status 7 sends {status: 7, commissionStatus: 4}.
     */
    override fun loadData(pageIndex: Int) {
        lifecycleScope.launch {
            try {
                val params = HashMap<String, Any>()
                params["status"] = status
                if(status == STATUS_5){
                    params["commissionStatus"] = 1
                }else if(status == STATUS_7){
                    params["commissionStatus"] = 4
                }
                if(reportContent.isNotEmpty()){
                    params["reportContent"] = reportContent
                }
                val listParams = mapOf(
                    "pageNum" to pageIndex,
                    "pageSize" to 20,
                    "orderByColumn" to "takelookId",
                    "isAsc" to "desc"
                )

                val wrap = ReportCommApi.queryMyEnrollListByPage(listParams,params).get<ListWrap<ReportListEntity>>()
                // A null wrap adds nothing to the list.
                wrap?.let {
                    addAll(it.list)
                }
            } catch (e: Exception) {
                // On failure, shows the mapped error message and still passes an empty list to
                // addAll.
                val errorResponse = ExceptionEngine.processException(e)
                toast(errorResponse.msg)
                addAll(arrayListOf())
            } finally {
                // Runs on both the success and the failure path, so the refresh and load-more
                // indicators always stop.
                finishRefresh()
                finishLoadMore()
            }
        }
    }

    override fun itemBinder(holder: BaseViewHolder, item: ReportListEntity?, position: Int) {
        (holder.binding as ItemConsultantReportBinding?)?.run {
            setData(item)
            when (status)  {
                STATUS_1 -> holder.itemView.findViewById<SuperTextView>(R.id.opView).setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_consultant_report_not_received,0,0,0)
                STATUS_2 -> holder.itemView.findViewById<SuperTextView>(R.id.opView).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_already_receive,0,0,0)
                STATUS_3 -> holder.itemView.findViewById<SuperTextView>(R.id.opView).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_already_see,0,0,0)
                else -> {
                    // For status codes other than 1 to 3, an item with status 4 and
                    // commissionStatus 1 shows the verifying icon, and any other commissionStatus
                    // shows the settlement icon. Other items get no drawable, which also clears
                    // any icon left on a reused row view.
                    if(item?.status == 4){
                        if(item.commissionStatus == 1){
                            holder.itemView.findViewById<SuperTextView>(R.id.opView).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_report_verifying,0,0,0)
                        }else if(item.commissionStatus == 4){
                            holder.itemView.findViewById<SuperTextView>(R.id.opView).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_already_settlement,0,0,0)
                        }else{
                            holder.itemView.findViewById<SuperTextView>(R.id.opView).setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_already_settlement,0,0,0)
                        }
                    }else{
                        holder.itemView.findViewById<SuperTextView>(R.id.opView).setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
                    }
                }
            }

            // Tapping the name opens a chat using the item's spotUserId and spotName.
            holder.findView<TextView>(R.id.tvStatName)?.click {
                ARouterUtils.navigationToChat(item?.spotUserId!!, item?.spotName!!)
            }

            holder.itemView.click {
                // Opens the detail activity with the whole item under "BUNDLE_REPORT_BEAN".
                AnkoInternals.internalStartActivity(requireActivity(), ConsultantReportDetailActivity::class.java, arrayOf("BUNDLE_REPORT_BEAN" to item))
            }
        }

    }

    fun refreshData(status: Int){
        this.status = status
        refresh()
    }

    /**
     * A null argument keeps the previous filter but still reloads, and an empty string clears the
     * filter.
     */
    fun refreshData(reportContent: String?){
        reportContent?.let {
            this.reportContent = it
        }
        refresh()
    }
}
