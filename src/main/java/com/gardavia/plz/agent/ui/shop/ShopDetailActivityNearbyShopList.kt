/*
 * Fetches up to five shops near the current shop and shows them in the mNearbyShopListRv list. It
 * searches within 5000 of mShopInfo's coordinates, optionally limited to the signed-in user's
 * city. The first successful call builds the adapter, the row rendering and the click handling.
 * Later calls only swap the adapter's data. Rendering reads mFormat and currentActivity from the
 * activity, and any failure during the request or parse ends in a toast.
 */
package com.gardavia.plz.agent.ui.shop

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenletor.core.ext.toast
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.recycler.BaseListAdapter
import com.zenletor.core.recycler.BaseViewHolder
import com.zenletor.core.recycler.listener.OnItemClickListener
import com.makeramen.roundedimageview.RoundedImageView
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.common.util.UIUtils
import com.gardavia.plz.agent.common.widget.LabelsView
import com.gardavia.plz.agent.databinding.AdapterListShopBinding
import com.gardavia.plz.agent.entity.shop.ShopListEntity
import com.gardavia.plz.agent.network.api.ShopCommApi
import com.gardavia.plz.agent.util.SpannableStringUtils
import com.tencent.qcloud.tim.uikit.component.picture.imageEngine.impl.GlideEngine

import org.jetbrains.anko.startActivity

suspend fun ShopDetailActivity.getNearbyShopList() {
    try {
        // Paging asks for the first page of five results, newest syncDate first.
        val pagerParamMap = hashMapOf<String, Any>()
        pagerParamMap.put("pageNo", 1)
        pagerParamMap.put("pageSize", 5)
        pagerParamMap["orderByColumn"] = "syncDate"
        pagerParamMap["isAsc"] = "desc"

        //请求参数
        val paramMap = hashMapOf<String, Any>()
        paramMap["orderByColumn"] = "id"
        paramMap["infoType"] = 1
        paramMap["source"] = 2
        paramMap["adType"] = 0

        // The stored user is read only to add the city filter.
        val user = SharedPreferenceManager.getInstance().getUserInfo(currentActivity)
        user?.let {
            // A null address or cityId, or no user at all, leaves cityCode out.
            it.userAddress?.cityId?.let { cityId -> paramMap["cityCode"] = cityId.toString() }
        }
        // Longitude goes in before latitude. If either coordinate is null the list is sent with
        // fewer than two values, and with both null it is sent empty.
        val location = arrayListOf<Double>()
        mShopInfo?.longitude?.let { location.add(it) } //添加经纬度
        mShopInfo?.latitude?.let { location.add(it) }
        paramMap["nearby"] = location //附近搜索 经纬度
        paramMap["nearbyDistance"] = 5000 //附近搜索 距离

        val response = ShopCommApi.searchArticlesByParam(pagerParamMap, paramMap)
        // A null parse result skips all list work, so an existing list keeps its old rows.
        val wrap = response.get<ListWrap<ShopListEntity>>()
        wrap?.let { _wrap ->
            val mNearbyShopListRv = findViewById<RecyclerView>(R.id.mNearbyShopListRv)
            // The adapter is created only on the first call; on repeat calls the else branch
            // reuses it.
            if (mNearbyShopListRv.adapter == null) {
                val mShopListAdapter = object : BaseListAdapter<ShopListEntity, BaseViewHolder>(R.layout.adapter_list_shop, _wrap.list) {
                    override fun convert(holder: BaseViewHolder, item: ShopListEntity?, position: Int) {
                        holder.getBinding<AdapterListShopBinding>()?.run {
                            //渲染封面框高度
                            val mCoverContainer = holder.itemView.findViewById<FrameLayout>(R.id.fl_cover_container)
                            val mCover = holder.itemView.findViewById<RoundedImageView>(R.id.image)
                            val mVideoCover = holder.itemView.findViewById<ImageView>(R.id.iv_video)
                            val labelsView = holder.itemView.findViewById<LabelsView>(R.id.labelViews)
                            UIUtils.setAppCoverParams(currentActivity, mCoverContainer)
                            // With a null item nothing is rebound, so a recycled row keeps
                            // whatever it last showed.
                            item?.let { _item ->
                                //有视频，显示视频封面，没有显示第一张图片
                                if (_item.isHasVideo()) {
                                    mVideoCover.visibility = View.VISIBLE
                                    GlideEngine.loadCornerImage(mCover, _item.storeVideo, null, 10f)
                                } else {
                                    mVideoCover.visibility = View.GONE
                                    // Without video, only the first image URL becomes the cover;
                                    // an empty or null list loads nothing.
                                    if (_item.urls != null) {
                                        if (_item.urls?.size!! > 0) {
                                            GlideEngine.loadCornerImage(mCover, _item.urls!![0]?.url, null, 10f)
                                        }
                                    }
                                }
                                val labels = _item.labels
                                if (labels != null) {
                                    labelsView.visibility = View.VISIBLE
                                    // Each label shows its value's toString, so a null value
                                    // appears as "null".
                                    labelsView.setLabels(labels) { label, position, data -> data?.value.toString() }
                                } else {
                                    labelsView.visibility = View.GONE
                                }
                                labelsView.setOnLabelClickListener { label, data, position -> }
                                holder.itemView.findViewById<TextView>(R.id.tv_title).text = _item.title //标题
                                holder.itemView.findViewById<TextView>(R.id.tv_area).text = _item.address?.let { SpannableStringUtils.getBuilder(it).create() }//地址
                                // With no rentMonth the price text is not set, so a recycled row
                                // can keep an earlier shop's price.
                                if (_item.rentMonth != null) {
                                    holder.itemView.findViewById<TextView>(R.id.tv_price).text =
                                        SpannableStringUtils.getBuilder(AppUtils.calculateMoneyForUnit(_item.rentMonth) + "/月").create()
                                }
                                holder.itemView.findViewById<TextView>(R.id.tv_acreage).text =
                                    SpannableStringUtils.getBuilder((if (!TextUtils.isEmpty(_item.area)) mFormat?.format(_item.area?.toDouble()) else "0.00") + "㎡").create()
                            }
                        }
                    }
                }

                findViewById<RecyclerView>(R.id.mNearbyShopListRv).apply {
                    layoutManager = LinearLayoutManager(currentActivity)
                    // Nested scrolling is off so the list scrolls with its parent rather than on
                    // its own.
                    isNestedScrollingEnabled = false
                    val emptyView = layoutInflater.inflate(R.layout.layout_empty_view_core, null)
                    mShopListAdapter.setEmptyView(emptyView)
                    adapter = mShopListAdapter
                }

                //点击
                mShopListAdapter.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(adapter: BaseListAdapter<Any?, BaseViewHolder>, view: View, position: Int) {
                        startActivity<ShopDetailActivity>("BUNDLE_SHOP_ID" to _wrap.list[position]?.id)
                    }
                })
            } else {
                // The data is cleared and refilled in place so the same adapter and listeners stay
                // attached; notifyDataSetChanged then redraws every row.
                with(mNearbyShopListRv.adapter as BaseListAdapter<ShopListEntity, BaseViewHolder>) {
                    data.clear()
                    data.addAll(_wrap.list.toMutableList())
                    notifyDataSetChanged()
                }
            }
        }
    } catch (ex: Exception) {
        //错误信息
        toast(ex.wrap().message)
    }
}
