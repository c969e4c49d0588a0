/*
 * Shows a map of the area around one mall and lets the user browse nearby facilities by category.
 * The mall's coordinates, title and address come from the intent extras, and an optional
 * store-manager extra adds a chat button to the title bar. Picking a category clears the map,
 * redraws the mall marker and its info window, then runs a keyword search near the mall and adds a
 * marker for each result found. Tapping a marker opens an info window with its distance from the
 * mall, and that window's navigation row offers to hand the route to an external map app.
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
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_near_matching.*
import org.jetbrains.anko.startActivity
import razerdp.basepopup.BasePopupWindow

/**
 * Registers itself as the map's marker-click listener, so onMarkerClick handles taps on both the
 * mall marker and the search-result markers.
 */
class NearbyMatchingActivity: BaseActivity(), BaiduMap.OnMarkerClickListener {
    companion object {
        private val TAG = NearbyMatchingActivity::class.java.name
    }
    override fun getLayout(): Int = R.layout.activity_near_matching

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    /**
     * The map view is driven by this activity's lifecycle; each callback is forwarded to mapView.
     */
    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    /**
     * Turns off the location layer before the map view is destroyed, because mBaiduMap belongs to
     * mapView.
     */
    override fun onDestroy() {
        mBaiduMap?.isMyLocationEnabled = false
        mapView.onDestroy()
        super.onDestroy()
    }

    /**
     * The category tab currently highlighted; doSelect uses it to ignore repeat taps and to
     * unselect the previous tab.
     */
    private var mCurrentNavButton: NavButton? = null
    /**
     * Mall latitude and longitude read from the intent; both stay 0.0 when the extras are absent.
     */
    private var lat = 0.0
    private var lng = 0.0
    private var title = ""
    private var address = ""
    /**
     * Mall position used as the search centre and as the origin for marker distances; it is set
     * from lat and lng the first time doSelect runs.
     */
    private var latLng: LatLng? = null
    private var mBaiduMap: BaiduMap? = null
    /**
     * The info window opened by the latest marker tap, kept so that a map tap, the next marker tap
     * or its navigation row can hide it.
     */
    private var matchingInfoWindow: InfoWindow? = null

    /**
     * Setup order matters: listeners and map settings come first, the extras then fill lat, lng,
     * title and address, and only after that does the initial doSelect draw the map.
     */
    override fun onBindView(savedInstanceState: Bundle?) {
        titleBar?.run {
            visible()
            centerTextView?.text = "周边配套"
            leftImageButton?.click {
                if (it.context is Activity) {
                    (it.context as? Activity)?.onBackPressed()
                }
            }
            leftImageButton.click {
                finish()
            }
        }
        // Wires the six category tabs to doSelect before any tab is selected.
        setListener()
        mBaiduMap = mapView.map
        mBaiduMap?.mapType = BaiduMap.MAP_TYPE_NORMAL
        mBaiduMap?.isMyLocationEnabled = true
        mBaiduMap?.isTrafficEnabled = true
        mBaiduMap?.setOnMarkerClickListener(this)
        // A tap on empty map area closes the marker info window; taps on the map's own POIs are
        // ignored.
        mBaiduMap?.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapClick(point: LatLng) {
                if (null != matchingInfoWindow) {
                    mBaiduMap?.hideInfoWindow(matchingInfoWindow)
                }
            }

            override fun onMapPoiClick(poi: MapPoi) {

            }
        })

        // Each tab gets its icon and label here; doSelect later passes the tab's name to the
        // nearby search as its keyword.
        navMetro.init(R.drawable.tab_near_metro, R.string.tab_near_metro)
        navTransit.init(R.drawable.tab_near_transit, R.string.tab_near_transit)
        navBank.init(R.drawable.tab_near_bank, R.string.tab_near_bank)
        navCommunity.init(R.drawable.tab_near_community, R.string.tab_near_community)
        navMall.init(R.drawable.tab_near_mall, R.string.tab_near_mall)
        navSchool.init(R.drawable.tab_near_school, R.string.tab_near_school)

        // Everything below, including the first search, runs only when the intent has extras, so
        // an intent with no extras leaves the map undrawn.
        intent.extras?.run {
            lat = getDouble("BUNDLE_LAT")
            lng = getDouble("BUNDLE_LNG")
            title = getString("BUNDLE_MALL_TITLE", "")
            address = getString("BUNDLE_MALL_ADDRESS", "")
            // Stays null when the extra is missing, and in that case no chat button is added.
            var storeManagerEntity: StoreManagerEntity? = null
            if(intent.hasExtra("BUNDLE_MALL_STORE_MANAGER")){
                storeManagerEntity = intent!!.run {
                    // The branches are tested in order against StoreManagerEntity's class, and the
                    // first type it can be assigned to picks the getter. A value that is not a
                    // StoreManagerEntity becomes null through the as? casts, and a class that
                    // matches no branch throws.
                    when {
                        Boolean::class.java.isAssignableFrom(StoreManagerEntity::class.java) -> getBooleanExtra("BUNDLE_MALL_STORE_MANAGER", false) as? Boolean
                        Byte::class.java.isAssignableFrom(StoreManagerEntity::class.java) -> getByteExtra("BUNDLE_MALL_STORE_MANAGER", 0) as? Byte
                        Char::class.java.isAssignableFrom(StoreManagerEntity::class.java) -> getCharExtra("BUNDLE_MALL_STORE_MANAGER", 0.toChar()) as? Char
                        Short::class.java.isAssignableFrom(StoreManagerEntity::class.java) -> getShortExtra("BUNDLE_MALL_STORE_MANAGER", 0) as? Short
                        Int::class.java.isAssignableFrom(StoreManagerEntity::class.java) -> getIntExtra("BUNDLE_MALL_STORE_MANAGER", 0) as? Int
                        Long::class.java.isAssignableFrom(StoreManagerEntity::class.java) -> getLongExtra("BUNDLE_MALL_STORE_MANAGER", 0) as? Long
                        Float::class.java.isAssignableFrom(StoreManagerEntity::class.java) -> getFloatExtra("BUNDLE_MALL_STORE_MANAGER", 0F) as? Float
                        Double::class.java.isAssignableFrom(StoreManagerEntity::class.java) -> getDoubleExtra("BUNDLE_MALL_STORE_MANAGER", 0.00) as? StoreManagerEntity
                        Bundle::class.java.isAssignableFrom(StoreManagerEntity::class.java) -> getBundleExtra("BUNDLE_MALL_STORE_MANAGER") as? StoreManagerEntity
                        CharSequence::class.java.isAssignableFrom(StoreManagerEntity::class.java) -> getCharSequenceExtra("BUNDLE_MALL_STORE_MANAGER") as? StoreManagerEntity
                        String::class.java.isAssignableFrom(StoreManagerEntity::class.java) -> getStringExtra("BUNDLE_MALL_STORE_MANAGER") as? StoreManagerEntity
                        Parcelable::class.java.isAssignableFrom(StoreManagerEntity::class.java) -> getParcelableExtra<Parcelable>("BUNDLE_MALL_STORE_MANAGER") as? StoreManagerEntity
                        Serializable::class.java.isAssignableFrom(StoreManagerEntity::class.java) -> getSerializableExtra("BUNDLE_MALL_STORE_MANAGER") as? StoreManagerEntity
                        IntArray::class.java.isAssignableFrom(StoreManagerEntity::class.java) -> getIntArrayExtra("BUNDLE_MALL_STORE_MANAGER") as? StoreManagerEntity
                        LongArray::class.java.isAssignableFrom(StoreManagerEntity::class.java) -> getLongArrayExtra("BUNDLE_MALL_STORE_MANAGER") as? StoreManagerEntity
                        FloatArray::class.java.isAssignableFrom(StoreManagerEntity::class.java) -> getFloatArrayExtra("BUNDLE_MALL_STORE_MANAGER") as? StoreManagerEntity
                        DoubleArray::class.java.isAssignableFrom(StoreManagerEntity::class.java) -> getDoubleArrayExtra("BUNDLE_MALL_STORE_MANAGER") as? StoreManagerEntity
                        CharArray::class.java.isAssignableFrom(StoreManagerEntity::class.java) -> getCharArrayExtra("BUNDLE_MALL_STORE_MANAGER") as? StoreManagerEntity
                        ShortArray::class.java.isAssignableFrom(StoreManagerEntity::class.java) -> getShortArrayExtra("BUNDLE_MALL_STORE_MANAGER") as? StoreManagerEntity
                        BooleanArray::class.java.isAssignableFrom(StoreManagerEntity::class.java) -> getBooleanArrayExtra("BUNDLE_MALL_STORE_MANAGER") as? StoreManagerEntity
                        ByteArray::class.java.isAssignableFrom(StoreManagerEntity::class.java) -> getByteArrayExtra("BUNDLE_MALL_STORE_MANAGER") as? StoreManagerEntity
                        else -> throw IllegalArgumentException("BUNDLE_MALL_STORE_MANAGER-> type <T> :" + StoreManagerEntity::class.java.simpleName + " not support")
                    } as? StoreManagerEntity
                }
            }
            // Only with a store manager present does the right title button get the message icon
            // and open a chat with that manager.
            storeManagerEntity?.let { storeManager ->
                titleBar?.rightImageButton?.setImageResource(R.mipmap.img_xiaoxi)
                titleBar?.rightImageButton?.click {
                    jumpToChat(storeManager)
                }
            }

            // Opens the screen on the metro category; this first call also sets latLng.
            doSelect(navMetro as NavButton)
        }
    }

    /**
     * One click handler for all six tabs, each routed through doSelect.
     */
    private fun setListener() {
        clicks(
            navMetro, navBank, navTransit,
            navSchool, navMall, navCommunity
        ) {
            doSelect(it as NavButton)
        }
    }

    /**
     * Switches the visible category. A tap on the tab that is already selected returns early, so
     * the map is not cleared and searched again.
     */
    private fun doSelect(newNavButton: NavButton) {
        mCurrentNavButton?.let {
            if (it == newNavButton) {
                return
            }
        }
        // Only the previous tab is unselected. On the first call mCurrentNavButton is null and
        // this step is skipped.
        mCurrentNavButton?.let {
            it.setSelected(false)
        }
        newNavButton.let {
            it.setSelected(true)
            mCurrentNavButton = it
        }
        // Removes every overlay, the mall marker included, so initBaiDuMap below has to add the
        // mall marker back.
        mBaiduMap?.clear()

        // latLng is set only once; later selections reuse the same centre.
        if(null == latLng) {
            latLng = LatLng(lat, lng)
        }
        initBaiDuMap()

        // Chooses the marker icon for the result markers from the tab's view id, for example
        // navBank gives ic_marker_bank; an unknown id gives 0.
        val type = when(newNavButton.id) {
            R.id.navBank -> R.mipmap.ic_marker_bank
            R.id.navCommunity -> R.mipmap.ic_marker_community
            R.id.navMall -> R.mipmap.ic_marker_mall
            R.id.navMetro -> R.mipmap.ic_marker_metro
            R.id.navTransit -> R.mipmap.ic_marker_transit
            R.id.navSchool -> R.mipmap.ic_marker_school
            else -> 0
        }
        nearbyPoiSearch(newNavButton.name, latLng, type)
    }

    /**
     * Draws the mall marker, shows its info window and centres the camera on the mall at zoom 15.
     * Its marker carries the same title and address keys as the result markers, so onMarkerClick
     * can also handle a tap on the mall marker.
     */
    private fun initBaiDuMap() {
        val latLng = LatLng(lat, lng)
        //定义Maker坐标点
        //构建Marker图标
        val mapIcon = BitmapDescriptorFactory.fromResource(R.mipmap.img_local)
        // The keys "title" and "address" are the ones onMarkerClick reads back from
        // marker.extraInfo.
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("address", address)
        //构建MarkerOption，用于在地图上添加Marker
        val mMarkerOptions = MarkerOptions()
            .extraInfo(bundle)
            .position(latLng)
            .icon(mapIcon)

        //在地图上添加Marker，并显示
        mBaiduMap?.addOverlay(mMarkerOptions)

        // The same popup_marker layout that onMarkerClick uses, filled with the mall's title and
        // address.
        val popupWindow = layoutInflater.inflate(R.layout.popup_marker, null)
        val llNavigation = popupWindow!!.findViewById(R.id.llNavigation) as LinearLayout
        val tvTitle = popupWindow.findViewById(R.id.tvTitle) as TextView
        val tvAddress = popupWindow.findViewById(R.id.tvAddress) as TextView
        val titleStr = title
        tvTitle.text = titleStr
        tvAddress.text = bundle.getString("address")

        // The -80 is the window's vertical offset from the marker position. This window is not
        // stored in matchingInfoWindow.
        val infoWindow = InfoWindow(popupWindow, latLng, -80)
        mBaiduMap?.showInfoWindow(infoWindow, false)
        // The navigation row hides any marker window and offers routes to the mall's own
        // coordinates.
        llNavigation.setOnClickListener {
            if(null != matchingInfoWindow) {
                mBaiduMap?.hideInfoWindow(matchingInfoWindow)
            }
            showNavPopupWindow(titleStr, latLng.latitude, latLng.longitude)
        }
        //改变地图状态
        val mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(
            MapStatus.Builder().target(latLng).zoom(15f).build()
        )
            mBaiduMap?.setMapStatus(mapStatusUpdate)
    }

    //周围配套
    private fun nearbyPoiSearch(titleStr: String?, latLng: LatLng?, resId: Int) {
        // A new searcher is made for each category change and destroyed in its result callback.
        val poiSearch = PoiSearch.newInstance()
        poiSearch.setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {
            override fun onGetPoiResult(poiResult: PoiResult) {
                // The result list is read before destroy() is called, and a null or empty list
                // adds no markers.
                val pois = poiResult.allPoi
                poiSearch.destroy()
                if (pois != null && pois.size > 0) {
                    for (poiInfo in pois) {
                        Log.d(TAG, "onGetPoiResult() called with: result = [" + Gson().toJson(poiInfo) + "]")
                        // Copies each POI's location into a LatLng used as the marker position.
                        val lng = LatLng(poiInfo!!.location.latitude, poiInfo.location.longitude)
                        //构建Marker图标
                        val mapIcon = BitmapDescriptorFactory.fromResource(resId)
                        // Each result marker stores its name and address under the same keys as
                        // the mall marker, so onMarkerClick treats both kinds alike.
                        val bundle = Bundle()
                        bundle.putString("title", poiInfo.name)
                        bundle.putString("address", poiInfo.address)
                        //构建MarkerOption，用于在地图上添加Marker
                        val markerOption = MarkerOptions()
                            .position(lng)
                            .icon(mapIcon)
                            .extraInfo(bundle)
                            .draggable(true)
                            .flat(true)
                        //在地图上添加Marker，并显示
                        mBaiduMap?.addOverlay(markerOption)
                    }
                }
            }

            override fun onGetPoiDetailResult(poiDetailSearchResult: PoiDetailSearchResult) {

            }

            override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult) {

            }

            override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult) {

            }
        })
        // Searches with the tab name as keyword within a 3000 m radius of latLng and asks for the
        // first page only (page 0) of up to 15 results, so at most 15 markers are added per
        // category.
        poiSearch.searchNearby(
            PoiNearbySearchOption().keyword(titleStr)
                .location(latLng)
                .pageNum(0)
                .pageCapacity(15)
                .radius(3000)
        )
    }

    /**
     * Opens the app chooser popup. Each option dismisses the popup first and then starts the
     * matching external navigation.
     */
    private fun showNavPopupWindow(title: String, lat: Double, lng: Double) {
        val mMenuWindow = NavPopupWindow(this)
        mMenuWindow.findViewById<TextView>(R.id.tvAMap).setOnClickListener {
            mMenuWindow.dismiss()
            aMapNav(title, lat, lng)
        }
        mMenuWindow.findViewById<TextView>(R.id.tvBaiDuMap).setOnClickListener {
            mMenuWindow.dismiss()
            baiDuNav(lat, lng)
        }

        mMenuWindow.showPopupWindow()
    }

    /**
     * Sends the destination as a baidumap URI. If no app handles the intent, startActivity throws,
     * which is caught and answered with a toast.
     */
    private fun baiDuNav(latitude: Double, longitude: Double) {
        try {
            val intent = Intent()
            // The coordinates are passed as the destination and declared as bd09ll, the Baidu map
            // coordinate type used throughout this screen.
            intent.data =
                Uri.parse("baidumap://map/direction?destination=$latitude,$longitude&coord_type=bd09ll&mode=driving&src=$packageName")
            startActivity(intent)
        } catch (e: Exception) {
            toast("打开百度地图APP失败")
        }

    }

    /**
     * Uses the androidamap navi URI with the title URI-encoded as poiname and coordinates as plain
     * decimal strings.
     */
    internal fun aMapNav(title: String, latitude: Double, longitude: Double) {
        try {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            intent.addCategory("android.intent.category.DEFAULT")
            intent.data =
                Uri.parse(
                    "androidamap://navi?sourceApplication=" + getString(R.string.app_name)
                            + "&poiname=" + Uri.encode(title) + "&lat=" + latitude.toString()
                            + "&lon=" + longitude.toString() + "&dev=1&style=2"
                )
            // Pinning the package means that without that app installed startActivity throws
            // instead of showing a chooser, and the catch shows the failure toast.
            intent.setPackage("com.autonavi.minimap")
            startActivity(intent)
        } catch (e: Exception) {
            toast("打开高德地图APP失败")
        }

    }

    /**
     * Shows one info window at a time: any earlier marker window is hidden before the new one
     * replaces matchingInfoWindow.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        if (null != matchingInfoWindow) {
            mBaiduMap?.hideInfoWindow(matchingInfoWindow)
        }
        val popupWindow = layoutInflater.inflate(R.layout.popup_marker, null)
        val llNavigation = popupWindow!!.findViewById(R.id.llNavigation) as LinearLayout
        val tvTitle = popupWindow.findViewById(R.id.tvTitle) as TextView
        val tvAddress = popupWindow.findViewById(R.id.tvAddress) as TextView
        // Title and address come from the extraInfo bundle that initBaiDuMap or nearbyPoiSearch
        // attached to the marker.
        val bundle = marker.extraInfo
        val title = bundle.getString("title")
        title.let {
            tvTitle.text = title
            val address = bundle.getString("address")
            // Straight-line distance in metres from the mall centre latLng to the tapped marker.
            val distance = DistanceUtil.getDistance(latLng, marker.position)
            // Above 1000 m the value is shown in kilometres, for example 2345.0 m is formatted
            // from 2.345 and labelled 公里. At 1000 m or less, for example 850.0 m, the metre value
            // is formatted and labelled 米.
            if(distance > 1000) {
                tvAddress.text = "$address" + "\t距离：" + ToolUtil.formatDoubleOne(distance/1000) + "公里"
            }else {
                tvAddress.text = "$address" + "\t距离：" + ToolUtil.formatDoubleOne(distance) + "米"
            }
            // Saved in the field so the map-click listener and the next marker tap can hide it.
            matchingInfoWindow = InfoWindow(popupWindow, marker.position, -80)
            mBaiduMap?.showInfoWindow(matchingInfoWindow, false)
            // Navigation is offered only when the marker has a title, since showNavPopupWindow
            // needs one.
            llNavigation.setOnClickListener {
                mBaiduMap?.hideInfoWindow(matchingInfoWindow)
                title?.let { markerTitle ->
                    showNavPopupWindow(markerTitle, marker.position.latitude, marker.position.longitude)
                }
            }
        }
        // Returning true marks the tap as handled.
        return true
    }

    /**
     * Popup built from popup_navigation; showNavPopupWindow looks up tvAMap and tvBaiDuMap in it.
     */
    class NavPopupWindow: BasePopupWindow {
        constructor(context: Context): super(context)
        init {
            setContentView(createPopupById(R.layout.popup_navigation))
        }
    }

    /**
     * Opens a one-to-one chat keyed by the manager's userId.
     */
    private fun jumpToChat(storeManagerEntity: StoreManagerEntity) {
        val chatInfo = ChatInfo()
        chatInfo.id = storeManagerEntity.userId
        chatInfo.type = V2TIMConversation.V2TIM_C2C
        // Uses spotTel as the chat name when spotName is null or empty.
        val chatName = if (TextUtils.isEmpty(storeManagerEntity.spotName))
            storeManagerEntity.spotTel
        else
            storeManagerEntity.spotName
        chatInfo.chatName = chatName
        chatInfo.setTopChat(false)
        startActivity<ChatActivity>("BUNDLE_CHAT_INFO" to chatInfo)
    }
}
