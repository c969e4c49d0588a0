/*
 * Builds the first page of a mall listing form and keeps a CreateMallRequest in step with it.
 * onBindView loads the request from arguments, or uses a default one, and then fills the views
 * through showData. It also resolves the region label asynchronously. The region picker, the
 * location search result, the status and rent-free pickers, and the area/floor popup each write
 * straight into createMallRequest. The region choice also sets addressEntity, which must be
 * present before an address can be searched or the page saved. saveData validates the fields in a
 * fixed order and then hands the request to the host activity's changeTab. cacheData stores the
 * same fields without any checks.
 */
package com.gardavia.plz.agent.publish.ui.mall

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.coorchice.library.SuperTextView
import com.zenletor.core.ext.click
import com.zenletor.core.ext.hideSoftKeyBoard
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.trimString
import com.zenletor.core.http.get
import com.gardavia.plz.agent.common.entity.region.AddressEntity
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.KeyboardChangeListener
import com.gardavia.plz.agent.common.widget.SoftKeyBoard
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.entity.location.SearchLocationEntity
import com.gardavia.plz.agent.publish.entity.request.CreateMallRequest
import com.gardavia.plz.agent.publish.network.api.PublishCommApi
import com.gardavia.plz.agent.publish.ui.common.SearchLocationActivity
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals
import razerdp.basepopup.BasePopupWindow
import java.io.Serializable

/**
 * desc: 基础信息第一页
 *
 */
class MallBasic1Fragment : MallBasicBaseFragment() {

    /**
     * Created on the first tap of the area/floor row and reused after that, so its listeners and
     * any text typed into it carry over between openings.
     */
    private var areaFloorPop: BasePopupWindow? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        setAppPrimaryStatusBar(R.color.white, true)
    }

    override fun getLayout(): Int {
        return R.layout.fragment_create_mall_basic_v2_1
    }

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        super.onBindView(view, savedInstanceState)

        // The listeners only read createMallRequest when tapped, so attaching them before the
        // request is assigned below is fine.
        setListener()

        // The default stays in use when the arguments are null, lack the key, or hold a value of
        // another type.
        var request = CreateMallActivity.initRequestData()
        val bundle = arguments
        if (bundle != null && bundle.containsKey("BUNDLE_REQUEST_DATA")) {
            // the request can only be stored as a parcelable or serializable object
            val value: Any? = when {
                // If CreateMallRequest implements Parcelable, that branch is taken even when it is
                // also Serializable. If it implements neither, binding throws
                // IllegalArgumentException.
                Parcelable::class.java.isAssignableFrom(CreateMallRequest::class.java) -> bundle.getParcelable<Parcelable>("BUNDLE_REQUEST_DATA")
                Serializable::class.java.isAssignableFrom(CreateMallRequest::class.java) -> bundle.getSerializable("BUNDLE_REQUEST_DATA")
                else -> throw IllegalArgumentException("BUNDLE_REQUEST_DATA type <T> :" + CreateMallRequest::class.java.simpleName + " not support")
            }
            (value as? CreateMallRequest)?.let { request = it }
        }
        // Must be set before showData runs, because showData, the pickers and both save paths all
        // read createMallRequest.
        createMallRequest = request as CreateMallRequest

        showData(createMallRequest)
        // The region row's tap handler calls getCityInfo again after clearing isFirstLoad, but
        // only when no region picker exists yet.
        getCityInfo()

        // Hides the publish button while the soft keyboard is up and shows it again once the
        // keyboard closes. The button is looked up on every change rather than cached.
        KeyboardChangeListener(activity).setKeyBoardListener(object : KeyboardChangeListener.KeyBoardListener {
            override fun onKeyboardChange(isShow: Boolean, keyboardHeight: Int) {
                if (isShow) {
                    requireView().findViewById<SuperTextView>(R.id.tvPublish)?.visibility = View.GONE
                } else {
                    requireView().findViewById<SuperTextView>(R.id.tvPublish)?.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled location search leaves the stored address and coordinates unchanged.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            REQ_SEARCH_LOCATION -> {
                // Requires the result Intent to carry a SearchLocationEntity under
                // BUNDLE_SELECT_LOCATION.
                val location = data!!.getSerializableExtra("BUNDLE_SELECT_LOCATION") as SearchLocationEntity
                createMallRequest.latitude = location.latitude
                createMallRequest.longitude = location.longitude
                // The location name serves as both the stored address and the shown text, so
                // saveData's address check passes once a location has been picked.
                createMallRequest.address = location.name
                requireView().findViewById<TextView>(R.id.tvAddress).text = location.name
            }
        }
    }

    /**
     * type tells which picker fired: 1 is region/street, 5 is investment status and 2 is rent-free
     * term. Any other type is ignored, and the option indexes go straight into the matching lists.
     */
    override fun onOptionsSelectCallback(options1: Int, options2: Int, options3: Int, v: View?, type: Int) {
        if (type == 1) {
            // options1 indexes the region and options2 a street within it. For example, 0 and 2
            // store the first region's id and the id of its third street, and the label joins the
            // two names with no separator.
            createMallRequest.regionId = regionSubList[options1].id
            createMallRequest.streetId = regionSubList[options1].address[options2].id
            // The street becomes addressEntity, which unlocks the address search and passes
            // saveData's region check.
            addressEntity = regionSubList[options1].address[options2]
            requireView().findViewById<TextView>(R.id.tvRegion).text = regionSubList[options1].name + regionSubList[options1].address[options2].name
        } else if (type == 5) {
            // Stored 1-based, so index 0 gives 1 and index 1 gives 2, the two values showData maps
            // back to labels. -1 means nothing has been chosen.
            createMallRequest.businessType = options1 + 1
            requireView().findViewById<TextView>(R.id.tvOpen).text = investmentStatusList[options1]
        } else if (type == 2) {
            // The month count is the picker index itself, so index 0 means no rent-free period and
            // shows its list entry unchanged. Index 3 stores 3 and appends the month suffix to
            // rentFreeTermList[3].
            createMallRequest.freeRentMonth = options1
            if (options1 == 0) {
                requireView().findViewById<TextView>(R.id.tvRentFreeTerm).text = rentFreeTermList[options1]
            } else {
                requireView().findViewById<TextView>(R.id.tvRentFreeTerm).text = rentFreeTermList[options1] + "个月"
            }
        }
    }

    private fun setListener() {
        requireView().findViewById<LinearLayout>(R.id.llRegion).click {
            // Every row closes the soft keyboard first, so the picker or popup opens without it.
            hideSoftKeyBoard()
            // If no region picker exists yet, isFirstLoad is cleared and getCityInfo is called;
            // otherwise the existing picker is shown again.
            if (regionPickerPop == null) {
                isFirstLoad = false
                getCityInfo()
            } else {
                regionPickerPop?.showPopupWindow()
            }
        }

        requireView().findViewById<LinearLayout>(R.id.llAddress).click {
            hideSoftKeyBoard()
            // A region or street has to be chosen first. It is passed as BUNDLE_ADDRESS with
            // location type 1, and the result comes back in onActivityResult under
            // REQ_SEARCH_LOCATION.
            if (addressEntity == null) {
                toast("请选择区域")
                return@click
            }
            startActivityForResult(AnkoInternals.createIntent(requireActivity(), SearchLocationActivity::class.java, arrayOf("BUNDLE_LOCATION_TYPE" to 1, "BUNDLE_ADDRESS" to addressEntity)), REQ_SEARCH_LOCATION)
        }

        requireView().findViewById<LinearLayout>(R.id.llOpen).click {
            hideSoftKeyBoard()
            initInvestmentStatusPickerView()
        }

        requireView().findViewById<LinearLayout>(R.id.llAreaFloor).click {
            hideSoftKeyBoard()
            initAreaFloorPop()
        }

        requireView().findViewById<LinearLayout>(R.id.llRentFreeTerm).click {
            hideSoftKeyBoard()
            initRentFreeTermPickerView()
        }

        requireView().findViewById<SuperTextView>(R.id.tvPublish).click {
            hideSoftKeyBoard()
            // Moves on to the next tab only when every check in saveData passes.
            saveData()
        }

        val etArea = requireView().findViewById<EditText>(R.id.etArea)
        // Only the numeric amount fields get editTextListenInput; etTitle and etFloor are left
        // out.
        AppUtils.editTextListenInput(etArea)

        val etRent = requireView().findViewById<EditText>(R.id.et_rent)
        AppUtils.editTextListenInput(etRent)

        val etRentTo = requireView().findViewById<EditText>(R.id.et_rent_to)
        AppUtils.editTextListenInput(etRentTo)
        val etRenovationMoney = requireView().findViewById<EditText>(R.id.etRenovationMoney)
        AppUtils.editTextListenInput(etRenovationMoney)
        val etWaterPrice = requireView().findViewById<EditText>(R.id.etWaterPrice)
        AppUtils.editTextListenInput(etWaterPrice)
        val etPowerPrice = requireView().findViewById<EditText>(R.id.etPowerPrice)
        AppUtils.editTextListenInput(etPowerPrice)
        val etGasPrice = requireView().findViewById<EditText>(R.id.etGasPrice)
        AppUtils.editTextListenInput(etGasPrice)

    }

    /**
     * Fills the form from the request. Empty strings and numbers of zero or less leave a field
     * blank rather than showing 0.
     */
    private fun showData(mallRequest: CreateMallRequest) {
        // Only business types 1 and 2 have labels; -1 or any other value leaves tvOpen as laid
        // out.
        if (mallRequest.businessType == 1) {
            requireView().findViewById<TextView>(R.id.tvOpen).text = "在招"
        } else if (mallRequest.businessType == 2) {
            requireView().findViewById<TextView>(R.id.tvOpen).text = "预招"
        }

        // -1 means not yet chosen and 0 shows the "none" label; for example, 6 shows "6个月".
        if (mallRequest.freeRentMonth != -1) {
            requireView().findViewById<TextView>(R.id.tvRentFreeTerm).text = if (mallRequest.freeRentMonth == 0) "无" else mallRequest.freeRentMonth.toString() + "个月"
        }

        requireView().findViewById<EditText>(R.id.etTitle).setText(mallRequest.title)

        // The region label is resolved after the city's region list loads, so the rest of showData
        // has already run by the time it is filled.
        lifecycleScope.launch {
            try {
                val params = mapOf("cityId" to mallRequest.cityCode)
                val cityInfoEntity = PublishCommApi.getOpenCityDetailByCityId(params).get<List<AddressEntity>>()
                val sb = StringBuilder()
                if (cityInfoEntity != null) {
                    // A streetId of 0 means only a region was saved, so the matching region
                    // becomes addressEntity. Otherwise the matching region is searched for the
                    // street.
                    if (createMallRequest.streetId == 0L) {
                        for (region in cityInfoEntity) {
                            if (region.id != null && region.id == createMallRequest.regionId) {
                                sb.append(region.name)
                                addressEntity = region
                                break
                            }
                        }
                    } else {
                        for (region in cityInfoEntity) {
                            if (createMallRequest.regionId == region.id) {
                                for (street in region.address) {
                                    if (street.id != null && street.id == mallRequest.streetId) {
                                        sb.append(region.name + street.name)
                                        addressEntity = street
                                        break
                                    }
                                }
                                // Stops after the matching region even if none of its streets
                                // matched, in which case the label ends up empty.
                                break
                            }
                        }
                    }

                    // Written even when nothing matched, which sets an empty region label.
                    requireView().findViewById<TextView>(R.id.tvRegion).text = sb.toString()
                }
            } catch (e: Exception) {
                // A failed request or lookup is only printed, so the region label and
                // addressEntity keep their earlier values.
                e.printStackTrace()
            }
        }

        requireView().findViewById<TextView>(R.id.tvAddress).text = mallRequest.address
        requireView().findViewById<EditText>(R.id.et_rent).setText(if (TextUtils.isEmpty(mallRequest.rentMonth)) "" else mallRequest.rentMonth)
        requireView().findViewById<EditText>(R.id.et_rent_to).setText(if (TextUtils.isEmpty(mallRequest.rentMonthTo)) "" else mallRequest.rentMonthTo)
        requireView().findViewById<EditText>(R.id.etRenovationMoney).setText(if (mallRequest.decorateSubsidy <= 0) "" else mallRequest.decorateSubsidy.toString())

        // The summary appears only when both totals exist, for example "1200㎡/5层". saveData later
        // checks that this summary is non-empty.
        val areaString = if (TextUtils.isEmpty(mallRequest.totalArea)) "" else mallRequest.totalArea + "㎡"
        val floorString = if (TextUtils.isEmpty(mallRequest.totalFloor)) "" else mallRequest.totalFloor + "层"

        if (!TextUtils.isEmpty(areaString) && !TextUtils.isEmpty(floorString)) {
            requireView().findViewById<TextView>(R.id.tvAreaFloor).text = "$areaString/$floorString"
        }

        requireView().findViewById<EditText>(R.id.etArea).setText(if (TextUtils.isEmpty(mallRequest.area)) "" else mallRequest.area)
        requireView().findViewById<EditText>(R.id.etFloor).setText(if (TextUtils.isEmpty(mallRequest.floor)) "" else mallRequest.floor)

        // Fees of zero or less show as blank, which matches the 0.0 that both save paths store for
        // a blank fee.
        requireView().findViewById<EditText>(R.id.etWaterPrice).setText(if (mallRequest.propertyInfoModel.waterFee <= 0) "" else mallRequest.propertyInfoModel.waterFee.toString())
        requireView().findViewById<EditText>(R.id.etPowerPrice).setText(if (mallRequest.propertyInfoModel.electricFee <= 0) "" else mallRequest.propertyInfoModel.electricFee.toString())
        requireView().findViewById<EditText>(R.id.etGasPrice).setText(if (mallRequest.propertyInfoModel.gasFee <= 0) "" else mallRequest.propertyInfoModel.gasFee.toString())
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and returns before the
     * request is touched. The request is written and the tab changed only after every check
     * passes.
     */
    private fun saveData() {
        val title = requireView().findViewById<EditText>(R.id.etTitle).trimString()
        val rent = requireView().findViewById<EditText>(R.id.et_rent).trimString()
        val rentTo = requireView().findViewById<EditText>(R.id.et_rent_to).trimString()
        val renovationMoney = requireView().findViewById<EditText>(R.id.etRenovationMoney).trimString()
        val areaFloor = requireView().findViewById<TextView>(R.id.tvAreaFloor).trimString()
        val area = requireView().findViewById<EditText>(R.id.etArea).trimString()
        val floor = requireView().findViewById<EditText>(R.id.etFloor).trimString()

        val waterPrice = requireView().findViewById<EditText>(R.id.etWaterPrice).trimString()
        val powerPrice = requireView().findViewById<EditText>(R.id.etPowerPrice).trimString()
        val gasPrice = requireView().findViewById<EditText>(R.id.etGasPrice).trimString()

        if (TextUtils.isEmpty(title)) {
            toast("请输入标题")
            return
        }

        // A title is rejected if it is all digits or fails AppUtils.checkTitle. It then still
        // needs at least 5 characters after trimming.
        if (AppUtils.isDigitNumber(title) || !AppUtils.checkTitle(title)) {
            toast("标题必须包含文字")
            return
        }

        if (title.length < 5) {
            toast("标题长度过短")
            return
        }

        // addressEntity is set by the region picker or by the lookup in showData.
        if (addressEntity == null) {
            toast("请选择区域")
            return
        }

        if (TextUtils.isEmpty(createMallRequest.address)) {
            toast("请选择详细地址")
            return
        }

        if (createMallRequest.businessType == -1) {
            toast("请选择招商状态")
            return
        }

        // The summary text is set only by the popup's confirm or by showData, so totalArea is
        // checked separately as well.
        if (TextUtils.isEmpty(areaFloor)) {
            toast("请输入商场总面积/商场总楼层")
            return
        }

        if (TextUtils.isEmpty(createMallRequest.totalArea)) {
            toast("请输入商场总面积")
            return
        }

        if (TextUtils.isEmpty(area)) {
            toast("请输入招商面积")
            return
        }

        // Compared as numbers, so with a total of 1200 an area of 800 passes and 1500 fails.
        if (area.toDouble() > createMallRequest.totalArea!!.toDouble()) {
            toast("招商面积不能大于商场总面积")
            return
        }

        // Together with the next check, this keeps the area within 0.01 to 999999999 inclusive.
        if (area.toDouble() < 0.01) {
            toast("招商面积不能小于0.01㎡")
            return
        }
        if (area.toDouble() > 999999999) {
            toast("招商面积不能大于999999999㎡")
            return
        }

        if (TextUtils.isEmpty(floor)) {
            toast("请输入招商楼层")
            return
        }

        // Floors can be comma-separated, and any empty piece is rejected. For example, "3,,5"
        // fails, and so does "3," because Kotlin's split keeps the trailing empty piece.
        if (floor.contains(",")) {
            val array = floor.split(",")
            for (item in array) {
                if (TextUtils.isEmpty(item)) {
                    toast("输入不合法")
                    return
                }
            }
        }

        // dealMulFloor reports true when any listed floor is above the total floor.
        if (dealMulFloor(floor, createMallRequest.totalFloor)) {
            toast("招商楼层不能大于商场总楼层")
            return
        }

        if (createMallRequest.freeRentMonth == -1) {
            toast("请选择免租期")
            return
        }


        if (TextUtils.isEmpty(rent)) {
            toast("请输入月租金最低价格")
            return
        }

        if (TextUtils.isEmpty(rentTo)) {
            toast("请输入月租金最高价格")
            return
        }


        // Both rent bounds must lie within 0.01 to 999999999 and the lower must not exceed the
        // upper. So 5000 to 8000 passes, 8000 to 5000 fails, and equal bounds pass.
        if (rent.toDouble() < 0.01 || rentTo.toDouble() < 0.01) {
            toast("月租金不能小于0.01元")
            return
        }

        if (rent.toDouble() > 999999999 || rentTo.toDouble() > 999999999) {
            toast("月租金不能大于999999999元")
            return
        }

        if (rent.toDouble() > rentTo.toDouble()) {
            toast("月租金最低价格不能高于最高价格")
            return
        }

        // Subsidy and fees are optional: a blank value skips these checks and is stored as 0.0
        // below, while a filled one must lie within 0.01 to 999999999.
        if (!TextUtils.isEmpty(renovationMoney)) {
            if (renovationMoney.toDouble() < 0.01) {
                toast("装修补助不能小于0.01元")
                return
            }

            if (renovationMoney.toDouble() > 999999999) {
                toast("装修补助不能大于999999999元")
                return
            }
        }

        if (!TextUtils.isEmpty(waterPrice)) {
            if (waterPrice.toDouble() < 0.01) {
                toast("水费不能小于0.01元")
                return
            }
            if (waterPrice.toDouble() > 999999999) {
                toast("水费不能大于999999999元")
                return
            }
        }

        if (!TextUtils.isEmpty(powerPrice)) {
            if (powerPrice.toDouble() < 0.01) {
                toast("电费不能小于0.01元")
                return
            }
            if (powerPrice.toDouble() > 999999999) {
                toast("电费不能大于999999999元")
                return
            }
        }

        if (!TextUtils.isEmpty(gasPrice)) {
            if (gasPrice.toDouble() < 0.01) {
                toast("气费不能小于0.01元")
                return
            }
            if (gasPrice.toDouble() > 999999999) {
                toast("气费不能大于999999999元")
                return
            }
        }


        // totalArea, totalFloor, region, street, address, businessType and freeRentMonth were
        // already written by the pickers and the popup. Only the typed fields are copied here.
        createMallRequest.apply {
            this.title = title
            this.area = area
            this.floor = floor
            this.rentMonth = rent
            this.rentMonthTo = rentTo
            this.decorateSubsidy = if (TextUtils.isEmpty(renovationMoney)) 0.0 else renovationMoney.toDouble()

            this.propertyInfoModel.waterFee = if (TextUtils.isEmpty(waterPrice)) 0.0 else waterPrice.toDouble()
            this.propertyInfoModel.electricFee = if (TextUtils.isEmpty(powerPrice)) 0.0 else powerPrice.toDouble()
            this.propertyInfoModel.gasFee = if (TextUtils.isEmpty(gasPrice)) 0.0 else gasPrice.toDouble()

            // cityId comes from the base fragment and overwrites cityCode on every save.
            this.cityCode = cityId
        }
        //切换Fragment
        (activity as MallBasicV2Activity).changeTab(1, createMallRequest)
    }

    /**
     * Does the same write-back as saveData but with no validation, so partial or blank input is
     * stored as it is and handed to the host activity's saveData. Blank amounts become 0.0, which
     * showData shows as blank again.
     */
    fun cacheData() {
        val title = requireView().findViewById<EditText>(R.id.etTitle).trimString()
        val rent = requireView().findViewById<EditText>(R.id.et_rent).trimString()
        val rentTo = requireView().findViewById<EditText>(R.id.et_rent_to).trimString()
        val renovationMoney = requireView().findViewById<EditText>(R.id.etRenovationMoney).trimString()
        val areaFloor = requireView().findViewById<TextView>(R.id.tvAreaFloor).trimString()
        val area = requireView().findViewById<EditText>(R.id.etArea).trimString()
        val floor = requireView().findViewById<EditText>(R.id.etFloor).trimString()

        val waterPrice = requireView().findViewById<EditText>(R.id.etWaterPrice).trimString()
        val powerPrice = requireView().findViewById<EditText>(R.id.etPowerPrice).trimString()
        val gasPrice = requireView().findViewById<EditText>(R.id.etGasPrice).trimString()

        createMallRequest.apply {
            this.title = title
            this.area = area
            this.floor = floor
            this.rentMonth = rent
            this.rentMonthTo = rentTo
            this.decorateSubsidy = if (TextUtils.isEmpty(renovationMoney)) 0.0 else renovationMoney.toDouble()

            this.propertyInfoModel.waterFee = if (TextUtils.isEmpty(waterPrice)) 0.0 else waterPrice.toDouble()
            this.propertyInfoModel.electricFee = if (TextUtils.isEmpty(powerPrice)) 0.0 else powerPrice.toDouble()
            this.propertyInfoModel.gasFee = if (TextUtils.isEmpty(gasPrice)) 0.0 else gasPrice.toDouble()

            this.cityCode = cityId
        }

        (activity as MallBasicV2Activity).saveData(createMallRequest)
    }


    /**
     * Returns true when any floor is above the total, skipping blank pieces. For example, "2,7"
     * against "5" gives true because 7 > 5, while "4" against "5" gives false. The values are
     * compared as doubles, so "5.0" counts as equal to "5".
     */
    private fun dealMulFloor(floor: String, totalFloor: String?): Boolean {
        if (floor.contains(",")) {
            val array = floor.split(",")
            if (array != null && array.isNotEmpty()) {
                for (item in array) {
                    if (TextUtils.isEmpty(item))
                        continue
                    if (item.toDouble() > totalFloor!!.toDouble()) {
                        return true
                    }
                }
                return false
            }
            return false
        } else {
            return floor.toDouble() > totalFloor!!.toDouble()
        }
    }

    //面积 楼层 弹窗
    private fun initAreaFloorPop() {
        if (areaFloorPop == null) {
            // Tapping the popup's root view dismisses it without saving.
            areaFloorPop = object : BasePopupWindow(this) {
                init {
                    val popView = createPopupById(R.layout.layout_area_z_floor_total)
                    setContentView(popView)
                    popView.setOnClickListener {
                        dismiss()
                    }

                }
            }


            val llAreaZ = areaFloorPop?.findViewById<LinearLayout>(R.id.llAreaZ)
            val llFloorTotal = areaFloorPop?.findViewById<LinearLayout>(R.id.llFloorTotal)

            val etAreaZ = areaFloorPop?.findViewById<EditText>(R.id.etAreaZ)
            val etFloorTotal = areaFloorPop?.findViewById<EditText>(R.id.etFloorTotal)

            val vAreaZ = areaFloorPop?.findViewById<View>(R.id.vAreaZ)
            val vFloorTotal = areaFloorPop?.findViewById<View>(R.id.vFloorTotal)

            val softKeyBoard = areaFloorPop?.findViewById<SoftKeyBoard>(R.id.softKeyBoard)

            val tvConfirm = areaFloorPop?.findViewById<TextView>(R.id.tvConfirm)

            // Opens on the total area tab; whichever row is selected decides which field the
            // keypad edits.
            vAreaZ?.visibility = View.VISIBLE
            vFloorTotal?.visibility = View.INVISIBLE

            llAreaZ?.isSelected = true
            llFloorTotal?.isSelected = false

            // Switching tabs only moves the selection and the underline; the text already typed in
            // both fields is kept.
            llAreaZ?.setOnClickListener {
                llAreaZ.isSelected = true
                llFloorTotal?.isSelected = false

                vAreaZ?.visibility = View.VISIBLE
                vFloorTotal?.visibility = View.INVISIBLE
            }

            llFloorTotal?.setOnClickListener {
                llAreaZ?.isSelected = false
                llFloorTotal.isSelected = true

                vAreaZ?.visibility = View.INVISIBLE
                vFloorTotal?.visibility = View.VISIBLE
            }

            AppUtils.editTextListenInput(etAreaZ!!)

            // Both fields are required. Confirm stores their raw text into totalArea and
            // totalFloor and shows a summary such as "1200㎡/5层". Closing the popup any other way
            // leaves the request unchanged.
            tvConfirm?.setOnClickListener {
                val areaString = etAreaZ?.trimString()
                val floorString = etFloorTotal?.trimString()

                if (TextUtils.isEmpty(areaString)) {
                    toast("请输入商场总面积")
                    return@setOnClickListener
                }

                if (TextUtils.isEmpty(floorString)) {
                    toast("请输入商场总楼层")
                    return@setOnClickListener
                }

                areaString?.let {
                    createMallRequest.totalArea = areaString
                }

                floorString?.let {
                    createMallRequest.totalFloor = floorString
                }

                requireView().findViewById<TextView>(R.id.tvAreaFloor).text = "$areaString㎡/${floorString}层"

                areaFloorPop?.dismiss()
            }

            softKeyBoard?.setOnKeyBoardClickListener(object : SoftKeyBoard.OnKeyBoardClickListener {
                override fun onKeyBoard(key: String) {
                    // "del" removes the last character of the selected field and does nothing when
                    // it is empty. Every other key is appended as it is.
                    if (key.equals("del")) {
                        if (llAreaZ!!.isSelected) {//商场总面积
                            val areaZ = etAreaZ?.trimString()

                            if (areaZ!!.isEmpty())
                                return
                            etAreaZ?.text?.delete(areaZ.length - 1, areaZ.length)
                        } else {//商场总楼层
                            val floorZ = etFloorTotal?.trimString()
                            if (floorZ!!.isEmpty())
                                return
                            etFloorTotal?.text?.delete(floorZ.length - 1, floorZ.length)
                        }

                    } else {
                        if (llAreaZ!!.isSelected) {
                            etAreaZ?.text?.append(key)
                        } else {
                            etFloorTotal?.text?.append(key)
                        }
                    }
                }
            })
        }

        // Shows the popup each time, whether it was just built or reused.
        areaFloorPop?.showPopupWindow()
    }

    companion object {
        /**
         * Links the location search launch to its branch in onActivityResult.
         */
        private const val REQ_SEARCH_LOCATION = 17

        /**
         * The bundle can carry BUNDLE_REQUEST_DATA, which onBindView reads. A null bundle leaves
         * the form starting from the default request.
         */
        fun newInstance(bundle: Bundle?) = MallBasic1Fragment().apply {
            arguments = bundle
        }
    }
}
