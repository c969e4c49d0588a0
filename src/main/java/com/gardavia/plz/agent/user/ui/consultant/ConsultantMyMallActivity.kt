/*
 * Shows the consultant's stores as a paged list on top of BaseListActivity, which calls loadData
 * for each page and renders every entity through itemBinder. Pages come from ReportCommApi and are
 * appended with addAll. A RefreshMyMallEvent reloads the list through refresh(). Each row's isOpen
 * flag picks both its state icon and which consultant screen a tap opens.
 */
package com.gardavia.plz.agent.user.ui.consultant

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zenletor.core.ext.click
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.http.get
import com.zenletor.core.http.exception.ExceptionEngine
import com.zenletor.core.recycler.BaseViewHolder
import com.zenletor.core.ui.base.list.BaseListActivity
import com.zenletor.core.ui.base.list.ItemTypeParams
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.util.DisplayUtils
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.common.widget.SpaceItemDecoration
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.databinding.ItemConsultantMyMallBinding
import com.gardavia.plz.agent.user.entity.report.MyMallEntity
import com.gardavia.plz.agent.user.event.RefreshMyMallEvent
import com.gardavia.plz.agent.user.network.api.ReportCommApi
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 * 我的商场
 */

class ConsultantMyMallActivity : BaseListActivity<MyMallEntity>() {

    private var userInfoEntity: UserInfoEntity? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        super.onBindView(savedInstanceState)
        // The user info is read from shared preferences once, when the view is bound, so later
        // changes to the stored value are not seen here.
        userInfoEntity = SharedPreferenceManager.getInstance().getUserInfo(currentActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initTopTitleBar(titleBar: TitleBar) {
        super.initTopTitleBar(titleBar)
        titleBar.visible()
        titleBar.centerTextView?.text = "我的商场"
        titleBar.leftImageButton?.click {
            if (it.context is Activity) {
                (it.context as Activity).onBackPressed()
            }
        }
        titleBar.leftImageButton?.click {
            finish()
        }
    }

    /**
     * MAIN thread mode lets refresh() update the list views even when the event is posted from a
     * background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshMyMall(event: RefreshMyMallEvent) {
        refresh()
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {

        return SpaceItemDecoration(0, DisplayUtils.dp2px(currentActivity, 10))
    }

    override fun createItemTypeParams(): ItemTypeParams {
        return ItemTypeParams(R.layout.item_consultant_my_mall)
    }

    /**
     * The base list passes the page to load, and it is sent unchanged as pageNum with a fixed
     * pageSize of 20.
     */
    override fun loadData(pageIndex: Int) {
        lifecycleScope.launch {
            try {
                val params = mapOf("pageNum" to pageIndex, "pageSize" to 20)
                // A null parsed response skips addAll, so that page adds nothing, while a non-null
                // one is appended after the rows from earlier pages.
                ReportCommApi.queryAdviserStoreInfoByPage(params, mutableMapOf()).get<ListWrap<MyMallEntity>>()?.let {
                    addAll(it.list)
                }
            } catch (e: Exception) {
                // Any request or parsing failure is turned into a message by ExceptionEngine and
                // shown as a toast, and rows already loaded stay as they are.
                toast(ExceptionEngine.processException(e).msg)
            }
        }
    }

    /**
     * A null item still gets the opened icon, and tapping it opens ConsultantActivity with a null
     * store id.
     */
    override fun itemBinder(holder: BaseViewHolder, item: MyMallEntity?, position: Int) {

        holder.getBinding<ItemConsultantMyMallBinding>()?.run {
            data = item
            if (item!=null&&item.isOpen==0){
                ivState.setImageResource(R.mipmap.ic_my_mall_closed)
            }else{
                ivState.setImageResource(R.mipmap.ic_my_mall_opened)
            }


            holder.itemView.click {
                // The same isOpen test as the icon routes the tap: 0 opens
                // ConsultantDialogActivity, and any other value opens ConsultantActivity, both
                // with the store id under BUNDLE_PLZ_ID.
                if (item != null&&item.isOpen==0) {
                    startActivity<ConsultantDialogActivity>(
                        "BUNDLE_PLZ_ID" to item.storeId
                    )
                } else {
                    startActivity<ConsultantActivity>("BUNDLE_PLZ_ID" to item?.storeId)

                }
            }
        }
    }

}
