/*
 * Shows one user's shop or office listings, or the recycle bin for either, in a paged list, and
 * handles the actions on each row and on the batch button. onBindView reads the fragment arguments
 * into the inherited type and isRecycleBin fields. loadData then uses those fields to pick the
 * endpoint and filters, and the row, popup and promotion code use them to pick routes and the
 * category number: 1 when type is 1, otherwise 3. Each row kind maps to a layout in
 * createItemTypeParams and is drawn by one of four render methods chosen in itemBinder. Every row
 * and batch action calls StoreManageCommApi in a lifecycleScope coroutine between showLoading and
 * showLoadSuccess, then patches the adapter in place or reloads.
 */
package com.gardavia.plz.agent.user.ui.storeManage.business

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
import com.gardavia.plz.agent.user.databinding.ItemBusinessManageOfficeBinding
import com.gardavia.plz.agent.user.databinding.ItemBusinessManageOfficeRecycleBinBinding
import com.gardavia.plz.agent.user.databinding.ItemBusinessManageShopBinding
import com.gardavia.plz.agent.user.databinding.ItemBusinessManageShopRecycleBinBinding
import com.gardavia.plz.agent.user.entity.response.ShopManageResponse
import com.gardavia.plz.agent.user.entity.storeManage.BaseStoreManageList
import com.gardavia.plz.agent.user.network.api.StoreManageCommApi
import com.gardavia.plz.agent.user.ui.storeManage.common.BaseStoreManageListFragment
import com.gardavia.plz.agent.user.ui.storeManage.common.StoreManageChartActivity
import com.gardavia.plz.agent.user.ui.storeManage.office.OfficeManageDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.shop.ShopManageDetailActivity
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

/**
 * 商业地产信息管理
 */
class BusinessManageFragment : BaseStoreManageListFragment<BaseStoreManageList>() {

    /**
     * Holds the most recent row-operation popup. showOperaPopup uses it to refuse a second popup
     * while one is showing, and replaces it each time it opens one.
     */
    private var popupWindow: CommonPopupWindow? = null

    override fun getItemDecoration(): RecyclerView.ItemDecoration? = null

    /**
     * The type and isRecycleBin fields are shared state that loadData, the render methods, the
     * popups and batchOp all read. Their values are decided here from the arguments.
     */
    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        super.onBindView(view, savedInstanceState)
        // A missing or non-Boolean argument falls back to false. moreOperationItemClick stores
        // this flag with putBoolean, and getSerializable returns it boxed.
        val isRecycleBin  = arguments?.getSerializable("BUNDLE_IS_RECYCLE_BIN") as? Boolean ?: false
        // The default is 1. Any other value, for example 3, takes the office branch in this method
        // and everywhere else in the fragment.
        val type  = arguments?.getSerializable("BUSINESSS_TYPE") as? Int ?: 1
        this.isRecycleBin = isRecycleBin
        this.type = type
        // Sets the source label and the title bar text for the chosen type. Each back button
        // closes the hosting activity.
        if (type==1){
            (headerView?.findViewById<TextView>(R.id.tvSource))?.text = "商铺"
            titleBar?.run {
                visible()
                centerTextView?.text = "商铺信息管理"
                leftImageButton?.click {
                    activity?.finish()
                }
            }
        }else{
            (headerView?.findViewById<TextView>(R.id.tvSource))?.text = "写字楼"
            titleBar?.run {
                visible()
                centerTextView?.text = "写字楼信息管理"
                leftImageButton?.click {
                    activity?.finish()
                }
            }
        }
        // The dropdown drawable is removed and both the source row and its label are disabled. The
        // category therefore cannot be switched from this screen, and the argument alone fixes it.
        headerView?.findViewById<TextView>(R.id.tvSource)?.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
        headerView?.findViewById<LinearLayout>(R.id.llSource)?.run {
            isEnabled = false
            isClickable =false
        }
        headerView?.findViewById<TextView>(R.id.tvSource)?.run {
            isEnabled = false
            isClickable =false
        }
        // The inherited typePop is built only once, from the two category labels. The label text
        // is then written again so that it shows the current type after initPopupWindow has run.
        if (typePop ==null){
            val list = ArrayList<String>()
            list.add("商铺")
            list.add("写字楼")
            typePop = (headerView?.findViewById<TextView>(R.id.tvSource))?.let {
                initPopupWindow(list, it, 1)
            }
            if (type==1){
                (headerView?.findViewById<TextView>(R.id.tvSource))?.text = "商铺"
            }else{
                (headerView?.findViewById<TextView>(R.id.tvSource))?.text = "写字楼"
            }
        }
        // Runs after the type branch, so in recycle-bin mode the recycle-bin title replaces the
        // type title. The ad-type and status filters are hidden, the batch button is relabelled as
        // restore, and the right title button is removed.
        if (isRecycleBin) {
            (headerView?.findViewById<LinearLayout>(R.id.llPopularType))?.invisible()
            (headerView?.findViewById<LinearLayout>(R.id.llStatus))?.invisible()
            editView?.findViewById<SuperTextView>(R.id.tvMultipleOp)?.text = "恢复"
            titleBar?.rightImageButton?.gone()
            titleBar?.run {
                visible()
                centerTextView?.text = "回收站"
                leftImageButton?.click {
                    activity?.finish()
                }
            }
        }
        // The batch button is wired in both modes. batchOp decides from isRecycleBin whether to
        // restore or to status-delete the selected rows.
        editView?.findViewById<SuperTextView>(R.id.tvMultipleOp)?.click { batchOp() }
    }

    /**
     * Sets a generic title and back action. onBindView also writes the title bar's centre text
     * with a type- or recycle-bin-specific title.
     */
    override fun initTopTitleBar(titleBar: TitleBar) {
        super.initTopTitleBar(titleBar)
        titleBar.run {
            visible()
            centerTextView?.text = "商业地产信息管理"
            leftImageButton?.click {
                activity?.finish()
            }
        }
    }

    /**
     * Four view types, one per combination of shop or office and normal or recycle-bin row. The
     * same constants drive the dispatch in itemBinder.
     */
    override fun createItemTypeParams(): ItemTypeParams {
        return ItemTypeParams(
            BaseStoreManageList.STORE_MANAGE_SHOP to R.layout.item_business_manage_shop,
            BaseStoreManageList.STORE_MANAGE_OFFICE to R.layout.item_business_manage_office,
            BaseStoreManageList.STORE_MANAGE_SHOP_RECYCLE_BIN to R.layout.item_business_manage_shop_recycle_bin,
            BaseStoreManageList.STORE_MANAGE_OFFICE_RECYCLE_BIN to R.layout.item_business_manage_office_recycle_bin
        )
    }

    /**
     * A value of -1 in popularType or status means no filter is applied. The user id is always
     * sent, and the page size is fixed at 20. For example, type 3, page 2, no filters and not the
     * recycle bin calls getOfficeManage with pageNum 2 and pageSize 20, plus the extra params
     * userId and infoType 3.
     */
    override fun loadData(pageIndex: Int) {
        lifecycleScope.launch {
            try {
                val extraParamsMap = mutableMapOf<String, Any>()
                if (popularType != -1) extraParamsMap["adType"] = popularType
                // An explicit status filter takes precedence. Only when status is -1 does the
                // recycle bin add status 9.
                if (status != -1) extraParamsMap["status"] = status else if (isRecycleBin) extraParamsMap["status"] = 9
                extraParamsMap["userId"] =  userId
                val result = if (type==1){
                    extraParamsMap["infoType"] = 1
                    StoreManageCommApi.getShopManage(mapOf("pageNum" to pageIndex, "pageSize" to 20),extraParamsMap)
                }else{
                    extraParamsMap["infoType"] = 3
                    StoreManageCommApi.getOfficeManage(mapOf("pageNum" to pageIndex, "pageSize" to 20),extraParamsMap)
                }
                // When get() yields null, addAll is skipped and the current rows are left as they
                // are.
                result.get()?.run {
                    // Fetched pages are appended to the list. A failed request is logged and shown as
                    // a toast, and the finally block still stops both the refresh and load-more
                    // indicators.
                    addAll(list)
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
     * Picks the renderer from the holder's view type. A view type outside the four constants is
     * left unbound.
     */
    override fun itemBinder(holder: BaseViewHolder, item: BaseStoreManageList?, position: Int) {
        when (holder.itemViewType) {
            BaseStoreManageList.STORE_MANAGE_SHOP -> renderShop(holder, item, position)
            BaseStoreManageList.STORE_MANAGE_OFFICE -> renderOffice(holder, item, position)
            BaseStoreManageList.STORE_MANAGE_SHOP_RECYCLE_BIN -> renderShopRecycleBin(holder, item, position)
            BaseStoreManageList.STORE_MANAGE_OFFICE_RECYCLE_BIN -> renderOfficeRecycleBin(holder, item, position)
        }
    }

    /**
     * Operation 1 opens the chart screen with category 1 or 3. Operation 2 opens a new instance of
     * this fragment inside SingleFmActivity. Any other value does nothing.
     */
    override fun moreOperationItemClick(operation: Int) {
        if (operation == 1) {
            if (type==1){
                requireActivity().startActivity<StoreManageChartActivity>("BUNDLE_LINK_CATEGORY" to 1)
            }else{
                requireActivity().startActivity<StoreManageChartActivity>("BUNDLE_LINK_CATEGORY" to 3)
            }
        } else if (operation == 2) {
            // The new instance reads these two keys in onBindView, so it opens as the recycle bin
            // for the same type.
            val bundle = Bundle()
            bundle.putBoolean("BUNDLE_IS_RECYCLE_BIN", true)
            bundle.putInt("BUSINESSS_TYPE",type)
            val intent = Intent(currentActivity, SingleFmActivity::class.java)
            intent.putExtra("PARAMS_NAME", BusinessManageFragment::class.java.name)
            intent.putExtra("PARAMS_BUNDLE", bundle)
            currentActivity.startActivity(intent)
        }
    }

    /**
     * Returns without binding when the holder's binding is not the shop layout. The click handlers
     * below keep the position passed in at bind time and use it for adapter updates.
     */
    private fun renderShop(holder: BaseViewHolder, item: BaseStoreManageList?, position: Int) {
        val binding = holder.binding as? ItemBusinessManageShopBinding ?: return
        val data = item as ShopManageResponse
        binding.data = data
        currentActivity?.let {
            UIUtils.setAppCoverParams(it, binding.flCoverContainer)
            binding.ivCover.load(it, data.getCover(), R.mipmap.ic_loading, R.mipmap.ic_loading)
        }
        // The check icon reflects isSelected. The whole check area is shown only in edit mode.
        binding.ivCheck.setImageResource(if (item.isSelected) R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked)
        binding.llCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE
        binding.tvMallOpera.click {
            showOperaPopup(it,position, item)
        }
        binding.tvMallPromotion.click {
            showPromotionPopup(item)
        }
        // In edit mode a tap flips isSelected, which batchOp later reads, and redraws only this
        // row. Outside edit mode the tap opens the shop detail screen with the item id.
        holder.itemView.click {
            if (isEditMode) {
                item.isSelected = !item.isSelected
                listDelegate.listAdapter?.notifyItemChanged(position)
            } else {
                requireActivity().startActivity<ShopManageDetailActivity>("BUNDLE_SHOP_ID" to item.id)
            }
        }
    }

    /**
     * Each of the three popup callbacks maps to a goPromotion index (recommend 0, top 1, hot 2)
     * and then dismisses the popup.
     */
    private fun showPromotionPopup(item:ShopManageResponse){
        PopupManager.showPromotionPopup(activity as AppCompatActivity?, object : PopupManager.OnPromotionPopupListener {
            override fun onPromoRecommend(v: View?, popupWindow: CommonPopupWindow?) {
                goPromotion(0,item)
                popupWindow?.dismiss()
            }
            override fun onPromoTop(v: View?, popupWindow: CommonPopupWindow?) {
                goPromotion(1,item)
                popupWindow?.dismiss()
            }

            override fun onPromoHot(v: View?, popupWindow: CommonPopupWindow?) {
                goPromotion(2,item)
                popupWindow?.dismiss()
            }
        }, true)
    }

    /**
     * Builds the PromotionInfo with the shop or office builder according to type, then routes by
     * index. Index 0 goes to recommend, 1 goes to top, and any other value goes to hot. For
     * example, type 3 with index 1 calls getOfficePromotionInfo and then navigationPromoTopShow(3,
     * info).
     */
    private fun goPromotion(position: Int,plzShop: ShopManageResponse) {
        val promotionInfo: PromotionInfo = if (type==1){
            getPromotionInfo(plzShop)
        }else{
            getOfficePromotionInfo(plzShop)
        }
        if (position == 0) {
            if (type==1){
                ARouterUtils.navigationPromoRecommendShow(1, promotionInfo)
            }else{
                ARouterUtils.navigationPromoRecommendShow(3, promotionInfo)
            }
        } else if (position == 1) {
            if (type==1){
                ARouterUtils.navigationPromoTopShow(1, promotionInfo)
            }else{
                ARouterUtils.navigationPromoTopShow(3, promotionInfo)
            }
        } else {
            if (type==1){
                ARouterUtils.navigationPromoHotShow(1, promotionInfo)
            }else{
                ARouterUtils.navigationPromoHotShow(3, promotionInfo)
            }
        }
    }

    /**
     * Nothing happens while a previous popup is still showing. Edit opens the shop or office
     * publish route with the matching id key. Delete is a status delete (isRealDel false), and the
     * shelf button toggles the listing on or off the shelf.
     */
    private fun showOperaPopup(v: View?, position: Int, item: ShopManageResponse) {
        if (popupWindow?.isShowing == true) return
        val container = LayoutInflater.from(activity)
                .inflate(R.layout.popup_new_operation, null)
        // Measuring with spec 0 (unspecified) gives the content its wanted size before it is
        // shown. The placement code below needs that measured height.
        container.measure(0, 0)
        popupWindow =
                CommonPopupWindow.Builder(activity)
                        .setView(container)
                        .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setBackGroundLevel(0.9f)
                        .setOutsideTouchable(true)
                        .create()

        val tvEdit = container.findViewById<TextView>(R.id.tv_edit)
        val tvDelete = container.findViewById<TextView>(R.id.tv_delete)
        val tvShelf = container.findViewById<TextView>(R.id.tv_shelf)
        // The shelf button text comes from the item, so one button serves for both putting the
        // listing on the shelf and taking it off.
        tvShelf.text = item.shelfStr
        tvEdit.setOnClickListener {
            if (type==1){
                ARouter.getInstance().build("/agent/publish/ui/shop/createShop", "a_router_publish").withString("BUNDLE_SHOP_ID",item.id).navigation()
            }else{
                ARouter.getInstance().build("/agent/publish/ui/office/createOffice", "a_router_publish").withString("BUNDLE_OFFICE_ID",item.id).navigation()
            }

            popupWindow?.dismiss()
        }
        tvDelete.setOnClickListener {
            // 删除
            storeDel(item,position,false)
            popupWindow?.dismiss()
        }
        tvShelf.setOnClickListener {
            storeOnOffShelf(item,position)
            popupWindow?.dismiss()
        }
        // The selected state of the anchor is cleared whenever the popup closes, whether by a tap
        // outside or by one of the actions.
        popupWindow?.setOnDismissListener {
            v?.isSelected = false
        }

        val screenHeight = UIUtils.getScreenHeight(requireActivity().applicationContext)
        val location = IntArray(2)
        v?.getLocationOnScreen(location)
        // For example, with screenHeight 2000 and popupHeight 300, an anchor at y 1650 with height
        // 80 reaches 1730, which is more than 1700. The popup then opens at y 1350 with AnimUp. An
        // anchor at y 1000 reaches 1080 and opens just below at 1080 with AnimDown.
        val popupHeight = popupWindow!!.contentView.measuredHeight
        // Show above the anchor when there is not enough room below it
        if (location[1] + v!!.height>screenHeight - popupHeight) {
            popupWindow?.animationStyle = R.style.AnimUp
            popupWindow?.showAtLocation(v, Gravity.NO_GRAVITY,location[0],location[1] - popupHeight)
        } else {
            popupWindow?.animationStyle = R.style.AnimDown
            popupWindow?.showAtLocation(
                v,
                Gravity.NO_GRAVITY,
                location[0],
                location[1] + v.height
            )
        }
    }


    /**
     * In the recycle-bin shop row only the check icon itself is toggled for edit mode. Delete here
     * passes isRealDel true, and the recovery button restores the listing through storeReduction.
     */
    private fun renderShopRecycleBin(holder: BaseViewHolder, item: BaseStoreManageList?, position: Int) {
        val binding = holder.binding as? ItemBusinessManageShopRecycleBinBinding ?: return
        val data = item as ShopManageResponse
        binding.data = data
        currentActivity?.let {
            UIUtils.setAppCoverParams(it, binding.flCoverContainer)
            binding.ivCover.load(it, data.getCover(), R.mipmap.ic_loading, R.mipmap.ic_loading)
        }
        binding.ivCheck.setImageResource(if (item.isSelected) R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked)
        binding.ivCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE
        binding.llDelete.click {
            storeDel(item,position,true)
        }
        binding.llRecovery.click {
            storeReduction(item,position)
        }
        holder.itemView.click {
            if (isEditMode) {
                item.isSelected = !item.isSelected
                listDelegate.listAdapter?.notifyItemChanged(position)
            } else {
                requireActivity().startActivity<ShopManageDetailActivity>("BUNDLE_SHOP_ID" to item.id)
            }
        }
    }

    /**
     * Same flow as renderShop, except for the office cover container and the office detail screen,
     * which is keyed by BUNDLE_OFFICE_ID.
     */
    private fun renderOffice(holder: BaseViewHolder, item: BaseStoreManageList?, position: Int) {
        val binding = holder.binding as? ItemBusinessManageOfficeBinding ?: return
        val data = item as ShopManageResponse
        binding.data = data
        currentActivity?.let {
            UIUtils.setAppCoverParams(it, binding.mOfficeCoverContainer)
            binding.ivCover.load(it, data.getCover(), R.mipmap.ic_loading, R.mipmap.ic_loading)
        }
        binding.ivCheck.setImageResource(if (item.isSelected) R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked)
        binding.llCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE
        binding.tvMallOpera.click {
            showOperaPopup(it,position, item)
        }
        binding.tvMallPromotion.click {
            showPromotionPopup(item)
        }
        holder.itemView.click {
            if (isEditMode) {
                item.isSelected = !item.isSelected
                listDelegate.listAdapter?.notifyItemChanged(position)
            } else {
                requireActivity().startActivity<OfficeManageDetailActivity>("BUNDLE_OFFICE_ID" to item.id)
            }
        }
    }

    /**
     * Office counterpart of renderShopRecycleBin. It opens the office detail screen when edit mode
     * is off.
     */
    private fun renderOfficeRecycleBin(holder: BaseViewHolder, item: BaseStoreManageList?, position: Int) {
        val binding = holder.binding as? ItemBusinessManageOfficeRecycleBinBinding ?: return
        val data = item as ShopManageResponse
        binding.data = data
        currentActivity?.let {
            UIUtils.setAppCoverParams(it, binding.flCoverContainer)
            binding.ivCover.load(it, data.getCover(), R.mipmap.ic_loading, R.mipmap.ic_loading)
        }
        binding.ivCheck.setImageResource(if (item.isSelected) R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked)
        binding.ivCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE
        binding.llDelete.click {
            storeDel(item,position,true)
        }
        binding.llRecovery.click {
            storeReduction(item,position)
        }

        holder.itemView.click {
            if (isEditMode) {
                item.isSelected = !item.isSelected
                listDelegate.listAdapter?.notifyItemChanged(position)
            } else {
                requireActivity().startActivity<OfficeManageDetailActivity>("BUNDLE_OFFICE_ID" to item.id)
            }
        }
    }


    // 全局删除/回收站里面删除
    private  fun storeDel(item: BaseStoreManageList,position:Int,isRealDel:Boolean){
        // isRealDel true calls storeDel and false calls storeStatusDel. On success the row at the
        // bound position is removed. If that empties the adapter, page 1 is fetched again. A
        // failed result shows its message, and a thrown exception shows the wrapped message.
        lifecycleScope.launch {
            try {
                showLoading()
                val result = if (isRealDel){
                    StoreManageCommApi.storeDel(mapOf("storeId"  to item.id))
                }else{
                    StoreManageCommApi.storeStatusDel(mapOf("storeId"  to item.id))
                }
                if (result.isSuccessful) {
                    toast("操作成功")
                    listDelegate.listAdapter?.removeAt(position)
                    if (listDelegate.listAdapter?.data?.isEmpty()!!){
                        loadData(1)
                    }
                }else{
                    toast(result.message)
                }
            } catch (e:Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }

    }

    //上下架
    private fun storeOnOffShelf(item: BaseStoreManageList,position:Int){
        // Nothing is sent while auditStatus is 1. A listing with status 5 is taken off the shelf,
        // and any other status is put on the shelf.
        if (item.auditStatus == 1) {
            toast("正在审核中，请耐心等待哦~")
        } else {
            if (item.status == 5) {
                //下
                lifecycleScope.launch {
                    try {
                        showLoading()
                        val result =  StoreManageCommApi.storeOffShelf(mapOf("storeId"  to item.id))
                        if (result.isSuccessful) {
                            // Updates the row locally to status 4 instead of reloading the list,
                            // then redraws that single row.
                            item.status = 4
                            listDelegate.listAdapter?.notifyItemChanged(position)
                        }else{
                            toast(result.message)
                        }
                    } catch (e:Exception) {
                        toast(e.wrap().message)
                    } finally {
                        showLoadSuccess()
                    }
                }
            } else {
                //上
                lifecycleScope.launch {
                    try {
                        showLoading()
                        val result =  StoreManageCommApi.storeOnShelf(mapOf("storeId"  to item.id))
                        if (result.isSuccessful) {
                            // Sets auditStatus to 1 locally. Until the list is reloaded, a second
                            // shelf tap on this row only shows the waiting toast.
                            item.auditStatus = 1
                            item.status = 0
                            listDelegate.listAdapter?.notifyItemChanged(position)
                        }else{
                            toast(result.message)
                        }
                    } catch (e:Exception) {
                        toast(e.wrap().message)
                    } finally {
                        showLoadSuccess()
                    }
                }
            }
        }
    }

    //恢复
    private fun storeReduction( item: BaseStoreManageList,position:Int){
        // Restores one listing from the recycle bin. On success the row leaves this list, and page
        // 1 is reloaded once the list is empty. Unlike storeDel, no success toast is shown.
        lifecycleScope.launch {
            try {
                showLoading()
                val result =  StoreManageCommApi.storeReduction(mapOf("storeId"  to item.id))
                if (result.isSuccessful) {
                    listDelegate.listAdapter?.removeAt(position)
                    if (listDelegate.listAdapter?.data?.isEmpty()!!){
                        loadData(1)
                    }
                }else{
                    toast(result.message)
                }
            } catch (e:Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    /**
     * Collects the ids of every selected row. For example, if only the second and third of three
     * rows are selected, the list holds their two ids. With no selection it only shows a toast and
     * returns.
     */
    private fun batchOp() {
        val idList = ArrayList<String>()
        listDelegate.listAdapter?.data!!.forEach {
            if (it!!.isSelected) {
                idList.add(it.id)
            }
        }
        if (idList.size < 1) {
            toast("请至少选择一条数据")
            return
        }

        // In the recycle bin the selection is restored in one call. Otherwise it is status-deleted
        // in one call, not permanently deleted. On success either way the list is refreshed.
        if (isRecycleBin){
            lifecycleScope.launch {
                try {
                    showLoading()
                    val result =  StoreManageCommApi.storeBatchReduction(mapOf("storeIds"  to idList))
                    if (result.isSuccessful) {
                        // After a batch change page 1 is reloaded through refresh(), which resets the
                        // page index so the rows are replaced rather than appended to.
                        refresh()
                    }else{
                        toast(result.message)
                    }
                } catch (e:Exception) {
                    toast(e.wrap().message)
                } finally {
                    showLoadSuccess()
                }
            }
        }else{
            lifecycleScope.launch {
                try {
                    showLoading()
                    val result =  StoreManageCommApi.storeBatchStatusDel(mapOf("storeIds"  to idList))
                    if (result.isSuccessful) {
                        refresh()
                    }else{
                        toast(result.message)
                    }
                } catch (e:Exception) {
                    toast(e.wrap().message)
                } finally {
                    showLoadSuccess()
                }
            }
        }
    }

    /**
     * Copies the listing's display fields into a new PromotionInfo. cityCode and regionId are
     * copied only when non-null, so PromotionInfo keeps its own values otherwise. The cover is the
     * video when isHasVideo is true, otherwise the first media url. When there is no media, cover
     * and isHasVideo are left unset.
     */
    private fun getPromotionInfo(plzShop: ShopManageResponse): PromotionInfo {
        val info = PromotionInfo()
        info.id = plzShop.id
        if (plzShop.cityCode != null) {
            info.cityCode = plzShop.cityCode
        }
        if (plzShop.regionId != null) {
            info.regionId = plzShop.regionId
        }
        info.title = plzShop.title
        info.address = plzShop.address
        info.area = plzShop.area
        info.rent = plzShop.rentMonth
        if (plzShop.isHasVideo) {
            info.cover =  plzShop.storeVideo
            info.isHasVideo = true
        } else {
            if (plzShop.storeMediaModelList != null && plzShop.storeMediaModelList.isNotEmpty()) {
                info.cover = plzShop.storeMediaModelList[0].url
                info.isHasVideo = false
            }
        }
        // Label names are copied only when configLabelList has entries. Otherwise labelList keeps
        // PromotionInfo's value.
        if (plzShop.configLabelList.isNotEmpty()) {
            val labelList = ArrayList<String>()
            for (label in plzShop.configLabelList) {
                labelList.add(label.name)
            }
            info.labelList = labelList
        }
        info.createdTime = plzShop.createdTime
        return info
    }

    /**
     * Office version of getPromotionInfo. It copies the same fields and applies the same cover
     * rules, but it does not copy labels.
     */
    private fun getOfficePromotionInfo(plzShop: ShopManageResponse): PromotionInfo {
        val info = PromotionInfo()
        info.id = plzShop.id
        if (plzShop.cityCode != null) {
            info.cityCode = plzShop.cityCode
        }
        if (plzShop.regionId != null) {
            info.regionId = plzShop.regionId
        }
        info.title = plzShop.title
        info.area = plzShop.area
        info.rent = plzShop.rentMonth
        info.address = plzShop.address
        if (plzShop.isHasVideo) {
            info.cover = plzShop.storeVideo
            info.isHasVideo = true
        } else {
            if (plzShop.storeMediaModelList != null && plzShop.storeMediaModelList.isNotEmpty()) {
                info.cover = plzShop.storeMediaModelList[0].url
                info.isHasVideo = false
            }
        }
        info.createdTime = plzShop.createdTime
        return info
    }
}
