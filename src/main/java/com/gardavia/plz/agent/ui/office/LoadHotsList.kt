/*
 * Loads up to 10 articles (page 1, infoType 3, source 2, adType 3), newest syncDate first, and
 * shows them in the activity's mFeatureRecyclerView. If the saved user has an address city, the
 * query is also limited to that city. On the first call the list gets a layout manager, an adapter
 * built from the response, an empty view and a click handler. On later calls the adapter is
 * reused: its data is swapped for the new list and the whole list is redrawn. As a suspend
 * extension it must run in a coroutine, and any Exception is caught and shown as a toast, so
 * callers never see it.
 */
package com.gardavia.plz.agent.ui.office

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.recycler.BaseListAdapter
import com.zenletor.core.recycler.BaseViewHolder
import com.zenletor.core.recycler.listener.OnItemClickListener
import com.makeramen.roundedimageview.RoundedImageView
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.common.util.UIUtils
import com.gardavia.plz.agent.common.widget.LabelsView
import com.gardavia.plz.agent.entity.office.OfficeListEntity
import com.gardavia.plz.agent.network.api.OfficeCommApi
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine
import org.jetbrains.anko.startActivity

suspend fun OfficeDetailActivity.loadHotsList() {

    try {

        // Paging and ordering go in this map and the filters in queryParam, and the two are passed
        // to searchArticlesByParam as separate arguments.
        val params = HashMap<String, Any>()
        params["pageNo"] = 1
        params["pageSize"] = 10
        params["orderByColumn"] = "syncDate"
        params["isAsc"] = "desc"

        val queryParam = HashMap<String, Any>()
        queryParam["orderByColumn"] = "id"
        queryParam["infoType"] = 3
        queryParam["source"] = 2
        queryParam["adType"] = 3
        val userInfo = SharedPreferenceManager.getInstance().getUserInfo(currentActivity)
        // cityCode is added only when user info, its userAddress and cityId all exist, and it is
        // sent as a string; otherwise the key is left out of the query.
        if (userInfo != null) {
            userInfo.userAddress?.cityId?.let { queryParam["cityCode"] = it.toString() }
        }
        val response = OfficeCommApi.searchArticlesByParam(params, queryParam)
        val hotsList = response.get()

        // A null result skips all UI work, so the list keeps whatever it showed before.
        hotsList?.apply {
            val mFeatureRecyclerView = findViewById<RecyclerView>(R.id.mFeatureRecyclerView)
            // A missing adapter marks the first load; the else branch handles each later refresh.
            if (mFeatureRecyclerView.adapter == null) {
                // The adapter starts with the response's own list as its data.
                val adapter = object : BaseListAdapter<OfficeListEntity, BaseViewHolder>(R.layout.adapter_list_office, list) {
                    override fun convert(holder: BaseViewHolder, item: OfficeListEntity?, position: Int) {
                        val coverContainer: FrameLayout = holder.itemView.findViewById(R.id.fl_cover_container)
                        UIUtils.setAppCoverParams(currentActivity, coverContainer)
                        val labelViews: LabelsView = holder.itemView.findViewById(R.id.labelViews)
                        val ivCover: RoundedImageView = holder.itemView.findViewById(R.id.image)
                        val ivVideo: ImageView = holder.itemView.findViewById(R.id.video)

                        // A null item leaves the row's views as they were.
                        item?.run {
                            holder.itemView.findViewById<TextView>(R.id.title).setText(title)
                            holder.itemView.findViewById<TextView>(R.id.area).setText(address)
                            // The daily price per ㎡ comes from
                            // AppUtils.calculateOfficeRentDay(rentMonth, area) and gets the 元/㎡/天
                            // unit appended.
                            holder.itemView.findViewById<TextView>(R.id.price).setText("${AppUtils.calculateOfficeRentDay(rentMonth, area)}元/㎡/天")
                            if (!TextUtils.isEmpty(item.area)) {
                                // The area string is parsed to a Double, formatted with the
                                // activity's mFormat, and given a ㎡ suffix; the isEmpty check
                                // above guarantees area is not null at the !!.
                                holder.itemView.findViewById<TextView>(R.id.acreage).setText(mFormat?.format(area!!.toDouble()) + "㎡")
                            }
                            // Rows with a video show the play icon and take their cover from
                            // storeVideo. Other rows hide the icon and use the first entry of
                            // urls, with both loaded at a corner radius of 10.
                            if (item.isHasVideo ) {
                                ivVideo.visibility = View.VISIBLE

                                GlideEngine.loadCornerImage(ivCover, item.storeVideo, null, 10f)
                            } else {
                                ivVideo.visibility = View.GONE
                                val urls = item.urls
                                if (urls != null && urls.isNotEmpty()) {
                                    val model = urls[0]
                                    GlideEngine.loadCornerImage(ivCover, model.url, null, 10f)
                                }
                            }
                            // label holds comma-separated tags, so "a,b" becomes the two labels
                            // "a" and "b"; an empty or null label hides the view.
                            if (!TextUtils.isEmpty(label)) {
                                labelViews.visibility = View.VISIBLE
                                labelViews.setLabels(label?.split(","))
                            } else {
                                labelViews.visibility = View.GONE
                            }
                            labelViews.setOnLabelClickListener(object : LabelsView.OnLabelClickListener {
                                override fun onLabelClick(
                                    label: TextView?,
                                    data: Any?,
                                    position: Int
                                ) {
                                }
                            })
                        }
                    }
                }

                mFeatureRecyclerView.layoutManager = LinearLayoutManager(currentActivity)
                mFeatureRecyclerView.isNestedScrollingEnabled = false

                // The empty view is inflated without a parent and handed to the adapter, which
                // owns it from then on.
                val emptyView = layoutInflater.inflate(R.layout.layout_empty_view_core, null)
                adapter.setEmptyView(emptyView)
                mFeatureRecyclerView.adapter = adapter
                // Opening an item starts another OfficeDetailActivity with that item's id as
                // BUNDLE_OFFICE_ID.
                adapter.onItemClickListener = OnItemClickListener { parent, view, position ->
                    startActivity<OfficeDetailActivity>("BUNDLE_OFFICE_ID" to hotsList?.list?.get(position)?.id)
                }
            } else {
                // This cast relies on the adapter being the one installed in the first branch.
                val adapter = mFeatureRecyclerView.adapter as BaseListAdapter<OfficeListEntity, BaseViewHolder>
                // The old items are cleared first so the refresh replaces the list rather than
                // appending to it; toMutableList copies the response list before it is added.
                adapter.data!!.clear()
                adapter.data!!.addAll(list.toMutableList())
                // A full notifyDataSetChanged is used because every row may have changed.
                adapter.notifyDataSetChanged()
            }

        }
    } catch (e: Exception) {

        // wrap() turns the exception into the one whose message is shown.
        toast(e.wrap().message)

    }

}
