/*
 * Shows a map centred on a place whose coordinates, title and address come from the launching
 * intent, and finds nearby places in one of six categories chosen from tab buttons. Selecting a
 * tab clears the map, redraws the centre marker and its info window, then runs a keyword search
 * within 3000 metres whose results become category-specific markers. Tapping any marker opens an
 * info window with its title, address and distance from the centre, and its navigation row opens a
 * popup that hands the destination to an external map app. If the intent carries a store manager
 * entity, the title bar's right button opens a one-to-one chat with that entity's user.
 */
package com.gardavia.plz.agent.ui.mall

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.baidu.mapapi.utils.DistanceUtil
import com.google.gson.Gson
import com.zenletor.core.ext.click
import com.zenletor.core.ext.clicks
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.BaseActivity
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.common.util.ToolUtil
import com.gardavia.plz.agent.entity.mall.StoreManagerEntity
import com.gardavia.plz.agent.ui.chat.ChatActivity
import com.gardavia.plz.agent.ui.view.NavButton
import com.tencent.imsdk.TIMConversationType
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_near_matching.*
import org.jetbrains.anko.startActivity
import razerdp.basepopup.BasePopupWindow

/**
 * Registers itself as the marker click listener, so one handler serves both the centre marker and
 * the search result markers; every marker added here carries a title and address in its extra info
 * bundle.
 */
class NearMatchingActivity : BaseActivity(), BaiduMap.OnMarkerClickListener {

    private lateinit var baiduMap: BaiduMap
    /**
     * Currently selected tab, null until the first call to doSelect.
     */
    private var mCurrentNavButton : NavButton? = null
    /**
     * Centre coordinates from the extras; they stay 0.0 when the intent has no extras.
     */
    private var lat: Double = 0.toDouble()
    private var lng: Double = 0.toDouble()
    /**
     * Title and address of the centre place, shown in the centre info window; the title is also
     * passed to navigation.
     */
    private var title: String = ""
    private var address: String = ""
    /**
     * Window opened by the last marker tap, kept so that a map tap, a new marker tap or the
     * navigation row can hide it; the centre window built in initBaiDuMap is not stored here.
     */
    private var matchingInfoWindow: InfoWindow? = null
    /**
     * Search location and distance origin, built once from lat and lng on the first tab selection,
     * so it is null before that.
     */
    private var latLng: LatLng? = null

    /**
     * The map and tabs are set up first, then the extras are read; the first search runs only when
     * the intent has extras.
     */
    override fun onBindView(savedInstanceState: Bundle?) {
        titleBar?.let {
            it.visible()
            it.centerTextView?.text = "周边配套"
            it.leftImageButton?.click { v ->
                if (v.context is Activity) (v.context as? Activity)?.onBackPressed()
            }
        }
        titleBar?.let { it.leftImageButton?.click { finish() } }
        setListener()
        // The map must be assigned before doSelect runs, because doSelect clears it and draws on
        // it.
        baiduMap = mapView.map
        baiduMap.mapType = BaiduMap.MAP_TYPE_NORMAL
        baiduMap.isMyLocationEnabled = true
        baiduMap.isTrafficEnabled = true
        baiduMap.setOnMarkerClickListener(this)
        // A tap on empty map hides only the marker-tap window; POI taps are ignored.
        baiduMap.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapClick(latLng: LatLng) {
                if (matchingInfoWindow != null) {
                    baiduMap.hideInfoWindow(matchingInfoWindow)
                }
            }

            override fun onMapPoiClick(mapPoi: MapPoi) {
            }
        })
        // Each tab gets its icon and label; doSelect later passes the button's name as the search
        // keyword.
        navMetro.init(R.drawable.tab_near_metro, R.string.tab_near_metro)
        navTransit.init(R.drawable.tab_near_transit, R.string.tab_near_transit)
        navBank.init(R.drawable.tab_near_bank, R.string.tab_near_bank)
        navCommunity.init(R.drawable.tab_near_community, R.string.tab_near_community)
        navMall.init(R.drawable.tab_near_mall, R.string.tab_near_mall)
        navSchool.init(R.drawable.tab_near_school, R.string.tab_near_school)
        val nearMatchingBundle: Bundle? = intent.extras
        nearMatchingBundle?.let {
            lat = it.getDouble("BUNDLE_LAT")
            lng = it.getDouble("BUNDLE_LNG")
            // The empty default keeps title and address non-null even when the extra is missing.
            title = it.getString("BUNDLE_MALL_TITLE", "")
            address = it.getString("BUNDLE_MALL_ADDRESS", "")
            val storeManagerKey = "BUNDLE_MALL_STORE_MANAGER"
            // Read the extra with the getter that matches the entity's type
            val chatTarget: StoreManagerEntity? = if (intent.hasExtra(storeManagerKey)) {
                val type = StoreManagerEntity::class.java
                // The branches are tested in order, and the first type that StoreManagerEntity's
                // class is assignable to picks the getter; if none applies, an
                // IllegalArgumentException is thrown.
                val extra: Any? = when {
                    Boolean::class.java.isAssignableFrom(type) -> intent.getBooleanExtra(storeManagerKey, false)
                    Byte::class.java.isAssignableFrom(type) -> intent.getByteExtra(storeManagerKey, 0.toByte())
                    Char::class.java.isAssignableFrom(type) -> intent.getCharExtra(storeManagerKey, 0.toChar())
                    Short::class.java.isAssignableFrom(type) -> intent.getShortExtra(storeManagerKey, 0.toShort())
                    Int::class.java.isAssignableFrom(type) -> intent.getIntExtra(storeManagerKey, 0)
                    Long::class.java.isAssignableFrom(type) -> intent.getLongExtra(storeManagerKey, 0L)
                    Float::class.java.isAssignableFrom(type) -> intent.getFloatExtra(storeManagerKey, 0f)
                    Double::class.java.isAssignableFrom(type) -> intent.getDoubleExtra(storeManagerKey, 0.0)
                    Bundle::class.java.isAssignableFrom(type) -> intent.getBundleExtra(storeManagerKey)
                    CharSequence::class.java.isAssignableFrom(type) -> intent.getCharSequenceExtra(storeManagerKey)
                    String::class.java.isAssignableFrom(type) -> intent.getStringExtra(storeManagerKey)
                    Parcelable::class.java.isAssignableFrom(type) -> intent.getParcelableExtra<Parcelable>(storeManagerKey)
                    Serializable::class.java.isAssignableFrom(type) -> intent.getSerializableExtra(storeManagerKey)
                    IntArray::class.java.isAssignableFrom(type) -> intent.getIntArrayExtra(storeManagerKey)
                    LongArray::class.java.isAssignableFrom(type) -> intent.getLongArrayExtra(storeManagerKey)
                    FloatArray::class.java.isAssignableFrom(type) -> intent.getFloatArrayExtra(storeManagerKey)
                    DoubleArray::class.java.isAssignableFrom(type) -> intent.getDoubleArrayExtra(storeManagerKey)
                    CharArray::class.java.isAssignableFrom(type) -> intent.getCharArrayExtra(storeManagerKey)
                    ShortArray::class.java.isAssignableFrom(type) -> intent.getShortArrayExtra(storeManagerKey)
                    BooleanArray::class.java.isAssignableFrom(type) -> intent.getBooleanArrayExtra(storeManagerKey)
                    ByteArray::class.java.isAssignableFrom(type) -> intent.getByteArrayExtra(storeManagerKey)
                    else -> throw IllegalArgumentException(storeManagerKey + "-> type <T> :" + type.simpleName + " not support")
                }
                // as? turns an extra of any other type into null, so no chat button is set up in
                // that case.
                extra as? StoreManagerEntity
            } else {
                null
            }
            // The chat icon and click handler are only installed when a store manager entity was
            // read.
            if (null != chatTarget) {
                titleBar?.let { it.rightImageButton.setImageResource(R.mipmap.img_xiaoxi) }
                titleBar?.rightImageButton?.click {
                    jumpToChat(chatTarget)
                }
            }
            // Metro is the initial tab; selecting it draws the centre marker and runs the first
            // search.
            doSelect(navMetro)
        }
    }

    override fun getLayout(): Int = R.layout.activity_near_matching

    /**
     * MapView has to be told about each lifecycle change of the activity.
     */
    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        // The map view is paused before the activity's own onPause runs.
        mapView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        // The location layer is switched off before the map view is destroyed.
        baiduMap.isMyLocationEnabled = false
        mapView.onDestroy()
        super.onDestroy()
    }

    private fun setListener() {
        // All six tabs share one handler; the cast holds because only NavButton views are
        // registered here.
        clicks(this, navMetro, navBank, navTransit, navSchool, navMall, navCommunity){
            doSelect(it as NavButton)
        }
    }

    /**
     * Updates the tab selection, rebuilds the centre overlay and starts a search for the new
     * category.
     */
    private fun doSelect(newNavButton: NavButton) {
        // Reselecting the current tab returns early, so the map is not cleared and no repeat
        // search is made.
        if (mCurrentNavButton == newNavButton) {
            return
        }
        if (null != mCurrentNavButton) {
            mCurrentNavButton?.isSelected = false
        }
        // 切换状态
        newNavButton.isSelected = true
        mCurrentNavButton = newNavButton
        //将地图上的覆盖物和弹窗全部清除
        baiduMap.clear()
        // latLng is set only once, so every later tab reuses the same centre.
        if (latLng == null) {
            latLng = LatLng(lat, lng)
        }
        // Redraws the centre marker and its window, which clear just removed.
        initBaiDuMap()
        // poi stays 0 for any id outside the six tabs.
        var poi = 0
        when (newNavButton.id) {
            R.id.navSchool -> poi = R.mipmap.ic_marker_school
            R.id.navBank -> poi = R.mipmap.ic_marker_bank
            R.id.navTransit -> poi = R.mipmap.ic_marker_transit
            R.id.navMetro -> poi = R.mipmap.ic_marker_metro
            R.id.navMall -> poi = R.mipmap.ic_marker_mall
            R.id.navCommunity -> poi = R.mipmap.ic_marker_community
        }
        nearbyPoiSearch(newNavButton.name,latLng, poi)
    }



    /**
     * Adds the centre marker with title and address in its extra info so onMarkerClick can rebuild
     * its window, opens a window at the centre, and moves the camera there at zoom 15.
     */
    private fun initBaiDuMap() {
        val center = LatLng(lat, lng)
        val bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.img_local)
        val bundle = Bundle()
        bundle.putString("title",title)
        bundle.putString("address", address)
        val markerOptions = MarkerOptions()
                .extraInfo(bundle)
                .position(center)
                .icon(bitmapDescriptor)
        baiduMap.addOverlay(markerOptions)
        val layoutInflater = layoutInflater
        val view = layoutInflater.inflate(R.layout.popup_marker, null)
        val llNavigation = view.findViewById<LinearLayout>(R.id.llNavigation)
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvAddress: TextView = view.findViewById(R.id.tvAddress)
        tvTitle.text = title
        tvAddress.text = bundle.getString("address")
        // The last argument is a vertical pixel offset of -80 from the centre point.
        val infoWindow = InfoWindow(view, center, -80)
        baiduMap.showInfoWindow(infoWindow, false)
        // Before offering navigation to the centre, this hides the last marker-tap window, if any.
        llNavigation.setOnClickListener {
            if (matchingInfoWindow != null) {
                baiduMap.hideInfoWindow(matchingInfoWindow)
            }
            showNavPopupWindow(title,center.latitude,center.longitude)
        }
        val status = MapStatus.Builder()
                .target(center)
                .zoom(15f)
                .build()
        //创建用于更新地图状态的对象
        val mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(status)
        //更新地图状态
        baiduMap.setMapStatus(mapStatusUpdate)
    }

    /**
     * 周边配套搜索
     * @param keyword 搜索关键字（例如：美食）
     * @param location 搜索中心点
     * @param poi poi图标
     */
    private fun nearbyPoiSearch(keyword: String, location: LatLng?, poi: Int) {
        // A fresh search object is made per call and destroyed inside the result callback after
        // the markers are added; an empty or null result still reaches destroy.
        val poiSearch = PoiSearch.newInstance()
        poiSearch.setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {
            override fun onGetPoiResult(result: PoiResult) {
                val allPoi: List<PoiInfo>? = result.allPoi
                if (allPoi != null && allPoi.isNotEmpty()) {
                    for (poiInfo in allPoi) {
                        // Each result is logged as JSON before its marker is built.
                        Log.d(TAG, "onGetPoiResult() called with: result = [" + Gson().toJson(poiInfo) + "]")
                        val latLng: LatLng = LatLng(poiInfo.location.latitude, poiInfo.location.longitude)
                        // The icon resource chosen in doSelect marks every result of this
                        // category.
                        val bitmapDescriptor = BitmapDescriptorFactory.fromResource(poi)
                        val bundle = Bundle()
                        // Title and address go into the marker's extra info, where onMarkerClick
                        // reads them.
                        bundle.putString("title", poiInfo.name)
                        bundle.putString("address", poiInfo.address)
                        val markerOptions = MarkerOptions()
                                .position(latLng)
                                .icon(bitmapDescriptor)
                                .extraInfo(bundle)
                                .draggable(true)
                                .flat(true)
                        baiduMap.addOverlay(markerOptions)
                    }
                }
                poiSearch.destroy()
            }

            override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult) {

            }

            override fun onGetPoiDetailResult(poiDetailSearchResult: PoiDetailSearchResult) {

            }

            override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult) {

            }

        })
        // Asks for the first page only, with at most 15 results within 3000 metres of location.
        val option = PoiNearbySearchOption()
                .keyword(keyword)
                .location(location)
                .pageNum(0)
                .pageCapacity(15)
                .radius(3000)
        poiSearch.searchNearby(option)
    }

    /**
     * Each option dismisses the popup before launching its map app with the given destination.
     */
    private fun showNavPopupWindow(title: String,lat: Double,lng: Double){
        val popup = NavPopupWindow(this)
        val tvAMap: TextView = popup.findViewById(R.id.tvAMap)
        val tvBaiDuMap: TextView = popup.findViewById(R.id.tvBaiDuMap)
        tvAMap.setOnClickListener{
            popup.dismiss()
            aMapNav(title,lat,lng)
        }
        tvBaiDuMap.setOnClickListener{
            popup.dismiss()
            baiDuNav(lat,lng)
        }
        popup.showPopupWindow()
    }

    /**
     * Its content is inflated from popup_navigation, which must contain the tvAMap and tvBaiDuMap
     * views looked up by showNavPopupWindow.
     */
    private class NavPopupWindow(context: Context):BasePopupWindow(context){
        init {
            setContentView(createPopupById(R.layout.popup_navigation))
        }
    }

    /**
     * Builds a driving-direction URI to lat,lng with the app's package name as source; if no app
     * handles it, startActivity throws and a toast is shown instead.
     */
    private fun baiDuNav(lat: Double,lng: Double){
        try {
            val intent = Intent()
            intent.data = Uri.parse("baidumap://map/direction?destination=$lat,$lng&coord_type=bd09ll&mode=driving&src=$packageName")
            startActivity(intent) //启动调用
        } catch (e: Exception) {
            //如果没有安装百度地图，会抛出异常。
            toast("打开百度地图APP失败")
        }
    }

    /**
     * The view intent is limited to one package, so if that app is missing it fails with a toast
     * rather than opening a chooser; the title is URI-encoded before going into poiname.
     */
    fun aMapNav(title: String,lat: Double,lng: Double) {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse("androidamap://navi?sourceApplication=" + getString(R.string.app_name)
                    + "&poiname=" + Uri.encode(title) + "&lat=" + lat.toString()
                    + "&lon=" + lng.toString() + "&dev=1&style=2")
            intent.setPackage("com.autonavi.minimap")
            startActivity(intent)
        } catch (e: Exception) {
            toast("打开高德地图APP失败")
        }
    }

    /**
     * Rebuilds the marker window from the tapped marker's extra info and adds its distance from
     * the centre latLng.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        if (matchingInfoWindow != null) {
            baiduMap.hideInfoWindow(matchingInfoWindow)
        }
        val layoutInflater = layoutInflater
        val view = layoutInflater.inflate(R.layout.popup_marker, null)
        val llNavigation = view.findViewById<LinearLayout>(R.id.llNavigation)
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvAddress: TextView = view.findViewById(R.id.tvAddress)
        val bundle = marker.extraInfo
        val title = bundle.getString("title")
        tvTitle.text = title
        val address = bundle.getString("address")
        // DistanceUtil gives metres between the centre and the tapped marker.
        val distance = DistanceUtil.getDistance(latLng, marker.position)
        // For example 2345.6 m exceeds 1000, so 2.3456 is formatted and labelled in kilometres,
        // while 850 m or exactly 1000.0 takes the metres branch.
        if (distance > 1000.0) {
            tvAddress.text = address + "\t距离：" + ToolUtil.formatDoubleOne(distance / 1000.0) + "公里"
        } else {
            tvAddress.text = address + "\t距离：" + ToolUtil.formatDoubleOne(distance) + "米"
        }
        // Storing the window lets a later map tap, marker tap or navigation click hide it.
        matchingInfoWindow = InfoWindow(view, marker.position, -80)
        baiduMap.showInfoWindow(matchingInfoWindow, false)
        // The navigation row hides this window and offers navigation to the marker's position.
        llNavigation.setOnClickListener {
            baiduMap.hideInfoWindow(matchingInfoWindow)
            showNavPopupWindow(title!!,marker.position.latitude,marker.position.longitude)
        }
        // Returning true reports the tap as handled by this listener.
        return true
    }

    /**
     * Opens a one-to-one chat keyed by the entity's userId.
     */
    private fun jumpToChat(storeManagerEntity: StoreManagerEntity) {
        val chatInfo = ChatInfo()
        chatInfo.id = storeManagerEntity.userId
        chatInfo.type = TIMConversationType.C2C
        // TextUtils.isEmpty treats null as empty, so the phone number is used whenever spotName is
        // null or blank.
        chatInfo.chatName = if (TextUtils.isEmpty(storeManagerEntity.spotName)) storeManagerEntity.spotTel else storeManagerEntity.spotName
        chatInfo.isTopChat = false
        startActivity<ChatActivity>(
                "BUNDLE_CHAT_INFO" to chatInfo
        )
    }

    companion object{
        /**
         * Log tag used for the search result output.
         */
        private val TAG: String = NearMatchingActivity::class.java.name
    }
}
