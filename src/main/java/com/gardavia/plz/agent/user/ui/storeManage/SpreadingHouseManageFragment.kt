/*
 * Shows the user's listings of nine kinds (shops, malls, offices, two rent-seek kinds, joins and
 * three cooperation kinds) in one paged list. Header dropdowns built by initWindow write the type
 * and status filters and call refresh. loadData reads those filters, calls one or several
 * endpoints and hands the collected rows to the base list. itemBinder sends each row by view type
 * to a renderer that wires its buttons to an operation popup (edit, delete, shelf) or a promotion
 * popup (recommend, top, hot). Shelf and delete results patch or remove rows in listDelegate's
 * adapter in place, and batch deletion reloads the list.
 */
package com.gardavia.plz.agent.user.ui.storeManage

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.coorchice.library.SuperTextView
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.common.entity.user.CountyMode
import com.gardavia.plz.agent.common.entity.user.IndustryModel
import com.gardavia.plz.agent.common.entity.user.PromotionInfo
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.util.ARouterUtils
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.common.util.UIUtils
import com.gardavia.plz.agent.common.widget.PopupManager
import com.gardavia.plz.agent.common.widget.popup.CommonPopupWindow
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.filter.FilterAdapter
import com.gardavia.plz.agent.user.databinding.ItemBusinessManageOfficeBinding
import com.gardavia.plz.agent.user.databinding.ItemBusinessManageShopBinding
import com.gardavia.plz.agent.user.databinding.ItemCooperationManageCapitalBinding
import com.gardavia.plz.agent.user.databinding.ItemCooperationManageShopBinding
import com.gardavia.plz.agent.user.databinding.ItemCooperationManageSkillBinding
import com.gardavia.plz.agent.user.databinding.ItemJoinManageBinding
import com.gardavia.plz.agent.user.databinding.ItemMallManageBinding
import com.gardavia.plz.agent.user.databinding.ItemRentManageBinding
import com.gardavia.plz.agent.user.entity.response.CoorShopManageResponse
import com.gardavia.plz.agent.user.entity.response.JoinManageResponse
import com.gardavia.plz.agent.user.entity.response.MallManageResponse
import com.gardavia.plz.agent.user.entity.response.RentSeekManageResponse
import com.gardavia.plz.agent.user.entity.response.ShopManageResponse
import com.gardavia.plz.agent.user.entity.storeManage.BaseStoreManageList
import com.gardavia.plz.agent.user.network.api.StoreManageCommApi
import com.gardavia.plz.agent.user.ui.storeManage.common.BaseStoreManageListFragment
import com.gardavia.plz.agent.user.ui.storeManage.coor.CoorManageCapitalDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.coor.CoorManageShopDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.coor.CoorManageSkillDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.join.JoinManageDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.mall.MallManageDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.office.OfficeManageDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.rentSeek.RentSeekManageOfficeDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.rentSeek.RentSeekManageShopDetailActivity
import com.gardavia.plz.agent.user.ui.storeManage.shop.ShopManageDetailActivity
import com.zenletor.core.ext.click
import com.zenletor.core.ext.color
import com.zenletor.core.ext.dip
import com.zenletor.core.ext.drawable
import com.zenletor.core.ext.finishFragment
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.load
import com.zenletor.core.ext.margin
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.recycler.BaseViewHolder
import com.zenletor.core.ui.base.list.ItemTypeParams
import com.zenletor.core.widget.TitleBar
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals
import razerdp.basepopup.BasePopupWindow

class SpreadingHouseManageFragment : BaseStoreManageListFragment<BaseStoreManageList>() {

    // 操作二级弹窗
    private var popupWindow: CommonPopupWindow? = null

    /**
     * Shows the title bar with a fixed center title and a back button that finishes this fragment.
     * The right button is hidden.
     */
    override fun initTopTitleBar(titleBar: TitleBar) {
        super.initTopTitleBar(titleBar)
        titleBar.visible()
        titleBar.centerTextView?.text = "推广中"
        titleBar.leftImageButton?.click { finishFragment() }
        titleBar.rightImageButton.gone()
    }

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        super.onBindView(view, savedInstanceState)

        // The multi-operation button in the edit bar runs batchOp, which sends every selected row
        // in one request. If editView or the button is absent, the call chain stops at the safe
        // call and no listener is set.
        editView?.findViewById<SuperTextView>(R.id.tvMultipleOp)?.click {
            batchOp()
        }
    }

    override fun createListTopView(): View? {
        // The header is inflated without a parent and kept in headerView. The three dropdown
        // builders look up their label views and the llMenuView anchor through headerView, so it
        // must exist before any filter tap.
        headerView = layoutInflater.inflate(R.layout.layout_store_manage_common_menu1, null)

        // The source cell sets the listing kind that loadData switches on. The other two cells set
        // the popular type and the status.
        headerView?.findViewById<LinearLayout>(R.id.llSource)?.click {
            initTypePop()
        }

        headerView?.findViewById<LinearLayout>(R.id.llPopularType)?.click {
            initPopularType()
        }

        headerView?.findViewById<LinearLayout>(R.id.llStatus)?.click {
            initStatus()
        }

        return headerView
    }

    /**
     * 初始化类型popupWindow
     */
    private fun initTypePop() {
        // An open more-popup is dismissed first, so it does not stay open under this dropdown.
        if (morePop != null) {
            morePop!!.dismiss()
        }
        // The popup is built once and then reused. The order of these labels fixes the mapping in
        // initWindow: position 0 means no limit (type -1) and positions 1 to 9 give type 1 to 9.
        // Reordering the labels changes which endpoint loadData calls.
        if (typePop == null) {
            val dataList = mutableListOf<String>()
            dataList.add("不限")
            dataList.add("商铺")
            dataList.add("商场")
            dataList.add("写字楼")
            dataList.add("求租商铺")
            dataList.add("求租写字楼")
            dataList.add("招商加盟")
            dataList.add("我有商铺")
            dataList.add("我有技术")
            dataList.add("我要投资")
            // popType 1 tells initWindow to write type. If tvSource is not found, typePop stays
            // null and nothing is shown.
            typePop = headerView?.findViewById<TextView>(R.id.tvSource)?.let { initWindow(dataList, it, 1) }
        }
        // While the dropdown is open, the label shows the opened arrow and the highlight colour.
        // The popup's dismiss listener restores the closed arrow and the c3 colour.
        headerView?.findViewById<TextView>(R.id.tvSource)?.setCompoundDrawables(null, null, drawable, null)
        headerView?.findViewById<TextView>(R.id.tvSource)?.setTextColor(color(R.color.e11712))
        // The dropdown is anchored to llMenuView, the whole filter row, not to the cell that was
        // tapped.
        typePop?.showPopupWindow(headerView?.findViewById<LinearLayout>(R.id.llMenuView))
    }

    /**
     * 初始化热门popupWindow
     */
    private fun initPopularType() {
        if (morePop != null) {
            morePop!!.dismiss()
        }
        // Built once with popType 2. initWindow has no branch for 2, so a pick here sets the label
        // text, closes the popup and refreshes, but changes neither type nor status.
        if (popularTypePop == null) {
            val dataList = mutableListOf<String>()
            dataList.add("不限")
            dataList.add("置顶")
            dataList.add("热门")
            dataList.add("推荐")
            popularTypePop = headerView?.findViewById<TextView>(R.id.tvPopularType)?.let { initWindow(dataList, it, 2) }
        }
        headerView?.findViewById<TextView>(R.id.tvPopularType)?.setCompoundDrawables(null, null, drawable, null)
        headerView?.findViewById<TextView>(R.id.tvPopularType)?.setTextColor(color(R.color.e11712))
        // The hint colour is set along with the text colour, because an empty label shows its hint
        // instead of text.
        headerView?.findViewById<TextView>(R.id.tvPopularType)?.setHintTextColor(color(R.color.e11712))
        popularTypePop?.showPopupWindow(headerView?.findViewById<LinearLayout>(R.id.llMenuView))
    }

    /**
     * 初始化状态popupWindow
     */
    private fun initStatus() {
        if (morePop != null) {
            morePop!!.dismiss()
        }
        // Built once with popType 3. In initWindow, positions 0, 1 and 2 map to status -1, 5 and
        // 4. loadData sends status only when it is not -1.
        if (statusPop == null) {
            val dataList = mutableListOf<String>()
            dataList.add("不限")
            dataList.add("上架")
            dataList.add("下架")
            statusPop = headerView?.findViewById<TextView>(R.id.tvStatus)?.let { initWindow(dataList, it, 3) }
        }
        headerView?.findViewById<TextView>(R.id.tvStatus)?.setCompoundDrawables(null, null, drawable, null)
        headerView?.findViewById<TextView>(R.id.tvStatus)?.setTextColor(color(R.color.e11712))
        headerView?.findViewById<TextView>(R.id.tvStatus)?.setHintTextColor(color(R.color.e11712))
        statusPop?.showPopupWindow(headerView?.findViewById<LinearLayout>(R.id.llMenuView))
    }

    /**
     * Builds a filter dropdown over dataList. A selection writes the label, updates the filter
     * field chosen by popType, closes the popup and refreshes. textView is both the label that
     * gets the picked text and the view whose arrow and colours are reset on dismiss.
     */
    private fun initWindow(dataList: MutableList<String>, textView: TextView,
                           popType: Int, isCoor: Boolean = false): BasePopupWindow {
        // An anonymous BasePopupWindow subclass sets its content view from popup_choose_filter in
        // its init block. The views found below must therefore exist in that layout.
        val window = object : BasePopupWindow(this) {
            init {
                setContentView(createPopupById(R.layout.popup_choose_filter))
            }
        }
        // Fills the area outside the list with a translucent background.
        window.setBackgroundColor(color(R.color.color_1F000000))

        // The result is assigned to a non-null RecyclerView, so the popup_choose_filter layout
        // must contain rvFilter, or this line throws.
        val rvFilter: RecyclerView = window.findViewById(R.id.rvFilter)
        rvFilter.layoutManager = LinearLayoutManager(currentActivity)
        val adapter = FilterAdapter(dataList)
        rvFilter.adapter = adapter

        // The label is set first. For popType 1 and 3, a no-limit pick then clears it again.
        // Example: picking 求租写字楼 at position 5 sets type 5 and keeps the label, so the next load
        // sends seekType 3 to the rent-seek endpoint.
        adapter.setOnItemClickListener { _, _, position ->
            textView.text = dataList[position]
            // Only popType 1 and 3 have branches. Any other popType leaves both filters unchanged.
            when (popType) {
                1 -> {
                    when (position) {
                        0 -> {
                            // 不限值是-1
                            type = -1
                        }
                        1 -> {
                            // 商铺值是1
                            type = 1
                        }
                        2 -> {
                            // 商场值是2
                            type = 2
                        }
                        3 -> {
                            // 写字楼3
                            type = 3
                        }
                        4 -> {
                            // 求租商铺4
                            type = 4
                        }
                        5 -> {
                            // 求租写字楼5
                            type = 5
                        }
                        6 -> {
                            // 招商加盟6
                            type = 6
                        }
                        7 -> {
                            // 我有商铺7
                            type = 7
                        }
                        8 -> {
                            // 我有技术8
                            type = 8
                        }
                        9 -> {
                            // 我要投资9
                            type = 9
                        }
                    }
                    // After the switch, type is -1 only for position 0. Emptying the label lets
                    // the TextView show its hint again.
                    if (type == -1) {
                        textView.text = ""
                    }
                }
                3 -> {
                    when (position) {
                        0 -> {
                            // 不限值是-1
                            status = -1
                        }
                        1 -> {
                            // 上架值是5
                            status = 5
                        }
                        2 -> {
                            // 下架值是4
                            status = 4
                        }
                    }
                    // Same as the source filter: status -1 comes only from position 0, and the
                    // cleared label falls back to its hint.
                    if (status == -1) {
                        textView.text = ""
                    }
                }
            }
            // Dismissing first lets the dismiss listener reset the label's arrow and colours.
            // refresh then reloads the list with the new filter value.
            window.dismiss()
            refresh()
        }

        // Runs on every dismiss, whether from a pick or from the popup closing some other way. It
        // resets the label to the closed arrow and to c3 text and hint colours.
        window.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                // Bounds are set explicitly because setCompoundDrawables draws with the drawable's
                // current bounds. Without them, the arrow would not get its intrinsic size.
                val drawable = requireView().drawable(R.mipmap.ic_mall_manage_closed)!!
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                textView.setCompoundDrawables(null, null, drawable, null)
                textView.setTextColor(color(R.color.c3))
                textView.setHintTextColor(color(R.color.c3))
            }
        })
        return window
    }

    /**
     * Opened-arrow icon for a label whose dropdown is open. Each read loads a new drawable and
     * sizes it to its intrinsic bounds. requireView makes the getter valid only while the fragment
     * has a view.
     */
    private val drawable: Drawable
        get() {
            val drawable = requireView().drawable(R.mipmap.ic_mall_manage_opened)!!
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            return drawable
        }

    /**
     * Maps eight BaseStoreManageList row kinds to their layouts. Each renderer casts
     * holder.binding to the binding class of its layout, so a kind and its layout must be changed
     * together.
     */
    override fun createItemTypeParams(): ItemTypeParams {
        return ItemTypeParams(BaseStoreManageList.STORE_MANAGE_SHOP to R.layout.item_business_manage_shop, BaseStoreManageList.STORE_MANAGE_OFFICE to R.layout.item_business_manage_office, BaseStoreManageList.STORE_MANAGE_JOIN to R.layout.item_join_manage, BaseStoreManageList.STORE_MANAGE_MALL to R.layout.item_mall_manage,
                BaseStoreManageList.STORE_MANAGE_RENT_SEEK to R.layout.item_rent_manage, BaseStoreManageList.STORE_MANAGE_COOR_SHOP to R.layout.item_cooperation_manage_shop,
                BaseStoreManageList.STORE_MANAGE_COOR_CAPITAL to R.layout.item_cooperation_manage_capital, BaseStoreManageList.STORE_MANAGE_COOR_SKILL to R.layout.item_cooperation_manage_skill)
    }

    // Paged loading of the store list: builds the request parameters and calls the
    // matching store-manage endpoints for the current type, then adds the results
    // to the list and finishes the refresh and load-more states.
    override fun loadData(pageIndex: Int) {
        // requestMap is shared by every request in one load. A key set for one endpoint stays for
        // the next request unless it is removed, and the all-kinds branch depends on that.
        val requestMap = mutableMapOf<String, Any>()
        val resultList = arrayListOf<BaseStoreManageList>()

        // adType is sent with the same fixed value on every request.
        requestMap["adType"] = 234

        // -1 is the no-limit value, so the status key is left out. Example: picking 下架 sets status
        // 4, and this load sends status=4.
        if (status != -1) {
            requestMap["status"] = status
        }
        // userId is added to every request after the status check.
        requestMap["userId"] = userId

        // The request runs in the fragment's lifecycleScope, so it is cancelled when the fragment
        // is destroyed.
        lifecycleScope.launch {

            // Every request gets the same page number and a page size of 5. In the all-kinds
            // branch, one page therefore gathers up to nine result sets, in request order: shops,
            // malls, offices, joins, cooperation 1 to 3, then rent-seek 1 and 3.
            val pageParam = mapOf<String, Any>("pageNum" to pageIndex, "pageSize" to 5)

            try {
                // Types 1 to 9 each call one endpoint with one discriminator key: infoType for
                // shop, mall and office, seekType 1 or 3 for rent-seek, cooperationType 1 to 3 for
                // cooperation, and none for join. Any other value, including -1, runs every
                // request.
                when (type) {
                    1 -> {
                        requestMap["infoType"] = 1
                        // A null result from get() adds nothing. Otherwise the page's list is
                        // appended to resultList.
                        StoreManageCommApi.getShopManage(pageParam, requestMap).get()?.apply {
                            resultList.addAll(list)
                        }
                    }
                    2 -> {
                        requestMap["infoType"] = 2
                        StoreManageCommApi.getMallManage(pageParam, requestMap).get()?.apply {
                            resultList.addAll(list)
                        }
                    }
                    3 -> {
                        requestMap["infoType"] = 3
                        StoreManageCommApi.getOfficeManage(pageParam, requestMap).get()?.apply {
                            resultList.addAll(list)
                        }
                    }
                    // Rent-seek shops and rent-seek offices share one endpoint and differ only in
                    // seekType 1 or 3. renderRentSeek uses the same two values to pick a detail
                    // screen.
                    4 -> {
                        requestMap["seekType"] = 1
                        StoreManageCommApi.getRentSeekManage(pageParam, requestMap).get()?.apply {
                            resultList.addAll(list)
                        }
                    }
                    5 -> {
                        requestMap["seekType"] = 3
                        StoreManageCommApi.getRentSeekManage(pageParam, requestMap).get()?.apply {
                            resultList.addAll(list)
                        }
                    }
                    6 -> {
                        // Join requests add no discriminator. They carry only adType, the optional
                        // status and userId.
                        StoreManageCommApi.getJoinManage(pageParam, requestMap).get()?.apply {
                            resultList.addAll(list)
                        }
                    }
                    7 -> {
                        // Shop, skill and capital cooperation share one endpoint and differ only
                        // in cooperationType 1, 2 or 3.
                        requestMap["cooperationType"] = 1
                        StoreManageCommApi.getCoorShopManage(pageParam, requestMap).get()?.apply {
                            resultList.addAll(list)
                        }
                    }
                    8 -> {
                        requestMap["cooperationType"] = 2
                        StoreManageCommApi.getCoorShopManage(pageParam, requestMap).get()?.apply {
                            resultList.addAll(list)
                        }
                    }
                    9 -> {
                        requestMap["cooperationType"] = 3
                        StoreManageCommApi.getCoorShopManage(pageParam, requestMap).get()?.apply {
                            resultList.addAll(list)
                        }
                    }
                    else -> {
                        //查询全部时，需要查询多个接口

                        //门店
                        if (true) {
                            // infoType is overwritten to 1, 2 and 3 across the first three
                            // requests, so each of them sees only its own value.
                            requestMap["infoType"] = 1
                            StoreManageCommApi.getShopManage(pageParam, requestMap).get()?.apply {
                                resultList.addAll(list)
                            }
                        }

                        //商铺
                        if (true) {
                            requestMap["infoType"] = 2
                            StoreManageCommApi.getMallManage(pageParam, requestMap).get()?.apply {
                                resultList.addAll(list)
                            }
                        }

                        //写字楼
                        if (true) {
                            requestMap["infoType"] = 3
                            StoreManageCommApi.getOfficeManage(pageParam, requestMap).get()?.apply {
                                resultList.addAll(list)
                            }
                        }

                        //加盟
                        if (requestMap.containsKey("infoType")) {
                            requestMap.remove("infoType")
                            StoreManageCommApi.getJoinManage(pageParam, requestMap).get()?.apply {
                                resultList.addAll(list)
                            }
                        }

                        //合作意向l类型查询
                        if (true) {
                            // cooperationType 1, 2 and 3 go to the same endpoint in turn. The last
                            // value, 3, is still in the map when these requests finish.
                            requestMap["cooperationType"] = 1
                            StoreManageCommApi.getCoorShopManage(pageParam, requestMap).get()?.apply {
                                resultList.addAll(list)
                            }
                        }

                        if (true) {
                            requestMap["cooperationType"] = 2
                            StoreManageCommApi.getCoorShopManage(pageParam, requestMap).get()?.apply {
                                resultList.addAll(list)
                            }
                        }

                        if (true) {
                            requestMap["cooperationType"] = 3
                            StoreManageCommApi.getCoorShopManage(pageParam, requestMap).get()?.apply {
                                resultList.addAll(list)
                            }
                        }

                        // The join block above already dropped infoType, so the rent-seek
                        // requests are keyed on the cooperationType it left behind instead.
                        if (requestMap.containsKey("cooperationType")) {
                            //承租信息(带*)类型查询
                            requestMap.remove("cooperationType")

                            // With cooperationType removed, the two rent-seek requests carry only
                            // seekType 1, then 3, besides the common keys.
                            if (true) {
                                requestMap["seekType"] = 1
                                StoreManageCommApi.getRentSeekManage(pageParam, requestMap).get()?.apply {
                                    resultList.addAll(list)
                                }
                            }

                            if (true) {
                                // seekType is overwritten rather than removed, so this request
                                // sees 3.
                                requestMap["seekType"] = 3
                                StoreManageCommApi.getRentSeekManage(pageParam, requestMap).get()?.apply {
                                    resultList.addAll(list)
                                }
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                // An exception from any request skips all later requests in this load. The user
                // sees the message from the wrapped exception.
                e.printStackTrace()
                toast(e.wrap().message)
            } finally {
                // finally runs on success and on failure. Rows gathered before a failure are still
                // added, and the refresh and load-more indicators are closed in both cases.
                this@SpreadingHouseManageFragment.addAll(resultList)
                this@SpreadingHouseManageFragment.finishLoadMore()
                this@SpreadingHouseManageFragment.finishRefresh()
            }

        }
    }

    /**
     * These view-type values are what itemBinder compares with holder.itemViewType. They are
     * separate from the BaseStoreManageList constants passed to createItemTypeParams, so the two
     * sets must give the same value for each kind, or rows reach the wrong renderer.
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
     * A view type that matches none of the eight constants falls through the when, so that row is
     * left as inflated with no data or listeners.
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

    /**
     * The item is cast to ShopManageResponse without a check, so this view type must hold shop
     * rows only. Office rows use the same class and the same two popups, which branch on infoType.
     */
    private fun renderShop(holder: BaseViewHolder, item: BaseStoreManageList?, position: Int) {
        (holder.binding as ItemBusinessManageShopBinding?)?.apply {
            val data = item as ShopManageResponse
            setData(data)
            // The cover container is sized through UIUtils before the image is loaded into it.
            // ic_loading serves as both placeholder and error image.
            UIUtils.setAppCoverParams(currentActivity, flCoverContainer)
            ivCover.load(currentActivity, data.getCover(), R.mipmap.ic_loading, R.mipmap.ic_loading)
            // The check icon follows item.isSelected, which a row tap flips in edit mode.
            ivCheck.setImageResource(
                if (item.isSelected) {
                    R.mipmap.ic_mall_manage_checked
                } else {
                    R.mipmap.ic_mall_manage_un_checked
                }
            )
            // The check column shows only in edit mode. Outside edit mode a tap opens the detail
            // screen instead.
            llCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE
            tvMallOpera.click { v ->
                showOperaPopup1(v, position, item)
            }
            // The promotion popup for shop and office rows takes no anchor view.
            tvMallPromotion.click { showPromotionPopup1(item) }
            // In edit mode a tap toggles selection and redraws only this row at its bound
            // position. batchOp later reads every selected row. Outside edit mode the id is passed
            // to the detail activity under BUNDLE_SHOP_ID.
            holder.itemView.click {
                if (isEditMode) {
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

    private fun renderOffice(holder: BaseViewHolder, item: BaseStoreManageList?, position: Int) {
        (holder.binding as ItemBusinessManageOfficeBinding?)?.apply {
            // Office rows reuse ShopManageResponse but open their own detail screen, with the id
            // under BUNDLE_OFFICE_ID.
            val data = item as ShopManageResponse
            setData(data)
            UIUtils.setAppCoverParams(currentActivity, mOfficeCoverContainer)
            ivCover.load(currentActivity, data.getCover(), R.mipmap.ic_loading, R.mipmap.ic_loading)
            ivCheck.setImageResource(
                if (item.isSelected) {
                    R.mipmap.ic_mall_manage_checked
                } else {
                    R.mipmap.ic_mall_manage_un_checked
                }
            )
            llCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE
            tvMallOpera.click { v ->
                showOperaPopup1(v, position, item)
            }
            tvMallPromotion.click { showPromotionPopup1(item) }
            holder.itemView.click {
                if (isEditMode) {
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

    private fun renderJoin(holder: BaseViewHolder, item: BaseStoreManageList?, position: Int) {
        (holder.binding as ItemJoinManageBinding?)?.apply {
            // Join rows use the join popups. Their delete and shelf calls key on brandId rather
            // than storeId.
            val data = item as JoinManageResponse
            setData(data)
            UIUtils.setAppCoverParams(currentActivity, rlJoinContainer)
            ivCover.load(currentActivity, data.getCover(), R.mipmap.ic_loading, R.mipmap.ic_loading)
            ivCheck.setImageResource(
                if (item.isSelected) {
                    R.mipmap.ic_mall_manage_checked
                } else {
                    R.mipmap.ic_mall_manage_un_checked
                }
            )
            llCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE
            tvMallOpera.click { v ->
                showOperaPopup2(v, position, item)
            }
            // Unlike the shop variant, the join promotion popup receives the tapped view.
            tvMallPromotion.click { v ->
                showPromotionPopup2(v, item)
            }
            holder.itemView.click {
                if (isEditMode) {
                    item.isSelected = !item.isSelected
                    listDelegate.listAdapter?.notifyItemChanged(position)
                } else {
                    // The detail screen gets the id under BUNDLE_JOIN_ID.
                    AnkoInternals.internalStartActivity(
                        requireActivity(),
                        JoinManageDetailActivity::class.java,
                        arrayOf("BUNDLE_JOIN_ID" to item.id)
                    )
                }
            }
        }
    }

    private fun renderMall(
        viewHolder: BaseViewHolder,
        item: BaseStoreManageList?,
        position: Int
    ) {
        (viewHolder.binding as ItemMallManageBinding?)?.apply {
            // data is set on the binding by property here, while the shop, office and join
            // renderers call setData. Both reach the same data binding variable.
            data = (item as MallManageResponse)
            UIUtils.setAppCoverParams(currentActivity, rlCoverContainer)
            ivCover.load(
                currentActivity,
                item.getCover(),
                R.mipmap.ic_loading,
                R.mipmap.ic_loading
            )
            ivCheck.setImageResource(if (item.isSelected) R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked)
            llCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE
            tvMallOpera.click {
                // Mall rows use the original operation and promotion popups. showPromotionPopup is
                // the only promotion popup that reads the stored user info.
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
                    item.isSelected = !item.isSelected
                    listDelegate.listAdapter?.notifyItemChanged(position)
                } else {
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
            // Rent-seek rows load no cover image. The data binding alone fills the row.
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
            // In normal mode, seekType 1 opens the rent-seek shop detail and seekType 3 the office
            // detail. Any other seekType makes a normal tap do nothing.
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
            // All three cooperation kinds bind CoorShopManageResponse. The trailing 1 passed to
            // both popups selects the shop variant for editing and for promotion info.
            data = (item as CoorShopManageResponse)
            UIUtils.setAppCoverParams(currentActivity, rlCoopContainer)
            ivCover.load(
                currentActivity,
                item.getCover(),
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

    private fun renderCoorSkill(holder: BaseViewHolder, item: BaseStoreManageList?, position: Int) {
        // A null binding returns early. A binding of another class fails the cast instead.
        val binding = holder.binding as ItemCooperationManageSkillBinding? ?: return
        val coorSkill = item as CoorShopManageResponse
        binding.data = coorSkill
        UIUtils.setAppCoverParams(currentActivity, binding.flSkillContainer)
        binding.ivCover.load(currentActivity, coorSkill.getCover(), R.mipmap.ic_loading, R.mipmap.ic_loading)
        // Skill rows also load coorSkill.avatar, with img_m_user as placeholder and error image.
        binding.ivAvatar.load(currentActivity, coorSkill.avatar, R.mipmap.img_m_user, R.mipmap.img_m_user, true, true)
        binding.ivCheck.setImageResource(if (item.isSelected) R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked)
        binding.llCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE

        binding.tvMallOpera.click {
            // cooperationType 2 routes editing to the skill publish form and promotion to
            // getCoopSkillPromotionInfo.
            showOperaPopup4(it, position, item, 2)
        }

        binding.tvMallPromotion.click {
            showPromotionPopup4(it, item, 2)
        }

        holder.itemView.click {
            if (isEditMode) {
                item.isSelected = !item.isSelected
                listDelegate.listAdapter?.notifyItemChanged(position)
            } else {
                // The detail screen gets the id under BUNDLE_COOR_SKILL_ID.
                AnkoInternals.internalStartActivity(requireActivity(), CoorManageSkillDetailActivity::class.java,
                        arrayOf("BUNDLE_COOR_SKILL_ID" to item.id))
            }
        }
    }

    private fun renderCoorCapital(holder: BaseViewHolder, item: BaseStoreManageList?, position: Int) {
        val binding = holder.binding as ItemCooperationManageCapitalBinding? ?: return
        val coorCapital = item as CoorShopManageResponse
        // Capital rows load no cover or avatar. The data binding alone fills the row.
        binding.data = coorCapital
        binding.ivCheck.setImageResource(if (item.isSelected) R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked)
        binding.llCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE

        // The last item gets a larger bottom margin
        if (position == listDelegate.listAdapter?.data?.size?.minus(1)) {
            // Example: with 8 rows, position 7 gets margins 20, 10, 20, 10 dip, and positions 0 to
            // 6 get a 1 dip bottom margin. A null adapter or data list makes the comparison false,
            // so the row gets the 1 dip margin.
            binding.cvCoorCapital.margin(dip(20), dip(10), dip(20), dip(10))
        } else {
            binding.cvCoorCapital.margin(dip(20), dip(10), dip(20), dip(1))
        }

        binding.tvMallOpera.click {
            // cooperationType 3 reaches the else branches of both popups, which choose the capital
            // edit form and getCoopCapitalPromotionInfo.
            showOperaPopup4(it, position, item,3)
        }

        binding.tvMallPromotion.click {
            showPromotionPopup4(it, item,3)
        }

        holder.itemView.click {
            if (isEditMode) {
                item.isSelected = !item.isSelected
                listDelegate.listAdapter?.notifyItemChanged(position)
            } else {
                AnkoInternals.internalStartActivity(requireActivity(), CoorManageCapitalDetailActivity::class.java,
                        arrayOf("BUNDLE_COOR_CAPITAL_ID" to item.id))
            }
        }
    }

    /**
     * The last argument to the popup is spotRole == 0 here, where the other promotion popups pass
     * true. The cast to UserInfoEntity throws if getUserInfo returns null or another type.
     */
    private fun showPromotionPopup(v: View, item: MallManageResponse) {
        val userInfo = SharedPreferenceManager.getInstance().getUserInfo(currentActivity) as UserInfoEntity
        // Each callback maps to a goPromotion position (recommend 0, top 1, hot 2) and then
        // dismisses the window it was given.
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

    /**
     * Builds mall promotion info and routes it with code 2. Position 0 goes to the recommend
     * route, 1 to top, and any other value to hot.
     */
    private fun goPromotion(position: Int, plzMall: MallManageResponse) {
        val promotionInfo = getMallPromotionInfo(plzMall)
        when (position) {
            0 -> ARouterUtils.navigationPromoRecommendShow(2, promotionInfo)
            1 -> ARouterUtils.navigationPromoTopShow(2, promotionInfo)
            else -> ARouterUtils.navigationPromoHotShow(2, promotionInfo)
        }
    }

    /**
     * Shop and office rows share this popup. goPromotion1 chooses between shop and office from
     * infoType.
     */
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
        // The row's own infoType decides, as it does for the row layout: infoType 3 pairs office
        // info with code 3, any other pairs shop info with code 1. Keep the info source and the
        // code in step.
        val promotionInfo = if (plzShop.infoType != 3) getPromotionInfo(plzShop) else getOfficePromotionInfo(plzShop)
        // Example: an office row (infoType 3) at position 1 builds office info and calls
        // navigationPromoTopShow(3, info). A shop row with infoType 1 would make the same call
        // with code 1 and shop info.
        when (position) {
            0 -> if (plzShop.infoType != 3) ARouterUtils.navigationPromoRecommendShow(1, promotionInfo) else ARouterUtils.navigationPromoRecommendShow(3, promotionInfo)
            1 -> if (plzShop.infoType != 3) ARouterUtils.navigationPromoTopShow(1, promotionInfo) else ARouterUtils.navigationPromoTopShow(3, promotionInfo)
            else -> if (plzShop.infoType != 3) ARouterUtils.navigationPromoHotShow(1, promotionInfo) else ARouterUtils.navigationPromoHotShow(3, promotionInfo)
        }
    }

    /**
     * Join rows route through goPromotion2, which uses code 5.
     */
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

    private fun goPromotion2(position: Int, joinManage: JoinManageResponse) {
        // isDetail is false, so without a brand video the cover comes from the first entry of
        // list, not from brandPicture.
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

    /**
     * Rent-seek promotion routes with code 4, using the info built by getRentPromotionInfo.
     */
    private fun goPromotion3(position: Int, rentSeek: RentSeekManageResponse) {
        val promotionInfo = getRentPromotionInfo(rentSeek)
        when(position) {
            0 -> ARouterUtils.navigationPromoRecommendShow(4, promotionInfo)
            1 -> ARouterUtils.navigationPromoTopShow(4, promotionInfo)
            else -> ARouterUtils.navigationPromoHotShow(4, promotionInfo)
        }
    }

    /**
     *  合作展示相关交互
     */
    private fun showPromotionPopup4(
        v: View,
        item: CoorShopManageResponse,
        cooperationType: Int
    ) {
        // cooperationType is captured by the listener and passed through, so one popup serves all
        // three cooperation kinds.
        PopupManager.showPromotionPopup(
            activity as AppCompatActivity?,
            object : PopupManager.OnPromotionPopupListener {
                override fun onPromoRecommend(view: View?, window: CommonPopupWindow?) {
                    goPromotion4(0, item, cooperationType)
                    window?.dismiss()
                }

                override fun onPromoTop(view: View?, window: CommonPopupWindow?) {
                    goPromotion4(1, item, cooperationType)
                    window?.dismiss()
                }

                override fun onPromoHot(view: View?, window: CommonPopupWindow?) {
                    goPromotion4(2, item, cooperationType)
                    window?.dismiss()
                }
            },
            true
        )
    }

    private fun goPromotion4(position: Int,
                             coorManage: CoorShopManageResponse,
                             cooperationType: Int
    ) {
        // cooperationType 1 and 2 choose the shop and skill builders. Any other value, including
        // 3, builds capital info. All three route with code 6, and each builder also stores its
        // own cooperationType in the PromotionInfo.
        val promotionInfo = when (cooperationType) {
            1 -> {
                getCoopShopPromotionInfo(coorManage)
            }
            2 -> {
                getCoopSkillPromotionInfo(coorManage)
            }
            else -> {
                getCoopCapitalPromotionInfo(coorManage)
            }
        }
        when(position) {
            0 -> ARouterUtils.navigationPromoRecommendShow(6, promotionInfo)
            1 -> ARouterUtils.navigationPromoTopShow(6, promotionInfo)
            else -> ARouterUtils.navigationPromoHotShow(6, promotionInfo)
        }
    }

    //资金合作
    private fun getCoopCapitalPromotionInfo(mCoorCaptial: CoorShopManageResponse): PromotionInfo {
        // cityCode and regionId are copied only when non-null. Otherwise PromotionInfo keeps its
        // own values.
        return PromotionInfo().apply {
            id = mCoorCaptial.id
            mCoorCaptial.cityCode?.let {
                cityCode = mCoorCaptial.cityCode
            }
            mCoorCaptial.regionId?.let {
                regionId = mCoorCaptial.regionId
            }
            infoType = 6
            cooperationType = 3
            title = mCoorCaptial.title
            // budge takes the fund budget as text.
            budge = mCoorCaptial.fundBudget.toString()
            cropRequire = mCoorCaptial.cooperationRequirements
            // countyFirst is set only for a non-empty county list and holds every county name in
            // list order. A null or empty list leaves it unset.
            val list = mCoorCaptial.countyList
            list?.let {
                if (it.isNotEmpty()) {
                    val countyList = mutableListOf<String>()
                    for (item in list) {
                        countyList.add(item.countyName)
                    }
                    countyFirst = countyList
                }
            }
            // createdTime is copied last in every builder here.
            createdTime = mCoorCaptial.createdTime
        }
    }

    //店铺合作
    private fun getCoopShopPromotionInfo(coorShopInfo: CoorShopManageResponse): PromotionInfo {
        return PromotionInfo().apply {
            id = coorShopInfo.id
            coorShopInfo.cityCode?.let {
                cityCode = coorShopInfo.cityCode
            }
            coorShopInfo.regionId?.let {
                // The shop cooperation builder converts regionId to text, unlike the capital
                // builder, which assigns it directly.
                regionId = coorShopInfo.regionId.toString()
            }
            infoType = 6
            cooperationType = 1
            title = coorShopInfo.title
            address = coorShopInfo.address
            area = coorShopInfo.area.toString()
            // Example: fundDemand "5000" gives rent and capital "5000". A null or empty fundDemand
            // falls back to fundBudget for both.
            if (!TextUtils.isEmpty(coorShopInfo.fundDemand)) {
                rent = coorShopInfo.fundDemand.toString()
                capital = coorShopInfo.fundDemand.toString()
            } else {
                rent = coorShopInfo.fundBudget.toString()
                capital = coorShopInfo.fundBudget.toString()
            }
            when {
                // A non-null, non-empty storeVideo wins and marks the cover as a video. Otherwise
                // the first media url is used. With neither, cover and isHasVideo are left as they
                // were.
                coorShopInfo.storeVideo !=null && "" != coorShopInfo.storeVideo -> {
                    isHasVideo = true
                    cover = coorShopInfo.storeVideo
                }
                coorShopInfo.list != null && coorShopInfo.list.isNotEmpty() -> {
                    cover = coorShopInfo.list[0].url
                    isHasVideo = false
                }
            }

            // Label names are copied in order, and null names are skipped. labelList is set only
            // when configLabelList has entries.
            if (coorShopInfo.configLabelList != null && coorShopInfo.configLabelList!!.isNotEmpty()) {
                val labels = mutableListOf<String>()
                coorShopInfo.configLabelList!!.forEach { item->
                    item.name?.let {
                        labels.add(it)
                    }
                }
                labelList = labels
            }
            createdTime = coorShopInfo.createdTime
        }
    }

    //技能合作
    private fun getCoopSkillPromotionInfo(plzSkill: CoorShopManageResponse): PromotionInfo {
        return PromotionInfo().apply {
            id = plzSkill.id
            // Unlike the other builders, the skill builder assigns cityCode and regionId even when
            // they are null.
            cityCode = plzSkill.cityCode
            regionId = plzSkill.regionId
            infoType = 6
            cooperationType = 2
            title = plzSkill.title
            // capital and budge both take fundDemand.
            capital = plzSkill.fundDemand
            budge = plzSkill.fundDemand
            // A null or empty storeVideo falls back to the first media url, as in the shop
            // builder.
            if (plzSkill.storeVideo != null && "" != plzSkill.storeVideo) {
                isHasVideo = true
                cover = plzSkill.storeVideo
            } else {
                if(plzSkill.list != null && plzSkill.list.isNotEmpty()){
                    cover = plzSkill.list[0].url
                    isHasVideo = false
                }
            }
            // 判断 technologyNameList 是否有数据
            plzSkill.technologyNameList?.takeIf { it.isNotEmpty() }?.let {
                // mapNotNull drops entries with a null techName. technoligyList is used only when
                // technologyNameList is null or empty. So a non-empty first list wins even if all
                // its names are null, which leaves labelList empty.
                labelList = it.mapNotNull { skill -> skill.techName }
            } ?: run {
                // 如果 technologyNameList 为空，则检查 technoligyList
                plzSkill.technoligyList?.let { list ->
                    if (list.isNotEmpty()) {
                        // The fallback maps every entry's techName, without filtering.
                        labelList = list.map { it.techName }
                    }
                }
            }
            diviteInto = plzSkill.cooperationShare
            createdTime = plzSkill.createdTime
        }
    }

    /**
     * area and rentMonth are stored as text, and rentMonth fills both budge and rent. seekType is
     * copied, so the target screen can tell shop from office requests.
     */
    private fun getRentPromotionInfo(rentSeekInfo: RentSeekManageResponse): PromotionInfo {
        return PromotionInfo().apply {
            id = rentSeekInfo.id
            rentSeekInfo.cityCode?.let {
                cityCode = rentSeekInfo.cityCode
            }
            rentSeekInfo.regionId?.let {
                regionId = rentSeekInfo.regionId
            }
            infoType = 4
            title = rentSeekInfo.title
            seekType = rentSeekInfo.seekType
            area = rentSeekInfo.area.toString()
            budge = rentSeekInfo.rentMonth.toString()
            rent = rentSeekInfo.rentMonth.toString()
            createdTime = rentSeekInfo.createdTime
            // Each entry is destructured by component order into industry id, operation and order
            // number. Reordering the properties of that data class would change which value lands
            // in which field. orderNum is stored as text.
            rentSeekInfo.suitableSperationList?.let { list ->
                industryList = list.map { item ->
                    val (industryId, suitableOpeartion, orderNum) = item
                    IndustryModel().apply {
                        id = industryId
                        this.orderNum = orderNum.toString()
                        this.suitableOperation = suitableOpeartion
                    }
                }
            }
            isTransferFee = rentSeekInfo.isTransferFee
            workNumber = rentSeekInfo.workNumber
            // County entries are copied field by field into new CountyMode objects, keeping each
            // entry's seekRentId.
            rentSeekInfo.countyModelList?.let { list ->
                countyModelList = list.map { item ->
                    CountyMode().apply {
                        id = item.id
                        countyId = item.countyId
                        countyName = item.countyName
                        seekRentId = item.seekRentId
                    }
                }
            }
        }
    }

    /**
     * isDetail matters only when there is no brand video: true takes brandPicture, false takes the
     * first list url. Every call in this class passes false.
     */
    private fun getJoinPromotionInfo(joinInfoV2: JoinManageResponse, isDetail: Boolean): PromotionInfo {
        return PromotionInfo().apply {
            id = joinInfoV2.id
            joinInfoV2.cityCode?.let {
                cityCode = joinInfoV2.cityCode
            }
            joinInfoV2.regionId?.let {
                regionId = joinInfoV2.regionId
            }
            infoType = 5
            // A null title falls back to brandName. A non-null title is kept as it is.
            joinInfoV2.title?.let {
                title = joinInfoV2.title
            }?: run {
                title = joinInfoV2.brandName
            }
            area = joinInfoV2.area.toString()
            invest = joinInfoV2.investment.toString()
            address = joinInfoV2.address

            // Any non-null brandVideo marks the info as a video and becomes the cover. There is no
            // empty-string check here, unlike the cooperation builders.
            joinInfoV2.brandVideo?.let {
                isHasVideo = true
                cover = joinInfoV2.brandVideo
            } ?: run{
                isHasVideo = false
                if (isDetail) {
                    cover = joinInfoV2.brandPicture
                } else {
                    // With no video and an empty or null list, the cover is left unset.
                    if(joinInfoV2.list != null && joinInfoV2.list.size > 0){
                        cover = joinInfoV2.list[0].url
                    }
                }
            }
            joinIndustry = joinInfoV2.industryName
            shopNumber = joinInfoV2.shopNumber.toString()
            addressRequire = joinInfoV2.siteRequirement
            createdTime = joinInfoV2.createdTime
        }
    }

    /**
     * Used for every shop row whose infoType is not 3. The video choice follows the response's
     * isHasVideo flag rather than checking storeVideo itself.
     */
    private fun getPromotionInfo(plzShop: ShopManageResponse): PromotionInfo {
        return PromotionInfo().apply {
            id = plzShop.id
            plzShop.cityCode?.let {
                cityCode = plzShop.cityCode
            }
            plzShop.regionId?.let {
                regionId = plzShop.regionId
            }
            title = plzShop.title
            address = plzShop.address
            area = plzShop.area
            rent = plzShop.rentMonth
            if (plzShop.isHasVideo) {
                cover = plzShop.storeVideo
                isHasVideo = true
            } else {
                if (plzShop.storeMediaModelList != null && plzShop.storeMediaModelList.isNotEmpty()) {
                    cover = plzShop.storeMediaModelList[0].url
                    isHasVideo = false
                }
            }
            // When configLabelList has entries, every label name is copied in order. Otherwise
            // labelList is left unset.
            if(plzShop.configLabelList.isNotEmpty()){
               val labels = mutableListOf<String>()
               plzShop.configLabelList.forEach { item ->
                   labels.add(item.name)
               }
                labelList = labels
            }
            createdTime = plzShop.createdTime
        }
    }

    /**
     * Builds office info. It matches the shop builder field for field except that it copies no
     * labels.
     */
    private fun getOfficePromotionInfo(plzShop: ShopManageResponse): PromotionInfo {
        return PromotionInfo().apply {
            id = plzShop.id
            plzShop.cityCode?.let {
                cityCode = plzShop.cityCode
            }
            plzShop.regionId?.let {
                regionId = plzShop.regionId
            }
            title = plzShop.title
            area = plzShop.area
            rent = plzShop.rentMonth
            address = plzShop.address
            if (plzShop.isHasVideo) {
                cover = plzShop.storeVideo
                isHasVideo = true
            } else {
                if (plzShop.storeMediaModelList != null && plzShop.storeMediaModelList.isNotEmpty()) {
                    cover = plzShop.storeMediaModelList[0].url
                    isHasVideo = false
                }
            }
            createdTime = plzShop.createdTime
        }
    }

    /**
     * Mall info converts area and rentMonth to text, follows isHasVideo() for the cover, and
     * copies label names the same way as the shop builder.
     */
    private fun getMallPromotionInfo(plzMall: MallManageResponse): PromotionInfo {
        return PromotionInfo().apply {
            id = plzMall.id
            plzMall.cityCode?.let {
                cityCode = plzMall.cityCode
            }
            plzMall.regionId?.let {
                regionId = plzMall.regionId
            }
            title = plzMall.title
            address = plzMall.address
            area = plzMall.area.toString()
            rent = plzMall.rentMonth.toString()
            if (plzMall.isHasVideo()) {
                cover = plzMall.storeVideo
                isHasVideo = true
            } else {
                if (plzMall.storeMediaModelList != null && plzMall.storeMediaModelList.isNotEmpty()) {
                    cover = plzMall.storeMediaModelList[0].url
                    isHasVideo = false
                }
            }
            if(plzMall.configLabelList.isNotEmpty()){
                val labels = mutableListOf<String>()
                plzMall.configLabelList.forEach { item ->
                    labels.add(item.name)
                }
                labelList = labels
            }
            createdTime = plzMall.createdTime
        }
    }

    //操作二级
    private fun showOperaPopup(
        v: View?,
        position: Int,
        item: MallManageResponse) {
        // A second tap while any operation popup is open does nothing. The check reads the shared
        // popupWindow field, so an open popup from another row also blocks this one.
        if (popupWindow != null && popupWindow?.isShowing == true) return
        val mInflatedView = LayoutInflater.from(activity).inflate(R.layout.popup_new_operation, null)
        // measure(0, 0) measures with no size limit, so the content's height is known before
        // showing. The placement code below uses that height to choose above or below.
        mInflatedView.measure(0, 0)

        popupWindow = CommonPopupWindow.Builder(activity as Context?)
            .setView(mInflatedView)
            .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .setBackGroundLevel(0.9f)
            .setOutsideTouchable(true)
            .create()

        val tvEdit = mInflatedView.findViewById<TextView>(R.id.tv_edit)
        val tvDelete = mInflatedView.findViewById<TextView>(R.id.tv_delete)
        val tvShelf = mInflatedView.findViewById<TextView>(R.id.tv_shelf)

        // The shelf button's label comes from the row's shelfStr, so it reflects the item's
        // current state each time the popup is opened.
        tvShelf.text = item.shelfStr

        tvEdit.setOnClickListener {
            // Edit opens the mall publish form in the a_router_publish group, passing the mall id
            // under BUNDLE_MALL_ID.
            val router = ARouter.getInstance().build("/agent/publish/ui/mall/createMall", "a_router_publish")
                .withString("BUNDLE_MALL_ID", item.id)
            router.navigation()
            popupWindow?.dismiss()
        }

        tvDelete.setOnClickListener {
            // isRealDel false selects the status-delete endpoint. Every delete call in this class
            // passes false.
            storeDel(item, position, false)
            popupWindow?.dismiss()
        }

        tvShelf.setOnClickListener {
            // storeShelf checks the review state and toggles between on and off shelf. The popup
            // closes right away, before the request finishes.
            storeShelf(item, position)
            popupWindow?.dismiss()
        }

        // 弹窗关闭时恢复锚点视图状态
        popupWindow?.setOnDismissListener { v?.isSelected = false }

        //检测剩余空间是不应该往下弹
        val screenHeight = UIUtils.getScreenHeight(requireActivity().applicationContext)
        // location receives the anchor's top-left corner in screen pixels. That y value is
        // compared with the full screen height from UIUtils.
        val location = IntArray(2)
        v?.getLocationOnScreen(location)
        val windowHeight = popupWindow!!.contentView.measuredHeight
        // Example: a screen of 2000, a popup of 300, and an anchor at top 1800 with height 60 give
        // 1860 > 1700. The popup opens upward at y 1500. With the anchor at 600, it opens below at
        // y 660. x is always the anchor's left edge.
        val isUp = location[1] + v!!.height > screenHeight - windowHeight
        if (isUp) {
            popupWindow?.animationStyle = R.style.AnimUp
            popupWindow?.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - windowHeight)
        } else {
            popupWindow?.animationStyle = R.style.AnimDown
            popupWindow?.showAtLocation(
                v, Gravity.NO_GRAVITY,
                location[0],
                location[1] + v.height
            )
        }
    }

    /**
     * Operation popup for shop and office rows. It uses the same layout, placement rule and
     * single-popup guard as showOperaPopup. Edit routing splits on infoType, and delete and shelf
     * go to the store endpoints keyed by storeId.
     */
    private fun showOperaPopup1(v: View?, position: Int, item: ShopManageResponse) {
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
                // An office row (infoType 3) edits an office, every other row edits a shop.
                if (item.infoType != 3) {
                    ARouter.getInstance().build("/agent/publish/ui/shop/createShop", "a_router_publish")
                        .withString("BUNDLE_SHOP_ID", item.id)
                        .navigation()
                } else {
                    ARouter.getInstance().build("/agent/publish/ui/office/createOffice", "a_router_publish")
                        .withString("BUNDLE_OFFICE_ID", item.id)
                        .navigation()
                }
                popupWindow?.dismiss()
            }
            tvDelete.setOnClickListener {
                storeDel(item, position, false)
                popupWindow?.dismiss()
            }
            tvShelf.setOnClickListener {
                storeShelf(item, position)
                popupWindow?.dismiss()
            }
        }
        popupWindow?.setOnDismissListener {
            v?.isSelected = false
        }

        // The measured height is read from the popup's content view, which was measured above
        // before the popup was created.
        val screenHeight = UIUtils.getScreenHeight(requireActivity().applicationContext)
        val location = intArrayOf(0, 0)
        v?.getLocationOnScreen(location)
        val measuredHeight = popupWindow!!.contentView.measuredHeight

        // Show above the anchor when there is not enough room below it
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
     * Join variant: edit opens the join publish form with BUNDLE_JOIN_ID, and delete and shelf go
     * to joinDel and joinShelf, keyed by brandId.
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
     * Rent-seek variant: edit opens the shop form for seekType 1 and the office form for any other
     * seekType. Delete and shelf go to the rent-seek endpoints keyed by seekRentId.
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
                // This else covers any seekType other than 1. The row's detail tap, by contrast,
                // opens a screen only for 1 or 3.
                if (item.seekType == 1) {
                    ARouter.getInstance().build("/agent/publish/ui/rentSeek/createRentSeekShop", "a_router_publish")
                        .withString("BUNDLE_RENT_SEEK_ID", item.id)
                        .navigation()
                } else {
                    ARouter.getInstance().build("/agent/publish/ui/rentSeek/createRentSeekOffice", "a_router_publish")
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
     * Cooperation variant: cooperationType 1 and 2 choose the shop and skill edit forms, and any
     * other value the capital form. Delete and shelf use businessId.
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

    /**
     * Shows loading, then calls the real or status delete. On success it removes the row at its
     * bound position and reloads page 1 if the list became empty. A failed response or an
     * exception only shows a toast, and finally clears the loading state in every case.
     */
    private fun coorDel(item: BaseStoreManageList, position: Int, isRealDel: Boolean) {
        lifecycleScope.launch {
            try {
                showLoading()
                val params = mapOf("businessId" to item.id)
                val response = if (isRealDel) {
                    StoreManageCommApi.coorDel(params)
                } else {
                    StoreManageCommApi.coorStatusDel(params)
                }
                if (response.isSuccessful()) {
                    toast("操作成功")
                    // position is the index the row had when it was bound. removeAt shifts every
                    // later row up by one.
                    listDelegate.listAdapter?.removeAt(position)
                    // Reload the first page once the list has been emptied
                    if (listDelegate.listAdapter?.data?.isEmpty()!!) {
                        loadData(1)
                    }
                } else toast(response.message)
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    private fun coorShelf(item: BaseStoreManageList, position: Int) {
        // A row under review (auditStatus 1) is not toggled, whatever its status.
        if (item.auditStatus == 1) {
            toast("正在审核中，请耐心等待哦~")
            return
        }

        // status 5 calls off-shelf and sets status 4 locally. Any other status calls on-shelf and
        // sets status 0 with auditStatus 1. The next shelf tap on that row is then stopped by the
        // review check above until fresh data replaces the item.
        if (item.status == 5) {
            lifecycleScope.launch {
                try {
                    showLoading()
                    val params = mapOf("businessId" to item.id)
                    val response = StoreManageCommApi.coorOffShelf(params)
                    if (response.isSuccessful()) {
                        item.status = 4
                        // Only this row is redrawn from the patched item. The list is not
                        // reloaded.
                        listDelegate.listAdapter?.notifyItemChanged(position)
                    } else toast(response.message)
                } catch (e: Exception) {
                    toast(e.wrap().message)
                } finally {
                    showLoadSuccess()
                }
            }
        } else {
            lifecycleScope.launch {
                try {
                    showLoading()
                    val params = mapOf("businessId" to item.id)
                    val response = StoreManageCommApi.coorOnShelf(params)
                    if (response.isSuccessful()) {
                        item.status = 0
                        item.auditStatus = 1   //待审核
                        listDelegate.listAdapter?.notifyItemChanged(position)
                    } else toast(response.message)
                } catch (e: Exception) {
                    toast(e.wrap().message)
                } finally {
                    showLoadSuccess()
                }
            }
        }
    }

    /**
     * 租房求租上下架
     */
    private fun rentSeekShelf(item: BaseStoreManageList, position: Int) {
        // Same three-way rule as coorShelf, written as one when: a row under review is blocked,
        // status 5 goes off shelf to 4, and anything else goes on shelf to status 0 under review.
        // Requests key on seekRentId.
        when {
            item.auditStatus == 1 -> toast("正在审核中，请耐心等待哦~")
            item.status == 5 -> lifecycleScope.launch {
                try {
                    showLoading()
                    val res = StoreManageCommApi.rentSeekOffShelf(mapOf("seekRentId" to item.id))
                    if (res.isSuccessful()) {
                        item.status = 4
                        listDelegate.listAdapter?.notifyItemChanged(position)
                    } else toast(res.message)
                } catch (e: Exception) {
                    toast(e.wrap().message)
                } finally {
                    showLoadSuccess()
                }
            }
            else -> lifecycleScope.launch {
                try {
                    showLoading()
                    val res = StoreManageCommApi.rentSeekOnShelf(mapOf("seekRentId" to item.id))
                    if (res.isSuccessful()) {
                        item.auditStatus = 1
                        item.status = 0
                        listDelegate.listAdapter?.notifyItemChanged(position)
                    } else toast(res.message)
                } catch (e: Exception) {
                    toast(e.wrap().message)
                } finally {
                    showLoadSuccess()
                }
            }
        }
    }

    /**
     * 租房求租删除
     */
    private fun rentSeekDel(item: BaseStoreManageList, position: Int, isRealDel: Boolean) {
        // Same flow as coorDel: remove the row on success and reload page 1 when the list empties.
        // Requests go to the rent-seek endpoints keyed by seekRentId.
        lifecycleScope.launch {
            try {
                showLoading()
                val res = if (isRealDel) StoreManageCommApi.rentSeekDel(mapOf("seekRentId" to item.id))
                    else StoreManageCommApi.rentSeekStatusDel(mapOf("seekRentId" to item.id))
                if (res.isSuccessful()) {
                    toast("操作成功")
                    listDelegate.listAdapter?.removeAt(position)
                    if (listDelegate.listAdapter?.data?.isEmpty()!!) loadData(1)
                } else toast(res.message)
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    //上下架
    private fun storeShelf(item: BaseStoreManageList, position: Int) {
        when {
            // auditStatus is checked before status, so a row under review is not toggled even when
            // its status is 5.
            item.auditStatus == 1 -> toast("正在审核中，请耐心等待哦~")

            // Status 5 means on shelf, so this branch takes the store off shelf and sets 4.
            item.status == 5 -> lifecycleScope.launch {
                try {
                    showLoading()
                    val map = mapOf(Pair("storeId", item.id))
                    val response = StoreManageCommApi.storeOffShelf(map)

                    if (response.isSuccessful()) {
                        item.status = 4
                        listDelegate.listAdapter?.notifyItemChanged(position)
                    } else {
                        toast(response.message)
                    }
                } catch (e: Exception) {
                    toast(e.wrap().message)
                } finally {
                    showLoadSuccess()
                }
            }

            else -> lifecycleScope.launch {
                try {
                    showLoading()
                    val map = mapOf(Pair("storeId", item.id))
                    val response = StoreManageCommApi.storeOnShelf(map)
                    if (response.isSuccessful()) {
                        // The item is patched locally and only its row is redrawn, with no reload,
                        // so position must still point at this item. It is set to match a pending
                        // listing, as the server sends it back to review.
                        item.auditStatus = 1
                        item.status = 0
                        listDelegate.listAdapter?.notifyItemChanged(position)
                    } else {
                        toast(response.message)
                    }
                } catch (e: Exception) {
                    toast(e.wrap().message)
                } finally {
                    showLoadSuccess()
                }
            }
        }
    }

    //删除
    private fun storeDel(item: BaseStoreManageList, position: Int, isRealDel: Boolean) {
        // Shop, office and mall rows delete through these storeId endpoints. The empty-list reload
        // matches coorDel.
        lifecycleScope.launch {
            try {
                showLoading()
                val map = mapOf(Pair("storeId", item.id))
                val response = if (isRealDel) StoreManageCommApi.storeDel(map) else StoreManageCommApi.storeStatusDel(map)
                if (response.isSuccessful()) {
                    toast("操作成功")
                    // The row is removed locally rather than reloaded. An emptied list falls back
                    // to loadData(1).
                    listDelegate.listAdapter?.removeAt(position)
                    if (listDelegate.listAdapter?.data?.isEmpty()!!) {
                        loadData(1)
                    }
                } else {
                    toast(response.message)
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    //点击事件
    override fun moreOperationItemClick(operation: Int) {

    }

    //删除
    private fun joinDel(item: BaseStoreManageList, position: Int, isRealDel: Boolean) {
        // Join rows delete through the brandId endpoints, with the same remove-and-reload rule as
        // the other delete helpers.
        lifecycleScope.launch {
            try {
                showLoading()
                val params = mapOf(
                    "brandId" to item.id
                )
                val response =
                    if (isRealDel) StoreManageCommApi.joinDel(params) else StoreManageCommApi.joinStatusDel(
                        params
                    )
                if (response.isSuccessful()) {
                    toast("操作成功")
                    listDelegate.listAdapter?.removeAt(position)
                    if (listDelegate.listAdapter?.data?.isEmpty()!!) {
                        loadData(1)
                    }
                } else {
                    toast(response.message)
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    //批量删除
    private fun batchOp() {
        // Collects the ids of all rows with isSelected set, across every row kind, and sends them
        // as storeIds to the store batch status-delete endpoint. Success reloads the list through
        // refresh instead of removing rows locally.
        val ids = mutableListOf<Any?>()
        listDelegate.listAdapter?.data!!.forEach {
            if (it!!.isSelected) {
                ids.add(it.id)
            }
        }
        // Example: with no row selected, ids stays empty, so the method shows a toast and returns
        // without sending a request.
        if (ids.size <= 0) {
            toast("请至少选择一条数据")
            return
        }
        lifecycleScope.launch {
            try {
                showLoading()
                val map = mapOf(
                    "storeIds" to ids
                )
                val response = StoreManageCommApi.storeBatchStatusDel(map)
                if (response.isSuccessful()) {
                    // On failure the toast shows the server message, and the selection flags stay
                    // as they were.
                    refresh()
                } else {
                    toast(response.message)
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    //加入上架或下架
    private fun joinShelf(item: BaseStoreManageList, position: Int) {
        // Same rule as coorShelf, keyed on brandId: a row under review is blocked, status 5 goes
        // off shelf to 4, and any other status goes on shelf to status 0 under review.
        if (item.auditStatus == 1) {
            toast("正在审核中，请耐心等待哦~")
            return
        }
        if (item.status == 5) {
            //加入下架
            lifecycleScope.launch {
                try {
                    showLoading()
                    val params = mapOf(
                        "brandId" to item.id
                    )
                    val response = StoreManageCommApi.joinOffShelf(params)
                    if (response.isSuccessful()) {
                        item.status = 4
                        listDelegate.listAdapter?.notifyItemChanged(position)
                    } else {
                        toast(response.message)
                    }
                } catch (e: Exception) {
                    toast(e.wrap().message)
                } finally {
                    showLoadSuccess()
                }
            }
        } else {
            //加入上架
            lifecycleScope.launch {
                try {
                    showLoading()
                    val params = mapOf(
                        "brandId" to item.id
                    )
                    val response = StoreManageCommApi.joinOnShelf(params)
                    if (response.isSuccessful()) {
                        item.auditStatus = 1
                        item.status = 0
                        listDelegate.listAdapter?.notifyItemChanged(position)
                    } else {
                        toast(response.message)
                    }
                } catch (e: Exception) {
                    toast(e.wrap().message)
                } finally {
                    showLoadSuccess()
                }
            }
        }
    }

    /**
     * Returns null, so this fragment adds no item decoration to the list.
     */
    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }
}
