/*
 * Shows a six-row menu of listing categories and opens the matching management screen when a row
 * is tapped. Each row has an icon, a title, a description and a record count. When the view is
 * bound, the stored user info is read, and loadData sends its userId to
 * StoreManageCommApi.getStoreManageCount and turns the returned counts into the six rows. If the
 * request throws, the same rows are shown with zero counts instead. itemBinder fills each row and
 * routes taps by row position, so the row order built in loadData and initDefaultData must match
 * the position cases, and every destination is hosted in SingleFmActivity through
 * start_SimpleFragemntActivity.
 */
package com.gardavia.plz.agent.user.ui.storeManage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zenletor.core.common.ParamsException
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.http.exception.ExceptionEngine
import com.zenletor.core.http.get
import com.zenletor.core.recycler.BaseViewHolder
import com.zenletor.core.ui.SingleFmActivity
import com.zenletor.core.ui.base.list.BaseListFragment
import com.zenletor.core.ui.base.list.ItemTypeParams
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.entity.storeManage.StoreManage
import com.gardavia.plz.agent.user.network.api.StoreManageCommApi
import com.gardavia.plz.agent.user.ui.storeManage.business.BusinessManageFragment
import com.gardavia.plz.agent.user.ui.storeManage.coor.CoorManageFragment
import com.gardavia.plz.agent.user.ui.storeManage.join.JoinManageFragment
import com.gardavia.plz.agent.user.ui.storeManage.mall.MallManageFragment
import com.gardavia.plz.agent.user.ui.storeManage.rentSeek.RentSeekManageFragment
import kotlinx.coroutines.launch

class StoreManageFragment : BaseListFragment<StoreManage>() {

    override fun initImmersionBar() {
        super.initImmersionBar()
        setAppPrimaryStatusBar(R.color.white, R.id.titleBar, true)
    }

    /**
     * Set once in onBindView; loadData reads only its userId from it.
     */
    private var userInfoEntity: UserInfoEntity? = null

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        super.onBindView(view, savedInstanceState)
        // A missing stored user stops binding with ParamsException instead of leaving the fragment
        // without user info.
        userInfoEntity = SharedPreferenceManager.getInstance().getUserInfo(currentActivity)
            ?: throw ParamsException("")
    }

    override fun initTopTitleBar(titleBar: TitleBar) {
        super.initTopTitleBar(titleBar)
        titleBar.visible()
        titleBar.centerTextView?.text = "店铺管理"
        // The back action runs only when the button's context is an Activity; with any other
        // context this handler does nothing.
        titleBar.leftImageButton?.click() {
            if (it.context is Activity) {
                (it.context as? Activity)?.onBackPressed()
            }
        }
        titleBar.leftImageButton.click {
            finish()
        }
    }

    /**
     * Paging and pull-to-refresh are turned off for this list, and loadData ignores pageIndex and
     * always builds the same six entries.
     */
    override fun enableLoadMore() = false

    override fun enableRefresh() = false

    /**
     * Returning null supplies no item decoration for the rows.
     */
    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun createItemTypeParams(): ItemTypeParams {
        return ItemTypeParams(R.layout.item_store_manage)
    }

    /**
     * Called once per row; item may be null, in which case the logo is left unchanged and the name
     * and description are cleared.
     */
    override fun itemBinder(holder: BaseViewHolder, item: StoreManage?, position: Int) {
        val itemView = holder.itemView
        item?.let {
            itemView.findViewById<ImageView>(R.id.ivLogo).setImageResource(it.resourceId)
        }
        itemView.findViewById<TextView>(R.id.tvName).text = item?.name
        itemView.findViewById<TextView>(R.id.tvDesc).text = item?.desc
        // The count is shown with a unit suffix, so a count of 3 displays as 3条.
        itemView.findViewById<TextView>(R.id.tvCount).text = "${item?.count}条"

        itemView.click {
            // Routing depends on position, not on the item. Positions 0 and 2 both open
            // BusinessManageFragment and differ only by BUSINESSS_TYPE 1 or 2, 1 opens
            // MallManageFragment, 3 RentSeekManageFragment, 4 JoinManageFragment and 5
            // CoorManageFragment, and any other position does nothing.
            when (position) {
                0 -> {
                    var bundle = Bundle().apply {
                        putInt("BUSINESSS_TYPE", 1)
                    }
                    start_SimpleFragemntActivity<BusinessManageFragment>(itemView.context, bundle)
                }
                1 -> {
                    start_SimpleFragemntActivity<MallManageFragment>(itemView.context)
                }
                2 -> {
                    var bundle = Bundle().apply {
                        putInt("BUSINESSS_TYPE", 2)
                    }
                    start_SimpleFragemntActivity<BusinessManageFragment>(itemView.context, bundle)
                }
                3 -> {
                    start_SimpleFragemntActivity<RentSeekManageFragment>(itemView.context)
                }
                4 -> {
                    start_SimpleFragemntActivity<JoinManageFragment>(itemView.context)
                }
                5 -> {
                    start_SimpleFragemntActivity<CoorManageFragment>(itemView.context)
                }
            }
        }
    }

    // Opens the given fragment class inside SingleFmActivity
    private inline fun <reified T> start_SimpleFragemntActivity(context: Context, bundle: Bundle? = null) {
        // The function must be inline so that reified T can be resolved at each call site.
        // SingleFmActivity receives the fragment's fully qualified class name under PARAMS_NAME
        // and the optional arguments under PARAMS_BUNDLE, which are null for every position except
        // 0 and 2.
        val intent = Intent(context, SingleFmActivity::class.java)
        intent.putExtra("PARAMS_NAME", T::class.java.name)
        intent.putExtra("PARAMS_BUNDLE", bundle)
        context.startActivity(intent)
    }

    override fun loadData(pageIndex: Int) {
        // The request runs in lifecycleScope, so it is tied to the fragment's lifecycle.
        lifecycleScope.launch {
            try {
                showLoading()
                val map = HashMap<String, String>()
                // userId is sent only when present; without it the map is sent empty.
                userInfoEntity?.userId?.let {
                    map["userId"] = it
                }
                // The first argument is always an empty map; the userId map is passed second.
                val response = StoreManageCommApi.getStoreManageCount(mapOf(), map)
                // If get() yields null, no rows are added and the list stays empty.
                response.get()?.let {
                    val list = ArrayList<StoreManage>()
                    // The order of these six adds fixes each row's position and thus the screen it
                    // opens in itemBinder. For example, countOffice lands at position 2, which
                    // opens BusinessManageFragment with type 2.
                    list.add(
                        StoreManage(
                            resourceId = R.drawable.ic_office_manage,
                            name = "商铺信息管理",
                            desc = "商铺信息在线编辑，数据实时查看",
                            count = it.countStore
                        )
                    )
                    list.add(
                        StoreManage(
                            resourceId = R.mipmap.mg_market,
                            name = "商场信息管理",
                            desc = "商场信息在线编辑，数据实时查看",
                            count = it.countShop
                        )
                    )
                    list.add(
                        StoreManage(
                            resourceId = R.mipmap.mg_sy,
                            name = "写字楼信息管理",
                            desc = "写字楼信息在线编辑，数据实时查看",
                            count = it.countOffice
                        )
                    )
                    list.add(
                        StoreManage(
                            resourceId = R.mipmap.mg_qz,
                            name = "求租信息管理",
                            desc = "求租信息在线编辑，数据实时查看",
                            count = it.countSeekRent
                        )
                    )
                    list.add(
                        StoreManage(
                            resourceId = R.mipmap.mg_jm,
                            name = "招商加盟信息管理",
                            desc = "招商加盟信息在线编辑，数据实时查看",
                            count = it.countBrand
                        )
                    )
                    list.add(
                        StoreManage(
                            resourceId = R.mipmap.mg_hz,
                            name = "创业合作信息管理",
                            desc = "创业合作信息在线编辑，数据实时查看",
                            count = it.countBusiness
                        )
                    )
                    addAll(list)
                }
                showLoadSuccess()
            } catch (e: Exception) {
                // Any exception is turned into a message by ExceptionEngine and shown as a toast,
                // then the zero-count rows are added so the menu can still be used.
                toast(ExceptionEngine.processException(e).msg)
                addAll(initDefaultData())
            } finally {
                // Runs after both success and failure, ending the loading state started by
                // showLoading.
                showLoadSuccess()
            }
        }
    }

    //初始化模拟数据
    private fun initDefaultData(): ArrayList<StoreManage> {
        // Repeats the six entries from loadData in the same order, with every count set to 0, so
        // the position routing in itemBinder still holds when the request fails.
        val list = ArrayList<StoreManage>()
        list.add(
            StoreManage(
                resourceId = R.drawable.ic_office_manage,
                name = "商铺信息管理",
                desc = "商铺信息在线编辑，数据实时查看",
                count = 0
            )
        )
        list.add(
            StoreManage(
                resourceId = R.mipmap.mg_market,
                name = "商场信息管理",
                desc = "商场信息在线编辑，数据实时查看",
                count = 0
            )
        )
        list.add(
            StoreManage(
                resourceId = R.mipmap.mg_sy,
                name = "写字楼信息管理",
                desc = "写字楼信息在线编辑，数据实时查看",
                count = 0
            )
        )
        list.add(
            StoreManage(
                resourceId = R.mipmap.mg_qz,
                name = "求租信息管理",
                desc = "求租信息在线编辑，数据实时查看",
                count = 0
            )
        )
        list.add(
            StoreManage(
                resourceId = R.mipmap.mg_jm,
                name = "招商加盟信息管理",
                desc = "招商加盟信息在线编辑，数据实时查看",
                count = 0
            )
        )
        list.add(
            StoreManage(
                resourceId = R.mipmap.mg_hz,
                name = "创业合作信息管理",
                desc = "创业合作信息在线编辑，数据实时查看",
                count = 0
            )
        )
        return list
    }
}
