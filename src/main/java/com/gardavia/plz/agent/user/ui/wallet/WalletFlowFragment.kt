/*
 * Shows a paged list of the user's wallet records, either deposits or consumption, with a header
 * control that switches between the two. loadData picks the endpoint from changeType and appends
 * each returned page through addAll, and its finally block clears the loading, refresh and
 * load-more states whatever the outcome. itemBinder fills one shared row layout per view type:
 * deposits show a plus amount and consumption rows a minus amount, both with a balance and a
 * formatted time. The type popup is built once on first use; its two options relabel the header
 * and title bar, set changeType, then show loading and call refresh.
 */
package com.gardavia.plz.agent.user.ui.wallet

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.toDateString
import com.zenletor.core.ext.visible
import com.zenletor.core.http.exception.ExceptionEngine
import com.zenletor.core.http.get
import com.zenletor.core.recycler.BaseViewHolder
import com.zenletor.core.ui.base.list.BaseListFragment
import com.zenletor.core.ui.base.list.ItemTypeParams
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.entity.response.WalletFlowResponse
import com.gardavia.plz.agent.user.entity.wallet.UserConsumeEntity
import com.gardavia.plz.agent.user.entity.wallet.UserDepositEntity
import com.gardavia.plz.agent.user.network.api.UserCommApi
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow

class WalletFlowFragment : BaseListFragment<WalletFlowResponse>() {

    /**
     * Kept so the popup option handlers can retitle the bar later; it stays null until
     * initTopTitleBar has run.
     */
    var mTitleBar: TitleBar? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        setAppPrimaryStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun initTopTitleBar(titleBar: TitleBar) {
        super.initTopTitleBar(titleBar)
        mTitleBar = titleBar
        titleBar.visible()
        titleBar.centerTextView?.text = "充值记录"
        titleBar.leftImageButton?.click { (it.context as? Activity)?.onBackPressed() }
        titleBar.leftImageButton.click {
            finish()
        }
    }

    /**
     * Assigned in createListTopView. initTypePickerView and the popup handlers read it, and they
     * can only be reached through a click on this header.
     */
    private lateinit var headerView: View

    override fun createListTopView(): View {
        headerView = layoutInflater.inflate(R.layout.layout_wallet_flow_header, null)
        headerView.findViewById<LinearLayout>(R.id.llChangeType).click {
            initTypePickerView()
        }
        return headerView
    }

    override fun createItemTypeParams(): ItemTypeParams {
        // Both view types map to the same layout, so itemBinder tells deposit rows from
        // consumption rows only by the view type.
        return ItemTypeParams(WalletFlowResponse.WALLET_FLOW_DEPOSIT to R.layout.item_wallet_flow, WalletFlowResponse.WALLET_FLOW_CONSUME to R.layout.item_wallet_flow)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    // 1: deposit records, 2: consumption records
    var changeType = 1

    /**
     * pageIndex is sent as pageNum, with 20 rows per page ordered by id, highest first. Both
     * branches send the same query map and an empty second map.
     */
    override fun loadData(pageIndex: Int) {
        lifecycleScope.launch {
            try {
                // Only the value 1 selects deposits; 2, or any other value, falls through to the
                // consumption query.
                if (changeType == 1) {
                    // When get() yields null, nothing is appended, but the finally block still
                    // ends the loading states. A second page of 20 rows is added after the first
                    // 20.
                    UserCommApi.queryUserDepositByPage(
                            mapOf(
                                "pageSize" to 20,
                                "pageNum" to pageIndex,
                                "orderByColumn" to "id",
                                "isAsc" to "desc"
                            ),
                            emptyMap()
                        ).get()?.let { addAll(it.list) }
                } else {
                    UserCommApi.queryUserConsumeDetailByPage(
                            mapOf(
                                "pageSize" to 20,
                                "pageNum" to pageIndex,
                                "orderByColumn" to "id",
                                "isAsc" to "desc"
                            ),
                            emptyMap()
                        ).get()?.let { addAll(it.list) }
                }
            } catch (e: Exception) {
                // A failed request leaves the list as it was and only shows the processed error
                // message.
                val ex = ExceptionEngine.processException(e)
                toast(ex.msg)
            } finally {
                // Runs on success, null result and error alike, so the full-page loading view and
                // the pull-to-refresh and load-more indicators are all cleared.
                showLoadSuccess()
                finishRefresh()
                finishLoadMore()
            }
        }
    }

    /**
     * item is cast without a null check, so each view type must carry the matching entity class:
     * deposits are UserDepositEntity and consumption rows are UserConsumeEntity.
     */
    override fun itemBinder(holder: BaseViewHolder, item: WalletFlowResponse?, position: Int) {
        holder.itemView.apply {
            if (holder.itemViewType == WalletFlowResponse.WALLET_FLOW_DEPOSIT) {
                val entity = item as UserDepositEntity
                findViewById<TextView>(R.id.tvDesc).text =
                    "充值金额"
                // A depositAmt of 50 shows as "+¥50", and the balance is shown below it with the
                // same currency sign.
                findViewById<TextView>(R.id.tvFlow).text =
                    "+¥${entity.depositAmt}"
                findViewById<TextView>(R.id.tvBalance).text =
                    "余额 ¥${entity.depositBalance}"
                findViewById<TextView>(R.id.tvCreateTime).text =
                    entity.depositTime.toDateString("yyyy年MM月dd日 HH:mm:ss")
            } else if (holder.itemViewType == WalletFlowResponse.WALLET_FLOW_CONSUME) {
                val entity = item as UserConsumeEntity
                findViewById<TextView>(R.id.tvDesc).text =
                    entity.goodsName
                findViewById<TextView>(R.id.tvFlow).text =
                    "-¥${entity.buyPrice}"
                findViewById<TextView>(R.id.tvBalance).text =
                    "余额 ¥${entity.payBalance}"
                findViewById<TextView>(R.id.tvCreateTime).text =
                    entity.createdTime.toDateString("yyyy年MM月dd日 HH:mm:ss")
            }
        }
    }

    private var morePopupWindow: MorePopupWindow? = null

    /**
     * Click listeners are attached only when the popup is first created; later calls reuse the
     * same window and just show it again.
     */
    private fun initTypePickerView() {
        if (morePopupWindow == null) {
            morePopupWindow = MorePopupWindow(currentActivity)
            val tvRecharge = morePopupWindow?.findViewById<TextView>(R.id.tvRecharge)
            val tvConsume = morePopupWindow?.findViewById<TextView>(R.id.tvConsume)
            tvRecharge?.setOnClickListener {
                headerView.findViewById<TextView>(R.id.tvPopularType).text = "充值"
                mTitleBar?.apply {
                    visible()
                    centerTextView?.text = "充值记录"
                    leftImageButton?.click { (it.context as? Activity)?.onBackPressed() }
                    leftImageButton?.click {
                        finish()
                    }
                }
                // Set before refresh() so the reload goes to the deposit endpoint and starts
                // again from page 1, replacing the rows of the other type.
                changeType = 1
                morePopupWindow?.dismiss()
                // Showing the loading view first covers the list until loadData's finally block
                // calls showLoadSuccess.
                showLoading()
                refresh()
            }
            tvConsume?.setOnClickListener {
                headerView.findViewById<TextView>(R.id.tvPopularType).text = "消费"
                mTitleBar?.apply {
                    visible()
                    centerTextView?.text = "消费记录"
                    leftImageButton?.click { (it.context as? Activity)?.onBackPressed() }
                    leftImageButton?.click {
                        finish()
                    }
                }
                // Set before refresh() so the reload goes to the consumption endpoint and starts
                // again from page 1, replacing the rows of the other type.
                changeType = 2
                morePopupWindow?.dismiss()
                showLoading()
                refresh()
            }
        }
        // Anchored to the header's switch control on every call.
        morePopupWindow?.showPopupWindow(headerView.findViewById<LinearLayout>(R.id.llChangeType))
    }

    /**
     * Inflates popup_wallet_flow_more as its content. The option views inside it are looked up and
     * wired by the fragment, not here.
     */
    class MorePopupWindow(context: Context) : BasePopupWindow(context) {
        init {
            val view = createPopupById(R.layout.popup_wallet_flow_more)
            setContentView(view)
            // A tap on the content's root view dismisses the popup. The option views have their
            // own listeners, which also dismiss it before reloading.
            view.setOnClickListener { dismiss() }
        }
    }

}
