/*
 * Shows the current user's own listings, paged from the mall API, and hands the chosen ones back
 * as a ChooseMyListingsEvent on the EventBus before closing the screen. The base list fragment
 * builds the header and bottom bar, then calls loadData for each page and itemBinder for each row.
 * isEditMode is shared state: the header toggle sets it along with the bottom bar's visibility,
 * itemBinder reads it to show checkboxes and to decide what a tap does, and sendMyListings clears
 * it. onBindView relies on editView having been inflated by createListBottomView, because it
 * attaches the send listener there.
 */
package com.gardavia.plz.agent.ui.chat

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.coorchice.library.SuperTextView
import com.zenletor.core.common.ParamsException
import com.zenletor.core.ext.click
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.load
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.recycler.BaseViewHolder
import com.zenletor.core.ui.base.list.BaseListFragment
import com.zenletor.core.ui.base.list.ItemTypeParams
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.databinding.ItemMyListingsMallBinding
import com.gardavia.plz.agent.entity.mall.MallListEntity
import com.gardavia.plz.agent.event.ChooseMyListingsEvent
import com.gardavia.plz.agent.network.api.MallCommApi
import com.gardavia.plz.agent.ui.mall.ReportCustomerActivity
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.internals.AnkoInternals

class MyListingsFragment : BaseListFragment<MallListEntity>() {
    private lateinit var headerView: View
    private lateinit var editView: View
    private var isEditMode = false;
    /**
     * Set in onBindView and sent as the filter in every loadData request, so it must be assigned
     * before the first page loads.
     */
    private lateinit var userId: String
    override fun initImmersionBar() {
        super.initImmersionBar()
        setAppPrimaryStatusBar(R.color.white, com.gardavia.plz.agent.common.R.id.titleBar, true)
    }

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        super.onBindView(view, savedInstanceState)
        // Without stored user info the screen cannot build its query, so it fails with
        // ParamsException instead of loading.
        val userInfo = SharedPreferenceManager.getInstance().getUserInfo(currentActivity)
            ?: throw ParamsException("")
        setListener()
        userId = userInfo.userId.toString()
        // isEditMode starts false, so the bottom bar is hidden on first display.
        editView.visibility = if (isEditMode) View.VISIBLE else View.GONE
    }

    override fun initTopTitleBar(titleBar: TitleBar) {
        super.initTopTitleBar(titleBar)
        titleBar.visible()
        titleBar.centerTextView?.text = "我的房源"
        titleBar.leftImageButton?.click {
            if (it.context is Activity) {
                ((it.context) as? Activity)?.onBackPressed()
            }
        }
    }

    override fun createListTopView(): View? {
        headerView = layoutInflater.inflate(R.layout.layout_my_listings_top_menu, null)
        headerView.findViewById<TextView>(R.id.tvMultiple).click {
            // The bottom bar's current visibility drives the toggle, and isEditMode is kept in
            // step with it. The full refresh makes every row run itemBinder again so its checkbox
            // appears or disappears.
            editView.visibility = if (editView.visibility == View.VISIBLE) {
                isEditMode = false
                View.GONE
            } else {
                isEditMode = true
                View.VISIBLE
            }
            listDelegate.listAdapter?.notifyDataSetChanged()
        }
        return headerView
    }

    override fun createListBottomView(): View? {
        editView = layoutInflater.inflate(R.layout.layout_my_listings_bottom_menu, null)
        editView.findViewById<CheckBox>(R.id.cbAll)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                listDelegate.listAdapter?.data!!.forEach {
                    it?.isSelected = isChecked
                }
                listDelegate.listAdapter?.notifyDataSetChanged()
            }

        // No-op here; the send action is attached in setListener()
        editView.findViewById<SuperTextView>(R.id.tvSend).click {

        }
        return editView
    }

    override fun createItemTypeParams(): ItemTypeParams {
        return ItemTypeParams(R.layout.item_my_listings_mall)
    }

    override fun loadData(pageIndex: Int) {
        lifecycleScope.launch {
            try {
                // Requests page pageIndex with 20 items per page, filtered to this user's id.
                MallCommApi.searchArticlesByParam(
                    mapOf("pageNo" to pageIndex, "pageSize" to 20),
                    mapOf(
                        "infoType" to 2,
                        "source" to 2,
                        "adType" to 0,
                        "param" to hashMapOf<String, Any>().apply {
                            this["userId"] = userId
                        })
                )
                    .get<ListWrap<MallListEntity>>()?.also {
                        // Appends this page's items to the adapter's existing data, so results
                        // from each page accumulate.
                        addAll(it.list)
                    }
                // The header, which holds the multi-select toggle, is hidden while no listings
                // have loaded at all.
                headerView.visibility =
                    if (listDelegate.listAdapter?.data?.isEmpty()!!) View.GONE else View.VISIBLE
            } catch (e: Exception) {
                e.printStackTrace()
                // On any failure the message is shown as a toast. The finally block ends both the
                // refresh and the load-more indicators on success or failure.
                toast(e.wrap().message)
            } finally {
                finishLoadMore()
                finishRefresh()
            }
        }
    }

    override fun itemBinder(holder: BaseViewHolder, item: MallListEntity?, position: Int) {
        (holder.binding as ItemMyListingsMallBinding?)?.apply {
            data = item
            ivCover.load(
                currentActivity,
                item?.getCover(),
                R.mipmap.ic_loading,
                R.mipmap.ic_loading
            )
            cbSelect.visibility = if (isEditMode) View.VISIBLE else View.GONE
            cbSelect.setImageResource(
                if (item?.isSelected == true) R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked
            )
            // Rows are reused, so the old tags are removed first. The group stays hidden when the
            // item has no labels.
            llTagGroup.gone()
            llTagGroup.removeAllViews()
            item?.labels?.let { labels ->
                val tags = labels.subList(0, if (labels.size > 2) 2 else labels.size)
                tags.forEach {
                    val childView =
                        layoutInflater.inflate(R.layout.item_mall_list_label, null)
                    (childView.findViewById<View>(R.id.tvLabel) as SuperTextView).text = it.value
                    llTagGroup.addView(childView)
                }
                llTagGroup.visible()
            }
            tvReport.click {
                AnkoInternals.internalStartActivity(
                    requireActivity(),
                    ReportCustomerActivity::class.java,
                    arrayOf("BUNDLE_MALL_ID" to item?.id)
                )
            }
            holder.itemView.click {
                if (isEditMode) {
                    // In multi-select mode a tap flips only this item's flag, and only this row is
                    // redrawn.
                    item?.isSelected = !(item?.isSelected ?: false)
                    listDelegate.listAdapter?.notifyItemChanged(position)
                } else {
                    // Outside multi-select mode a tap sends just this one listing and closes the
                    // screen.
                    val chooseMyListingsEvent = ChooseMyListingsEvent()
                    listDelegate.listAdapter?.data?.get(position)
                        ?.let { chooseMyListingsEvent.dataList.add(it) }
                    EventBus.getDefault().post(chooseMyListingsEvent)
                    finish()
                }
            }
        }
    }

    private fun setListener() {
        editView.findViewById<SuperTextView>(R.id.tvSend).click {
            sendMyListings()
        }
    }

    private fun sendMyListings() {
        val selectList = arrayListOf<MallListEntity>()
        // Collects every loaded item whose isSelected flag is set, skipping null entries.
        listDelegate.listAdapter?.data!!.forEach {
            if (it != null && it.isSelected) {
                selectList.add(it)
            }
        }
        // With nothing selected, the user gets a toast and the screen stays open.
        if (selectList.size <= 0) {
            toast("请至少选择一条数据")
            return
        }
        listDelegate.listAdapter?.notifyDataSetChanged()
        // isEditMode is cleared after the refresh request, and the screen finishes right after
        // posting the selected listings.
        isEditMode = false
        val chooseMyListingsEvent = ChooseMyListingsEvent()
        chooseMyListingsEvent.dataList.addAll(selectList)
        EventBus.getDefault().post(chooseMyListingsEvent)
        finish()
    }
}
