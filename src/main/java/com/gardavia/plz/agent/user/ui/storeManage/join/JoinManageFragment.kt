/*
 * Shows a paged, filterable list of join-management entries and lets the user act on them one by
 * one or in batches. loadData builds the filter map from the shared popularType, status, userId
 * and isRecycleBin fields, fetches pages of 20 and appends them. itemBinder then picks a row
 * renderer by view type. Normal rows offer edit, delete, shelf toggle and promotion; recycle-bin
 * rows offer delete and restore. The same fragment serves as the recycle bin when opened with the
 * BUNDLE_IS_RECYCLE_BIN argument. isEditMode, switched from the header, controls whether rows show
 * checkboxes and whether a row tap selects the row or opens its detail page.
 */
package com.gardavia.plz.agent.user.ui.storeManage.join

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.zenletor.core.ext.load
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
import com.gardavia.plz.agent.common.entity.user.PromotionInfo
import com.gardavia.plz.agent.common.util.ARouterUtils
import com.gardavia.plz.agent.common.util.UIUtils
import com.gardavia.plz.agent.common.widget.PopupManager
import com.gardavia.plz.agent.common.widget.popup.CommonPopupWindow
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.databinding.ItemJoinManageBinding
import com.gardavia.plz.agent.user.databinding.ItemJoinManageRecycleBinBinding
import com.gardavia.plz.agent.user.entity.response.JoinManageResponse
import com.gardavia.plz.agent.user.entity.storeManage.BaseStoreManageList
import com.gardavia.plz.agent.user.network.api.StoreManageCommApi
import com.gardavia.plz.agent.user.ui.storeManage.common.BaseStoreManageListFragment
import com.gardavia.plz.agent.user.ui.storeManage.common.StoreManageChartActivity
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

/**
 * Items are handled as BaseStoreManageList but cast to JoinManageResponse when rendered, so the
 * adapter must only hold that subtype.
 */
class JoinManageFragment : BaseStoreManageListFragment<BaseStoreManageList>() {
    /**
     * Holds the most recently built operation popup. It is rebuilt on every open and is read again
     * only to stop a second popup while this one is still showing.
     */
    private var popupWindow: CommonPopupWindow? = null

    /**
     * The back button acts only when the clicked view's context is an Activity; otherwise the
     * click does nothing.
     */
    override fun initTopTitleBar(titleBar: TitleBar) {
        super.initTopTitleBar(titleBar)
        titleBar.visible()
        titleBar.centerTextView?.text = "招商加盟信息管理"
        titleBar.leftImageButton?.click {
            if (it.context is Activity)
                (it.context as? Activity)?.onBackPressed()
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        setAppPrimaryStatusBar(R.color.white, R.id.titleBar, true)
    }

    /**
     * Reads the recycle-bin flag from the arguments. A missing bundle or a missing key both give
     * false, so the fragment defaults to normal list mode.
     */
    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        super.onBindView(view, savedInstanceState)
        isRecycleBin = arguments?.let {
            if (it.containsKey("BUNDLE_IS_RECYCLE_BIN"))
                it.getBoolean("BUNDLE_IS_RECYCLE_BIN")
            else false
        } ?: false

        // In recycle-bin mode the header filters are made invisible (their space is kept, unlike
        // gone), the batch button gets a new label and the title bar is reconfigured.
        if (isRecycleBin) {
            headerView?.findViewById<LinearLayout>(R.id.llTitle)?.invisible()
            headerView?.findViewById<LinearLayout>(R.id.llPopularType)?.invisible()
            headerView?.findViewById<LinearLayout>(R.id.llStatus)?.invisible()
            editView?.findViewById<SuperTextView>(R.id.tvMultipleOp)?.text = "恢复"
            titleBar?.rightImageButton?.gone()
            titleBar?.let {
                it.visible()
                it.centerTextView?.text = "回收站"
                it.leftImageButton?.click {
                    if (it.context is Activity) {
                        (it.context as? Activity)?.onBackPressed()
                    }
                }
            }
        }
        // One batch button serves both modes; batchOp decides between batch restore and batch
        // delete from isRecycleBin.
        editView?.findViewById<SuperTextView>(R.id.tvMultipleOp)?.click {
            batchOp()
        }
    }

    /**
     * The inflated header is stored in the shared headerView field so that onBindView can look up
     * its filter menus later. It is inflated with no parent.
     */
    override fun createListTopView(): View? {
        headerView =
            layoutInflater.inflate(R.layout.layout_join_manage_menu, null)
        headerView?.findViewById<LinearLayout>(R.id.llPopularType)?.click {
            initPopularTypePop()
        }
        headerView?.findViewById<LinearLayout>(R.id.llStatus)?.click {
            initStatusPop()
        }
        // Flips editView visibility and isEditMode together so the two stay in step. It then
        // refreshes the whole adapter so every row rebinds and shows or hides its checkbox.
        headerView?.findViewById<LinearLayout>(R.id.llMultiple)?.click {
            editView?.let {
                if (editView!!.visibility == View.VISIBLE) {
                    isEditMode = false
                    editView!!.visibility = View.GONE
                } else {
                    isEditMode = true
                    editView!!.visibility = View.VISIBLE
                }
            }
            listDelegate.listAdapter?.notifyDataSetChanged()
        }
        return headerView
    }

    /**
     * These view-type constants must match the ones itemBinder checks, or rows bind with the wrong
     * layout or stay unbound.
     */
    override fun createItemTypeParams(): ItemTypeParams {
        return ItemTypeParams(
            BaseStoreManageList.STORE_MANAGE_JOIN to R.layout.item_join_manage,
            BaseStoreManageList.STORE_MANAGE_JOIN_RECYCLE_BIN to R.layout.item_join_manage_recycle_bin
        )
    }

    /**
     * A value of -1 means "no filter" for both popularType and status. An explicit status always
     * wins. Only when status is -1 in the recycle bin is status 9 sent. Example: recycle bin with
     * status -1 sends {userId, status=9}; recycle bin with status 2 sends {userId, status=2}.
     * userId is always sent.
     */
    override fun loadData(pageIndex: Int) {
        lifecycleScope.launch {
            try {
                val map: MutableMap<String, Any> = mutableMapOf()
                if (popularType != -1) map["adType"] = popularType
                if (status != -1) {
                    map["status"] = status
                } else if (isRecycleBin) {
                    map["status"] = 9
                }
                map["userId"] = userId
                val pageMap = mapOf("pageNum" to pageIndex, "pageSize" to 20)
                // A null response adds nothing; the results are appended to the current list
                // rather than replacing it.
                StoreManageCommApi.getJoinManage(pageMap, map).get()?.run {
                    addAll(this.list)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                toast(e.wrap().message)
            } finally {
                finishLoadMore()
                finishRefresh()
            }
        }
    }


    /**
     * View types other than the two registered ones are left unbound.
     */
    override fun itemBinder(holder: BaseViewHolder, item: BaseStoreManageList?, position: Int) {
        if (holder.itemViewType == BaseStoreManageList.STORE_MANAGE_JOIN)
            renderJoin(holder, item, position)
        else if (holder.itemViewType == BaseStoreManageList.STORE_MANAGE_JOIN_RECYCLE_BIN)
            renderJoinRecycleBin(holder, item, position)
    }

    private fun renderJoin(holder: BaseViewHolder, item: BaseStoreManageList?, position: Int) {
        holder.getBinding<ItemJoinManageBinding>()?.apply {
            // A non-null cast: a null item or any other subtype throws here.
            val joinItem = item as JoinManageResponse
            this.data = joinItem
            UIUtils.setAppCoverParams(currentActivity, rlJoinContainer)

            ivCover.load(
                this@JoinManageFragment.currentActivity,
                joinItem.getCover(),
                R.mipmap.ic_loading,
                R.mipmap.ic_loading
            )

            // The checkbox image follows isSelected, but the checkbox is only visible in edit
            // mode. Selection state is kept while it is hidden.
            ivCheck.setImageResource(
                if (item.isSelected)
                    R.mipmap.ic_mall_manage_checked
                else
                    R.mipmap.ic_mall_manage_un_checked
            )
            llCheck.visibility = if (isEditMode) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Listeners are set again on every bind and capture the position at bind time.
            tvMallOpera.click {
                showOperaPopup(it,position, joinItem)
            }

            tvMallPromotion.click {
                showPromotionPopup(it, joinItem)
            }

            // In edit mode a tap toggles selection and rebinds only this row. Outside edit mode it
            // opens the detail screen with the item id.
            holder.itemView.click {
                if (isEditMode) {
                    item.isSelected = !item.isSelected
                    listDelegate.listAdapter?.notifyItemChanged(position)
                } else
                    requireActivity().startActivity<JoinManageDetailActivity>(
                        "BUNDLE_JOIN_ID" to item.id
                    )
            }
        }
    }

    /**
     * Each of the three callbacks maps to index 0, 1 or 2 in goPromotion and then dismisses the
     * popup it was given.
     */
    private fun showPromotionPopup(v: View, item: JoinManageResponse) {
        PopupManager.showPromotionPopup(
            activity as AppCompatActivity?,
            object : PopupManager.OnPromotionPopupListener {
                override fun onPromoRecommend(view: View, popupWindow: CommonPopupWindow?) {
                    goPromotion(0, item)
                    popupWindow?.dismiss()
                }

                override fun onPromoTop(view: View, popupWindow: CommonPopupWindow?) {
                    goPromotion(1, item)
                    popupWindow?.dismiss()
                }

                override fun onPromoHot(view: View, popupWindow: CommonPopupWindow?) {
                    goPromotion(2, item)
                    popupWindow?.dismiss()
                }

            }, true)
    }

    /**
     * 0 goes to recommend and 1 to top; any other value goes to hot. Each route receives 5 and a
     * PromotionInfo built in list mode (isDetail false).
     */
    private fun goPromotion(position: Int, joinManage: JoinManageResponse) {
        val promotion = getJoinPromotionInfo(joinManage, false)
        when (position) {
            0 -> {
                ARouterUtils.navigationPromoRecommendShow(5, promotion)
            }
            1 -> {
                ARouterUtils.navigationPromoTopShow(5, promotion)
            }
            else -> {
                ARouterUtils.navigationPromoHotShow(5, promotion)
            }
        }
    }

    /**
     * Copies the entry into a PromotionInfo. cityCode and regionId are set only when non-null, so
     * PromotionInfo keeps its own defaults otherwise. The title falls back to brandName.
     */
    private fun getJoinPromotionInfo(joinInfoV2: JoinManageResponse, isDetail: Boolean): PromotionInfo {
        val promotion = PromotionInfo()
        promotion.id = joinInfoV2.id
        if (joinInfoV2.cityCode != null) promotion.cityCode = joinInfoV2.cityCode
        if (joinInfoV2.regionId != null) promotion.regionId = joinInfoV2.regionId
        promotion.infoType = 5
        if (joinInfoV2.title != null) {
            promotion.title = joinInfoV2.title
        } else {
            promotion.title = joinInfoV2.brandName
        }
        promotion.area = joinInfoV2.area.toString() + ""
        promotion.invest = joinInfoV2.investment.toString() + ""
        promotion.address = joinInfoV2.address
        // A video takes priority as the cover. Without one, detail mode uses brandPicture and list
        // mode uses the first list entry's url. Example: no video, isDetail false, list of 2 gives
        // cover = list[0].url and isHasVideo false; an empty or null list leaves cover unset.
        if (joinInfoV2.brandVideo != null) {
            promotion.isHasVideo = true
            promotion.cover = joinInfoV2.brandVideo
        } else {
            promotion.isHasVideo = false
            if (isDetail) {
                promotion.cover = joinInfoV2.brandPicture
            } else {
                if (joinInfoV2.list != null && joinInfoV2.list.size > 0) {
                    promotion.cover = joinInfoV2.list[0].url
                }
            }
        }
        promotion.joinIndustry = joinInfoV2.industryName
        promotion.shopNumber = joinInfoV2.shopNumber.toString() + ""
        promotion.addressRequire = joinInfoV2.siteRequirement
        promotion.createdTime = joinInfoV2.createdTime
        return promotion
    }

    /**
     * 显示操作下拉框
     */
    private fun showOperaPopup(v: View, position: Int, item: JoinManageResponse) {
        // Returns early while a popup is still showing, so rapid taps cannot stack popups.
        if (this.popupWindow != null && this.popupWindow!!
                .isShowing
        ) {
            return
        }
        val contentView =
            LayoutInflater.from(this.activity).inflate(R.layout.popup_new_operation, null)
        // Measures with UNSPECIFIED specs so measuredHeight is the content's natural height. That
        // height is needed below to decide whether the popup fits under the anchor.
        contentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, 0),
            View.MeasureSpec.makeMeasureSpec(0, 0)
        )
        this.popupWindow = CommonPopupWindow.Builder(this.activity)
            .setView(contentView)
            .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setBackGroundLevel(0.9f)
            .setOutsideTouchable(true)
            .create()
        val tvEdit = contentView.findViewById<TextView>(R.id.tv_edit)
        val tvDelete = contentView.findViewById<TextView>(R.id.tv_delete)
        val tvShelf = contentView.findViewById<TextView>(R.id.tv_shelf)

        tvShelf.text = item.shelfStr

        // Edit opens the create-join route in the a_router_publish group, passing the id under
        // BUNDLE_JOIN_ID.
        tvEdit.setOnClickListener(View.OnClickListener {
            ARouter.getInstance()
                .build("/agent/publish/ui/join/createJoin", "a_router_publish")
                .withString("BUNDLE_JOIN_ID", item.id)
                .navigation()
            popupWindow?.dismiss()
        })
        // Here isRealDel is false, so deletion goes through joinStatusDel; only the recycle-bin
        // row calls the real delete.
        tvDelete.setOnClickListener(View.OnClickListener {
            joinDel(item, position, false)
            popupWindow?.dismiss()
        })
        tvShelf.setOnClickListener {
            joinShelf(item, position)
            popupWindow?.dismiss()
        }
        // Resets the anchor's end drawable on dismiss. The anchor must be a TextView or this cast
        // throws.
        this.popupWindow?.setOnDismissListener {
            (v as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0)
        }

        // If the anchor's bottom plus the popup height exceeds the screen height, the popup opens
        // above the anchor. Example: screen 2000, popup 300, anchor top 1800 and height 100 gives
        // 1900 > 1700, so the popup shows at y = 1500 with AnimUp. Otherwise it shows at anchor
        // top + height with AnimDown.
        val screenHeight = UIUtils.getScreenHeight(requireActivity().applicationContext)
        val location = IntArray(2)
        v.getLocationOnScreen(location)

        val contentViewHeight: Int = this.popupWindow!!.getContentView().measuredHeight
        if (location[1] + v.height > screenHeight - contentViewHeight) {
            this.popupWindow?.setAnimationStyle(R.style.AnimUp)
            this.popupWindow?.showAtLocation(
                v,
                Gravity.NO_GRAVITY,
                location[0],
                location[1] - contentViewHeight
            )
        } else {
            this.popupWindow?.setAnimationStyle(R.style.AnimDown)
            this.popupWindow?.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] + v.height)
        }
    }

    /**
     * Same selection and tap behaviour as renderJoin. Here delete passes isRealDel true and
     * recovery calls joinReduction.
     */
    private fun renderJoinRecycleBin(holder: BaseViewHolder, item: BaseStoreManageList?, position: Int) {
        holder.getBinding<ItemJoinManageRecycleBinBinding>()?.apply {
            val joinItem = item as JoinManageResponse
            this.data = joinItem
            UIUtils.setAppCoverParams(currentActivity, rlJoinRecycleCover)
            ivCover.load(this@JoinManageFragment.currentActivity, joinItem.getCover(), R.mipmap.ic_loading, R.mipmap.ic_loading)

            ivCheck.setImageResource(
                if (item.isSelected) R.mipmap.ic_mall_manage_checked
                else R.mipmap.ic_mall_manage_un_checked
            )

            llCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE

            llDelete.click {
                joinDel(item, position, true)
            }

            llRecovery.click {
                joinReduction(item, position)
            }

            holder.itemView.click {
                if (isEditMode) {
                    item.isSelected = !item.isSelected
                    listDelegate.listAdapter?.notifyItemChanged(position)
                } else
                    requireActivity().startActivity<JoinManageDetailActivity>(
                        "BUNDLE_JOIN_ID" to item.id
                    )
            }
        }
    }

    /**
     * Returns null so the list gets no item decoration.
     */
    override fun getItemDecoration(): RecyclerView.ItemDecoration? = null

    /**
     * Operation 1 opens the chart screen with link category 5. Operation 2 opens this fragment
     * again inside SingleFmActivity with the recycle-bin flag set. Other values do nothing.
     */
    override fun moreOperationItemClick(operation: Int) {
        if (operation == 1) {
            requireActivity().startActivity<StoreManageChartActivity>(
                "BUNDLE_LINK_CATEGORY" to 5
            )
        } else if (operation == 2) {
            val bundle = Bundle()
            bundle.putBoolean("BUNDLE_IS_RECYCLE_BIN", true)
            currentActivity!!.startActivity(Intent(currentActivity, SingleFmActivity::class.java).apply {
                putExtra("PARAMS_NAME", JoinManageFragment::class.java.name)
                putExtra("PARAMS_BUNDLE", bundle)
            })
        }
    }


    /**
     * Three cases. With auditStatus 1 only a toast is shown and no request is sent. With status 5
     * the entry goes off shelf and becomes status 4 locally. Otherwise it goes on shelf and is set
     * to auditStatus 1 and status 0, so the next tap hits the first case. The row is updated in
     * place without reloading.
     */
    private fun joinShelf(item: BaseStoreManageList, position: Int) {
        if (item.auditStatus == 1){
            toast("正在审核中，请耐心等待哦~")
        }else if (item.status == 5){
            lifecycleScope.launch {
                try {
                    showLoading()
                    val map = mapOf("brandId" to item.id)
                    val response = StoreManageCommApi.joinOffShelf(map)
                    if (response.isSuccessful) {
                        item.status = 4
                        listDelegate.listAdapter?.notifyItemChanged(position)
                    } else {
                        toast(response.message)
                    }
                } catch (e: Exception){
                    toast(e.wrap().message)
                } finally {
                    showLoadSuccess()
                }
            }
        }else{
            lifecycleScope.launch {
                try {
                    showLoading()
                    val map = mapOf("brandId" to item.id)
                    val response = StoreManageCommApi.joinOnShelf(map)
                    if (response.isSuccessful) {
                        item.auditStatus = 1
                        item.status = 0
                        listDelegate.listAdapter?.notifyItemChanged(position)
                    } else {
                        toast(response.message)
                    }
                        } catch (e: Exception){
                    toast(e.wrap().message)
                } finally {
                    showLoadSuccess()
                }
            }
        }

    }

    /**
     * isRealDel chooses between joinDel and joinStatusDel. On success the row at the captured
     * position is removed, and an emptied list triggers a reload of page 1.
     */
    private fun joinDel(item: BaseStoreManageList, position: Int, isRealDel: Boolean) {
        lifecycleScope.launch {
            try {
                showLoading()
                val id = mapOf("brandId" to item.id)
                val response = if (isRealDel)
                    StoreManageCommApi.joinDel(id)
                else
                    StoreManageCommApi.joinStatusDel(id)
                if (response.isSuccessful) {
                    toast("操作成功")
                    listDelegate.listAdapter?.removeAt(position)
                    if (listDelegate.listAdapter?.data?.isEmpty()!!) loadData(1)
                } else {
                    toast(response.message)
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    /**
     * Restores one entry. On success it is removed from this list, and an empty list reloads page
     * 1, the same as joinDel.
     */
    private fun joinReduction(item: BaseStoreManageList, position: Int) {
        lifecycleScope.launch {
            try {
                showLoading()
                val map = mapOf("brandId" to item.id)
                val response = StoreManageCommApi.joinReduction(map)
                if (response.isSuccessful) {
                    listDelegate.listAdapter?.removeAt(position)
                    if (listDelegate.listAdapter?.data?.isEmpty()!!) loadData(1)
                } else {
                    toast(response.message)
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    /**
     * Collects the ids of every selected item in adapter order. If none are selected it shows a
     * toast and stops before any request.
     */
    private fun batchOp() {
        val ids = arrayListOf<String>()
        for (item in listDelegate.listAdapter?.data!!)
            if (item!!.isSelected)
                ids.add(item.id)
        if (ids.size <= 0) {
            toast("请至少选择一条数据")
            return
        }
        // The recycle bin sends the ids for batch restore, the normal list sends them for batch
        // status delete. Both call refresh() on success to reload the whole list instead of
        // removing rows one by one.
        if (isRecycleBin) {
            lifecycleScope.launch {
                try {
                    showLoading()
                    val map = mapOf("brandIds" to ids)
                    val response = StoreManageCommApi.joinBatchReduction(map)
                    if (response.isSuccessful) {
                        refresh()
                    } else {
                        toast(response.message)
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
                    val map = mapOf("brandIds" to ids)
                    val response = StoreManageCommApi.joinBatchStatusDel(map)
                    if (response.isSuccessful) {
                        refresh()
                    } else {
                        toast(response.message)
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
