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

// Renders the list rows for the spreading-house manage screen:
// the mall, rent-seek and cooperation-shop item layouts, their action buttons and row clicks.
class SpreadingHouseManageFragment : BaseStoreManageListFragment<BaseStoreManageList>() {

    private fun renderMall(
        viewHolder: BaseViewHolder,
        item: BaseStoreManageList?,
        position: Int
    ) {
        (viewHolder.binding as ItemMallManageBinding?)?.apply {
            // A null binding skips the whole row, but a non-null binding with a null item or
            // another response type throws here, so the item type must match this layout.
            data = (item as MallManageResponse)
            // Cover sizing runs before the image load so the image fills the resized container.
            UIUtils.setAppCoverParams(currentActivity, rlCoverContainer)
            ivCover.load(
                currentActivity,
                item.cover,
                R.mipmap.ic_loading,
                R.mipmap.ic_loading
            )
            // Set on every bind, because recycled views would otherwise keep the check state of an
            // earlier row.
            ivCheck.setImageResource(if (item.isSelected) R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked)
            // The checkbox area appears only in edit mode, so each rebind after the mode changes
            // shows or hides it.
            llCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE
            tvMallOpera.click {
                showOperaPopup(
                    it,
                    position,
                    item
                )
            }
            tvMallPromotion.click {
                showPromotionPopup(
                    it,
                    item
                )
            }
            viewHolder.itemView.click {
                if (isEditMode) {
                    // In edit mode a click only flips the selection. The row is then rebound so
                    // the check icon follows the new state.
                    item.isSelected = !item.isSelected
                    listDelegate.listAdapter?.notifyItemChanged(position)
                } else {
                    // Outside edit mode the item id goes to the detail screen as the only extra.
                    AnkoInternals.internalStartActivity(
                        requireActivity(),
                        MallManageDetailActivity::class.java,
                        arrayOf("BUNDLE_MALL_ID" to item.id)
                    )
                }
            }
        }
    }

    private fun renderRentSeek(
        viewHolder: BaseViewHolder,
        item: BaseStoreManageList?,
        position: Int
    ) {
        (viewHolder.binding as ItemRentManageBinding?)?.apply {
            // The cast assumes this row holds a RentSeekManageResponse; a null or different item
            // throws.
            data = (item as RentSeekManageResponse)
            ivCheck.setImageResource(if (item.isSelected) R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked)
            llCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE
            tvMallOpera.click {
                showOperaPopup3(
                    it,
                    position,
                    item
                )
            }
            tvMallPromotion.click {
                showPromotionPopup3(
                    it,
                    item
                )
            }
            viewHolder.itemView.click {
                if (isEditMode) {
                    item.isSelected = !item.isSelected
                    listDelegate.listAdapter?.notifyItemChanged(position)
                } else if (item.seekType == 1) {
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

    private fun renderCoorShop(
        viewHolder: BaseViewHolder,
        item: BaseStoreManageList?,
        position: Int
    ) {
        (viewHolder.binding as ItemCooperationManageShopBinding?)?.apply {
            // The cast assumes this row holds a CoorShopManageResponse; a null or different item
            // throws.
            data = (item as CoorShopManageResponse)
            UIUtils.setAppCoverParams(currentActivity, rlCoopContainer)
            ivCover.load(
                currentActivity,
                item.cover,
                R.mipmap.ic_loading,
                R.mipmap.ic_loading
            )
            ivCheck.setImageResource(if (item.isSelected) R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked)
            llCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE
            tvMallOpera.click {
                showOperaPopup4(
                    it,
                    position,
                    item,
                    1
                )
            }
            tvMallPromotion.click {
                showPromotionPopup4(
                    it,
                    item,
                    1
                )
            }
            viewHolder.itemView.click {
                if (isEditMode) {
                    item.isSelected = !item.isSelected
                    listDelegate.listAdapter?.notifyItemChanged(position)
                } else {
                    AnkoInternals.internalStartActivity(
                        requireActivity(),
                        CoorManageShopDetailActivity::class.java,
                        arrayOf("BUNDLE_COOR_SHOP_ID" to item.id)
                    )
                }
            }
        }
    }

}
