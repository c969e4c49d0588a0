/*
 * Shows a paged list of a user's rent-seeking listings, either the active list or, when the
 * fragment arguments carry the recycle-bin flag, the recycle bin, on top of
 * BaseStoreManageListFragment. loadData turns the base-class filters (popularType, status, type,
 * userId) into request parameters and appends each fetched page. itemBinder then binds one of two
 * row layouts by view type. Row actions (edit, delete, shelve, restore, promote) run through a
 * popup or row buttons, call StoreManageCommApi inside lifecycleScope coroutines bracketed by
 * showLoading/showLoadSuccess, and then patch the adapter in place or reload. In edit mode, taps
 * toggle isSelected on items, and batchOp gathers those selections into a single batch request.
 */
package com.gardavia.plz.agent.user.ui.storeManage.rentSeek

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.coorchice.library.SuperTextView
import com.zenletor.core.ext.click
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.invisible
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.recycler.BaseViewHolder
import com.zenletor.core.ui.SingleFmActivity
import com.zenletor.core.ui.base.list.ItemTypeParams
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.entity.user.CountyMode
import com.gardavia.plz.agent.common.entity.user.IndustryModel
import com.gardavia.plz.agent.common.entity.user.PromotionInfo
import com.gardavia.plz.agent.common.util.ARouterUtils
import com.gardavia.plz.agent.common.util.DisplayUtils
import com.gardavia.plz.agent.common.util.UIUtils
import com.gardavia.plz.agent.common.widget.PopupManager
import com.gardavia.plz.agent.common.widget.SpaceItemDecoration
import com.gardavia.plz.agent.common.widget.popup.CommonPopupWindow
import com.gardavia.plz.agent.user.Common
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.databinding.ItemRentManageBinding
import com.gardavia.plz.agent.user.databinding.ItemRentManageRecycleBinBinding
import com.gardavia.plz.agent.user.entity.response.RentSeekManageResponse
import com.gardavia.plz.agent.user.entity.storeManage.BaseStoreManageList
import com.gardavia.plz.agent.user.network.api.StoreManageCommApi
import com.gardavia.plz.agent.user.ui.storeManage.common.BaseStoreManageListFragment
import com.gardavia.plz.agent.user.ui.storeManage.common.StoreManageChartActivity
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 求租信息管理
 */
class RentSeekManageFragment : BaseStoreManageListFragment<BaseStoreManageList>() {

    /**
     * Holds the most recently built operation popup; showOperaPopup checks it to refuse opening a
     * second one while it is showing, and the popup's button listeners dismiss through it.
     */
    private var popupWindow: CommonPopupWindow? = null

    /**
     * Makes the title bar visible with the active-list title. The back arrow calls onBackPressed
     * only when the clicked view's context is an Activity. onBindView replaces this title when the
     * fragment is in recycle-bin mode.
     */
    override fun initTopTitleBar(titleBar: TitleBar) {
        super.initTopTitleBar(titleBar)
        titleBar.apply {
            visible()
            centerTextView?.text = "求租信息管理"
            leftImageButton?.click {
                if (it.context is Activity) {
                    (it.context as? Activity)?.onBackPressed()
                }
            }
        }
    }

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        super.onBindView(view, savedInstanceState)

        // Reads the flag that moreOperationItemClick puts into the bundle when it opens a second
        // copy of this fragment; a missing or non-Boolean value falls back to false.
        this.isRecycleBin = this.arguments?.get("BUNDLE_IS_RECYCLE_BIN") as? Boolean ?: false
        // Because type is not -1, loadData sends this value as seekType on every request from this
        // screen.
        this.type = 1
        // In the recycle bin, the source, popular-type and status filters are made invisible, so
        // they keep their space. The batch button is relabelled 恢复, the right title button is
        // removed and the title becomes 回收站.
        if (isRecycleBin) {
            headerView?.findViewById<LinearLayout>(R.id.llSource)?.invisible()
            headerView?.findViewById<LinearLayout>(R.id.llPopularType)?.invisible()
            headerView?.findViewById<LinearLayout>(R.id.llStatus)?.invisible()
            editView?.findViewById<SuperTextView>(R.id.tvMultipleOp)?.text = "恢复"
            titleBar?.rightImageButton?.gone()
            //初始化标题栏
            titleBar?.apply {
                visible()
                centerTextView?.text = "回收站"
                leftImageButton?.click {
                    if (it.context is Activity) {
                        (it.context as? Activity)?.onBackPressed()
                    }
                }
            }
        }

        // The same batch button is wired in both modes; batchOp chooses between batch restore and
        // batch delete from isRecycleBin.
        editView?.findViewById<SuperTextView>(R.id.tvMultipleOp)?.click {
            batchOp()
        }
    }

    /**
     * Separates rows by 10dp, converted to pixels for the current activity.
     */
    override fun getItemDecoration(): RecyclerView.ItemDecoration =
        SpaceItemDecoration(0, DisplayUtils.dp2px(currentActivity, 10f))

    /**
     * itemBinder uses the same two view-type constants to choose the binding class, so both sides
     * must list the same types.
     */
    override fun createItemTypeParams(): ItemTypeParams {
        return ItemTypeParams(
            BaseStoreManageList.STORE_MANAGE_RENT_SEEK to R.layout.item_rent_manage,
            BaseStoreManageList.STORE_MANAGE_RENT_SEEK_RECYCLE_BIN to R.layout.item_rent_manage_recycle_bin
        )
    }

    /**
     * Fetches one page of 20 rows and appends it. pageIndex is sent as pageNum, and rentSeekDel
     * and rentSeekReduction call this with 1 once the list becomes empty.
     */
    override fun loadData(pageIndex: Int) {
        lifecycleScope.launch {
            try {
                // A filter is sent only when it is not -1. Example: popularType -1, status -1,
                // isRecycleBin true gives {status=9, userId, seekType=1}. An explicitly chosen
                // status takes precedence over the recycle-bin 9.
                val params = mutableMapOf<String, Any>().apply {
                    if (popularType != -1) {
                        put("adType", popularType)
                    }
                    if (status != -1) {
                        put("status", status)
                    } else {
                        if (isRecycleBin) {
                            put("status", 9)
                        }
                    }
                    put("userId", userId)
                    if (type != -1) {
                        put("seekType", type)
                    }
                }
                val pageParams = mapOf("pageNum" to pageIndex, "pageSize" to 20)

                // When get() yields null, addAll is skipped and nothing is appended; the finally
                // block still stops both indicators.
                StoreManageCommApi.getRentSeekManage(pageParams, params)
                    .get()?.apply {
                        addAll(list)
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                toast(e.wrap().message)
            } finally {
                // Both the load-more and refresh indicators are stopped whether the request
                // succeeded or threw. Errors are printed and shown to the user as a toast.
                finishLoadMore()
                finishRefresh()
            }
        }

    }

    /**
     * A view type other than the two registered ones leaves the row unbound.
     */
    override fun itemBinder(holder: BaseViewHolder, item: BaseStoreManageList?, position: Int) {
        when (holder.itemViewType) {
            BaseStoreManageList.STORE_MANAGE_RENT_SEEK -> renderRentSeek(holder, item, position)
            BaseStoreManageList.STORE_MANAGE_RENT_SEEK_RECYCLE_BIN -> renderRentSeekRecycleBin(
                holder,
                item,
                position
            )
        }
    }

    /**
     * Binds an active-list row and expects a RentSeekManageResponse item. The check icon follows
     * isSelected, and the opera and promotion buttons open their popups for this item.
     */
    private fun renderRentSeek(
        holder: BaseViewHolder,
        item: BaseStoreManageList?,
        position: Int
    ) {
        (holder.binding as? ItemRentManageBinding)?.apply {
            data = item as RentSeekManageResponse
            ivCheck.setImageResource(
                if (item.isSelected) R.mipmap.ic_mall_manage_checked
                else R.mipmap.ic_mall_manage_un_checked
            )
            // The checkbox column appears only in edit mode; the recycle-bin row hides just
            // ivCheck instead.
            llCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE

            tvMallOpera.click {
                showOperaPopup(it, position, item)
            }

            tvMallPromotion.click {
                showPromotionPopup(it, item)
            }

            // In edit mode a tap flips selection and redraws only this row so the check icon
            // updates. Otherwise it stores seekType in Common.mSeekType and opens the shop detail
            // for seekType 1 or the office detail for 3, passing the id. Any other seekType opens
            // nothing.
            holder.itemView.click {
                if (isEditMode) {
                    item.isSelected = !item.isSelected
                    listDelegate.listAdapter?.notifyItemChanged(position)
                } else {
                    Common.mSeekType = item.seekType
                    if (item.seekType == 1) {
                        AnkoInternals.internalStartActivity(
                            requireActivity(),
                            RentSeekManageShopDetailActivity::class.java,
                            arrayOf("BUNDLE_RENT_SEEK_ID" to item.id)
                        )
                    } else if (item.seekType == 3) {
                        AnkoInternals.internalStartActivity(
                            requireActivity(),
                            RentSeekManageOfficeDetailActivity::class.java,
                            arrayOf("BUNDLE_RENT_SEEK_ID" to item.id)
                        )
                    }
                }
            }
        }
    }

    /**
     * Opens the shared promotion popup. Its three choices map to goPromotion indexes (recommend 0,
     * top 1, hot 2), and each choice dismisses the popup after routing.
     */
    private fun showPromotionPopup(v: View, rentSeek: RentSeekManageResponse) {
        PopupManager.showPromotionPopup(activity as AppCompatActivity,
            object : PopupManager.OnPromotionPopupListener {
                override fun onPromoRecommend(view: View, popupWindow: CommonPopupWindow?) {
                    goPromotion(0, rentSeek)
                    popupWindow?.dismiss()
                }

                override fun onPromoTop(view: View, popupWindow: CommonPopupWindow?) {
                    goPromotion(1, rentSeek)
                    popupWindow?.dismiss()
                }

                override fun onPromoHot(view: View, popupWindow: CommonPopupWindow?) {
                    goPromotion(2, rentSeek)
                    popupWindow?.dismiss()
                }
            }, true)

    }

    /**
     * Builds the promotion payload, then routes by index. Index 0 and 1 have their own screens,
     * and every other value goes to the hot screen. All three routes receive the same leading 4
     * that getRentPromotionInfo stores as infoType.
     */
    private fun goPromotion(position: Int, rentSeek: RentSeekManageResponse) {
        val promotionInfo = getRentPromotionInfo(rentSeek)
        when (position) {
            0 -> {
                ARouterUtils.navigationPromoRecommendShow(
                    4,
                    promotionInfo
                )
            }
            1 -> {
                ARouterUtils.navigationPromoTopShow(
                    4,
                    promotionInfo
                )
            }
            else -> {
                ARouterUtils.navigationPromoHotShow(
                    4,
                    promotionInfo
                )
            }
        }
    }

    /**
     * Copies listing fields into a fresh PromotionInfo. cityCode, regionId and both lists are
     * assigned only when the source is non-null, so PromotionInfo keeps its own defaults
     * otherwise. area and rentMonth are converted with toString(), and rentMonth fills both budge
     * and rent.
     */
    private fun getRentPromotionInfo(rentSeekInfo: RentSeekManageResponse): PromotionInfo {
        val promotionInfo = PromotionInfo()
        rentSeekInfo.let { info ->
            promotionInfo.id = info.id
            if (info.cityCode != null) {
                promotionInfo.cityCode = info.cityCode
            }
            if (info.regionId != null) {
                promotionInfo.regionId = info.regionId
            }
            promotionInfo.infoType = 4
            promotionInfo.title = info.title //标题

            promotionInfo.seekType = info.seekType // 求租类型
            promotionInfo.area = info.area.toString() // 面积
            promotionInfo.budge = info.rentMonth.toString() //预算（月租）
            promotionInfo.rent = info.rentMonth.toString() //租金（月租）
            promotionInfo.createdTime = info.createdTime
            if (info.suitableSperationList != null) {
                val industryList: ArrayList<IndustryModel> = ArrayList()
                // Destructuring assigns by component order, so the order of properties in the
                // element class decides which values land in id, suitableOperation and orderNum.
                for ((id, suitableOperation, orderNum) in info.suitableSperationList!!) {
                    val industry = IndustryModel()
                    industry.id = id
                    industry.orderNum = orderNum.toString()
                    industry.suitableOperation = suitableOperation //行业名称
                    industryList.add(industry)
                }
                promotionInfo.industryList = industryList
            }
            promotionInfo.isTransferFee = info.isTransferFee
            promotionInfo.workNumber = info.workNumber
            if (info.countyModelList != null) {
                val countyList = arrayListOf<CountyMode>()
                // Each county entry is copied field by field into a new CountyMode rather than
                // reusing the response objects.
                for (item in info.countyModelList!!) {
                    val county = CountyMode()
                    county.id = item.id
                    county.countyId = item.countyId
                    county.countyName = item.countyName
                    county.seekRentId = item.seekRentId
                    countyList.add(county)
                }
                promotionInfo.countyModelList = countyList
            }
        }
        return promotionInfo
    }

    /**
     * Builds and shows the edit/delete/shelf popup next to the tapped view. It returns early while
     * a previous popup is still showing, so repeated taps do not stack popups.
     */
    private fun showOperaPopup(v: View?, position: Int, item: RentSeekManageResponse) {

        if (popupWindow != null && popupWindow?.isShowing == true) {
            return
        }

        // Measuring the detached view with UNSPECIFIED specs yields its natural height, which the
        // placement code below needs before the popup is shown.
        val popupView = LayoutInflater.from(activity!!).inflate(R.layout.popup_new_operation, null)
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        popupWindow = CommonPopupWindow.Builder(activity!!)
            .setView(popupView)
            .setWidthAndHeight(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            .setBackGroundLevel(0.9f)
            .setOutsideTouchable(true)
            .create()

        val tvEdit = popupView.findViewById<TextView>(R.id.tv_edit)
        val tvDelete = popupView.findViewById<TextView>(R.id.tv_delete)
        val tvShelf = popupView.findViewById<TextView>(R.id.tv_shelf)

        // The shelf button shows the item's own label, while rentSeekShelf decides between
        // on-shelf and off-shelf from status.
        tvShelf.text = item.shelfStr

        // seekType 1 opens the shop creation screen and any other value opens the office one. Both
        // screens get the listing id in the a_router_publish group, so the form edits this
        // existing listing.
        tvEdit.setOnClickListener {
            if (item.seekType == 1) {
                ARouter.getInstance().build("/agent/publish/ui/rentSeek/createRentSeekShop", "a_router_publish")
                    .withString("BUNDLE_RENT_SEEK_ID", item.id)
                    .navigation()
            } else {
                ARouter.getInstance().build("/agent/publish/ui/rentSeek/createRentSeekOffice", "a_router_publish")
                    .withString("BUNDLE_RENT_SEEK_ID", item.id)
                    .navigation()
            }
            popupWindow?.dismiss()
        }

        // Deleting from the active list is the status delete (isRealDel false); permanent deletion
        // is offered only from recycle-bin rows.
        tvDelete.setOnClickListener {
            rentSeekDel(item, position, false)
            popupWindow?.dismiss()
        }

        tvShelf.setOnClickListener {
            rentSeekShelf(item, position)
            popupWindow?.dismiss()
        }

        // On dismiss, the anchor gets the down arrow back as its end drawable. This cast requires
        // the anchor to be a TextView.
        popupWindow?.setOnDismissListener {
            (v as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_down_arrow,
                0
            );
        }

        // 判断当前是否显示在列表底部
        val height = UIUtils.getScreenHeight(requireActivity().applicationContext)
        val local = IntArray(2)
        v?.getLocationOnScreen(local)

        val measuredHeight: Int = popupWindow!!.contentView.measuredHeight
        // If the popup would not fit below the anchor, it opens above it. Example: screen 2000,
        // popup 400, anchor top 1500 and height 120. Since 1620 > 1600, it shows at y 1100 with
        // AnimUp. With the anchor top at 1000, it shows at y 1120 with AnimDown.
        if (local[1] + v!!.height > height - measuredHeight) {
            popupWindow?.setAnimationStyle(R.style.AnimUp)
            popupWindow?.showAtLocation(
                v,
                Gravity.NO_GRAVITY,
                local[0],
                local[1] - measuredHeight
            );
        } else {
            popupWindow?.setAnimationStyle(R.style.AnimDown)
            popupWindow?.showAtLocation(v, Gravity.NO_GRAVITY, local[0], local[1] + v.height);
        }
    }

    /**
     * Binds a recycle-bin row. Delete here is permanent (isRealDel true) and recovery restores the
     * listing. A tap behaves like an active row, except that it does not set Common.mSeekType.
     */
    private fun renderRentSeekRecycleBin(
        holder: BaseViewHolder,
        item: BaseStoreManageList?,
        position: Int
    ) {
        (holder.binding as? ItemRentManageRecycleBinBinding)?.apply {
            data = item as RentSeekManageResponse
            ivCheck.setImageResource(
                if (item.isSelected) R.mipmap.ic_mall_manage_checked
                else R.mipmap.ic_mall_manage_un_checked
            )
            ivCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE

            llDelete.click {
                rentSeekDel(item, position, true)
            }

            llRecovery.click {
                rentSeekReduction(item, position)
            }

            holder.itemView.click {
                if (isEditMode) {
                    item.isSelected = !item.isSelected
                    listDelegate.listAdapter?.notifyItemChanged(position)
                } else {
                    if (item.seekType == 1) {
                        AnkoInternals.internalStartActivity(
                            requireActivity(),
                            RentSeekManageShopDetailActivity::class.java,
                            arrayOf("BUNDLE_RENT_SEEK_ID" to item.id)
                        )
                    } else if (item.seekType == 3) {
                        AnkoInternals.internalStartActivity(
                            requireActivity(),
                            RentSeekManageOfficeDetailActivity::class.java,
                            arrayOf("BUNDLE_RENT_SEEK_ID" to item.id)
                        )
                    }
                }
            }

        }
    }

    /**
     * Operation 1 opens the chart screen with link category 4. Operation 2 opens this fragment
     * again inside SingleFmActivity with the recycle-bin flag that onBindView reads. Other values
     * do nothing.
     */
    override fun moreOperationItemClick(operation: Int) {
        if (operation == 1) {
            AnkoInternals.internalStartActivity(
                requireActivity(),
                StoreManageChartActivity::class.java,
                arrayOf("BUNDLE_LINK_CATEGORY" to 4)
            )
        } else if (operation == 2) {
            val bundle = Bundle().apply {
                putBoolean("BUNDLE_IS_RECYCLE_BIN", true)
            }
            val intent = Intent(currentActivity, SingleFmActivity::class.java)
            intent.putExtra("PARAMS_NAME", RentSeekManageFragment::class.java.name)
            intent.putExtra("PARAMS_BUNDLE", bundle)
            currentActivity.startActivity(intent)
        }
    }

    /**
     * Toggles a listing between shelved and unshelved. While auditStatus is 1, nothing is sent and
     * only the waiting toast shows. Status 5 is taken off the shelf and becomes 4 locally; any
     * other status is put on the shelf. Only the local item and its row are updated, with no
     * reload.
     */
    private fun rentSeekShelf(item: BaseStoreManageList, position: Int) {
        if (item.auditStatus == 1) {
            toast("正在审核中，请耐心等待哦~")
        } else {
            if (item.status == 5) {
                //下架
                lifecycleScope.launch {
                    try {
                        // showLoading sits inside try and showLoadSuccess in finally, so the
                        // loading state is cleared on success, on an error response and on an
                        // exception.
                        showLoading()
                        val params = mapOf("seekRentId" to item.id)
                        val data = StoreManageCommApi.rentSeekOffShelf(params)
                        if (data.isSuccessful) {
                            item.status = 4
                            listDelegate.listAdapter?.notifyItemChanged(position)
                        } else {
                            toast(data.message)
                        }
                    } catch (e: Exception) {
                        toast(e.wrap().message)
                    } finally {
                        showLoadSuccess()
                    }
                }
            } else {
                //上架
                lifecycleScope.launch {
                    try {
                        showLoading()
                        val params = mapOf("seekRentId" to item.id)
                        val data = StoreManageCommApi.rentSeekOnShelf(params)
                        if (data.isSuccessful) {
                            // After a successful on-shelf call, auditStatus 1 is set locally, so
                            // tapping shelf again before any refresh only shows the waiting toast.
                            item.auditStatus = 1
                            item.status = 0
                            listDelegate.listAdapter?.notifyItemChanged(position)
                        } else {
                            toast(data.message)
                        }
                    } catch (e: Exception) {
                        toast(e.wrap().message)
                    } finally {
                        showLoadSuccess()
                    }
                }
            }
        }
    }

    /**
     * isRealDel picks the permanent delete, used by recycle-bin rows, or the status delete, used
     * by the active list. On success the row at position is removed. If the adapter is then empty,
     * page 1 is reloaded so the list can fill again.
     */
    private fun rentSeekDel(item: BaseStoreManageList, position: Int, isRealDel: Boolean) {
        lifecycleScope.launch {
            try {
                showLoading()
                val data = if (isRealDel) {
                    StoreManageCommApi.rentSeekDel(mapOf("seekRentId" to item.id))
                } else {
                    StoreManageCommApi.rentSeekStatusDel(mapOf("seekRentId" to item.id))
                }
                if (data.isSuccessful) {
                    toast("操作成功")
                    listDelegate.listAdapter?.removeAt(position)
                    if (listDelegate.listAdapter?.data?.isEmpty()!!) {
                        loadData(1)
                    }
                } else {
                    toast(data.message)
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    /**
     * Restores one recycle-bin listing. On success it removes the row and reloads page 1 when the
     * list empties. Unlike rentSeekDel it shows no success toast; failures show the server or
     * wrapped exception message.
     */
    private fun rentSeekReduction(item: BaseStoreManageList, position: Int) {
        lifecycleScope.launch {
            try {
                showLoading()

                val params = mapOf("seekRentId" to item.id)
                val data = StoreManageCommApi.rentSeekReduction(params)
                if (data.isSuccessful) {
                    listDelegate.listAdapter?.removeAt(position)
                    if (listDelegate.listAdapter?.data?.isEmpty()!!) {
                        loadData(1)
                    }
                } else {
                    toast(data.message)
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    /**
     * Collects the ids of every selected item in adapter order. In the recycle bin they go to the
     * batch restore, otherwise to the batch status delete. On success refresh() reloads the list.
     * On failure only a toast shows and the local selections stay as they were.
     */
    private fun batchOp() {
        val selectedItemIds = arrayListOf<String>()
        listDelegate.listAdapter?.data!!.forEach {
            if (it!!.isSelected) {
                selectedItemIds.add(it.id)
            }
        }

        // With nothing selected, no request is made; only the reminder toast is shown.
        if (selectedItemIds.size <= 0) {
            toast("请至少选择一条数据")
            return
        }

        if (this.isRecycleBin) {
            lifecycleScope.launch {
                try {
                    showLoading()
                    val params = mapOf(
                        "seekRentIds" to selectedItemIds
                    )
                    val data = StoreManageCommApi.rentSeekBatchReduction(params)
                    if (data.isSuccessful) {
                        refresh()
                    } else {
                        toast(data.message)
                    }
                } catch (e: Exception) {
                    toast(e.wrap().message)
                } finally {
                    showLoadSuccess()
                }
            }
        } else {
            lifecycleScope.launch {
                try {
                    showLoading()
                    val params = mapOf("seekRentIds" to selectedItemIds)
                    val data = StoreManageCommApi.rentSeekBatchStatusDel(params)
                    if (data.isSuccessful) {
                        refresh()
                    } else {
                        toast(data.message)
                    }
                } catch (e: Exception) {
                    toast(e.wrap().message)
                } finally {
                    showLoadSuccess()
                }
            }
        }

    }
}
