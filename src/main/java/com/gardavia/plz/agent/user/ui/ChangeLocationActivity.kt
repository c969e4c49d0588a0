/*
 * Lets the user edit their stored region and street address and submit it to the server. The
 * screen is prefilled from the saved user info, then walks a three-level chain of province, city
 * and county. Each level is picked in an options picker whose list is fetched on demand. A fetch
 * that returns items reopens the same picker method, which can then show it. Choosing a new parent
 * level clears every level below it and starts the fetch for the next one. Saving checks that all
 * three ids are set and the address is not blank, posts the data, and on success broadcasts a
 * refresh event.
 */
package com.gardavia.plz.agent.user.ui

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.zenletor.core.ext.click
import com.zenletor.core.ext.color
import com.zenletor.core.ext.showLoadFailed
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.trimString
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.entity.region.OpenedCity
import com.gardavia.plz.agent.common.event.RefreshUserInfoEvent
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.network.api.UserCommApi
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class ChangeLocationActivity : BaseActivity() {

    /**
     * Each picker is built once, on the first call of its init method, and reused after that. Its
     * listener refers to the matching list field below.
     */
    private var provincePickerView: OptionsPickerView<String>? = null
    private var cityPickerView: OptionsPickerView<String>? = null
    private var countyPickerView: OptionsPickerView<String>? = null

    /**
     * These lists are created in onBindView and then only cleared and refilled, never replaced. A
     * picker listener built earlier therefore always indexes into the current contents.
     */
    private var provinceList: MutableList<OpenedCity>? = null
    private var cityList: MutableList<OpenedCity>? = null
    private var countyList: MutableList<OpenedCity>? = null


    /**
     * -1 means nothing is chosen at this level. saveAddress and the child pickers check for it
     * before they go on.
     */
    private var currentProvinceId = -1L
    private var currentCityId = -1L
    private var currentCountyId = -1L


    private var currentLevel = 1

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_change_location
    }

    /**
     * The views and lists must be ready before the prefill, which only writes ids and labels and
     * starts no fetch.
     */
    override fun onBindView(savedInstanceState: Bundle?) {
        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        titleBar?.run {
            visible()
            centerTextView?.text = "修改所在地"
            leftImageButton?.click { if (it.context is Activity) (it.context as? Activity)?.onBackPressed() }
            leftImageButton.click { finish() }
        }
        provinceList = arrayListOf()
        cityList = arrayListOf()
        countyList = arrayListOf()
        setListener()
        val userInfo = SharedPreferenceManager.getInstance().getUserInfo(this)
        // An id is taken only when its name is non-empty. A stored address without a province name
        // leaves currentProvinceId at -1, so saving asks for a province again.
        userInfo.userAddress?.also { address ->
            if (!TextUtils.isEmpty(address.provinceName)) {
                currentProvinceId = address.provinceId.toLong()
                findViewById<TextView>(R.id.tvProvince).text = address.provinceName
            }
            if (!TextUtils.isEmpty(address.cityName)) {
                currentCityId = address.cityId.toLong()
                findViewById<TextView>(R.id.tvCity).text = address.cityName
            }
            if (!TextUtils.isEmpty(address.countryName)) {
                currentCountyId = address.countryId.toLong()
                findViewById<TextView>(R.id.tvCounty).text = address.countryName
            }
            findViewById<EditText>(R.id.etAddress).setText(address.address)
        }
    }

    private fun setListener() {
        findViewById<LinearLayout>(R.id.llProvince).click {
            initProvincePickerView()
        }
        findViewById<LinearLayout>(R.id.llCity).click {
            initCityPickerView()
        }
        findViewById<LinearLayout>(R.id.llCounty).click {
            initCountyPickerView()
        }
        findViewById<TextView>(R.id.tvCancel).click {
            finish()
        }
        findViewById<TextView>(R.id.tvSave).click {
            saveAddress()
        }
    }

    /**
     * Sends an empty parameter map. A null result leaves provinceList as it was.
     */
    private fun getProvinceList() {
        lifecycleScope.launch {
            try {
                showLoading("数据加载中...", true)
                val param = mapOf<String, Any>()
                val result = UserCommApi.getProvinceList(param).get()
                result?.also {
                    provinceList?.clear()
                    provinceList?.addAll(it)
                    // When the list is non-empty, this calls back into initProvincePickerView,
                    // which now passes its empty check and shows the picker. An empty result shows
                    // nothing.
                    if (it.isNotEmpty()) initProvincePickerView()
                }
                showLoadSuccess()
            } catch (e: Exception) {
                showLoadFailed()
                toast(e.wrap().message)
            }
        }
    }

    private fun getCityListById(provinceId: Long) {
        lifecycleScope.launch {
            try {
                showLoading("数据加载中...", true)
                // The parent id is sent under "pid". getCountyListById uses the same key with the
                // city id.
                val param = mapOf("pid" to provinceId)
                val result = UserCommApi.getCityListById(param).get()
                result?.also {
                    cityList?.clear()
                    cityList?.addAll(it)
                    if (it.isNotEmpty()) initCityPickerView()
                }
                showLoadSuccess()
            } catch (e: Exception) {
                showLoadFailed()
                toast(e.wrap().message)
            }
        }
    }

    private fun getCountyListById(cityId: Long) {
        lifecycleScope.launch {
            try {
                showLoading("数据加载中...", true)
                val param = mapOf("pid" to cityId)
                val result = UserCommApi.getCountyListById(
                    param
                ).get()
                result?.also {
                    countyList?.clear()
                    countyList?.addAll(it)
                    if (it.isNotEmpty()) initCountyPickerView()
                }
                showLoadSuccess()
            } catch (e: Exception) {
                showLoadFailed()
                toast(e.wrap().message)
            }
        }
    }

    /**
     * The labels are read as shown. The names sent are whatever the pickers or the prefill last
     * wrote.
     */
    private fun saveAddress() {
        val province = findViewById<TextView>(R.id.tvProvince).trimString()
        val city = findViewById<TextView>(R.id.tvCity).trimString()
        val county = findViewById<TextView>(R.id.tvCounty).trimString()
        val address = findViewById<EditText>(R.id.etAddress).trimString()
        // Checks run from the top level down, so only the first missing level is reported.
        if (currentProvinceId == -1L) {
            toast("请选择省份")
            return
        }
        if (currentCityId == -1L) {
            toast("请选择城市")
            return
        }
        if (currentCountyId == -1L) {
            toast("请选择区域")
            return
        }
        if (TextUtils.isEmpty(address)) {
            toast("请输入详细地址")
            return
        }
        val param = HashMap<String, Any>();
        param["provinceId"] = currentProvinceId
        param["provinceName"] = province
        param["cityId"] = currentCityId
        param["cityName"] = city
        // The county values go out under the "countryId" and "countryName" keys, which match the
        // fields read from userAddress during the prefill.
        param["countryId"] = currentCountyId
        param["countryName"] = county
        param["address"] = address
        lifecycleScope.launch {
            try {
                showLoading()
                // This result is checked with isSuccessful instead of being unwrapped with get. A
                // failed response toasts the server message and still ends the loading state as
                // success.
                val result = UserCommApi.saveUserAddress(param)
                if (result.isSuccessful()) {
                    toast("修改成功")
                    // Other screens that subscribe to RefreshUserInfoEvent can reload the user
                    // info. This screen stays open.
                    EventBus.getDefault().post(RefreshUserInfoEvent())
                } else {
                    toast(result.message)
                }
                showLoadSuccess()
            } catch (e: Exception) {
                showLoadFailed()
                toast(e.wrap().message)
            }
        }
    }

    /**
     * 初始化选择器
     */
    private fun initProvincePickerView() {
        currentLevel = 1
        val list = provinceList
        // With no provinces loaded, this starts a fetch and returns. The fetch calls back here
        // once data arrives.
        if (list?.isEmpty()!!) {
            getProvinceList()
            return
        }
        if (provincePickerView == null) {
            // options1 is the position chosen in dataList, which is used as the index into list.
            // For example, picking position 2 reads list[2].id.
            provincePickerView = OptionsPickerBuilder(
                this,
                OnOptionsSelectListener { options1: Int, options2: Int, options3: Int, v: View? ->
                    //选中省
                    val id = list!![options1].id.toLong()
                    // Only a different province resets the levels below. The city and county
                    // labels and ids are cleared and the cities for the new id are fetched.
                    // Picking the same province again keeps the current city and county.
                    if (currentProvinceId != id || currentProvinceId == -1L) {
                        findViewById<TextView>(R.id.tvProvince).text = list[options1].name
                        currentLevel = 2
                        findViewById<TextView>(R.id.tvCity).text = ""
                        findViewById<TextView>(R.id.tvCounty).text = ""
                        currentCityId = -1L
                        currentCountyId = -1L
                        getCityListById(id)
                    }
                    // The id is stored after the branch, so both outcomes end with
                    // currentProvinceId equal to the chosen id.
                    currentProvinceId = id
                })
                .setCancelColor(color(R.color.e11712))
                .setSubmitColor(color(R.color.e11712))
                .setLineSpacingMultiplier(3.0f)
                .build()
            // Entries with a null name are left out of the shown names.
            val dataList = arrayListOf<String>()
            list!!.forEach {
                it.name?.also { province ->
                    dataList.add(province)
                }
            }
            // The names are set only when the picker is first built. Later calls only show it.
            provincePickerView?.setPicker(dataList)
        }
        provincePickerView!!.show()
    }

    private fun initCityPickerView() {
        currentLevel = 2
        // A city cannot be chosen before a province, whether it came from the prefill or from a
        // pick.
        if (currentProvinceId == -1L) {
            toast("请选择省份")
            return
        }
        // An empty cityList triggers a fetch for currentProvinceId, which reopens this picker if
        // any cities come back.
        if (cityList!!.isNullOrEmpty()) {
            getCityListById(currentProvinceId)
            return
        }
        val list = cityList
        if (cityPickerView == null) {
            cityPickerView = OptionsPickerBuilder(
                this,
                OnOptionsSelectListener { options1: Int, options2: Int, options3: Int, v: View? ->
                    //选中市
                    val id = list!![options1].id.toLong()
                    // Choosing a different city clears the county and fetches the counties for the
                    // new city id. Choosing the same city keeps the county.
                    if (currentCityId != id || currentCityId == -1L) {
                        findViewById<TextView>(R.id.tvCounty).text = ""
                        currentCountyId = -1L
                        findViewById<TextView>(R.id.tvCity).text = list[options1].name
                        currentLevel = 3
                        getCountyListById(id)
                    }
                    currentCityId = id
                })
                .setCancelColor(color(R.color.e11712))
                .setSubmitColor(color(R.color.e11712))
                .setLineSpacingMultiplier(3.0f)
                .build()
        }
        // Unlike the province picker, the names are rebuilt on every open. This matters because
        // cityList is refilled whenever the province changes.
        val dataList = arrayListOf<String>()
        list!!.forEach {
            it.name?.also { city ->
                dataList.add(city)
            }
        }
        cityPickerView?.setPicker(dataList)
        cityPickerView?.show()
    }

    private fun initCountyPickerView() {
        currentLevel = 3
        // The county level needs a city id, from either the prefill or a pick.
        if (currentCityId == -1L) {
            toast("请选择城市")
            return
        }
        // An empty countyList triggers a fetch for currentCityId, which reopens this picker if any
        // counties come back.
        if (countyList!!.isNullOrEmpty()) {
            getCountyListById(currentCityId)
            return
        }
        val list = countyList
        if (countyPickerView == null) {
            countyPickerView = OptionsPickerBuilder(
                this,
                OnOptionsSelectListener { options1: Int, options2: Int, options3: Int, v: View? ->
                    //选中区县
                    currentCountyId = list!![options1].id.toLong()
                    findViewById<TextView>(R.id.tvCounty).text = list[options1].name
                })
                .setCancelColor(color(R.color.e11712))
                .setSubmitColor(color(R.color.e11712))
                .setLineSpacingMultiplier(3.0f)
                .build()
        }
        // The names are refreshed on every open, for the same reason as the city picker.
        val dataList = arrayListOf<String>()
        list!!.forEach {
            it.name?.also { county ->
                dataList.add(county)
            }
        }
        countyPickerView?.setPicker(dataList)
        countyPickerView?.show()
    }

}
