package com.gardavia.plz.agent.user.ui.storeManage

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.gardavia.plz.agent.common.util.UIUtils
import com.gardavia.plz.agent.common.widget.popup.CommonPopupWindow
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.entity.response.CoorShopManageResponse
import com.gardavia.plz.agent.user.entity.response.JoinManageResponse
import com.gardavia.plz.agent.user.entity.response.RentSeekManageResponse
import com.gardavia.plz.agent.user.entity.response.ShopManageResponse
import com.gardavia.plz.agent.user.entity.storeManage.BaseStoreManageList
import com.gardavia.plz.agent.user.ui.storeManage.common.BaseStoreManageListFragment

/**
 * List fragment whose rows open a popup with edit, delete and shelf actions. There are four item
 * kinds, each with its own editor route and delete or shelf call.
 */
class SpreadingHouseManageFragment: BaseStoreManageListFragment<BaseStoreManageList>() {

    /**
     * This is replaced by a new window each time a popup is opened, and the open check reads it.
     */
    private var popupWindow: CommonPopupWindow? = null

    private fun showOperaPopup1(v: View?, position: Int, item: ShopManageResponse) {
        // Only one popup may be open at a time, and all four item kinds share this field, so a tap
        // on another row while any popup shows is ignored.
        if (popupWindow != null && popupWindow?.isShowing == true) {
            return
        }

        val view = LayoutInflater.from(activity).inflate(R.layout.popup_new_operation, null)
        // Measuring with unspecified specs (0, 0) gives the content a height before it is shown,
        // which the placement check below needs.
        view.measure(0, 0)
        popupWindow = CommonPopupWindow.Builder(activity)
            .setView(view)
            .setWidthAndHeight(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            .setBackGroundLevel(0.9f)
            .setOutsideTouchable(true)
            .create()

        view.apply {
            val tvEdit = findViewById<TextView>(R.id.tv_edit)
            val tvDelete = findViewById<TextView>(R.id.tv_delete)
            val tvShelf = findViewById<TextView>(R.id.tv_shelf)
            // The shelf label comes from the item, so the action text matches that item's current
            // state.
            tvShelf.text = item.shelfStr
            tvEdit.setOnClickListener {
                // type comes from the base fragment. A value of 1 edits a shop, and anything else
                // edits an office.
                if (type == 1) {
                    ARouter.getInstance().build("/agent/publish/ui/shop/createShop", "a_router_publish")
                        .withString("BUNDLE_SHOP_ID", item.id)
                        .navigation()
                } else {
                    ARouter.getInstance().build("/agent/publish/ui/office/createOffice", "a_router_publish")
                        .withString("BUNDLE_OFFICE_ID", item.id)
                        .navigation()
                }
                // Dismissing after navigation also runs the dismiss listener, which clears the
                // anchor's selection.
                popupWindow?.dismiss()
            }
            tvDelete.setOnClickListener {
                // The item and its list position are passed along so the list can be updated for
                // that row.
                storeDel(item, position, false)
                popupWindow?.dismiss()
            }
            tvShelf.setOnClickListener {
                storeShelf(item, position)
                popupWindow?.dismiss()
            }
        }
        // The anchor's selected state is cleared however the popup closes, whether by an action or
        // by a touch outside.
        popupWindow?.setOnDismissListener {
            v?.isSelected = false
        }

        // Screen height from UIUtils is the limit for deciding whether the popup fits below the
        // anchor.
        val screenHeight = UIUtils.getScreenHeight(requireActivity().applicationContext)
        val location = intArrayOf(0, 0)
        // location[0] and location[1] receive the anchor's x and y on screen. They stay 0 when v
        // is null.
        v?.getLocationOnScreen(location)
        // This reads the height from the measure call above. Without that call it would be 0, and
        // the popup would always open below.
        val measuredHeight = popupWindow!!.contentView.measuredHeight

        // Show above the anchor when there is not enough room below it
        val notEnoughHeight: Boolean
        // Worked numbers: a screen height of 2000 and a popup height of 300 leave room down to
        // 1700. An anchor at y 1600 with height 120 ends at 1720, so the popup goes above, at y
        // 1300. The anchor must be non-null from here on, because v!! throws otherwise.
        if (location[1] + v!!.height > screenHeight - measuredHeight) {
            notEnoughHeight = true
            popupWindow?.animationStyle = R.style.AnimUp
        } else {
            notEnoughHeight = false
            popupWindow?.animationStyle = R.style.AnimDown
        }
        if (notEnoughHeight) {
            // Subtracting the popup height puts the popup's bottom edge on the anchor's top edge.
            popupWindow?.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - measuredHeight)
        } else {
            // The popup's top edge sits on the anchor's bottom edge and lines up with its left
            // edge.
            popupWindow?.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] + v.height)
        }
    }

    /**
     * Same layout, guard and placement as showOperaPopup1. Only the edit route and the join
     * actions differ.
     */
    private fun showOperaPopup2(v: View?, position: Int, item: JoinManageResponse) {
        if (popupWindow != null && popupWindow?.isShowing == true) {
            return
        }

        val view = LayoutInflater.from(activity).inflate(R.layout.popup_new_operation, null)
        view.measure(0, 0)
        popupWindow = CommonPopupWindow.Builder(activity)
            .setView(view)
            .setWidthAndHeight(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            .setBackGroundLevel(0.9f)
            .setOutsideTouchable(true)
            .create()

        view.apply {
            val tvEdit = findViewById<TextView>(R.id.tv_edit)
            val tvDelete = findViewById<TextView>(R.id.tv_delete)
            val tvShelf = findViewById<TextView>(R.id.tv_shelf)
            tvShelf.text = item.shelfStr
            tvEdit.setOnClickListener {
                ARouter.getInstance().build("/agent/publish/ui/join/createJoin", "a_router_publish")
                    .withString("BUNDLE_JOIN_ID", item.id)
                    .navigation()
                popupWindow?.dismiss()
            }
            tvDelete.setOnClickListener {
                joinDel(item, position, false)
                popupWindow?.dismiss()
            }
            tvShelf.setOnClickListener {
                joinShelf(item, position)
                popupWindow?.dismiss()
            }
        }
        popupWindow?.setOnDismissListener {
            v?.isSelected = false
        }

        val screenHeight = UIUtils.getScreenHeight(requireActivity().applicationContext)
        val location = intArrayOf(0, 0)
        v?.getLocationOnScreen(location)
        val measuredHeight = popupWindow!!.contentView.measuredHeight

        val notEnoughHeight: Boolean
        if (location[1] + v!!.height > screenHeight - measuredHeight) {
            notEnoughHeight = true
            popupWindow?.animationStyle = R.style.AnimUp
        } else {
            notEnoughHeight = false
            popupWindow?.animationStyle = R.style.AnimDown
        }
        if (notEnoughHeight) {
            popupWindow?.showAtLocation(
                v,
                Gravity.NO_GRAVITY,
                location[0],
                location[1] - measuredHeight
            )
        } else {
            popupWindow?.showAtLocation(
                v,
                Gravity.NO_GRAVITY,
                location[0],
                location[1] + v.height
            )
        }
    }

    /**
     * Same layout, guard and placement as showOperaPopup1. Here the edit route depends on the
     * item's seekType.
     */
    private fun showOperaPopup3(v: View?, position: Int, item: RentSeekManageResponse) {
        if (popupWindow != null && popupWindow?.isShowing == true) {
            return
        }

        val view = LayoutInflater.from(activity).inflate(R.layout.popup_new_operation, null)
        view.measure(0, 0)
        popupWindow = CommonPopupWindow.Builder(activity)
            .setView(view)
            .setWidthAndHeight(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            .setBackGroundLevel(0.9f)
            .setOutsideTouchable(true)
            .create()

        view.apply {
            val tvEdit = findViewById<TextView>(R.id.tv_edit)
            val tvDelete = findViewById<TextView>(R.id.tv_delete)
            val tvShelf = findViewById<TextView>(R.id.tv_shelf)
            tvShelf.text = item.shelfStr
            tvEdit.setOnClickListener {
                // A seekType of 1 opens the shop rent-seek editor. Every other value opens the
                // office editor.
                if (item.seekType == 1) {
                    ARouter.getInstance().build("/agent/publish/ui/rentSeek/createRentSeekShop")
                        .withString("BUNDLE_RENT_SEEK_ID", item.id)
                        .navigation()
                } else {
                    ARouter.getInstance().build("/agent/publish/ui/rentSeek/createRentSeekOffice")
                        .withString("BUNDLE_RENT_SEEK_ID", item.id)
                        .navigation()
                }
                popupWindow?.dismiss()
            }
            tvDelete.setOnClickListener {
                rentSeekDel(item, position, false)
                popupWindow?.dismiss()
            }
            tvShelf.setOnClickListener {
                rentSeekShelf(item, position)
                popupWindow?.dismiss()
            }
        }
        popupWindow?.setOnDismissListener {
            v?.isSelected = false
        }

        val screenHeight = UIUtils.getScreenHeight(requireActivity().applicationContext)
        val location = intArrayOf(0, 0)
        v?.getLocationOnScreen(location)
        val measuredHeight = popupWindow!!.contentView.measuredHeight

        val notEnoughHeight: Boolean
        if (location[1] + v!!.height > screenHeight - measuredHeight) {
            notEnoughHeight = true
            popupWindow?.animationStyle = R.style.AnimUp
        } else {
            notEnoughHeight = false
            popupWindow?.animationStyle = R.style.AnimDown
        }
        if (notEnoughHeight) {
            popupWindow?.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - measuredHeight)
        } else {
            popupWindow?.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] + v.height)
        }
    }

    /**
     * Same layout, guard and placement as showOperaPopup1. Here the edit route is chosen by
     * cooperationType, not by a field of the item.
     */
    private fun showOperaPopup4(v: View?, position: Int, item: CoorShopManageResponse, cooperationType: Int) {
        if (popupWindow != null && popupWindow?.isShowing == true) {
            return
        }

        val view = LayoutInflater.from(activity).inflate(R.layout.popup_new_operation, null)
        view.measure(0, 0)
        popupWindow = CommonPopupWindow.Builder(activity)
            .setView(view)
            .setWidthAndHeight(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            .setBackGroundLevel(0.9f)
            .setOutsideTouchable(true)
            .create()

        view.apply {
            val tvEdit = findViewById<TextView>(R.id.tv_edit)
            val tvDelete = findViewById<TextView>(R.id.tv_delete)
            val tvShelf = findViewById<TextView>(R.id.tv_shelf)
            tvShelf.text = item.shelfStr
            tvEdit.setOnClickListener {
                // A cooperationType of 1 opens the shop editor and 2 opens the skill editor. Any
                // other value opens the capital editor.
                when (cooperationType) {
                    1 -> {
                        ARouter.getInstance()
                            .build(
                                "/agent/publish/ui/coor/shop/createCoorShop",
                                "a_router_publish"
                            )
                            .withString(
                                "BUNDLE_COOR_SHOP_ID",
                                item.id
                            )
                            .navigation()
                    }
                    2 -> {
                        ARouter.getInstance()
                            .build(
                                "/agent/publish/ui/coor/skill/createCoorSkill",
                                "a_router_publish"
                            )
                            .withString(
                                "BUNDLE_COOR_SKILL_ID",
                                item.id
                            )
                            .navigation()
                    }
                    else -> {
                        ARouter.getInstance()
                            .build(
                                "/agent/publish/ui/coor/Capital/createCoorCapital",
                                "a_router_publish"
                            )
                            .withString(
                                "BUNDLE_COOR_CAPITAL_ID",
                                item.id
                            )
                            .navigation()
                    }
                }
                popupWindow?.dismiss()
            }
            tvDelete.setOnClickListener {
                coorDel(item, position, false)
                popupWindow?.dismiss()
            }
            tvShelf.setOnClickListener {
                coorShelf(item, position)
                popupWindow?.dismiss()
            }
        }
        popupWindow?.setOnDismissListener {
            v?.isSelected = false
        }

        val screenHeight = UIUtils.getScreenHeight(requireActivity().applicationContext)
        val location = intArrayOf(0, 0)
        v?.getLocationOnScreen(location)
        val measuredHeight = popupWindow!!.contentView.measuredHeight

        val notEnoughHeight: Boolean
        if (location[1] + v!!.height > screenHeight - measuredHeight) {
            notEnoughHeight = true
            popupWindow?.animationStyle = R.style.AnimUp
        } else {
            notEnoughHeight = false
            popupWindow?.animationStyle = R.style.AnimDown
        }
        if (notEnoughHeight) {
            popupWindow?.showAtLocation(
                v,
                Gravity.NO_GRAVITY,
                location[0],
                location[1] - measuredHeight
            )
        } else {
            popupWindow?.showAtLocation(
                v,
                Gravity.NO_GRAVITY,
                location[0],
                location[1] + v.height
            )
        }
    }
}
