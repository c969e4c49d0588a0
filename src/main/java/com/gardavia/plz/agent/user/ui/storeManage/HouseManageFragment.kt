/*
 * Shows the current user's listings of every kind in one paged list, with three filter menus, a
 * batch-delete mode, and per-row operation and promotion popups. The filter popups write the
 * inherited type, popularType and status fields and then call refresh. loadData reads those fields
 * to pick which list endpoints to call, and merges their rows into one list. itemBinder sends each
 * row, by view type, to a render method that wires its checkbox, detail navigation, operation
 * popup (edit, delete, shelf toggle) and promotion popup. Delete and shelf actions run network
 * calls in lifecycleScope and patch the adapter in place. Promotion choices build a PromotionInfo
 * from the row and navigate with a numeric category code.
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
import com.gardavia.plz.agent.common.entity.user.CountyMode
import com.gardavia.plz.agent.common.entity.user.IndustryModel
import com.gardavia.plz.agent.common.entity.user.PromotionInfo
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
import org.jetbrains.anko.startActivity
import razerdp.basepopup.BasePopupWindow

/**
 * 房源管理
 */
class HouseManageFragment : BaseStoreManageListFragment<BaseStoreManageList>() {

    /**
     * The single operation popup shared by all four showOperaPopup variants. Each variant returns
     * early while this one is showing and otherwise replaces the reference with a new window, so
     * at most one operation menu is open at a time. It starts null until the first operation tap.
     */
    private var popupWindow: CommonPopupWindow? = null

    /**
     * The bar is made visible with a fixed title, and the left button finishes the hosting
     * activity. activity is null once the fragment is detached, and the tap then does nothing. The
     * right button is hidden.
     */
    override fun initTopTitleBar(titleBar: TitleBar) {
        super.initTopTitleBar(titleBar)
        visible(titleBar)
        titleBar.centerTextView?.text = "房源库"
        titleBar.leftImageButton?.let {
            it.click {
                activity?.finish()
            }
        }
        titleBar.rightImageButton.gone()
    }

    /**
     * The batch button lives in the inherited editView and is looked up after the base class has
     * bound its views. If editView or the button is missing, the safe calls yield null and no
     * listener is set.
     */
    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        super.onBindView(view, savedInstanceState)
        editView?.findViewById<SuperTextView>(R.id.tvMultipleOp)?.also { topView ->
            topView.click {
                //执行批量操作
                batchOp()
            }
        }
    }

    /**
     * The inflated header is kept in headerView because the three filter popups later look up
     * their label views (tvSource, tvPopularType, tvStatus) and their anchor llMenuView inside it.
     * Four entries are wired here: three filters and the edit-mode toggle.
     */
    override fun createListTopView(): View? {
        headerView = layoutInflater.inflate(R.layout.layout_store_manage_common_menu, null)
        headerView?.findViewById<LinearLayout>(R.id.llSource)?.let {
            it.click {
                //来源选择
                initTypePop()
            }
        }
        headerView?.findViewById<LinearLayout>(R.id.llPopularType)?.let {
            it.click {
                //热门选择
                initPopularType()
            }
        }
        headerView?.findViewById<LinearLayout>(R.id.llStatus)?.let {
            it.click {
                //状态
                initStatus()
            }
        }
        headerView?.findViewById<LinearLayout>(R.id.llMultiple)?.let {
            // The toggle flips isEditMode and editView's visibility together. The render methods
            // read isEditMode to show or hide each row's checkbox, and tapping a row in edit mode
            // selects it instead of opening its detail screen.
            it.click {
                //批量操作
                editView?.let { edit ->
                    if (edit.visibility == View.VISIBLE) {
                        isEditMode = false
                        edit.visibility = View.GONE
                    } else {
                        isEditMode = true
                        edit.visibility = View.VISIBLE
                    }
                }
                // Every row is rebound because checkbox visibility is only set while binding.
                // Without this call, rows already on screen would keep the previous mode until
                // scrolled off and back.
                listDelegate.listAdapter?.notifyDataSetChanged()
            }
        }
        return headerView
    }

    /**
     * The source popup is built only on the first tap and reused after that, so its entry list is
     * created once. Any open morePop is dismissed first. In initWindow the position of an entry
     * becomes the type value: position 0 gives -1 (no filter), and positions 1 to 9 give the same
     * number, matching TYPE_SHOP through TYPE_FREE_OPEN_CO_SHOP in the companion object.
     */
    private fun initTypePop() {
        morePop?.dismiss()
        if (typePop == null) {
            val dataList: MutableList<String> = ArrayList()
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
            // popType 1 routes taps to the type field. If the header or tvSource is missing,
            // typePop stays null and the build is tried again on the next tap.
            typePop = headerView?.findViewById<TextView>(R.id.tvSource)?.let {
                initWindow(
                    dataList, it,
                    1
                )
            }
        }
        //弹出设置为选中状态
        headerView?.findViewById<TextView>(R.id.tvSource)?.setCompoundDrawables(
            null,
            null,
            drawable, null
        )
        // Opened state: the label gets the opened arrow from the drawable getter and the highlight
        // color. The dismiss listener set in initWindow restores the closed arrow and the neutral
        // color when the popup closes.
        headerView?.findViewById<TextView>(R.id.tvSource)?.setTextColor(color(R.color.e11712))
        // The popup is anchored to llMenuView, the container holding all filter entries, not to
        // the tapped label.
        typePop?.showPopupWindow(headerView?.findViewById<LinearLayout>(R.id.llMenuView))
    }

    /**
     * Same lazy build as initTypePop, with popType 2. The list order is not the numeric order of
     * the values sent as adType: position 1 gives popularType 3, position 2 gives 4, position 3
     * gives 2, and position 0 gives -1.
     */
    private fun initPopularType() {
        morePop?.dismiss()
        if (popularTypePop == null) {
            val dataList: MutableList<String> = ArrayList()
            dataList.add("不限")
            dataList.add("置顶")
            dataList.add("热门")
            dataList.add("推荐")
            popularTypePop = headerView?.findViewById<TextView>(R.id.tvPopularType)?.let {
                initWindow(
                    dataList, it,
                    2
                )
            }
        }
        //弹出设置为选中状态
        headerView?.findViewById<TextView>(R.id.tvPopularType)?.setCompoundDrawables(
            null,
            null,
            drawable, null
        )
        headerView?.findViewById<TextView>(R.id.tvPopularType)?.setTextColor(color(R.color.e11712))
        // The hint color is highlighted as well. After the first entry is chosen the label text is
        // emptied, and only its hint is then visible.
        headerView?.findViewById<TextView>(R.id.tvPopularType)?.setHintTextColor(color(R.color.e11712))
        popularTypePop?.showPopupWindow(headerView?.findViewById<LinearLayout>(R.id.llMenuView))
    }

    /**
     * popType 3. Position 1 gives status 5 and position 2 gives status 4. These are the same
     * values the shelf methods test and write: a row with status 5 gets the off-shelf call, and a
     * successful off-shelf call sets 4.
     */
    private fun initStatus() {
        morePop?.dismiss()
        if (statusPop == null) {
            val dataList: MutableList<String> = ArrayList()
            dataList.add("不限")
            dataList.add("上架")
            dataList.add("下架")
            statusPop = headerView?.findViewById<TextView>(R.id.tvStatus)?.let {
                initWindow(
                    dataList, it,
                    3
                )
            }
        }
        //弹出设置为选中状态
        headerView?.findViewById<TextView>(R.id.tvStatus)?.setCompoundDrawables(
            null,
            null,
            drawable, null
        )
        headerView?.findViewById<TextView>(R.id.tvStatus)?.setTextColor(color(R.color.e11712))
        headerView?.findViewById<TextView>(R.id.tvStatus)?.setHintTextColor(color(R.color.e11712))
        statusPop?.showPopupWindow(headerView?.findViewById<LinearLayout>(R.id.llMenuView))
    }

    /**
     * @param dataList：数据
     * @param textView：替换的View
     * @param popType：筛选类型(来源，热门，状态)
     */
    private fun initWindow(
        dataList: MutableList<String>,
        textView: TextView,
        popType: Int,
        isCoor: Boolean = false
    ): BasePopupWindow {
        // A new popup is created on every call. Callers store the result in typePop,
        // popularTypePop or statusPop, so in practice each filter runs this once.
        val window: BasePopupWindow = object : BasePopupWindow(this@HouseManageFragment) {
            init {
                setContentView(createPopupById(R.layout.popup_choose_filter))
            }
        }
        window.setBackgroundColor(color(R.color.color_1F000000))
        val rv: RecyclerView = window.findViewById(R.id.rvFilter)
        rv.layoutManager = LinearLayoutManager(currentActivity)
        //适配器
        val popAdapter = FilterAdapter(dataList)
        rv.adapter = popAdapter
        //注册事件
        popAdapter.setOnItemClickListener { _, _, position ->
            textView.text = dataList[position]
            // The label first shows the chosen entry, then popType routes the position to one
            // filter field. Example: popType 2 and position 3 set popularType to 2. Position 0 of
            // any menu writes -1 and blanks the label so the hint shows again; loadData then
            // leaves that key out of the query. A position outside the listed cases leaves the
            // field unchanged.
            when (popType) {
                1 -> {
                    when (position) {
                        0 -> type = -1
                        1 -> type = 1
                        2 -> type = 2
                        3 -> type = 3
                        4 -> type = 4
                        5 -> type = 5
                        6 -> type = 6
                        7 -> type = 7
                        8 -> type = 8
                        9 -> type = 9
                    }
                    if (type == -1) {
                        textView.text = ""
                    }
                }
                2 -> {
                    when (position) {
                        0 -> popularType = -1
                        1 -> popularType = 3
                        2 -> popularType = 4
                        3 -> popularType = 2
                    }
                    if (popularType == -1) {
                        textView.text = ""
                    }
                }
                3 -> {
                    when (position) {
                        0 -> status = -1
                        1 -> status = 5
                        2 -> status = 4
                    }
                    if (status == -1) {
                        textView.text = ""
                    }
                }
            }
            //收起popup
            window.dismiss()
            // Dismissing runs the listener below, which resets the label's arrow and colors. The
            // filter field has already been written above, before refresh is called.
            refresh()
        }
        // Runs on every dismissal, whether caused by choosing an entry or by closing the popup any
        // other way, so the label always returns to the closed look. requireView needs the
        // fragment's view to still exist at that moment. Bounds are set because
        // setCompoundDrawables draws with the drawable's own bounds.
        window.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                val closedDrawable = requireView().drawable(R.mipmap.ic_mall_manage_closed)!!
                closedDrawable.setBounds(0, 0, closedDrawable.intrinsicWidth, closedDrawable.intrinsicHeight)
                textView.setCompoundDrawables(null, null, closedDrawable, null)
                textView.setTextColor(color(R.color.c3))
                textView.setHintTextColor(color(R.color.c3))
            }
        })
        return window
    }

    //筛选按钮
    private val drawable: Drawable
        get() {
            // A new opened-arrow drawable is made on each read, sized to its intrinsic width and
            // height. setCompoundDrawables, unlike the WithIntrinsicBounds variant, keeps existing
            // bounds, so without setBounds the icon would be drawn at zero size. requireView means
            // it may only be read while the fragment's view exists.
            val openedDrawable = requireView().drawable(R.mipmap.ic_mall_manage_opened)!!
            openedDrawable.setBounds(0, 0, openedDrawable.intrinsicWidth, openedDrawable.intrinsicHeight)
            return openedDrawable
        }

    /**
     * 创建列表item type布局参数
     */
    override fun createItemTypeParams() =
        ItemTypeParams(
            BaseStoreManageList.STORE_MANAGE_SHOP to R.layout.item_business_manage_shop, // 房源管理-商铺
            BaseStoreManageList.STORE_MANAGE_OFFICE to R.layout.item_business_manage_office, //房源管理-写字楼
            BaseStoreManageList.STORE_MANAGE_JOIN to R.layout.item_join_manage, //找服务/招商-招商
            BaseStoreManageList.STORE_MANAGE_MALL to R.layout.item_mall_manage, //房源管理-商场
            BaseStoreManageList.STORE_MANAGE_RENT_SEEK to R.layout.item_rent_manage, //房源管理-求租
            BaseStoreManageList.STORE_MANAGE_COOR_SHOP to R.layout.item_cooperation_manage_shop, //找服务/招商-我有商铺
            BaseStoreManageList.STORE_MANAGE_COOR_CAPITAL to R.layout.item_cooperation_manage_capital, //找服务/招商-我有资金
            BaseStoreManageList.STORE_MANAGE_COOR_SKILL to R.layout.item_cooperation_manage_skill //找服务/招商-我有技术
        )

    /**
     * Values of the type field written by the source filter: entry n of that menu (n from 1 to 9)
     * gives value n, and loadData branches on these. The names do not decide the endpoint, the
     * branch does. For example, 4 and 5 both call getRentSeekManage and differ only by seekType 1
     * or 3, and 7, 8 and 9 all call getCoorShopManage.
     */
    companion object {
        const val TYPE_SHOP = 1
        const val TYPE_MALL = 2
        const val TYPE_LEASE_OFFICE = 3
        const val TYPE_HIRE_OFFICE = 4
        const val TYPE_FULL_SHARE_RENT = 5
        const val TYPE_FULL_SHARE_JOIN = 6
        const val TYPE_CO_CO_SHOP = 7
        const val TYPE_SIGNING_CO_SHOP = 8
        const val TYPE_FREE_OPEN_CO_SHOP = 9
    }

    // Builds the query parameters and, inside a coroutine on the lifecycle scope, fetches the
    // sub-lists for the current type, adds them to the list and finishes loading.
    override fun loadData(pageIndex: Int) {
        // A fresh map and result list are made on every call. The map is changed as the requests
        // go out, so in the all-types branch the order of the key changes below decides what each
        // request carries.
        val queryMap = mutableMapOf<String, Any>()
        val list = mutableListOf<BaseStoreManageList>()
        // -1 is the no-filter value written by the first entry of each menu. The key is then left
        // out rather than sent.
        if (popularType != -1) {
            queryMap["adType"] = popularType
        }

        if (status != -1) {
            queryMap["status"] = status
        }
        // Always sent, so every request is limited to the current user.
        queryMap["userId"] = userId
        // Requests run one after another inside this coroutine. Each page request asks for
        // pageSize 5, so a page filtered to one type holds at most 5 rows.
        lifecycleScope.launch {
            try {
                when (type) {
                    TYPE_SHOP -> {
                        queryMap["infoType"] = 1
                        // ?.let skips adding when get() yields null, so an empty or missing result
                        // adds nothing and the branch still reaches finally.
                        StoreManageCommApi.getShopManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                            list.addAll(it.list)
                        }
                    }
                    TYPE_MALL -> {
                        queryMap["infoType"] = 2
                        StoreManageCommApi.getMallManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                            list.addAll(it.list)
                        }
                    }

                    TYPE_LEASE_OFFICE -> {
                        queryMap["infoType"] = 3
                        StoreManageCommApi.getOfficeManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                            list.addAll(it.list)
                        }
                    }

                    // TYPE_HIRE_OFFICE and TYPE_FULL_SHARE_RENT share the rent-seek endpoint and
                    // differ only by seekType 1 or 3. renderRentSeek uses the same values to pick
                    // the shop or office detail screen.
                    TYPE_HIRE_OFFICE -> {
                        queryMap["seekType"] = 1
                        StoreManageCommApi.getRentSeekManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                            list.addAll(it.list)
                        }
                    }

                    TYPE_FULL_SHARE_RENT -> {
                        queryMap["seekType"] = 3
                        StoreManageCommApi.getRentSeekManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                            list.addAll(it.list)
                        }
                    }

                    // The join request carries no type key of its own, only the optional adType
                    // and status filters and userId.
                    TYPE_FULL_SHARE_JOIN -> {
                        StoreManageCommApi.getJoinManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                            list.addAll(it.list)
                        }
                    }

                    // Values 7, 8 and 9 call the same endpoint with cooperationType 1, 2 and 3.
                    // The render methods pass those same numbers to showOperaPopup4 and
                    // showPromotionPopup4 for shop, skill and capital rows.
                    TYPE_CO_CO_SHOP -> {
                        queryMap["cooperationType"] = 1
                        StoreManageCommApi.getCoorShopManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                            list.addAll(it.list)
                        }
                    }

                    TYPE_SIGNING_CO_SHOP -> {
                        queryMap["cooperationType"] = 2
                        StoreManageCommApi.getCoorShopManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                            list.addAll(it.list)
                        }
                    }

                    TYPE_FREE_OPEN_CO_SHOP -> {
                        queryMap["cooperationType"] = 3
                        StoreManageCommApi.getCoorShopManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                            list.addAll(it.list)
                        }
                    }

                    else -> {
                        // 所有
                        queryMap["infoType"] = 1
                        // With type -1, or any value outside 1 to 9, every endpoint is queried in
                        // turn with one shared map: infoType 1, 2 and 3 for shop, mall and office,
                        // then join, three cooperation types and two seek types. That is nine
                        // requests per page, so one page can add up to 9 × 5 = 45 rows, grouped by
                        // endpoint in this order rather than interleaved.
                        StoreManageCommApi.getShopManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                            list.addAll(it.list)
                        }
                        queryMap["infoType"] = 2
                        StoreManageCommApi.getMallManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                            list.addAll(it.list)
                        }
                        queryMap["infoType"] = 3
                        StoreManageCommApi.getOfficeManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                            list.addAll(it.list)
                        }

                        // infoType was set to 3 just above, so in this branch the check always
                        // passes. Removing the key keeps infoType off the join, cooperation and
                        // rent-seek requests that follow.
                        if (queryMap.containsKey("infoType")) {
                            queryMap.remove("infoType")
                            StoreManageCommApi.getJoinManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                                list.addAll(it.list)
                            }
                            // cooperationType is overwritten for each of the three cooperation
                            // requests, so each request carries exactly one value.
                            queryMap["cooperationType"] = 1
                            StoreManageCommApi.getCoorShopManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                                list.addAll(it.list)
                            }
                            queryMap["cooperationType"] = 2
                            StoreManageCommApi.getCoorShopManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                                list.addAll(it.list)
                            }
                            queryMap["cooperationType"] = 3
                            StoreManageCommApi.getCoorShopManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                                list.addAll(it.list)
                            }
                        }

                        // The join block above already dropped infoType, so the rent-seek
                        // requests are keyed on the cooperationType it left behind instead.
                        if (queryMap.containsKey("cooperationType")) {
                            // Dropping cooperationType before setting seekType means the rent-seek
                            // requests carry only seekType among the type keys. seekType is then
                            // overwritten from 1 to 3 for the second request.
                            queryMap.remove("cooperationType")
                            queryMap["seekType"] = 1
                            StoreManageCommApi.getRentSeekManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                                list.addAll(it.list)
                            }
                            queryMap["seekType"] = 3
                            StoreManageCommApi.getRentSeekManage(mapOf("pageNum" to pageIndex, "pageSize" to 5), queryMap).get()?.let {
                                list.addAll(it.list)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // A single try covers every request, so an exception stops the remaining requests
                // of this page, but rows already collected are kept. If the fourth request throws,
                // the rows from the first three still reach the list through finally, and the
                // error text is shown as a toast.
                e.printStackTrace()
                toast(e.wrap().message)
            } finally {
                // finally always appends the collected rows and ends both the load-more and the
                // refresh indicators, even when the list is empty or a request failed, so neither
                // indicator stays spinning.
                addAll(list)
                finishLoadMore()
                finishRefresh()
            }
        }
    }

    /**
     * Dispatches on the holder's view type, which createItemTypeParams pairs with a layout. A view
     * type with no case here leaves the row unbound. Each render method casts the item to its
     * response class with as, so a row whose view type and class disagree throws a cast exception
     * while binding.
     */
    override fun itemBinder(
        holder: BaseViewHolder,
        item: BaseStoreManageList?,
        position: Int
    ) {
        when (holder.itemViewType) {
            BaseStoreManageList.STORE_MANAGE_MALL -> renderMall(holder, item, position)//商圈
            BaseStoreManageList.STORE_MANAGE_RENT_SEEK -> renderRentSeek(holder, item, position)//租求/求购
            BaseStoreManageList.STORE_MANAGE_SHOP -> renderShop(holder, item, position)//门铺
            BaseStoreManageList.STORE_MANAGE_OFFICE -> renderOffice(holder, item, position)//写字楼
            BaseStoreManageList.STORE_MANAGE_JOIN -> renderJoin(holder, item, position)//加盟
            BaseStoreManageList.STORE_MANAGE_COOR_SKILL -> renderCoorSkill(holder, item, position)//合作找加盟技术
            BaseStoreManageList.STORE_MANAGE_COOR_CAPITAL -> renderCoorCapital(holder, item, position)//合作加盟找资金
            BaseStoreManageList.STORE_MANAGE_COOR_SHOP -> renderCoorShop(holder, item, position)//合作加盟找店位
        }
    }

    private fun renderShop(
        holder: BaseViewHolder,
        item: BaseStoreManageList?,
        position: Int
    ) {
        // as? yields null when the holder carries a different binding, and then nothing in the
        // apply block runs.
        val binding = holder.binding as? ItemBusinessManageShopBinding
        binding?.apply {
            // Shop and office rows share ShopManageResponse. After this cast item is used as that
            // class for the rest of the block.
            data = item as ShopManageResponse
            UIUtils.setAppCoverParams(currentActivity, flCoverContainer)
            ivCover.load(currentActivity, item.getCover(), R.mipmap.ic_loading, R.mipmap.ic_loading)
            // The checkbox image and visibility are set on every bind because holders are reused:
            // the row's isSelected picks the image and isEditMode picks visibility.
            ivCheck.setImageResource(if (item.isSelected) R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked)
            llCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE
            // Listeners are set again on every bind and capture this bind's position. The
            // operation popup passes it on so delete can remove that adapter entry and shelf can
            // redraw it.
            tvMallOpera.click {
                showOperaPopup1(it, position, item)
            }
            tvMallPromotion.click {
                showPromotionPopup1(item)
            }
            // In edit mode a tap flips isSelected and rebinds only this row so its checkbox image
            // updates; batchOp later collects the flagged rows. Outside edit mode the tap opens
            // the shop detail screen with the row id under BUNDLE_SHOP_ID.
            holder.itemView.click {
                if (isEditMode) {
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

    /**
     * Binds like renderShop but with the office layout, cover container and detail screen. Both
     * row kinds use showOperaPopup1 and showPromotionPopup1, which tell them apart by infoType 3.
     */
    private fun renderOffice(
        holder: BaseViewHolder,
        item: BaseStoreManageList?,
        position: Int
    ) {
        val binding = holder.binding as? ItemBusinessManageOfficeBinding
        binding?.apply {
            data = item as ShopManageResponse
            UIUtils.setAppCoverParams(currentActivity, mOfficeCoverContainer)
            ivCover.load(currentActivity, item.getCover(), R.mipmap.ic_loading, R.mipmap.ic_loading)
            ivCheck.setImageResource(if (item.isSelected) R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked)
            llCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE
            tvMallOpera.click {
                showOperaPopup1(it, position, item)
            }
            tvMallPromotion.click {
                showPromotionPopup1(item)
            }
            holder.itemView.click {
                if (isEditMode) {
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


    /**
     * Join rows use the second popup pair. Its delete and shelf calls send the row id under
     * brandId, and the detail screen receives it under BUNDLE_JOIN_ID.
     */
    private fun renderJoin(
        holder: BaseViewHolder,
        item: BaseStoreManageList?,
        position: Int
    ) {
        val binding = holder.binding as? ItemJoinManageBinding
        binding?.apply {
            data = item as JoinManageResponse
            UIUtils.setAppCoverParams(currentActivity, rlJoinContainer)
            ivCover.load(currentActivity, item.getCover(), R.mipmap.ic_loading, R.mipmap.ic_loading)
            ivCheck.setImageResource(if (item.isSelected) R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked)
            llCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE
            tvMallOpera.click {
                showOperaPopup2(it, position, item)
            }
            tvMallPromotion.click {
                showPromotionPopup2(it, item)
            }
            holder.itemView.click {
                if (isEditMode) {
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

    private fun renderMall(holder: BaseViewHolder, t: BaseStoreManageList?, position: Int) {
        // as ItemMallManageBinding? accepts null but throws if the holder carries a binding of
        // another class, unlike the as? used in renderShop. The item is cast to MallManageResponse
        // inside the block.
        val binding = holder.binding as ItemMallManageBinding?
        binding?.apply {
            val item = t as MallManageResponse
            data = item
            UIUtils.setAppCoverParams(currentActivity, rlCoverContainer)
            ivCover.load(
                currentActivity,
                item.getCover(),
                R.mipmap.ic_loading,
                R.mipmap.ic_loading
            )
            ivCheck.setImageResource(if (t.isSelected) R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked)
            llCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE
            tvMallOpera.click { v ->
                showOperaPopup(v, position, t as MallManageResponse)
            }
            tvMallPromotion.click { v ->
                showPromotionPopup(v, t as MallManageResponse)
            }
            holder.itemView.click {
                if (isEditMode) {
                    t.isSelected = !t.isSelected
                    listDelegate.listAdapter?.notifyItemChanged(position)
                } else {
                    // Starts MallManageDetailActivity with the row id as the BUNDLE_MALL_ID extra,
                    // the same kind of launch the other render methods make through startActivity.
                    AnkoInternals.internalStartActivity(
                        requireActivity(),
                        MallManageDetailActivity::class.java,
                        arrayOf("BUNDLE_MALL_ID" to t.id)
                    )
                }
            }
        }
    }

    private fun renderRentSeek(holder: BaseViewHolder, t: BaseStoreManageList?, position: Int) {
        // Rent-seek rows load no cover image. Only the data, checkbox, listeners and navigation
        // are bound.
        val binding = holder.binding as ItemRentManageBinding?
        binding?.apply {
            val item = t as RentSeekManageResponse
            data = item
            ivCheck.setImageResource(if (t.isSelected) R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked)
            llCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE
            tvMallOpera.click { v ->
                showOperaPopup3(v, position, t as RentSeekManageResponse)
            }
            tvMallPromotion.click { v ->
                showPromotionPopup3(v, t as RentSeekManageResponse)
            }
            holder.itemView.click {
                if (isEditMode) {
                    t.isSelected = !t.isSelected
                    listDelegate.listAdapter?.notifyItemChanged(position)
                } else {
                    // seekType picks the detail screen: 1 opens the shop variant and 3 opens the
                    // office variant. With any other value the tap does nothing outside edit mode.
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

    private fun renderCoorShop(holder: BaseViewHolder, t: BaseStoreManageList?, position: Int) {
        // Passes cooperationType 1 to both popups, so edit opens the coop-shop editor and
        // promotion builds its info with getCoopShopPromotionInfo.
        val binding = holder.binding as ItemCooperationManageShopBinding?
        binding?.apply {
            val item = t as CoorShopManageResponse
            data = item
            UIUtils.setAppCoverParams(currentActivity, rlCoopContainer)
            ivCover.load(
                currentActivity,
                item.getCover(),
                R.mipmap.ic_loading,
                R.mipmap.ic_loading
            )
            ivCheck.setImageResource(if (t.isSelected) R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked)
            llCheck.visibility = if (isEditMode) View.VISIBLE else View.GONE
            tvMallOpera.click { v ->
                showOperaPopup4(v, position, t as CoorShopManageResponse, 1)
            }
            tvMallPromotion.click { v ->
                showPromotionPopup4(v, t as CoorShopManageResponse, 1)
            }
            holder.itemView.click {
                if (isEditMode) {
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

    // 渲染合作技能
    private fun renderCoorSkill(holder: BaseViewHolder, item: BaseStoreManageList?, position: Int) {
        // getBinding is typed, and ?.run skips the whole block when it yields null.
        // cooperationType 2 routes edit and promotion to the skill variants. The avatar loads as a
        // circle with img_m_user passed for both image arguments.
        holder.getBinding<ItemCooperationManageSkillBinding>()?.run {
            val mData = item as CoorShopManageResponse
            setData(mData)
            val context = currentActivity

            UIUtils.setAppCoverParams(context, flSkillContainer)
            ivCover.load(context, mData.getCover(), R.mipmap.ic_loading, R.mipmap.ic_loading)

            ivAvatar.load(context, mData.avatar,
                R.mipmap.img_m_user, R.mipmap.img_m_user, isCircle = true)

            ivCheck.setImageResource(if (item.isSelected)
                R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked
            )
            llCheck.setVisibility(if (isEditMode) View.VISIBLE else View.GONE)

            tvMallOpera.click {
                showOperaPopup4(it, position, item, 2)
            }

            tvMallPromotion.click {
                showPromotionPopup4(it, item, 2)
            }

            holder.itemView.click {
                if (isEditMode) {
                    item.isSelected = !item.isSelected
                    listDelegate.listAdapter?.notifyItemChanged(position)
                } else {
                    requireActivity().startActivity<CoorManageSkillDetailActivity>(
                        "BUNDLE_COOR_SKILL_ID" to item.id
                    )
                }
            }
        }
    }

    // 渲染合作资金
    private fun renderCoorCapital(holder: BaseViewHolder, item: BaseStoreManageList?, position: Int) {
        // Capital rows load no cover image. cooperationType 3 reaches the last branch of both
        // showOperaPopup4 and goPromotion4.
        holder.getBinding<ItemCooperationManageCapitalBinding>()?.run {
            val mData = item as CoorShopManageResponse
            setData(mData)

            ivCheck.setImageResource(if (item.isSelected)
                R.mipmap.ic_mall_manage_checked else R.mipmap.ic_mall_manage_un_checked
            )
            llCheck.setVisibility(if (isEditMode) View.VISIBLE else View.GONE)

            // the last row gets a larger bottom margin
            val data = listDelegate.listAdapter?.data
            // Both branches set the margin because holders are recycled: a view that was once the
            // last row would otherwise keep the 10 dp bottom margin in a middle position. Example:
            // with 12 rows only position 11 gets a 10 dp bottom margin, and positions 0 to 10 get
            // 1 dp. A null adapter data list takes the 1 dp branch.
            if (data != null && position == data.size - 1) {
                cvCoorCapital.margin(dip(20), dip(10), dip(20), dip(10))
            } else {
                cvCoorCapital.margin(dip(20), dip(10), dip(20), dip(1))
            }

            tvMallOpera.click {
                showOperaPopup4(it, position, item, 3)
            }

            tvMallPromotion.click {
                showPromotionPopup4(it, item, 3)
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
        // The stored user info is read each time the popup opens. Its spotRole == 0 result is the
        // last argument to showPromotionPopup, while every other promotion popup in this file
        // passes true there.
        val context = currentActivity
        val userInfo = SharedPreferenceManager.getInstance().getUserInfo(context)

        PopupManager.showPromotionPopup(
            activity as androidx.appcompat.app.AppCompatActivity,
            object : PopupManager.OnPromotionPopupListener {
                // Each listener passes a fixed index (0 recommend, 1 top, 2 hot), which
                // goPromotion turns into one of three routes, and then dismisses the window it was
                // handed.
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
        // Index 0 and 1 choose the recommend and top routes, and any other index the hot route.
        // Mall promotions pass code 2 to whichever route is chosen.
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

    /**
     * Shop and office rows share this popup. The split between them happens in goPromotion1 from
     * the row's infoType.
     */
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
        // The row's own infoType decides, as it does for the row layout: infoType 3 uses
        // getOfficePromotionInfo with code 3; any other uses getPromotionInfo with code 1.
        val promotionInfo: PromotionInfo = if (plzShop.infoType != 3) {
            getPromotionInfo(plzShop)
        } else {
            getOfficePromotionInfo(plzShop)
        }
        // The same infoType test then picks the code for the chosen route, so the builder and the
        // code always agree. Example: an office row tapped for top gets getOfficePromotionInfo and
        // navigationPromoTopShow with code 3; a shop row tapped for hot gets getPromotionInfo and
        // code 1.
        when (position) {
            0 -> {
                if (plzShop.infoType != 3)
                    ARouterUtils.navigationPromoRecommendShow(1, promotionInfo)
                else ARouterUtils.navigationPromoRecommendShow(3, promotionInfo)
            }
            1 -> {
                if (plzShop.infoType != 3)
                    ARouterUtils.navigationPromoTopShow(1, promotionInfo)
                else ARouterUtils.navigationPromoTopShow(3, promotionInfo)
            }
            else -> {
                if (plzShop.infoType != 3)
                    ARouterUtils.navigationPromoHotShow(1, promotionInfo)
                else ARouterUtils.navigationPromoHotShow(3, promotionInfo)
            }
        }
    }

    /**
     * Join promotions always go through goPromotion2 and navigate with code 5 whichever index is
     * chosen.
     */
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
        // isDetail false makes getJoinPromotionInfo take its cover from the row's first media
        // entry when there is no brand video.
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
        // Rent-seek promotions navigate with code 4, the same value getRentPromotionInfo stores in
        // infoType.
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

    /**
     * cooperationType is passed through unchanged so goPromotion4 can pick the matching info
     * builder.
     */
    private fun showPromotionPopup4(v: View, item: CoorShopManageResponse, cooperationType: Int) {
        PopupManager.showPromotionPopup(activity as AppCompatActivity, object : PopupManager.OnPromotionPopupListener {
            override fun onPromoRecommend(view: View, window: CommonPopupWindow?) {
                goPromotion4(0, item, cooperationType)
                window?.dismiss()
            }

            override fun onPromoTop(view: View, window: CommonPopupWindow?) {
                goPromotion4(1, item, cooperationType)
                window?.dismiss()
            }

            override fun onPromoHot(view: View, window: CommonPopupWindow?) {
                goPromotion4(2, item, cooperationType)
                window?.dismiss()
            }
        },true)
    }

    /**
     * 去推广详情
     */
    private fun goPromotion4(position: Int, coorManage: CoorShopManageResponse, cooperationType: Int) {
        // cooperationType 1 and 2 select the shop and skill builders. Any other value, including 3
        // from capital rows, falls to the capital builder. All three then navigate with code 6,
        // which matches the infoType 6 each builder sets.
        val promotionInfo = when (cooperationType) {
            1 -> {
                //合作开店
                getCoopShopPromotionInfo(coorManage)
            }
            2 -> {
                //合作技术
                getCoopSkillPromotionInfo(coorManage)
            }
            else -> {
                // 合作资金
                getCoopCapitalPromotionInfo(coorManage)
            }
        }

        when (position) {
            0 -> ARouterUtils.navigationPromoRecommendShow(6, promotionInfo)
            1 -> ARouterUtils.navigationPromoTopShow(6, promotionInfo)
            else -> ARouterUtils.navigationPromoHotShow(6, promotionInfo)
        }
    }

    private fun getCoopCapitalPromotionInfo(mCoorCaptial: CoorShopManageResponse): PromotionInfo {
        // cityCode and regionId are copied only when non-null, so PromotionInfo keeps its own
        // value otherwise. countyFirst is filled with county names in list order only when the
        // list is non-null and non-empty: counties A and B give [A, B].
        val promotionInfo = PromotionInfo()
        promotionInfo.id = mCoorCaptial.id
        mCoorCaptial.cityCode?.let { promotionInfo.cityCode = mCoorCaptial.cityCode }
        mCoorCaptial.regionId?.let { promotionInfo.regionId = mCoorCaptial.regionId }
        promotionInfo.infoType = 6
        promotionInfo.cooperationType = 3//合作方式：1 开店 2 技术 3 资金

        promotionInfo.title = mCoorCaptial.title
        promotionInfo.budge = mCoorCaptial.fundBudget.toString()//创业启动资金
        promotionInfo.cropRequire = mCoorCaptial.cooperationRequirements
        if (mCoorCaptial.countyList != null && mCoorCaptial.countyList.size > 0) {
            val mList = ArrayList<String>()
            mCoorCaptial.countyList.forEach {
                mList.add(it.countyName)
            }
            promotionInfo.countyFirst = mList
        }
        promotionInfo.createdTime = mCoorCaptial.createdTime
        return promotionInfo
    }

    private fun getCoopShopPromotionInfo(coorShopInfo: CoorShopManageResponse): PromotionInfo {
        // Sets the same id, location and type fields as the capital builder, but with
        // cooperationType 1, plus address and area (area turned into a string). regionId is also
        // converted to a string here.
        val promotionInfo = PromotionInfo()
        promotionInfo.id = coorShopInfo.id
        coorShopInfo.cityCode?.let { promotionInfo.cityCode = coorShopInfo.cityCode }
        coorShopInfo.regionId?.let { promotionInfo.regionId = coorShopInfo.regionId.toString() }
        promotionInfo.infoType = 6
        promotionInfo.cooperationType = 1//合作方式：1 开店 2 技术 3 资金

        promotionInfo.title = coorShopInfo.title
        promotionInfo.address = coorShopInfo.address
        promotionInfo.area = coorShopInfo.area.toString()
        // rent and capital get the same value: fundDemand when it is non-empty, otherwise
        // fundBudget. TextUtils.isEmpty treats null and the empty string alike, so both fall back.
        if (!TextUtils.isEmpty(coorShopInfo.fundDemand)) {
            promotionInfo.rent = coorShopInfo.fundDemand.toString()
            promotionInfo.capital = coorShopInfo.fundDemand.toString()
        } else {
            promotionInfo.rent = coorShopInfo.fundBudget.toString()
            promotionInfo.capital = coorShopInfo.fundBudget.toString()
        }
        // A non-null, non-empty storeVideo becomes the cover and sets isHasVideo. Otherwise the
        // first media url is used. With no media, cover and isHasVideo keep PromotionInfo's
        // defaults.
        if (coorShopInfo.storeVideo != null && "" != coorShopInfo.storeVideo) {
            promotionInfo.isHasVideo = true
            promotionInfo.cover = coorShopInfo.storeVideo
        } else {
            if (coorShopInfo.list != null && coorShopInfo.list.size > 0) {
                promotionInfo.cover = coorShopInfo.list[0].url
                promotionInfo.isHasVideo = false
            }
        }
        // Labels whose name is null are skipped, so labelList can be shorter than configLabelList.
        // An empty list leaves labelList unset.
        if (coorShopInfo.configLabelList != null) {
            coorShopInfo.configLabelList?.let { list ->
                if (list.size > 0) {
                    val mList = ArrayList<String>()
                    list.forEach {
                        it.name?.let { str ->
                            mList.add(str)
                        }
                    }
                    promotionInfo.labelList = mList
                }
            }
        }
        promotionInfo.createdTime = coorShopInfo.createdTime
        return promotionInfo
    }

    /**
     * 合作技术：需要在这里多处理一下
     */
    private fun getCoopSkillPromotionInfo(plzSkill: CoorShopManageResponse): PromotionInfo {
        // Unlike the shop and capital builders, cityCode and regionId are assigned even when null.
        // capital and budge both take fundDemand.
        val promotionInfo = PromotionInfo()
        promotionInfo.id = plzSkill.id
        promotionInfo.cityCode = plzSkill.cityCode
        promotionInfo.regionId = plzSkill.regionId
        promotionInfo.infoType = 6
        promotionInfo.cooperationType = 2//合作方式：1 开店 2 技术 3 资金

        promotionInfo.title = plzSkill.title
        promotionInfo.capital = plzSkill.fundDemand
        promotionInfo.budge = plzSkill.fundDemand
        // A null or empty storeVideo counts as no video and falls back to the first media url.
        if (plzSkill.storeVideo != null && "" != plzSkill.storeVideo) {
            promotionInfo.isHasVideo = true
            promotionInfo.cover = plzSkill.storeVideo
        } else {
            if (plzSkill.list != null && plzSkill.list.size > 0) {
                promotionInfo.cover = plzSkill.list[0].url
                promotionInfo.isHasVideo = false
            }
        }
        // technologyNameList is preferred. When it has entries, its non-null techName values
        // become labelList and the method returns here, so technoligyList is read only when the
        // first list is null or empty. The early return repeats the diviteInto and createdTime
        // assignments so both exits fill them.
        if (plzSkill.technologyNameList != null && plzSkill.technologyNameList!!.size > 0) {
            val mList2 = ArrayList<String>()
            plzSkill.technologyNameList!!.forEach {
                it.techName?.let { string -> mList2.add(string) }
            }
            promotionInfo.labelList = mList2
            promotionInfo.diviteInto = plzSkill.cooperationShare
            promotionInfo.createdTime = plzSkill.createdTime
            return promotionInfo
        }
        if (plzSkill.technoligyList != null && plzSkill.technoligyList.size > 0) {
            val list = ArrayList<String>()
            plzSkill.technoligyList.forEach {
                list.add(it.techName)
            }
            promotionInfo.labelList = list
        }
        promotionInfo.diviteInto = plzSkill.cooperationShare
        promotionInfo.createdTime = plzSkill.createdTime
        return promotionInfo
    }

    private fun getRentPromotionInfo(rentSeekInfo: RentSeekManageResponse): PromotionInfo {
        // budge and rent both receive rentMonth as a string. seekType is copied so the promotion
        // keeps the shop or office distinction. cityCode and regionId are set only when non-null.
        val promotionInfo = PromotionInfo()
        promotionInfo.id = rentSeekInfo.id
        rentSeekInfo.cityCode?.let { promotionInfo.cityCode = rentSeekInfo.cityCode }
        rentSeekInfo.regionId?.let { promotionInfo.regionId = rentSeekInfo.regionId }
        promotionInfo.infoType = 4//店铺求租
        promotionInfo.title = rentSeekInfo.title
        promotionInfo.seekType = rentSeekInfo.seekType
        promotionInfo.area = rentSeekInfo.area.toString()
        promotionInfo.budge = rentSeekInfo.rentMonth.toString()
        promotionInfo.rent = rentSeekInfo.rentMonth.toString()
        promotionInfo.createdTime = rentSeekInfo.createdTime
        // Each suitable-operation entry becomes a new IndustryModel with orderNum turned into a
        // string. A null source list leaves industryList unset, while an empty one sets an empty
        // list.
        if (rentSeekInfo.suitableSperationList != null) {
            val infoList = ArrayList<IndustryModel>()
            rentSeekInfo.suitableSperationList!!.forEach {
                val industry = IndustryModel().apply {
                    id = it.id
                    orderNum = it.orderNum.toString()
                    suitableOperation = it.suitableOperation
                }
                infoList.add(industry)
            }
            promotionInfo.industryList = infoList as List<IndustryModel>
        }
        promotionInfo.isTransferFee = rentSeekInfo.isTransferFee
        promotionInfo.workNumber = rentSeekInfo.workNumber
        // County entries are copied field by field into new CountyMode objects in the same order.
        // A null list leaves countyModelList unset.
        if (rentSeekInfo.countyModelList != null) {
            val countyList = ArrayList<CountyMode>()
            rentSeekInfo.countyModelList.forEach {
                var countyModel = CountyMode().apply {
                    id = it.id
                    countyId = it.countyId
                    countyName = it.countyName
                    seekRentId = it.seekRentId
                }
                countyList.add(countyModel)
            }
            promotionInfo.countyModelList = countyList
        }
        return promotionInfo
    }

    private fun getJoinPromotionInfo(joinInfoV2: JoinManageResponse,isDetail:Boolean): PromotionInfo {
        // title falls back to brandName only when title is null; an empty title is kept as it is.
        val promotionInfo = PromotionInfo()
        promotionInfo.id = joinInfoV2.id
        joinInfoV2.cityCode?.let { promotionInfo.cityCode = joinInfoV2.cityCode }
        joinInfoV2.regionId?.let { promotionInfo.regionId = joinInfoV2.regionId }
        promotionInfo.infoType = 5
        if (joinInfoV2.title != null) {
            promotionInfo.title = joinInfoV2.title
        } else {
            promotionInfo.title = joinInfoV2.brandName
        }
        promotionInfo.area = joinInfoV2.area.toString()
        promotionInfo.invest = joinInfoV2.investment.toString()
        promotionInfo.address = joinInfoV2.address
        //封面
        if (joinInfoV2.brandVideo != null) {
            promotionInfo.isHasVideo = true
            promotionInfo.cover = joinInfoV2.brandVideo
        } else {
            promotionInfo.isHasVideo = false
            if (isDetail) {
                promotionInfo.cover = joinInfoV2.brandPicture
            } else {
                if (joinInfoV2.list != null && joinInfoV2.list.size>0) {
                    promotionInfo.cover = joinInfoV2.list[0].url
                }
            }
        }

        promotionInfo.joinIndustry = joinInfoV2.industryName
        promotionInfo.shopNumber = joinInfoV2.shopNumber.toString()
        promotionInfo.addressRequire = joinInfoV2.siteRequirement
        promotionInfo.createdTime = joinInfoV2.createdTime
        return promotionInfo
    }

    private fun getPromotionInfo(plzShop: ShopManageResponse): PromotionInfo {
        // Used for shop rows, meaning infoType other than 3. The row's isHasVideo decides between
        // storeVideo and the first media url. No infoType is set on the result: the category
        // reaches the promotion screen only as the route code chosen in goPromotion1.
        val promotionInfo = PromotionInfo()
        promotionInfo.id = plzShop.id
        plzShop.cityCode?.let { promotionInfo.cityCode = plzShop.cityCode }
        plzShop.regionId?.let { promotionInfo.regionId = plzShop.regionId }
        promotionInfo.title = plzShop.title
        promotionInfo.address = plzShop.address
        promotionInfo.area = plzShop.area
        promotionInfo.rent = plzShop.rentMonth
        if (plzShop.isHasVideo) {
            promotionInfo.cover = plzShop.storeVideo
            promotionInfo.isHasVideo = true
        } else {
            if (plzShop.storeMediaModelList != null && !plzShop.storeMediaModelList.isEmpty()) {
                promotionInfo.cover = plzShop.storeMediaModelList[0].url
                promotionInfo.isHasVideo = false
            }
        }
        // Label names are copied in order. An empty configLabelList leaves labelList unset.
        if (!plzShop.configLabelList.isEmpty()) {
            val mList = ArrayList<String>()
            plzShop.configLabelList.forEach {
                mList.add(it.name)
            }
            promotionInfo.labelList = mList
        }
        promotionInfo.createdTime = plzShop.createdTime
        return promotionInfo
    }

    private fun getOfficePromotionInfo(plzShop: ShopManageResponse): PromotionInfo {
        // Same fields and cover rule as getPromotionInfo, but labelList is never set, so office
        // promotions carry no labels.
        val promotionInfo = PromotionInfo()
        promotionInfo.id = plzShop.id
        plzShop.cityCode?.let { promotionInfo.cityCode = plzShop.cityCode }
        plzShop.regionId?.let { promotionInfo.regionId = plzShop.regionId }
        promotionInfo.title = plzShop.title
        promotionInfo.area = plzShop.area
        promotionInfo.rent = plzShop.rentMonth
        promotionInfo.address = plzShop.address
        if (plzShop.isHasVideo) {
            promotionInfo.cover = plzShop.storeVideo
            promotionInfo.isHasVideo = true
        } else {
            if (plzShop.storeMediaModelList != null && !plzShop.storeMediaModelList.isEmpty()) {
                promotionInfo.cover = plzShop.storeMediaModelList[0].url
                promotionInfo.isHasVideo = false
            }
        }
        promotionInfo.createdTime = plzShop.createdTime
        return promotionInfo
    }

    private fun getMallPromotionInfo(plzMall: MallManageResponse): PromotionInfo {
        // area and rentMonth are turned into strings here, whereas getPromotionInfo assigns them
        // directly. The cover and label rules match the shop builder.
        val promotionInfo = PromotionInfo()
        promotionInfo.id = plzMall.id
        plzMall.cityCode?.let {  promotionInfo.cityCode = plzMall.cityCode}
        plzMall.regionId?.let {  promotionInfo.regionId = plzMall.regionId}
        promotionInfo.title = plzMall.title
        promotionInfo.address = plzMall.address
        promotionInfo.area = plzMall.area.toString()
        promotionInfo.rent = plzMall.rentMonth.toString()
        if (plzMall.isHasVideo()) {
            promotionInfo.cover = plzMall.storeVideo
            promotionInfo.isHasVideo = true
        } else {
            if (plzMall.storeMediaModelList != null && !plzMall.storeMediaModelList.isEmpty()) {
                promotionInfo.cover = plzMall.storeMediaModelList[0].url
                promotionInfo.isHasVideo = false
            }
        }
        if (!plzMall.configLabelList.isEmpty()) {
            val mList = ArrayList<String>()
            plzMall.configLabelList.forEach {
                mList.add(it.name)
            }
            promotionInfo.labelList = mList
        }
        promotionInfo.createdTime = plzMall.createdTime
        return promotionInfo
    }

    private fun showOperaPopup(v: View, position: Int, item: MallManageResponse) {
        // While the shared popup is showing the call returns at once, so a second tap on any row's
        // operation button is ignored until the open menu closes.
        if (popupWindow != null && popupWindow!!.isShowing) {
            return
        }
        var contentView = LayoutInflater.from(activity as Context).inflate(R.layout.popup_new_operation, null)
        // measure(0, 0) passes an UNSPECIFIED spec of size 0, giving the content's natural size
        // before it is shown. The placement check below needs that measured height.
        contentView.measure(0, 0)
        popupWindow = CommonPopupWindow.Builder(activity as Context)
                .setView(contentView)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setBackGroundLevel(0.9f)
                .setOutsideTouchable(true)
                .create()

        val tvEdit: TextView = contentView.findViewById(R.id.tv_edit)
        val tvDelete: TextView = contentView.findViewById(R.id.tv_delete)
        val tvUndercarriage: TextView = contentView.findViewById(R.id.tv_shelf)
        // The shelf entry's label is taken from the row's shelfStr. Edit, delete and shelf each
        // dismiss the popup after starting their action.
        tvUndercarriage.text = item.shelfStr
        tvEdit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                ARouter.getInstance().build("/agent/publish/ui/mall/createMall", "a_router_publish").withString("BUNDLE_MALL_ID", item.id).navigation()
                popupWindow?.dismiss()
            }
        })
        tvDelete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Delete passes false and so takes the status-delete call. Every delete call in
                // this file passes false.
                storeDel(item, position, false)
                popupWindow?.dismiss()
            }
        })
        tvUndercarriage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                storeShelf(item, position)
                popupWindow?.dismiss()
            }
        })
        // Every dismissal clears the anchor's selected state.
        popupWindow?.setOnDismissListener { v.isSelected = false }
        // The popup opens upward when it would not fit below the anchor. Example: a 1920 px
        // screen, a popup 300 px tall, and an anchor whose top is at 1700 px and which is 60 px
        // high. 1700 + 60 = 1760 is greater than 1920 − 300 = 1620, so the popup is placed at y =
        // 1700 − 300 = 1400 with AnimUp. An anchor at 400 px would open below at y = 460 with
        // AnimDown. x is always the anchor's left edge.
        val screenHeight = UIUtils.getScreenHeight(requireActivity().applicationContext)
        val location = IntArray(2)
        v?.getLocationOnScreen(location)
        // Show above the anchor when there is not enough room below it
        if (location[1] + v.height > screenHeight - popupWindow!!.contentView.measuredHeight) {
            popupWindow?.animationStyle = R.style.AnimUp
            popupWindow?.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - popupWindow!!.contentView.measuredHeight)
        } else {
            popupWindow?.animationStyle = R.style.AnimDown
            popupWindow?.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] + v.height)
        }
    }

    // 弹出操作窗口（商铺/写字楼）
    private fun showOperaPopup1(v: View?, position: Int, item: ShopManageResponse) {
        // Shop and office rows share this menu. Edit picks the editor by infoType, while delete
        // and shelf use the store endpoints keyed by storeId for both kinds.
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
                // An office row (infoType 3) opens the office editor, every other row the shop
                // editor. Both receive the same item.id.
                if (item.infoType != 3) {
                    ARouter.getInstance().build("/agent/publish/ui/shop/createShop","a_router_publish").withString("BUNDLE_SHOP_ID",item.id).navigation()
                } else {
                    ARouter.getInstance().build("/agent/publish/ui/office/createOffice","a_router_publish").withString("BUNDLE_OFFICE_ID",item.id).navigation()
                }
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

        // v!! throws for a null anchor here, before anything is shown.
        if (popupWindow != null) popupWindow!!.setOnDismissListener(HouseManageOperaPopup1Dismiss(v!!))
        // 获取屏幕高度
        val screenHeight = UIUtils.getScreenHeight(requireActivity().applicationContext)
        val location = IntArray(2)
        v?.getLocationOnScreen(location)
        // Same placement rule as showOperaPopup: open upward when the space below the anchor is
        // smaller than the measured popup height.
        val popupHeight = popupWindow!!.contentView.measuredHeight
        if (location[1] + v!!.height > screenHeight - popupHeight) { // 显示在上方
            popupWindow?.setAnimationStyle(R.style.AnimUp)
            popupWindow?.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - popupHeight)
        } else { // 显示在下方
            popupWindow?.setAnimationStyle(R.style.AnimDown)
            popupWindow?.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] + v.height)
        }
    }

    // 弹出操作窗口（加盟）
    private fun showOperaPopup2(v: View?, position: Int, item: JoinManageResponse) {
        // Join rows: edit opens the join editor with BUNDLE_JOIN_ID, and delete and shelf go
        // through joinDel and joinShelf, which send brandId.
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

        if (popupWindow != null) popupWindow!!.setOnDismissListener(HouseManageOperaPopup2Dismiss(v!!))
        // 获取屏幕高度
        val screenHeight = UIUtils.getScreenHeight(requireActivity().applicationContext)
        val location = IntArray(2)
        v?.getLocationOnScreen(location)
        val popupHeight = popupWindow!!.contentView.measuredHeight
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
                // seekType 1 opens the shop rent-seek editor, and every other value opens the
                // office editor. Both receive the row id under BUNDLE_RENT_SEEK_ID.
                if (item.seekType==1){
                    ARouter.getInstance().build("/agent/publish/ui/rentSeek/createRentSeekShop", "a_router_publish").withString("BUNDLE_RENT_SEEK_ID",item.id).navigation()
                } else {
                    ARouter.getInstance().build("/agent/publish/ui/rentSeek/createRentSeekOffice", "a_router_publish").withString("BUNDLE_RENT_SEEK_ID",item.id).navigation()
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

        if (popupWindow != null) popupWindow!!.setOnDismissListener(HouseManageOperaPopup3Dismiss(v!!))
        // 获取屏幕高度
        val screenHeight = UIUtils.getScreenHeight(requireActivity().applicationContext)
        val location = IntArray(2)
        v?.getLocationOnScreen(location)
        val popupHeight = popupWindow!!.contentView.measuredHeight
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
                // cooperationType 1 and 2 open the shop and skill editors, each with its own
                // bundle key. Any other value opens the capital editor with
                // BUNDLE_COOR_CAPITAL_ID.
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

        if (popupWindow != null) popupWindow!!.setOnDismissListener(HouseManageOperaPopup4Dismiss(v!!))
        // 获取屏幕高度
        val screenHeight = UIUtils.getScreenHeight(requireActivity().applicationContext)
        val location = IntArray(2)
        v?.getLocationOnScreen(location)
        val popupHeight = popupWindow!!.contentView.measuredHeight
        if (location[1] + v!!.height > screenHeight - popupHeight) { // 显示在上方
            popupWindow?.setAnimationStyle(R.style.AnimUp)
            popupWindow?.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] - popupHeight)
        } else { // 显示在下方
            popupWindow?.setAnimationStyle(R.style.AnimDown)
            popupWindow?.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] + v.height)
        }
    }

    /**
     * 删除（isRealDel 为 true 时彻底删除，否则按状态删除）
     */
    private fun coorDel(item: BaseStoreManageList, position: Int, isRealDel: Boolean) {
        // The loading state is shown for the call and cleared in finally after success, failure or
        // an exception. Both delete kinds send the same businessId map and differ only in the
        // endpoint.
        lifecycleScope.launch {
            try {
                showLoading()
                val response = if (isRealDel) {
                    val params = mapOf("businessId" to item.id)
                    StoreManageCommApi.coorDel(params)
                } else {
                    val params = mapOf("businessId" to item.id)
                    StoreManageCommApi.coorStatusDel(params)
                }
                if (response.isSuccessful()) {
                    toast("操作成功")
                    // The removed entry is the one at the position captured when the row was
                    // bound. If this empties the adapter, page 1 is requested again through
                    // loadData, whose rows are appended to the now empty list.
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

    /**
     * 上架或下架
     */
    private fun coorShelf(item: BaseStoreManageList, position: Int) {
        // auditStatus 1 blocks both directions with a toast and no request. Otherwise status 5
        // sends the off-shelf call, and any other status sends the on-shelf call. The id goes
        // under businessId in both.
        if (item.auditStatus == 1) {
            toast("正在审核中，请耐心等待哦~")
        } else {
            if (item.status == 5) {
                // 下架
                lifecycleScope.launch {
                    try {
                        showLoading()
                        val params = mapOf("businessId" to item.id)
                        val response = StoreManageCommApi.coorOffShelf(params)
                        if (response.isSuccessful()) {
                            // The item object was changed in place, so rebinding just this row
                            // shows the new status.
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
                // 上架
                lifecycleScope.launch {
                    try {
                        showLoading()
                        val params = mapOf("businessId" to item.id)
                        val response = StoreManageCommApi.coorOnShelf(params)
                        if (response.isSuccessful()) {
                            // A successful listing sets status 0 and auditStatus 1, so the first
                            // check in this method blocks further taps until fresh data replaces
                            // the item.
                            item.status = 0
                            item.auditStatus = 1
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
    }

    private fun rentSeekShelf(item: BaseStoreManageList, position: Int) {
        // Same three-way rule as coorShelf, with the id sent as seekRentId: under review blocks,
        // status 5 goes off shelf and becomes 4, and anything else goes on shelf and becomes
        // status 0 with auditStatus 1.
        if (item.auditStatus == 1) {
            toast("正在审核中，请耐心等待哦~")
        } else if (item.status == 5) {
            lifecycleScope.launch {
                try {
                    showLoading()
                    val map = mapOf("seekRentId" to item.id)
                    val response = StoreManageCommApi.rentSeekOffShelf(map)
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
            lifecycleScope.launch {
                try {
                    showLoading()
                    val map = mapOf("seekRentId" to item.id)
                    val response = StoreManageCommApi.rentSeekOnShelf(map)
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

    private fun rentSeekDel(item: BaseStoreManageList, position: Int, isRealDel: Boolean) {
        // Both delete kinds send the same seekRentId map. Only the endpoint changes with
        // isRealDel.
        lifecycleScope.launch {
            try {
                showLoading()
                val map = mapOf("seekRentId" to item.id)
                val response =
                    if (isRealDel) StoreManageCommApi.rentSeekDel(map) else StoreManageCommApi.rentSeekStatusDel(
                        map
                    )
                if (response.isSuccessful()) {
                    toast("操作成功")
                    listDelegate.listAdapter?.removeAt(position)
                    if (listDelegate.listAdapter?.data?.isEmpty()!!) {
                        //当前页面数据全部删完 重新请求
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

    /**
     * 上下架
     */
    private fun storeShelf(item: BaseStoreManageList, position: Int) {
        // Serves shop, office and mall rows, all keyed by storeId. auditStatus 1 blocks with a
        // toast, status 5 goes off shelf and becomes 4, and anything else goes on shelf.
        if (item.auditStatus == 1) {
            toast("正在审核中，请耐心等待哦~")
        } else {
            if (item.status == 5) {
                lifecycleScope.launch {
                    try {
                        showLoading()
                        val map = mapOf("storeId" to item.id)
                        val response = StoreManageCommApi.storeOffShelf(map)
                        if (response.isSuccessful) {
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
                lifecycleScope.launch {
                    try {
                        showLoading()
                        val map = mapOf("storeId" to item.id)
                        val response = StoreManageCommApi.storeOnShelf(map)
                        if (response.isSuccessful) {
                            // Local state is set to match a pending listing, so a further tap
                            // shows the under-review message until the list is reloaded.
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
    }

    /**
     * 删除
     */
    private fun storeDel(item: BaseStoreManageList, position: Int, isRealDel: Boolean) {
        // Serves shop, office and mall rows through the storeId key. Success removes the captured
        // position, and an empty adapter afterwards triggers loadData(1).
        lifecycleScope.launch {
            try {
                showLoading()
                val response = if (isRealDel) {
                    val map = mapOf("storeId" to item.id)
                    StoreManageCommApi.storeDel(map)
                } else {
                    val map = mapOf("storeId" to item.id)
                    StoreManageCommApi.storeStatusDel(map)
                }

                if (response.isSuccessful) {
                    toast("操作成功")
                    listDelegate.listAdapter?.removeAt(position)
                    val isEmpty = listDelegate.listAdapter?.data!!.isEmpty()
                    if (isEmpty) loadData(1)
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

    private fun joinShelf(item: BaseStoreManageList, position: Int) {
        // The same rule written as one when: under review blocks, status 5 goes off shelf and
        // becomes 4, and anything else goes on shelf and becomes status 0 with auditStatus 1. The
        // id is sent as brandId.
        when {
            item.auditStatus == 1 -> toast("正在审核中，请耐心等待哦~")
            item.status == 5 -> {
                lifecycleScope.launch {
                    try {
                        showLoading()
                        val params = mapOf("brandId" to item.id)
                        val response = StoreManageCommApi.joinOffShelf(params)
                        if (response.isSuccessful) {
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
            }
            else -> lifecycleScope.launch {
                try {
                    showLoading()
                    val params = mapOf("brandId" to item.id)
                    val response = StoreManageCommApi.joinOnShelf(params)
                    if (response.isSuccessful) {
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
     * @param isRealDel true 真实删除，false 逻辑删除
     */
    private fun joinDel(item: BaseStoreManageList, position: Int, isRealDel: Boolean) {
        // Real and status delete share one brandId map. Success removes the captured row and
        // reloads page 1 if none remain.
        lifecycleScope.launch {
            try {
                showLoading()
                val params = mapOf("brandId" to item.id)
                val response = if (isRealDel)
                    StoreManageCommApi.joinDel(params) else
                    StoreManageCommApi.joinStatusDel(params)
                if (response.isSuccessful) {
                    toast("操作成功")
                    listDelegate.listAdapter?.removeAt(position)
                    if (listDelegate.listAdapter?.data?.isEmpty()!!) loadData(1)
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

    /**
     * 批量删除
     */
    private fun batchOp() {
        // Collects the ids of every selected row in adapter order, whatever its row type, and
        // sends them in one request under storeIds. With none selected it only shows a toast and
        // sends nothing. On success the whole list is refreshed instead of removing rows one by
        // one. On failure the items and their selection are left as they were.
        val listData = listDelegate.listAdapter?.data!!
        val selectedList = listData.filter { it!!.isSelected}.map { it!!.id }
        if (selectedList.isEmpty()) {
            toast("请至少选择一条数据")
            return
        }
        lifecycleScope.launch {
            try {
                showLoading()
                val params = mapOf("storeIds" to selectedList)
                val response = StoreManageCommApi.storeBatchStatusDel(params)
                if (response.isSuccessful) {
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

    /**
     * Left empty, so a more-operation choice has no effect on this screen.
     */
    override fun moreOperationItemClick(operation: Int) {

    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }
}
