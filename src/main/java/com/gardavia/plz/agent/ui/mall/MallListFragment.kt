/*
 * Shows a paged list of mall entries, each page fetched from MallCommApi.searchArticlesByParam
 * inside loadData. onBindView seeds fixed body filters and reads the city id from the stored user
 * info. refreshData swaps in new query and body maps and then calls refresh. Every page-1 load
 * also posts RefreshMallBannerEvent, and itemBinder fills each row with a video-snapshot cover, an
 * optional tag and up to two labels. A tap opens the detail screen, or the report screen from the
 * report button.
 */
package com.gardavia.plz.agent.ui.mall

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.coorchice.library.SuperTextView
import com.zenletor.core.ext.click
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.load
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.recycler.BaseViewHolder
import com.zenletor.core.ui.base.list.BaseListFragment
import com.zenletor.core.ui.base.list.ItemTypeParams
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.common.event.RefreshMallBannerEvent
import com.gardavia.plz.agent.common.util.ScreenUtils
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.databinding.ItemMallListBinding
import com.gardavia.plz.agent.entity.mall.MallListEntity
import com.gardavia.plz.agent.network.api.MallCommApi
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

class MallListFragment : BaseListFragment<MallListEntity>() {

    /**
     * Query-string map; loadData writes pageNo and pageSize into this same map on every call, so
     * they stay in it between loads.
     */
    private var queryParams = HashMap<String, Any?>()
    /**
     * Body filter map; refreshData replaces it outright, so after that it holds only the caller's
     * keys plus the cityCode and publishSource that loadData adds.
     */
    private var bodyParams = HashMap<String, Any?>()
    private var cityCode = ""
    /**
     * Starts true and is cleared by loadData; its value rides in RefreshMallBannerEvent on page-1
     * loads.
     */
    private var isFirst = true

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return null
    }

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        super.onBindView(view, savedInstanceState)
        val userInfo = SharedPreferenceManager.getInstance().getUserInfo(currentActivity)
        bodyParams["infoType"] = 2
        bodyParams["source"] = 2
        bodyParams["adType"] = 0
        bodyParams["publishSource"] = 3
        userInfo?.let {
            // cityCode stays empty when no user info is stored, or when it has no address or city
            // id.
            it.userAddress?.cityId?.let { cityId -> cityCode = cityId.toString() }
        }
    }

    override fun createItemTypeParams(): ItemTypeParams {
        return ItemTypeParams(R.layout.item_mall_list)
    }

    override fun enableEmptyView(): Boolean {
        return false
    }

    /**
     * 刷新
     */
    fun refreshData(queryParams: HashMap<String, Any?>, bodyParams: HashMap<String, Any?>) {
        this.queryParams = queryParams
        this.bodyParams = bodyParams
        refresh()
    }


    override fun loadData(pageIndex: Int) {
        lifecycleScope.launch {
            try {
                // Only page 1 posts the banner event; later pages load without it.
                if (pageIndex == 1) {
                    EventBus.getDefault().post(RefreshMallBannerEvent(isFirst))
                }
                // Pages are 20 entries each, with pageNo taken straight from the page index.
                queryParams["pageNo"] = pageIndex
                queryParams["pageSize"] = 20
                // Written on every load because a map passed to refreshData may lack these keys.
                bodyParams["cityCode"] = cityCode
                bodyParams["publishSource"] = 3
                val response = MallCommApi.searchArticlesByParam(queryParams, bodyParams).get()
                // A null response adds nothing; otherwise its list is appended through addAll.
                response?.let {
                    addAll(it.list)
                }
            } catch (e: Exception) {
                // Any failure is shown as a toast of the wrapped exception's message instead of
                // escaping the coroutine.
                toast(e.wrap().message)
            } finally {
                // Runs on success and on failure, so both the refresh and load-more indicators
                // stop either way.
                finishLoadMore()
                finishRefresh()
            }
        }
        isFirst = false
    }

    override fun itemBinder(holder: BaseViewHolder, item: MallListEntity?, position: Int) {
        val binding = holder.binding as ItemMallListBinding?
        binding?.let {
            it.data = item
            // The cover is a snapshot of the store video, requested by appending an x-oss-process
            // query to its URL; ic_loading is passed for both fallback images.
            it.ivCover.load(currentActivity, item?.storeVideo + "?x-oss-process=video/snapshot,t_0,f_jpg,m_fast",
                    R.mipmap.ic_loading, R.mipmap.ic_loading)
            // A null item or a false getTagVisibility hides the tag.
            if (item?.getTagVisibility() == true) {
                it.tvStick.visibility = View.VISIBLE
                it.tvStick.text = item?.getTagStr()
            } else {
                it.tvStick.visibility = View.GONE
            }
            val layoutParams = it.rlMallContainer.layoutParams.apply {
                // The size follows the screen width: on a 1080 px wide screen where 10 dp is 30
                // px, width = 360 - 30 = 330 px and height = 216 + 15 = 231 px.
                width = ScreenUtils.getScreenWidth(currentActivity) / 3 - ScreenUtils.dip2px(currentActivity, 10f)
                height = ScreenUtils.getScreenWidth(currentActivity) / 5 + ScreenUtils.dip2px(currentActivity, 5f)
            }
            it.rlMallContainer.layoutParams = layoutParams
            // Rows are recycled, so the label group is hidden and emptied before it is rebuilt;
            // with null labels it stays hidden.
            it.llTagGroup.gone()
            it.llTagGroup.removeAllViews()
            item?.labels?.let { labels ->
                for (bean in labels.subList(0, if (labels.size <= 2) labels.size else 2)) {
                    val inflate = layoutInflater.inflate(R.layout.item_mall_list_label, null)
                    val tvLabel = inflate.findViewById<SuperTextView>(R.id.tvLabel)
                    tvLabel.text = bean.value
                    it.llTagGroup.addView(inflate)
                }
                it.llTagGroup.visible()
            }
            // The report screen and the detail screen both get the item id under BUNDLE_MALL_ID; a
            // null item passes a null id.
            it.tvReport.click {
                requireActivity().startActivity<ReportCustomerActivity>(
                        "BUNDLE_MALL_ID" to item?.id
                )
            }

            holder.itemView.click {
                requireActivity().startActivity<MallDetailActivity>(
                        "BUNDLE_MALL_ID" to item?.id
                )
            }
        }
    }
}
