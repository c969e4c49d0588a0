package com.gardavia.plz.agent.user.ui.storeManage

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coorchice.library.SuperTextView
import com.zenletor.core.ext.click
import com.zenletor.core.ext.color
import com.zenletor.core.ext.drawable
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.list.ItemTypeParams
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.widget.popup.CommonPopupWindow
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.filter.FilterAdapter
import com.gardavia.plz.agent.user.entity.storeManage.BaseStoreManageList
import com.gardavia.plz.agent.user.ui.storeManage.common.BaseStoreManageListFragment
import razerdp.basepopup.BasePopupWindow

class SpreadingHouseManageFragment : BaseStoreManageListFragment<BaseStoreManageList>() {
    private var popupWindow: CommonPopupWindow? = null

    override fun initTopTitleBar(titleBar: TitleBar) {
        super.initTopTitleBar(titleBar)
        titleBar.visible()
        titleBar.centerTextView?.text = "推广中"
        titleBar.leftImageButton?.click { finishFragment() }
        titleBar.rightImageButton.gone()
    }

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        super.onBindView(view, savedInstanceState)

        editView?.findViewById<SuperTextView>(R.id.tvMultipleOp)?.click {
            batchOp()
        }
    }

    override fun createListTopView(): View? {
        headerView = layoutInflater.inflate(R.layout.layout_store_manage_common_menu1, null)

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
        // Close the other popup first so that only one dropdown is shown over the menu.
        if (morePop != null) {
            morePop!!.dismiss()
        }
        // The window is built once and cached; later taps reuse it and keep the same list of
        // choices.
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
            typePop = headerView?.findViewById<TextView>(R.id.tvSource)?.let { initWindow(dataList, it, 1) }
        }
        // Switch the label to the open arrow and highlight colour while the popup is shown; the
        // dismiss listener undoes this.
        headerView?.findViewById<TextView>(R.id.tvSource)?.setCompoundDrawables(null, null, drawable, null)
        headerView?.findViewById<TextView>(R.id.tvSource)?.setTextColor(color(R.color.e11712))
        typePop?.showPopupWindow(headerView?.findViewById<LinearLayout>(R.id.llMenuView))
    }

    /**
     * 初始化热门popupWindow
     */
    private fun initPopularType() {
        if (morePop != null) {
            morePop!!.dismiss()
        }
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
     * popType decides which filter field an item click writes; dataList and textView are captured
     * for the life of the cached window.
     */
    private fun initWindow(dataList: MutableList<String>, textView: TextView,
                           popType: Int, isCoor: Boolean = false): BasePopupWindow {
        val window = object : BasePopupWindow(this) {
            init {
                setContentView(createPopupById(R.layout.popup_choose_filter))
            }
        }
        window.setBackgroundColor(color(R.color.color_1F000000))

        val rvFilter: RecyclerView = window.findViewById(R.id.rvFilter)
        rvFilter.layoutManager = LinearLayoutManager(currentActivity)
        val adapter = FilterAdapter(dataList)
        rvFilter.adapter = adapter

        adapter.setOnItemClickListener { _, _, position ->
            textView.text = dataList[position]
            // popType 1 is the source list and 3 the status list; any other popType, including 2,
            // only updates the label text before the dismiss and reload below.
            when (popType) {
                1 -> {
                    // Source values equal the list position, except position 0 ("不限"), which maps
                    // to -1.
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
                    // Emptying the text for "不限" lets the TextView show its hint again instead of
                    // the literal "不限".
                    if (type == -1) {
                        textView.text = ""
                    }
                }
                3 -> {
                    // Status values don't follow list position: "上架" at position 1 maps to 5 and
                    // "下架" at position 2 maps to 4.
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
                    if (status == -1) {
                        textView.text = ""
                    }
                }
            }
            // Dismissing first runs the dismiss listener, which restores the closed arrow and
            // normal colour before the list reloads with the new filter.
            window.dismiss()
            // Reload after every pick, including re-picking the current value.
            loadData(1)
        }

        // Runs on every dismiss, whether by item click or by tapping outside, so the label always
        // returns to its closed look.
        window.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                val drawable = drawable(R.mipmap.ic_mall_manage_closed)
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set to its intrinsic size here.
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                textView.setCompoundDrawables(null, null, drawable, null)
                textView.setTextColor(color(R.color.c3))
                textView.setHintTextColor(color(R.color.c3))
            }
        })
        return window
    }

    /**
     * Builds a new drawable with bounds on every read, ready to pass to setCompoundDrawables.
     */
    private val drawable: Drawable
        get() {
            val drawable = drawable(R.mipmap.ic_mall_manage_opened)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            return drawable
        }

    override fun createItemTypeParams(): ItemTypeParams {
        // Maps each item view type to its row layout; a view type missing from this map has no
        // layout.
        return ItemTypeParams(3 to R.layout.item_business_manage_shop, 4 to R.layout.item_business_manage_office, 5 to R.layout.item_join_manage, 1 to R.layout.item_mall_manage,
                2 to R.layout.item_rent_manage, 8 to R.layout.item_cooperation_manage_shop,
                7 to R.layout.item_cooperation_manage_capital, 6 to R.layout.item_cooperation_manage_skill)
    }

}
