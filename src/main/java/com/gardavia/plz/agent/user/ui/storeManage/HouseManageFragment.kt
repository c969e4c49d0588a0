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

class HouseManageFragment : BaseStoreManageListFragment<BaseStoreManageList>() {

    private var popupWindow: CommonPopupWindow? = null

    override fun initTopTitleBar(titleBar: TitleBar) {
        super.initTopTitleBar(titleBar)
        visible(titleBar)
        // Title for the listing library screen.
        titleBar.centerTextView?.text = "房源库"
        titleBar.leftImageButton?.let {
            click(it) {
                // The back button closes the host activity, not just this fragment.
                activity?.finish()
            }
        }
        gone(titleBar.rightImageButton)
    }

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        super.onBindView(view, savedInstanceState)
        editView?.findViewById<SuperTextView>(R.id.tvMultipleOp)?.also { topView ->
            click(topView) {
                //执行批量操作
                batchOp()
            }
        }
    }

    override fun createListTopView(): View? {
        // With a null parent, the root layout params in the XML are ignored.
        headerView = layoutInflater.inflate(R.layout.layout_store_manage_common_menu, null)
        headerView?.findViewById<LinearLayout>(R.id.llSource)?.let {
            click(it) {
                //来源选择
                initTypePop()
            }
        }
        headerView?.findViewById<LinearLayout>(R.id.llPopularType)?.let {
            click(it) {
                //热门选择
                initPopularType()
            }
        }
        headerView?.findViewById<LinearLayout>(R.id.llStatus)?.let {
            click(it) {
                //状态
                initStatus()
            }
        }
        headerView?.findViewById<LinearLayout>(R.id.llMultiple)?.let {
            click(it) {
                //批量操作
                editView?.let { edit ->
                    if (edit.visibility == View.VISIBLE) {
                        setEditMode(false)
                        edit.visibility = View.GONE
                    } else {
                        setEditMode(true)
                        edit.visibility = View.VISIBLE
                    }
                }
                // Rebinds every row so each item shows or hides its edit state. This runs even
                // when editView is null.
                listDelegate.listAdapter?.notifyDataSetChanged()
            }
        }
        return headerView
    }

    private fun initTypePop() {
        // Closes the other filter popup first, so two popups never stack over the menu.
        morePop?.dismiss()
        // The popup is built once and then reused. Its row list and target TextView stay fixed
        // from this first call.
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
            // If tvSource is missing, typePop stays null and is rebuilt on the next tap.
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
        headerView?.findViewById<TextView>(R.id.tvSource)?.setTextColor(color(this, R.color.e11712))
        // The popup is anchored to the whole menu row, not the tapped cell, so every filter opens
        // in the same place.
        typePop?.showPopupWindow(headerView?.findViewById<LinearLayout>(R.id.llMenuView))
    }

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
        headerView?.findViewById<TextView>(R.id.tvPopularType)?.setTextColor(color(this, R.color.e11712))
        headerView?.findViewById<TextView>(R.id.tvPopularType)?.setHintTextColor(color(this, R.color.e11712))
        popularTypePop?.showPopupWindow(headerView?.findViewById<LinearLayout>(R.id.llMenuView))
    }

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
        headerView?.findViewById<TextView>(R.id.tvStatus)?.setTextColor(color(this, R.color.e11712))
        headerView?.findViewById<TextView>(R.id.tvStatus)?.setHintTextColor(color(this, R.color.e11712))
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
        val window: BasePopupWindow = object : BasePopupWindow(this@HouseManageFragment) {
            init {
                setContentView(createPopupById(R.layout.popup_choose_filter))
            }
        }
        window.setBackgroundColor(color(this@HouseManageFragment, R.color.color_1F000000))
        val rv: RecyclerView = window.findViewById(R.id.rvFilter)
        rv.layoutManager = LinearLayoutManager(currentActivity)
        //适配器
        val popAdapter = FilterAdapter(dataList)
        rv.adapter = popAdapter
        //注册事件
        popAdapter.setOnItemClickListener { _, _, position ->
            textView.text = dataList[position]
            // Each branch maps the tapped row to a filter code. Position 0 ("不限") always becomes
            // -1, which also blanks the label. A position with no branch leaves the previous code
            // in place, so new rows added to a list need a matching branch.
            when (popType) {
                1 -> {
                    when (position) {
                        // Source rows map one to one: position n becomes type n, and only the
                        // first row differs, as -1.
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
                    // An empty label lets the TextView's hint show again when no filter is set.
                    if (type == -1) {
                        textView.text = ""
                    }
                }
                2 -> {
                    when (position) {
                        // Popular rows do not follow list order: 置顶 is 3, 热门 is 4 and 推荐 is 2.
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
                        // Status codes run in reverse of list order: 上架 is 5 and 下架 is 4.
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
            // This runs after every pick, even when the same row is picked again. dismiss() comes
            // first, so the arrow and grey colour are already reset.
            loadData(1)
        }
        // This undoes the opened look applied before showing. It runs however the popup closes,
        // whether by a pick or by tapping outside.
        window.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                val closedDrawable = drawable(this@HouseManageFragment, R.mipmap.ic_mall_manage_closed)
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set to its intrinsic size.
                closedDrawable.setBounds(0, 0, closedDrawable.intrinsicWidth, closedDrawable.intrinsicHeight)
                textView.setCompoundDrawables(null, null, closedDrawable, null)
                textView.setTextColor(color(this@HouseManageFragment, R.color.c3))
                textView.setHintTextColor(color(this@HouseManageFragment, R.color.c3))
            }
        })
        return window
    }

    //筛选按钮
    private val drawable: Drawable
        get() {
            // Each read builds a new drawable with its bounds already set, ready for
            // setCompoundDrawables.
            val openedDrawable = drawable(this, R.mipmap.ic_mall_manage_opened)
            openedDrawable.setBounds(0, 0, openedDrawable.intrinsicWidth, openedDrawable.intrinsicHeight)
            return openedDrawable
        }

    /**
     * 创建列表item type布局参数
     */
    override fun createItemTypeParams() =
        ItemTypeParams(
            3 to R.layout.item_business_manage_shop, // 房源管理-商铺
            4 to R.layout.item_business_manage_office, //房源管理-写字楼
            5 to R.layout.item_join_manage, //找服务/招商-招商
            1 to R.layout.item_mall_manage, //房源管理-商场
            2 to R.layout.item_rent_manage, //房源管理-求租
            8 to R.layout.item_cooperation_manage_shop, //找服务/招商-我有商铺
            7 to R.layout.item_cooperation_manage_capital, //找服务/招商-我有资金
            6 to R.layout.item_cooperation_manage_skill //找服务/招商-我有技术
        )

}
