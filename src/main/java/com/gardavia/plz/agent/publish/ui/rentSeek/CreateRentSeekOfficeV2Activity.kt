/*
 * Lets an agent create a new office rent-seeking post, or edit an existing one, by filling a form
 * that is collected into a CreateRentSeekOfficeRequest and submitted through PublishCommApi.
 * onBindView picks the mode: a seek id extra means edit mode, where getRentSeekDetail loads the
 * server record into the request and fills the form through showData. Otherwise a request passed
 * in the intent, or a default one, seeds the form. Both paths then call getCityInfo. Pickers and
 * child-screen results write straight into the shared rentSeekRequest and the matching TextViews.
 * publishData validates the form, copies its fields into that request, posts it and opens
 * PublishSuccessActivity, whose result either restarts a blank copy of this screen or just closes
 * it.
 */
package com.gardavia.plz.agent.publish.ui.rentSeek

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.Gson
import com.zenletor.core.ext.click
import com.zenletor.core.ext.color
import com.zenletor.core.ext.hideSoftKeyBoard
import com.zenletor.core.ext.showLoadFailed
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.toJson
import com.zenletor.core.ext.trimString
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.gardavia.plz.agent.common.config.CommonAppConstant
import com.gardavia.plz.agent.common.entity.region.AddressEntity
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.KeyboardChangeListener
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.entity.region.CountyFirst
import com.gardavia.plz.agent.publish.entity.request.CreateRentSeekOfficeRequest
import com.gardavia.plz.agent.publish.entity.response.PublishSuccessResponse
import com.gardavia.plz.agent.publish.network.api.PublishCommApi
import com.gardavia.plz.agent.publish.ui.base.PublishBasicBaseActivity
import com.gardavia.plz.agent.publish.ui.common.MatchingActivity
import com.gardavia.plz.agent.publish.ui.common.PublishSuccessActivity
import kotlinx.android.synthetic.main.activity_create_rent_seek_office_basic_v2.*
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import java.io.Serializable

/**
 * Form screen built on PublishBasicBaseActivity, which supplies cityId, the county picker, config
 * lookups and the picker callbacks overridden here.
 */
class CreateRentSeekOfficeV2Activity : PublishBasicBaseActivity() {

    /**
     * The draft that the pickers, onActivityResult, getRentSeekDetail and publishData all read and
     * mutate; onBindView assigns it before any of these can run.
     */
    private var rentSeekRequest: CreateRentSeekOfficeRequest? = null

    /**
     * Non-empty only in edit mode; it makes createRentSeek run in its update mode and supplies the
     * id passed to the success screen.
     */
    private var rentSeekId: String = ""

    /**
     * Built lazily on the first tap and reused afterwards, so its options list and listener are
     * created only once.
     */
    private var transferFeePickerView: OptionsPickerView<String>? = null

    companion object {
        /**
         * Request codes that onActivityResult uses to tell the matching screen apart from the
         * success screen.
         */
        private const val REQ_MATCHING = 19
        private const val REQ_REQUEST_PUBLISH_SUCCESS = 48
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_create_rent_seek_office_basic_v2
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        super.onBindView(savedInstanceState)
        titleBar?.run {
            visible()
            centerTextView?.text = "发布信息"
            leftImageButton?.click {
                if (it.context is Activity) {
                    (it.context as? Activity)?.onBackPressed()
                }
            }
            titleBar?.run {
                leftImageButton.click {
                    back()
                }
            }
        }

        setListener()

        // Base-class flags; isFirstLoad is later set to false when the user taps the county row
        // before the picker exists.
        isShowExitPop = true

        isFirstLoad = true

        // A missing extra and a null value both give "", which means create mode.
        rentSeekId = if (intent.hasExtra("BUNDLE_RENT_SEEK_ID")) {
            intent.getStringExtra("BUNDLE_RENT_SEEK_ID") ?: ""
        } else {
            ""
        }

        // An absent extra, or one that cannot be cast to the request type, falls back to a default
        // from initRequestData.
        rentSeekRequest = if (intent.hasExtra("BUNDLE_REQUEST_DATA")) {
            // 按请求类实现的接口读取附加数据
            val data = when {
                // The test is made on the request class itself, so the interface it implements
                // decides which getter runs, with Parcelable tried first; if it implements
                // neither, onBindView throws.
                Parcelable::class.java.isAssignableFrom(CreateRentSeekOfficeRequest::class.java) ->
                    intent.getParcelableExtra<Parcelable>("BUNDLE_REQUEST_DATA")
                Serializable::class.java.isAssignableFrom(CreateRentSeekOfficeRequest::class.java) ->
                    intent.getSerializableExtra("BUNDLE_REQUEST_DATA")
                else -> throw IllegalArgumentException(
                    "BUNDLE_REQUEST_DATA-> type <T> :" + CreateRentSeekOfficeRequest::class.java.simpleName + " not support"
                )
            } as? CreateRentSeekOfficeRequest
            data ?: initRequestData()
        } else {
            initRequestData()
        }
        // In edit mode the request is replaced by server data and getCityInfo runs only after that
        // load. In create mode city info is fetched at once.
        if (rentSeekId.isNotEmpty()) {
            getRentSeekDetail()
        } else {
            rentSeekRequest = rentSeekRequest ?: initRequestData()
            getCityInfo(true)
        }

        // Keeps the bottom publish button hidden only while the soft keyboard is showing.
        KeyboardChangeListener(this).setKeyBoardListener { isShow: Boolean, _: Int ->
            if (isShow) {
                tvPublish.visibility = View.GONE
            } else {
                tvPublish.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only picker type 7 is handled, and it is treated as lease years; the zero-based index
     * becomes the year count, so index 2 stores leaseTerm 3 and shows "3".
     */
    override fun onOptionsSelectCallback(options1: Int, options2: Int, options3: Int, v: View?, type: Int) {
        when (type) {
            7 -> {
                rentSeekRequest?.leaseTerm = options1 + 1
                tvLeasYear.text = (options1 + 1).toString()
            }
            else -> {

            }
        }
    }

    /**
     * Rebuilds the county list on every call, so a new selection replaces the old one. A null list
     * or a null region id throws. For example, regions A and B display as "A,B" once the trailing
     * comma is removed; an empty selection clears countyModelList, which publishData then rejects.
     */
    override fun onCountyFirstSelectCallback(selectedRegionList: List<AddressEntity>?) {
        val edCountyFirstRequestList: MutableList<CountyFirst> = ArrayList()
        val countyFirstString = StringBuilder()
        selectedRegionList!!.forEach {
            edCountyFirstRequestList.add(CountyFirst(it.id!!, it.name.toString()))
            countyFirstString.append(it.name.toString()).append(",")
        }

        val selectedCounties = if (countyFirstString.isNotEmpty()) {
            countyFirstString.substring(0, countyFirstString.length - 1)
        } else {
            ""
        }
        tvCountyFirst.text = selectedCounties
        rentSeekRequest?.countyModelList = edCountyFirstRequestList
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A child screen that was cancelled leaves the form unchanged.
        if (resultCode != RESULT_OK) {
            return
        }

        if (requestCode == REQ_REQUEST_PUBLISH_SUCCESS) {
            // If the extra is missing it defaults to true, and a fresh blank copy of this screen
            // is started. This activity finishes in either case.
            val isAgain = data!!.getBooleanExtra("BUNDLE_IS_AGAIN_PUBLISH", true)
            if (isAgain) {
                rentSeekRequest = initRequestData()
                this.startActivity<CreateRentSeekOfficeV2Activity>()
            }
            finish()
            return
        }

        if (requestCode == REQ_MATCHING) {
            val suitIndustryId = data!!.getStringExtra("BUNDLE_SUIT_INDUSTRY_ID")
            val suitIndustryName = data.getStringExtra("BUNDLE_SUIT_INDUSTRY_NAME")
            val matchingItemList = ArrayList<Int>()
            // MatchingActivity returns the ids joined by commas, so "3,7" becomes [3, 7]. This
            // replaces hardwareMatchIds entirely; a null string or a non-numeric piece throws.
            suitIndustryId!!.split(",").forEach {
                matchingItemList.add(it.toInt())
            }
            rentSeekRequest?.hardwareMatchIds = matchingItemList
            tvMatching.text = suitIndustryName
        }
    }

    /**
     * 设置相关监听
     */
    private fun setListener() {
        // The base class creates the county picker through getCityInfo. Until it exists, a tap
        // starts that load instead of showing a popup.
        llCountyFirst.click {
            if (countyFirstPickerView == null) {
                isFirstLoad = false
                getCityInfo(true)
            } else {
                countyFirstPickerView!!.showPopupWindow()
            }
        }
        llMatching.click {
            hideSoftKeyBoard()
            chooseMatching()
        }
        llLeasYear.click {
            hideSoftKeyBoard()
            initLeasYearPickerView()
        }
        llIsTransferFee.click {
            hideSoftKeyBoard()
            initTransferFeePickerView()
        }
        tvPublish.click {
            hideSoftKeyBoard()
            publishData()
        }
        AppUtils.editTextListenInput(etArea)
        AppUtils.editTextListenInput(etBudget)
    }


    /**
     * 获取求租详情
     */
    private fun getRentSeekDetail() {
        lifecycleScope.launch {
            try {
                showLoading("数据加载中...", false)
                val map = HashMap<String, String>()
                map["seekRentId"] = rentSeekId
                val response = PublishCommApi.getRentSeekDetail(map)
                response.get()?.let {
                    // The detail response is turned into JSON and parsed back into the request
                    // type, so the edit form and the later update share one object.
                    rentSeekRequest = Gson().fromJson(it.toJson(), CreateRentSeekOfficeRequest::class.java)
                    /**
                     * 初始化配套需求ids
                     */
                    rentSeekRequest?.run {
                        // The detail's hardwareMatchList objects give their ids to
                        // hardwareMatchIds, the list that chooseMatching, validation and showData
                        // read. If that list is null, nothing is added.
                        hardwareMatchList.forEach {
                            rentSeekRequest?.hardwareMatchIds?.add(it.id)
                        }
                    }
                    /**
                     * 设置显示
                     */
                    showData()
                }
                showLoadSuccess()
            } catch (e: Exception) {
                showLoadFailed()
                toast(e.wrap().message)
            } finally {
                // The finally block runs whether the detail load succeeds or fails, so city info
                // is always fetched after the attempt.
                getCityInfo(true)
            }
        }
    }

    /**
     * 初始化请求参数为默认值
     */
    private fun initRequestData(): CreateRentSeekOfficeRequest {
        // -1 marks the transfer-fee question as unanswered, which publishData rejects. cityCode
        // takes the base class's cityId at the time of the call.
        return CreateRentSeekOfficeRequest().apply {
            isTransferFee = -1
            cityCode = cityId
        }
    }

    /**
     * 跳转选择配套需求
     */
    private fun chooseMatching() {
        // Passes the current ids so the matching screen can preselect them.
        val matchingList = rentSeekRequest?.hardwareMatchIds
        startActivityForResult<MatchingActivity>(
            REQ_MATCHING, "BUNDLE_MATCHING_SELECTED_ID" to matchingList,
            "BUNDLE_MATCHING" to MatchingActivity.MATCHING_RENT_SEEK_OFFICE
        )
    }

    /**
     * 请求发布数据
     */
    private fun publishData() {
        val title = etTitle.trimString()
        val tenancy = tvLeasYear.trimString()
        val budget = etBudget.trimString()
        val floor = etFloor.trimString()
        val area = etArea.trimString()
        val works = etMansNumber.trimString()
        val desc = etDesc.trimString()
        when {
            TextUtils.isEmpty(title) -> {
                toast("请输入标题")
                return
            }
            // The title must not be all digits and must pass checkTitle. Its length is counted
            // after trimming, so a four-character title fails the next check.
            AppUtils.isDigitNumber(title) || !AppUtils.checkTitle(title) -> {
                toast("标题必须包含文字")
                return
            }
            title.length < 5 -> {
                toast("标题长度过短")
                return
            }
            rentSeekRequest!!.countyModelList.isEmpty() -> {
                toast("请选择优选区域")
                return
            }
            TextUtils.isEmpty(area) -> {
                toast("请输入面积需求")
                return
            }
            area.toDouble() < 0.01 -> {
                toast("面积不能小于0.01㎡")
                return
            }
            area.toDouble() > 999999999 -> {
                toast("面积不能大于999999999㎡")
                return
            }
            TextUtils.isEmpty(budget) -> {
                toast("请输入租金预算")
                return
            }
            budget.toDouble() < 0.01 -> {
                toast("租金预算不能小于0.01元")
                return
            }
            budget.toDouble() > 999999999 -> {
                toast("租金预算不能大于999999999元")
                return
            }
            TextUtils.isEmpty(tenancy) -> {
                toast("请选择租约年限")
                return
            }
            TextUtils.isEmpty(floor) -> {
                toast("请输入意向楼层")
                return
            }
        }
        // Each comma-separated floor part must be non-empty: "3,5" passes, while "3,,5" and "3,"
        // both fail.
        if (floor.contains(",")) {
            floor.split(",").forEach {
                if (TextUtils.isEmpty(it)) {
                    toast("输入不合法")
                    return
                }
            }
        }
        when {
            TextUtils.isEmpty(works) -> {
                toast("请输入所需工位数")
                return
            }
            // A value still at -1 means the transfer-fee picker was never used.
            rentSeekRequest != null && rentSeekRequest!!.isTransferFee == -1-> {
                toast("请选择是否接受转让费")
                return
            }
            rentSeekRequest?.hardwareMatchIds!!.isEmpty() -> {
                toast("请选择配套需求")
                return
            }
            TextUtils.isEmpty(desc) -> {
                toast("请输入您对写字楼的需求")
                return
            }
            else -> {
                // Form values are copied into the request only after every check passes. Works and
                // tenancy are parsed as Int, and tenancy is a digit string because it is set by
                // the lease picker. publishSource is 3 when spotRole is 1 and 2 otherwise,
                // including when userInfoEntity is null.
                rentSeekRequest?.run {
                    this.title = title
                    this.area = area.toDouble()
                    this.floor = floor
                    workNumber = works.toInt()
                    leaseTerm = tenancy.toInt()
                    rentMonth = budget.toDouble()
                    content = desc
                    cityCode = cityId
                    appType = 4
                    seekType = 3
                    publishSource = if (userInfoEntity?.spotRole == 1) {
                        3
                    } else {
                        2
                    }
                }
            }
        }

        // The request is sent inside lifecycleScope, so the log call below runs without waiting
        // for the response.
        lifecycleScope.launch {
            try {
                showLoading()
                // The second argument is true in edit mode.
                val response = PublishCommApi.createRentSeek(rentSeekRequest!!, rentSeekId.isNotEmpty())
                if (response.isSuccessful) {
                    // Edit mode reuses the existing id, while create mode takes the new seekRentId
                    // from the response body, which may be null.
                    if (rentSeekId.isNotEmpty()) {
                        this@CreateRentSeekOfficeV2Activity.startActivityForResult<PublishSuccessActivity>(
                            REQ_REQUEST_PUBLISH_SUCCESS,
                            "BUNDLE_RENT_SEEK_OFFICE_ID" to rentSeekId
                        )
                    } else {
                        val resultId = (response.data as PublishSuccessResponse?)?.seekRentId
                        this@CreateRentSeekOfficeV2Activity.startActivityForResult<PublishSuccessActivity>(
                            REQ_REQUEST_PUBLISH_SUCCESS,
                            "BUNDLE_RENT_SEEK_OFFICE_ID" to resultId
                        )
                    }
                } else {
                    // An unsuccessful response only shows a toast, and the screen stays on the
                    // form for another try.
                    toast("发布失败，请重试")
                }
                showLoadSuccess()
            } catch (e: Exception) {
                showLoadFailed()
                toast(e.wrap().message)
            }
        }
        Log.i("request_tag", Gson().toJson(rentSeekRequest))
    }

    private fun initTransferFeePickerView() {
        // Options at index 0, 1 and 2 are stored as isTransferFee 1, 2 and 3; showData maps these
        // codes back to the same labels.
        if (transferFeePickerView == null) {
            val options = arrayListOf("是", "否", "面议")
            transferFeePickerView = OptionsPickerBuilder(this, OnOptionsSelectListener { i, _, _, _ ->
                tvIsTransferFee.text = options[i]
                when {
                    i == 0 -> {
                        rentSeekRequest?.isTransferFee = 1
                    }
                    i == 1 -> {
                        rentSeekRequest?.isTransferFee = 2
                    }
                    i == 2 -> {
                        rentSeekRequest?.isTransferFee = 3
                    }
                }
            }).setCancelColor(color(R.color.e11712))
                .setSubmitColor(color(R.color.e11712))
                .setLineSpacingMultiplier(3.0f)
                .build()
            transferFeePickerView?.setPicker(options)
        }
        transferFeePickerView?.show()
    }

    /**
     * Fills the form from the request. Zero or negative numbers are shown as empty text, so an
     * untouched draft shows blank fields.
     */
    private fun showData() {
        rentSeekRequest?.let {
            etTitle.setText(it.title)
            val countyFirstString = StringBuilder()
            it.countyModelList.forEach { item ->
                countyFirstString.append(item.countyName).append(",")
            }
            if (countyFirstString.isNotEmpty()) {
                tvCountyFirst.text = countyFirstString.substring(0, countyFirstString.length - 1)
            }
            etArea.setText(if (it.area <= 0) "" else it.area.toString())
            tvLeasYear.text = if (it.leaseTerm <= 0) "" else it.leaseTerm.toString()
            etFloor.setText(
                if (!TextUtils.isEmpty(it.floor)) {
                    it.floor.toString()
                } else {
                    ""
                }
            )
            etMansNumber.setText(if (it.workNumber <= 0) "" else it.workNumber.toString())
            // Codes other than 1 to 3, such as the default -1, leave the label untouched.
            when (it.isTransferFee) {
                1 -> {
                    tvIsTransferFee.text = "是"
                }
                2 -> {
                    tvIsTransferFee.text = "否"
                }
                3 -> {
                    tvIsTransferFee.text = "面议"
                }
            }
            etBudget.setText(if (it.rentMonth <= 0) "" else it.rentMonth.toString())
            etDesc.setText(it.content)

            var suitName = StringBuilder()
            // Names for the matching ids come from the CFG_SHOP_MATCHING config and follow the
            // order of hardwareMatchIds. An id with no config entry is skipped, so ids [2, 5]
            // where only 2 is known show a single name.
            val matchList = getCfgData(CommonAppConstant.CFG_SHOP_MATCHING)
            it.hardwareMatchIds.forEach { id ->
                for (idAndName in matchList) {
                    if (id == idAndName.id) {
                        suitName.append(idAndName.name).append(",")
                        break
                    }
                }
            }
            if (suitName.isNotEmpty()) {
                tvMatching.text = suitName.subSequence(0, suitName.length - 1)
            }
        }
    }

}
