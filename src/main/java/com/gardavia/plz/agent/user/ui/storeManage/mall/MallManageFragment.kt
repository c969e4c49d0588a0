/*
 * Shows one user's mall listings as a paged list, with a recycle-bin mode chosen by the
 * BUNDLE_IS_RECYCLE_BIN argument. onBindView reads that flag and reshapes the header and title,
 * loadData turns the filter fields into a request and appends the page, and itemBinder picks one
 * of two row renderers by view type. The header's multiple button switches edit mode, in which row
 * taps toggle isSelected instead of opening the detail screen, and batchOp later sends the
 * selected ids. Single-row actions (shelf, delete, restore) run in lifecycleScope between
 * showLoading and showLoadSuccess, then either patch the item in place or remove its row.
 */
package com.gardavia.plz.agent.user.ui.storeManage.mall

import android.app.Activity
import android.content.Context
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
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.util.ARouterUtils
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.common.util.UIUtils
import com.gardavia.plz.agent.common.widget.PopupManager
import com.gardavia.plz.agent.common.widget.popup.CommonPopupWindow
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.databinding.ItemMallManageBinding
import com.gardavia.plz.agent.user.databinding.ItemMallManageRecycleBinBinding
import com.gardavia.plz.agent.user.entity.response.MallManageResponse
import com.gardavia.plz.agent.user.entity.storeManage.BaseStoreManageList
import com.gardavia.plz.agent.user.network.api.StoreManageCommApi
import com.gardavia.plz.agent.user.ui.storeManage.common.BaseStoreManageListFragment
import com.gardavia.plz.agent.user.ui.storeManage.common.StoreManageChartActivity
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals

// 商场管理Fragment
class MallManageFragment : BaseStoreManageListFragment<BaseStoreManageList>() {

    /**
     * Resolves lazily to the runtime class's simple name, so a subclass reports its own name.
     */
    private val mTag: String by lazy {

        this.javaClass.simpleName

    }

    // 弹窗辅助类
    private var popupWindow: CommonPopupWindow? = null

    /**
     * Calls the base setup first, then applies a white status bar tied to the titleBar view.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()

        setAppPrimaryStatusBar(R.color.white, R.id.titleBar, true)
    }

    /**
     * The back button acts only when the clicked view's context is an Activity; with any other
     * context the tap does nothing.
     */
    override fun initTopTitleBar(titleBar: TitleBar) {
        super.initTopTitleBar(titleBar)

        titleBar.visible()
        titleBar.centerTextView?.text = "商场管理"
        titleBar.leftImageButton?.click {
            if (it.context is Activity)
                (it.context as? Activity)?.onBackPressed()
        }

    }

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        super.onBindView(view, savedInstanceState)

        // Defaults to false when the arguments or the key are absent, so a plain launch shows the
        // normal list; loadData and batchOp both branch on this flag.
        isRecycleBin = arguments.takeIf { it?.containsKey("BUNDLE_IS_RECYCLE_BIN") == true }?.getBoolean("BUNDLE_IS_RECYCLE_BIN") ?: false

        if (isRecycleBin) {

            // In recycle-bin mode the title, type and status menus are hidden and the batch button
            // reads 恢复, matching batchOp's recycle-bin branch that calls storeBatchReduction.
            headerView?.findViewById<LinearLayout>(R.id.llTitle)?.invisible()
            headerView?.findViewById<LinearLayout>(R.id.llPopularType)?.invisible()
            headerView?.findViewById<LinearLayout>(R.id.llStatus)?.invisible()
            editView?.findViewById<SuperTextView>(R.id.tvMultipleOp)?.text = "恢复"

            // The title bar is re-titled 回收站 and its back handler is bound again, in place of the
            // one set in initTopTitleBar.
            titleBar?.rightImageButton?.gone()

            titleBar?.apply {

                visible()
                centerTextView?.text = "回收站"
                leftImageButton?.click {

                    if (it.context is Activity)
                        (it.context as? Activity)?.onBackPressed()

                }

            }

        }

        // Bound in both modes; batchOp itself decides between batch restore and batch delete.
        editView?.findViewById<SuperTextView>(R.id.tvMultipleOp)?.click {

            batchOp()

        }

    }

    /**
     * Inflates the header with no parent and keeps it in headerView; onBindView's lookups use safe
     * calls, so they do nothing if this view has not been created yet.
     */
    override fun createListTopView(): View? {

        headerView = layoutInflater.inflate(R.layout.layout_mall_manage_menu, null)

        headerView?.findViewById<LinearLayout>(R.id.llPopularType)?.click {

            initPopularTypePop()

        }

        headerView?.findViewById<LinearLayout>(R.id.llStatus)?.click {

            initStatusPop()

        }

        // Keeps isEditMode in step with editView's visibility; selection flags are not cleared
        // when edit mode is left, so earlier picks are still set when it is entered again.
        headerView?.findViewById<LinearLayout>(R.id.llMultiple)?.click {

            editView?.apply {

                if (visibility == View.VISIBLE) {

                    isEditMode = false
                    visibility = View.GONE

                } else {

                    isEditMode = true
                    visibility = View.VISIBLE

                }

            }


            // A full refresh is needed because every bound row reads isEditMode to show or hide
            // its checkbox.
            listDelegate.listAdapter?.notifyDataSetChanged()

        }

        return headerView
    }

    /**
     * itemBinder dispatches on these same two view-type constants, so each constant must stay
     * paired with the layout whose binding class the renderer casts to.
     */
    override fun createItemTypeParams(): ItemTypeParams=
            ItemTypeParams(
                    BaseStoreManageList.STORE_MANAGE_MALL to R.layout.item_mall_manage,
                    BaseStoreManageList.STORE_MANAGE_MALL_RECYCLE_BIN to R.layout.item_mall_manage_recycle_bin
            )

    /**
     * A value of -1 means no filter. Example: popularType -1 and status -1 in recycle-bin mode
     * give {status: 9, userId, infoType: 2}; in normal mode with status 3 the condition is
     * {status: 3, userId, infoType: 2}. An explicit status always wins over the recycle-bin 9.
     */
    override fun loadData(pageIndex: Int) {

        lifecycleScope.launch {

            try {

                val condition = mutableMapOf<String, Any>()

                if (popularType != -1) condition["adType"] = popularType

                if (status != -1) condition["status"] = status
                else if (isRecycleBin) condition["status"] = 9

                condition["userId"] = userId
                condition["infoType"] = 2

                // The page size is fixed at 20 and pageIndex is sent as pageNum unchanged.
                val params = mapOf("pageNum" to pageIndex, "pageSize" to 20)

                val data = StoreManageCommApi.getMallManage(params, condition).get()
                // A null response adds nothing, and the finally block still closes both
                // indicators.
                if (data != null) addAll(data.list)

            } catch (e: Exception) {

                // Load errors are logged and shown as a toast. The finally block always ends both
                // the refresh and the load-more indicators.
                e.printStackTrace()
                toast(e.wrap().message)

            } finally {

                finishLoadMore()
                finishRefresh()

            }

        }

    }

    /**
     * Rows of any other view type are left without binding.
     */
    override fun itemBinder(holder: BaseViewHolder, item: BaseStoreManageList?, position: Int) {

        if (holder.itemViewType == BaseStoreManageList.STORE_MANAGE_MALL) {

            renderMall(holder, item, position)

        } else if (holder.itemViewType == BaseStoreManageList.STORE_MANAGE_MALL_RECYCLE_BIN) {

            renderMallRecycleBin(holder, item, position)

        }

    }

    private fun renderMall(holder: BaseViewHolder, item: BaseStoreManageList?, position: Int) {


        // The binding cast is null-safe, but the item cast is not: every row of this view type
        // must hold a MallManageResponse.
        val binding = holder.binding as? ItemMallManageBinding
        binding?.apply {

            val response = item as MallManageResponse

            data = response

            UIUtils.setAppCoverParams(currentActivity, binding.rlCoverContainer)
            ivCover.load(currentActivity, response.getCover(), R.mipmap.ic_loading, R.mipmap.ic_loading)
            // The check icon mirrors isSelected, and the check area is removed from layout outside
            // edit mode.
            ivCheck.setImageResource(if (item.isSelected) R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked)

            llCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE

            tvMallOpera.click {

                showOperaPopup(it, position, item)

            }

            tvMallPromotion.click {

                showPromotionPopup(it, item)

            }

            // In edit mode a tap flips the selection and rebinds only this row; otherwise it opens
            // the detail screen with the item id as BUNDLE_MALL_ID.
            holder.itemView.click {

                if (isEditMode) {

                    item.isSelected = !item.isSelected
                    listDelegate.listAdapter?.notifyItemChanged(position)

                } else {

                    AnkoInternals.internalStartActivity(requireActivity(), MallManageDetailActivity::class.java, arrayOf("BUNDLE_MALL_ID" to item.id))

                }

            }

        }

    }

    /**
     * Reads the stored user info as a UserInfoEntity and passes whether spotRole is 0 to the
     * popup; each of the three callbacks maps to a goPromotion index and then dismisses the popup.
     */
    private fun showPromotionPopup(v: View, item: MallManageResponse) {

        val userInfo = SharedPreferenceManager.getInstance().getUserInfo(currentActivity) as UserInfoEntity
        PopupManager.showPromotionPopup(getActivity() as AppCompatActivity, object : PopupManager.OnPromotionPopupListener {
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
        }, userInfo.spotRole == 0)

    }

    /**
     * Index 0 goes to recommend and 1 to top; any other value, including 2 from onPromoHot, goes
     * to hot.
     */
    private fun goPromotion(position: Int, plzMall: MallManageResponse) {

        val promotionInfo = getMallPromotionInfo(plzMall)
        when (position) {
            0 -> ARouterUtils.navigationPromoRecommendShow(2, promotionInfo)
            1 -> ARouterUtils.navigationPromoTopShow(2, promotionInfo)
            else -> ARouterUtils.navigationPromoHotShow(2, promotionInfo)
        }

    }

    /**
     * Copies the mall into a new PromotionInfo. City code and region id are set only when
     * non-null, so otherwise they keep the PromotionInfo defaults.
     */
    private fun getMallPromotionInfo(plzMall: MallManageResponse): PromotionInfo {

        val promotionInfo = PromotionInfo()
        promotionInfo.id = plzMall.id
        if (plzMall.cityCode != null) {

            promotionInfo.cityCode = plzMall.cityCode

        }

        if (plzMall.regionId != null) {

            promotionInfo.regionId = plzMall.regionId

        }

        promotionInfo.title = plzMall.title
        promotionInfo.address = plzMall.address
        // Area and rent are stored as strings, e.g. an area of 120.5 becomes "120.5".
        promotionInfo.area = plzMall.area.toString() + ""
        promotionInfo.rent = plzMall.rentMonth.toString() + ""
        // A video takes priority for the cover; without one the first media url is used, and with
        // neither, cover and isHasVideo keep their defaults.
        if (plzMall.isHasVideo()) {

            promotionInfo.cover = plzMall.storeVideo
            promotionInfo.isHasVideo = true

        } else if (plzMall.storeMediaModelList != null && plzMall.storeMediaModelList.isNotEmpty()) {

            promotionInfo.cover = plzMall.storeMediaModelList[0].url
            promotionInfo.isHasVideo = false

        }

        // Label names are copied in list order; an empty label list leaves labelList at its
        // default.
        if (plzMall.configLabelList.isNotEmpty()) {

            val configLabelList: MutableList<String> = ArrayList()
            for (entity in plzMall.configLabelList) {

                configLabelList.add(entity.name)

            }

            promotionInfo.labelList = configLabelList

        }

        promotionInfo.createdTime = plzMall.createdTime

        return promotionInfo

    }

    /**
     * Returns early while a popup is already showing, so repeated taps do not stack popups.
     */
    private fun showOperaPopup(v: View?, position: Int, item: MallManageResponse) {

        if (popupWindow != null && popupWindow!!.isShowing) return

        val view = LayoutInflater.from(getActivity() as Context).inflate(R.layout.popup_new_operation, null)
        // Measuring with UNSPECIFIED makes the content's measuredHeight available before the popup
        // is shown, and the placement logic below depends on it.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        // 创建弹窗
        popupWindow = CommonPopupWindow.Builder(getActivity() as Context)
                .setView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.9f)
                .setOutsideTouchable(true)
                .create()

        // 获取控件
        val btnEdit: TextView = view.findViewById(R.id.tv_edit)
        val btnDel: TextView = view.findViewById(R.id.tv_delete)
        val btnShelf: TextView = view.findViewById(R.id.tv_shelf)

        // The shelf button's text comes from item.shelfStr, so the label follows the item's
        // current state.
        btnShelf.text = item.shelfStr

        btnEdit.setOnClickListener {

            // 商场编辑
            ARouter.getInstance().build("/agent/publish/ui/mall/createMall", "a_router_publish")
                    .withString("BUNDLE_MALL_ID", item.id)
                    .navigation()

            popupWindow?.dismiss()

        }

        // Passing false selects storeStatusDel; the recycle-bin row passes true and reaches
        // storeDel instead.
        btnDel.setOnClickListener {

            // 删除
            storeDel(item, position, false)
            popupWindow?.dismiss()

        }

        btnShelf.setOnClickListener {

            // 上下架
            storeShelf(item, position)
            popupWindow?.dismiss()

        }

        // 弹窗消失监听
        popupWindow?.setOnDismissListener { (v as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_down_arrow, 0) }

        // 获取屏幕高度
        val screenHeight = UIUtils.getScreenHeight(requireActivity().applicationContext)
        // The popup goes above the anchor when the anchor's bottom edge is lower than screenHeight
        // minus the popup height. Example: screen 2000, popup 300, anchor top 1600 and height 60
        // gives 1660, which is not more than 1700, so it opens below at y 1660; with an anchor top
        // of 1680 the bottom is 1740, so it opens above at y 1380. The anchor v must be non-null.
        var valNum = IntArray(2)

        v?.getLocationOnScreen(valNum)

        val measuredHeight = popupWindow!!.contentView.measuredHeight // 弹窗的高度
        if (valNum[1] + v!!.height > screenHeight - measuredHeight) {

            // 显示在控件上方
            popupWindow?.animationStyle = R.style.AnimUp
            popupWindow?.showAtLocation(v, Gravity.NO_GRAVITY, valNum[0], valNum[1] - measuredHeight)

        } else {
            // 显示在控件下方
            popupWindow?.animationStyle = R.style.AnimDown
            popupWindow?.showAtLocation(v, Gravity.NO_GRAVITY, valNum[0], valNum[1] + v.height)

        }

    }

    /**
     * Same layout as the normal row, except that the checkbox itself is hidden outside edit mode
     * and the two buttons call storeDel with true and storeReduction.
     */
    private fun renderMallRecycleBin(holder: BaseViewHolder, item: BaseStoreManageList?, position: Int) {

        val binding = holder.binding as? ItemMallManageRecycleBinBinding

        binding?.apply {

            val response = item as MallManageResponse

            data = response

            UIUtils.setAppCoverParams(currentActivity, rlMallCoverContainer)
            ivCover.load(currentActivity, response.getCover(), R.mipmap.ic_loading, R.mipmap.ic_loading)
            ivCheck.setImageResource(if (item.isSelected) R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked)

            ivCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE

            llDelete.click { storeDel(item, position, true) }
            llRecovery.click { storeReduction(item, position) }

            holder.itemView.click {

                if (isEditMode) {

                    item.isSelected = !item.isSelected
                    listDelegate.listAdapter?.notifyItemChanged(position)

                } else {

                    AnkoInternals.internalStartActivity(requireActivity(), MallManageDetailActivity::class.java, arrayOf("BUNDLE_MALL_ID" to item.id))

                }

            }

        }

    }

    /**
     * Operation 1 opens the chart screen with BUNDLE_LINK_CATEGORY 2. Operation 2 reopens this
     * same fragment inside SingleFmActivity with the recycle-bin flag set, which onBindView reads
     * back. Other values are ignored.
     */
    override fun moreOperationItemClick(operation: Int) {

        if (operation == 1) {

            // 图表
            AnkoInternals.internalStartActivity(requireActivity(), StoreManageChartActivity::class.java, arrayOf("BUNDLE_LINK_CATEGORY" to 2))

        } else if (operation == 2) {

            // 回收站
            val bundle = Bundle().apply { putBoolean("BUNDLE_IS_RECYCLE_BIN", true) }


            Intent(currentActivity, SingleFmActivity::class.java).apply {

                putExtra("PARAMS_NAME", MallManageFragment::class.java.name)
                putExtra("PARAMS_BUNDLE", bundle)

                currentActivity.startActivity(this)

            }

        }

    }

    /**
     * 更改商场上下架
     */
    private fun storeShelf(item: BaseStoreManageList, position: Int) {

        // Items with auditStatus 1 cannot change shelf state; the user only gets a toast.
        if (item.auditStatus == 1) {

            toast("正在审核中，请耐心等待哦~")
            return

        }

        // Status 5 takes the off-shelf call; every other status takes the on-shelf call.
        if (item.status == 5) {

            lifecycleScope.launch {

                try {

                    showLoading()

                    val params = mapOf("storeId" to item.id)

                    // On success the local status becomes 4 and only this row is rebound; a failed
                    // response shows the server message, and showLoadSuccess always runs in
                    // finally.
                    val response = StoreManageCommApi.storeOffShelf(params)
                    if (response.isSuccessful()) {

                        item.status = 4
                        listDelegate.listAdapter?.notifyItemChanged(position)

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

                    val params = mapOf("storeId" to item.id)

                    val response = StoreManageCommApi.storeOnShelf(params)
                    if (response.isSuccessful()) {

                        // After going on shelf, the local item shows auditStatus 1 and status 0
                        // (pending review) without reloading.
                        item.auditStatus = 1
                        item.status = 0
                        listDelegate.listAdapter?.notifyItemChanged(position)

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

    /**
     * isRealDel chooses storeDel over storeStatusDel. On success the row at the bound position is
     * removed, and if that empties the adapter, page 1 is reloaded so the list is not left blank.
     */
    private fun storeDel(item: BaseStoreManageList, position: Int, isRealDel: Boolean) {

        lifecycleScope.launch {

            try {

                showLoading()

                val params = mapOf("storeId" to item.id)
                val response = if (isRealDel) StoreManageCommApi.storeDel(params) else StoreManageCommApi.storeStatusDel(params)
                if (response.isSuccessful()) {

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
     * Restores one item with the same pattern as storeDel, but with no success toast: remove the
     * row, then reload page 1 if the list is now empty.
     */
    private fun storeReduction(item: BaseStoreManageList, position: Int) {

        lifecycleScope.launch {

            try {

                showLoading()

                val params = mapOf("storeId" to item.id)

                val response = StoreManageCommApi.storeReduction(params)
                if (response.isSuccessful()) {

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
     * Collects the ids of all selected rows in adapter order; for example, with rows A, B and C
     * where A and C are selected, storeIds is [A, C].
     */
    private fun batchOp() {

        val storeIds = mutableListOf<String>()
        listDelegate.listAdapter?.data!!.forEach {
            if (it!!.isSelected) storeIds.add(it.id)
        }

        // With nothing selected, the user gets a toast and no request is sent.
        if (storeIds.size <= 0) {

            toast("请至少选择一条数据")
            return

        }

        // Recycle-bin mode restores the selected items and normal mode sends them to
        // storeBatchStatusDel; in both cases success calls refresh() to reload the whole list
        // rather than removing rows one by one.
        if (isRecycleBin) {

            lifecycleScope.launch {

                try {

                    showLoading()

                    val params = mapOf("storeIds" to storeIds)

                    val response = StoreManageCommApi.storeBatchReduction(params)
                    if (response.isSuccessful()) {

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

                    val params = mapOf("storeIds" to storeIds)

                    val response = StoreManageCommApi.storeBatchStatusDel(params)
                    if (response.isSuccessful()) {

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

    /**
     * Returning null means the list draws no item decoration.
     */
    override fun getItemDecoration(): RecyclerView.ItemDecoration? = null

}
