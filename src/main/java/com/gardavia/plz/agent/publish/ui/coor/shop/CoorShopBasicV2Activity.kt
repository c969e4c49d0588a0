/*
 * Edits the basic-information part of a CreateCoorShopRequest and hands it back to the calling
 * screen. The request arrives as the "BUNDLE_REQUEST_DATA" extra, or is created by
 * CreateCoorShopActivity.initRequestData(), and showData fills the form from it. Pickers and child
 * activities write each choice straight into that one request, through onOptionsSelectCallback and
 * onActivityResult. The screen closes in one of two ways, and both return the request in the same
 * extra with RESULT_OK. saveData checks every field first and marks the request with isAddBasic.
 * cacheData, used on back press, stores whatever has been typed without any checks.
 */
package com.gardavia.plz.agent.publish.ui.coor.shop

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
import com.gardavia.plz.agent.common.entity.config.ConfigEntity
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.KeyboardChangeListener
import com.gardavia.plz.agent.common.util.ToolUtil
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.entity.location.SearchLocationEntity
import com.gardavia.plz.agent.publish.entity.request.CreateCoorShopRequest
import com.gardavia.plz.agent.publish.network.api.PublishCommApi
import com.gardavia.plz.agent.publish.ui.base.PublishBasicBaseActivity
import com.gardavia.plz.agent.publish.ui.common.LabelActivity
import com.gardavia.plz.agent.publish.ui.common.SearchLocationActivity
import com.gardavia.plz.agent.publish.ui.common.SuitIndustryActivity
import java.io.Serializable
import java.math.BigDecimal
import kotlinx.android.synthetic.main.activity_coor_shop_basic_v2.*
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivityForResult

class CoorShopBasicV2Activity : PublishBasicBaseActivity() {

    companion object {
        /**
         * Each request code tells onActivityResult which child activity produced the result, and
         * so which field of the request to update.
         */
        private const val REQ_SEARCH_LOCATION = 17
        private const val REQ_SUIT_INDUSTRY = 18
        private const val REQ_LABEL = 19
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    /**
     * The single request object this screen mutates and returns. Later code dereferences it with
     * !!, so onBindView must set it before any click or result arrives.
     */
    private var createCoorShopRequest: CreateCoorShopRequest? = null
    /**
     * Label config entries; showData uses them to turn label ids back into display names.
     */
    private var labelListBeans: ArrayList<ConfigEntity.CfgDataBean>? = null

    override fun getLayout(): Int {
        return R.layout.activity_coor_shop_basic_v2
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        super.onBindView(savedInstanceState)
        this.titleBar?.apply {
            visible()
            centerTextView?.text = "基本信息"
            // Whichever of these two handlers ends up running, the outcome is cacheData, because
            // onBackPressed is overridden below to call it.
            leftImageButton?.click {
                if (it.context is Activity) {
                    (it.context as? Activity)?.onBackPressed()
                }
            }
            leftImageButton.click {
                cacheData()
            }
        }
        setListener()
        // Labels must be loaded before showData runs, because showData dereferences labelListBeans
        // with !! when it builds the label text.
        labelListBeans = ArrayList()
        labelListBeans!!.addAll(getCfgData(CommonAppConstant.CFG_COOR_SHOP_LABEL))
        var request = CreateCoorShopActivity.initRequestData()
        // An extra that is missing, or that is not a CreateCoorShopRequest, leaves the default
        // request from initRequestData in place.
        if (intent.hasExtra("BUNDLE_REQUEST_DATA")) {
            (intent.getSerializableExtra("BUNDLE_REQUEST_DATA") as? CreateCoorShopRequest)?.let {
                request = it
            }
        }
        createCoorShopRequest = request
        // showData runs for any request that is present, including a fresh default one. The else
        // branch only builds a default again so that the later !! calls have an object.
        if (createCoorShopRequest != null) {
            showData()
        } else {
            createCoorShopRequest = CreateCoorShopActivity.initRequestData()
        }
        getCityInfo()
        val provider = KeyboardChangeListener(this)
        provider.apply {
            // Hide the publish button while the soft keyboard is shown
            setKeyBoardListener(object : KeyboardChangeListener.KeyBoardListener {
                override fun onKeyboardChange(isVisible: Boolean, keyboardHeight: Int) {
                    if (isVisible) {
                        tvPublish.visibility = View.GONE
                    } else {
                        tvPublish.visibility = View.VISIBLE
                    }
                }

            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == REQ_SEARCH_LOCATION) {
            // The SearchLocationActivity result supplies coordinates and a place name, and that
            // name becomes the stored address.
            val entity = data!!.getSerializableExtra("BUNDLE_SELECT_LOCATION") as SearchLocationEntity
            createCoorShopRequest!!.latitude = entity.latitude
            createCoorShopRequest!!.longitude = entity.longitude
            createCoorShopRequest!!.address = entity.name
            tvAddress.text = entity.name
        } else if (requestCode == REQ_SUIT_INDUSTRY
            || requestCode == REQ_LABEL
        ) {
            var mId: String?
            var mName: String?
            if (requestCode == REQ_SUIT_INDUSTRY) {
                mId = data?.getStringExtra("BUNDLE_SUIT_INDUSTRY_ID")
                mName = data?.getStringExtra("BUNDLE_SUIT_INDUSTRY_NAME")
            } else {
                mId = data?.getStringExtra("BUNDLE_LABEL_ID")
                mName = data?.getStringExtra("BUNDLE_LABEL_NAME")
            }
            // The child returns its selection as comma-separated ids, for example "3,7", which
            // becomes [3, 7]. The new list replaces the previous selection completely and is not
            // merged with it.
            val idOut = ArrayList<Int>()
            val ids = mId?.split(",".toRegex())?.toTypedArray()
            for (id in ids!!) {
                idOut.add(id.toInt())
            }
            if (requestCode == REQ_SUIT_INDUSTRY) {
                createCoorShopRequest?.suitables = idOut
                tvIndustry.text = mName
            } else {
                createCoorShopRequest?.labels = idOut
                tvLabel.text = mName
            }
        }
    }

    override fun onOptionsSelectCallback(
        options1: Int,
        options2: Int,
        options3: Int,
        v: View?,
        type: Int
    ) {
        // For type 1, options1 indexes a region in regionSubList and options2 indexes a street in
        // that region's address list. The two names are joined with no separator. The street is
        // kept in addressEntity, which llAddress needs before it opens the location search.
        if (type == 1) {
            regionSubList?.get(options1)?.id?.let {
                createCoorShopRequest?.regionId = it
            }
            regionSubList?.get(options1)?.address?.get(options2)?.id?.let {
                createCoorShopRequest?.streetId = it
            }
            addressEntity = regionSubList?.get(options1)?.address?.get(options2)
            tvRegion.text =
                regionSubList?.get(options1)?.name + regionSubList?.get(options1)?.address?.get(
                    options2
                )?.name
        } else if (type == 6) {
            // Picker index 0 maps to storeType 1 and index 1 to storeType 2, the same values
            // showData renders. storeType 0 therefore means nothing was picked, and saveData
            // rejects it.
            createCoorShopRequest!!.storeType = options1 + 1
            tvStyle.text = shopStyleList!![options1]
        }
    }

    private fun setListener() {
        llRegion.click {
            hideSoftKeyBoard()
            // The region popup is shown directly only once regionPickerPop exists. Until then, a
            // tap requests the city data again.
            if (regionPickerPop == null) {
                isFirstLoad = false
                getCityInfo()
            } else {
                regionPickerPop?.showPopupWindow()
            }
        }

        llStyle.click {
            hideSoftKeyBoard()
            initShopStylePickerView()
        }

        llIndustry.click {
            hideSoftKeyBoard()
            chooseIndustry()
        }

        llLabel.click {
            hideSoftKeyBoard()
            chooseLabel()
        }

        llAddress.click {
            // The detailed address search needs the selected region or street (addressEntity) as
            // its context, so it is blocked until a region has been chosen.
            when {
                addressEntity == null -> {
                    toast("请选择区域")
                }
                else -> {
                    startActivityForResult<SearchLocationActivity>(
                        REQ_SEARCH_LOCATION,
                        "BUNDLE_LOCATION_TYPE" to 2,
                        "BUNDLE_ADDRESS" to addressEntity
                    )
                }
            }
        }

        tvPublish.click {
            saveData()
        }

        AppUtils.editTextListenInput(etArea)
        AppUtils.editTextListenInput(etHeight)
        AppUtils.editTextListenInput(etCapital)
    }

    private fun chooseIndustry() {
        // The current ids are passed in so the child screen can show them as preselected.
        startActivityForResult<SuitIndustryActivity>(
            REQ_SUIT_INDUSTRY,
            "BUNDLE_SUIT_INDUSTRY_SELECTED_ID" to createCoorShopRequest?.suitables,
            "BUNDLE_INDUSTRY" to SuitIndustryActivity.INDUSTRY_COOR_SHOP
        )
    }

    private fun chooseLabel() {
        startActivityForResult<LabelActivity>(
            REQ_LABEL,
            "BUNDLE_LABEL_SELECTED_ID" to createCoorShopRequest?.labels,
            "BUNDLE_LABEL" to LabelActivity.LABEL_COOR_SHOP
        )
    }

    /**
     * Validates fields in a fixed order. The first failure shows a toast and returns, leaving the
     * request untouched, so nothing is written unless every check passes.
     */
    private fun saveData() {
        val title = etTitle.trimString()
        val region = tvRegion.trimString()
        val address = tvAddress.trimString()
        val useArea = etArea.trimString()
        val floorHeight = etHeight.trimString()
        val capital = etCapital.trimString()
        val needs = etDesc.trimString()
        if (TextUtils.isEmpty(title)) {
            toast("请输入标题")
            return
        }
        // A title made only of digits, such as "12345", is rejected here even though it would pass
        // the length check below.
        if (AppUtils.isDigitNumber(title) || !AppUtils.checkTitle(title)) {
            toast("标题必须包含文字")
            return
        }
        if (title.length < 5) {
            toast("标题长度过短")
            return
        }
        if (TextUtils.isEmpty(region)) {
            toast("请选择区域")
            return
        }
        if (TextUtils.isEmpty(address)) {
            toast("请选择详细地址")
            return
        }
        if (createCoorShopRequest!!.storeType == 0) {
            toast("请选择状态")
            return
        }
        if (TextUtils.isEmpty(useArea)) {
            toast("请输入面积")
            return
        }
        // The numeric bounds are inclusive: "0.01" and "999999999" pass, while "0.005" is
        // rejected.
        if (useArea.toDouble() < 0.01) {
            toast("面积不能小于0.01㎡")
            return
        }
        if (useArea.toDouble() > 999999999) {
            toast("面积不能大于999999999㎡")
            return
        }
        if (TextUtils.isEmpty(floorHeight)) {
            toast("请输入层高")
            return
        }
        if (floorHeight.toDouble() < 0.01) {
            toast("层高不能小于0.01m")
            return
        }
        if (floorHeight.toDouble() > 999999999) {
            toast("层高不能大于999999999m")
            return
        }
        if (createCoorShopRequest!!.suitables.isEmpty()) {
            toast("请选择适合经营业态")
            return
        }
        if (TextUtils.isEmpty(capital)) {
            toast("请输入资金需求")
            return
        }
        if (capital.toDouble() < 0.01) {
            toast("资金需求不能小于0.0元")
            return
        }
        if (capital.toDouble() > 999999999) {
            toast("资金需求不能大于999999999元")
            return
        }
        if (TextUtils.isEmpty(needs)) {
            toast("请输入您的需求")
            return
        }
        if (needs.length < 5) {
            toast("需求内容长度过短")
            return
        }

        // Labels are checked last, after the description, so an empty label list only gets
        // reported once all the text fields are valid.
        if (createCoorShopRequest!!.labels.isEmpty()) {
            toast("请选择商铺标签")
            return
        }

        createCoorShopRequest?.title = title
        createCoorShopRequest?.area = useArea.toDouble()
        createCoorShopRequest?.floorHeight = floorHeight.toDouble()
        createCoorShopRequest?.fundDemand = capital.toDouble()
        createCoorShopRequest?.myDemand = needs
        // cooperationType and appType are fixed values. saveData and cacheData both set the same
        // ones.
        createCoorShopRequest?.cooperationType = 1
        createCoorShopRequest?.appType = 4
        createCoorShopRequest?.cityCode = cityId

        // publishSource is 3 only when user info is present and spotRole is 1. A missing user
        // counts as any other role and gets 2.
        if (userInfoEntity != null && userInfoEntity!!.spotRole == 1) {
            createCoorShopRequest?.publishSource = 3
        } else {
            createCoorShopRequest?.publishSource = 2
        }

        // Only the validated path sets isAddBasic. cacheData leaves it at whatever value the
        // incoming request carried.
        createCoorShopRequest?.isAddBasic = true

        Log.i("request_tag", Gson().toJson(createCoorShopRequest))
        // The result is put into the same intent that started this screen, so its other extras go
        // back along with it.
        setResult(
            RESULT_OK, intent.putExtra(
                "BUNDLE_REQUEST_DATA",
                createCoorShopRequest as Serializable?
            )
        )
        finish()
    }

    /**
     * Stores the typed values without validation, so the calling screen gets a partial draft. A
     * blank numeric field is stored as 0.0, and showData later renders that as an empty field
     * because of its <= 0.0 checks. Picker and child-activity choices are already in the request,
     * so they are not gathered here.
     */
    private fun cacheData() {
        val title = etTitle.trimString()
        val useArea = etArea.trimString()
        val floorHeight = etHeight.trimString()
        val capital = etCapital.trimString()
        val needs = etDesc.trimString()
        createCoorShopRequest?.title = title
        createCoorShopRequest?.area =
            if (ToolUtil.isEmpty(useArea)) 0.0 else useArea.toDouble()
        createCoorShopRequest?.floorHeight =
            if (ToolUtil.isEmpty(floorHeight)) 0.0 else floorHeight.toDouble()
        createCoorShopRequest?.fundDemand =
            if (ToolUtil.isEmpty(capital)) 0.0 else capital.toDouble()
        createCoorShopRequest?.myDemand = needs
        createCoorShopRequest?.cooperationType = 1
        createCoorShopRequest?.appType = 4
        createCoorShopRequest?.cityCode = cityId

        if (userInfoEntity != null && userInfoEntity!!.spotRole == 1) {
            createCoorShopRequest?.publishSource = 3
        } else {
            createCoorShopRequest?.publishSource = 2
        }

        Log.i("request_tag", Gson().toJson(createCoorShopRequest))
        setResult(
            Activity.RESULT_OK,
            intent.putExtra("BUNDLE_REQUEST_DATA", createCoorShopRequest as Serializable?)
        )
        finish()
    }

    /**
     * super is not called. cacheData ends with finish(), so the screen still closes, but only
     * after the draft has been returned.
     */
    override fun onBackPressed() {
        cacheData()
    }


    private fun showData() {
        if (createCoorShopRequest != null) {
            etTitle.setText(createCoorShopRequest?.title)
            // A value of zero or less stands for "not entered" and is shown as an empty field
            // instead of "0.0".
            etArea.setText(if (createCoorShopRequest?.area!! <= 0.0) "" else "${createCoorShopRequest?.area}")
            etHeight.setText(if (createCoorShopRequest?.floorHeight!! <= 0.0) "" else "${createCoorShopRequest?.floorHeight}")
            val industryList = getCfgData(CommonAppConstant.CFG_SHOP_INDUSTRY)
            val industryStr = StringBuilder()
            // Every config entry whose id matches a selected id gets appended with a trailing
            // comma, which is removed below. For example, ids [2, 5] with names A and B give
            // "A,B".
            for (i in createCoorShopRequest?.suitables!!) {
                for (bean in industryList) {
                    if (i == bean.id) {
                        industryStr.append(bean.name)
                        industryStr.append(",")
                    }
                }
            }
            if (industryStr.isNotEmpty()) {
                tvIndustry.text = industryStr.substring(0, industryStr.length - 1)
            }
            when {
                createCoorShopRequest?.storeType == 1 -> {
                    tvStyle.text = "租赁"
                }
                createCoorShopRequest?.storeType == 2 -> {
                    tvStyle.text = "自有"
                }
            }

            // BigDecimal.toPlainString avoids exponent notation. For example, a fundDemand of
            // 1.0E7 shows as "10000000".
            etCapital.setText(if (createCoorShopRequest!!.fundDemand <= 0.0) "" else BigDecimal.valueOf(createCoorShopRequest!!.fundDemand).toPlainString())

            // The region text needs the city's region list from the server, so it is filled in
            // asynchronously. The address, description and labels below are set before this
            // request completes. If the request fails, the exception is printed and tvRegion keeps
            // its current text.
            lifecycleScope.launch {
                try {
                    val param = mapOf(
                        "cityId" to createCoorShopRequest!!.cityCode
                    )
                    val result = PublishCommApi.getOpenCityDetailByCityId(param).get()
                    result?.let { it ->
                        val regionStr = StringBuilder()
                        // A streetId of 0 means only a region was stored, so the region alone is
                        // matched and becomes addressEntity. Otherwise the street inside the
                        // matching region is looked up, and addressEntity is set to that street.
                        // Either way, llAddress can open the location search afterwards.
                        if (createCoorShopRequest!!.streetId == 0L) {
                            for (region in it) {
                                if (region.id == createCoorShopRequest!!.regionId) {
                                    regionStr.append(region.name)
                                    addressEntity = region
                                    break
                                }
                            }
                        } else {
                            for (region in it) {
                                if (region.id == createCoorShopRequest!!.regionId) {
                                    for (address in region.address) {
                                        if (address.id == createCoorShopRequest!!.streetId) {
                                            regionStr.append(region.name + address.name)
                                            addressEntity = address
                                            break
                                        }
                                    }
                                    // The outer loop stops at the first region with a matching id,
                                    // whether or not one of its streets matched.
                                    break
                                }
                            }
                        }
                        tvRegion.text = regionStr.toString()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            tvAddress.text = createCoorShopRequest!!.address
            etDesc.setText(createCoorShopRequest!!.myDemand)

            val labelStr = StringBuilder()
            // Unlike the industry loop, this one stops at the first matching label entry, so each
            // selected id adds at most one name.
            for (i in createCoorShopRequest!!.labels) {
                for (bean in labelListBeans!!) {
                    if (i == bean.id) {
                        labelStr.append(bean.name)
                        labelStr.append(",")
                        break
                    }
                }
            }
            if (labelStr.isNotEmpty()) {
                tvLabel.text = labelStr.subSequence(0, labelStr.length - 1)
            }
        }
    }

}
