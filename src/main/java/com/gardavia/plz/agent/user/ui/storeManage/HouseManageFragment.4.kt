package com.gardavia.plz.agent.user.ui.storeManage

import android.view.View
import com.zenletor.core.ext.click
import com.zenletor.core.ext.load
import com.zenletor.core.recycler.BaseViewHolder
import com.gardavia.plz.agent.common.util.UIUtils
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.databinding.ItemCooperationManageShopBinding
import com.gardavia.plz.agent.user.databinding.ItemMallManageBinding
import com.gardavia.plz.agent.user.databinding.ItemRentManageBinding
import com.gardavia.plz.agent.user.entity.response.CoorShopManageResponse
import com.gardavia.plz.agent.user.entity.response.MallManageResponse
import com.gardavia.plz.agent.user.entity.response.RentSeekManageResponse
import com.gardavia.plz.agent.user.entity.storeManage.BaseStoreManageList
import com.gardavia.plz.agent.user.ui.storeManage.common.BaseStoreManageListFragment
import com.gardavia.plz.agent.user.ui.storeManage.coor.CoorManageShopDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.mall.MallManageDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.rentSeek.RentSeekManageOfficeDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.rentSeek.RentSeekManageShopDetailActivity
import org.jetbrains.anko.internals.AnkoInternals

/**
 * 房源管理
 */
class HouseManageFragment : BaseStoreManageListFragment<BaseStoreManageList>() {

    /**
     * Binds one mall row: cover, selection state, and the operation, promotion and row-tap
     * handlers.
     */
    private fun renderMall(holder: BaseViewHolder, t: BaseStoreManageList, position: Int) {
        // If the holder has no binding of this type, nothing is drawn and no click listeners are
        // set.
        val binding = holder.binding as ItemMallManageBinding?
        binding?.apply {
            // Throws ClassCastException if the row is not a MallManageResponse, so the caller must
            // route each item to the matching render method.
            val item = t as MallManageResponse
            data = item
            UIUtils.setAppCoverParams(currentActivity, rlCoverContainer)
            ivCover.load(
                currentActivity,
                item.cover,
                R.mipmap.ic_loading,
                R.mipmap.ic_loading
            )
            ivCheck.setImageResource(if (t.isSelected) R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked)
            // The checkbox area shows only in edit mode. Rows rebound after the mode changes pick
            // up the new visibility.
            llCheck.visibility = if (isEditMode()) View.VISIBLE else View.GONE
            tvMallOpera.click { v ->
                showOperaPopup(v, position, t as MallManageResponse)
            }
            tvMallPromotion.click { v ->
                showPromotionPopup(v, t as MallManageResponse)
            }
            // In edit mode a tap toggles selection instead of opening the detail screen, so the
            // same row never does both.
            holder.itemView.click {
                if (isEditMode()) {
                    t.isSelected = !t.isSelected
                    // Rebinding this row redraws the check icon from the toggled isSelected. The
                    // position is the one captured when the row was bound.
                    listDelegate.listAdapter?.notifyItemChanged(position)
                } else {
                    // The detail screen receives the id under "BUNDLE_MALL_ID", so the key must
                    // stay in step with that screen.
                    AnkoInternals.internalStartActivity(
                        requireActivity(),
                        MallManageDetailActivity::class.java,
                        arrayOf("BUNDLE_MALL_ID" to t.id)
                    )
                }
            }
        }
    }

    private fun renderRentSeek(holder: BaseViewHolder, t: BaseStoreManageList, position: Int) {
        val binding = holder.binding as ItemRentManageBinding?
        binding?.apply {
            // Throws ClassCastException unless the row is a RentSeekManageResponse.
            val item = t as RentSeekManageResponse
            data = item
            ivCheck.setImageResource(if (t.isSelected) R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked)
            llCheck.visibility = if (isEditMode()) View.VISIBLE else View.GONE
            tvMallOpera.click { v ->
                showOperaPopup3(v, position, t as RentSeekManageResponse)
            }
            tvMallPromotion.click { v ->
                showPromotionPopup3(v, t as RentSeekManageResponse)
            }
            holder.itemView.click {
                if (isEditMode()) {
                    t.isSelected = !t.isSelected
                    listDelegate.listAdapter?.notifyItemChanged(position)
                } else {
                    // Only seekType 1 (shop) and 3 (office) have a detail screen here; for any
                    // other value a tap outside edit mode does nothing.
                    if ((t as RentSeekManageResponse).seekType == 1) {
                        AnkoInternals.internalStartActivity(
                            requireActivity(),
                            RentSeekManageShopDetailActivity::class.java,
                            arrayOf("BUNDLE_RENT_SEEK_ID" to t.id)
                        )
                    } else if ((t as RentSeekManageResponse).seekType == 3) {
                        AnkoInternals.internalStartActivity(
                            requireActivity(),
                            RentSeekManageOfficeDetailActivity::class.java,
                            arrayOf("BUNDLE_RENT_SEEK_ID" to t.id)
                        )
                    }
                }
            }
        }
    }

    private fun renderCoorShop(holder: BaseViewHolder, t: BaseStoreManageList, position: Int) {
        val binding = holder.binding as ItemCooperationManageShopBinding?
        binding?.apply {
            // Throws ClassCastException unless the row is a CoorShopManageResponse.
            val item = t as CoorShopManageResponse
            data = item
            UIUtils.setAppCoverParams(currentActivity, rlCoopContainer)
            ivCover.load(
                currentActivity,
                item.cover,
                R.mipmap.ic_loading,
                R.mipmap.ic_loading
            )
            ivCheck.setImageResource(if (t.isSelected) R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked)
            llCheck.visibility = if (isEditMode()) View.VISIBLE else View.GONE
            tvMallOpera.click { v ->
                showOperaPopup4(v, position, t as CoorShopManageResponse, 1)
            }
            tvMallPromotion.click { v ->
                showPromotionPopup4(v, t as CoorShopManageResponse, 1)
            }
            holder.itemView.click {
                if (isEditMode()) {
                    t.isSelected = !t.isSelected
                    listDelegate.listAdapter?.notifyItemChanged(position)
                } else {
                    AnkoInternals.internalStartActivity(
                        requireActivity(),
                        CoorManageShopDetailActivity::class.java,
                        arrayOf("BUNDLE_COOR_SHOP_ID" to t.id)
                    )
                }
            }
        }
    }


}
