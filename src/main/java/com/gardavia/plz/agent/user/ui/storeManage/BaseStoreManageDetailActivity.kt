/*
 * Gives detail screens for managed listings a shared "more" popup that can put a listing on or off
 * the shelf and open its edit screen. Subclasses fill detailType, detailId, detailStatus and
 * detailAuditStatus, then call initMorePopupWindow from their more button. The first call builds
 * the popup and wires its two actions; later calls only show or hide it. The shelf action has
 * doShelf pick an endpoint by detailType and run it in lifecycleScope behind a loading view. On
 * success, changeShelfTextView rewrites the popup's label, icon and status fields, while the edit
 * action routes through ARouter to the matching publish screen.
 */
package com.gardavia.plz.agent.user.ui.storeManage

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.zenletor.core.ext.drawable
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.HttpResponse
import com.zenletor.core.ui.base.BaseDbActivity
import com.gardavia.plz.agent.user.network.api.StoreManageCommApi
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow

/**
 * Generic over the binding type so each subclass keeps its own layout binding from BaseDbActivity.
 */
abstract class BaseStoreManageDetailActivity<VB : ViewDataBinding> : BaseDbActivity<VB>() {
    /**
     * Type codes 1 to 9 drive both the edit route and the shelf endpoint choice; three groups
     * share endpoints: mall, shop and office; the two rent-seek types; and the three coor types.
     */
    companion object {
        const val STORE_MANAGE_DETAIL_TYPE_MALL = 1
        const val STORE_MANAGE_DETAIL_TYPE_RENT_SEEK_SHOP = 2
        const val STORE_MANAGE_DETAIL_TYPE_RENT_SEEK_OFFICE = 3
        const val STORE_MANAGE_DETAIL_TYPE_SHOP = 4
        const val STORE_MANAGE_DETAIL_TYPE_OFFICE = 5
        const val STORE_MANAGE_DETAIL_TYPE_JOIN = 6
        const val STORE_MANAGE_DETAIL_TYPE_COOR_SKILL = 7
        const val STORE_MANAGE_DETAIL_TYPE_COOR_SHOP = 8
        const val STORE_MANAGE_DETAIL_TYPE_COOR_CAPITAL = 9
    }

    /**
     * Stays null until the first initMorePopupWindow call; changeShelfTextView dereferences it
     * with !!, which holds because that method is reached only from this popup's shelf click.
     */
    private var morePop: BasePopupWindow? = null

    /**
     * Left empty; as an override it remains open, so subclasses can supply their own view setup.
     */
    override fun onBindView(savedInstanceState: Bundle?) {

    }

    /**
     * Label and icon are chosen from detailStatus only when the popup is built, so the state
     * fields must already be set on the first call; e.g. status 5 shows the off-shelf text and
     * ic_down_shelf, any other value the on-shelf pair.
     */
    protected open fun initMorePopupWindow(moreView: View) {
        if (morePop == null) {
            morePop = MorePopupWindow(this)
            val tvShelf = morePop!!.findViewById<TextView>(com.gardavia.plz.agent.user.R.id.tvShelf)
            val dr: Drawable
            if (detailStatus == 5) {
                dr = window.decorView.drawable(com.gardavia.plz.agent.user.R.mipmap.ic_down_shelf)!!
                tvShelf.text = "下架"
            } else {
                dr = window.decorView.drawable(com.gardavia.plz.agent.user.R.mipmap.ic_upper_shelf)!!
                tvShelf.text = "上架"
            }
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its intrinsic size.
            dr.setBounds(0, 0, dr.intrinsicWidth, dr.intrinsicHeight)
            tvShelf.setCompoundDrawables(dr, null, null, null)

            // Dismisses first, then blocks with a toast while audit status is 1; otherwise records
            // the direction (5 for off-shelf, 1 for on-shelf) that changeShelfTextView reads after
            // the request succeeds.
            morePop!!.findViewById<View>(com.gardavia.plz.agent.user.R.id.tvShelf).setOnClickListener {
                morePop!!.dismiss()
                if (detailAuditStatus == 1) {
                    toast("正在审核中，请耐心等待哦~")
                } else {
                    if (detailStatus == 5) {
                        detailOperationType = 5
                        doShelf()
                    } else {
                        detailOperationType = 1
                        doShelf()
                    }
                }
            }
            // Each type maps to a route in the "a_router_publish" group plus its own id key; a
            // type outside 1 to 9, such as the default 0, matches no branch and nothing opens.
            morePop!!.findViewById<View>(com.gardavia.plz.agent.user.R.id.tvEdit).setOnClickListener {
                morePop!!.dismiss()
                when (detailType) {
                    STORE_MANAGE_DETAIL_TYPE_MALL -> {
                        ARouter.getInstance()
                                .build("/agent/publish/ui/mall/createMall", "a_router_publish")
                                .withString("BUNDLE_MALL_ID", detailId)
                                .navigation()
                    }
                    STORE_MANAGE_DETAIL_TYPE_RENT_SEEK_SHOP -> {
                        ARouter.getInstance()
                                .build("/agent/publish/ui/rentSeek/createRentSeekShop", "a_router_publish")
                                .withString("BUNDLE_RENT_SEEK_ID", detailId)
                                .navigation()
                    }
                    STORE_MANAGE_DETAIL_TYPE_RENT_SEEK_OFFICE -> {
                        ARouter.getInstance()
                                .build("/agent/publish/ui/rentSeek/createRentSeekOffice", "a_router_publish")
                                .withString("BUNDLE_RENT_SEEK_ID", detailId)
                                .navigation()
                    }
                    STORE_MANAGE_DETAIL_TYPE_SHOP -> {
                        ARouter.getInstance()
                                .build("/agent/publish/ui/shop/createShop", "a_router_publish")
                                .withString("BUNDLE_SHOP_ID", detailId)
                                .navigation()
                    }
                    STORE_MANAGE_DETAIL_TYPE_OFFICE -> {
                        ARouter.getInstance()
                                .build("/agent/publish/ui/office/createOffice", "a_router_publish")
                                .withString("BUNDLE_OFFICE_ID", detailId)
                                .navigation()
                    }
                    STORE_MANAGE_DETAIL_TYPE_JOIN -> {
                        ARouter.getInstance()
                                .build("/agent/publish/ui/join/createJoin", "a_router_publish")
                                .withString("BUNDLE_JOIN_ID", detailId)
                                .navigation()
                    }
                    STORE_MANAGE_DETAIL_TYPE_COOR_SKILL -> {
                        ARouter.getInstance()
                                .build("/agent/publish/ui/coor/skill/createCoorSkill", "a_router_publish")
                                .withString("BUNDLE_COOR_SKILL_ID", detailId)
                                .navigation()
                    }
                    STORE_MANAGE_DETAIL_TYPE_COOR_SHOP -> {
                        ARouter.getInstance()
                                .build("/agent/publish/ui/coor/shop/createCoorShop", "a_router_publish")
                                .withString("BUNDLE_COOR_SHOP_ID", detailId)
                                .navigation()
                    }
                    STORE_MANAGE_DETAIL_TYPE_COOR_CAPITAL -> {
                        ARouter.getInstance()
                                .build("/agent/publish/ui/coor/Capital/createCoorCapital", "a_router_publish")
                                .withString("BUNDLE_COOR_CAPITAL_ID", detailId)
                                .navigation()
                    }
                }
            }
        }
        // Repeated calls toggle the same popup instance rather than rebuilding it.
        if (morePop!!.isShowing) morePop!!.dismiss()
        else morePop!!.showPopupWindow(moreView)
    }

    /**
     * Default 0 matches no type constant, leaving both popup actions without effect until a
     * subclass sets it.
     */
    protected var detailType = 0
    protected var detailId = ""
    /**
     * Status 5 is read as listed (off-shelf offered); audit status 1 as under review, which blocks
     * shelf actions.
     */
    protected var detailStatus = 0
    protected var detailAuditStatus = 0
    /**
     * Private direction flag written by the shelf click and read only in changeShelfTextView.
     */
    private var detailOperationType = 0

    /**
     * Repeats the under-review check so the guard holds whichever path calls this.
     */
    private fun doShelf() {
        if (detailAuditStatus == 1) {
            toast("正在审核中，请耐心等待哦~")
            return
        }
        if (detailStatus == 5) {
            // The off-shelf request key follows the type group: join sends brandId, coor types
            // businessId, rent-seek types seekRentId, mall/shop/office storeId.
            lifecycleScope.launch {
                try {
                    showLoading()
                    val response: HttpResponse<*>? = when {
                        detailType == STORE_MANAGE_DETAIL_TYPE_JOIN -> StoreManageCommApi.joinOffShelf(mapOf("brandId" to detailId))
                        detailType == STORE_MANAGE_DETAIL_TYPE_COOR_CAPITAL || detailType == STORE_MANAGE_DETAIL_TYPE_COOR_SKILL || detailType == STORE_MANAGE_DETAIL_TYPE_COOR_SHOP -> StoreManageCommApi.coorOffShelf(mapOf("businessId" to detailId))
                        detailType == STORE_MANAGE_DETAIL_TYPE_RENT_SEEK_SHOP || detailType == STORE_MANAGE_DETAIL_TYPE_RENT_SEEK_OFFICE -> StoreManageCommApi.rentSeekOffShelf(mapOf("seekRentId" to detailId))
                        detailType == STORE_MANAGE_DETAIL_TYPE_MALL || detailType == STORE_MANAGE_DETAIL_TYPE_SHOP || detailType == STORE_MANAGE_DETAIL_TYPE_OFFICE -> StoreManageCommApi.storeOffShelf(mapOf("storeId" to detailId))
                        else -> null
                    }
                    // An unmatched type yields null and ends the coroutine; the finally block
                    // still clears the loading view.
                    if (response == null) {
                        return@launch
                    }
                    // Sets status 4, but changeShelfTextView then overwrites it because the
                    // direction is 5: traced, status goes 5 → 4 → 1 and the label flips to
                    // on-shelf.
                    if (response.isSuccessful) {
                        detailStatus = 4
                        changeShelfTextView()
                    } else {
                        this@BaseStoreManageDetailActivity.toast(response.message)
                    }
                } catch (e: Exception) {
                    val apiException = e.wrap()
                    this@BaseStoreManageDetailActivity.toast(apiException.message)
                } finally {
                    showLoadSuccess()
                }
            }
        } else {
            // The on-shelf branch uses the same type grouping and keys against the on-shelf
            // endpoints.
            lifecycleScope.launch {
                try {
                    showLoading()
                    val response: HttpResponse<*>? = when {
                        detailType == STORE_MANAGE_DETAIL_TYPE_JOIN -> StoreManageCommApi.joinOnShelf(mapOf("brandId" to detailId))
                        detailType == STORE_MANAGE_DETAIL_TYPE_COOR_CAPITAL || detailType == STORE_MANAGE_DETAIL_TYPE_COOR_SKILL || detailType == STORE_MANAGE_DETAIL_TYPE_COOR_SHOP -> StoreManageCommApi.coorOnShelf(mapOf("businessId" to detailId))
                        detailType == STORE_MANAGE_DETAIL_TYPE_RENT_SEEK_SHOP || detailType == STORE_MANAGE_DETAIL_TYPE_RENT_SEEK_OFFICE -> StoreManageCommApi.rentSeekOnShelf(mapOf("seekRentId" to detailId))
                        detailType == STORE_MANAGE_DETAIL_TYPE_MALL || detailType == STORE_MANAGE_DETAIL_TYPE_SHOP || detailType == STORE_MANAGE_DETAIL_TYPE_OFFICE -> StoreManageCommApi.storeOnShelf(mapOf("storeId" to detailId))
                        else -> null
                    }
                    if (response == null) {
                        return@launch
                    }
                    // Marks the listing as under review and sets status 0; changeShelfTextView
                    // then, with direction 1, sets status 2 and the off-shelf label. A later shelf
                    // tap therefore hits the under-review toast.
                    if (response.isSuccessful) {
                        detailAuditStatus = 1
                        detailStatus = 0
                        changeShelfTextView()
                    } else {
                        this@BaseStoreManageDetailActivity.toast(response.message)
                    }
                } catch (e: Exception) {
                    val apiException = e.wrap()
                    this@BaseStoreManageDetailActivity.toast(apiException.message)
                } finally {
                    showLoadSuccess()
                }
            }
        }
    }

    /**
     * Branches on detailOperationType rather than detailStatus, because the caller has already
     * changed detailStatus before this runs.
     */
    private fun changeShelfTextView() {
        val btnShelf = morePop!!.findViewById<TextView>(com.gardavia.plz.agent.user.R.id.tvShelf)

        val dr: Drawable
        if (detailOperationType == 1) {
            detailStatus = 2
            dr = window.decorView.drawable(com.gardavia.plz.agent.user.R.mipmap.ic_down_shelf)!!
            btnShelf.text = "下架"
            toast("上架成功，请等待审核")
        } else {
            detailStatus = 1
            dr = window.decorView.drawable(com.gardavia.plz.agent.user.R.mipmap.ic_upper_shelf)!!
            btnShelf.text = "上架"
            toast("下架成功")
        }
        dr.setBounds(0, 0, dr.intrinsicWidth, dr.intrinsicHeight)
        btnShelf.setCompoundDrawables(dr, null, null, null)
    }

    /**
     * Inflates the popup layout and dismisses when its root view is tapped; child views with their
     * own listeners, such as tvShelf and tvEdit, handle their own taps instead.
     */
    protected class MorePopupWindow(context: Context) : BasePopupWindow(context) {
        init {
            val view = createPopupById(com.gardavia.plz.agent.user.R.layout.popup_store_manage_detail_more)
            setContentView(view)
            view.setOnClickListener {
                dismiss()
            }
        }
    }
}
