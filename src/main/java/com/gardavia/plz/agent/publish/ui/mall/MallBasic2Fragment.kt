/*
 * Form fragment that collects mall details (building and recruitment dates, parking, shops,
 * industry, developers, operator, welfare, labels and commission) into a CreateMallRequest.
 * onBindView loads the label config, wires listeners, takes the request from the
 * "BUNDLE_REQUEST_DATA" argument or falls back to CreateMallActivity.initRequestData(), and then
 * calls showData to fill the views. Picker callbacks and the label screen result write straight
 * into both the views and createMallRequest. saveData validates the form before handing the
 * request to the host MallBasicV2Activity, while cacheData copies the same fields without checks
 * and passes them to the activity's cacheData. Commission views and fields take part only when
 * userInfoEntity.spotRole is 1.
 */
package com.gardavia.plz.agent.publish.ui.mall

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.google.gson.Gson
import com.zenletor.core.ext.click
import com.zenletor.core.ext.color
import com.zenletor.core.ext.hideSoftKeyBoard
import com.zenletor.core.ext.invisible
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.trimString
import com.zenletor.core.ext.visible
import com.gardavia.plz.agent.common.config.CommonAppConstant
import com.gardavia.plz.agent.common.entity.config.ConfigEntity
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.CalendarUtil
import com.gardavia.plz.agent.common.util.KeyboardChangeListener
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.entity.request.CreateMallRequest
import com.gardavia.plz.agent.publish.ui.common.LabelActivity
import kotlinx.android.synthetic.main.fragment_create_mall_basic_v2_2.*
import org.jetbrains.anko.internals.AnkoInternals
import java.io.Serializable
import java.util.ArrayList

class MallBasic2Fragment : MallBasicBaseFragment() {
    /**
     * Mall label options loaded from config in onBindView; showData searches this list by id to
     * turn createMallRequest.labelIds into names, so it must be filled before showData runs.
     */
    private var labelListBeans: MutableList<ConfigEntity.CfgDataBean>? = null
    /**
     * Each picker is built on its first tap by its init method and then reused for later taps.
     */
    private var recruitTimePickerView: TimePickerView? = null
    private var buildingTimePickerView: TimePickerView? = null
    private var commissionTypePickerView: OptionsPickerView<String>? = null

    companion object {
        /**
         * The bundle may carry a CreateMallRequest under "BUNDLE_REQUEST_DATA"; without it
         * onBindView starts from CreateMallActivity.initRequestData().
         */
        fun newInstance(bundle: Bundle?): MallBasic2Fragment {
            val fragment = MallBasic2Fragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Request code for the label screen; onActivityResult reads the label extras only when
         * this code comes back with RESULT_OK.
         */
        private const val REQ_LABEL = 0X99
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        setAppPrimaryStatusBar(
            R.color.white,
            true
        )
    }

    override fun getLayout(): Int {
        return R.layout.fragment_create_mall_basic_v2_2
    }

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        super.onBindView(view, savedInstanceState)
        labelListBeans = ArrayList()
        labelListBeans?.addAll(getCfgData(CommonAppConstant.CFG_MALL_LABEL))

        setListener()

        // Default request, replaced below only when the argument holds a CreateMallRequest.
        var mallBean: CreateMallRequest? = CreateMallActivity.initRequestData()
        val args = arguments
        if (args != null && args.containsKey("BUNDLE_REQUEST_DATA")) {
            // Read the argument with the getter matching the request type
            val requestClass = CreateMallRequest::class.java
            // The first type that CreateMallRequest can be assigned to picks the getter, so the
            // branch taken depends only on the interfaces the request class implements; if none
            // matches, an IllegalArgumentException naming the class is thrown.
            val value: Any? = when {
                Int::class.javaPrimitiveType!!.isAssignableFrom(requestClass) -> args.getInt("BUNDLE_REQUEST_DATA")
                Long::class.javaPrimitiveType!!.isAssignableFrom(requestClass) -> args.getLong("BUNDLE_REQUEST_DATA")
                Float::class.javaPrimitiveType!!.isAssignableFrom(requestClass) -> args.getFloat("BUNDLE_REQUEST_DATA")
                Double::class.javaPrimitiveType!!.isAssignableFrom(requestClass) -> args.getDouble("BUNDLE_REQUEST_DATA")
                Char::class.javaPrimitiveType!!.isAssignableFrom(requestClass) -> args.getChar("BUNDLE_REQUEST_DATA")
                Byte::class.javaPrimitiveType!!.isAssignableFrom(requestClass) -> args.getByte("BUNDLE_REQUEST_DATA")
                Short::class.javaPrimitiveType!!.isAssignableFrom(requestClass) -> args.getShort("BUNDLE_REQUEST_DATA")
                Boolean::class.javaPrimitiveType!!.isAssignableFrom(requestClass) -> args.getBoolean("BUNDLE_REQUEST_DATA")
                Bundle::class.java.isAssignableFrom(requestClass) -> args.getBundle("BUNDLE_REQUEST_DATA")
                String::class.java.isAssignableFrom(requestClass) -> args.getString("BUNDLE_REQUEST_DATA")
                CharSequence::class.java.isAssignableFrom(requestClass) -> args.getCharSequence("BUNDLE_REQUEST_DATA")
                Parcelable::class.java.isAssignableFrom(requestClass) -> args.getParcelable<Parcelable>("BUNDLE_REQUEST_DATA")
                Serializable::class.java.isAssignableFrom(requestClass) -> args.getSerializable("BUNDLE_REQUEST_DATA")
                IntArray::class.java.isAssignableFrom(requestClass) -> args.getIntArray("BUNDLE_REQUEST_DATA")
                LongArray::class.java.isAssignableFrom(requestClass) -> args.getLongArray("BUNDLE_REQUEST_DATA")
                FloatArray::class.java.isAssignableFrom(requestClass) -> args.getFloatArray("BUNDLE_REQUEST_DATA")
                DoubleArray::class.java.isAssignableFrom(requestClass) -> args.getDoubleArray("BUNDLE_REQUEST_DATA")
                CharArray::class.java.isAssignableFrom(requestClass) -> args.getCharArray("BUNDLE_REQUEST_DATA")
                ShortArray::class.java.isAssignableFrom(requestClass) -> args.getShortArray("BUNDLE_REQUEST_DATA")
                BooleanArray::class.java.isAssignableFrom(requestClass) -> args.getBooleanArray("BUNDLE_REQUEST_DATA")
                ByteArray::class.java.isAssignableFrom(requestClass) -> args.getByteArray("BUNDLE_REQUEST_DATA")
                else -> throw IllegalArgumentException(
                    "BUNDLE_REQUEST_DATA type <T> :" + requestClass.simpleName + " not support"
                )
            }
            // A safe cast, so a null or differently typed value leaves mallBean at its default.
            val bundleRequest = value as? CreateMallRequest
            if (bundleRequest != null) {
                mallBean = bundleRequest
            }
        }

        createMallRequest = mallBean as CreateMallRequest
        // From here createMallRequest is the one object that showData, the pickers,
        // onActivityResult, saveData and cacheData all read and change.
        showData(createMallRequest)

        // The commission row shows only when spotRole is 1; saveData and cacheData use the same
        // test to decide whether commission fields are checked and stored.
        llCommission.visibility = if (userInfoEntity != null && userInfoEntity!!.spotRole == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Hides the publish button while the soft keyboard is open and shows it again when the
        // keyboard closes; the height argument is not used.
        KeyboardChangeListener(activity as Activity).setKeyBoardListener { show, height ->
            if (show) {
                tvPublish.visibility = View.GONE
            } else {
                tvPublish.visibility = View.VISIBLE
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled label screen changes nothing, so the previous labels stay.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == REQ_LABEL) {
            val labelId = data!!.getStringExtra("BUNDLE_LABEL_ID")
            val labelName = data.getStringExtra("BUNDLE_LABEL_NAME")
            val labelIds: ArrayList<Int> = ArrayList()
            // BUNDLE_LABEL_ID is a comma-separated id list with each part parsed as Int: "4,9"
            // gives labelIds [4, 9], while BUNDLE_LABEL_NAME goes to tvLabel as it is.
            val labels = labelId!!.split(",".toRegex()).toTypedArray()
            for (label in labels) {
                labelIds.add(label.toInt())
            }
            createMallRequest.labelIds = labelIds
            tvLabel.text = labelName
        }
    }

    private fun setListener() {
        // Each handler closes the soft keyboard before opening its picker or screen.
        llBuildingTime.click {
            hideSoftKeyBoard()
            initBuildingTimePickerView()
        }

        llRecruitTime.click {
            hideSoftKeyBoard()
            initRecruitTimePickerView()
        }

        llLabel.click {
            hideSoftKeyBoard()
            // Sends the current labelIds under BUNDLE_LABEL_SELECTED_ID and LABEL_MALL under
            // BUNDLE_LABEL; the answer arrives in onActivityResult under REQ_LABEL.
            val pairs = arrayOf<Pair<String, Any?>>(
                "BUNDLE_LABEL_SELECTED_ID" to createMallRequest.labelIds,
                "BUNDLE_LABEL" to LabelActivity.LABEL_MALL
            )
            startActivityForResult(
                AnkoInternals.createIntent(requireActivity(), LabelActivity::class.java, pairs),
                REQ_LABEL
            )
        }

        llCommissionType.click {
            hideSoftKeyBoard()
            initCommissionTypePickerView()
        }

        tvPublish.click {
            hideSoftKeyBoard()
            saveData()
        }

        AppUtils.editTextListenInput(etCarRatioTo)
        AppUtils.editTextListenInput(etCommissionValue)
    }

    private fun showData(mallRequest: CreateMallRequest) {
        // Dates appear exactly as stored in the request. The pickers store the default
        // CalendarUtil format but show yyyy-MM-dd, so a loaded date can look different from a
        // freshly picked one.
        tvBuildingTime.text = mallRequest.propertyInfoModel.buidingDate

        tvRecruitTime.text = mallRequest.businessDate

        etIndustry.setText(mallRequest.historicalFormat)

        // A parking count of zero or less shows an empty field rather than "0"; the shop count
        // below follows the same rule.
        etCarNumber.setText(if (mallRequest.propertyInfoModel.parkingLotNumber <= 0){""}else{mallRequest.propertyInfoModel.parkingLotNumber.toString()})

        if (!TextUtils.isEmpty(mallRequest.propertyInfoModel.lotPercent)) {
            // lotPercent is kept as "a:b", so "3:1" puts 3 in etCarRatio and 1 in etCarRatioTo. A
            // value without a colon leaves both fields as they are, and any extra parts, as in
            // "1:2:3", are ignored.
            if (mallRequest.propertyInfoModel.lotPercent.contains(":")) {
                val array = mallRequest.propertyInfoModel.lotPercent.split(":")
                if (array.isNotEmpty() && array.size > 1) {
                    etCarRatio.setText(array[0])
                    etCarRatioTo.setText(array[1])
                }
            }
        }

        etPlanMall.setText(if (mallRequest.propertyInfoModel.shopNumber > 0){mallRequest.propertyInfoModel.shopNumber.toString()}else{""})

        etDevelopers.setText(mallRequest.propertyInfoModel.developers)

        etOperator.setText(mallRequest.propertyInfoModel.operators)

        etSettledWelfare.setText(mallRequest.settledWelfare)

        val labelBuilder = StringBuilder()

        // Ids are taken in labelIds order, and each adds its first matching name plus "/". Ids
        // absent from labelListBeans are skipped. For ids [2, 5] named A and B the builder holds
        // "A/B/", and the trailing slash is cut below to give "A/B".
        for (label in mallRequest.labelIds) {
            var i = 0
            while (i < labelListBeans!!.size) {
                if (label == labelListBeans!![i].id) {
                    labelBuilder.append(labelListBeans!![i].name)
                    labelBuilder.append("/")
                    break
                }
                i++
            }
        }
        // If no id matched, tvLabel keeps its layout text.
        if(labelBuilder.isNotEmpty()){
            tvLabel.text = labelBuilder.substring(0, labelBuilder.lastIndexOf("/"))
        }

        llCommissionValue.visible()
        vCommissionValueLine.visible()
        // Unit codes 1, 2 and 3 are the picker indexes 0, 1 and 2 plus one. Any other code hides
        // the value row and its line but keeps their space.
        if(mallRequest.commissionUnit == 1){
            tvCommissionType.text = "金额"
            tvCommissionUnit.text = "元"
        }else if(mallRequest.commissionUnit == 2){
            tvCommissionType.text = "比例"
            tvCommissionUnit.text = "%"
        }else if(mallRequest.commissionUnit == 3){
            tvCommissionType.text = "每月"
            tvCommissionUnit.text = "月"
        } else {
            llCommissionValue.invisible()
            vCommissionValueLine.invisible()
        }

        // commissionAmt is written with Double formatting, so an amount of 0 appears as "0.0".
        etCommissionValue.setText(mallRequest.commissionAmt.toString())
    }

    private fun saveData() {
        // Values are read as trimmed text from the views, not from the request, so validation and
        // storage see only what the form shows.
        val buildingTime = tvBuildingTime.trimString()

        val recruitTime = tvRecruitTime.trimString()

        val industry = etIndustry.trimString()

        val carNumber = etCarNumber.trimString()

        val carRatio = etCarRatio.trimString()

        val carRatioTo = etCarRatioTo.trimString()

        val planMall = etPlanMall.trimString()

        val developers = etDevelopers.trimString()

        val operator = etOperator.trimString()

        val settlementWelfare = etSettledWelfare.trimString()

        val commissionType = tvCommissionType.trimString()

        val commissionValue = etCommissionValue.trimString()


        // Checks run in this order and stop at the first gap with a toast, so the user sees one
        // message at a time; developers and operator are optional. Both date checks look at view
        // text, which only the pickers or showData set.
        if (TextUtils.isEmpty(buildingTime)) {
            toast("请选择建筑时间")
            return
        }
        if (TextUtils.isEmpty(recruitTime)) {
            toast("请选择招商时间")
            return
        }
        if (TextUtils.isEmpty(carNumber)) {
            toast("请输入车位数")
            return
        }
        if (TextUtils.isEmpty(carRatio) || TextUtils.isEmpty(carRatioTo)) {
            toast("请输入车位比")
            return
        }
        if (TextUtils.isEmpty(planMall)) {
            toast("请输入规划商铺数")
            return
        }
        if (TextUtils.isEmpty(industry)) {
            toast("请输入规划业态")
            return
        }

        if (TextUtils.isEmpty(settlementWelfare)) {
            toast("请输入入驻福利")
            return
        }
        // Labels are checked on the request because they are never read back from tvLabel.
        if (createMallRequest.labelIds.isEmpty()) {
            toast("请选择标签")
            return
        }

        // Commission type and amount are required only when spotRole is 1, the same test that
        // shows the commission row.
        if(userInfoEntity != null && userInfoEntity!!.spotRole == 1 && commissionType.isEmpty()){
            toast("请选择佣金类型")
            return
        }

        if(userInfoEntity != null && userInfoEntity!!.spotRole == 1 && commissionValue.isEmpty()){
            toast("请输入佣金")
            return
        }

        createMallRequest.historicalFormat = industry
        // Validation only guarantees non-empty text, so these parses expect the parking and shop
        // fields to hold whole numbers.
        createMallRequest.propertyInfoModel.parkingLotNumber = carNumber.toInt()
        // Joined back into the "a:b" form that showData splits.
        createMallRequest.propertyInfoModel.lotPercent = "$carRatio:$carRatioTo"
        createMallRequest.propertyInfoModel.shopNumber = planMall.toInt()
        createMallRequest.propertyInfoModel.developers = developers
        createMallRequest.propertyInfoModel.operators = operator
        createMallRequest.settledWelfare = settlementWelfare
        createMallRequest.cityCode = cityId

        // publishSource is 3 when spotRole is 1 and 2 otherwise. commissionAmt is overwritten only
        // in the first case, so other users keep whatever amount the request already held.
        if(userInfoEntity != null && userInfoEntity!!.spotRole == 1) {
            createMallRequest.commissionAmt = commissionValue.toDouble()
            createMallRequest.publishSource = 3
        }else{
            createMallRequest.publishSource = 2
        }

        createMallRequest.infoType = 2
        createMallRequest.appType = 4
        createMallRequest.cityCode = cityId

        // isAddBasic is set only here and not in cacheData, so from this fragment only a request
        // that passed the checks above carries it as true.
        createMallRequest.isAddBasic = true
        createMallRequest.source = 2


        // rentDay is derived from rentMonth and area through AppUtils.calculateRentDayNoUnit; both
        // values come from the request, not from this form.
        createMallRequest.rentDay = createMallRequest.rentMonth?.let { rentMonth ->
            createMallRequest.area?.let { area ->
                AppUtils.calculateRentDayNoUnit(rentMonth, area)?.toDouble()
            }
        }!!
        Log.i("request_tag", Gson().toJson(createMallRequest))

        // The host must be a MallBasicV2Activity, which receives the filled request.
        val mallActivity = activity as MallBasicV2Activity
        mallActivity.saveData(createMallRequest)
    }

    /**
     * Copies the form into the request without any checks, so partial input can be kept. Blank
     * parking and shop counts become 0, a blank amount becomes 0.0 when spotRole is 1, and two
     * blank ratio fields give lotPercent ":", which showData turns back into two empty fields. The
     * request goes to MallBasicV2Activity.cacheData.
     */
    fun cacheData(){
        val buildingTime = tvBuildingTime.trimString()

        val recruitTime = tvRecruitTime.trimString()

        val industry = etIndustry.trimString()

        val carNumber = etCarNumber.trimString()

        val carRatio = etCarRatio.trimString()

        val carRatioTo = etCarRatioTo.trimString()

        val planMall = etPlanMall.trimString()

        val developers = etDevelopers.trimString()

        val operator = etOperator.trimString()

        val settlementWelfare = etSettledWelfare.trimString()

        val commissionType = tvCommissionType.trimString()

        val commissionValue = etCommissionValue.trimString()

        createMallRequest.historicalFormat = industry
        createMallRequest.propertyInfoModel.parkingLotNumber =
            if (TextUtils.isEmpty(carNumber)) 0 else carNumber.toInt()

        createMallRequest.propertyInfoModel.lotPercent = "$carRatio:$carRatioTo"
        createMallRequest.propertyInfoModel.shopNumber = if (!TextUtils.isEmpty(planMall)) planMall.toInt() else 0
        createMallRequest.propertyInfoModel.developers = developers
        createMallRequest.propertyInfoModel.operators = operator
        createMallRequest.settledWelfare = settlementWelfare
        createMallRequest.cityCode = cityId

        if(userInfoEntity != null && userInfoEntity!!.spotRole == 1) {
            createMallRequest.commissionAmt =
                if (TextUtils.isEmpty(commissionValue)) 0.0 else commissionValue.toDouble()
            createMallRequest.publishSource = 3
        }else{
            createMallRequest.publishSource = 2
        }

        createMallRequest.infoType = 2
        createMallRequest.appType = 4
        createMallRequest.cityCode = cityId
        createMallRequest.source = 2

        createMallRequest.rentDay = createMallRequest.rentMonth?.let { rentMonth ->
            createMallRequest.area?.let { area ->
                AppUtils.calculateRentDayNoUnit(rentMonth, area)?.toDouble()
            }
        }!!
        Log.i("request_tag", Gson().toJson(createMallRequest))

        val mallActivity = activity as MallBasicV2Activity
        mallActivity.cacheData(createMallRequest)
    }

    private fun initBuildingTimePickerView(){
        // The listener reads createMallRequest when a date is chosen, not when the picker is
        // built, so it updates whatever request the fragment holds at that moment.
        if (buildingTimePickerView == null) {
            buildingTimePickerView = TimePickerBuilder(
                context,
                OnTimeSelectListener { date, v ->

                    createMallRequest.propertyInfoModel.buidingDate =
                        CalendarUtil.formatDateTimeWithDate(date)
                    val buildingTime =  CalendarUtil.formatDateTimeWithDate(date, "yyyy-MM-dd")

                    tvBuildingTime.text = buildingTime
                }
            )
                .setCancelColor(color(R.color.e11712))
                .setSubmitColor(color(R.color.e11712))
                .setLineSpacingMultiplier(3f)
                .build()
        }
        buildingTimePickerView?.show()
    }

    private fun initRecruitTimePickerView(){
        // Same pattern as the building picker, feeding businessDate and tvRecruitTime instead.
        if (recruitTimePickerView == null) {
            recruitTimePickerView = TimePickerBuilder(
                context,
                OnTimeSelectListener { date, v ->
                    createMallRequest.businessDate =
                        CalendarUtil.formatDateTimeWithDate(date)
                    val recruitTime = CalendarUtil.formatDateTimeWithDate(date, "yyyy-MM-dd")

                    tvRecruitTime.text = recruitTime
                }
            )
                .setCancelColor(color(R.color.e11712))
                .setSubmitColor(color(R.color.e11712))
                .setLineSpacingMultiplier(3f)
                .build()
        }
        recruitTimePickerView?.show()
    }

    private fun initCommissionTypePickerView() {
        if (commissionTypePickerView == null) {
            // The order of this list fixes the stored codes: indexes 0, 1 and 2 become
            // commissionUnit 1, 2 and 3, the mapping showData reverses, so reordering the list
            // changes what gets saved.
            val commissionTypeList: MutableList<String> = ArrayList()
            commissionTypeList.add("金额")
            commissionTypeList.add("比例")
            commissionTypeList.add("每月")
            commissionTypePickerView = OptionsPickerBuilder(
                currentActivity,
                OnOptionsSelectListener { options1, option2, options3, v ->
                    llCommissionValue.visible()
                    vCommissionValueLine.visible()
                    tvCommissionType.text = commissionTypeList[options1]
                    createMallRequest.commissionUnit = options1 + 1
                    // Index 2, and any higher index, falls into else and shows the month unit.
                    when (options1) {
                        0 -> {
                            tvCommissionUnit.text = "元"
                        }
                        1 -> {
                            tvCommissionUnit.text = "%"
                        }
                        else -> {
                            tvCommissionUnit.text = "月"
                        }
                    }
                }
            )
                .setCancelColor(color(R.color.e11712))
                .setSubmitColor(color(R.color.e11712))
                .setLineSpacingMultiplier(3f)
                .build()
            // Options are set only once, when the picker is first created.
            commissionTypePickerView?.setPicker(commissionTypeList)
        }

        commissionTypePickerView?.show()
    }

    override fun onOptionsSelectCallback(options1: Int, option2: Int, options3: Int, v: View?, type: Int) {

    }
}
