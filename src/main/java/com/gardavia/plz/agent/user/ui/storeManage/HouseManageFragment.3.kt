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
import org.jetbrains.anko.startActivity

/**
 * 房源管理
 */
class HouseManageFragment :
    BaseStoreManageListFragment<BaseStoreManageList>() {

    override fun itemBinder(
        holder: BaseViewHolder,
        item: BaseStoreManageList?,
        position: Int
    ) {
        // Only view types 1 to 8 are bound; any other type leaves the row unbound.
        when (holder.itemViewType) {
            1 -> renderMall(holder, item, position)//商圈
            2 -> renderRentSeek(holder, item, position)//租求/求购
            3 -> renderShop(holder, item, position)//门铺
            4 -> renderOffice(holder, item, position)//写字楼
            5 -> renderJoin(holder, item, position)//加盟
            6 -> renderCoorSkill(holder, item, position)//合作找加盟技术
            7 -> renderCoorCapital(holder, item, position)//合作加盟找资金
            8 -> renderCoorShop(holder, item, position)//合作加盟找店位
        }
    }

    private fun renderShop(
        holder: BaseViewHolder,
        item: BaseStoreManageList?,
        position: Int
    ) {
        val binding = holder.binding as? ItemBusinessManageShopBinding
        binding?.apply {
            // The item must be a ShopManageResponse; a null or other item throws here instead of
            // being skipped like a mismatched binding.
            data = item as ShopManageResponse
            // Sizes the cover container before the image is loaded into it.
            UIUtils.setAppCoverParams(currentActivity, flCoverContainer)
            // The loading image serves as both placeholder and failure image.
            ivCover.load(currentActivity, item.cover, R.mipmap.ic_loading, R.mipmap.ic_loading)
            ivCheck.setImageResource(if (item.isSelected) R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked)
            // The selection checkbox shows only in edit mode, so the selected state can only be
            // seen there.
            llCheck.visibility = if (isEditMode()) View.VISIBLE else View.GONE
            tvMallOpera.click {
                showOperaPopup1(it, position, item as ShopManageResponse)
            }
            tvMallPromotion.click {
                showPromotionPopup1(item as ShopManageResponse)
            }
            // In edit mode a tap toggles the selection and rebinds just this row so the check icon
            // updates; otherwise it opens the shop detail by id.
            holder.itemView.click {
                if (isEditMode()) {
                    item.isSelected = !item.isSelected
                    listDelegate.listAdapter?.notifyItemChanged(position)
                } else {
                    requireActivity().startActivity<ShopManageDetailActivity>(
                        "BUNDLE_SHOP_ID" to item.id
                    )
                }
            }
        }
    }

    private fun renderOffice(
        holder: BaseViewHolder,
        item: BaseStoreManageList?,
        position: Int
    ) {
        val binding = holder.binding as? ItemBusinessManageOfficeBinding
        binding?.apply {
            // Office rows use the same ShopManageResponse type as shop rows, so a non-shop item
            // throws here too.
            data = item as ShopManageResponse
            UIUtils.setAppCoverParams(currentActivity, mOfficeCoverContainer)
            ivCover.load(currentActivity, item.cover, R.mipmap.ic_loading, R.mipmap.ic_loading)
            ivCheck.setImageResource(if (item.isSelected) R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked)
            llCheck.visibility = if (isEditMode()) View.VISIBLE else View.GONE
            tvMallOpera.click {
                showOperaPopup1(it, position, item as ShopManageResponse)
            }
            tvMallPromotion.click {
                showPromotionPopup1(item as ShopManageResponse)
            }
            // Same as for shops: in edit mode a tap toggles selection; otherwise it opens the
            // office detail.
            holder.itemView.click {
                if (isEditMode()) {
                    item.isSelected = !item.isSelected
                    listDelegate.listAdapter?.notifyItemChanged(position)
                } else {
                    requireActivity().startActivity<OfficeManageDetailActivity>(
                        "BUNDLE_OFFICE_ID" to item.id
                    )
                }
            }
        }
    }


    private fun renderJoin(
        holder: BaseViewHolder,
        item: BaseStoreManageList?,
        position: Int
    ) {
        val binding = holder.binding as? ItemJoinManageBinding
        binding?.apply {
            // The item must be a JoinManageResponse; a null or other item throws.
            data = item as JoinManageResponse
            UIUtils.setAppCoverParams(currentActivity, rlJoinContainer)
            ivCover.load(currentActivity, item.cover, R.mipmap.ic_loading, R.mipmap.ic_loading)
            ivCheck.setImageResource(if (item.isSelected) R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked)
            llCheck.visibility = if (isEditMode()) View.VISIBLE else View.GONE
            tvMallOpera.click {
                showOperaPopup2(it, position, item as JoinManageResponse)
            }
            tvMallPromotion.click {
                // Unlike shop and office rows, the join promotion popup also gets the tapped view.
                showPromotionPopup2(it, item as JoinManageResponse)
            }
            holder.itemView.click {
                if (isEditMode()) {
                    item.isSelected = !item.isSelected
                    listDelegate.listAdapter?.notifyItemChanged(position)
                } else {
                    requireActivity().startActivity<JoinManageDetailActivity>(
                        "BUNDLE_JOIN_ID" to item.id
                    )
                }
            }
        }
    }
}
