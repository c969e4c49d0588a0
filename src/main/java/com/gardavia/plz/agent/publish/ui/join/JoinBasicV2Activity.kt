/*
 * Form for the basic part of a brand join listing, kept in one CreateJoinRequest draft. onBindView
 * takes the draft from the launching intent or starts a new one, shows it and loads the city's
 * districts; the two pickers and the location and label screens then write their choices straight
 * into the draft. saveData and cacheData copy the typed fields into it, add the common fields in
 * fillCommon and hand it back under BUNDLE_REQUEST_DATA; only saveData checks the form.
 */
package com.gardavia.plz.agent.publish.ui.join

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.zenletor.core.ext.click
import com.zenletor.core.ext.hideSoftKeyBoard
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.trimString
import com.zenletor.core.ext.visible
import com.zenletor.core.http.get
import com.gardavia.plz.agent.common.config.CommonAppConstant
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.KeyboardChangeListener
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.entity.location.SearchLocationEntity
import com.gardavia.plz.agent.publish.entity.request.CreateJoinRequest
import com.gardavia.plz.agent.publish.network.api.PublishCommApi
import com.gardavia.plz.agent.publish.ui.base.PublishBasicBaseActivity
import com.gardavia.plz.agent.publish.ui.common.LabelActivity
import com.gardavia.plz.agent.publish.ui.common.SearchLocationActivity
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_join_basic_v2.*
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivityForResult

/**
 * 品牌推广 - 基本信息: title, brand, industry (two-level picker), shop count, fees, area, the
 * district and address of the headquarters, management modes (LABEL_JOIN labels) and the texts
 * about the project. Save checks the form, marks the basic part added and returns the request in
 * BUNDLE_REQUEST_DATA; back returns the unchecked draft the same way.
 */
class JoinBasicV2Activity : PublishBasicBaseActivity() {

    /**
     * Request codes that onActivityResult uses to tell the location search result from the label
     * result.
     */
    companion object {
        private const val REQ_SEARCH_LOCATION = 21
        private const val REQ_LABEL = 22
    }

    /**
     * The draft every handler writes into; set in onBindView before anything reads it, which the
     * !! in saveData relies on.
     */
    private var createJoinRequest: CreateJoinRequest? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int = R.layout.activity_join_basic_v2

    /**
     * Order matters: the draft must be set before showData reads it, and getCityInfo then loads
     * the districts for the region picker.
     */
    override fun onBindView(savedInstanceState: Bundle?) {
        super.onBindView(savedInstanceState)
        titleBar?.apply {
            visible()
            centerTextView?.text = "基本信息"
            // onBackPressed is overridden to cacheData, so leaving returns the draft.
            leftImageButton.click {
                cacheData()
            }
        }
        setListener()
        // A fresh request from CreateJoinActivity unless the intent carries a CreateJoinRequest;
        // an extra of another type is dropped by the safe cast.
        var request = CreateJoinActivity.initRequestData()
        if (intent.hasExtra("BUNDLE_REQUEST_DATA")) {
            (intent.getSerializableExtra("BUNDLE_REQUEST_DATA") as? CreateJoinRequest)?.let {
                request = it
            }
        }
        createJoinRequest = request
        showData()
        getCityInfo()
        KeyboardChangeListener(this).setKeyBoardListener(object : KeyboardChangeListener.KeyBoardListener {
            override fun onKeyboardChange(isVisible: Boolean, keyboardHeight: Int) {
                // The save button makes way for the soft keyboard.
                tvPublish.visibility = if (isVisible) View.GONE else View.VISIBLE
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or empty results change nothing; both request codes need data.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        if (requestCode == REQ_SEARCH_LOCATION) {
            // A result without a SearchLocationEntity is ignored.
            val entity = data.getSerializableExtra("BUNDLE_SELECT_LOCATION") as? SearchLocationEntity ?: return
            createJoinRequest?.latitude = entity.latitude
            createJoinRequest?.longitude = entity.longitude
            // The place name becomes both the stored address and the shown text.
            createJoinRequest?.address = entity.name
            tvAddress.text = entity.name
        } else if (requestCode == REQ_LABEL) {
            // Ids come back as "5,8" and names as "A/B".
            val ids = data.getStringExtra("BUNDLE_LABEL_ID")
            val names = data.getStringExtra("BUNDLE_LABEL_NAME")
            val idList = ArrayList<Int>()
            // E.g. "5,8" gives [5, 8]; "" splits to one empty piece that the filter drops, so the
            // list is emptied and saveData will then ask for a management mode.
            ids?.split(",")?.filter { it.isNotEmpty() }?.forEach { idList.add(it.toInt()) }
            createJoinRequest?.managementList = idList
            tvLabel.text = names
        }
    }

    override fun onOptionsSelectCallback(options1: Int, options2: Int, options3: Int, v: View?, type: Int) {
        if (type == PICKER_TYPE_REGION) {
            // options1 indexes regionSubList; with no list the pick is ignored.
            val region = regionSubList?.get(options1) ?: return
            // The street is optional: an index past the region's address list gives null.
            val street = region.address?.getOrNull(options2)
            region.id?.let { createJoinRequest?.regionId = it.toInt() }
            // The street is where the address search looks around.
            addressEntity = street ?: region
            // E.g. region "A" with street "B" shows "AB"; with no street, just "A".
            tvRegion.text = region.name + (street?.name ?: "")
        } else if (type == PICKER_TYPE_JOIN_INDUSTRY) {
            // A trade without sub-trades is chosen itself; otherwise the chosen sub-trade is.
            val parent = joinIndustryBeanList?.getOrNull(options1) ?: return
            // The child lists run parallel to the trades: options1 picks the trade's list and
            // options2 the sub-trade in it.
            val child = joinIndustryBeanChildList?.getOrNull(options1)?.getOrNull(options2)
            val chosen = child ?: parent
            createJoinRequest?.industryId = chosen.id
            createJoinRequest?.industryName = chosen.name
            // E.g. trade "A" with sub-trade "B" shows "A/B", while the stored industryName is just
            // "B".
            tvIndustry.text = if (child != null) parent.name + "/" + child.name else parent.name
        }
    }

    private fun setListener() {
        llRegion.click {
            hideSoftKeyBoard()
            // Until the districts have loaded, a tap loads them again instead of opening the picker.
            if (regionPickerPop == null) {
                isFirstLoad = false
                getCityInfo()
            } else {
                regionPickerPop?.showPopupWindow()
            }
        }
        llAddress.click {
            // The search needs a centre, which only the region picker or the restored district
            // sets.
            if (addressEntity == null) {
                toast("请选择区域")
            } else {
                // Type 2 and the chosen district or street go to the search screen; the place
                // comes back through REQ_SEARCH_LOCATION.
                startActivityForResult<SearchLocationActivity>(
                    REQ_SEARCH_LOCATION,
                    "BUNDLE_LOCATION_TYPE" to 2,
                    "BUNDLE_ADDRESS" to addressEntity
                )
            }
        }
        llIndustry.click {
            hideSoftKeyBoard()
            initJoinIndustryPickerView()
        }
        llLabel.click {
            hideSoftKeyBoard()
            // The current mode ids go along so the label screen opens with them chosen; the pick
            // comes back through REQ_LABEL.
            startActivityForResult<LabelActivity>(
                REQ_LABEL,
                "BUNDLE_LABEL_SELECTED_ID" to createJoinRequest?.managementList,
                "BUNDLE_LABEL" to LabelActivity.LABEL_JOIN
            )
        }
        tvPublish.click {
            saveData()
        }
        AppUtils.editTextListenInput(etFranchiseFee)
        AppUtils.editTextListenInput(etInvestment)
        AppUtils.editTextListenInput(etArea)
    }

    /**
     * Checks in screen order; the first failure toasts and nothing is written.
     */
    private fun saveData() {
        // Every field is trimmed before the checks, so a field of only spaces counts as empty.
        val title = etTitle.trimString()
        val brandName = etBrandName.trimString()
        val shopNumber = etShopNumber.trimString()
        val franchiseFee = etFranchiseFee.trimString()
        val investment = etInvestment.trimString()
        val area = etArea.trimString()
        val siteRequirement = etSiteRequirement.trimString()
        val projectAdvantages = etProjectAdvantages.trimString()
        val serviceContent = etServiceContent.trimString()
        val managementIdea = etManagementIdea.trimString()
        if (TextUtils.isEmpty(title)) {
            toast("请输入标题")
            return
        }
        // A title of digits only, e.g. "12345", fails here although it is long enough; checkTitle
        // must pass as well.
        if (AppUtils.isDigitNumber(title) || !AppUtils.checkTitle(title)) {
            toast("标题必须包含文字")
            return
        }
        // Length in characters, so a four-character title fails.
        if (title.length < 5) {
            toast("标题长度过短")
            return
        }
        if (TextUtils.isEmpty(brandName)) {
            toast("请输入品牌名称")
            return
        }
        // Industry id 0 is treated as no industry picked.
        if (createJoinRequest!!.industryId == 0) {
            toast("请选择所属行业")
            return
        }
        if (TextUtils.isEmpty(shopNumber)) {
            toast("请输入门店数量")
            return
        }
        if (TextUtils.isEmpty(franchiseFee)) {
            toast("请输入加盟费")
            return
        }
        // The cap is inclusive: 999999999 passes, 1000000000 fails; the same holds for investment
        // and area.
        if (franchiseFee.toDouble() > 999999999) {
            toast("加盟费不能大于999999999万元")
            return
        }
        if (TextUtils.isEmpty(investment)) {
            toast("请输入投资金额")
            return
        }
        if (investment.toDouble() > 999999999) {
            toast("投资金额不能大于999999999万元")
            return
        }
        if (TextUtils.isEmpty(area)) {
            toast("请输入面积")
            return
        }
        // Area must be at least 0.01, so 0 or 0.001 fail.
        if (area.toDouble() < 0.01) {
            toast("面积不能小于0.01㎡")
            return
        }
        if (area.toDouble() > 999999999) {
            toast("面积不能大于999999999㎡")
            return
        }
        // Region and address are checked by their shown texts, not by regionId or the coordinates.
        if (TextUtils.isEmpty(tvRegion.trimString())) {
            toast("请选择区域")
            return
        }
        if (TextUtils.isEmpty(tvAddress.trimString())) {
            toast("请选择详细地址")
            return
        }
        // Empty if no mode was ever picked or the last label result carried no ids.
        if (createJoinRequest!!.managementList.isEmpty()) {
            toast("请选择经营模式")
            return
        }
        // Site requirement, service content and management idea may stay blank.
        if (TextUtils.isEmpty(projectAdvantages)) {
            toast("请输入项目优势")
            return
        }
        // Written only after every check passes, so a failed save leaves the draft as it was.
        createJoinRequest?.apply {
            this.title = title
            this.brandName = brandName
            // Shop number is the only integer field; the other numbers are stored as Double.
            this.shopNumber = shopNumber.toInt()
            this.franchiseFee = franchiseFee.toDouble()
            this.investment = investment.toDouble()
            this.area = area.toDouble()
            this.siteRequirement = siteRequirement
            this.projectAdvantages = projectAdvantages
            this.serviceContent = serviceContent
            this.managementIdea = managementIdea
            this.isAddBasic = true
        }
        // Both save and back add the common fields before the result goes out.
        fillCommon()
        Log.i("request_tag", Gson().toJson(createJoinRequest))
        // The launching intent goes back with the draft put under the key it came in with.
        setResult(Activity.RESULT_OK, intent.putExtra("BUNDLE_REQUEST_DATA", createJoinRequest as Serializable?))
        finish()
    }

    /**
     * Keeps what is typed without checking it; blank numbers become 0, which showData shows blank.
     * isAddBasic stays as it was.
     */
    private fun cacheData() {
        createJoinRequest?.apply {
            title = etTitle.trimString()
            brandName = etBrandName.trimString()
            // A non-number such as "abc" also becomes 0.
            shopNumber = etShopNumber.trimString().toIntOrNull() ?: 0
            franchiseFee = etFranchiseFee.trimString().toDoubleOrNull() ?: 0.0
            investment = etInvestment.trimString().toDoubleOrNull() ?: 0.0
            area = etArea.trimString().toDoubleOrNull() ?: 0.0
            siteRequirement = etSiteRequirement.trimString()
            projectAdvantages = etProjectAdvantages.trimString()
            serviceContent = etServiceContent.trimString()
            managementIdea = etManagementIdea.trimString()
        }
        fillCommon()
        // Back also returns RESULT_OK, so the caller gets the draft either way; only isAddBasic
        // tells a checked save apart.
        setResult(Activity.RESULT_OK, intent.putExtra("BUNDLE_REQUEST_DATA", createJoinRequest as Serializable?))
        finish()
    }

    private fun fillCommon() {
        // appType is always 4 on this screen.
        createJoinRequest?.appType = 4
        // City taken from the base screen's cityId at the moment of leaving.
        createJoinRequest?.cityCode = cityId
        // Spot managers (role 1) publish as source 3, everybody else as 2.
        createJoinRequest?.publishSource = if (userInfoEntity?.spotRole == 1) 3 else 2
    }

    override fun onBackPressed() {
        // super is not called, so cacheData's finish is what closes the screen.
        cacheData()
    }

    private fun showData() {
        val request = createJoinRequest ?: return
        etTitle.setText(request.title)
        etBrandName.setText(request.brandName)
        // Zero or less shows blank, so a draft from cacheData holding 0 opens empty rather than
        // showing "0".
        etShopNumber.setText(if (request.shopNumber <= 0) "" else request.shopNumber.toString())
        etFranchiseFee.setText(if (request.franchiseFee <= 0.0) "" else request.franchiseFee.toString())
        etInvestment.setText(if (request.investment <= 0.0) "" else request.investment.toString())
        etArea.setText(if (request.area <= 0.0) "" else request.area.toString())
        etSiteRequirement.setText(request.siteRequirement)
        etProjectAdvantages.setText(request.projectAdvantages)
        etServiceContent.setText(request.serviceContent)
        etManagementIdea.setText(request.managementIdea)
        tvIndustry.text = request.industryName
        tvAddress.text = request.address
        // Names follow the order of the CFG_JOIN_LABEL list, not of managementList, joined with
        // "/".
        val labelNames = getCfgData(CommonAppConstant.CFG_JOIN_LABEL)
            .filter { request.managementList.contains(it.id) }
            .joinToString("/") { it.name }
        tvLabel.text = labelNames
        // regionId 0 means no district yet, so there is nothing to look up.
        if (request.regionId != 0) {
            // The district name comes with the city's districts; it becomes the search centre
            // until another street is picked.
            lifecycleScope.launch {
                try {
                    // A failed lookup is only printed; the region text and search centre stay
                    // unset.
                    val regions = PublishCommApi.getOpenCityDetailByCityId(mapOf("cityId" to cityId)).get()
                    // Ids are compared after toInt; no match leaves the region unset.
                    regions?.firstOrNull { it.id?.toInt() == request.regionId }?.let {
                        addressEntity = it
                        tvRegion.text = it.name
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
