/*
 * Base list screen for store management, with a header of three filter drop-downs, a bottom bar
 * for edit mode, and a "more" popup on the title bar. Each filter popup is built once by
 * initPopupWindow. Picking an item turns its position into a numeric code in type, popularType or
 * status, sets the header label, closes the popup and calls refresh() so subclasses can reload
 * with those fields. Opening a filter shows the open arrow and red text, and the popup's dismiss
 * listener puts back the closed arrow and grey text.
 */
package com.gardavia.plz.agent.user.ui.storeManage.common

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coorchice.library.SuperTextView
import com.zenletor.core.common.ParamsException
import com.zenletor.core.ext.click
import com.zenletor.core.ext.color
import com.zenletor.core.ext.drawable
import com.zenletor.core.ui.base.list.BaseListFragment
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.filter.FilterAdapter
import com.gardavia.plz.agent.user.entity.storeManage.BaseStoreManageList
import razerdp.basepopup.BasePopupWindow

/**
 * Subclasses implement moreOperationItemClick and read isEditMode, type, popularType and status
 * when they load or draw items. List elements are BaseStoreManageList, as bound in the superclass.
 */
abstract class BaseStoreManageListFragment<T> : BaseListFragment<BaseStoreManageList>() {


    /**
     * Set in createListTopView. Every filter lookup goes through it with safe calls, so a filter
     * tap does nothing while it is null.
     */
    protected var headerView: View? = null
    /**
     * Set in createListBottomView. The multiple-select button in the header shows and hides it.
     */
    protected var editView: View? = null
    /**
     * Kept so initMorePop can anchor the more popup to the right button.
     */
    protected var titleBar: TitleBar? = null

    //是否是编辑状态
    protected var isEditMode = false

    //是否是回收站
    protected var isRecycleBin = false
    /**
     * Code for the first filter. Initial 1; -1 when a three-item list's first entry is chosen (see
     * initPopupWindow).
     */
    protected var type = 1
    /**
     * -1 means no filter. Otherwise it is 3, 4 or 2, set from popup positions 1 to 3.
     */
    protected var popularType = -1
    /**
     * -1 means no filter. Otherwise it is 5 or 4, set from popup positions 1 and 2.
     */
    protected var status = -1

    /**
     * Empty until onBindView reads the stored user info.
     */
    protected var userId: String = ""
    protected val currentOperationIds: List<Int>? = null
    protected val currentOperationType = 0
    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        super.onBindView(view, savedInstanceState)
        // Binding fails with ParamsException when no user info is stored, so this screen needs a
        // stored user before it can bind.
        val userInfo = SharedPreferenceManager.getInstance().getUserInfo(currentActivity) ?: throw ParamsException("")
        userId = userInfo.userId.toString()
    }

    override fun getLayout() = R.layout.layout_list_core_store_manage

    override fun initTopTitleBar(titleBar: TitleBar) {
        super.initTopTitleBar(titleBar)
        this.titleBar = titleBar
        titleBar.leftImageButton.click {
            finish()
        }
        titleBar.rightImageButton.setImageResource(R.mipmap.btn_store_manage_more)
        // Each tap toggles the more popup between shown and hidden.
        titleBar.rightImageButton.click {
            initMorePop()
        }
    }

    override fun createListTopView(): View? {
        headerView = layoutInflater.inflate(R.layout.layout_store_manage_common_menu, null)
        headerView?.findViewById<LinearLayout>(R.id.llSource)?.click {
            initTypePop()
        }
        headerView?.findViewById<LinearLayout>(R.id.llPopularType)?.click {
            initPopularTypePop()
        }
        headerView?.findViewById<LinearLayout>(R.id.llStatus)?.click {
            initStatusPop()
        }

        // Toggles edit mode. Example: bar visible → GONE and isEditMode=false; bar hidden →
        // VISIBLE and isEditMode=true. Items are then redrawn so rows can react to the flag.
        headerView?.findViewById<LinearLayout>(R.id.llMultiple)?.click {
            editView?.apply {
                visibility = if (editView?.visibility == View.VISIBLE) {
                    isEditMode = false
                    View.GONE
                } else {
                    isEditMode = true
                    View.VISIBLE
                }
            }
            listDelegate.listAdapter?.notifyDataSetChanged()
        }
        return headerView
    }

    override fun createListBottomView(): View? {
        editView = layoutInflater.inflate(R.layout.layout_edit_mode_bottom, null)
        // Checking the box marks every loaded item selected and unchecking clears them all. The !!
        // requires the adapter and its data to exist when the box changes.
        editView?.findViewById<CheckBox>(R.id.cbAll)?.setOnCheckedChangeListener { _, isChecked ->
            listDelegate.listAdapter?.data
            listDelegate.listAdapter?.data!!.forEach {
                it?.isSelected = isChecked
            }
            listDelegate.listAdapter?.notifyDataSetChanged()
        }
        editView?.findViewById<SuperTextView>(R.id.tvMultipleOp)?.click {
        }

        return editView
    }

    private fun initTypePop() {
        // Closes the more popup first, so only the filter popup stays open.
        hideAllPop(1)
        // Built on first use and reused after that, so earlier choices stay in the list's label.
        if (typePop == null) {
            val data = mutableListOf<String>()
            data.add("商铺")
            data.add("写字楼")
            // This list has two items, so initPopupWindow uses its two-item mapping: position 0 →
            // type 1, position 1 → type 3.
            val pop = headerView?.findViewById<TextView>(R.id.tvSource)?.let { initPopupWindow(data, it, 1) }
            typePop = pop
        }

        // Shows the open-state arrow and red text. The popup's dismiss listener puts back the
        // closed arrow and grey text.
        headerView?.findViewById<TextView>(R.id.tvSource)?.setCompoundDrawables(null, null, getDrawable(), null)
        headerView?.findViewById<TextView>(R.id.tvSource)?.setTextColor(color(R.color.e11712))
        typePop?.showPopupWindow(headerView?.findViewById<LinearLayout>(R.id.llMenuView))
    }

    protected fun initPopularTypePop() {
        hideAllPop(2)
        if (popularTypePop == null) {
            val data = mutableListOf<String>()
            data.add("不限")
            data.add("置顶")
            data.add("热门")
            data.add("推荐")
            // Positions 0..3 map to popularType -1, 3, 4, 2.
            val pop = headerView?.findViewById<TextView>(R.id.tvPopularType)?.let { initPopupWindow(data, it, 2) }
            popularTypePop = pop
        }
        headerView?.findViewById<TextView>(R.id.tvPopularType)?.setCompoundDrawables(null, null, getDrawable(), null)
        headerView?.findViewById<TextView>(R.id.tvPopularType)?.setTextColor(color(R.color.e11712))
        headerView?.findViewById<TextView>(R.id.tvPopularType)?.setHintTextColor(color(R.color.e11712))
        popularTypePop?.showPopupWindow(headerView?.findViewById<LinearLayout>(R.id.llMenuView))
    }


    protected fun initStatusPop() {
        hideAllPop(3)
        if (statusPop == null) {
            val data = mutableListOf<String>()
            data.add("不限")
            data.add("上架")
            data.add("下架")
            // Positions 0..2 map to status -1, 5, 4.
            val pop = headerView?.findViewById<TextView>(R.id.tvStatus)?.let { initPopupWindow(data, it, 3) }
            statusPop = pop
        }
        headerView?.findViewById<TextView>(R.id.tvStatus)?.setCompoundDrawables(null, null, getDrawable(), null)
        headerView?.findViewById<TextView>(R.id.tvStatus)?.setTextColor(color(R.color.e11712))
        headerView?.findViewById<TextView>(R.id.tvStatus)?.setHintTextColor(color(R.color.e11712))
        statusPop?.showPopupWindow(headerView?.findViewById<LinearLayout>(R.id.llMenuView))
    }

    /**
     * Each popup is null until first opened and is kept for reuse afterwards.
     */
    protected var typePop: BasePopupWindow? = null
    protected var popularTypePop: BasePopupWindow? = null
    protected var statusPop: BasePopupWindow? = null
    protected var morePop: BasePopupWindow? = null

    private fun initMorePop() {
        if (morePop == null) {
            morePop = MorePopupWindow(currentActivity)
        }
        // The !! is reached only after morePop was assigned just above, so isShowing is read from
        // a real popup.
        if (morePop?.isShowing!!) {
            morePop?.dismiss()
        } else {
            morePop?.showPopupWindow(titleBar?.rightImageButton)
        }
    }

    /**
     * Dismisses morePop only. Filter popups that are already open are left alone.
     */
    private fun hideAllPop(filter: Int) {
        morePop?.dismiss()
    }

    /**
     * Inner class so its click handlers can call the fragment's moreOperationItemClick.
     */
    inner class MorePopupWindow(context: Context?) : BasePopupWindow(context) {
        init {
            setContentView(createPopupById(R.layout.popup_store_manage_more))
            contentView.apply {
                // Dismisses before the callback, so the subclass acts with the popup already
                // closed.
                findViewById<View>(R.id.recycleBinView).setOnClickListener {
                    dismiss()
                    moreOperationItemClick(MORE_OPERATION_RECYCLE_BIN)
                }
                findViewById<View>(R.id.dataView).setOnClickListener {
                    dismiss()
                    moreOperationItemClick(MORE_OPERATION_DATA)
                }
                // A tap on the content outside the two rows just closes the popup.
                setOnClickListener {
                    dismiss()
                }
            }
        }

    }

    /**
     * 更多窗口点击回调
     *
     * @param operation
     */
    abstract fun moreOperationItemClick(operation: Int)

    companion object {
        // Values passed to moreOperationItemClick to say which row of the more popup was tapped.
        const val MORE_OPERATION_DATA = 1 // 数据
        const val MORE_OPERATION_RECYCLE_BIN = 2 // 回收站
    }

    private fun getDrawable(): Drawable {
        // The bounds are set because setCompoundDrawables draws with the drawable's own bounds.
        // The !! requires the resource to load.
        val drawable = requireView().drawable(R.mipmap.ic_mall_manage_opened)!!
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        return drawable
    }

    /**
     * popType picks the field to write: 1 = type, 2 = popularType, 3 = status. isCoor switches
     * type to a three-code mapping.
     */
    protected fun initPopupWindow(dataList: MutableList<String>, textView: TextView, popType: Int, isCoor: Boolean = false): BasePopupWindow {
        val window = object : BasePopupWindow(this@BaseStoreManageListFragment) {
            init {
                setContentView(createPopupById(R.layout.popup_choose_filter))
            }
        }
        // Semi-transparent backdrop behind the list.
        window.setBackgroundColor(color(R.color.color_1F000000))

        window.findViewById<RecyclerView>(R.id.rvFilter).apply {
            layoutManager = LinearLayoutManager(currentActivity)
            val adapter = FilterAdapter(dataList)
            this.adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->
                textView.text = dataList[position]
                when (popType) {
                    1 -> {
                        // Maps positions 0, 1, 2 to type 1, 2, 3.
                        if (isCoor) {
                            type = when (position) {
                                0 -> 1
                                1 -> 2
                                2 -> 3
                                else -> type
                            }
                        } else {
                            // The list size picks the mapping. Three or more items: 0 → -1, 1 → 1,
                            // 2 → 2. Two items: 0 → 1, 1 → 3. Example: the header's two-item list,
                            // position 1 → type 3. Positions outside a mapping keep the current
                            // value.
                            type = if (dataList.size > 2) {
                                when (position) {
                                    0 -> -1
                                    1 -> 1
                                    2 -> 2
                                    else -> type
                                }
                            } else {
                                when (position) {
                                    0 -> 1 //商铺
                                    1 -> 3 //写字楼
                                    else -> type
                                }
                            }
                        }
                        if (type == -1) {
                            textView.text = ""
                        }
                    }
                    2 -> {
                        popularType = when (position) {
                            0 -> -1 //不限
                            1 -> 3 //置顶
                            2 -> 4 //热门
                            3 -> 2 //推荐
                            else -> popularType
                        }
                        if (popularType == -1) {
                            textView.text = ""
                        }
                    }
                    3 -> {
                        status = when (position) {
                            0 -> -1//不限
                            1 -> 5//上架
                            2 -> 4//下架
                            else -> status
                        }
                        if (status == -1) {
                            textView.text = ""
                        }
                    }
                }
                // Dismissing first runs the dismiss listener, then refresh() reloads the list with
                // the updated field.
                window.dismiss()
                refresh()
            }
        }
        // Runs on every dismissal (selection, outside tap, or reopening flow), so the arrow and
        // colours always go back to the closed state.
        window.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
            override fun onDismiss() {
                // requireView throws if the fragment's view is already gone when the popup closes.
                val drawable = requireView().drawable(R.mipmap.ic_mall_manage_closed)!!
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                textView.setCompoundDrawables(null, null, drawable, null)
                textView.setTextColor(color(R.color.c3))
                textView.setHintTextColor(color(R.color.c3))
            }
        }
        )
        return window
    }
}
