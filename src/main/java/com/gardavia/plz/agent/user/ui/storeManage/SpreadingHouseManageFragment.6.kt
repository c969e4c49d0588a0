package com.gardavia.plz.agent.user.ui.storeManage

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.gardavia.plz.agent.common.entity.user.CountyMode
import com.gardavia.plz.agent.common.entity.user.IndustryModel
import com.gardavia.plz.agent.common.entity.user.PromotionInfo
import com.gardavia.plz.agent.common.util.ARouterUtils
import com.gardavia.plz.agent.common.util.UIUtils
import com.gardavia.plz.agent.common.widget.PopupManager
import com.gardavia.plz.agent.common.widget.popup.CommonPopupWindow
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.entity.response.CoorShopManageResponse
import com.gardavia.plz.agent.user.entity.response.JoinManageResponse
import com.gardavia.plz.agent.user.entity.response.MallManageResponse
import com.gardavia.plz.agent.user.entity.response.RentSeekManageResponse
import com.gardavia.plz.agent.user.entity.response.ShopManageResponse
import com.gardavia.plz.agent.user.entity.storeManage.BaseStoreManageList
import com.gardavia.plz.agent.user.ui.storeManage.common.BaseStoreManageListFragment

// This file shows part 6 of 11 of the SpreadingHouseManageFragment class. It holds the
// builders that turn cooperation, rent, join, shop and mall records into promotion info,
// the promotion dialog launchers, and the operation popup for a list item.
// Members used here but declared in other parts:
//   private fun showPromotionPopup(v: View, item: MallManageResponse)
//   private fun storeShelf(item: BaseStoreManageList, position: Int)
//   private fun storeDel(item: BaseStoreManageList, position: Int, isRealDel: Boolean)
class SpreadingHouseManageFragment : BaseStoreManageListFragment<BaseStoreManageList>(){

    // 操作二级弹窗
    private var popupWindow: CommonPopupWindow? = null


    private fun goPromotion3(position: Int, rentSeek: RentSeekManageResponse) {
        val promotionInfo = getRentPromotionInfo(rentSeek)
        when(position) {
            // The 4 passed here matches infoType 4 set in getRentPromotionInfo. Position 0 is
            // recommend and 1 is top; any other value goes to hot.
            0 -> ARouterUtils.navigationPromoRecommendShow(4, promotionInfo)
            1 -> ARouterUtils.navigationPromoTopShow(4, promotionInfo)
            else -> ARouterUtils.navigationPromoHotShow(4, promotionInfo)
        }
    }

    /**
     *  合作展示相关交互
     */
    private fun showPromotionPopup4(
        v: View,
        item: CoorShopManageResponse,
        cooperationType: Int
    ) {
        PopupManager.showPromotionPopup(
            activity as AppCompatActivity?,
            object : PopupManager.OnPromotionPopupListener {
                override fun onPromoRecommend(view: View?, window: CommonPopupWindow?) {
                    // The positions 0, 1 and 2 passed from the three callbacks select recommend,
                    // top and hot in goPromotion4.
                    goPromotion4(0, item, cooperationType)
                    // Dismisses after navigation has been requested. The window may be null, hence
                    // the safe call.
                    window?.dismiss()
                }

                override fun onPromoTop(view: View?, window: CommonPopupWindow?) {
                    goPromotion4(1, item, cooperationType)
                    window?.dismiss()
                }

                override fun onPromoHot(view: View?, window: CommonPopupWindow?) {
                    goPromotion4(2, item, cooperationType)
                    window?.dismiss()
                }
            },
            true
        )
    }

    private fun goPromotion4(position: Int,
                             coorManage: CoorShopManageResponse,
                             cooperationType: Int
    ) {
        // cooperationType 1 maps to shop and 2 maps to skill. Every other value, including 3 and
        // any unknown value, falls through to the capital builder.
        val promotionInfo = when (cooperationType) {
            1 -> {
                getCoopShopPromotionInfo(coorManage)
            }
            2 -> {
                getCoopSkillPromotionInfo(coorManage)
            }
            else -> {
                getCoopCapitalPromotionInfo(coorManage)
            }
        }
        when(position) {
            // The 6 passed to the promotion screens matches infoType 6 set by all three
            // cooperation builders.
            0 -> ARouterUtils.navigationPromoRecommendShow(6, promotionInfo)
            1 -> ARouterUtils.navigationPromoTopShow(6, promotionInfo)
            else -> ARouterUtils.navigationPromoHotShow(6, promotionInfo)
        }
    }

    //资金合作
    private fun getCoopCapitalPromotionInfo(mCoorCaptial: CoorShopManageResponse): PromotionInfo {
        return PromotionInfo().apply {
            id = mCoorCaptial.id
            // A null cityCode or regionId leaves the PromotionInfo default in place instead of
            // overwriting it with null.
            mCoorCaptial.cityCode?.let {
                cityCode = mCoorCaptial.cityCode
            }
            mCoorCaptial.regionId?.let {
                regionId = mCoorCaptial.regionId
            }
            infoType = 6
            cooperationType = 3
            title = mCoorCaptial.title
            budge = mCoorCaptial.fundBudget.toString()
            cropRequire = mCoorCaptial.cooperationRequirements
            val list = mCoorCaptial.countyList
            list?.let {
                // An empty county list leaves countyFirst unset, the same as a null one.
                if (it.isNotEmpty()) {
                    val countyList = mutableListOf<String>()
                    for (item in list) {
                        countyList.add(item.countyName)
                    }
                    countyFirst = countyList
                }
            }
            createdTime = mCoorCaptial.createdTime
        }
    }

    //店铺合作
    private fun getCoopShopPromotionInfo(coorShopInfo: CoorShopManageResponse): PromotionInfo {
        return PromotionInfo().apply {
            id = coorShopInfo.id
            coorShopInfo.cityCode?.let {
                cityCode = coorShopInfo.cityCode
            }
            coorShopInfo.regionId?.let {
                regionId = coorShopInfo.regionId.toString()
            }
            infoType = 6
            cooperationType = 1
            title = coorShopInfo.title
            address = coorShopInfo.address
            area = coorShopInfo.area.toString()
            // A non-empty fundDemand takes priority over fundBudget. Whichever one is chosen is
            // written to both rent and capital.
            if (!TextUtils.isEmpty(coorShopInfo.fundDemand)) {
                rent = coorShopInfo.fundDemand.toString()
                capital = coorShopInfo.fundDemand.toString()
            } else {
                rent = coorShopInfo.fundBudget.toString()
                capital = coorShopInfo.fundBudget.toString()
            }
            when {
                coorShopInfo.storeVideo !=null && "" != coorShopInfo.storeVideo -> {
                    isHasVideo = true
                    cover = coorShopInfo.storeVideo
                }
                // With no video and no images, cover is left unset and keeps the PromotionInfo
                // default.
                coorShopInfo.list != null && coorShopInfo.list.isNotEmpty() -> {
                    cover = coorShopInfo.list[0].url
                    isHasVideo = false
                }
            }

            if (coorShopInfo.configLabelList != null && coorShopInfo.configLabelList!!.isNotEmpty()) {
                val labels = mutableListOf<String>()
                coorShopInfo.configLabelList!!.forEach { item->
                    item.name?.let {
                        labels.add(it)
                    }
                }
                labelList = labels
            }
            createdTime = coorShopInfo.createdTime
        }
    }

    //技能合作
    private fun getCoopSkillPromotionInfo(plzSkill: CoorShopManageResponse): PromotionInfo {
        return PromotionInfo().apply {
            id = plzSkill.id
            cityCode = plzSkill.cityCode
            regionId = plzSkill.regionId
            infoType = 6
            cooperationType = 2
            title = plzSkill.title
            capital = plzSkill.fundDemand
            budge = plzSkill.fundDemand
            // Only a null storeVideo counts as no video here. An empty string still sets
            // isHasVideo, unlike the shop builder, which also rejects "".
            plzSkill.storeVideo?.let {
                isHasVideo = true
                cover = plzSkill.storeVideo
            } ?: run{
                if(plzSkill.list != null && plzSkill.list.isNotEmpty()){
                    cover = plzSkill.list[0].url
                    isHasVideo = false
                }
            }
            // 判断 technologyNameList 是否有数据
            plzSkill.technologyNameList?.takeIf { it.isNotEmpty() }?.let {
                labelList = it.mapNotNull { skill -> skill.techName }
            } ?: run {
                // 如果 technologyNameList 为空，则检查 technoligyList
                plzSkill.technoligyList?.let { list ->
                    if (list.isNotEmpty()) {
                        labelList = list.map { it.techName }
                    }
                }
            }
            diviteInto = plzSkill.cooperationShare
            createdTime = plzSkill.createdTime
        }
    }

    private fun getRentPromotionInfo(rentSeekInfo: RentSeekManageResponse): PromotionInfo {
        return PromotionInfo().apply {
            id = rentSeekInfo.id
            rentSeekInfo.cityCode?.let {
                cityCode = rentSeekInfo.cityCode
            }
            rentSeekInfo.regionId?.let {
                regionId = rentSeekInfo.regionId
            }
            infoType = 4
            title = rentSeekInfo.title
            seekType = rentSeekInfo.seekType
            area = rentSeekInfo.area.toString()
            budge = rentSeekInfo.rentMonth.toString()
            rent = rentSeekInfo.rentMonth.toString()
            createdTime = rentSeekInfo.createdTime
            // The destructuring follows the component order of the item type: industry id,
            // suitable operation, then order number. Reordering the declared properties of that
            // type would silently swap these values.
            rentSeekInfo.suitableSperationList?.let { list ->
                industryList = list.map { item ->
                    val (industryId, suitableOpeartion, orderNum) = item
                    IndustryModel().apply {
                        id = industryId
                        this.orderNum = orderNum.toString()
                        this.suitableOperation = suitableOpeartion
                    }
                }
            }
            isTransferFee = rentSeekInfo.isTransferFee
            workNumber = rentSeekInfo.workNumber
            rentSeekInfo.countyModelList?.let { list ->
                countyModelList = list.map { item ->
                    CountyMode().apply {
                        id = this@SpreadingHouseManageFragment.id
                        countyId = item.countyId
                        countyName = item.countyName
                        seekRentId = item.seekRentId
                    }
                }
            }
        }
    }

    private fun getJoinPromotionInfo(joinInfoV2: JoinManageResponse, isDetail: Boolean): PromotionInfo {
        return PromotionInfo().apply {
            id = joinInfoV2.id
            joinInfoV2.cityCode?.let {
                cityCode = joinInfoV2.cityCode
            }
            joinInfoV2.regionId?.let {
                regionId = joinInfoV2.regionId
            }
            infoType = 5
            // Falls back to brandName only when title is null. An empty title is still kept.
            joinInfoV2.title?.let {
                title = joinInfoV2.title
            }?: run {
                title = joinInfoV2.brandName
            }
            area = joinInfoV2.area.toString()
            invest = joinInfoV2.investment.toString()
            address = joinInfoV2.address

            joinInfoV2.brandVideo?.let {
                isHasVideo = true
                cover = joinInfoV2.brandVideo
            } ?: run{
                isHasVideo = false
                // Detail callers use brandPicture as the cover. List callers use the first image,
                // or leave cover unset when the list is null or empty.
                if (isDetail) {
                    cover = joinInfoV2.brandPicture
                } else {
                    if(joinInfoV2.list != null && joinInfoV2.list.size > 0){
                        cover = joinInfoV2.list[0].url
                    }
                }
            }
            joinIndustry = joinInfoV2.industryName
            shopNumber = joinInfoV2.shopNumber.toString()
            addressRequire = joinInfoV2.siteRequirement
            createdTime = joinInfoV2.createdTime
        }
    }

    private fun getPromotionInfo(plzShop: ShopManageResponse): PromotionInfo {
        return PromotionInfo().apply {
            id = plzShop.id
            plzShop.cityCode?.let {
                cityCode = plzShop.cityCode
            }
            plzShop.regionId?.let {
                regionId = plzShop.regionId
            }
            title = plzShop.title
            address = plzShop.address
            area = plzShop.area
            rent = plzShop.rentMonth
            // The record's isHasVideo flag decides the branch, not whether storeVideo is non-null.
            // The flag is copied as true only in this branch.
            if (plzShop.isHasVideo) {
                cover = plzShop.storeVideo
                isHasVideo = true
            } else {
                if (plzShop.storeMediaModelList != null && plzShop.storeMediaModelList.isNotEmpty()) {
                    cover = plzShop.storeMediaModelList[0].url
                    isHasVideo = false
                }
            }
            // An empty label list leaves labelList unset rather than assigning an empty list.
            if(plzShop.configLabelList.isNotEmpty()){
               val labels = mutableListOf<String>()
               plzShop.configLabelList.forEach { item ->
                   labels.add(item.name)
               }
                labelList = labels
            }
            createdTime = plzShop.createdTime
        }
    }

    /**
     * Same as getPromotionInfo except that no labels are copied. Neither builder sets infoType, so
     * it keeps the PromotionInfo default.
     */
    private fun getOfficePromotionInfo(plzShop: ShopManageResponse): PromotionInfo {
        return PromotionInfo().apply {
            id = plzShop.id
            plzShop.cityCode?.let {
                cityCode = plzShop.cityCode
            }
            plzShop.regionId?.let {
                regionId = plzShop.regionId
            }
            title = plzShop.title
            area = plzShop.area
            rent = plzShop.rentMonth
            address = plzShop.address
            if (plzShop.isHasVideo) {
                cover = plzShop.storeVideo
                isHasVideo = true
            } else {
                if (plzShop.storeMediaModelList != null && plzShop.storeMediaModelList.isNotEmpty()) {
                    cover = plzShop.storeMediaModelList[0].url
                    isHasVideo = false
                }
            }
            createdTime = plzShop.createdTime
        }
    }

    private fun getMallPromotionInfo(plzMall: MallManageResponse): PromotionInfo {
        return PromotionInfo().apply {
            id = plzMall.id
            plzMall.cityCode?.let {
                cityCode = plzMall.cityCode
            }
            plzMall.regionId?.let {
                regionId = plzMall.regionId
            }
            title = plzMall.title
            address = plzMall.address
            area = plzMall.area.toString()
            rent = plzMall.rentMonth.toString()
            if (plzMall.isHasVideo) {
                cover = plzMall.storeVideo
                isHasVideo = true
            } else {
                if (plzMall.storeMediaModelList != null && plzMall.storeMediaModelList.isNotEmpty()) {
                    cover = plzMall.storeMediaModelList[0].url
                    isHasVideo = false
                }
            }
            if(plzMall.configLabelList.isNotEmpty()){
                val labels = mutableListOf<String>()
                plzMall.configLabelList.forEach { item ->
                    labels.add(item.name)
                }
                labelList = labels
            }
            createdTime = plzMall.createdTime
        }
    }

    //操作二级
    private fun showOperaPopup(
        v: View?,
        position: Int,
        item: MallManageResponse) {
        // Stops a second operation popup from being built while one is still showing. The field
        // then keeps pointing at the visible window.
        if (popupWindow != null && popupWindow?.isShowing == true) return
        val mInflatedView = LayoutInflater.from(activity).inflate(R.layout.popup_new_operation, null)
        // Measures with unspecified size specs so that a measured height exists before the window
        // is shown. The height read below to pick the direction depends on this step.
        mInflatedView.measure(0, 0)

        popupWindow = CommonPopupWindow.Builder(activity as Context?)
            .setView(mInflatedView)
            .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setBackGroundLevel(0.9f)
            .setOutsideTouchable(true)
            .create()

        val tvEdit = mInflatedView.findViewById<TextView>(R.id.tv_edit)
        val tvDelete = mInflatedView.findViewById<TextView>(R.id.tv_delete)
        val tvShelf = mInflatedView.findViewById<TextView>(R.id.tv_shelf)

        // The shelf button shows the item's own shelfStr, so its label matches the shelf action
        // available for that item.
        tvShelf.text = item.shelfStr

        tvEdit.setOnClickListener {
            // Opens the mall publishing screen in the "a_router_publish" group with this item's
            // id, so that screen edits the existing mall.
            val router = ARouter.getInstance().build("/agent/publish/ui/mall/createMall", "a_router_publish")
                .withString("BUNDLE_MALL_ID", item.id)
            router.navigation()
            // Each action dismisses the popup, which also runs the dismiss listener that clears
            // the anchor's selected state.
            popupWindow?.dismiss()
        }

        tvDelete.setOnClickListener {
            // isRealDel is passed as false from this popup.
            storeDel(item, position, false)
            popupWindow?.dismiss()
        }

        tvShelf.setOnClickListener {
            storeShelf(item, position)
            popupWindow?.dismiss()
        }

        // 弹窗关闭时恢复锚点视图状态
        popupWindow?.setOnDismissListener { v?.isSelected = false }

        //检测剩余空间是不应该往下弹
        val screenHeight = UIUtils.getScreenHeight(requireActivity().applicationContext)
        val location = IntArray(2)
        v?.getLocationOnScreen(location)
        // Reads the height measured earlier. Without the measure call this could be 0, and the
        // popup would always open downward.
        val windowHeight = popupWindow!!.contentView.measuredHeight
        // Decides whether the popup opens above or below the anchor. If the anchor's bottom edge
        // would leave less room than the popup's height, it opens upward. For example, with
        // screenHeight 2000, windowHeight 300, anchor top 1600 and height 150, we get 1750 > 1700,
        // so the popup is shown above at y = 1300.
        val isUp = location[1] + v!!.height > screenHeight - windowHeight
        if (isUp) {
            // When shown upward, y is the anchor top minus the popup height, so the popup's bottom
            // edge meets the anchor's top edge.
            popupWindow?.animationStyle = R.style.AnimUp
            popupWindow?.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - windowHeight)
        } else {
            popupWindow?.animationStyle = R.style.AnimDown
            popupWindow?.showAtLocation(
                v, Gravity.NO_GRAVITY,
                location[0],
                location[1] + v.height
            )
        }
    }

}
