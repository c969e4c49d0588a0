/*
 * Shows a paged list of complaint records filed against the signed-in user, filtered by one of six
 * categories picked from a popup under the list header. `loadData` asks `MallCommApi` for 20 rows
 * per page and fills the list through the base class's `clear` and `addAll`. `infoType` is the
 * shared state: the picker's rows write it, and each request reads it. Each row's view type, set
 * in `createItemTypeParams`, selects the binder in `itemBinder`. `headerView` must exist before
 * the picker opens, which holds because only a header tap opens it.
 */
package com.gardavia.plz.agent.ui.mall

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zenletor.core.ext.click
import com.zenletor.core.ext.load
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.http.exception.ExceptionEngine
import com.zenletor.core.http.get
import com.zenletor.core.recycler.BaseViewHolder
import com.zenletor.core.ui.base.list.BaseListFragment
import com.zenletor.core.ui.base.list.ItemTypeParams
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.App
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.common.R as CommR
import com.gardavia.plz.agent.common.util.ToolUtil
import com.gardavia.plz.agent.common.util.UIUtils
import com.gardavia.plz.agent.databinding.ItemTipOffMarketBinding
import com.gardavia.plz.agent.databinding.ItemTipOffOfficeBuildingBinding
import com.gardavia.plz.agent.databinding.ItemTipOffShopBinding
import com.gardavia.plz.agent.entity.mall.TipOffItemEntity
import com.gardavia.plz.agent.entity.mall.TipOffListResponse
import com.gardavia.plz.agent.network.api.MallCommApi
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow

/***
 *@描述:举报信息,
 */
class TipOffFragment :
    BaseListFragment<TipOffListResponse>() {

    /**
     * Created on the first picker open and reused afterward, so its click listeners are attached
     * only once.
     */
    private var morePopupWindow: MorePopupWindow? = null

    /**
     * Category sent as the `infoType` filter on every request. It starts at 1, matching the first
     * picker row, and is changed only by the picker rows (1 to 6).
     */
    private var infoType = 1
    override fun initImmersionBar() {
        super.initImmersionBar()
        setAppPrimaryStatusBar(R.color.white, CommR.id.titleBar, true)
    }

    /**
     * Keeps the title bar passed to `initTopTitleBar` so it can be reached outside that callback.
     */
    var mTitleBar: TitleBar? = null

    override fun initTopTitleBar(titleBar: TitleBar) {
        super.initTopTitleBar(titleBar)
        mTitleBar = titleBar
        this.let {
            titleBar.visible()
            titleBar.centerTextView?.text = "违规信息"
            titleBar.leftImageButton?.click {
                // The back action runs only when the button's context is an Activity; any other
                // context does nothing here.
                if (it.context is Activity) {
                    ((it.context as? Activity)?.onBackPressed())
                }
            }
            // Tapping the same left button also calls `finish()` through this second registration.
            titleBar.leftImageButton.click {
                finish()
            }
        }

        // The empty-state layout is inflated with the application context, not the fragment's
        // activity.
        initEmptyView(currentActivity.applicationContext, R.layout.layout_empty_view_tip_off)
    }

    /**
     * Assigned in `createListTopView` and read by `initTypePickerView` and the picker listeners,
     * so it must not be read before the header is created.
     */
    private lateinit var headerView: View
    override fun createListTopView(): View {
        // Inflated with no parent, so the list container supplies the layout params when it adds
        // the header.
        headerView = layoutInflater.inflate(R.layout.layout_tip_off_header, null)
        headerView.findViewById<LinearLayout>(R.id.llChangeType).click {
            initTypePickerView()
        }
        return headerView
    }

    /**
     * Each view-type key here must also be handled in `itemBinder`, or rows of that type show
     * their layout unbound.
     */
    override fun createItemTypeParams(): ItemTypeParams {
        return ItemTypeParams(
            TipOffListResponse.TIP_OFF_SHOP to R.layout.item_tip_off_shop,
            TipOffListResponse.TIP_OFF_MARKET to R.layout.item_tip_off_market,
            TipOffListResponse.TIP_OFF_OFFICE_BUILDING to R.layout.item_tip_off_office_building,
            TipOffListResponse.TIP_OFF_ASK_FOR_RENTING to R.layout.item_tip_off_ask_for_rentting,
            TipOffListResponse.TIP_OFF_ATTRACTING to R.layout.item_tip_off_attracting,
            TipOffListResponse.TIP_OFF_COOPERATION to R.layout.item_tip_off_cooperation,
        )
    }

    /**
     * Example: picking the second row sets `infoType` to 2 and calls `loadData(1)`, which sends
     * `pageNum` 1 with `pageSize` 20, newest id first, then replaces the list. A null `userId`
     * makes `!!` throw inside the `try`, so it shows as a toast rather than a crash.
     */
    override fun loadData(pageIndex: Int) {
        lifecycleScope.launch {
            try {
                val httpResponse = MallCommApi.queryUserComplaintInfoByPage(
                    mapOf(
                        "pageSize" to 20,
                        "pageNum" to pageIndex,
                        "orderByColumn" to "id",
                        "isAsc" to "desc"
                    ),
                    mapOf(
                        "infoType" to infoType,
                        "defendantUserId" to App.mUserInfoEntity.userId!!
                    )
                )
                // If `get()` yields null, the list is left as it was, but the `finally` block
                // still ends the loading states.
                httpResponse.get()?.let {
                    // Page 1 replaces the old rows, which matters after a category switch. Later
                    // pages append.
                    if (pageIndex == 1) clear()
                    addAll(it.list)

                }
            } catch (e: Exception) {
                // Any failure, network or parsing, is turned into an entity whose `msg` is shown
                // to the user.
                val entity = ExceptionEngine.processException(e)
                toast(entity.msg)
            } finally {
                // Runs on both success and failure, so the loading view, pull-to-refresh and
                // load-more spinners always stop.
                showLoadSuccess()
                finishRefresh()
                finishLoadMore()
            }
        }
    }

    /**
     * Wraps the category-picker layout. A tap on the popup's root view closes it, while taps on
     * row views reach the listeners set in `initTypePickerView`.
     */
    private class MorePopupWindow(context: Context) : BasePopupWindow(context) {
        init {
            val view = createPopupById(R.layout.popup_tip_off_more)
            setContentView(view)

            view.setOnClickListener {
                dismiss()
            }
        }
    }


    /**
     * Listeners are bound only when the popup is first built. Later calls just show the same popup
     * again, keeping the last chosen state.
     */
    private fun initTypePickerView() {
        if (morePopupWindow == null) {
            morePopupWindow = MorePopupWindow(currentActivity)
            // Each row follows the same order: update the header label, set `infoType`, close the
            // popup, show loading, then reload from page 1 so `clear()` drops rows from the old
            // category.
            morePopupWindow?.findViewById<TextView>(R.id.tvShop)?.setOnClickListener {
                headerView.findViewById<TextView>(R.id.tvPopularType).text = "商铺"
                infoType = 1
                morePopupWindow?.dismiss()
                showLoading()
                loadData(1)
            }
            morePopupWindow?.findViewById<TextView>(R.id.tvMarket)?.setOnClickListener {
                headerView.findViewById<TextView>(R.id.tvPopularType).text = "商场"
                infoType = 2
                morePopupWindow?.dismiss()
                showLoading()
                loadData(1)
            }
            morePopupWindow?.findViewById<TextView>(R.id.tvOfficeBuilding)?.setOnClickListener {
                headerView.findViewById<TextView>(R.id.tvPopularType).text = "写字楼"
                infoType = 3
                morePopupWindow?.dismiss()
                showLoading()
                loadData(1)
            }
            morePopupWindow?.findViewById<TextView>(R.id.tvAskForRenting)?.setOnClickListener {
                headerView.findViewById<TextView>(R.id.tvPopularType).text = "求租"
                infoType = 4
                morePopupWindow?.dismiss()
                showLoading()
                loadData(1)
            }
            morePopupWindow?.findViewById<TextView>(R.id.tvAttracting)?.setOnClickListener {
                headerView.findViewById<TextView>(R.id.tvPopularType).text = "招商加盟"
                infoType = 5
                morePopupWindow?.dismiss()
                showLoading()
                loadData(1)
            }
            morePopupWindow?.findViewById<TextView>(R.id.tvCooperation)?.setOnClickListener {
                headerView.findViewById<TextView>(R.id.tvPopularType).text = "创业合作"
                infoType = 6
                morePopupWindow?.dismiss()
                showLoading()
                loadData(1)
            }
        }
        // Anchored to the header's change-type row, so the popup opens next to the control that
        // was tapped.
        morePopupWindow?.showPopupWindow(headerView.findViewById<LinearLayout>(R.id.llChangeType))
    }

    override fun itemBinder(
        holder: BaseViewHolder,
        item: TipOffListResponse?,
        position: Int
    ) {
        // The view type chooses the binding class. Each binder then casts the item to
        // TipOffItemEntity, so list items must be of that type or the cast throws. Rent-seek,
        // attracting and cooperation rows have no binding class: their views are set directly.
        when (holder.itemViewType) {
            TipOffListResponse.TIP_OFF_SHOP -> {
                shop(holder, item, position)
            }

            TipOffListResponse.TIP_OFF_MARKET -> {
                market(holder, item, position)
            }

            TipOffListResponse.TIP_OFF_OFFICE_BUILDING -> {
                officeBuilding(holder, item, position)
            }

            TipOffListResponse.TIP_OFF_ASK_FOR_RENTING, TipOffListResponse.TIP_OFF_ATTRACTING,
            TipOffListResponse.TIP_OFF_COOPERATION -> {
                val entity = item as TipOffItemEntity
                holder.findView<TextView>(R.id.tvTitle)?.text = entity.title
                holder.findView<TextView>(R.id.tvComplaintReason)?.text = entity.complaintReason
            }
        }
    }


    /**
     * Binds a row of the first category through its generated binding. If the holder has no
     * binding of that class, nothing is bound.
     */
    private fun shop(

        holder: BaseViewHolder,
        item: TipOffListResponse?,
        position: Int
    ) {
        //商铺
        val bind = holder.getBinding<ItemTipOffShopBinding>()
        bind?.let {
            val entity = item as TipOffItemEntity
            it.data = entity

            // Sizes the cover container before the image loads, so every card has the same cover
            // box.
            UIUtils.setAppCoverParams(currentActivity, it.rlCoverContainer)
            // The first entry of `urls` is the cover. An empty or null list falls back to an empty
            // string, and `!!` is reached only after `isEmpty` has ruled that out.
            var coverUrl = if (ToolUtil.isEmpty(entity.urls)) "" else entity.urls!!.get(0).url
            // The same placeholder resource is used while loading and on error.
            it.ivCover.load(
                currentActivity,
                coverUrl,
                R.mipmap.ic_loading,
                R.mipmap.ic_loading
            )
        }
    }

    /**
     * Same steps as `shop`, but the cover comes from `getVideoCover()` instead of the `urls` list.
     */
    private fun market(
        holder: BaseViewHolder,
        item: TipOffListResponse?,
        position: Int
    ) {
        val bind = holder.getBinding<ItemTipOffMarketBinding>()
        bind?.let {
            val entity = item as TipOffItemEntity
            it.data = entity

            UIUtils.setAppCoverParams(currentActivity, it.rlCoverContainer)
            it.ivCover.load(
                currentActivity,
                entity.getVideoCover(),
                R.mipmap.ic_loading,
                R.mipmap.ic_loading
            )
        }
    }

    /**
     * Same steps as `market`, using the binding for the third category's layout.
     */
    private fun officeBuilding(
        holder: BaseViewHolder,
        item: TipOffListResponse?,
        position: Int
    ) {
        val bind = holder.getBinding<ItemTipOffOfficeBuildingBinding>()
        bind?.let {
            val entity = item as TipOffItemEntity
            it.data = entity

            UIUtils.setAppCoverParams(currentActivity, it.rlCoverContainer)
            it.ivCover.load(
                currentActivity,
                entity.getVideoCover(),
                R.mipmap.ic_loading,
                R.mipmap.ic_loading
            )
        }
    }


    /**
     * Returning null means no item decoration is added, so rows get no dividers or spacing from
     * here.
     */
    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }
}
