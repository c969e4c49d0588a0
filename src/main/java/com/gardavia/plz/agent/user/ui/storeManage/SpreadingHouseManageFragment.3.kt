package com.gardavia.plz.agent.user.ui.storeManage

import android.view.View
import com.zenletor.core.ext.click
import com.zenletor.core.ext.load
import com.zenletor.core.recycler.BaseViewHolder
import com.gardavia.plz.agent.common.util.UIUtils
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.databinding.ItemBusinessManageOfficeBinding
import com.gardavia.plz.agent.user.databinding.ItemBusinessManageShopBinding
import com.gardavia.plz.agent.user.databinding.ItemJoinManageBinding
import com.gardavia.plz.agent.user.entity.response.JoinManageResponse
import com.gardavia.plz.agent.user.entity.response.ShopManageResponse
import com.gardavia.plz.agent.user.entity.storeManage.BaseStoreManageList
import com.gardavia.plz.agent.user.ui.storeManage.common.BaseStoreManageListFragment
import com.gardavia.plz.agent.user.ui.storeManage.join.JoinManageDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.office.OfficeManageDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.shop.ShopManageDetailActivity
import org.jetbrains.anko.internals.AnkoInternals

/**
 * List screen for spreading-house items, where each row type is bound from its own response class
 * and opened in its own detail screen.
 */
class SpreadingHouseManageFragment : BaseStoreManageListFragment<BaseStoreManageList>() {

    /**
     * These values are matched against holder.itemViewType, so they must stay in step with the
     * view types the list assigns to its rows.
     */
    companion object {
        // 商城
        private const val SPREADING_HOUSE_MANAGE_MALL = 1
        // 求租帖
        private const val SPREADING_HOUSE_MANAGE_RENT_SEEK = 2
        // 店铺
        private const val SPREADING_HOUSE_MANAGE_SHOP = 3
        // 写字楼
        private const val SPREADING_HOUSE_MANAGE_OFFICE = 4
        // 联营
        private const val SPREADING_HOUSE_MANAGE_JOIN = 5
        // 技能
        private const val SPREADING_HOUSE_MANAGE_COOR_SKILL = 6
        // 闲置资金
        private const val SPREADING_HOUSE_MANAGE_COOR_CAPITAL = 7
        // 招商
        private const val SPREADING_HOUSE_MANAGE_COOR_SHOP = 8

    }

    /**
     * A view type outside 1–8 matches no branch, and that row is left unbound.
     */
    override fun itemBinder(holder: BaseViewHolder, item: BaseStoreManageList?, position: Int) {
        when (holder.itemViewType) {
            SPREADING_HOUSE_MANAGE_MALL -> //商城
                renderMall(holder, item, position)
            SPREADING_HOUSE_MANAGE_RENT_SEEK -> //求租
                renderRentSeek(holder, item, position)
            SPREADING_HOUSE_MANAGE_SHOP -> //店铺
                renderShop(holder, item, position)
            SPREADING_HOUSE_MANAGE_OFFICE -> //写字楼
                renderOffice(holder, item, position)
            SPREADING_HOUSE_MANAGE_JOIN -> //联营
                renderJoin(holder, item, position)
            SPREADING_HOUSE_MANAGE_COOR_SKILL -> //技能
                renderCoorSkill(holder, item, position)
            SPREADING_HOUSE_MANAGE_COOR_CAPITAL -> //闲置资金
                renderCoorCapital(holder, item, position)
            SPREADING_HOUSE_MANAGE_COOR_SHOP -> //招商
                renderCoorShop(holder, item, position)
        }
    }

    private fun renderShop(holder: BaseViewHolder, item: BaseStoreManageList?, position: Int) {
        (holder.binding as ItemBusinessManageShopBinding?)?.apply {
            // This cast throws if a shop-type row holds any other item class or a null item. It
            // also smart-casts item, so item.isSelected and item.id work below. A null binding
            // skips the whole block.
            val data = item as ShopManageResponse
            setData(data)
            UIUtils.setAppCoverParams(currentActivity, flCoverContainer)
            ivCover.load(currentActivity, data.cover, R.mipmap.ic_loading, R.mipmap.ic_loading)
            // Rows are recycled, so the check icon and the check visibility are set on every bind.
            // Otherwise a reused row would keep the previous item's state.
            ivCheck.setImageResource(
                if (item.isSelected) {
                    R.mipmap.ic_mall_manage_checked
                } else {
                    R.mipmap.ic_mall_manage_un_checked
                }
            )
            llCheck.visibility = if (isEditMode()) View.VISIBLE else View.GONE
            tvMallOpera.click { v ->
                showOperaPopup1(v, position, item as ShopManageResponse)
            }
            tvMallPromotion.click { showPromotionPopup1(item as ShopManageResponse) }
            // In edit mode a tap flips the selection and rebinds only this row, which redraws its
            // icon. Outside edit mode the tap opens the detail screen with the item id.
            holder.itemView.click {
                if (isEditMode()) {
                    item.isSelected = !item.isSelected
                    listDelegate.listAdapter?.notifyItemChanged(position)
                } else {
                    AnkoInternals.internalStartActivity(
                        requireActivity(),
                        ShopManageDetailActivity::class.java,
                        arrayOf("BUNDLE_SHOP_ID" to item.id)
                    )
                }
            }
        }
    }

    /**
     * Office rows are read as ShopManageResponse and use the same popups as shops. Only the cover
     * container, the detail screen and the extra key BUNDLE_OFFICE_ID differ.
     */
    private fun renderOffice(holder: BaseViewHolder, item: BaseStoreManageList?, position: Int) {
        (holder.binding as ItemBusinessManageOfficeBinding?)?.apply {
            val data = item as ShopManageResponse
            setData(data)
            UIUtils.setAppCoverParams(currentActivity, mOfficeCoverContainer)
            ivCover.load(currentActivity, data.cover, R.mipmap.ic_loading, R.mipmap.ic_loading)
            ivCheck.setImageResource(
                if (item.isSelected) {
                    R.mipmap.ic_mall_manage_checked
                } else {
                    R.mipmap.ic_mall_manage_un_checked
                }
            )
            llCheck.visibility = if (isEditMode()) View.VISIBLE else View.GONE
            tvMallOpera.click { v ->
                showOperaPopup1(v, position, item as ShopManageResponse)
            }
            tvMallPromotion.click { showPromotionPopup1(item as ShopManageResponse) }
            holder.itemView.click {
                if (isEditMode()) {
                    item.isSelected = !item.isSelected
                    listDelegate.listAdapter?.notifyItemChanged(position)
                } else {
                    AnkoInternals.internalStartActivity(
                        requireActivity(),
                        OfficeManageDetailActivity::class.java,
                        arrayOf("BUNDLE_OFFICE_ID" to item.id)
                    )
                }
            }
        }
    }

    /**
     * Join rows use JoinManageResponse and the second popup variants. Their id is passed as
     * BUNDLE_JOIN_ID.
     */
    private fun renderJoin(holder: BaseViewHolder, item: BaseStoreManageList?, position: Int) {
        (holder.binding as ItemJoinManageBinding?)?.apply {
            val data = item as JoinManageResponse
            setData(data)
            UIUtils.setAppCoverParams(currentActivity, rlJoinContainer)
            ivCover.load(currentActivity, data.cover, R.mipmap.ic_loading, R.mipmap.ic_loading)
            ivCheck.setImageResource(
                if (item.isSelected) {
                    R.mipmap.ic_mall_manage_checked
                } else {
                    R.mipmap.ic_mall_manage_un_checked
                }
            )
            llCheck.visibility = if (isEditMode()) View.VISIBLE else View.GONE
            tvMallOpera.click { v ->
                showOperaPopup2(v, position, item as JoinManageResponse)
            }
            // Unlike the shop rows, the join promotion popup also receives the tapped view.
            tvMallPromotion.click { v ->
                showPromotionPopup2(v, item as JoinManageResponse)
            }
            holder.itemView.click {
                if (isEditMode()) {
                    item.isSelected = !item.isSelected
                    listDelegate.listAdapter?.notifyItemChanged(position)
                } else {
                    AnkoInternals.internalStartActivity(
                        requireActivity(),
                        JoinManageDetailActivity::class.java,
                        arrayOf("BUNDLE_JOIN_ID" to item.id)
                    )
                }
            }
        }
    }
}
