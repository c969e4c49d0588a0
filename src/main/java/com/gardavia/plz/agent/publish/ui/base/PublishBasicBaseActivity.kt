/*
 * Supplies publishing screens with shared selection dialogs and passes each choice back to the
 * subclass. onBindView loads the stored user and city id and creates the working lists.
 * getCityInfo then fetches that city's counties into regionSubList and builds either the
 * county-street popup or the county multi-select popup. The single-choice wheel pickers fill their
 * lists on first use and are reused afterwards; they and the region confirm report through
 * onOptionsSelectCallback with a type code, while the multi-select popups report through
 * onCountyFirstSelectCallback and onSkillSelectCallback. isFirstLoad lets the first city fetch
 * build a popup without showing it.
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
import com.bigkoo.pickerview.view.OptionsPickerView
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
import com.gardavia.plz.agent.common.entity.config.ConfigEntity
import com.gardavia.plz.agent.common.entity.region.AddressEntity
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.network.api.PublishCommApi
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow

/**
 * publish 模块所有发布基础页面继承的父类
 */
abstract class PublishBasicBaseActivity : PublishBaseActivity() {

    /**
     * Type codes passed as the last argument of onOptionsSelectCallback so a subclass can tell
     * which picker fired; the seven values are all different, which is what that dispatch relies
     * on.
     */
    companion object {
        /**
         * 区域选择
         */
        const val PICKER_TYPE_REGION = 0x1
        /**
         * 支持免租期
         */
        const val PICKER_TYPE_RENT_FREE_TERM = 0x2
        /**
         * 有效租赁期限
         */
        const val PICKER_TYPE_LEAS_YEAR = 7
        /**
         * 楼层Z
         */
        const val PICKER_TYPE_FLOOR_Z = 3
        /**
         * 招商状态
         */
        const val PICKER_TYPE_INVESTMENT_STATUS = 0x4
        /**
         * 加盟业数据
         */
        const val PICKER_TYPE_JOIN_INDUSTRY = 5
        /**
         * 铺面类型
         */
        const val PICKER_TYPE_SHOP_STYLE = 6
    }

    /**
     * 控制获取城市信息
     */
    protected var isFirstLoad = false

    /**
     * 获取当前登录用户登录信息
     */
    protected var userInfoEntity: UserInfoEntity? = null

    protected var provinceId: Long? = null
    /**
     * City whose counties getCityInfo requests, sent as the "cityId" parameter; onBindView sets it
     * from the stored user's address, so it must run before any fetch.
     */
    protected var cityId: Long = 0

    /**
     * 所选区域信息
     */
    protected var addressEntity: AddressEntity? = null

    /**
     * 地区选择列表
     */
    protected var regionSubList: MutableList<AddressEntity>? = null

    /**
     * 支持免租期时长列表
     */
    protected var rentFreeTermList: MutableList<String>? = null

    /**
     * 有效租赁期限列表
     */
    protected var leasYearList: MutableList<String>? = null

    /**
     * 楼层z数据列表
     */
    protected var floorZList: MutableList<String>? = null

    /**
     * 招商状态列表
     */
    protected var investmentStatusList: MutableList<String>? = null

    /**
     * 加盟行业
     */
    protected var joinIndustryList: MutableList<String>? = null
    /**
     * Parallel to joinIndustryList: entry i holds the child names of parent i, so
     * joinIndustryChildList[options1][options2] is the chosen child name.
     */
    protected var joinIndustryChildList: MutableList<MutableList<String>>? = null
    /**
     * Parent beans in the same order as joinIndustryList, so options1 maps back to the config
     * entry.
     */
    protected var joinIndustryBeanList: MutableList<ConfigEntity.CfgDataBean>? = null
    /**
     * Child beans grouped per parent in the same order as joinIndustryChildList; a parent without
     * children gets an empty list, which keeps the indices aligned.
     */
    protected var joinIndustryBeanChildList: MutableList<MutableList<ConfigEntity.CfgDataBean>>? = null

    /**
     * 商铺风格
     */
    protected var shopStyleList: MutableList<String>? = null

    /**
     * 选择省市区
     */
    protected var regionPickerView: OptionsPickerView<String>? = null
    /**
     * 自定义选择省市区
     */
    protected var regionPickerPop: BasePopupWindow? = null
    /**
     * 选择免租期时长
     */
    protected var rentFreeTermPickerView: OptionsPickerView<String>? = null
    /**
     * 选择有效租赁时长
     */
    protected var leasYearPickerView: OptionsPickerView<String>? = null
    /**
     * 选择楼层Z数据
     */
    protected var floorZPickerView: OptionsPickerView<String>? = null
    /**
     * 选择招商状态
     */
    protected var investmentStatusPickerView: OptionsPickerView<String>? = null
    /**
     * 选择加盟行业
     */
    protected var joinIndustryPickerView: OptionsPickerView<String>? = null
    /**
     * 选择铺面风格
     */
    protected var shopStylePickerView: OptionsPickerView<String>? = null

    /**
     * 已选区域
     */
    protected var selectedCountyFirstList: MutableList<AddressEntity>? = null
    /**
     * Multi-select county popup, built once by initCountyFirstPickerView and reused; it edits
     * regionSubList flags and selectedCountyFirstList directly.
     */
    protected var countyFirstPickerView: BasePopupWindow? = null

    /**
     * 技能专长
     */
    protected var selectedSkillList: MutableList<ConfigEntity.CfgDataBean>? = null

    /**
     * Skill entries from config; the popup handlers keep each bean's isSelected flag in step with
     * membership in selectedSkillList.
     */
    protected var skillList: MutableList<ConfigEntity.CfgDataBean>? = null

    /**
     * Skill popup, which reuses the county multi-select layout and its view ids; it stays null
     * until initSkillPickerView first runs.
     */
    protected var skillPickerView: BasePopupWindow? = null

    /**
     * Throws ParamsException when no user info is stored, and dereferences userAddress.cityId, so
     * the stored user must carry a city. Lists are created here because the region, rent-free,
     * lease, floor and status code appends to them with !!; the join-industry, shop-style and
     * skill pickers create their own lists. isFirstLoad is set so that the first getCityInfo
     * builds its popup without showing it.
     */
    override fun onBindView(savedInstanceState: Bundle?) {
        val userInfo = SharedPreferenceManager.getInstance().getUserInfo(currentActivity) ?: throw ParamsException("")
        userInfoEntity = userInfo
        cityId = userInfo.userAddress?.cityId!!.toLong()
        isFirstLoad = true
        regionSubList = ArrayList()
        selectedCountyFirstList = ArrayList()
        rentFreeTermList = ArrayList()
        leasYearList = ArrayList()
        floorZList = ArrayList()
        investmentStatusList = ArrayList()
    }

    /**
     * 根据cityId获取地区数据
     */
    protected open fun getCityInfo(isCountyFirst: Boolean = false) {
        // Runs on lifecycleScope, so the request is tied to the activity's lifecycle; showLoading
        // here and the finally block bracket success, empty and failed results alike.
        lifecycleScope.launch {
            try {
                showLoading()
                val openCity = PublishCommApi.getOpenCityDetailByCityId(mapOf("cityId" to cityId))
                // Clears and refills the same list rather than replacing it, because the county
                // adapters built earlier hold this instance.
                regionSubList?.clear()
                // A null data payload throws here and lands in the catch below, which shows the
                // same message as an unopened city.
                regionSubList?.addAll(openCity.data!!)
                if (regionSubList!!.size > 0) {
                    if (isCountyFirst) {
                        initCountyFirstPickerView()
                    } else {
                        initRegionPickerView()
                    }
                    // Cleared only after the init call above. On the first load the popup is
                    // therefore built but skipped by its own isFirstLoad check. Example: the first
                    // call builds silently; the second finds the popup already built and shows it.
                    isFirstLoad = false
                } else {
                    // On the first load an empty result stays silent; later loads tell the user.
                    // isFirstLoad is cleared on this path as well as after a non-empty result.
                    if (!isFirstLoad) {
                        toast("您的城市暂未开通或重试")
                    }
                    isFirstLoad = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure shows the message even on the first load, and leaves isFirstLoad
                // unchanged.
                toast("您的城市暂未开通或重试")
            } finally {
                showLoadSuccess()
            }
        }
    }

    /**
     * 自定义区域选择器
     */
    private fun initRegionPickerView() {
        // Built once; later calls only show it, so the adapters keep pointing at regionSubList and
        // at the one streetAdapterList created here.
        if (regionPickerPop == null) {
            regionPickerPop = object : BasePopupWindow(this) {
                init {
                    setContentView(createPopupById(R.layout.popup_choose_region))
                }
            }
            val rootLayout = regionPickerPop!!.findViewById<LinearLayout>(R.id.rootView)
            val rvCounty = regionPickerPop!!.findViewById<RecyclerView>(R.id.rvCounty)
            val rvStreet = regionPickerPop!!.findViewById<RecyclerView>(R.id.rvStreet)
            val tvCancel = regionPickerPop!!.findViewById<TextView>(R.id.tvCancel)
            val tvConfirm = regionPickerPop!!.findViewById<TextView>(R.id.tvConfirm)
            // Cancel and a tap on the root layout both dismiss without reporting anything.
            tvCancel?.setOnClickListener { regionPickerPop?.dismiss() }
            rootLayout?.setOnClickListener { regionPickerPop?.dismiss() }
            // Walks regionSubList for each flagged county and its first flagged street and reports
            // their indices with options3 set to 0. A flagged county with no flagged street
            // reports nothing, and the popup is dismissed either way. The loop does not stop at
            // the first county, so every flagged county with a flagged street is reported,
            // including flags set by the multi-select county popup on the same list.
            tvConfirm?.setOnClickListener { it ->
                for (index in regionSubList!!.indices) {
                    if (regionSubList!![index].isSelected) {
                        val streetList = regionSubList!![index].address
                        for (streetIndex in streetList.indices) {
                            if (streetList[streetIndex].isSelected) {
                                onOptionsSelectCallback(index, streetIndex, 0, it, PICKER_TYPE_REGION)
                                break
                            }
                        }
                    }
                }
                regionPickerPop?.dismiss()
            }
            // Holds the same AddressEntity objects as the tapped county's address list, so setting
            // isSelected here marks the streets that the confirm loop reads.
            val streetAdapterList = ArrayList<AddressEntity>()
            val regionStreetAdapter = RegionCountyAdapter(streetAdapterList)
            // Single choice: clears every street flag in the list, then flags the tapped street.
            regionStreetAdapter.setOnItemClickListener { _, _, position ->
                for (address in streetAdapterList) {
                    address.isSelected = false
                }
                streetAdapterList[position].isSelected = true
                regionStreetAdapter.notifyDataSetChanged()
            }
            rvStreet?.layoutManager = LinearLayoutManager(currentActivity)
            rvStreet?.adapter = regionStreetAdapter
            val regionCountyAdapter = RegionCountyAdapter(regionSubList)
            rvCounty?.layoutManager = LinearLayoutManager(currentActivity)
            rvCounty?.adapter = regionCountyAdapter
            // Single choice over counties: clears all county flags, flags the tapped county, then
            // shows its streets with the first one preselected, so confirm has a street even if
            // the user taps none. Example: tapping county 2, which has three streets, shows them
            // with street 0 flagged, and confirm reports (2, 0).
            regionCountyAdapter.setOnItemClickListener { _, _, position ->
                for (address in regionSubList!!) {
                    address.isSelected = false
                }
                val addressEntity = regionSubList!![position]
                addressEntity.isSelected = true
                regionCountyAdapter.notifyDataSetChanged()
                streetAdapterList.clear()
                streetAdapterList.addAll(addressEntity.address)
                if (streetAdapterList.size > 0) {
                    for (sAddress in streetAdapterList) {
                        sAddress.isSelected = false
                    }
                    streetAdapterList[0].isSelected = true
                }
                regionStreetAdapter.notifyDataSetChanged()
            }
        }
        // Skipped during the first city fetch, which only prepares the popup.
        if (!isFirstLoad) {
            regionPickerPop!!.showPopupWindow()
        }
    }

    /**
     * 选择支持免租期
     */
    protected open fun initRentFreeTermPickerView() {
        // The list is filled only when the picker is first built. Index 0 is "无" and index i
        // (1..36) holds the text i, so options1 equals the chosen number and 0 means none.
        if (rentFreeTermPickerView == null) {
            rentFreeTermList!!.add("无")
            for (i in 1..36) {
                rentFreeTermList!!.add("" + i)
            }
            rentFreeTermPickerView = OptionsPickerBuilder(this) { options1, options2, options3, v ->
                onOptionsSelectCallback(options1, options2, options3, v, PICKER_TYPE_RENT_FREE_TERM)
            }.setCancelColor(color(this@PublishBasicBaseActivity, R.color.e11712))
                .setSubmitColor(color(this@PublishBasicBaseActivity, R.color.e11712))
                .setLineSpacingMultiplier(3.0f)
                .build()
            rentFreeTermPickerView!!.setPicker(rentFreeTermList)
        }
        rentFreeTermPickerView!!.show()
    }

    /**
     * 选择有效租赁时长
     */
    protected open fun initLeasYearPickerView() {
        // Seventy entries "1".."70", so the chosen number is options1 + 1.
        if (leasYearPickerView == null) {
            for (i in 1..70) {
                leasYearList!!.add("" + i)
            }
            leasYearPickerView = OptionsPickerBuilder(this) { options1, options2, options3, v ->
                onOptionsSelectCallback(options1, options2, options3, v, PICKER_TYPE_LEAS_YEAR)
            }.setCancelColor(color(this@PublishBasicBaseActivity, R.color.e11712))
                .setSubmitColor(color(this@PublishBasicBaseActivity, R.color.e11712))
                .setLineSpacingMultiplier(3.0f)
                .build()
            leasYearPickerView!!.setPicker(leasYearList)
        }
        leasYearPickerView!!.show()
    }

    /**
     * 选择楼层Z数据
     */
    protected open fun initFloorZPickerView(floorZ: Int) {
        // floorZ is read only on the first call. The list and picker are built once, so later
        // calls with another floorZ keep the first range. Example: a first call with 5 gives
        // "1".."5", and options1 2 is "3"; a floorZ below 1 gives an empty list.
        if (floorZPickerView == null) {
            for (i in 1..floorZ) {
                floorZList!!.add("" + i)
            }
            floorZPickerView = OptionsPickerBuilder(this) { options1, options2, options3, v ->
                onOptionsSelectCallback(options1, options2, options3, v, PICKER_TYPE_FLOOR_Z)
            }.setCancelColor(color(this@PublishBasicBaseActivity, R.color.e11712))
                .setSubmitColor(color(this@PublishBasicBaseActivity, R.color.e11712))
                .setLineSpacingMultiplier(3.0f)
                .build()
            floorZPickerView!!.setPicker(floorZList)
        }
        floorZPickerView!!.show()
    }

    /**
     * 选择是否招商状态
     */
    protected open fun initInvestmentStatusPickerView() {
        // Two entries, so options1 is 0 for "在招" and 1 for "预招".
        if (investmentStatusPickerView == null) {
            investmentStatusList!!.add("在招")
            investmentStatusList!!.add("预招")
            investmentStatusPickerView = OptionsPickerBuilder(this) { options1, options2, options3, v ->
                onOptionsSelectCallback(options1, options2, options3, v, PICKER_TYPE_INVESTMENT_STATUS)
            }.setCancelColor(color(this@PublishBasicBaseActivity, R.color.e11712))
                .setSubmitColor(color(this@PublishBasicBaseActivity, R.color.e11712))
                .setLineSpacingMultiplier(3.0f)
                .build()
            investmentStatusPickerView!!.setPicker(investmentStatusList)
        }
        investmentStatusPickerView!!.show()
    }

    /**
     * 选择加盟行业
     */
    protected open fun initJoinIndustryPickerView() {
        // Builds a two-level picker from the join-industry config. The top level holds entries
        // with level 1 and pid 0, and each parent's children are the entries whose pid equals its
        // cfgId. Example: parents with cfgId 10 and 20 produce two child lists, and an entry with
        // pid 20 lands in the second, reached as options1 1.
        if (joinIndustryPickerView == null) {
            joinIndustryList = ArrayList()
            joinIndustryChildList = ArrayList()
            joinIndustryBeanList = ArrayList()
            joinIndustryBeanChildList = ArrayList()
            val cfgDataList = getCfgData(CommonAppConstant.CFG_JOIN_INDUSTRY)
            for (cfgDataBean in cfgDataList) {
                if (cfgDataBean.level == 1 && cfgDataBean.pid == 0) {
                    joinIndustryBeanList!!.add(cfgDataBean)
                    joinIndustryList!!.add(cfgDataBean.name)
                }
            }
            for (pCfgData in joinIndustryBeanList!!) {
                val cfgDataBeanChild = ArrayList<ConfigEntity.CfgDataBean>()
                val joinIndustryChild = ArrayList<String>()
                for (cCfgData in cfgDataList) {
                    if (pCfgData.cfgId == cCfgData.pid) {
                        cfgDataBeanChild.add(cCfgData)
                        joinIndustryChild.add(cCfgData.name)
                    }
                }
                joinIndustryBeanChildList!!.add(cfgDataBeanChild)
                joinIndustryChildList!!.add(joinIndustryChild)
            }
            joinIndustryPickerView = OptionsPickerBuilder(this) { options1, options2, options3, v ->
                onOptionsSelectCallback(options1, options2, options3, v, PICKER_TYPE_JOIN_INDUSTRY)
            }.setCancelColor(color(this@PublishBasicBaseActivity, R.color.e11712))
                .setSubmitColor(color(this@PublishBasicBaseActivity, R.color.e11712))
                .setLineSpacingMultiplier(3.0f)
                .build()
            // Names and beans share their ordering, so a subclass can resolve options1 and
            // options2 through joinIndustryBeanList and joinIndustryBeanChildList.
            joinIndustryPickerView!!.setPicker(joinIndustryList, joinIndustryChildList)
        }
        joinIndustryPickerView!!.show()
    }

    /**
     * 选择铺面风格
     */
    protected open fun initShopStylePickerView() {
        // Two entries, so options1 0 is "租赁" and 1 is "自有".
        if (shopStylePickerView == null) {
            shopStyleList = ArrayList()
            shopStyleList!!.add("租赁")
            shopStyleList!!.add("自有")
            shopStylePickerView = OptionsPickerBuilder(this) { options1, options2, options3, v ->
                onOptionsSelectCallback(options1, options2, options3, v, PICKER_TYPE_SHOP_STYLE)
            }.setCancelColor(color(this@PublishBasicBaseActivity, R.color.e11712))
                .setSubmitColor(color(this@PublishBasicBaseActivity, R.color.e11712))
                .setLineSpacingMultiplier(3.0f)
                .build()
            shopStylePickerView!!.setPicker(shopStyleList)
        }
        shopStylePickerView!!.show()
    }

    /**
     * 区域多选（最多3个）
     */
    protected open fun initCountyFirstPickerView() {
        // Built once. Both adapters bind to the live regionSubList and selectedCountyFirstList, so
        // a change made through either view appears in both after notify.
        if (countyFirstPickerView == null) {
            val context = this@PublishBasicBaseActivity
            countyFirstPickerView = CountyFirstPopupWindow(context)
            val rvCountyFirst = countyFirstPickerView!!.findViewById<RecyclerView>(R.id.rvCountyFirst)
            val rvSelectedCounty = countyFirstPickerView!!.findViewById<RecyclerView>(R.id.rvSelectedCounty)
            val tvSave = countyFirstPickerView!!.findViewById<TextView>(R.id.tvSave)
            val selectedCountyFirstAdapter = SelectedCountyFirstAdapter(selectedCountyFirstList)
            val countyFirstAdapter = CountyFirstAdapter(regionSubList)
            rvCountyFirst?.layoutManager = LinearLayoutManager(context)
            // Toggles the tapped county. Deselecting removes the selected entry with the same id.
            // Selecting is refused with a toast once three are chosen, and the handler returns
            // before any refresh. Example: with three chosen, a fourth tap leaves the flags and
            // both lists unchanged.
            countyFirstAdapter.setOnItemClickListener { _, _, position ->
                val addressEntity = regionSubList!![position]
                if (addressEntity.isSelected) {
                    addressEntity.isSelected = false
                    selectedCountyFirstList!!.find { it.id == addressEntity.id }
                        ?.let { selectedCountyFirstList?.remove(it) }
                } else {
                    if (selectedCountyFirstList!!.size >= 3) {
                        toast("最多可选3个区域")
                        return@setOnItemClickListener
                    } else {
                        addressEntity.isSelected = true
                        selectedCountyFirstList?.add(addressEntity)
                    }
                }
                countyFirstAdapter.notifyDataSetChanged()
                selectedCountyFirstAdapter.notifyDataSetChanged()
            }
            rvCountyFirst?.adapter = countyFirstAdapter
            rvSelectedCounty?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Tapping a chip removes it and clears the flag on the county with the same id, which
            // keeps the flags in step with the selected list.
            selectedCountyFirstAdapter.setOnItemClickListener { _, _, position ->
                val addressEntity = selectedCountyFirstList!![position]
                selectedCountyFirstList?.remove(addressEntity)
                for (item in regionSubList!!) {
                    if (item.id == addressEntity.id) {
                        item.isSelected = false
                        break
                    }
                }
                countyFirstAdapter.notifyDataSetChanged()
                selectedCountyFirstAdapter.notifyDataSetChanged()
            }
            rvSelectedCounty?.adapter = selectedCountyFirstAdapter
            // Dismisses first, then passes the live selectedCountyFirstList itself, so a subclass
            // that keeps the reference sees later edits.
            tvSave?.setOnClickListener {
                countyFirstPickerView?.dismiss()
                onCountyFirstSelectCallback(selectedCountyFirstList)
            }
        }
        // Shown only after the first city fetch; the first fetch just builds it.
        if (!isFirstLoad) {
            countyFirstPickerView?.showPopupWindow()
        }
    }

    /**
     * 选择技能专长
     */
    protected open fun initSkillPickerView(isShow: Boolean = true) {
        // The lists are created on the first call, so selectedSkillList stays null until then.
        // Passing isShow false builds the popup without showing it.
        if (skillPickerView == null) {
            skillList = ArrayList()
            selectedSkillList = ArrayList()
            val cfgDataList = getCfgData(CommonAppConstant.CFG_COOR_SKILL)
            skillList!!.addAll(cfgDataList)
            val context = this@PublishBasicBaseActivity
            skillPickerView = CountyFirstPopupWindow(context)
            val rvCountyFirst = skillPickerView!!.findViewById<RecyclerView>(R.id.rvCountyFirst)
            val rvSelectedCounty = skillPickerView!!.findViewById<RecyclerView>(R.id.rvSelectedCounty)
            val tvSave = skillPickerView!!.findViewById<TextView>(R.id.tvSave)
            val selectedSkillAdapter = SelectedSkillAdapter(selectedSkillList)
            val skillAdapter = SkillAdapter(skillList)
            rvCountyFirst?.layoutManager = LinearLayoutManager(context)
            // Same toggle rule as the county popup: deselect by id, and refuse a fourth selection
            // with a toast before any refresh.
            skillAdapter.setOnItemClickListener { _, _, position ->
                val addressEntity = skillList?.get(position)
                if (addressEntity?.isSelected!!) {
                    addressEntity.isSelected = false
                    selectedSkillList!!.find { it.id == addressEntity.id }
                        ?.let { selectedSkillList?.remove(it) }
                } else {
                    if (selectedSkillList?.size!! >= 3) {
                        toast("最多可选3个技能")
                        return@setOnItemClickListener
                    } else {
                        addressEntity.isSelected = true
                        selectedSkillList?.add(addressEntity)
                    }
                }
                skillAdapter.notifyDataSetChanged()
                selectedSkillAdapter.notifyDataSetChanged()
            }
            rvCountyFirst?.adapter = skillAdapter
            rvSelectedCounty?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Removes the tapped chip and clears the flag on the skill with the same id.
            selectedSkillAdapter.setOnItemClickListener { _, _, position ->
                val addressEntity = selectedSkillList?.get(position)
                selectedSkillList?.remove(addressEntity)
                for (item in skillList!!) {
                    if (addressEntity != null && item.id == addressEntity.id) {
                        item.isSelected = false
                        break
                    }
                }
                skillAdapter.notifyDataSetChanged()
                selectedSkillAdapter.notifyDataSetChanged()
            }
            rvSelectedCounty?.adapter = selectedSkillAdapter
            // Dismisses, then hands over the live selectedSkillList.
            tvSave?.setOnClickListener {
                skillPickerView?.dismiss()
                onSkillSelectCallback(selectedSkillList)
            }
        }
        if (isShow) {
            skillPickerView?.showPopupWindow()
        }
    }

    /**
     * 选择回调
     */
    protected abstract fun onOptionsSelectCallback(
        options1: Int,
        options2: Int,
        options3: Int,
        v: View?,
        type: Int
    )

    /**
     * 区域选择回调
     */
    protected open fun onCountyFirstSelectCallback(selectedRegionList: List<AddressEntity>?) {}

    /**
     * 技能专长
     */
    protected open fun onSkillSelectCallback(selectedSkillList: List<ConfigEntity.CfgDataBean>?) {}

    /**
     * Popup built on the county multi-select layout. Tapping the view with id rootView dismisses
     * it. Both the county and skill pickers use it and look up the two lists and the save button
     * by id.
     */
    private class CountyFirstPopupWindow(context: Context) : BasePopupWindow(context) {
        init {
            val contentView = createPopupById(R.layout.pickerview_county_first)
            setContentView(contentView)
            contentView.findViewById<View>(R.id.rootView).setOnClickListener { dismiss() }
        }
    }
}
