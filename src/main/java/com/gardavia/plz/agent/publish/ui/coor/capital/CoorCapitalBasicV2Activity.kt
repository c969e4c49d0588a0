/*
 * Collects the basic fields of a capital-cooperation request, checks them and hands the filled
 * CreateCoorCapitalRequest back to the calling screen as a result. onBindView restores an incoming
 * request from the "BUNDLE_REQUEST_DATA" extra, or creates a new one through
 * CreateCoorCapitalActivity.initRequestData, fills the views through showData and starts the city
 * lookup. Region and industry choices arrive through onCountyFirstSelectCallback and
 * onActivityResult, which write them straight into the shared request object. saveData checks
 * every field before it returns the request, while back navigation goes through cacheData, which
 * stores whatever was typed without checks and still returns RESULT_OK.
 */
package com.gardavia.plz.agent.publish.ui.coor.capital

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import com.zenletor.core.ext.click
import com.zenletor.core.ext.hideSoftKeyBoard
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.gardavia.plz.agent.common.config.CommonAppConstant
import com.gardavia.plz.agent.common.entity.config.ConfigEntity
import com.gardavia.plz.agent.common.entity.region.AddressEntity
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.KeyboardChangeListener
import com.gardavia.plz.agent.common.util.ToolUtil
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.entity.region.CountyFirst
import com.gardavia.plz.agent.publish.entity.request.CreateCoorCapitalRequest
import com.gardavia.plz.agent.publish.ui.base.PublishBasicBaseActivity
import com.gardavia.plz.agent.publish.ui.common.SuitIndustryActivity
import kotlinx.android.synthetic.main.activity_coor_capital_basic_v2.*
import org.jetbrains.anko.startActivityForResult
import java.io.Serializable
import java.math.BigDecimal

/**
 * 文件描述：合作找资金基本信息
 */
class CoorCapitalBasicV2Activity : PublishBasicBaseActivity() {

    companion object {
        /**
         * Request code used to launch SuitIndustryActivity and to match its reply in
         * onActivityResult.
         */
        private const val REQ_BUSINESS_SCOPE = 121
    }

    /**
     * The request being edited, shared by every callback below. onBindView sets it before any
     * listener can fire, and saveData relies on that with its !! uses.
     */
    private var createCoorCapitalRequest: CreateCoorCapitalRequest? = null

    /**
     * 适合的行业列表
     */
    private var suiteIndustryListBeans: MutableList<ConfigEntity.CfgDataBean>? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_coor_capital_basic_v2
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        super.onBindView(savedInstanceState)

        titleBar?.apply {
            visible()
            centerTextView?.text = "基本信息"

            leftImageButton?.click {
                if (it.context is Activity) {
                    (it.context as? Activity)?.onBackPressed()
                }
            }

            leftImageButton.click { cacheData() }
        }

        setListener()

        // Industry entries are loaded from config before showData runs, because showData needs
        // them to turn stored industry ids into names.
        suiteIndustryListBeans = mutableListOf()
        suiteIndustryListBeans?.addAll(getCfgData(CommonAppConstant.CFG_COOR_CAPTIAL_INDUSTRY))

        if (intent.hasExtra("BUNDLE_REQUEST_DATA")) {
            val key = "BUNDLE_REQUEST_DATA"
            val clazz = CreateCoorCapitalRequest::class.java
            // Read the extra with the getter matching the request's type
            val extra: Any? = when {
                // The branches are tested in order and the first assignable type wins, so a class
                // that is both Parcelable and Serializable would be read with getParcelableExtra.
                Boolean::class.javaPrimitiveType!!.isAssignableFrom(clazz) -> intent.getBooleanExtra(key, false)
                Byte::class.javaPrimitiveType!!.isAssignableFrom(clazz) -> intent.getByteExtra(key, 0.toByte())
                Char::class.javaPrimitiveType!!.isAssignableFrom(clazz) -> intent.getCharExtra(key, '\u0000')
                Short::class.javaPrimitiveType!!.isAssignableFrom(clazz) -> intent.getShortExtra(key, 0.toShort())
                Int::class.javaPrimitiveType!!.isAssignableFrom(clazz) -> intent.getIntExtra(key, 0)
                Long::class.javaPrimitiveType!!.isAssignableFrom(clazz) -> intent.getLongExtra(key, 0L)
                Float::class.javaPrimitiveType!!.isAssignableFrom(clazz) -> intent.getFloatExtra(key, 0.0f)
                Double::class.javaPrimitiveType!!.isAssignableFrom(clazz) -> intent.getDoubleExtra(key, 0.0)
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
            // The safe cast gives null when the extra holds another type, which sends control to
            // the new-request branch below.
            createCoorCapitalRequest = extra as? CreateCoorCapitalRequest
        }
        // An incoming request means the user has come back to edit, so its fields are shown.
        // Otherwise a default request is created and the form stays blank.
        if (createCoorCapitalRequest != null) {
            showData()
        } else {
            createCoorCapitalRequest = CreateCoorCapitalActivity.initRequestData()
        }

        getCityInfo(true)

        // Hides the publish button while the soft keyboard is open and shows it again once the
        // keyboard closes.
        KeyboardChangeListener(this).setKeyBoardListener { isShow, _: Int ->
            if (isShow) {
                tvPublish.visibility = View.GONE
            } else {
                tvPublish.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Left empty because this screen does not use option-picker selections.
     */
    override fun onOptionsSelectCallback(
        options1: Int,
        options2: Int,
        options3: Int,
        v: View?,
        type: Int
    ) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result leaves the request unchanged.
        if (resultCode != RESULT_OK) return

        if (requestCode == REQ_BUSINESS_SCOPE) {
            val selectedID = data?.getStringExtra("BUNDLE_SUIT_INDUSTRY_ID")
            val selectedName = data?.getStringExtra("BUNDLE_SUIT_INDUSTRY_NAME")

            val selectedIDList = arrayListOf<Int>()
            // The industry screen returns its ids as one comma-separated string, so "3,7,12"
            // becomes [3, 7, 12]. Each part must parse as an Int, or toInt throws. The names
            // string is shown exactly as it was returned.
            val idArray = selectedID?.split(",".toRegex())?.toTypedArray()
            idArray!!.forEach {
                selectedIDList.add(it.toInt())
            }
            createCoorCapitalRequest?.suitables = selectedIDList
            tvInvestIndustry.text = selectedName
        }
    }

    /**
     * Builds both the stored county list and the label text. Entries with a null id are left out
     * of countyList, but their names still appear in the label. For example, A (id 1) and B (id
     * null) give countyList [A] and the text "A,B".
     */
    override fun onCountyFirstSelectCallback(selectedRegionList: List<AddressEntity>?) {
        val selectedCountyFirstList = mutableListOf<CountyFirst>()
        var sp = StringBuilder()
        selectedRegionList!!.forEach {
            val countyFirst = if (it?.id != null) {
                CountyFirst(it.id!!, it.name.toString())
            } else null
            if (countyFirst != null) {
                selectedCountyFirstList.add(countyFirst)
            }
            sp.append(it?.name).append(",")
        }
        // Drops the trailing comma, and an empty selection gives "".
        var selected = if (sp.isNotEmpty()) sp.substring(0, sp.length - 1) else ""
        tvCountyFirst.text = selected
        createCoorCapitalRequest?.countyList = selectedCountyFirstList
    }


    private fun setListener() {
        llCountyFirst.click {
            hideSoftKeyBoard()
            // The picker is built lazily. The first tap clears isFirstLoad and calls getCityInfo,
            // and later taps reopen the existing popup.
            if (countyFirstPickerView == null) {
                this@CoorCapitalBasicV2Activity.isFirstLoad = false
                getCityInfo()
            } else {
                countyFirstPickerView?.showPopupWindow()
            }
        }

        llInvestIndustry.click {
            hideSoftKeyBoard()
            // The current ids are passed so the industry screen can preselect them.
            val selectedIDList = createCoorCapitalRequest?.suitables
            startActivityForResult<SuitIndustryActivity>(
                    REQ_BUSINESS_SCOPE,
                "BUNDLE_SUIT_INDUSTRY_SELECTED_ID" to selectedIDList,
                "BUNDLE_INDUSTRY" to SuitIndustryActivity.INDUSTRY_COOR_CAPTIAL
            )
        }

        tvPublish.click {
            hideSoftKeyBoard()
            saveData()
        }

        AppUtils.editTextListenInput(etBudget)
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so each tap shows at most one
     * toast. Only when every check passes are the fields copied into the request, which is then
     * returned as the result before the screen closes.
     */
    private fun saveData() {
        // Trimming with it <= ' ' strips leading and trailing spaces and control characters.
        val title = etTitle.text.toString().trim { it <= ' ' }
        val fundBudget = etBudget.text.toString().trim { it <= ' ' }
        val corpRequire = etCorpRequire.text.toString().trim { it <= ' ' }
        val selfRes = etSelfRes.text.toString().trim { it <= ' ' }
        val desc = etDesc.text.toString().trim { it <= ' ' }

        if (TextUtils.isEmpty(title)) {
            toast("请输入标题")
            return
        }

        // A title made only of digits, or one that fails AppUtils.checkTitle, is rejected before
        // its length is checked. It then needs at least 5 characters, so "abcd" fails and "abcde"
        // passes.
        if (AppUtils.isDigitNumber(title) || !AppUtils.checkTitle(title)) {
            toast("标题必须包含文字")
            return
        } else if (title.length < 5) {
            toast("标题长度过短")
            return
        }

        // These lists are filled only by the picker callbacks, so both checks require the user to
        // have chosen at least one region and one industry.
        if (createCoorCapitalRequest!!.countyList.isEmpty()) {
            toast("请选择优选区域")
            return
        }

        if (createCoorCapitalRequest!!.suitables.isEmpty()) {
            toast("请选择投资业态")
            return
        }

        if (TextUtils.isEmpty(fundBudget)) {
            toast("请输入资金预算")
            return
        }

        if (fundBudget.toDouble() < 0.01) {
            toast("资金预算不能小于0.0元")
            return
        }

        if (fundBudget.toDouble() > 999999999) {
            toast("资金预算不能大于999999999元")
            return
        }

        if (TextUtils.isEmpty(corpRequire)) {
            toast("请输入合作要求")
            return
        }

        if (TextUtils.isEmpty(selfRes)) {
            toast("请输入自有资源")
            return
        }

        if (TextUtils.isEmpty(desc)) {
            toast("请输入自我介绍")
            return
        }

        createCoorCapitalRequest?.apply {
            this.title = title
            this.fundBudget = fundBudget.toDouble()
            this.cooperationRequirements = corpRequire
            this.resources = selfRes
            this.introduceMyself = desc
            this.cityCode = cityId
            // cacheData writes the same fixed appType and cooperationType values.
            this.appType = 4
            this.cooperationType = 3

            val userInfoEntity = userInfoEntity
            // publishSource becomes 3 when the user info has spotRole 1. It becomes 2 otherwise,
            // including when the user info is null.
            if (userInfoEntity != null && userInfoEntity.spotRole == 1) {
                this.publishSource = 3
            } else {
                this.publishSource = 2
            }
            // Only this validated path sets isAddBasic, and cacheData leaves it unchanged.
            this.isAddBasic = true
        }


        // The request goes back under the same key it was read from, so the caller can pass it in
        // again and showData will restore it.
        setResult(Activity.RESULT_OK, intent.putExtra("BUNDLE_REQUEST_DATA", createCoorCapitalRequest as Serializable?))
        finish()
    }

    /**
     * Stores the typed text without any checks, so a partly filled form survives leaving the
     * screen. An empty budget is stored as 0.0, which showData later shows as an empty field.
     */
    private fun cacheData() {
        val title = etTitle.text.toString().trim { it <= ' ' }
        val fundBudget = etBudget.text.toString().trim { it <= ' ' }
        val corpRequire = etCorpRequire.text.toString().trim { it <= ' ' }
        val selfRes = etSelfRes.text.toString().trim { it <= ' ' }
        val desc = etDesc.text.toString().trim { it <= ' ' }

        createCoorCapitalRequest?.apply {
            this.title = title
            this.fundBudget = if (ToolUtil.isEmpty(fundBudget)) 0.0 else fundBudget.toDouble()
            this.cooperationRequirements = corpRequire
            this.resources = selfRes
            this.introduceMyself = desc
            this.cityCode = cityId
            this.appType = 4
            this.cooperationType = 3

            val userInfoEntity = userInfoEntity
            if (userInfoEntity != null && userInfoEntity.spotRole == 1) {
                this.publishSource = 3
            } else {
                this.publishSource = 2
            }
        }

        setResult(Activity.RESULT_OK, intent.putExtra("BUNDLE_REQUEST_DATA", createCoorCapitalRequest as Serializable?))
        finish()
    }

    private fun showData() {
        createCoorCapitalRequest?.apply {
            etTitle.setText(title)
            val sp = StringBuilder()
            // For each stored id, the first config entry with the same id supplies the name, and
            // ids with no match are skipped. For example, ids [2, 5] with only 2 in the config
            // show one name.
            this.suitables.forEach {
                for (bean in suiteIndustryListBeans!!) {
                    if (it != bean.id) {
                        continue
                    }
                    sp.append(bean.name).append(",")
                    break
                }
            }
            if (sp.isNotEmpty()) {
                tvInvestIndustry.text = sp.subSequence(0, sp.length - 1)
            }
            // A budget of 0 or less shows as empty. toPlainString avoids exponent notation, so
            // 1.0E7 displays as "10000000".
            etBudget.setText(if (fundBudget!! <= 0) "" else BigDecimal.valueOf(fundBudget).toPlainString())
            etCorpRequire.setText(cooperationRequirements)
            tvCountyFirst.text = countyList?.joinToString(",") { it.countyName }
            etSelfRes.setText(resources)
            etDesc.setText(introduceMyself)
        }
    }

    /**
     * Super is not called. Back always goes through cacheData, which returns the draft and
     * finishes the screen.
     */
    override fun onBackPressed() {
        cacheData()
    }
}
