package com.gardavia.plz.agent.user.ui.storeManage

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zenletor.core.ext.click
import com.zenletor.core.ext.dip
import com.zenletor.core.ext.load
import com.zenletor.core.ext.margin
import com.zenletor.core.recycler.BaseViewHolder
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.util.ARouterUtils
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.common.util.UIUtils
import com.gardavia.plz.agent.common.widget.PopupManager
import com.gardavia.plz.agent.common.widget.popup.CommonPopupWindow
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.databinding.ItemCooperationManageCapitalBinding
import com.gardavia.plz.agent.user.databinding.ItemCooperationManageSkillBinding
import com.gardavia.plz.agent.user.entity.response.CoorShopManageResponse
import com.gardavia.plz.agent.user.entity.response.JoinManageResponse
import com.gardavia.plz.agent.user.entity.response.MallManageResponse
import com.gardavia.plz.agent.user.entity.response.RentSeekManageResponse
import com.gardavia.plz.agent.user.entity.response.ShopManageResponse
import com.gardavia.plz.agent.user.entity.storeManage.BaseStoreManageList
import com.gardavia.plz.agent.user.ui.storeManage.common.BaseStoreManageListFragment
import com.gardavia.plz.agent.user.ui.storeManage.coor.CoorManageCapitalDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.coor.CoorManageSkillDetailActivity
import org.jetbrains.anko.internals.AnkoInternals

class SpreadingHouseManageFragment : BaseStoreManageListFragment<BaseStoreManageList>() {

    private fun renderCoorSkill(holder: BaseViewHolder, item: BaseStoreManageList, position: Int) {
        // If the holder carries no binding of this layout, the row is left unbound instead of
        // failing.
        val binding = holder.binding as ItemCooperationManageSkillBinding? ?: return
        // Throws ClassCastException if a row of another response type is routed here, so this
        // renderer must only be used for CoorShopManageResponse items.
        val coorSkill = item as CoorShopManageResponse
        binding.data = coorSkill
        UIUtils.setAppCoverParams(currentActivity, binding.flSkillContainer)
        binding.ivCover.load(currentActivity, coorSkill.cover, R.mipmap.ic_loading, R.mipmap.ic_loading)
        binding.ivAvatar.load(currentActivity, coorSkill.avatar, R.mipmap.img_m_user, R.mipmap.img_m_user, true, true)
        binding.ivCheck.setImageResource(if (item.isSelected) R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked)
        // Checkboxes show only in edit mode, but the checked image is set on every bind so a
        // recycled row never keeps another item's state.
        binding.llCheck.visibility = if (isEditMode()) View.VISIBLE else View.GONE

        binding.tvMallOpera.click {
            showOperaPopup4(it, position, item, 1)
        }

        binding.tvMallPromotion.click {
            showPromotionPopup4(it, item, 1)
        }

        // In edit mode a tap only toggles selection and rebinds this one row. Outside edit mode it
        // opens the detail screen with the item id.
        holder.itemView.click {
            if (isEditMode()) {
                item.isSelected = !item.isSelected
                listDelegate.listAdapter?.notifyItemChanged(position)
            } else {
                AnkoInternals.internalStartActivity(requireActivity(), CoorManageSkillDetailActivity::class.java,
                        arrayOf("BUNDLE_COOR_SKILL_ID" to item.id))
            }
        }
    }

    private fun renderCoorCapital(holder: BaseViewHolder, item: BaseStoreManageList, position: Int) {
        val binding = holder.binding as ItemCooperationManageCapitalBinding? ?: return
        val coorCapital = item as CoorShopManageResponse
        binding.data = coorCapital
        binding.ivCheck.setImageResource(if (item.isSelected) R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked)
        binding.llCheck.visibility = if (isEditMode()) View.VISIBLE else View.GONE

        // The last item gets a larger bottom margin
        if (position == listDelegate.listAdapter?.data?.size?.minus(1)) {
            // When the adapter or its data is null, the right side is null and never equals
            // position, so every row takes the 1dp branch. With 5 items, only position 4 gets the
            // 10dp bottom margin.
            binding.cvCoorCapital.margin(dip(20), dip(10), dip(20), dip(10))
        } else {
            // Both branches must set the margin because holders are recycled. A holder last used
            // for the final row would otherwise keep its 10dp bottom margin.
            binding.cvCoorCapital.margin(dip(20), dip(10), dip(20), dip(1))
        }

        binding.tvMallOpera.click {
            showOperaPopup4(it, position, item,1)
        }

        binding.tvMallPromotion.click {
            showPromotionPopup4(it, item,1)
        }

        holder.itemView.click {
            if (isEditMode()) {
                item.isSelected = !item.isSelected
                listDelegate.listAdapter?.notifyItemChanged(position)
            } else {
                AnkoInternals.internalStartActivity(requireActivity(), CoorManageCapitalDetailActivity::class.java,
                        arrayOf("BUNDLE_COOR_CAPITAL_ID" to item.id))
            }
        }
    }

    private fun showPromotionPopup(v: View, item: MallManageResponse) {
        // The cast fails when no user info is stored, so this popup needs a stored UserInfoEntity.
        val userInfo = SharedPreferenceManager.getInstance().getUserInfo(currentActivity) as UserInfoEntity
        PopupManager.showPromotionPopup(activity as AppCompatActivity?, object : PopupManager.OnPromotionPopupListener {
            override fun onPromoRecommend(v: View, window: CommonPopupWindow?) {
                goPromotion(0, item)
                window?.dismiss()
            }

            override fun onPromoTop(v: View, window: CommonPopupWindow?) {
                goPromotion(1, item)
                window?.dismiss()
            }

            override fun onPromoHot(v: View, window: CommonPopupWindow?) {
                goPromotion(2, item)
                window?.dismiss()
            }
        }, userInfo.spotRole == 0)
    }

    private fun goPromotion(position: Int, plzMall: MallManageResponse) {
        val promotionInfo = getMallPromotionInfo(plzMall)
        // 0 opens recommend, 1 opens top, and any other value opens hot. This must match the order
        // used by the popup callbacks.
        when (position) {
            // The same code 2 is passed to all three routes for mall items.
            0 -> ARouterUtils.navigationPromoRecommendShow(2, promotionInfo)
            1 -> ARouterUtils.navigationPromoTopShow(2, promotionInfo)
            else -> ARouterUtils.navigationPromoHotShow(2, promotionInfo)
        }
    }

    private fun showPromotionPopup1(item: ShopManageResponse) {
        PopupManager.
                showPromotionPopup(activity as AppCompatActivity?, object : PopupManager.OnPromotionPopupListener {
                    override fun onPromoRecommend(v: View, window: CommonPopupWindow?) {
                        goPromotion1(0, item)
                        window?.dismiss()
                    }

                    override fun onPromoTop(v: View, window: CommonPopupWindow?) {
                        goPromotion1(1, item)
                        window?.dismiss()
                    }

                    override fun onPromoHot(v: View, window: CommonPopupWindow?) {
                        goPromotion1(2, item)
                        window?.dismiss()
                    }
                }, true)
    }

    private fun goPromotion1(position: Int, plzShop: ShopManageResponse) {
        // A type of 1 pairs shop promotion info with code 1, and any other type pairs office info
        // with code 3. Keep the info source and the code in step.
        val promotionInfo = if (type == 1) getPromotionInfo(plzShop) else getOfficePromotionInfo(plzShop)
        when (position) {
            0 -> if (type == 1) ARouterUtils.navigationPromoRecommendShow(1, promotionInfo) else ARouterUtils.navigationPromoRecommendShow(3, promotionInfo)
            1 -> if (type == 1) ARouterUtils.navigationPromoTopShow(1, promotionInfo) else ARouterUtils.navigationPromoTopShow(3, promotionInfo)
            else -> if (type == 1) ARouterUtils.navigationPromoHotShow(1, promotionInfo) else ARouterUtils.navigationPromoHotShow(3, promotionInfo)
        }
    }

    private fun showPromotionPopup2(v: View, item: JoinManageResponse) {
        PopupManager.
                showPromotionPopup(activity as AppCompatActivity?, object : PopupManager.OnPromotionPopupListener {
                    override fun onPromoRecommend(v: View, window: CommonPopupWindow?) {
                        goPromotion2(0, item)
                        window?.dismiss()
                    }

                    override fun onPromoTop(v: View, window: CommonPopupWindow?) {
                        goPromotion2(1, item)
                        window?.dismiss()
                    }

                    override fun onPromoHot(v: View, window: CommonPopupWindow?) {
                        goPromotion2(2, item)
                        window?.dismiss()
                    }
                }, true)
    }

    /**
     * Join items always use code 5 and pass false to getJoinPromotionInfo, whatever the current
     * type.
     */
    private fun goPromotion2(position: Int, joinManage: JoinManageResponse) {
        val promotionInfo = getJoinPromotionInfo(joinManage, false)
        when (position) {
            0 -> ARouterUtils.navigationPromoRecommendShow(5, promotionInfo)
            1 -> ARouterUtils.navigationPromoTopShow(5, promotionInfo)
            else -> ARouterUtils.navigationPromoHotShow(5, promotionInfo)
        }
    }

    private fun showPromotionPopup3(v: View, item: RentSeekManageResponse) {
        PopupManager.
                showPromotionPopup(activity as AppCompatActivity?, object : PopupManager.OnPromotionPopupListener {
                    override fun onPromoRecommend(v: View, window: CommonPopupWindow?) {
                        goPromotion3(0, item)
                        window?.dismiss()
                    }

                    override fun onPromoTop(v: View, window: CommonPopupWindow?) {
                        goPromotion3(1, item)
                        window?.dismiss()
                    }

                    override fun onPromoHot(v: View, window: CommonPopupWindow?) {
                        goPromotion3(2, item)
                        window?.dismiss()
                    }
                }, true)
    }

}
