/*
 * Runs the first step of creating an office listing. It fills the form from a CreateOfficeRequest
 * taken from the arguments, or from a fresh one, and then lets the user pick region, address,
 * type, payment, rent-free term, area and height, and total floor. Each picker or popup writes
 * straight into the shared createOfficeRequest and updates its label, while typed fields are
 * copied only when saving. saveData checks the form in a fixed order and passes the request to the
 * hosting OfficeBasicV2Activity through changeTab(1, ...). cacheData stores partial input without
 * any checks. The address search depends on addressEntity, which the region picker or the lookup
 * in showData must set first.
 */
package com.gardavia.plz.agent.publish.ui.office

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.coorchice.library.SuperTextView
import com.google.gson.Gson
import com.zenletor.core.ext.click
import com.zenletor.core.ext.color
import com.zenletor.core.ext.hideSoftKeyBoard
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.trimString
import com.zenletor.core.http.get
import com.gardavia.plz.agent.common.config.CommonAppConstant
import com.gardavia.plz.agent.common.entity.config.ConfigEntity
import com.gardavia.plz.agent.common.entity.region.AddressEntity
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.KeyboardChangeListener
import com.gardavia.plz.agent.common.widget.SoftKeyBoard
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.entity.location.SearchLocationEntity
import com.gardavia.plz.agent.publish.entity.request.CreateOfficeRequest
import com.gardavia.plz.agent.publish.network.api.PublishCommApi
import com.gardavia.plz.agent.publish.ui.common.SearchLocationActivity
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals
import razerdp.basepopup.BasePopupWindow

class OfficeBasic1Fragment : OfficeBasicBaseFragment() {
    companion object {
        /**
         * Request code for SearchLocationActivity; onActivityResult handles a result only when
         * this code matches.
         */
        const val REQ_SEARCH_LOCATION = 0x0011

        /**
         * The bundle is passed through unchanged, and onBindView reads the "BUNDLE_REQUEST_DATA"
         * key from it.
         */
        fun newInstance(bundle: Bundle?) = OfficeBasic1Fragment().apply {
            this.arguments = bundle
        }
    }

    /**付款方式选择器*/
    private var payModePickerView: OptionsPickerView<String>? = null
    /**面积、层高pop*/
    private var areaHeightPop: BasePopupWindow? = null

    /**
     * Built on the first tap of llType and reused after that; its wheel index maps one to one onto
     * officeTypeListBeans.
     */
    private var typePickerView: OptionsPickerView<String>? = null
    /**
     * Filled in onBindView before any listener can fire; initTypePickerView and showData both
     * depend on its order and ids.
     */
    private lateinit var officeTypeListBeans: MutableList<ConfigEntity.CfgDataBean>

    /**
     * 沉浸式状态栏
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        setAppPrimaryStatusBar(R.color.white, true)
    }

    override fun getLayout() = R.layout.fragment_create_office_basic_v1

    override fun onBindView(view: View, bundle: Bundle?) {
        super.onBindView(view, bundle)
        // The order of the office-type config entries sets the picker index, and so which id an
        // index means.
        officeTypeListBeans = mutableListOf<ConfigEntity.CfgDataBean>().apply {
            addAll(getCfgData(CommonAppConstant.CFG_OFFICE_TYPE))
        }
        setListener()
        // A request of the right type under "BUNDLE_REQUEST_DATA" is restored; a missing key, or a
        // value of another type under it, gives a fresh request from initRequestData.
        createOfficeRequest =
            if (arguments != null && arguments!!.containsKey("BUNDLE_REQUEST_DATA")) {
                arguments?.getSerializable("BUNDLE_REQUEST_DATA") as? CreateOfficeRequest
                    ?: CreateOfficeActivity.initRequestData()
            } else {
                CreateOfficeActivity.initRequestData()
            }
        // Must come after createOfficeRequest is assigned, because showData reads nearly every
        // field of it.
        showData()
        getCityInfo()

        // Hides the publish button while the soft keyboard is up and shows it again when the
        // keyboard closes.
        KeyboardChangeListener(activity as Activity?).setKeyBoardListener(object :
            KeyboardChangeListener.KeyBoardListener {
            override fun onKeyboardChange(isShow: Boolean, keyboardHeight: Int) {
                if (isShow) this@OfficeBasic1Fragment.view!!.findViewById<SuperTextView?>(R.id.tvPublish)?.visibility =
                    View.GONE else this@OfficeBasic1Fragment.view!!.findViewById<SuperTextView?>(R.id.tvPublish)?.visibility =
                    View.VISIBLE
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled, so a cancelled location search leaves the current
        // address as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQ_SEARCH_LOCATION) {
                val searchLocationEntity =
                    data?.getSerializableExtra("BUNDLE_SELECT_LOCATION") as SearchLocationEntity
                // The coordinates and the place name go into the request, and the same name goes
                // to the label; saveData later rejects an empty address.
                createOfficeRequest.apply {
                    latitude = searchLocationEntity.latitude
                    longitude = searchLocationEntity.longitude
                    address = searchLocationEntity.name
                }
                view!!.findViewById<TextView>(R.id.tvAddress).text = searchLocationEntity.name
            }
        }
    }

    /**
     * Shared picker callback. Type 1 is the two-level region/street picker, with options1 as the
     * region index and options2 as the street index; type 2 is the rent-free term picker.
     */
    override fun onOptionsSelectCallback(
        options1: Int,
        options2: Int,
        options3: Int,
        v: View?,
        type: Int
    ) {
        if (type == 1) {
            // For example, options1=2 and options2=0 take regionId from the third region and
            // streetId from its first street; the label joins both names with no separator.
            createOfficeRequest.regionId = regionSubList[options1].id
            createOfficeRequest.streetId = regionSubList[options1].address[options2].id
            // The chosen street becomes addressEntity, which unlocks llAddress and is sent to the
            // location search as "BUNDLE_ADDRESS".
            addressEntity = regionSubList[options1].address[options2]
            view!!.findViewById<TextView>(R.id.tvRegion).text =
                regionSubList[options1].name + regionSubList[options1].address[options2].name
        } else if (type == 2) {
            // The picker index is stored as the month count, so index 0 means no free rent; -1
            // means unset and is rejected in saveData.
            createOfficeRequest.freeRentMonth = options1
            // Index 0 shows the entry on its own; any other index adds the month suffix, e.g.
            // index 3 shows rentFreeTermList[3] + "个月".
            if (options1 == 0) {
                view!!.findViewById<TextView>(R.id.tvRentFreeTerm).text =
                    rentFreeTermList[options1]
            } else {
                view!!.findViewById<TextView>(R.id.tvRentFreeTerm).text =
                    rentFreeTermList[options1] + "个月"
            }
        }
    }

    private fun setListener() {
        view!!.findViewById<LinearLayout>(R.id.llRegion).click {
            hideSoftKeyBoard()
            // If the region picker is not built yet, this clears isFirstLoad and calls getCityInfo
            // again; otherwise it shows the existing popup.
            if (regionPickerPop == null) {
                isFirstLoad = false
                getCityInfo()
            } else {
                regionPickerPop?.showPopupWindow()
            }
        }

        view!!.findViewById<LinearLayout>(R.id.llAddress).click {
            hideSoftKeyBoard()
            // The address search needs a region or street first, since addressEntity is passed to
            // it as an extra.
            if (addressEntity == null) {
                toast("请选择区域")
                return@click
            }
            // AnkoInternals.createIntent turns the pairs into intent extras; the result comes back
            // through onActivityResult under REQ_SEARCH_LOCATION.
            startActivityForResult(
                AnkoInternals.createIntent(
                    requireActivity(),
                    SearchLocationActivity::class.java,
                    arrayOf<Pair<String, Any?>>(
                        "BUNDLE_LOCATION_TYPE" to 1,
                        "BUNDLE_ADDRESS" to addressEntity
                    )
                ),
                REQ_SEARCH_LOCATION
            )
        }

        view!!.findViewById<LinearLayout>(R.id.llType).click {
            hideSoftKeyBoard()
            initTypePickerView()
        }

        view!!.findViewById<LinearLayout>(R.id.llPayMode).click {
            hideSoftKeyBoard()
            initPayModePickerView()
        }

        view!!.findViewById<LinearLayout>(R.id.llRentFreeTerm).click {
            hideSoftKeyBoard()
            initRentFreeTermPickerView()
        }

        view!!.findViewById<LinearLayout>(R.id.llAreaHeight).click {
            hideSoftKeyBoard()
            initAreaHeightPop()
        }

        view!!.findViewById<LinearLayout>(R.id.llFloorZ).click {
            hideSoftKeyBoard()
            initFloorZPickerView()
        }

        view!!.findViewById<SuperTextView>(R.id.tvPublish).click {
            hideSoftKeyBoard()
            saveData()
        }

        // The rent and property-fee fields get the same AppUtils input listener used on the
        // area/height popup fields.
        AppUtils.editTextListenInput(view!!.findViewById<EditText>(R.id.etRent))

        AppUtils.editTextListenInput(view!!.findViewById<EditText>(R.id.etProperty))
    }

    /**
     * Writes the request back into the views. Zero, negative or empty values are left blank, so
     * the emptiness checks in saveData still apply to restored data.
     */
    private fun showData() {
        // 标题
        view!!.findViewById<EditText>(R.id.etTitle).setText(createOfficeRequest.title)

        //区域
        lifecycleScope.launch {
            try {
                val map = mapOf("cityId" to createOfficeRequest.cityCode)
                val list = PublishCommApi.getOpenCityDetailByCityId(map).get()
                if (list != null) {
                    val regionStr = StringBuilder()
                    var tempAddressInfo: AddressEntity?
                    if (createOfficeRequest.streetId == 0L) {
                        for (item in list) {
                            if (item.id == createOfficeRequest.regionId) {
                                regionStr.append(item.name)
                                tempAddressInfo = item
                                addressEntity = tempAddressInfo
                                break
                            }
                        }
                    } else {
                        for (item in list) {
                            if (createOfficeRequest.regionId == item.id) {
                                for (street in item.address) {
                                    if (street.id == createOfficeRequest.streetId) {
                                        regionStr.append(item.name + street.name)
                                        tempAddressInfo = street
                                        addressEntity = tempAddressInfo
                                        break
                                    }
                                }
                                // Stops after the matching region whether or not a street matched;
                                // with no street match the label stays empty and addressEntity
                                // keeps its earlier value.
                                break
                            }
                        }
                    }
                    // Set even when nothing matched, which leaves the region label empty.
                    view!!.findViewById<TextView>(R.id.tvRegion)
                        .setText(regionStr.toString())
                }
            } catch (e: Exception) {
                // Any failure of the fetch or lookup is only printed, and the region label and
                // addressEntity stay unchanged.
                e.printStackTrace()
            }
        }

        // 详细地址
        view!!.findViewById<TextView>(R.id.tvAddress).setText(createOfficeRequest.address)
        // 月租金
        view!!.findViewById<EditText>(R.id.etRent).setText(
            if (createOfficeRequest.rentMonth > 0) createOfficeRequest.rentMonth.toString() else ""
        )
        // 面积层高
        var areaStr = if (TextUtils.isEmpty(createOfficeRequest.area)) {
            ""
        } else {
            createOfficeRequest.area.toString()
        }
        var heightStr = if (TextUtils.isEmpty(createOfficeRequest.floorHeight)) {
            ""
        } else {
            createOfficeRequest.floorHeight
        }
        // Shown only when both values are present, in the same format the popup writes, e.g. area
        // "120" and height "3.5" give "120㎡/3.5m".
        if (!TextUtils.isEmpty(areaStr) && !TextUtils.isEmpty(heightStr)) {
            view!!.findViewById<TextView>(R.id.tvAreaHeight).text = "$areaStr㎡/${heightStr}m"
        }
        // 总楼层
        view!!.findViewById<TextView>(R.id.tvFloorZ)
            .setText(if (createOfficeRequest.totalFloor <= 0) "" else createOfficeRequest.totalFloor.toString())
        // 出租楼层
        view!!.findViewById<EditText>(R.id.etFloor).setText(createOfficeRequest.floor)
        // 物业费
        view!!.findViewById<EditText>(R.id.etProperty).setText(if (TextUtils.isEmpty(createOfficeRequest.propertyFee)) "" else createOfficeRequest.propertyFee.toString())
        // 付款方式
        if (createOfficeRequest.depositMonth > 0 && createOfficeRequest.paymentMonth > 0) {
            // Shown only when both counts are positive; deposit 1 and payment 3 give "押1付3", the
            // same text the picker produces.
            view!!.findViewById<TextView>(R.id.tvPayMode).setText("押${createOfficeRequest.depositMonth}付${createOfficeRequest.paymentMonth}")
        }
        //免租期
        if (createOfficeRequest.freeRentMonth != -1) {
            // -1 leaves the label unset, 0 shows "无", and n shows "n个月".
            view!!.findViewById<TextView>(R.id.tvRentFreeTerm).setText(
                if (createOfficeRequest.freeRentMonth == 0) "无" else "${createOfficeRequest.freeRentMonth}个月"
            )
        }

        //类型
        if (createOfficeRequest.storeType != 0) {
            // A storeType of 0 means unset; otherwise the name with the matching config id is
            // shown, and with no match the label is left as it was.
            for (item in officeTypeListBeans) {
                if (createOfficeRequest.storeType == item.id) {
                    view!!.findViewById<TextView>(R.id.tvType).text = item.name
                }
            }
        }
    }

    /**
     * Reads the typed fields and the picker labels, then checks them in order, stopping with a
     * toast at the first failure. Picker values are already in the request, so only the typed
     * fields are copied before moving to tab 1.
     */
    private fun saveData() {
        val title = view!!.findViewById<EditText>(R.id.etTitle).trimString()
        val rent = view!!.findViewById<EditText>(R.id.etRent).trimString()
        val floor = view!!.findViewById<EditText>(R.id.etFloor).trimString()
        val areaHeight = view!!.findViewById<TextView>(R.id.tvAreaHeight).trimString()
        val payMode = view!!.findViewById<TextView>(R.id.tvPayMode).trimString()
        val property = view!!.findViewById<EditText>(R.id.etProperty).trimString()
        if (TextUtils.isEmpty(title)) {
            toast("请输入标题")
            return
        }
        // The title must not be all digits and must pass AppUtils.checkTitle; otherwise only the
        // closing "must contain text" toast is shown.
        if (!AppUtils.isDigitNumber(title) && AppUtils.checkTitle(title)) {
            if (title.length < 5) {
                toast("标题长度过短")
                return
            }
            if (addressEntity == null) {
                toast("请选择区域")
                return
            }
            if (TextUtils.isEmpty(createOfficeRequest.address)) {
                toast("请选择详细地址")
                return
            }
            if (createOfficeRequest.storeType == 0) {
                toast("请选择写字楼类型")
                return
            }
            if (TextUtils.isEmpty(rent)) {
                toast("请输入月租金")
                return
            }

            // Rent must lie between 0.01 and 999999999; "0.005" is rejected and "0.01" is
            // accepted.
            if (rent.toDouble() < 0.01) {
                toast("租金不能低于0.01元")
                return
            }

            if (rent.toDouble() > 999999999) {
                toast("租金不能大于999999999元")
                return
            }

            // Payment mode is checked through its label text, which is set only by the picker or
            // by showData when both counts are positive.
            if (TextUtils.isEmpty(payMode)) {
                toast("请选择付款方式")
                return
            }
            // -1 is the unset marker, so choosing "none" (0) still passes.
            if (createOfficeRequest.freeRentMonth == -1) {
                toast("请选择免租期")
                return
            }
            if (TextUtils.isEmpty(property)) {
                toast("请输入物业费")
                return
            }

            if (property.toDouble() < 0.01) {
                toast("物业费不能低于0.01元")
                return
            }

            if (property.toDouble() > 999999999) {
                toast("物业费不能大于999999999元")
                return
            }

            // Area and height are checked through the label, because the popup sets the label and
            // both request fields together.
            if (TextUtils.isEmpty(areaHeight)) {
                toast("请选择面积层高")
                return
            }
            if (createOfficeRequest.totalFloor <= 0) {
                toast("请选择总楼层")
                return
            }
            if (TextUtils.isEmpty(floor)) {
                toast("请输入出租楼层")
                return
            }
            // Rejects empty pieces in a comma list, such as "3,,5" or a trailing comma in "3,",
            // before dealMulFloor compares the floors.
            if (floor.contains(",")) {
                for (item in floor.split(",")) {
                    if (TextUtils.isEmpty(item)) {
                        toast("输入不合法")
                        return
                    }
                }
            }
            // For example, "3,12" with totalFloor 10 fails, because 12 > 10.
            if (dealMulFloor(floor, createOfficeRequest.totalFloor)) {
                toast("出租楼层不能大于总楼层")
                return
            }

            createOfficeRequest.apply {
                this.title = title
                this.rentMonth = rent.toDouble()
                // Daily rent is the monthly rent divided by 30, so 3000 gives 100.0.
                this.rentDay = rent.toDouble() / 30
                this.floor = floor
                this.propertyFee = property
                // cityCode is overwritten with the inherited cityId on every save.
                this.cityCode = this@OfficeBasic1Fragment.cityId
            }

            // Logs the whole request as JSON under "request_tag".
            Log.i("request_tag", Gson().toJson(createOfficeRequest))

            (activity as OfficeBasicV2Activity?)!!.changeTab(1, createOfficeRequest)
        } else {
            toast("标题必须包含文字")
        }
    }

    /**
     * 缓存数据
     */
    fun cacheData() {
        // Saves whatever has been entered, with no checks: an empty rent sets both rentMonth and
        // rentDay to 0.0, and picker values already held in the request go to the host's saveData
        // unchanged.
        val title = view!!.findViewById<EditText>(R.id.etTitle).trimString()
        val rent = view!!.findViewById<EditText>(R.id.etRent).trimString()
        val floor = view!!.findViewById<EditText>(R.id.etFloor).trimString()
        val property = view!!.findViewById<EditText>(R.id.etProperty).trimString()

        createOfficeRequest.apply {
            this.title = title
            this.rentMonth =
                if (TextUtils.isEmpty(rent)) {
                    0.0
                } else {
                    rent.toDouble()
                }
            this.rentDay =
                if (TextUtils.isEmpty(rent)) {
                    0.0
                } else {
                    rent.toDouble() / 30
                }
            this.floor = floor
            this.propertyFee =
                property
            this.cityCode = this@OfficeBasic1Fragment.cityId
        }

        Log.i("request_tag", Gson().toJson(createOfficeRequest))

        (activity as OfficeBasicV2Activity?)!!.saveData(createOfficeRequest)
    }

    /**
     * Returns true when any rental floor is above totalFloor. A single value is compared directly,
     * and a comma list is checked item by item with empty items skipped; equal counts pass, so
     * "10" with 10 gives false.
     */
    private fun dealMulFloor(floor: String, totalFloor: Int?): Boolean {
        return if (floor.contains(",")) {
            val array = floor.split(",")
            if (array.isNotEmpty() && array.size > 0) {
                for (item in array) {
                    if (TextUtils.isEmpty(item)) {
                        continue
                    } else {
                        if (item.toDouble() > totalFloor?.toDouble()!!) {
                            return true
                        }
                    }
                }
                false
            } else {
                false
            }
        } else {
            floor.toDouble() > totalFloor?.toDouble()!!
        }
    }

    /**
     * 初始化总楼层选择器
     */
    private fun initFloorZPickerView() {
        // Built once with the options 1..100, so wheel index i stands for floor i+1.
        if (floorZPickerView == null) {
            val dataList = mutableListOf<String>()
            for (i in 1..100) {
                dataList.add("$i")
            }
            floorZPickerView = OptionsPickerBuilder(context, object : OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                    // options1=9 sets totalFloor to 10 and shows "10层".
                    createOfficeRequest.totalFloor = dataList[options1].toInt()
                    view!!.findViewById<TextView>(R.id.tvFloorZ).text = dataList[options1] + "层"
                }
            })
                .setCancelColor(color(R.color.e11712))
                .setSubmitColor(color(R.color.e11712))
                .setLineSpacingMultiplier(3f)
                .build()
            floorZPickerView?.setPicker(dataList)
        }
        floorZPickerView?.show()
    }


    private fun initTypePickerView() {
        // Built once, so the list of types is the one loaded in onBindView.
        if (typePickerView == null) {
            val dataList = mutableListOf<String>()
            for (item in officeTypeListBeans) {
                dataList.add(item.name)
            }
            typePickerView = OptionsPickerBuilder(context, object : OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                    // The index points into officeTypeListBeans, which is in the same order as
                    // dataList, so the id matches the name shown.
                    createOfficeRequest.storeType = officeTypeListBeans[options1].id
                    view!!.findViewById<TextView>(R.id.tvType).text = dataList[options1]
                }
            })
                .setCancelColor(color(R.color.e11712))
                .setSubmitColor(color(R.color.e11712))
                .setLineSpacingMultiplier(3f)
                .build()
            typePickerView?.setPicker(dataList)
        }
        typePickerView!!.show()
    }

    /**
     * 初始化付款方式选择器
     */
    private fun initPayModePickerView() {
        // Two separate wheels with 1..99 each; setNPicker keeps them unlinked, so any deposit can
        // pair with any payment.
        if (payModePickerView == null) {
            val firstLevelList = mutableListOf<String>()
            val secondLevelList = mutableListOf<String>()
            for (i in 1..99) {
                firstLevelList.add("押$i")
                secondLevelList.add("付$i")
            }
            payModePickerView = OptionsPickerBuilder(context, object : OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
                    // Indices are zero-based, so options1=0 and options2=2 give deposit 1, payment
                    // 3 and the label "押1付3".
                    createOfficeRequest.depositMonth = options1 + 1
                    createOfficeRequest.paymentMonth = options2 + 1
                    view!!.findViewById<TextView>(R.id.tvPayMode).text =
                        firstLevelList[options1] + secondLevelList[options2]
                }
            })
                .setCancelColor(color(R.color.e11712))
                .setSubmitColor(color(R.color.e11712))
                .setLineSpacingMultiplier(3f)
                .build()
            payModePickerView?.setNPicker(firstLevelList, secondLevelList, null)
        }
        payModePickerView?.show()
    }

    /**
     * 初始化面积层高Pop
     */
    private fun initAreaHeightPop() {
        // The popup is created once, so values typed into it stay there across later showings.
        if (areaHeightPop == null) {
            areaHeightPop = object : BasePopupWindow(this) {
                init {
                    setContentView(createPopupById(R.layout.layout_area_height))
                }
            }
            val llArea = areaHeightPop?.findViewById<LinearLayout?>(R.id.llArea)
            val llHeight = areaHeightPop?.findViewById<LinearLayout?>(R.id.llHeight)
            val etArea = areaHeightPop?.findViewById<EditText?>(R.id.etArea)
            val etHeight = areaHeightPop?.findViewById<EditText?>(R.id.etHeight)
            val vAreaZ = areaHeightPop?.findViewById<View?>(R.id.vAreaZ)
            val vHeight = areaHeightPop?.findViewById<View?>(R.id.vHeight)
            val softKeyBoard = areaHeightPop?.findViewById<SoftKeyBoard?>(R.id.softKeyBoard)
            val tvConfirm = areaHeightPop?.findViewById<TextView?>(R.id.tvConfirm)
            // The area tab starts selected; llArea.isSelected is what decides which field the
            // custom keyboard edits.
            vAreaZ?.visibility = View.VISIBLE
            vHeight?.visibility = View.INVISIBLE
            llArea?.isSelected = true
            llHeight?.isSelected = false
            llArea?.setOnClickListener {
                llArea.isSelected = true
                llHeight?.isSelected = false
                vAreaZ?.visibility = View.VISIBLE
                vHeight?.visibility = View.INVISIBLE
            }

            llHeight?.setOnClickListener {
                llArea?.isSelected = false
                llHeight.isSelected = true
                vAreaZ?.visibility = View.INVISIBLE
                vHeight?.visibility = View.VISIBLE
            }

            AppUtils.editTextListenInput(etArea!!)
            AppUtils.editTextListenInput(etHeight!!)
            // Both fields are required. They are stored as raw strings in the request and the
            // label, and only then is the popup dismissed.
            tvConfirm?.setOnClickListener {
                val area = etArea.text.toString().trim()
                val height = etHeight.text.toString().trim()
                if (TextUtils.isEmpty(area)) {
                    toast("请输入面积")
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(height)) {
                    toast("请输入层高")
                    return@setOnClickListener
                }
                createOfficeRequest.area = area
                createOfficeRequest.floorHeight = height
                view!!.findViewById<TextView>(R.id.tvAreaHeight).text = "$area㎡/${height}m"
                areaHeightPop?.dismiss()
            }
            // Custom keyboard: "del" removes the last character of the active field and does
            // nothing if the field is empty; any other key string is appended to the active field.
            softKeyBoard?.setOnKeyBoardClickListener {
                if (it == "del") {
                    val temp = llArea?.isSelected!!
                    val editText = if (temp) {
                        etArea
                    } else {
                        etHeight
                    }
                    val editTextStr = editText?.text.toString().trim()
                    if (!editTextStr.isEmpty()) {
                        editText?.text?.delete(editTextStr.length - 1, editTextStr.length)
                    }
                    return@setOnKeyBoardClickListener
                }
                if (llArea?.isSelected!!) {
                    etArea?.text?.append(it)
                } else {
                    etHeight?.text?.append(it)
                }
            }
        }
        // Shown again on every tap, reusing the instance built earlier.
        areaHeightPop?.showPopupWindow()
    }
}
