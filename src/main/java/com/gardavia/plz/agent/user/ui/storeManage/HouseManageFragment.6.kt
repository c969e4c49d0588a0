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

class HouseManageFragment : BaseStoreManageListFragment<BaseStoreManageList>() {

    private var popupWindow: CommonPopupWindow? = null
    /**
     * The three promotion options map to positions 0, 1 and 2, which goPromotion4 turns into
     * recommend, top and hot. Each callback closes the popup after starting navigation.
     */
    private fun showPromotionPopup4(v: View, item: CoorShopManageResponse, cooperationType: Int) {
        PopupManager.showPromotionPopup(activity as AppCompatActivity, object : PopupManager.OnPromotionPopupListener {
            override fun onPromoRecommend(view: View, window: CommonPopupWindow?) {
                goPromotion4(0, item, cooperationType)
                window?.dismiss()
            }

            override fun onPromoTop(view: View, window: CommonPopupWindow?) {
                goPromotion4(1, item, cooperationType)
                window?.dismiss()
            }

            override fun onPromoHot(view: View, window: CommonPopupWindow?) {
                goPromotion4(2, item, cooperationType)
                window?.dismiss()
            }
        },true)
    }

    /**
     * 去推广详情
     */
    private fun goPromotion4(position: Int, coorManage: CoorShopManageResponse, cooperationType: Int) {
        // cooperationType 1 builds shop data and 2 builds skill data. Any other value, not just 3,
        // falls through to capital.
        val promotionInfo = when (cooperationType) {
            1 -> {
                //合作开店
                getCoopShopPromotionInfo(coorManage)
            }
            2 -> {
                //合作技术
                getCoopSkillPromotionInfo(coorManage)
            }
            else -> {
                // 合作资金
                getCoopCapitalPromotionInfo(coorManage)
            }
        }

        // 0 opens recommend and 1 opens top. Any other position opens hot. All three pass 6 as the
        // info type, matching the infoType the coop builders set.
        when (position) {
            0 -> ARouterUtils.navigationPromoRecommendShow(6, promotionInfo)
            1 -> ARouterUtils.navigationPromoTopShow(6, promotionInfo)
            else -> ARouterUtils.navigationPromoHotShow(6, promotionInfo)
        }
    }

    private fun getCoopCapitalPromotionInfo(mCoorCaptial: CoorShopManageResponse): PromotionInfo {
        val promotionInfo = PromotionInfo()
        promotionInfo.id = mCoorCaptial.id
        mCoorCaptial.cityCode?.let { promotionInfo.cityCode = mCoorCaptial.cityCode }
        mCoorCaptial.regionId?.let { promotionInfo.regionId = mCoorCaptial.regionId }
        promotionInfo.infoType = 6
        promotionInfo.cooperationType = 3//合作方式：1 开店 2 技术 3 资金

        promotionInfo.title = mCoorCaptial.title
        promotionInfo.budge = mCoorCaptial.fundBudget.toString()//创业启动资金
        promotionInfo.cropRequire = mCoorCaptial.cooperationRequirements
        // countyFirst is only set when there is at least one county. It holds the county names in
        // list order.
        if (mCoorCaptial.countyList != null && mCoorCaptial.countyList.size > 0) {
            val mList = ArrayList<String>()
            mCoorCaptial.countyList.forEach {
                mList.add(it.countyName)
            }
            promotionInfo.countyFirst = mList
        }
        promotionInfo.createdTime = mCoorCaptial.createdTime
        return promotionInfo
    }

    private fun getCoopShopPromotionInfo(coorShopInfo: CoorShopManageResponse): PromotionInfo {
        val promotionInfo = PromotionInfo()
        promotionInfo.id = coorShopInfo.id
        coorShopInfo.cityCode?.let { promotionInfo.cityCode = coorShopInfo.cityCode }
        coorShopInfo.regionId?.let { promotionInfo.regionId = coorShopInfo.regionId.toString() }
        promotionInfo.infoType = 6
        promotionInfo.cooperationType = 1//合作方式：1 开店 2 技术 3 资金

        promotionInfo.title = coorShopInfo.title
        promotionInfo.address = coorShopInfo.address
        promotionInfo.area = coorShopInfo.area.toString()
        // A non-empty fundDemand wins over fundBudget. Whichever is chosen goes to both rent and
        // capital, so the two fields always match here.
        if (!TextUtils.isEmpty(coorShopInfo.fundDemand)) {
            promotionInfo.rent = coorShopInfo.fundDemand.toString()
            promotionInfo.capital = coorShopInfo.fundDemand.toString()
        } else {
            promotionInfo.rent = coorShopInfo.fundBudget.toString()
            promotionInfo.capital = coorShopInfo.fundBudget.toString()
        }
        // An empty storeVideo string counts as no video. The first image from list is used
        // instead. If there is no video and no image, cover and isHasVideo stay at their
        // PromotionInfo defaults.
        if (coorShopInfo.storeVideo != null && "" != coorShopInfo.storeVideo) {
            promotionInfo.isHasVideo = true
            promotionInfo.cover = coorShopInfo.storeVideo
        } else {
            if (coorShopInfo.list != null && coorShopInfo.list.size > 0) {
                promotionInfo.cover = coorShopInfo.list[0].url
                promotionInfo.isHasVideo = false
            }
        }
        // Labels whose name is null are skipped. If every name is null, labelList is still set, to
        // an empty list.
        if (coorShopInfo.configLabelList != null) {
            coorShopInfo.configLabelList.let { list ->
                if (list.size > 0) {
                    val mList = ArrayList<String>()
                    coorShopInfo.configLabelList.forEach {
                        it.name?.let { str ->
                            mList.add(str)
                        }
                    }
                    promotionInfo.labelList = mList
                }
            }
        }
        promotionInfo.createdTime = coorShopInfo.createdTime
        return promotionInfo
    }

    /**
     * 合作技术：需要在这里多处理一下
     */
    private fun getCoopSkillPromotionInfo(plzSkill: CoorShopManageResponse): PromotionInfo {
        val promotionInfo = PromotionInfo()
        promotionInfo.id = plzSkill.id
        promotionInfo.cityCode = plzSkill.cityCode
        promotionInfo.regionId = plzSkill.regionId
        promotionInfo.infoType = 6
        promotionInfo.cooperationType = 2//合作方式：1 开店 2 技术 3 资金

        promotionInfo.title = plzSkill.title
        // fundDemand is copied into both capital and budge without conversion.
        promotionInfo.capital = plzSkill.fundDemand
        promotionInfo.budge = plzSkill.fundDemand
        // Only null counts as no video here, so a non-null storeVideo is always used as the cover.
        if (plzSkill.storeVideo != null) {
            promotionInfo.isHasVideo = true
            promotionInfo.cover = plzSkill.storeVideo
        } else {
            if (plzSkill.list != null && plzSkill.list.size > 0) {
                promotionInfo.cover = plzSkill.list[0].url
                promotionInfo.isHasVideo = false
            }
        }
        // technologyNameList takes precedence. When it has entries the method returns early, and
        // technoligyList is never read. diviteInto and createdTime are set on both return paths.
        if (plzSkill.technologyNameList != null && plzSkill.technologyNameList.size > 0) {
            val mList2 = ArrayList<String>()
            plzSkill.technologyNameList.forEach {
                it.techName?.let { string -> mList2.add(string) }
            }
            promotionInfo.labelList = mList2
            promotionInfo.diviteInto = plzSkill.cooperationShare
            promotionInfo.createdTime = plzSkill.createdTime
            return promotionInfo
        }
        if (plzSkill.technoligyList != null && plzSkill.technoligyList.size > 0) {
            val list = ArrayList<String>()
            plzSkill.technoligyList.forEach {
                list.add(it.techName)
            }
            promotionInfo.labelList = list
        }
        promotionInfo.diviteInto = plzSkill.cooperationShare
        promotionInfo.createdTime = plzSkill.createdTime
        return promotionInfo
    }

    private fun getRentPromotionInfo(rentSeekInfo: RentSeekManageResponse): PromotionInfo {
        val promotionInfo = PromotionInfo()
        promotionInfo.id = rentSeekInfo.id
        rentSeekInfo.cityCode?.let { promotionInfo.cityCode = rentSeekInfo.cityCode }
        rentSeekInfo.regionId?.let { promotionInfo.regionId = rentSeekInfo.regionId }
        // Seek-rent entries use info type 4. Both budge and rent carry the monthly rent.
        promotionInfo.infoType = 4//店铺求租
        promotionInfo.title = rentSeekInfo.title
        promotionInfo.seekType = rentSeekInfo.seekType
        promotionInfo.area = rentSeekInfo.area.toString()
        promotionInfo.budge = rentSeekInfo.rentMonth.toString()
        promotionInfo.rent = rentSeekInfo.rentMonth.toString()
        promotionInfo.createdTime = rentSeekInfo.createdTime
        // Each industry entry is copied field by field into a new IndustryModel, with orderNum
        // turned into a string. A null list leaves industryList unset.
        if (rentSeekInfo.suitableSperationList != null) {
            val infoList = ArrayList<IndustryModel>()
            rentSeekInfo.suitableSperationList.forEach {
                val industry = IndustryModel().apply {
                    id = it.id
                    orderNum = it.orderNum.toString()
                    suitableOperation = it.suitableOperation
                }
                infoList.add(industry)
            }
            promotionInfo.industryList = infoList as List<IndustryModel>
        }
        promotionInfo.isTransferFee = rentSeekInfo.isTransferFee
        promotionInfo.workNumber = rentSeekInfo.workNumber
        if (rentSeekInfo.countyModelList != null) {
            val countyList = ArrayList<CountyMode>()
            rentSeekInfo.countyModelList.forEach {
                var countyModel = CountyMode().apply {
                    id = this@HouseManageFragment.id
                    countyId = it.countyId
                    countyName = it.countyName
                    seekRentId = it.seekRentId
                }
                countyList.add(countyModel)
            }
            promotionInfo.countyModelList = countyList
        }
        return promotionInfo
    }

    private fun getJoinPromotionInfo(joinInfoV2: JoinManageResponse,isDetail:Boolean): PromotionInfo {
        val promotionInfo = PromotionInfo()
        promotionInfo.id = joinInfoV2.id
        joinInfoV2.cityCode?.let { promotionInfo.cityCode = joinInfoV2.cityCode }
        joinInfoV2.regionId?.let { promotionInfo.regionId = joinInfoV2.regionId }
        promotionInfo.infoType = 5
        // A null title falls back to brandName. An empty title is still used as is.
        if (joinInfoV2.title != null) {
            promotionInfo.title = joinInfoV2.title
        } else {
            promotionInfo.title = joinInfoV2.brandName
        }
        promotionInfo.area = joinInfoV2.area.toString()
        promotionInfo.invest = joinInfoV2.investment.toString()
        promotionInfo.address = joinInfoV2.address
        //封面
        if (joinInfoV2.brandVideo != null) {
            promotionInfo.isHasVideo = true
            promotionInfo.cover = joinInfoV2.brandVideo
        } else {
            promotionInfo.isHasVideo = false
            if (isDetail) {
                promotionInfo.cover = joinInfoV2.brandPicture
            } else {
                if (joinInfoV2.list != null && joinInfoV2.list.size>0) {
                    promotionInfo.cover = joinInfoV2.list[0].url
                }
            }
        }

        promotionInfo.joinIndustry = joinInfoV2.industryName
        promotionInfo.shopNumber = joinInfoV2.shopNumber.toString()
        promotionInfo.addressRequire = joinInfoV2.siteRequirement
        promotionInfo.createdTime = joinInfoV2.createdTime
        return promotionInfo
    }

    /**
     * infoType is not set here, so it keeps its PromotionInfo default.
     */
    private fun getPromotionInfo(plzShop: ShopManageResponse): PromotionInfo {
        val promotionInfo = PromotionInfo()
        promotionInfo.id = plzShop.id
        plzShop.cityCode?.let { promotionInfo.cityCode = plzShop.cityCode }
        plzShop.regionId?.let { promotionInfo.regionId = plzShop.regionId }
        promotionInfo.title = plzShop.title
        promotionInfo.address = plzShop.address
        promotionInfo.area = plzShop.area
        promotionInfo.rent = plzShop.rentMonth
        // The choice follows the isHasVideo flag, not whether storeVideo holds a value. Without
        // video, the first media entry is the cover.
        if (plzShop.isHasVideo) {
            promotionInfo.cover = plzShop.storeVideo
            promotionInfo.isHasVideo = true
        } else {
            if (plzShop.storeMediaModelList != null && !plzShop.storeMediaModelList.isEmpty()) {
                promotionInfo.cover = plzShop.storeMediaModelList[0].url
                promotionInfo.isHasVideo = false
            }
        }
        if (!plzShop.configLabelList.isEmpty()) {
            val mList = ArrayList<String>()
            plzShop.configLabelList.forEach {
                mList.add(it.name)
            }
            promotionInfo.labelList = mList
        }
        promotionInfo.createdTime = plzShop.createdTime
        return promotionInfo
    }

    /**
     * This is the same mapping as getPromotionInfo, except that labelList is never filled.
     */
    private fun getOfficePromotionInfo(plzShop: ShopManageResponse): PromotionInfo {
        val promotionInfo = PromotionInfo()
        promotionInfo.id = plzShop.id
        plzShop.cityCode?.let { promotionInfo.cityCode = plzShop.cityCode }
        plzShop.regionId?.let { promotionInfo.regionId = plzShop.regionId }
        promotionInfo.title = plzShop.title
        promotionInfo.area = plzShop.area
        promotionInfo.rent = plzShop.rentMonth
        promotionInfo.address = plzShop.address
        if (plzShop.isHasVideo) {
            promotionInfo.cover = plzShop.storeVideo
            promotionInfo.isHasVideo = true
        } else {
            if (plzShop.storeMediaModelList != null && !plzShop.storeMediaModelList.isEmpty()) {
                promotionInfo.cover = plzShop.storeMediaModelList[0].url
                promotionInfo.isHasVideo = false
            }
        }
        promotionInfo.createdTime = plzShop.createdTime
        return promotionInfo
    }

    private fun getMallPromotionInfo(plzMall: MallManageResponse): PromotionInfo {
        val promotionInfo = PromotionInfo()
        promotionInfo.id = plzMall.id
        plzMall.cityCode?.let {  promotionInfo.cityCode = plzMall.cityCode}
        plzMall.regionId?.let {  promotionInfo.regionId = plzMall.regionId}
        promotionInfo.title = plzMall.title
        promotionInfo.address = plzMall.address
        promotionInfo.area = plzMall.area.toString()
        promotionInfo.rent = plzMall.rentMonth.toString()
        // area and rentMonth are turned into strings here, unlike the shop and office mappings,
        // which assign them directly.
        if (plzMall.isHasVideo) {
            promotionInfo.cover = plzMall.storeVideo
            promotionInfo.isHasVideo = true
        } else {
            if (plzMall.storeMediaModelList != null && !plzMall.storeMediaModelList.isEmpty()) {
                promotionInfo.cover = plzMall.storeMediaModelList[0].url
                promotionInfo.isHasVideo = false
            }
        }
        if (!plzMall.configLabelList.isEmpty()) {
            val mList = ArrayList<String>()
            plzMall.configLabelList.forEach {
                mList.add(it.name)
            }
            promotionInfo.labelList = mList
        }
        promotionInfo.createdTime = plzMall.createdTime
        return promotionInfo
    }

    private fun showOperaPopup(v: View, position: Int, item: MallManageResponse) {
        // An open popup blocks a second one, so repeated taps cannot stack windows.
        if (popupWindow != null && popupWindow!!.isShowing) {
            return
        }
        var contentView = LayoutInflater.from(activity as Context).inflate(R.layout.popup_new_operation, null)
        // The content is measured up front so that measuredHeight is known before showing. The
        // placement check below needs that height.
        contentView.measure(0, 0)
        popupWindow = CommonPopupWindow.Builder(activity as Context)
                .setView(contentView)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.9f)
                .setOutsideTouchable(true)
                .create()

        val tvEdit: TextView = contentView.findViewById(R.id.tv_edit)
        val tvDelete: TextView = contentView.findViewById(R.id.tv_delete)
        val tvUndercarriage: TextView = contentView.findViewById(R.id.tv_shelf)
        // The shelf button text comes from the item, so the same button serves both shelving
        // directions. storeShelf decides the action.
        tvUndercarriage.text = item.shelfStr
        tvEdit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Editing opens the mall publish screen for this item's id.
                ARouter.getInstance().build("/agent/publish/ui/mall/createMall", "a_router_publish").withString("BUNDLE_MALL_ID", item.id).navigation()
                popupWindow?.dismiss()
            }
        })
        tvDelete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // false is passed as the third storeDel argument for mall items.
                storeDel(item, position, false)
                popupWindow?.dismiss()
            }
        })
        tvUndercarriage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                storeShelf(item, position)
                popupWindow?.dismiss()
            }
        })
        // The anchor is highlighted while the menu is open. Any dismissal, from a button or an
        // outside touch, clears that highlight.
        popupWindow?.setOnDismissListener { v.isSelected = false }
        val screenHeight = UIUtils.getScreenHeight(requireActivity().applicationContext)
        val location = IntArray(2)
        // location[0] is the anchor's x on screen and location[1] is its top y.
        v?.getLocationOnScreen(location)
        // Show above the anchor when there is not enough room below it
        if (location[1] + v.height > screenHeight - popupWindow!!.contentView.measuredHeight) {
            popupWindow?.animationStyle = R.style.AnimUp
            popupWindow?.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow!!.contentView.measuredHeight)
        } else {
            popupWindow?.animationStyle = R.style.AnimDown
            popupWindow?.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] + v.height)
        }
    }
}
