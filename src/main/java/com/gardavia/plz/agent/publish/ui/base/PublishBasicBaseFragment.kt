/*
 * Provides the shared option pickers for publish screens and reports each choice to subclasses
 * through onOptionsSelectCallback, tagged with a PICKER_TYPE constant. Region data reaches
 * regionSubList either from the server (getCityInfo) or from the local address database
 * (getCityInfoSuccess), and then feeds a two-level county/street popup. Fixed or config-driven
 * lists feed wheel pickers, and two multi-select popups cap the choice at three items. Each picker
 * is built once on first use and cached in a field, so its list is filled only once. onBindView
 * must run before any other call, because it creates the lists those calls read.
 */
package com.gardavia.plz.agent.publish.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.zenletor.core.common.ParamsException
import com.zenletor.core.ext.color
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.gardavia.plz.agent.common.adapter.CountyFirstAdapter
import com.gardavia.plz.agent.common.adapter.RegionCountyAdapter
import com.gardavia.plz.agent.common.adapter.SelectedCountyFirstAdapter
import com.gardavia.plz.agent.common.adapter.SelectedSkillAdapter
import com.gardavia.plz.agent.common.adapter.SkillAdapter
import com.gardavia.plz.agent.common.config.CommonAppConstant
import com.gardavia.plz.agent.common.dao.GreenDaoManage
import com.gardavia.plz.agent.common.entity.config.ConfigEntity
import com.gardavia.plz.agent.common.entity.region.AddressEntity
import com.gardavia.plz.agent.common.entity.region.CityInfoEntity
import com.gardavia.plz.agent.common.entity.response.BaseResponse
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.ui.CommonBaseFragment
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.network.api.PublishCommApi

import kotlinx.coroutines.launch

import razerdp.basepopup.BasePopupWindow

/**
 * A subclass implements onOptionsSelectCallback and calls the protected init/get methods when it
 * needs a picker.
 */
abstract class PublishBasicBaseFragment : CommonBaseFragment() {

    /**
     * Each value is passed as the last argument of onOptionsSelectCallback, so the subclass can
     * switch on it to know which picker produced the indexes.
     */
    companion object {
        const val PICKER_TYPE_REGION: Int = 1
        const val PICKER_TYPE_RENT_FREE_TERM: Int = 2
        const val PICKER_TYPE_LEAS_YEAR: Int = 7
        const val PICKER_TYPE_FLOOR_Z: Int = 3
        const val PICKER_TYPE_INVESTMENT_STATUS: Int = 5
        const val PICKER_TYPE_JOIN_INDUSTRY: Int = 5
        const val PICKER_TYPE_SHOP_STYLE: Int = 6
    }

    /**
     * Holds the city from the user's address after onBindView; getCityInfoSuccess overwrites it
     * with the located adcode, and getCityInfo sends it to the server.
     */
    var cityId: Long = 0
    /**
     * While true, the region and county-first popups are built but not shown. Only the
     * empty-region branches of getCityInfo and getCityInfoSuccess set it back to false here.
     */
    var isFirstLoad: Boolean = false
    var userInfoEntity: UserInfoEntity? = null

    /**
     * Picker fields stay null until their init method first runs; after that the same instance is
     * reused and only shown again.
     */
    protected var regionPickerView: OptionsPickerView<String>? = null
    private var rentFreeTermPickerView: OptionsPickerView<String>? = null
    private var leasYearPickerView: OptionsPickerView<String>? = null
    protected var floorZPickerView: OptionsPickerView<String>? = null
    private var investmentStatusPickerView: OptionsPickerView<String>? = null
    private var joinIndustryPickerView: OptionsPickerView<String>? = null
    private var shopStylePickerView: OptionsPickerView<String>? = null
    private var countyFirstPickerView: BasePopupWindow? = null
    private var skillPickerView: BasePopupWindow? = null
    protected var regionPickerPop: BasePopupWindow? = null
    /**
     * Both the region popup and the county-first popup bind adapters to this very list object. It
     * is refilled in place with clear/addAll, so those adapters keep seeing the current contents.
     */
    lateinit var regionSubList: MutableList<AddressEntity>
    lateinit var rentFreeTermList: MutableList<String>
    private var leasYearList: MutableList<String>? = null
    private var floorZList: MutableList<String>? = null
    lateinit var investmentStatusList: MutableList<String>
    private lateinit var joinIndustryList: MutableList<String>
    private lateinit var joinIndustryChildList: MutableList<MutableList<String>>
    private lateinit var joinIndustryBeanList: MutableList<ConfigEntity.CfgDataBean>
    private lateinit var joinIndustryBeanChildList: MutableList<MutableList<ConfigEntity.CfgDataBean>>
    private lateinit var shopStyleList: MutableList<String>
    var addressEntity: AddressEntity? = null
    /**
     * Holds at most three counties picked in the county-first popup; its entries are the same
     * objects as in regionSubList.
     */
    private var selectedRegionList: MutableList<AddressEntity>? = null // 选中的区域
    /**
     * Set only when the local database has a row for the located adcode; it is taken from the
     * first match.
     */
    private var provinceId: Long? = null
    private lateinit var skillList: MutableList<ConfigEntity.CfgDataBean>
    private lateinit var selectedSkillList: MutableList<ConfigEntity.CfgDataBean>

    /**
     * Runs before any picker method, because the lateinit lists used by getCityInfo and the
     * pickers are created here; touching them earlier would throw.
     */
    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        // A missing stored user aborts view binding with ParamsException.
        userInfoEntity =
            SharedPreferenceManager.getInstance().getUserInfo(currentActivity)
                ?: throw ParamsException("") // 不能为空
        isFirstLoad = true
        // The !! makes a user without an address or cityId fail here with a NullPointerException.
        cityId = userInfoEntity?.userAddress?.cityId!!.toLong()
        regionSubList = ArrayList()
        selectedRegionList = ArrayList()
        rentFreeTermList = ArrayList()
        leasYearList = ArrayList()
        floorZList = ArrayList()
        investmentStatusList = ArrayList()
    }

    // 获取开通城市的区域列表
    protected fun getCityInfo() {
        // Loading is shown before the request, and the finally block hides it whether the request
        // succeeds or throws.
        lifecycleScope.launch {
            try {
                showLoading()
                val params = mapOf("cityId" to cityId)
                val response = PublishCommApi.getOpenCityDetailByCityId(params)
                regionSubList.clear()
                // Null data makes the !! throw. The catch below turns that into the same toast as
                // an unopened city.
                regionSubList.addAll(response.data?.toMutableList()!!)
                if (regionSubList.size > 0) {
                    initRegionPickerView()
                } else {
                    // On the very first load an empty list is silent; later empty results show a
                    // toast. Either way, isFirstLoad is cleared.
                    if (!isFirstLoad) {
                        toast("您的城市暂未开通或重试")
                    }
                    isFirstLoad = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any network or parsing failure only toasts; regionSubList keeps whatever the
                // earlier clear left, so it may now be empty.
                toast("您的城市暂未开通或重试")
            } finally {
                showLoadSuccess()
            }
        }
    }

    // 获取城市Id成功回调
    fun getCityInfoSuccess(response: BaseResponse<*>) {
        // Only errno 0 with a located status of 0 continues; any other response leaves cityId and
        // regionSubList unchanged.
        if (response.errno == 0) {
            val cityinfoEntity =
                Gson().fromJson<CityInfoEntity>(response.data.toString(), CityInfoEntity::class.java)
            if (cityinfoEntity.status == 0) {
                var adcode = cityinfoEntity.result.addressComponent.adcode // 城市id
                // 成都和重庆adcode规则特殊，处理其问题
                val city = cityinfoEntity.result.addressComponent.city
                // When the city name contains either listed name, the last two digits become "00".
                // For example, "123456" becomes "123400", and that value is used for cityId and
                // both database lookups.
                if (city.contains("成都") || city.contains("重庆")) {
                    adcode = adcode.substring(0, adcode.length - 2) + "00"
                }
                cityId = adcode.toLong()
                regionSubList.clear()
                // regionSubList was cleared just above, so a failed lookup ends in the empty
                // branch and its toast.
                val queryAddressById =
                    GreenDaoManage.getInstance().queryAddressById(adcode)
                if (queryAddressById != null && queryAddressById.size > 0) {
                    provinceId = queryAddressById[0].pid
                }
                // Rows whose pid is the city adcode become the counties; each one then gets its
                // own children as its address list. This builds the two-level tree that the region
                // popup reads.
                val queryAddressByPid =
                    GreenDaoManage.getInstance().queryAddressByPid(adcode)
                if (queryAddressByPid != null) {
                    for (area: AddressEntity in queryAddressByPid) {
                        area.address = GreenDaoManage.getInstance()
                            .queryAddressByPid(area.id.toString())
                    }
                    regionSubList.addAll(queryAddressByPid)
                }
                // Same outcome rules as getCityInfo: a non-empty list builds the region popup, and
                // an empty one toasts only after the first load.
                if (regionSubList.size > 0) {
                    initRegionPickerView()
                } else {
                    if (!isFirstLoad) {
                        toast("您的城市暂未开通或重试")
                    }
                    isFirstLoad = false
                }
            }
        }
    }

    /**
     * options1..options3 are wheel or list indexes into the list of the picker named by type. For
     * the region popup, options1 is the county index in regionSubList and options2 is the street
     * index in that county's address list.
     */
    protected abstract fun onOptionsSelectCallback(
        options1: Int, options2: Int, options3: Int, v: View?,
        type: Int
    )

    // 地址选择
    private fun initRegionPickerView() {
        // Built once. Later calls skip setup and only show the existing popup, which reads
        // regionSubList's current contents through the adapter.
        if (regionPickerPop == null) {
            regionPickerPop = object : BasePopupWindow(this@PublishBasicBaseFragment) {
                init {
                    setContentView(createPopupById(R.layout.popup_choose_region))
                }
            }
            val rootView = regionPickerPop?.findViewById<LinearLayout>(R.id.rootView)
            val rvCounty = regionPickerPop?.findViewById<RecyclerView>(R.id.rvCounty)
            val rvStreet = regionPickerPop?.findViewById<RecyclerView>(R.id.rvStreet)
            val tvCancel = regionPickerPop?.findViewById<TextView>(R.id.tvCancel)
            val tvConfirm = regionPickerPop?.findViewById<TextView>(R.id.tvConfirm)

            tvCancel?.setOnClickListener {
                regionPickerPop?.dismiss()
            }
            // Tapping the backdrop root view closes the popup without reporting a choice.
            rootView?.setOnClickListener {
                regionPickerPop?.dismiss()
            }
            // Reports, for each flagged county, the first flagged street as (county index, street
            // index). The county-first popup sets the same isSelected flags, so more than one
            // callback can fire. A county with no flagged street reports nothing, and the popup
            // closes in every case.
            tvConfirm?.setOnClickListener { v ->
                for (i: Int in regionSubList.indices) {
                    if (regionSubList[i].isSelected) {
                        for (j in regionSubList[i].address.indices) {
                            if (regionSubList[i].address[j].isSelected) {
                                onOptionsSelectCallback(i, j, 0, v, PICKER_TYPE_REGION)
                                break
                            }
                        }
                    }
                }
                regionPickerPop?.dismiss()
            }
            // streetList is a separate list but holds the same AddressEntity objects as the
            // county's address list. Flags set through it are therefore what the confirm handler
            // reads.
            val streetList: MutableList<AddressEntity> = ArrayList()
            val regionStreetAdapter = RegionCountyAdapter(streetList)
            // Single choice: clearing all flags before setting one keeps exactly one street
            // selected.
            regionStreetAdapter.setOnItemClickListener { adapter, view, position ->
                streetList.forEach {
                    it.isSelected = false
                }
                streetList[position].isSelected = true
                regionStreetAdapter.notifyDataSetChanged()
            }
            rvStreet?.layoutManager = LinearLayoutManager(context)
            rvStreet?.adapter = regionStreetAdapter
            val regionCountyAdapter = RegionCountyAdapter(regionSubList)
            rvCounty?.layoutManager = LinearLayoutManager(context)
            rvCounty?.adapter = regionCountyAdapter
            // Selecting a county clears every other county flag, then reloads the street column
            // from that county. For example, tapping county 2 fills streetList with its streets
            // and flags the first, so confirm reports (2, 0, 0) unless another street is tapped.
            regionCountyAdapter.setOnItemClickListener { adapter, view, position ->
                regionSubList.forEach {
                    it.isSelected = false
                }
                regionSubList[position].isSelected = true
                regionCountyAdapter.notifyDataSetChanged()

                streetList.clear()
                val list = regionSubList[position].address
                streetList.addAll(list)
                if(streetList.isNotEmpty()) {
                    streetList.forEach {
                        it.isSelected = false
                    }
                    streetList[0].isSelected = true
                }
                regionStreetAdapter.notifyDataSetChanged()
            }
        }

        // During the first load the popup is only prepared, so it does not open without a user
        // action.
        if(!isFirstLoad) {
            regionPickerPop?.showPopupWindow()
        }
    }

    protected fun initRentFreeTermPickerView() {
        // The list is filled only when the picker is first built; filling it on every call would
        // append duplicate entries.
        if (rentFreeTermPickerView == null) {
            // Index 0 holds the placeholder entry and indexes 1..36 hold the numbers, so options1
            // equals the number chosen (options1 = 12 means "12"), for 37 entries in all.
            rentFreeTermList.add("无")
            for (i: Int in 1..36) {
                rentFreeTermList.add(i.toString())
            }
            rentFreeTermPickerView =
                OptionsPickerBuilder(context, OnOptionsSelectListener { options1, options2, options3, v ->
                    onOptionsSelectCallback(
                        options1,
                        options2,
                        options3,
                        v,
                        PICKER_TYPE_RENT_FREE_TERM
                    )
                }).setCancelColor(color(R.color.e11712))
                    .setSubmitColor(color(R.color.e11712))
                    .setLineSpacingMultiplier(3.0f)
                    .build()
            rentFreeTermPickerView?.setPicker(rentFreeTermList)
        }
        rentFreeTermPickerView?.show()
    }

    protected fun initLeasYearPickerView() {
        if (leasYearPickerView == null) {
            // Entries are "1".."70", so options1 + 1 is the value chosen; options1 = 0 means "1".
            for (i: Int in 1..70) {
                leasYearList!!.add(i.toString())
            }
            leasYearPickerView =
                OptionsPickerBuilder(context, OnOptionsSelectListener { options1, options2, options3, v ->
                    onOptionsSelectCallback(
                        options1,
                        options2,
                        options3,
                        v,
                        PICKER_TYPE_LEAS_YEAR
                    )
                }).setCancelColor(color(R.color.e11712))
                    .setSubmitColor(color(R.color.e11712))
                    .setLineSpacingMultiplier(3.0f)
                    .build()
            leasYearPickerView?.setPicker(leasYearList)
        }
        leasYearPickerView?.show()
    }

    protected fun initFloorZPickerView(floorZ: Int) {
        if (floorZPickerView == null) {
            // The floorZ argument only matters on the first call; later calls reuse the cached
            // list, whatever value they pass. A floorZ below 1 gives an empty range and an empty
            // picker.
            for (i: Int in 1..floorZ) {
                floorZList!!.add(i.toString())
            }
            floorZPickerView = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, options2, options3, v ->
                onOptionsSelectCallback(
                    options1,
                    options2,
                    options3,
                    v,
                    PICKER_TYPE_FLOOR_Z
                )
            }).setCancelColor(color(R.color.e11712))
                .setSubmitColor(color(R.color.e11712))
                .setLineSpacingMultiplier(3.0f)
                .build()
            floorZPickerView?.setPicker(floorZList)
        }
        floorZPickerView?.show()
    }

    protected fun initInvestmentStatusPickerView() {
        if (investmentStatusPickerView == null) {
            // Two fixed entries, so options1 is 0 or 1.
            investmentStatusList.add("在招")
            investmentStatusList.add("预招")
            investmentStatusPickerView =
                OptionsPickerBuilder(context, OnOptionsSelectListener { options1, options2, options3, v ->
                    onOptionsSelectCallback(
                        options1,
                        options2,
                        options3,
                        v,
                        PICKER_TYPE_INVESTMENT_STATUS
                    )
                }).setCancelColor(color(R.color.e11712))
                    .setSubmitColor(color(R.color.e11712))
                    .setLineSpacingMultiplier(3.0f)
                    .build()
            investmentStatusPickerView?.setPicker(investmentStatusList)
        }
        investmentStatusPickerView?.show()
    }

    protected fun initJoinIndustryPickerView() {
        if (joinIndustryPickerView == null) {
            joinIndustryList = ArrayList()
            joinIndustryChildList = ArrayList()
            joinIndustryBeanList = ArrayList()
            joinIndustryBeanChildList = ArrayList()
            val cfgJoinIndustry = getCfgData(CommonAppConstant.CFG_JOIN_INDUSTRY)
            // Entries with pid 0 form the first wheel. The name list and the bean list are filled
            // together, so index i refers to the same entry in both.
            for (bean: ConfigEntity.CfgDataBean in cfgJoinIndustry) {
                if (bean.pid == 0) {
                    joinIndustryBeanList.add(bean)
                    joinIndustryList.add(bean.name)
                }
            }
            // For each parent, in first-wheel order, its children are collected by pid into
            // parallel lists. joinIndustryChildList[options1][options2] then names
            // joinIndustryBeanChildList[options1][options2]. A parent with no children gets an
            // empty second wheel.
            for (parent: ConfigEntity.CfgDataBean in joinIndustryBeanList) {
                val childBeanList: MutableList<ConfigEntity.CfgDataBean> = ArrayList()
                val childList: MutableList<String> = ArrayList()
                for (child: ConfigEntity.CfgDataBean in cfgJoinIndustry) {
                    if (parent.id == child.pid) {
                        childBeanList.add(child)
                        childList.add(child.name)
                    }
                }
                joinIndustryBeanChildList.add(childBeanList)
                joinIndustryChildList.add(childList)
            }
            joinIndustryPickerView =
                OptionsPickerBuilder(context, OnOptionsSelectListener { options1, options2, options3, v ->
                    onOptionsSelectCallback(
                        options1,
                        options2,
                        options3,
                        v,
                        PICKER_TYPE_JOIN_INDUSTRY
                    )
                }).setCancelColor(color(R.color.e11712))
                    .setSubmitColor(color(R.color.e11712))
                    .setLineSpacingMultiplier(3.0f)
                    .build()
            // Linked two-level picker: the second wheel shows the child list at the first wheel's
            // index.
            joinIndustryPickerView?.setPicker(joinIndustryList, joinIndustryChildList)
        }
        joinIndustryPickerView?.show()
    }

    protected fun initShopStylePickerView() {
        if (shopStylePickerView == null) {
            // Two fixed entries, so options1 is 0 or 1.
            shopStyleList = ArrayList()
            shopStyleList.add("租赁")
            shopStyleList.add("自有")
            shopStylePickerView =
                OptionsPickerBuilder(context, OnOptionsSelectListener { options1, options2, options3, v ->
                    onOptionsSelectCallback(
                        options1,
                        options2,
                        options3,
                        v,
                        PICKER_TYPE_SHOP_STYLE
                    )
                }).setCancelColor(color(R.color.e11712))
                    .setSubmitColor(color(R.color.e11712))
                    .setLineSpacingMultiplier(3.0f)
                    .build()
            shopStylePickerView?.setPicker(shopStyleList)
        }
        shopStylePickerView?.show()
    }

    /**
     * Inflates the layout with rvCountyFirst, rvSelectedCounty and tvSave; the skill picker reuses
     * it with different adapters.
     */
    private class CountyFirstPopupWindow(context: Context?) : BasePopupWindow(context) {
        init {
            setContentView(createPopupById(R.layout.pickerview_county_first))
        }
    }

    /**
     * Multi-select over regionSubList. Each county's isSelected flag and its presence in
     * selectedRegionList are kept in step by both click handlers.
     */
    protected fun initCountyFirstPickerView() {
        if (countyFirstPickerView == null) {
            countyFirstPickerView = CountyFirstPopupWindow(context)
            val rvCountyFirst = countyFirstPickerView!!.findViewById<RecyclerView>(R.id.rvCountyFirst)
            val rvSelectedCountyFirst = countyFirstPickerView!!.findViewById<RecyclerView>(R.id.rvSelectedCounty)
            val tvSave = countyFirstPickerView!!.findViewById<TextView>(R.id.tvSave)
            // The two adapters share state, so every change below notifies both.
            val selectedCountyFirstAdapter = SelectedCountyFirstAdapter(selectedRegionList)
            val regionCountyFirshAdapter = CountyFirstAdapter(regionSubList)
            rvCountyFirst.layoutManager = LinearLayoutManager(context)
            // Tapping a selected county unflags it and removes the entry with the same id. Tapping
            // an unselected one adds it, unless three are already chosen, in which case it only
            // toasts and changes nothing.
            regionCountyFirshAdapter.setOnItemClickListener { adapter, view, position ->
                val address = regionSubList[position]
                if (address.isSelected) {
                    address.isSelected = false
                    // Breaking right after remove stops the for-each before it advances over the
                    // changed list, which would otherwise throw ConcurrentModificationException.
                    for (i: AddressEntity in selectedRegionList!!) {
                        if (i.id == address.id) {
                            selectedRegionList?.remove(i)
                            break
                        }
                    }
                } else {
                    if (selectedRegionList?.size!! >= 3) {
                        toast("最多可选3个区域")
                        return@setOnItemClickListener
                    }
                    address.isSelected = true
                    selectedRegionList?.add(address)
                }
                regionCountyFirshAdapter.notifyDataSetChanged()
                selectedCountyFirstAdapter.notifyDataSetChanged()
            }
            rvCountyFirst.adapter = regionCountyFirshAdapter

            rvSelectedCountyFirst.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Tapping a chip in the horizontal row removes it and clears the flag on the county in
            // regionSubList with the same id.
            selectedCountyFirstAdapter.setOnItemClickListener { adapter, view, position ->
                val address = selectedRegionList!![position]
                selectedRegionList?.remove(address)
                for (i: AddressEntity in regionSubList) {
                    if (i.id == address.id) {
                        i.isSelected = false
                        break
                    }
                }
                regionCountyFirshAdapter.notifyDataSetChanged()
                selectedCountyFirstAdapter.notifyDataSetChanged()
            }
            rvSelectedCountyFirst.adapter = selectedCountyFirstAdapter

            // The popup is dismissed before the save hook runs; selections stay in the cached
            // popup and lists for the next opening.
            tvSave.setOnClickListener {
                countyFirstPickerView!!.dismiss()
                onCountyFirstSelectCallback()
            }
        }
        // As with the region popup, the first load only prepares the popup.
        if(!isFirstLoad) {
            countyFirstPickerView!!.showPopupWindow()
        }
    }

    private fun onCountyFirstSelectCallback() {

    }

    protected fun initSkillPickerView() {
        // Skill options come from config once. Selections then live in skillList flags and
        // selectedSkillList until the fragment is recreated.
        if (skillPickerView == null) {
            skillList = ArrayList()
            selectedSkillList = ArrayList()
            val skills: MutableList<ConfigEntity.CfgDataBean> = getCfgData(CommonAppConstant.CFG_COOR_SKILL)
            skillList.addAll(skills)
            // Reuses the county-first layout; only the adapters and the data lists differ.
            skillPickerView = CountyFirstPopupWindow(context)
            val rvCountyFirst = skillPickerView?.findViewById<RecyclerView>(R.id.rvCountyFirst)
            val rvSelectedCountyFirst = skillPickerView?.findViewById<RecyclerView>(R.id.rvSelectedCounty)
            val tvSave = skillPickerView?.findViewById<TextView>(R.id.tvSave)
            val selectedCountyFirstAdapter = SelectedSkillAdapter(selectedSkillList)
            val regionCountyFirshAdapter = SkillAdapter(skillList)
            rvCountyFirst?.layoutManager = LinearLayoutManager(context)
            // Same toggle and three-item cap as the county-first popup, with entries matched by
            // id.
            regionCountyFirshAdapter.setOnItemClickListener { adapter, view, position ->
                val address = skillList[position]
                if (address.isSelected) {
                    address.isSelected = false
                    for (i: ConfigEntity.CfgDataBean in selectedSkillList) {
                        if (i.id == address.id) {
                            selectedSkillList.remove(i)
                            break
                        }
                    }
                } else {
                    if (selectedSkillList.size >= 3) {
                        toast("最多可选3个技能")
                        return@setOnItemClickListener
                    }
                    address.isSelected = true
                    selectedSkillList.add(address)
                }
                regionCountyFirshAdapter.notifyDataSetChanged()
                selectedCountyFirstAdapter.notifyDataSetChanged()
            }
            rvCountyFirst?.adapter = regionCountyFirshAdapter

            rvSelectedCountyFirst?.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            selectedCountyFirstAdapter.setOnItemClickListener { adapter, view, position ->
                val address = selectedSkillList[position]
                selectedSkillList.remove(address)
                for (i: ConfigEntity.CfgDataBean in skillList) {
                    if (i.id == address.id) {
                        i.isSelected = false
                        break
                    }
                }
                regionCountyFirshAdapter.notifyDataSetChanged()
                selectedCountyFirstAdapter.notifyDataSetChanged()
            }
            rvSelectedCountyFirst?.adapter = selectedCountyFirstAdapter

            tvSave?.setOnClickListener {
                skillPickerView?.dismiss()
                onSkillSelectCallback()
            }
        }
        // Unlike the region and county-first popups, this one opens on every call, whatever
        // isFirstLoad is.
        skillPickerView?.showPopupWindow()
    }

    private fun onSkillSelectCallback() {

    }
}
