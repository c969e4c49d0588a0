/*
 * Shows the form for posting or editing a request to rent a shop, and sends it to the server.
 * onBindView picks the mode from the intent: with a seek id it loads the existing post through
 * getRentSeekDetail and fills the views in showData; otherwise it starts from a default request.
 * Both paths end in getCityInfo. Pickers, callbacks and child screens all write the user's choices
 * into the shared rentSeekRequest, which publishData checks, completes and sends as a create or an
 * update. After success a result screen opens, and choosing to publish again restarts this screen
 * with a fresh request.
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
import com.zenletor.core.ext.showLoadFailed
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toJson
import com.zenletor.core.ext.toast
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
import com.gardavia.plz.agent.publish.entity.request.CreateRentSeekShopRequest
import com.gardavia.plz.agent.publish.entity.response.PublishSuccessResponse
import com.gardavia.plz.agent.publish.network.api.PublishCommApi
import com.gardavia.plz.agent.publish.ui.base.PublishBasicBaseActivity
import com.gardavia.plz.agent.publish.ui.common.MatchingActivity
import com.gardavia.plz.agent.publish.ui.common.PublishSuccessActivity
import com.gardavia.plz.agent.publish.ui.common.SuitIndustryActivity
import kotlinx.android.synthetic.main.activity_create_rent_seek_shop_basic_v2.*
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import java.io.Serializable

/**
 * 发布商铺求租信息
 *
 * */
class CreateRentSeekShopV2Activity : PublishBasicBaseActivity() {

    /**
     * Request codes that let onActivityResult tell the three child screens apart; each is passed
     * to startActivityForResult for one screen.
     */
    companion object {
        private const val REQ_SUIT_INDUSTRY = 18
        private const val REQ_MATCHING = 19
        private const val REQ_REQUEST_PUBLISH_SUCCESS = 48
    }

    /**
     * Id of the post being edited. It is empty when creating, and publishData uses that to choose
     * between create and update.
     */
    private var rentSeekId = ""
    /**
     * Request that every picker and child screen writes into. It is built in onBindView before any
     * listener can fire, and publishData reads it at the end.
     */
    private var rentSeekRequest: CreateRentSeekShopRequest? = null

    /**
     * Built on first use by initTransferFeePickerView and reused on every later tap.
     */
    private var transferFeePickerView: OptionsPickerView<String>? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout() = R.layout.activity_create_rent_seek_shop_basic_v2

    override fun onBindView(savedInstanceState: Bundle?) {
        super.onBindView(savedInstanceState)
        titleBar.visible()
        titleBar.centerTextView?.text = "发布信息"
        titleBar.leftImageButton?.click {
            if (it.context is Activity) {
                (it.context as? Activity)?.onBackPressed()
            }

        }
        titleBar.leftImageButton?.click {
            super.onBackPressed()
        }
        setListener()
        // Set here, before the request and region data are loaded.
        isShowExitPop = true
        isFirstLoad = true
        rentSeekId = ""

        // Defaults come first, so a missing or unreadable extra still leaves a usable request; the
        // elvis keeps that default when intentExtra returns null.
        rentSeekRequest = initRequestData()
        if (intent.hasExtra("BUNDLE_REQUEST_DATA")) {
            rentSeekRequest = intentExtra<CreateRentSeekShopRequest>("BUNDLE_REQUEST_DATA", rentSeekRequest) ?: rentSeekRequest
        }

        // Only a non-empty id switches the screen into edit mode below.
        rentSeekId = if (intent.hasExtra("BUNDLE_RENT_SEEK_ID")) {
            intentExtra<String>("BUNDLE_RENT_SEEK_ID", "") ?: ""
        } else ""

        // Edit mode fetches the post, and getRentSeekDetail calls getCityInfo itself once it
        // finishes; create mode calls getCityInfo directly.
        if (rentSeekId.isNotEmpty()) {
            getRentSeekDetail()
        } else {
            if (rentSeekRequest == null) rentSeekRequest = initRequestData()
            getCityInfo(true)
        }

        // Hides the publish button while the soft keyboard is up and shows it again when the
        // keyboard closes.
        KeyboardChangeListener(this).setKeyBoardListener { isShow, _ ->
            if (isShow) tvPublish.visibility = View.GONE else tvPublish.visibility = View.VISIBLE
        }
    }

    /**
     * 按类型读取 Intent 中的参数，类型不符时返回 null
     */
    private inline fun <reified T : Any> intentExtra(key: String, defaultValue: T?): T? {
        // The reified type picks the Intent getter. Branches are tried in order, and the first
        // whose class is assignable from T wins. For example, a String is a CharSequence, so it is
        // read at the CharSequence branch before the String one and then cast.
        val clazz = T::class.java
        val value: Any? = when {
            Boolean::class.javaPrimitiveType!!.isAssignableFrom(clazz) -> intent.getBooleanExtra(key, defaultValue as? Boolean ?: false)
            Byte::class.javaPrimitiveType!!.isAssignableFrom(clazz) -> intent.getByteExtra(key, defaultValue as? Byte ?: 0.toByte())
            Char::class.javaPrimitiveType!!.isAssignableFrom(clazz) -> intent.getCharExtra(key, defaultValue as? Char ?: '\u0000')
            Short::class.javaPrimitiveType!!.isAssignableFrom(clazz) -> intent.getShortExtra(key, defaultValue as? Short ?: 0.toShort())
            Int::class.javaPrimitiveType!!.isAssignableFrom(clazz) -> intent.getIntExtra(key, defaultValue as? Int ?: 0)
            Long::class.javaPrimitiveType!!.isAssignableFrom(clazz) -> intent.getLongExtra(key, defaultValue as? Long ?: 0L)
            Float::class.javaPrimitiveType!!.isAssignableFrom(clazz) -> intent.getFloatExtra(key, defaultValue as? Float ?: 0.0f)
            Double::class.javaPrimitiveType!!.isAssignableFrom(clazz) -> intent.getDoubleExtra(key, defaultValue as? Double ?: 0.0)
            Bundle::class.java.isAssignableFrom(clazz) -> intent.getBundleExtra(key)
            CharSequence::class.java.isAssignableFrom(clazz) -> intent.getCharSequenceExtra(key)
            String::class.java.isAssignableFrom(clazz) -> intent.getStringExtra(key)
            Parcelable::class.java.isAssignableFrom(clazz) -> intent.getParcelableExtra<Parcelable>(key)
            Serializable::class.java.isAssignableFrom(clazz) -> intent.getSerializableExtra(key)
            IntArray::class.java.isAssignableFrom(clazz) -> intent.getIntArrayExtra(key)
            LongArray::class.java.isAssignableFrom(clazz) -> intent.getLongArrayExtra(key)
            FloatArray::class.java.isAssignableFrom(clazz) -> intent.getFloatArrayExtra(key)
            DoubleArray::class.java.isAssignableFrom(clazz) -> intent.getDoubleArrayExtra(key)
            CharArray::class.java.isAssignableFrom(clazz) -> intent.getCharArrayExtra(key)
            ShortArray::class.java.isAssignableFrom(clazz) -> intent.getShortArrayExtra(key)
            BooleanArray::class.java.isAssignableFrom(clazz) -> intent.getBooleanArrayExtra(key)
            ByteArray::class.java.isAssignableFrom(clazz) -> intent.getByteArrayExtra(key)
            else -> throw IllegalArgumentException("$key-> type <T> :${clazz.simpleName} not support")
        }
        // A safe cast, so a stored value of another type gives null instead of throwing;
        // unsupported types throw in the else branch above.
        return value as? T
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed child screens change nothing.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == REQ_REQUEST_PUBLISH_SUCCESS) {
            // When the flag is missing the default is true, which opens a new blank form.
            val isAgainPublish = data!!.getBooleanExtra("BUNDLE_IS_AGAIN_PUBLISH", true)
            if (isAgainPublish) {
                rentSeekRequest = initRequestData()
                // The new screen gets a freshly defaulted request; this screen then finishes
                // whichever choice was made.
                startActivity<CreateRentSeekShopV2Activity>("BUNDLE_REQUEST_DATA" to rentSeekRequest)
            }

            finish()
        } else if (requestCode == REQ_SUIT_INDUSTRY || requestCode == REQ_MATCHING) {
            val industryIds = data?.getStringExtra("BUNDLE_SUIT_INDUSTRY_ID")
            val industryNames = data?.getStringExtra("BUNDLE_SUIT_INDUSTRY_NAME")

            val list = ArrayList<Int>()
            // Ids come back as a comma-separated string, so "3,7" becomes [3, 7].
            industryIds!!.split(",").map { list.add(it.toInt()) }

            // Both child screens reply with the same extra keys, so the request code alone decides
            // which list and label are updated.
            if (requestCode == REQ_SUIT_INDUSTRY) {
                rentSeekRequest?.suitables = list
                tvIndustry.text = industryNames
            } else {
                rentSeekRequest?.hardwareMatchIds = list
                tvMatching.text = industryNames
            }
        }
    }

    override fun onOptionsSelectCallback(options1: Int, options2: Int, options3: Int, v: View?, type: Int) {
        // Type 7 is the lease-term picker. Its index is zero-based, so picking index 2 stores and
        // shows 3 years.
        if (type == 7) {
            rentSeekRequest?.leaseTerm = options1 + 1
            tvLeasYear.text = (options1 + 1).toString()
        }
    }

    override fun onCountyFirstSelectCallback(selectedRegionList: List<AddressEntity>?) {
        val selectedCounty = ArrayList<CountyFirst>()
        val build = StringBuilder()
        // Entries without an id are left out of the request list, but their names are still added
        // to the label.
        selectedRegionList!!.map {
            it?.id?.let { id -> CountyFirst(id, it.name.toString()) }?.let { county -> selectedCounty.add(county) }
            build.append(it?.name).append(",")
        }
        // Drops the trailing comma, so "A,B," becomes "A,B"; an empty selection gives an empty
        // label.
        val countryName = build.takeIf { it.isNotEmpty() }?.substring(0, build.length - 1) ?: ""
        tvCountyFirst.text = countryName
        rentSeekRequest?.countyModelList = selectedCounty
    }

    private fun setListener() {
        llCountyFirst.click {
            // Until the region picker exists, a tap clears isFirstLoad and loads the city data
            // instead of showing a popup.
            if (countyFirstPickerView == null) {
                isFirstLoad = false
                getCityInfo(true)
            } else countyFirstPickerView?.showPopupWindow()
        }
        llMatching.click {
            chooseMatching()
        }
        llLeasYear.click {
            initLeasYearPickerView()
        }
        llIsTransferFee.click {
            initTransferFeePickerView()
        }
        llIndustry.click {
            chooseSuitIndustry()
        }
        tvPublish.click {
            publishData()
        }
        etArea.run { AppUtils.editTextListenInput(this) }
        etBudget.apply { AppUtils.editTextListenInput(this) }

    }

    // 获取商铺求租详情
    private fun getRentSeekDetail() {
        // Runs in lifecycleScope, so the request ends with the activity.
        lifecycleScope.launch {
            try {
                showLoading("数据加载中...", false)
                val map = HashMap<String, String>()
                map["seekRentId"] = rentSeekId
                val response = PublishCommApi.getRentSeekDetail(map)
                var dataSource = response.get()
                if (dataSource != null) {
                    // The response is turned into JSON and read back as the request type, so
                    // fields with matching names fill the form model.
                    rentSeekRequest = Gson().fromJson(dataSource.toJson(), CreateRentSeekShopRequest::class.java)
                    if (rentSeekRequest != null) {
                        // The detail carries full objects. Copying their ids into suitables and
                        // hardwareMatchIds lets the child screens preselect them and lets
                        // validation treat them as already chosen.
                        rentSeekRequest?.suitableSperationList!!.map { rentSeekRequest?.suitables?.add(it.id) }
                        rentSeekRequest?.hardwareMatchList!!.map { rentSeekRequest?.hardwareMatchIds?.add(it.id) }
                    }
                    showData()
                }
                showLoadSuccess()
            } catch (e: Exception) {
                showLoadFailed()
                toast(e.wrap().message)
            } finally {
                // Runs on success and failure alike, so region data is always loaded after the
                // detail attempt.
                getCityInfo(true)
            }
        }

    }

    /**
     * 初始化默认值
     */
    private fun initRequestData(): CreateRentSeekShopRequest {
        val request = CreateRentSeekShopRequest()
        // -1 means "not chosen yet"; publishData blocks sending while it stays -1, and the picker
        // replaces it with 1, 2 or 3.
        request.isTransferFee = -1
        request.cityCode = cityId
        return request
    }

    /**
     * 选择配套设施
     */
    private fun chooseMatching() {
        // Sends the current ids so the screen can show them as selected; the reply is handled
        // under REQ_MATCHING in onActivityResult.
        startActivityForResult<MatchingActivity>(REQ_MATCHING, "BUNDLE_MATCHING_SELECTED_ID" to rentSeekRequest!!.hardwareMatchIds, "BUNDLE_MATCHING" to MatchingActivity.MATCHING_RENT_SEEK_SHOP)
    }

    /**
     * 选择适宜的业态
     */
    private fun chooseSuitIndustry() {
        // Same flow as chooseMatching, with the industry screen and REQ_SUIT_INDUSTRY.
        startActivityForResult<SuitIndustryActivity>(REQ_SUIT_INDUSTRY, "BUNDLE_SUIT_INDUSTRY_SELECTED_ID" to rentSeekRequest!!.suitables, "BUNDLE_INDUSTRY" to SuitIndustryActivity.INDUSTRY_RENT_SEEK_SHOP)
    }

    /**
     * 发布数据
     */
    private fun publishData() {
        // The checks below run in screen order; the first one that fails shows a toast and stops,
        // so the user sees one problem at a time.
        val title = etTitle.trimString()
        val leasYear = tvLeasYear.trimString()
        val budget = etBudget.trimString()
        val floor = etFloor.trimString()
        val area = etArea.trimString()
        val desc = etDesc.trimString()

        // 基本信息
        if (TextUtils.isEmpty(title)) {
            toast("请输入标题")
            return
        }

        // Rejects titles made only of digits, such as "12345", as well as titles that
        // AppUtils.checkTitle refuses.
        if (AppUtils.isDigitNumber(title) || !AppUtils.checkTitle(title)) {
            toast("标题必须包含文字")
            return
        }

        if (title.length < 5) {
            toast("标题长度过短")
            return
        }

        if (rentSeekRequest?.countyModelList!!.isEmpty()) {
            toast("请选择优选区域")
            return
        }

        if (TextUtils.isEmpty(area)) {
            toast("请输入面积需求")
            return
        }

        // Both area and budget must lie between 0.01 and 999999999; for example "0.005" is
        // rejected with the lower-bound message.
        if (area.toDouble() < 0.01) {
            toast("面积不能小于0.01㎡")
            return
        }
        if (area.toDouble() > 999999999) {
            toast("面积不能大于999999999㎡")
            return
        }

        if (TextUtils.isEmpty(budget)) {
            toast("请输入租金预算")
            return
        }

        if (budget.toDouble() < 0.01) {
            toast("租金预算不能小于0.01元")
            return
        }

        if (budget.toDouble() > 999999999) {
            toast("租金预算不能大于999999999元")
            return
        }

        if (TextUtils.isEmpty(leasYear)) {
            toast("请选择租约年限")
            return
        }

        if (TextUtils.isEmpty(floor)) {
            toast("请输入意向楼层")
            return
        }

        // Each comma-separated part must be non-empty, so "3,5" passes while "3,,5" or "3," fails
        // on the empty part.
        if (floor.contains(",")) {
            floor.split(",").forEach {
                if (TextUtils.isEmpty(it)) {
                    toast("输入不合法")
                    return
                }
            }
        }

        if (rentSeekRequest?.suitables!!.isEmpty()) {
            toast("请选择所需业态")
            return
        }

        // -1 is the value set in initRequestData, so an untouched transfer-fee picker blocks
        // publishing.
        if (rentSeekRequest?.isTransferFee == -1) {
            toast("请选择是否接受转让费")
            return
        }

        if (rentSeekRequest?.hardwareMatchIds!!.isEmpty()) {
            toast("请选择配套需求")
            return
        }

        if (TextUtils.isEmpty(desc)) {
            toast("请输入您对商铺的需求")
            return
        }

        // Field values are copied into the request only after every check passes, so a failed
        // attempt leaves the request as it was.
        rentSeekRequest?.title = title
        rentSeekRequest?.area = area.toDouble()
        rentSeekRequest?.floor = floor
        rentSeekRequest?.leaseTerm = leasYear.toInt()
        rentSeekRequest?.rentMonth = budget.toDouble()
        rentSeekRequest?.content = desc
        rentSeekRequest?.cityCode = cityId
        // appType and seekType are fixed for this screen; publishSource is 3 for users whose
        // spotRole is 1 and 2 for all others, including when no user info is loaded.
        rentSeekRequest?.appType = 4
        rentSeekRequest?.seekType = 1
        val userInfoEntity = this.userInfoEntity
        if (userInfoEntity != null && userInfoEntity.spotRole == 1) {
            rentSeekRequest?.publishSource = 3
        } else {
            rentSeekRequest?.publishSource = 2
        }

        lifecycleScope.launch {
            try {
                showLoading()
                // The second argument asks for an update when editing an existing post, and a
                // create otherwise.
                val response = PublishCommApi.createRentSeek(rentSeekRequest!!, rentSeekId.isNotEmpty())
                if (response.isSuccessful) {
                    // In edit mode the known id is passed on; a new post uses the seekRentId
                    // returned by the server, which may be null.
                    if (rentSeekId.isNotEmpty()) {
                        startActivityForResult<PublishSuccessActivity>(REQ_REQUEST_PUBLISH_SUCCESS, "BUNDLE_RENT_SEEK_SHOP_ID" to rentSeekId)
                    } else {
                        val data = response.data as PublishSuccessResponse?
                        startActivityForResult<PublishSuccessActivity>(REQ_REQUEST_PUBLISH_SUCCESS, "BUNDLE_RENT_SEEK_SHOP_ID" to data?.seekRentId)
                    }
                } else {
                    toast("发布失败，请重试")
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                // Hides the loading state after success, failure or an exception.
                showLoadSuccess()
            }
        }
        Log.i("request_tag", Gson().toJson(rentSeekRequest))
    }

    /**
     * 初始化转让费 PickerView
     */
    private fun initTransferFeePickerView() {
        // The options list and picker are built once; the listener maps index 0, 1, 2 to the codes
        // 1, 2, 3 that showData maps back to labels.
        if (transferFeePickerView == null) {
            val dataList = ArrayList<String>().apply {
                add("是")
                add("否")
                add("面议")
            }
            transferFeePickerView = OptionsPickerBuilder(this@CreateRentSeekShopV2Activity, OnOptionsSelectListener { options1, _, _, _ ->
                tvIsTransferFee.text = dataList[options1]
                when (options1) {
                    0 -> rentSeekRequest?.isTransferFee = 1
                    1 -> rentSeekRequest?.isTransferFee = 2
                    2 -> rentSeekRequest?.isTransferFee = 3
                }
            }).setCancelColor(color(R.color.e11712))
                    .setSubmitColor(color(R.color.e11712))
                    .setLineSpacingMultiplier(3.0f).build()
            transferFeePickerView?.setPicker(dataList)
        }
        transferFeePickerView?.show()
    }

    private fun showData() {
        // With no request there is nothing to show, so the views keep their current values.
        if (null == this.rentSeekRequest) return
        rentSeekRequest!!.run {
            etTitle.setText(title)

            val countyFirstString = StringBuilder()
            // Joins county names with commas and trims the trailing one; an empty list leaves the
            // label unchanged.
            countyModelList!!.map { countyFirstString.append(it.countyName).append(",") }
            if (countyFirstString.isNotEmpty()) tvCountyFirst.text = countyFirstString.substring(0, countyFirstString.length - 1)

            // Zero or negative numbers count as "not set" and show an empty field, so the hint
            // stays visible.
            etArea.setText(if (area!! <= 0.0) "" else rentSeekRequest!!.area.toString())
            tvLeasYear.text = if (leaseTerm!! <= 0) "" else rentSeekRequest!!.leaseTerm.toString()
            etFloor.setText(if (TextUtils.isEmpty(floor)) "" else rentSeekRequest!!.floor.toString())

            // 业态
            val industryItems = getCfgData(CommonAppConstant.CFG_SHOP_INDUSTRY)
            val industryNamesBuild = StringBuilder()
            suitables!!.map {
                industryItems.map { itWhat ->
                    if (it == itWhat.id) {
                        industryNamesBuild.append(itWhat.name).append(",")
                    }
                }
            }
            if (industryNamesBuild.isNotEmpty()) {
                tvIndustry.text = industryNamesBuild.substring(0, industryNamesBuild.length - 1)
            }

            // 转让费
            when (isTransferFee) {
                1 -> tvIsTransferFee.text = "是"
                2 -> tvIsTransferFee.text = "否"
                3 -> tvIsTransferFee.text = "面议"
            }

            // 租金预算
            etBudget.setText(if (rentSeekRequest!!.rentMonth!! <= 0) "" else rentSeekRequest?.rentMonth.toString())

            // 需求描述
            etDesc.setText(rentSeekRequest!!.content)

            // 配套需求，每个 id 只取第一个匹配项
            val itemMatching = getCfgData(CommonAppConstant.CFG_SHOP_MATCHING)
            val matchingNamesBuild = StringBuilder()
            hardwareMatchIds!!.map {
                itemMatching.firstOrNull { id -> it == id.id }?.let { id ->
                    matchingNamesBuild.append(id.name).append(",")
                }
            }
            if (matchingNamesBuild.isNotEmpty()) {
                tvMatching.text = matchingNamesBuild.subSequence(0, matchingNamesBuild.length - 1).toString()
            }
        }
    }
}
