/*
 * Lets the user type a keyword, runs a nearby POI search around the address passed in the
 * launching intent, lists the matches and returns the tapped one to the caller. onBindView reads
 * the extras, builds the list and adapter, creates the Baidu search clients with their result
 * listeners, and attaches a text watcher that starts a search on each non-empty edit. Results
 * arrive asynchronously in the listeners, which refill the shared dataList in place and notify the
 * adapter. Both search clients are released in onDestroy.
 */
package com.gardavia.plz.agent.publish.ui.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener
import com.baidu.mapapi.search.sug.SuggestionResult
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.gson.Gson
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.toast
import com.zenletor.core.ui.base.BaseActivity
import com.gardavia.plz.agent.common.entity.location.LocationEntity
import com.gardavia.plz.agent.common.entity.region.AddressEntity
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.adapter.SearchLocationAdapter
import com.gardavia.plz.agent.publish.entity.location.SearchLocationEntity
import kotlinx.android.synthetic.main.activity_search_location.*
import java.io.Serializable

class SearchLocationActivity : BaseActivity(), OnItemClickListener {

    private var locationEntity: LocationEntity? = null
    private var mSuggestionSearch: SuggestionSearch? = null
    private var mPoiSearch: PoiSearch? = null
    /**
     * The adapter is built on this same list instance, so the listeners update the screen by
     * clearing and adding to it and then calling notifyDataSetChanged rather than replacing the
     * list.
     */
    private var dataList: ArrayList<SearchLocationEntity>? = null
    private var adapter: SearchLocationAdapter? = null
    /**
     * Taken from the BUNDLE_LOCATION_TYPE extra, or 0 when the extra is absent.
     */
    private var locationType = 0
    private var addressEntity: AddressEntity? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.llSearchBar, true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_search_location
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        // searchLocation dereferences this with !!, so without the BUNDLE_ADDRESS extra every
        // search throws; afterTextChanged catches and prints that exception, and the list stays as
        // it was.
        addressEntity = if (intent.hasExtra("BUNDLE_ADDRESS")) {
            intent.getExtraValue<AddressEntity>("BUNDLE_ADDRESS")
        } else {
            null
        }
        locationType = if (intent.hasExtra("BUNDLE_LOCATION_TYPE")) {
            intent.getExtraValue("BUNDLE_LOCATION_TYPE", 0) ?: 0
        } else 0

        dataList = arrayListOf()
        adapter = SearchLocationAdapter(dataList!!)
        adapter?.setOnItemClickListener(this)
        rvSearchLocation.layoutManager = LinearLayoutManager(this)
        rvSearchLocation.adapter = adapter
        val locationStr = SharedPreferenceManager.getInstance().getString(this, "SHARED_P_KEY_LOCATION")
        // Restores the saved location from the JSON string stored under SHARED_P_KEY_LOCATION in
        // shared preferences.
        locationEntity = Gson().fromJson(locationStr, LocationEntity::class.java)
        mPoiSearch = PoiSearch.newInstance()
        // The listener must be registered before any searchNearby call, because results come back
        // only through this callback.
        mPoiSearch?.setOnGetPoiSearchResultListener(listener)
        mSuggestionSearch = SuggestionSearch.newInstance()
        SuggestionSearchOption().citylimit(true)
        mSuggestionSearch?.setOnGetSuggestionResultListener(suggestionListener)
        etKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Trims every character at or below a space, so a keyword of only spaces or
                // control characters counts as empty and the previous results stay on screen.
                val keyword = s.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(keyword)) return
                // Any exception raised while starting the search, such as the null address above,
                // is printed and swallowed so typing never crashes the screen.
                try {
                    searchLocation(keyword)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })
        tvCancel.click {
            finish()
        }
    }

    /**
     * Reads an extra by the type of [T]; primitives fall back to [defaultValue] or zero,
     * and a value of another type yields null.
     */
    private inline fun <reified T> Intent.getExtraValue(key: String, defaultValue: T? = null): T? {
        val type = T::class.java
        // The branches are checked in order and the first match wins: primitives come first, and
        // Bundle is tested before Parcelable because a Bundle is also Parcelable. A type that
        // matches no branch throws IllegalArgumentException.
        val value: Any? = when {
            java.lang.Boolean.TYPE.isAssignableFrom(type) -> getBooleanExtra(key, defaultValue as? Boolean ?: false)
            java.lang.Byte.TYPE.isAssignableFrom(type) -> getByteExtra(key, defaultValue as? Byte ?: 0.toByte())
            java.lang.Character.TYPE.isAssignableFrom(type) -> getCharExtra(key, defaultValue as? Char ?: '\u0000')
            java.lang.Short.TYPE.isAssignableFrom(type) -> getShortExtra(key, defaultValue as? Short ?: 0.toShort())
            java.lang.Integer.TYPE.isAssignableFrom(type) -> getIntExtra(key, defaultValue as? Int ?: 0)
            java.lang.Long.TYPE.isAssignableFrom(type) -> getLongExtra(key, defaultValue as? Long ?: 0L)
            java.lang.Float.TYPE.isAssignableFrom(type) -> getFloatExtra(key, defaultValue as? Float ?: 0.0f)
            java.lang.Double.TYPE.isAssignableFrom(type) -> getDoubleExtra(key, defaultValue as? Double ?: 0.0)
            Bundle::class.java.isAssignableFrom(type) -> getBundleExtra(key)
            CharSequence::class.java.isAssignableFrom(type) -> getCharSequenceExtra(key)
            String::class.java.isAssignableFrom(type) -> getStringExtra(key)
            Parcelable::class.java.isAssignableFrom(type) -> getParcelableExtra<Parcelable>(key)
            Serializable::class.java.isAssignableFrom(type) -> getSerializableExtra(key)
            IntArray::class.java.isAssignableFrom(type) -> getIntArrayExtra(key)
            LongArray::class.java.isAssignableFrom(type) -> getLongArrayExtra(key)
            FloatArray::class.java.isAssignableFrom(type) -> getFloatArrayExtra(key)
            DoubleArray::class.java.isAssignableFrom(type) -> getDoubleArrayExtra(key)
            CharArray::class.java.isAssignableFrom(type) -> getCharArrayExtra(key)
            ShortArray::class.java.isAssignableFrom(type) -> getShortArrayExtra(key)
            BooleanArray::class.java.isAssignableFrom(type) -> getBooleanArrayExtra(key)
            ByteArray::class.java.isAssignableFrom(type) -> getByteArrayExtra(key)
            else -> throw IllegalArgumentException("$key-> type <T> :${type.simpleName} not support")
        }
        // For object and array types a missing key gives null here, since only the primitive
        // branches take a default.
        return value as? T
    }

    private fun searchLocation(keyword: String) {
        // Searches around the passed address: for example the keyword "cafe" asks for page 0, at
        // most 15 results, within radius 3000 of (lat, lng). The call returns at once, and the
        // results reach listener.onGetPoiResult.
        val center = LatLng(addressEntity!!.lat, addressEntity!!.lng)
        val searchOption = PoiNearbySearchOption()
            .keyword(keyword)
            .location(center)
            .pageNum(0)
            .pageCapacity(15)
            .radius(3000)
        mPoiSearch?.searchNearby(searchOption)
    }


    /**
     * Turns each suggestion into a SearchLocationEntity; a suggestion without a point keeps
     * whatever coordinates the entity starts with.
     */
    private var suggestionListener: OnGetSuggestionResultListener =
        object : OnGetSuggestionResultListener {
            override fun onGetSuggestionResult(res: SuggestionResult?) {
                showLoadSuccess()
                // Unlike the POI listener, a null or not-found result here only shows a toast and
                // leaves the current list untouched.
                if (res == null || res.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                    toast("未搜到结果")
                    return
                }
                dataList?.clear()
                val list = res.allSuggestions
                if (list != null) {
                    for (info in list) {
                        val entity = SearchLocationEntity()
                        entity.name = info.key
                        if (info.pt != null) {
                            entity.latitude = info.pt.latitude
                            entity.longitude = info.pt.longitude
                        }
                        dataList?.add(entity)
                    }
                }
                adapter?.notifyDataSetChanged()
            }
        }


    var listener: OnGetPoiSearchResultListener = object : OnGetPoiSearchResultListener {
        override fun onGetPoiResult(poiResult: PoiResult?) {
            showLoadSuccess()
            // A not-found result clears the list first, so results from an earlier keyword do not
            // stay visible next to the toast.
            if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                dataList?.clear()
                adapter?.notifyDataSetChanged()
                toast("未搜到结果")
                return
            }
            // 获取POI检索结果
            dataList?.clear()
            // Any error code other than NO_ERROR or RESULT_NOT_FOUND leaves the list empty without
            // a toast.
            if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
                val list: List<PoiInfo>? = poiResult.allPoi
                if (list != null && list.size > 0) {
                    for (info in list) {
                        val entity = SearchLocationEntity()
                        entity.name = info.name
                        // Each POI's location is read directly, with no null check as there is for
                        // suggestion points.
                        entity.latitude = info.location.latitude
                        entity.longitude = info.location.longitude
                        dataList?.add(entity)
                    }
                }
            }
            adapter?.notifyDataSetChanged()
        }

        override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult) {
        }

        override fun onGetPoiDetailResult(poiDetailSearchResult: PoiDetailSearchResult) {

        }

        override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult) {

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the search clients after the activity is torn down; a callback that arrives
        // later would still touch this activity's list and adapter.
        mPoiSearch?.destroy()
        mSuggestionSearch?.destroy()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Rejects an entry whose latitude or longitude is exactly 0.0. For example, (0.0, 116.4)
        // is refused with a toast even though only one coordinate is zero.
        if (dataList!![position].latitude == 0.0 || dataList!![position].longitude == 0.0) {
            toast("所选位置不合法，请重新选择或搜索")
            return
        }
        // Puts the chosen entity into this activity's own launching intent under
        // BUNDLE_SELECT_LOCATION and returns that intent with RESULT_OK, so the caller receives it
        // in its activity-result callback.
        setResult(Activity.RESULT_OK, intent.putExtra("BUNDLE_SELECT_LOCATION", dataList!![position]))
        finish()
    }
}
