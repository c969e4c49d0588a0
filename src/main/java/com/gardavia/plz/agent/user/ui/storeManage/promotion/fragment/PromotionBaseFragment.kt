/*
 * Loads one page of active goods for a promotion category and keeps the first result selected.
 * onBindView must run before loadData: it creates the shared goodsInfoEntities list and sets
 * promotionType to hot. loadData maps promotionType to a server goods type and fetches page 1 with
 * status 1. It then hands the list to queryGoodsInfoByPageSuccess, which refills the shared list,
 * marks the first item selected and passes it to showAmount, which records it in goodsInfoEntity.
 * Subclasses override these open hooks to change the type or react to the loaded goods.
 */
package com.gardavia.plz.agent.user.ui.storeManage.promotion.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.ui.base.BaseFragment
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.user.entity.storeManage.GoodsInfoEntity
import com.gardavia.plz.agent.user.network.api.StoreManageCommApi
import kotlinx.coroutines.launch

open abstract class PromotionBaseFragment : BaseFragment() {
    companion object{
        protected const val PROMOTION_TYPE_RECOMMEND = 1
        protected const val PROMOTION_TYPE_CONCENTRATION = 2
        protected const val PROMOTION_TYPE_HOT = 3
    }

    /**
     * Cleared and refilled in place rather than reassigned, so any other holder of this reference
     * sees each new page.
     */
    protected lateinit var goodsInfoEntities : ArrayList<GoodsInfoEntity>

    /**
     * Stays null until a non-empty page arrives and showAmount stores its first item.
     */
    protected var goodsInfoEntity : GoodsInfoEntity ? = null
    protected var promotionType = 0
    protected var userInfoResponse: UserInfoEntity ?=null

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        userInfoResponse = SharedPreferenceManager.getInstance().getUserInfo(currentActivity)
        // A subclass that wants another category has to change promotionType after this runs and
        // before calling loadData.
        promotionType = PROMOTION_TYPE_HOT
        goodsInfoEntities = ArrayList()
    }


    protected open fun loadData() {
        lifecycleScope.launch {
            try{
                showLoading()
                // Map the promotion type to the goods type expected by the server
                var goodsType = 0
                // For example, PROMOTION_TYPE_CONCENTRATION (2) sends goodsType 3, and any value
                // outside 1 to 3 sends goodsType 0.
                when (promotionType) {
                    PROMOTION_TYPE_RECOMMEND -> goodsType = 2
                    PROMOTION_TYPE_CONCENTRATION -> goodsType = 3
                    PROMOTION_TYPE_HOT -> goodsType = 4
                }

                // A null response skips the success hook, so the list and the selection keep their
                // old values.
                StoreManageCommApi.queryGoodsInfoByPage(
                    mapOf( "pageSize" to 20, "pageNum" to 1),
                    mapOf("status" to 1, "goodsType" to goodsType)
                ).get<ListWrap<GoodsInfoEntity>>()?.let {
                    queryGoodsInfoByPageSuccess(it.list as ArrayList<GoodsInfoEntity>)
                }
            }catch (e : Exception){
                // Any failure is shown as a toast instead of being thrown, and finally ends the
                // loading state on both paths.
                toast(e.wrap().message)
            }finally {
                showLoadSuccess()
            }
        }
    }

    protected open fun queryGoodsInfoByPageSuccess(goodsInfoEntities: ArrayList<GoodsInfoEntity>){
        this.goodsInfoEntities.clear()
        this.goodsInfoEntities.addAll(goodsInfoEntities)
        // An empty page leaves the list empty and goodsInfoEntity unchanged.
        if(this.goodsInfoEntities.size > 0){
            this.goodsInfoEntities[0].isSelected = true
            showAmount(this.goodsInfoEntities[0])
        }
    }

    protected open fun showAmount(goodsInfoEntity: GoodsInfoEntity){
        this.goodsInfoEntity = goodsInfoEntity

    }

}
