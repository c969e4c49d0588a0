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
 * Store management list whose rows open an edit/delete/shelf menu. Each listing kind has its own
 * menu builder and edit route.
 */
class HouseManageFragment : BaseStoreManageListFragment<BaseStoreManageList>() {

    /**
     * One popup is shared by the shop/office, join, rent-seek and cooperation menus. Each show
     * call replaces it.
     */
    private var popupWindow: CommonPopupWindow? = null

    // 弹出操作窗口（商铺/写字楼）
    private fun showOperaPopup1(v: View?, position: Int, item: ShopManageResponse) {
        // Only one popup is open at a time. All four menu types share the popupWindow field, so an
        // open menu of any type blocks this one.
        if (popupWindow != null && popupWindow != null && popupWindow!!.isShowing()) return
        val view = LayoutInflater.from(activity).inflate(R.layout.popup_new_operation, null)
        view.measure(0, 0)
        popupWindow = CommonPopupWindow.Builder(activity)
                .setView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.9f)
                .setOutsideTouchable(true)
                .create()
        val tv_edit = view.findViewById<TextView>(R.id.tv_edit)
        val tv_delete = view.findViewById<TextView>(R.id.tv_delete)
        val tv_shelf = view.findViewById<TextView>(R.id.tv_shelf)

        // The shelf button label comes from the item itself, so the same layout serves both shelve
        // and unshelve.
        tv_shelf.text = item.shelfStr

        tv_edit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // type 1 opens the shop editor, and every other type opens the office editor. Both
                // receive the same item.id.
                if (type == 1) {
                    ARouter.getInstance().build("/agent/publish/ui/shop/createShop","a_router_publish").withString("BUNDLE_SHOP_ID",item.id).navigation()
                } else {
                    ARouter.getInstance().build("/agent/publish/ui/office/createOffice","a_router_publish").withString("BUNDLE_OFFICE_ID",item.id).navigation()
                }
                // Every action closes the menu after running, so the menu never stays open behind
                // the opened screen.
                if (popupWindow != null) popupWindow!!.dismiss()
            }
        })

        tv_delete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                storeDel(item, position,false)
                if (popupWindow != null) popupWindow!!.dismiss()
            }
        })

        tv_shelf.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                storeShelf(item, position)
                if (popupWindow != null) popupWindow!!.dismiss()
            }
        })

        // The dismiss listener is given the anchor view, so it can act on the row that opened the
        // menu.
        if (popupWindow != null) popupWindow!!.setOnDismissListener(OperaPopup1DismissListener(v))
        // 获取屏幕高度
        val screenHeight = UIUtils.getScreenHeight(requireActivity().applicationContext)
        // Filled with the anchor's on-screen top-left corner as [x, y].
        val location = IntArray(2)
        v?.getLocationOnScreen(location)
        // v must be non-null from here on, because v!! on the next line throws otherwise.
        val popupHeight = popupWindow!!.contentView.measuredHeight
        // The popup opens below the anchor unless its bottom edge would pass the screen bottom.
        // For example, with a screen height of 2000, a popup height of 300, and an anchor top of
        // 1600 with height 150: 1750 > 1700, so it opens above at y = 1300.
        if (location[1] + v!!.height > screenHeight - popupHeight) { // 显示在上方
            popupWindow?.setAnimationStyle(R.style.AnimUp)
            // Shifting up by the full measured height puts the popup's bottom edge on the anchor's
            // top edge.
            popupWindow?.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - popupHeight)
        } else { // 显示在下方
            popupWindow?.setAnimationStyle(R.style.AnimDown)
            // Starting at the anchor's bottom edge keeps the popup from covering the tapped row.
            popupWindow?.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] + v.height)
        }
    }

    // 弹出操作窗口（加盟）
    private fun showOperaPopup2(v: View?, position: Int, item: JoinManageResponse) {
        // Same single-popup rule and layout as the shop/office menu. Only the edit route and the
        // actions differ.
        if (popupWindow != null && popupWindow != null && popupWindow!!.isShowing()) return
        val view = LayoutInflater.from(activity).inflate(R.layout.popup_new_operation, null)
        view.measure(0, 0)
        popupWindow = CommonPopupWindow.Builder(activity)
                .setView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.9f)
                .setOutsideTouchable(true)
                .create()
        val tv_edit = view.findViewById<TextView>(R.id.tv_edit)
        val tv_delete = view.findViewById<TextView>(R.id.tv_delete)
        val tv_shelf = view.findViewById<TextView>(R.id.tv_shelf)

        tv_shelf.text = item.shelfStr

        tv_edit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Join listings have a single editor, so no type check is needed here.
                ARouter.getInstance().build("/agent/publish/ui/join/createJoin","a_router_publish").withString("BUNDLE_JOIN_ID",item.id).navigation()
                if (popupWindow != null) popupWindow!!.dismiss()
            }
        })

        tv_delete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                joinDel(item, position,false)
                if (popupWindow != null) popupWindow!!.dismiss()
            }
        })

        tv_shelf.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                joinShelf(item, position)
                if (popupWindow != null) popupWindow!!.dismiss()
            }
        })

        if (popupWindow != null) popupWindow!!.setOnDismissListener(OperaPopup2DismissListener(v))
        // 获取屏幕高度
        val screenHeight = UIUtils.getScreenHeight(requireActivity().applicationContext)
        val location = IntArray(2)
        v?.getLocationOnScreen(location)
        val popupHeight = popupWindow!!.contentView.measuredHeight
        // Same flip rule as the shop/office menu: the popup opens above only when there is no room
        // below.
        if (location[1] + v!!.height > screenHeight - popupHeight) { // 显示在上方
            popupWindow?.setAnimationStyle(R.style.AnimUp)
            popupWindow?.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - popupHeight)
        } else { // 显示在下方
            popupWindow?.setAnimationStyle(R.style.AnimDown)
            popupWindow?.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] + v.height)
        }
    }

    // 弹出操作窗口（租售求）
    private fun showOperaPopup3(v: View?, position: Int, item: RentSeekManageResponse) {
        // Same single-popup rule and layout as the shop/office menu.
        if (popupWindow != null && popupWindow != null && popupWindow!!.isShowing()) return
        val view = LayoutInflater.from(activity).inflate(R.layout.popup_new_operation, null)
        view.measure(0, 0)
        popupWindow = CommonPopupWindow.Builder(activity)
                .setView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.9f)
                .setOutsideTouchable(true)
                .create()
        val tv_edit = view.findViewById<TextView>(R.id.tv_edit)
        val tv_delete = view.findViewById<TextView>(R.id.tv_delete)
        val tv_shelf = view.findViewById<TextView>(R.id.tv_shelf)

        tv_shelf.text = item.shelfStr

        tv_edit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // seekType 1 opens the rent-seek shop editor, and any other value opens the office
                // editor. Both routes take the same extra key.
                if (item.seekType==1){
                    ARouter.getInstance().build("/agent/publish/ui/rentSeek/createRentSeekShop").withString("BUNDLE_RENT_SEEK_ID",item.id).navigation()
                } else {
                    ARouter.getInstance().build("/agent/publish/ui/rentSeek/createRentSeekOffice").withString("BUNDLE_RENT_SEEK_ID",item.id).navigation()
                }
                if (popupWindow != null) popupWindow!!.dismiss()
            }
        })

        tv_delete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                rentSeekDel(item, position,false)
                if (popupWindow != null) popupWindow!!.dismiss()
            }
        })

        tv_shelf.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                rentSeekShelf(item, position)
                if (popupWindow != null) popupWindow!!.dismiss()
            }
        })

        if (popupWindow != null) popupWindow!!.setOnDismissListener(OperaPopup3DismissListener(v))
        // 获取屏幕高度
        val screenHeight = UIUtils.getScreenHeight(requireActivity().applicationContext)
        val location = IntArray(2)
        v?.getLocationOnScreen(location)
        val popupHeight = popupWindow!!.contentView.measuredHeight
        // Same flip rule as the shop/office menu.
        if (location[1] + v!!.height > screenHeight - popupHeight) { // 显示在上方
            popupWindow?.setAnimationStyle(R.style.AnimUp)
            popupWindow?.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - popupHeight)
        } else { // 显示在下方
            popupWindow?.setAnimationStyle(R.style.AnimDown)
            popupWindow?.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] + v.height)
        }
    }

    // 弹出操作窗口（合作）
    private fun showOperaPopup4(v: View?, position: Int, item: CoorShopManageResponse, cooperationType: Int) {
        // Same single-popup rule and layout as the shop/office menu. Here the edit route depends
        // on cooperationType rather than on the item.
        if (popupWindow != null && popupWindow != null && popupWindow!!.isShowing()) return
        val view = LayoutInflater.from(activity).inflate(R.layout.popup_new_operation, null)
        view.measure(0, 0)
        popupWindow = CommonPopupWindow.Builder(activity)
                .setView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.9f)
                .setOutsideTouchable(true)
                .create()
        val tv_edit = view.findViewById<TextView>(R.id.tv_edit)
        val tv_delete = view.findViewById<TextView>(R.id.tv_delete)
        val tv_shelf = view.findViewById<TextView>(R.id.tv_shelf)

        tv_shelf.text = item.shelfStr

        tv_edit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // cooperationType 1 maps to shop and 2 to skill. Any other value, including 0,
                // falls through to the capital editor.
                when (cooperationType) {
                    1 -> ARouter.getInstance().build("/agent/publish/ui/coor/shop/createCoorShop","a_router_publish").withString("BUNDLE_COOR_SHOP_ID",item.id).navigation()
                    2 -> ARouter.getInstance().build("/agent/publish/ui/coor/skill/createCoorSkill","a_router_publish").withString("BUNDLE_COOR_SKILL_ID",item.id).navigation()
                    else -> ARouter.getInstance().build("/agent/publish/ui/coor/Capital/createCoorCapital","a_router_publish").withString("BUNDLE_COOR_CAPITAL_ID",item.id).navigation()
                }
                if (popupWindow != null) popupWindow!!.dismiss()
            }
        })

        tv_delete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                coorDel(item, position,false)
                if (popupWindow != null) popupWindow!!.dismiss()
            }
        })

        tv_shelf.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                coorShelf(item, position)
                if (popupWindow != null) popupWindow!!.dismiss()
            }
        })

        if (popupWindow != null) popupWindow!!.setOnDismissListener(OperaPopup4DismissListener(v))
        // 获取屏幕高度
        val screenHeight = UIUtils.getScreenHeight(requireActivity().applicationContext)
        val location = IntArray(2)
        v?.getLocationOnScreen(location)
        val popupHeight = popupWindow!!.contentView.measuredHeight
        // Same flip rule as the shop/office menu.
        if (location[1] + v!!.height > screenHeight - popupHeight) { // 显示在上方
            popupWindow?.setAnimationStyle(R.style.AnimUp)
            popupWindow?.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - popupHeight)
        } else { // 显示在下方
            popupWindow?.setAnimationStyle(R.style.AnimDown)
            popupWindow?.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] + v.height)
        }
    }

}
