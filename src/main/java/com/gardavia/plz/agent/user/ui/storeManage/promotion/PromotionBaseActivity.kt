/*
 * Base screen logic for buying promotions: it loads a page of goods for the current promotion
 * type, remembers the chosen item, and builds payment requests from it. onBindView must run first,
 * since it creates the lists, requires stored user info and resets promotionType to recommend.
 * loadData then fetches goods and hands them to queryGoodsInfoByPageSuccess, which selects the
 * first item and records it through showAmount. The submit methods read that recorded item, or one
 * passed in, to open the pay screen or the promotion pay route. Subclasses may override each step.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.zenletor.core.common.ParamsException
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.ui.base.BaseActivity
import com.gardavia.plz.agent.common.config.CommonAppConstant
import com.gardavia.plz.agent.common.dao.GreenDaoManage
import com.gardavia.plz.agent.common.entity.config.ConfigEntity
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.common.entity.user.PromoPayInfo
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.util.ARouterUtils
import com.gardavia.plz.agent.common.util.DateUtils
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.user.entity.storeManage.GoodsInfoEntity
import com.gardavia.plz.agent.user.network.api.StoreManageCommApi
import com.gardavia.plz.agent.user.ui.wallet.PayActivity
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals
import java.util.Date

/**
 * 推广页面基类.
 */
abstract class PromotionBaseActivity : BaseActivity() {
    protected var dayValue: Int = 0
    protected var promotionType = 0

    protected lateinit var goodsInfoEntities: ArrayList<GoodsInfoEntity>
    protected var goodsInfoEntity: GoodsInfoEntity? = null
    protected lateinit var skillList: ArrayList<ConfigEntity.CfgDataBean>
    protected var userInfoEntity: UserInfoEntity? = null
    //提交信息数量
    protected var orderNum = 1

    override fun onBindView(savedInstanceState: Bundle?) {
        skillList = ArrayList()
        // Only the first stored config entry for the skill key is used; with no entry the skill
        // list stays empty.
        val cfgs = GreenDaoManage.getInstance().queryConfig(CommonAppConstant.CFG_COOR_SKILL)
        if (cfgs.isNotEmpty()) {
            skillList.addAll(cfgs[0].cfgData)
        }
        // With no stored user info this throws ParamsException, so binding cannot complete.
        userInfoEntity = SharedPreferenceManager.getInstance().getUserInfo(this) ?: throw ParamsException("")
        goodsInfoEntities = ArrayList()
        promotionType = PROMOTION_TYPE_RECOMMEND
    }

    /**
     * 加载数据.
     */
    protected open fun loadData() {
        lifecycleScope.launch {
            try {
                showLoading()
                // 推广类型对应的商品类型
                val goodsType = when (promotionType) {
                    // For the three known types the goods type is the promotion type plus one,
                    // e.g. PROMOTION_TYPE_HOT (3) sends 4; any other value sends 0.
                    PROMOTION_TYPE_RECOMMEND -> 2
                    PROMOTION_TYPE_CONCENTRATION -> 3
                    PROMOTION_TYPE_HOT -> 4
                    else -> 0
                }

                // Only the first page of 20 goods is requested, so further items are never loaded
                // here.
                val param = mapOf("pageSize" to 20, "pageNum" to 1)
                val body = mapOf("status" to 1, "goodsType" to goodsType)
                val response = StoreManageCommApi.queryGoodsInfoByPage(param, body)
                // If the parsed result is null the success callback is skipped and the previous
                // list and selection stay as they were.
                response.get<ListWrap<GoodsInfoEntity>>()?.let {
                    queryGoodsInfoByPageSuccess(it.list as ArrayList<GoodsInfoEntity>)
                }
            } catch (e: Exception) {
                // Any failure becomes a toast, and the finally block ends the loading state on
                // both paths.
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    /**
     * 商品信息查询成功.
     */
    protected open fun queryGoodsInfoByPageSuccess(goodsInfoEntities: ArrayList<GoodsInfoEntity>) {
        // The list is refilled in place, so the same list instance is kept.
        this.goodsInfoEntities.clear()
        this.goodsInfoEntities.addAll(goodsInfoEntities)
        //默认显示第一个的金额
        if (this.goodsInfoEntities.isNotEmpty()) {
            // An empty response leaves goodsInfoEntity at its earlier value.
            this.goodsInfoEntities[0].isSelected = true
            showAmount(this.goodsInfoEntities[0])
        }
    }

    /**
     * The submit methods read goodsInfoEntity, so an override that does not call this leaves the
     * selection unrecorded.
     */
    protected open fun showAmount(goodsInfoEntity: GoodsInfoEntity){
        this.goodsInfoEntity = goodsInfoEntity
    }

    /**
     * 跳转到支付页面.
     */
    protected open fun doSubmitOrderService(infoId: String, infoType: Int, linkExtends: String?) {
        if (goodsInfoEntity == null){
            toast("商品信息不正确")
            return
        }
        //计算金额
        val contentCount = when (userInfoEntity?.vipInfo?.isEmpty()!!) {
            //非会员
            true -> {
                goodsInfoEntity?.salePrice
            }
            //会员
            false -> {
                goodsInfoEntity?.vipPrice
            }
        }

        val goodsId = goodsInfoEntity?.goodsId
        // Pay action 2 is sent with the amount chosen above and the goods id.
        AnkoInternals.internalStartActivity(
            this, PayActivity::class.java, arrayOf(
                "BUNDLE_PAY_ACTION" to 2,
                "BUNDLE_PAY_AMOUNT" to contentCount,
                "BUNDLE_PAY_GOODS_ID" to goodsId,
                "BUNDLE_PAY_INFO_TYPE" to infoType,
                "BUNDLE_PAY_INFO_ID" to infoId
            )
        )
    }

    /**
     * 跳转到创建促销支付页面.
     */
    protected open fun doSubmitPromotionPay(infoId: String?, infoType: Int, mPrice: String?, promoIndex: Int, cityCode: String){
        if (goodsInfoEntity == null){
            toast("商品信息不正确")
            return
        }

        val info = PromoPayInfo()
        // The ad period begins today; its end comes from DateUtils.addCurrentNextDay using the
        // goods' days.
        goodsInfoEntity?.let { dayValue = it.days }
        info.goodsId = goodsInfoEntity?.goodsId
        info.payType = 1
        // Price comes from goodsPrice; mPrice is only passed on to the router.
        info.price = "${goodsInfoEntity?.goodsPrice}"
        info.orderNum = orderNum
        info.infoType = infoType
        info.source = 2
        info.infoId = infoId
        info.adBeginDate = DateUtils.date2Str(Date(), "yyyy-MM-dd")
        info.adEndDate = DateUtils.addCurrentNextDay(dayValue, "yyyy-MM-dd")
        // Exactly one city code is sent.
        info.cityCodeList = ArrayList<String>(1).apply { add(cityCode) }

        ARouterUtils.navigationToPromotionPay(infoType, mPrice, info, promoIndex)
    }

    /**
     * Uses the passed goods instead of goodsInfoEntity and sends mPrice as the price.
     */
    protected open fun doSubmitPromotionPay(mSelectProRecGoods: GoodsInfoEntity?, infoId: String?, infoType: Int, mPrice: String?, promoIndex: Int, cityCodes: MutableList<String>?){
        if (mSelectProRecGoods == null){
            toast("商品信息不正确")
            return
        }

        val info = PromoPayInfo()
        dayValue = mSelectProRecGoods.days
        info.goodsId = mSelectProRecGoods.goodsId
        info.payType = 1
        info.price = mPrice
        info.orderNum = orderNum
        info.infoType = infoType
        info.source = 2
        info.infoId = infoId
        info.adBeginDate = DateUtils.date2Str(Date(), "yyyy-MM-dd")
        info.adEndDate = DateUtils.addCurrentNextDay(dayValue, "yyyy-MM-dd")
        // A null or empty city list leaves cityCodeList unset rather than sending an empty list.
        if (cityCodes.isNullOrEmpty().not()) {
            info.cityCodeList = cityCodes
        }

        ARouterUtils.navigationToPromotionPay(infoType, mPrice, info, promoIndex)
    }

    /**
     * These values drive the goods type mapping in loadData.
     */
    companion object {
        const val PROMOTION_TYPE_RECOMMEND = 1
        const val PROMOTION_TYPE_CONCENTRATION = 2
        const val PROMOTION_TYPE_HOT = 3
    }
}
