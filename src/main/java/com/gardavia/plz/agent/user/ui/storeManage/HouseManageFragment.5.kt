package com.gardavia.plz.agent.user.ui.storeManage

import android.view.View
import com.zenletor.core.ext.dip
import com.zenletor.core.ext.load
import com.zenletor.core.ext.margin
import com.zenletor.core.ext.click
import com.zenletor.core.recycler.BaseViewHolder
import com.gardavia.plz.agent.common.entity.user.PromotionInfo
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
import org.jetbrains.anko.startActivity

/**
 * List fragment for store-management rows. In edit mode a row tap toggles its selection; otherwise
 * it opens the row's detail screen.
 */
class HouseManageFragment:
    BaseStoreManageListFragment<BaseStoreManageList>() {

    // 渲染合作技能
    private fun renderCoorSkill(holder: BaseViewHolder, item: BaseStoreManageList, position: Int) {
        holder.getBinding<ItemCooperationManageSkillBinding>()?.run {
            // The cast throws unless this row really holds a CoorShopManageResponse, so call this
            // only for skill rows of that type.
            val mData = item as CoorShopManageResponse
            setData(mData)
            val context = currentActivity

            UIUtils.setAppCoverParams(context, flSkillContainer)
            ivCover.load(context, mData.cover, R.mipmap.ic_loading, R.mipmap.ic_loading)

            ivAvatar.load(context, mData.avatar,
                R.mipmap.img_m_user, R.mipmap.img_m_user, isRound = true, isCenterCrop = true)

            // The check icon always reflects isSelected. Only the container's visibility depends
            // on edit mode, so the selection state survives leaving and re-entering edit mode.
            ivCheck.setImageResource(if (item.isSelected)
                R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked
            )
            llCheck.setVisibility(if (isEditMode) View.VISIBLE else View.GONE)

            tvMallOpera.click {
                // The position passed on is the one this row had when it was bound.
                showOperaPopup4(it, position, item as CoorShopManageResponse, 1)
            }

            tvMallPromotion.click {
                showPromotionPopup4(it, item as CoorShopManageResponse, 1)
            }

            holder.itemView.click {
                if (isEditMode) {
                    // Flipping the flag alone does not change the icon. notifyItemChanged rebinds
                    // this row, and the rebind redraws ivCheck from isSelected.
                    item.isSelected = !item.isSelected
                    listDelegate.listAdapter?.notifyItemChanged(position)
                } else {
                    // requireActivity throws if the fragment is no longer attached when the tap
                    // arrives.
                    requireActivity().startActivity<CoorManageSkillDetailActivity>(
                        "BUNDLE_COOR_SKILL_ID" to item.id
                    )
                }
            }
        }
    }

    // 渲染合作资金
    private fun renderCoorCapital(holder: BaseViewHolder, item: BaseStoreManageList, position: Int) {
        holder.getBinding<ItemCooperationManageCapitalBinding>()?.run {
            // Same cast rule as the skill row: capital rows must hold a CoorShopManageResponse.
            val mData = item as CoorShopManageResponse
            setData(mData)

            ivCheck.setImageResource(if (item.isSelected)
                R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked
            )
            llCheck.setVisibility(if (isEditMode) View.VISIBLE else View.GONE)

            // the last row gets a larger bottom margin
            val data = listDelegate.listAdapter?.data
            // A null adapter list counts as "not last". With 5 rows, only position 4 gets the 10dp
            // bottom margin; the others get 1dp.
            if (data != null && position == data.size - 1) {
                // Both branches set all four margins. A recycled view that was once the last row
                // therefore loses its 10dp bottom when it is rebound elsewhere.
                cvCoorCapital.margin(dip(20), dip(10), dip(20), dip(10))
            } else {
                cvCoorCapital.margin(dip(20), dip(10), dip(20), dip(1))
            }

            tvMallOpera.click {
                showOperaPopup4(it, position, item as CoorShopManageResponse, 1)
            }

            tvMallPromotion.click {
                showPromotionPopup4(it, item as CoorShopManageResponse, 1)
            }

            holder.itemView.click {
                if (isEditMode) {
                    item.isSelected = !item.isSelected
                    listDelegate.listAdapter?.notifyItemChanged(position)
                } else {
                    requireActivity().startActivity<CoorManageCapitalDetailActivity>(
                        "BUNDLE_COOR_CAPITAL_ID" to item.id
                    )
                }
            }
        }
    }

    // 弹出推广
    private fun showPromotionPopup(v: View, item: MallManageResponse) {
        val context = currentActivity
        val userInfo = SharedPreferenceManager.getInstance().getUserInfo(context)

        // The cast throws if the fragment is detached (activity is null) or hosted by a
        // non-AppCompat activity.
        PopupManager.showPromotionPopup(
            activity as androidx.appcompat.app.AppCompatActivity,
            object : PopupManager.OnPromotionPopupListener {
                // Each option navigates first and then dismisses. A null window skips only the
                // dismiss.
                override fun onPromoRecommend(view: View, window: CommonPopupWindow?) {
                    goPromotion(0, item)
                    window?.dismiss()
                }

                override fun onPromoTop(view: View, window: CommonPopupWindow?) {
                    goPromotion(1, item)
                    window?.dismiss()
                }

                override fun onPromoHot(view: View, window: CommonPopupWindow?) {
                    goPromotion(2, item)
                    window?.dismiss()
                }
            },
            userInfo.spotRole == 0
        )
    }

    // 推广选型
    private fun goPromotion(position: Int, plzMall: MallManageResponse) {
        // Mall listings use channel code 2. Position 0 means recommend, 1 means top, and any other
        // value falls through to hot.
        val mallPromotionInfo = getMallPromotionInfo(plzMall)
        when (position) {
            0 -> {
                ARouterUtils.navigationPromoRecommendShow(2, mallPromotionInfo)
            }
            1 -> {
                ARouterUtils.navigationPromoTopShow(2, mallPromotionInfo)
            }
            else -> {
                ARouterUtils.navigationPromoHotShow(2, mallPromotionInfo)
            }
        }
    }

    private fun showPromotionPopup1(item: ShopManageResponse) {
        PopupManager.showPromotionPopup(
            activity as androidx.appcompat.app.AppCompatActivity,
            object : PopupManager.OnPromotionPopupListener {
                override fun onPromoRecommend(view: View, window: CommonPopupWindow?) {
                    goPromotion1(0, item)
                    window?.dismiss()
                }

                override fun onPromoTop(view: View, window: CommonPopupWindow?) {
                    goPromotion1(1, item)
                    window?.dismiss()
                }

                override fun onPromoHot(view: View, window: CommonPopupWindow?) {
                    goPromotion1(2, item)
                    window?.dismiss()
                }
            },
            true
        )
    }

    private fun goPromotion1(position: Int, plzShop: ShopManageResponse) {
        // type is read when the option is tapped, not when the popup opens. type 1 uses
        // getPromotionInfo with code 1; any other type uses getOfficePromotionInfo with code 3.
        val promotionInfo: PromotionInfo = if (type == 1) {
            getPromotionInfo(plzShop)
        } else {
            getOfficePromotionInfo(plzShop)
        }
        when (position) {
            0 -> {
                // The code must stay paired with the info builder chosen above. Mixing them would
                // send office info under code 1 or shop info under code 3.
                if (type == 1)
                    ARouterUtils.navigationPromoRecommendShow(1, promotionInfo)
                else ARouterUtils.navigationPromoRecommendShow(3, promotionInfo)
            }
            1 -> {
                if (type == 1)
                    ARouterUtils.navigationPromoTopShow(1, promotionInfo)
                else ARouterUtils.navigationPromoTopShow(3, promotionInfo)
            }
            else -> {
                if (type == 1)
                    ARouterUtils.navigationPromoHotShow(1, promotionInfo)
                else ARouterUtils.navigationPromoHotShow(3, promotionInfo)
            }
        }
    }

    private fun showPromotionPopup2(v: View, item: JoinManageResponse) {
        PopupManager.showPromotionPopup(
            activity as androidx.appcompat.app.AppCompatActivity,
            object : PopupManager.OnPromotionPopupListener {
                override fun onPromoRecommend(view: View, window: CommonPopupWindow?) {
                    goPromotion2(0, item)
                    window?.dismiss()
                }

                override fun onPromoTop(view: View, window: CommonPopupWindow?) {
                    goPromotion2(1, item)
                    window?.dismiss()
                }

                override fun onPromoHot(view: View, window: CommonPopupWindow?) {
                    goPromotion2(2, item)
                    window?.dismiss()
                }
            },
            true
        )
    }

    private fun goPromotion2(position: Int, joinManage: JoinManageResponse) {
        // Join listings use code 5 and always build their info with the false flag.
        val joinPromotionInfo = getJoinPromotionInfo(joinManage, false)
        when (position) {
            0 -> {
                ARouterUtils.navigationPromoRecommendShow(5, joinPromotionInfo)
            }
            1 -> {
                ARouterUtils.navigationPromoTopShow(5, joinPromotionInfo)
            }
            else -> {
                ARouterUtils.navigationPromoHotShow(5, joinPromotionInfo)
            }
        }
    }

    private fun showPromotionPopup3(v: View, item: RentSeekManageResponse) {
        PopupManager.showPromotionPopup(
            activity as androidx.appcompat.app.AppCompatActivity,
            object : PopupManager.OnPromotionPopupListener {
                override fun onPromoRecommend(view: View, window: CommonPopupWindow?) {
                    goPromotion3(0, item)
                    window?.dismiss()
                }

                override fun onPromoTop(view: View, window: CommonPopupWindow?) {
                    goPromotion3(1, item)
                    window?.dismiss()
                }

                override fun onPromoHot(view: View, window: CommonPopupWindow?) {
                    goPromotion3(2, item)
                    window?.dismiss()
                }
            },
            true
        )
    }

    private fun goPromotion3(position: Int, rentSeek: RentSeekManageResponse) {
        // Rent-seek listings use code 4. Position mapping is the same as the other promotion
        // handlers.
        val rentPromotionInfo = getRentPromotionInfo(rentSeek)
        when (position) {
            0 -> {
                ARouterUtils.navigationPromoRecommendShow(4, rentPromotionInfo)
            }
            1 -> {
                ARouterUtils.navigationPromoTopShow(4, rentPromotionInfo)
            }
            else -> {
                ARouterUtils.navigationPromoHotShow(4, rentPromotionInfo)
            }
        }
    }

}
