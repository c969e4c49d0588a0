/*
 * Second step of a shop-listing form. It loads a CreateShopRequest from the fragment arguments, or
 * a fresh one, and fills the rent, rent-free term, pay mode, transfer fee, scope, hardware,
 * description and label views from it. User choices are written back into that one shared
 * createShopRequest. List choices are made on separate activities whose comma-separated id results
 * come back through onActivityResult, while pay mode and transfer fee use lazily built option
 * pickers. saveData checks the fields in a fixed order, completes the request and hands it to the
 * host's saveData; cacheData builds the request the same way without checks and passes it to the
 * host's cacheData.
 */
package com.gardavia.plz.agent.publish.ui.shop

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.zenletor.core.ext.click
import com.zenletor.core.ext.color
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.gardavia.plz.agent.common.config.CommonAppConstant
import com.gardavia.plz.agent.common.entity.config.ConfigEntity
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.KeyboardChangeListener
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.entity.request.CreateShopRequest
import com.gardavia.plz.agent.publish.ui.common.LabelActivity
import com.gardavia.plz.agent.publish.ui.common.MatchingActivity
import com.gardavia.plz.agent.publish.ui.common.SuitIndustryActivity
import kotlinx.android.synthetic.main.fragment_create_shop_basic_v2_2.*
import org.jetbrains.anko.internals.AnkoInternals
import java.io.Serializable

/**
 * Relies on the base class for createShopRequest, cityId, userInfoEntity, rentFreeTermList and
 * getCfgData, and must be hosted by ShopBasicV2Activity, since saveData and cacheData cast
 * activity to it.
 */
class ShopBasic2Fragment : ShopBasicBaseFragment() {

    /**
     * Config entries loaded in onBindView. showData searches them to turn stored ids into names
     * and dereferences them with !!, so they must be set before showData runs.
     */
    private var suitIndustryListBeans: MutableList<ConfigEntity.CfgDataBean>? = null
    private var matingListBeans: MutableList<ConfigEntity.CfgDataBean>? = null
    private var labelListBeans: MutableList<ConfigEntity.CfgDataBean>? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        setAppPrimaryStatusBar(R.color.white, true)
    }

    override fun getLayout(): Int {
        return R.layout.fragment_create_shop_basic_v2_2
    }

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        super.onBindView(view, savedInstanceState)

        suitIndustryListBeans = mutableListOf()
        matingListBeans = mutableListOf()
        labelListBeans = mutableListOf()
        // Filled before showData below, which reads these three lists.
        suitIndustryListBeans?.addAll(getCfgData(CommonAppConstant.CFG_SHOP_INDUSTRY))
        matingListBeans?.addAll(getCfgData(CommonAppConstant.CFG_SHOP_MATCHING))
        labelListBeans?.addAll(getCfgData(CommonAppConstant.CFG_SHOP_LABEL))

        setListener()
        // Default request, kept when the arguments lack BUNDLE_REQUEST_DATA or hold a value that
        // is not a CreateShopRequest.
        var request: CreateShopRequest? = CreateShopActivity.initRequestData()
        val args = arguments
        if (args != null && args.containsKey("BUNDLE_REQUEST_DATA")) {
            // 按请求对象的类型从参数中读取
            val value: Any? = when {
                // Picks the Bundle getter by checking which interface CreateShopRequest
                // implements. Parcelable wins if it implements both, and the exception is thrown
                // only if it implements neither.
                Parcelable::class.java.isAssignableFrom(CreateShopRequest::class.java) ->
                    args.getParcelable<Parcelable>("BUNDLE_REQUEST_DATA")
                Serializable::class.java.isAssignableFrom(CreateShopRequest::class.java) ->
                    args.getSerializable("BUNDLE_REQUEST_DATA")
                else -> throw IllegalArgumentException(
                    "BUNDLE_REQUEST_DATA type <T> :" + CreateShopRequest::class.java.simpleName + " not support"
                )
            }
            (value as? CreateShopRequest)?.let { request = it }
        }
        // From here on, every handler in this fragment reads and writes this one shared request
        // object.
        createShopRequest = request as CreateShopRequest

        showData(createShopRequest)
        // 输入法弹出时隐藏发布按钮，收起时显示
        KeyboardChangeListener(activity as Activity).setKeyBoardListener { isShow, keyboardHeight ->
            if (isShow) {
                tvPublish.visibility = View.GONE
            } else {
                tvPublish.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only type 2 is handled, and the picked index itself becomes freeRentMonth. Index 0 shows its
     * list text as-is; index 3, for example, stores 3 and shows entry 3 followed by 个月. showData
     * rebuilds similar text from the stored number.
     */
    override fun onOptionsSelectCallback(options1: Int, options2: Int, options3: Int, v: View?, type: Int) {

        if (type == 2) {
            createShopRequest.freeRentMonth = options1
            if (options1 == 0) {
                tvRentFreeTerm.text = rentFreeTermList[options1]
            } else {
                tvRentFreeTerm.text = "${rentFreeTermList[options1]}个月"
            }

        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled selection screen leaves the request and the views untouched.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // Only the three selection screens started by this fragment are handled; any other request
        // code is ignored.
        if (requestCode == REQ_SUIT_INDUSTRY || requestCode == REQ_MATCHING || requestCode == REQ_LABEL) {
            val idList: ArrayList<Int> = ArrayList()
            var id: String? = ""
            var name: String? = ""

            when (requestCode) {
                REQ_SUIT_INDUSTRY -> {
                    id = data!!.getStringExtra("BUNDLE_SUIT_INDUSTRY_ID")
                    name = data.getStringExtra("BUNDLE_SUIT_INDUSTRY_NAME")
                }
                REQ_MATCHING -> {
                    id = data!!.getStringExtra("BUNDLE_SUIT_INDUSTRY_ID")
                    name = data.getStringExtra("BUNDLE_SUIT_INDUSTRY_NAME")
                }
                REQ_LABEL -> {
                    id = data!!.getStringExtra("BUNDLE_LABEL_ID")
                    name = data.getStringExtra("BUNDLE_LABEL_NAME")
                }
            }

            // The id extra is a comma-separated list, so "4,9" becomes [4, 9]. Each piece goes
            // through toInt, so it must be an integer string.
            id!!.split(",").map {
                it.toInt()
            }.forEach { it1 ->
                idList.add(it1)
            }

            // The new list replaces the previous selection as a whole. The returned name string is
            // shown directly instead of being rebuilt from the config lists.
            when (requestCode) {
                REQ_SUIT_INDUSTRY -> {
                    createShopRequest.suitables = idList
                    tvIndustry.text = name
                }
                REQ_MATCHING -> {
                    createShopRequest.hardwareMatchIds = idList
                    tvMatching.text = name
                }
                REQ_LABEL -> {
                    createShopRequest.labelIds = idList
                    tvLabel.text = name
                }
            }

        }

    }

    /**
     * Wires each row to its picker or selection screen and the publish button to saveData.
     */
    private fun setListener() {
        llRentFreeTerm.click {
            initRentFreeTermPickerView()
        }
        llPayMode.click {
            initPayModePickerView()
        }
        // 适合经营范围
        llIndustry.click {
            chooseIndustry()
        }
        // 硬件配套
        llMatching.click {
            chooseMatching()
        }
        // 标签
        llLabel.click {
            chooseLabel()
        }
        // 转让费
        llIsTransferFee.click {
            initTransferFeePickerView()
        }

        tvPublish.click {
            saveData()
        }

        AppUtils.editTextListenInput(etRent)
        AppUtils.editTextListenInput(etTransferFee)
    }

    /**
     * 选择适合经营范围
     */
    private fun chooseIndustry() {
        // Sends the current suitables under the selected-id key, together with INDUSTRY_SHOP. The
        // result returns to onActivityResult under REQ_SUIT_INDUSTRY.
        startActivityForResult(
            AnkoInternals.createIntent(
                requireActivity(), SuitIndustryActivity::class.java, arrayOf(
                    "BUNDLE_SUIT_INDUSTRY_SELECTED_ID" to createShopRequest.suitables,
                    "BUNDLE_INDUSTRY" to SuitIndustryActivity.INDUSTRY_SHOP
                )
            ),
            REQ_SUIT_INDUSTRY
        )
    }

    /**
     * 选择标签
     */
    private fun chooseLabel() {
        // Same pattern as chooseIndustry: sends the current labelIds, and the result returns under
        // REQ_LABEL.
        startActivityForResult(
            AnkoInternals.createIntent(
                requireActivity(), LabelActivity::class.java, arrayOf(
                    "BUNDLE_LABEL_SELECTED_ID" to createShopRequest.labelIds,
                    "BUNDLE_LABEL" to LabelActivity.LABEL_SHOP
                )
            ),
            REQ_LABEL
        )
    }

    /**
     * 选择配套
     */
    private fun chooseMatching() {
        // Sends the current hardwareMatchIds, and the result returns under REQ_MATCHING.
        startActivityForResult(
            AnkoInternals.createIntent(
                requireActivity(), MatchingActivity::class.java, arrayOf(
                    "BUNDLE_MATCHING_SELECTED_ID" to createShopRequest.hardwareMatchIds,
                    "BUNDLE_MATCHING" to MatchingActivity.MATCHING_SHOP
                )
            ),
            REQ_MATCHING
        )
    }

    /**
     * 显示数据
     */
    private fun showData(data: CreateShopRequest) {
        // 月租金
        etRent.setText(
            if (data.rentMonth > 0) {
                // Rent of zero or less leaves the field empty instead of showing 0.
                data.rentMonth.toString()
            } else {
                ""
            }
        )

        // -1 leaves the field unset. Zero shows "无", and other values show the number plus "个月".
        if (data.freeRentMonth != -1) {
            tvRentFreeTerm.text = if (data.freeRentMonth == 0) {
                "无"
            } else {
                data.freeRentMonth.toString() + "个月"
            }
        }

        // Both values are 1-based from the pay-mode picker, so zero in either one leaves the text
        // empty. saveData then rejects the form for a missing pay mode.
        if (data.depositMonth > 0 && data.paymentMonth > 0) {
            tvPayMode.text = "押${data.depositMonth}付${data.paymentMonth}"
        }

        // 转让费
        llTransferFee.gone()
        // The amount row starts hidden, and only value 1 reveals it. Values 2 and 3 only set the
        // label, and any other value, such as -1, leaves the label unchanged.
        vTransferFeeLine.gone()
        when (data.isTransferFee) {
            1 -> {
                tvIsTransferFee.text = "有"
                etTransferFee.setText(
                    if (data.transferFee > 0) {
                        data.transferFee.toString()
                    } else {
                        ""
                    }
                )
                vTransferFeeLine.visible()
                llTransferFee.visible()
            }
            2 -> {
                tvIsTransferFee.text = "无"
            }
            3 -> {
                tvIsTransferFee.text = "面议"
            }
        }

        // 历史经营状况
        if (!TextUtils.isEmpty(data.historicalFormat)) {
            etHistoryIndustry.setText(data.historicalFormat)
        }

        // 适合经营范围
        var industryValue = StringBuilder()
        // For each stored id, the first config entry with the same id supplies the name, and ids
        // with no match are skipped. With suitables [3, 7] and entries 3→A and 7→B, the result is
        // "A,B" once the trailing comma is dropped.
        for (item in data.suitables) {
            for (item2 in suitIndustryListBeans!!) {
                if (item == item2.id) {
                    industryValue.append(item2.name)
                    industryValue.append(",")
                    break
                }
            }
        }
        if (industryValue.isNotEmpty()) {
            // Drops the trailing comma; skipped when no id matched, which keeps the view's
            // existing text.
            tvIndustry.text = industryValue.subSequence(0, industryValue.length - 1)
        }

        // 硬件配套
        var mateingValue = StringBuilder()
        // Same id-to-name join as above, against the hardware config list.
        for (item in data.hardwareMatchIds) {
            for (item2 in matingListBeans!!) {
                if (item == item2.id) {
                    mateingValue.append(item2.name)
                    mateingValue.append(",")
                    break
                }
            }
        }
        if (mateingValue.isNotEmpty()) {
            tvMatching.text = mateingValue.subSequence(0, mateingValue.length - 1)
        }

        // 详细信息
        etDesc.setText(data.content)

        // 标签
        var labelValue = StringBuilder()
        // Same id-to-name join, against the label config list.
        for (item in data.labelIds) {
            for (item2 in labelListBeans!!) {
                if (item == item2.id) {
                    labelValue.append(item2.name)
                    labelValue.append(",")
                    break
                }
            }
        }
        if (labelValue.isNotEmpty()) {
            tvLabel.text = labelValue.subSequence(0, labelValue.length - 1)
        }

    }

    /**
     * 保存数据
     */
    private fun saveData() {
        // Values are trimmed before the checks. The first failed check shows a toast and returns,
        // so the request is left unchanged.
        val rent = etRent.text.toString().trim()
        val transferFee = etTransferFee.text.toString().trim()
        val payMode = tvPayMode.text.toString().trim()
        val historyIndustry = etHistoryIndustry.text.toString().trim()
        val desc = etDesc.text.toString().trim()

        if (TextUtils.isEmpty(rent)) {
            toast("请输入租金")
            return
        }

        // The rent must fall between 0.01 and 999999999 inclusive, both limits checked on the
        // parsed double.
        if (rent.toDouble() < 0.01) {
            toast("租金不能小于0.01元")
            return
        }

        if (rent.toDouble() > 999999999) {
            toast("租金不能大于999999999元")
            return
        }

        // -1 marks an unchosen rent-free term; 0 is a valid choice.
        if (createShopRequest.freeRentMonth == -1) {
            toast("请选择免租期")
            return
        }

        // Checks the displayed text, not depositMonth and paymentMonth, so it depends on showData
        // and the picker writing that text.
        if (TextUtils.isEmpty(payMode)) {
            toast("请选择付款方式")
            return
        }

        // -1 means the transfer-fee picker was never used and the loaded request had no value.
        if (createShopRequest.isTransferFee == -1) {
            toast("请选择是否存在转让费")
            return
        }

        // The amount is required and range-checked only when the choice is "有" (value 1); for 2
        // and 3 it is not checked.
        if (createShopRequest.isTransferFee == 1) {
            if (TextUtils.isEmpty(transferFee)) {
                toast("请输入转让费")
                return
            }

            if (transferFee.toDouble() < 0.01) {
                toast("转让费不能小于0.01元")
                return
            }

            if (transferFee.toDouble() > 999999999) {
                toast("转让费不能大于999999999元")
                return
            }

        }

        // Scope and hardware must each have at least one id; the history field stays optional.
        if (createShopRequest.suitables.isEmpty()) {
            toast("请选择适合经营范围")
            return
        }

        if (createShopRequest.hardwareMatchIds.isEmpty()) {
            toast("请选择硬件配套")
            return
        }

        if (TextUtils.isEmpty(desc)) {
            toast("请输入您商铺的详细信息")
            return
        }

        // Counts characters of the trimmed text, so padding spaces do not count toward the 20.
        if (desc.length < 20) {
            toast("商铺的详细信息最少20字")
            return
        }

        if (createShopRequest.labelIds.isEmpty()) {
            toast("请选择标签")
            return
        }

        // 租金
        createShopRequest.rentMonth = rent.toDouble()
        // 转让费
        createShopRequest.transferFee = if (TextUtils.isEmpty(transferFee)) {
            // Only an empty field maps to 0.0. Any amount still typed in the hidden field is sent
            // as-is.
            0.0
        } else {
            transferFee.toDouble()
        }
        // 历史经营状况
        createShopRequest.historicalFormat = historyIndustry
        // 详细信息
        createShopRequest.content = desc
        // Fixed codes that cacheData also sets; keep both methods in step if they change.
        createShopRequest.infoType = 1
        createShopRequest.appType = 4
        createShopRequest.cityCode = cityId
        // spotRole 1 gives publishSource 3. Any other role, or a null userInfoEntity, gives 2.
        if (userInfoEntity?.spotRole == 1) {
            createShopRequest.publishSource = 3
        } else {
            createShopRequest.publishSource = 2
        }
        // Set here only, not in cacheData, so only a save that passes the checks marks it.
        createShopRequest.isAddBasic = true
        // Derived from the raw monthly rent text and the request's area through
        // AppUtils.calculateRentDayNoUnit.
        createShopRequest.rentDay = AppUtils.calculateRentDayNoUnit(rent, createShopRequest.area.toString())?.toDouble()!!

        Log.i("request_tag", Gson().toJson(createShopRequest))

        (activity as ShopBasicV2Activity).saveData(createShopRequest)
    }

    /**
     * Builds the request the same way as saveData but without any checks and without isAddBasic,
     * then passes it to the host activity's cacheData.
     */
    fun cacheData() {
        val rent = etRent.text.toString().trim()
        val transferFee = etTransferFee.text.toString().trim()
        val historyIndustry = etHistoryIndustry.text.toString().trim()
        val desc = etDesc.text.toString().trim()

        // 租金
        createShopRequest.rentMonth = if (TextUtils.isEmpty(rent)) {
            // Empty rent is stored as 0.0, which showData later shows as an empty field.
            0.0
        } else {
            rent.toDouble()
        }
        // 转让费
        createShopRequest.transferFee = if (!TextUtils.isEmpty(transferFee)) {
            transferFee.toDouble()
        } else {
            0.0
        }
        // 历史经营状况
        createShopRequest.historicalFormat = historyIndustry
        // 详细信息
        createShopRequest.content = desc
        createShopRequest.infoType = 1
        createShopRequest.appType = 4
        createShopRequest.cityCode = cityId
        if (userInfoEntity?.spotRole == 1) {
            createShopRequest.publishSource = 3
        } else {
            createShopRequest.publishSource = 2
        }
        // Same rentDay derivation as saveData, but fed rent text that may be empty here.
        createShopRequest.rentDay = AppUtils.calculateRentDayNoUnit(rent, createShopRequest.area.toString())?.toDouble()!!

        Log.i("request_tag", Gson().toJson(createShopRequest))

        (activity as ShopBasicV2Activity).cacheData(createShopRequest)
    }

    // ##################################### PickerView ######################################
    private var payModePickerView: OptionsPickerView<String>? = null
    /**
     * Both pickers are built on first use and kept for later taps.
     */
    private var transferFeePickerView: OptionsPickerView<String>? = null

    /**
     * 租金付款方式-押付
     */
    private fun initPayModePickerView() {
        // The option lists and the listener closure are created once. Later taps reuse the same
        // picker, which still holds its earlier selection state.
        if (payModePickerView == null) {
            val option1Items: MutableList<String> = mutableListOf()
            val option2Items: MutableList<String> = mutableListOf()

            // 99 entries per column, so index i means i + 1 months.
            for (i in 1..99) {
                option1Items.add("押$i")
                option2Items.add("付$i")
            }

            payModePickerView = OptionsPickerBuilder(context,
                OnOptionsSelectListener { options1, option2, options3, view ->
                    createShopRequest.depositMonth = options1 + 1
                    createShopRequest.paymentMonth = option2 + 1
                    tvPayMode.text = "${option1Items[options1]}${option2Items[option2]}"
                })
                .setCancelColor(color(R.color.e11712))
                .setSubmitColor(color(R.color.e11712))
                .setLineSpacingMultiplier(3f)
                .build()

            // Two independent columns, so any deposit can pair with any payment; no third column
            // is given.
            payModePickerView?.setNPicker(option1Items, option2Items, null)

        }

        payModePickerView!!.show()

    }

    /**
     * 是否存在转让费
     */
    private fun initTransferFeePickerView() {

        // The three entries map by index to the isTransferFee values 1, 2 and 3 that showData
        // reads.
        if (transferFeePickerView == null) {
            val dataList: MutableList<String> = mutableListOf()

            dataList.add("有")
            dataList.add("无")
            dataList.add("面议")

            transferFeePickerView = OptionsPickerBuilder(context,
                OnOptionsSelectListener { options1, option2, options3, view ->
                    tvIsTransferFee.text = dataList[options1]

                    // Hides the amount row first so that only the "有" branch shows it again.
                    llTransferFee.gone()
                    vTransferFeeLine.gone()

                    when (options1) {
                        0 -> {
                            createShopRequest.isTransferFee = 1
                            llTransferFee.visible()
                            vTransferFeeLine.visible()
                        }
                        1 -> createShopRequest.isTransferFee = 2
                        2 -> createShopRequest.isTransferFee = 3
                    }


                })
                .setCancelColor(color(R.color.e11712))
                .setSubmitColor(color(R.color.e11712))
                .setLineSpacingMultiplier(3f)
                .build()

            // A single column holding the three choices.
            transferFeePickerView?.setPicker(dataList)


        }

        transferFeePickerView?.show()

    }

    companion object {
        /**
         * Request codes that tell the three selection screens apart in onActivityResult.
         */
        private const val REQ_SUIT_INDUSTRY = 18
        private const val REQ_MATCHING = 19
        private const val REQ_LABEL = 20
        /**
         * The bundle may carry BUNDLE_REQUEST_DATA, which onBindView reads. A null bundle, or one
         * without that key, starts from initRequestData.
         */
        fun newInstance(bundle: Bundle?): ShopBasic2Fragment {
            val fragment = ShopBasic2Fragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
