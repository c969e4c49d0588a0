/*
 * Fetches the mall record for mallId and binds it to the screen: cover images, labels, owner
 * avatar, welfare HTML, a map marker with a click handler, and an industry bar chart. After
 * binding, it builds the share bitmap. Any exception toasts a message and finishes the activity.
 * The finally block then starts store-manager loading only when nothing failed. A null response
 * body counts as success, so loading still continues in that case.
 */
package com.gardavia.plz.agent.ui.mall

import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.coorchice.library.SuperTextView
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.load
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.http.get
import com.zenletor.core.http.exception.ExceptionEngine
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.adapter.mall.FormatPercentAdapter
import com.gardavia.plz.agent.network.api.MallCommApi
import com.gardavia.plz.agent.util.AgentCommonUtils
import kotlinx.android.synthetic.main.activity_mall_detail.*

/**
 * 加载商城详情数据
 */
suspend fun MallDetailActivity.loadMallDetail() {
    // after a failure the screen is closed, so the follow-up loading is skipped
    var isFailed = false
    try {
        showLoading()

        val userInfo = HashMap<String, Any>()
        // cntType comes from the intent extra injected by the autowired class; when set, cntType 0
        // is sent, otherwise the first map is empty.
        if (cntType) {
            userInfo["cntType"] = 0
        }

        val response = MallCommApi.searchArticlesById(userInfo, mapOf(
            "infoType" to 2,
            "source" to 2,
            "adType" to 0,
            "id" to mallId
        ))

        val mallDetail = response.get()
        if (mallDetail != null) {
            binding.data = mallDetail
            // The record is kept on the activity so other members can read it after this function
            // returns.
            this.mallDetail = mallDetail

            binding.ivCover.load(
                currentActivity,
                mallDetail.cover,
                R.mipmap.ic_loading,
                R.mipmap.ic_loading
            )

            binding.ivCover1.load(
                currentActivity,
                mallDetail.cover1,
                R.mipmap.ic_loading,
                R.mipmap.ic_loading
            )

            binding.ivCover2.load(
                currentActivity,
                mallDetail.cover2,
                R.mipmap.ic_loading,
                R.mipmap.ic_loading
            )

            // Unlike the hot rank rows, all labels are shown here, with no cap of two.
            binding.llTagGroup.gone()
            binding.llTagGroup.removeAllViews()
            mallDetail.labels?.apply {
                for (label in this) {
                    val view = layoutInflater.inflate(R.layout.item_mall_list_label, null)
                    val labelView = view.findViewById<SuperTextView>(R.id.tvLabel)
                    labelView.text = label.value
                    binding.llTagGroup.addView(view)
                }
                binding.llTagGroup.visible()
            }
            binding.ivOwnerAvatar.load(
                currentActivity,
                mallDetail.userInfo?.avatar,
                R.mipmap.img_m_user,
                R.mipmap.img_m_user,
                true,
                true
            )

            /**
             * 设置开店福利
             */
            binding.tvSettledWelfare.text = AgentCommonUtils.fromHtml(mallDetail.settledWelfare)

            /**
             * 设置百度地图数据（坐标）
             */
            val latitude = mallDetail.latitude
            val longitude = mallDetail.longitude
            // This single coordinate drives the marker, the camera target and the click-handler
            // arguments.
            val latLng = LatLng(latitude, longitude)
            //构建Marker图标
            val bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.img_local)
            //构建MarkerOption，用于在地图上添加Marker
            val option = MarkerOptions()
                .position(latLng)
                .icon(bitmap)
            //在地图上添加Marker，并显示
            mBaiDuMap?.addOverlay(option)

            val mapStatus = MapStatus.Builder().target(latLng).zoom(20.0f).build()
            val mapStatusUpdate =
                MapStatusUpdateFactory.newMapStatus(mapStatus)
            mBaiDuMap?.setMapStatus(mapStatusUpdate)
            // Any tap on the map, not only on the marker, calls jumpToNearMatching with the
            // coordinates captured above; POI taps do nothing.
            mBaiDuMap?.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
                override fun onMapClick(latLng: LatLng) {
                    jumpToNearMatching(latitude, longitude, mallDetail)
                }

                override fun onMapPoiClick(mapPoi: MapPoi) {
                }
            })

            /**
             * 设置图表
             */
            mallDetail.barChart?.apply {
                if (isNotEmpty()) {
                    mIndustryRecyclerView.layoutManager = LinearLayoutManager(this@loadMallDetail)
                    mFormatPercentAdapter = FormatPercentAdapter(this@loadMallDetail)
                    mIndustryRecyclerView.adapter = mFormatPercentAdapter
                    // The values are summed and passed as the adapter's max value. For example,
                    // values 30, 50 and 20 give 100.
                    var sum = 0
                    for (industryChart in this) {
                        // A null entry or null valueStr throws through !!, and non-numeric text
                        // throws NumberFormatException. Either one reaches the catch block, which
                        // closes the screen.
                        val v = industryChart?.valueStr?.toInt()!!
                        sum += v
                    }
                    mFormatPercentAdapter?.setMaxValue(sum)
                    mFormatPercentAdapter?.addDatas(this)
                }
            }

            // The share bitmap is built only after the detail has been bound.
            createdShareBitmap()
        }

    } catch (e: Exception) {
        // This flag tells the finally block to skip showLoadSuccess and getStoreManager, because
        // the activity is being finished.
        isFailed = true
        val exception = ExceptionEngine.processException(e)
        toast(exception.msg)
        finish()
    } finally {
        if (!isFailed) {
            showLoadSuccess()
            getStoreManager()
        }
    }
}
