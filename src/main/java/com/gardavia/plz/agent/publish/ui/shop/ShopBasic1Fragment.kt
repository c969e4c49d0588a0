/*
 * Runs the first step of a shop listing form, collecting title, region and street, address, shop
 * type, condition, business status, lease mode, floor, area and the width/height/depth trio into
 * the inherited createShopRequest. onBindView seeds that request from the fragment arguments or
 * from CreateShopActivity.initRequestData, then showData copies it into the views. After that,
 * every picker, the dimension popup and the location-search result write straight into the same
 * request object. Region and street selection set addressEntity, which the address search needs
 * first. saveData validates and hands the request to the hosting ShopBasicV2Activity through
 * changeTab, while cacheData stores it there without validation.
 */
package com.gardavia.plz.agent.publish.ui.shop

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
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
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.trimString
import com.zenletor.core.http.get
import com.gardavia.plz.agent.common.config.CommonAppConstant
import com.gardavia.plz.agent.common.entity.config.ConfigEntity
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.KeyboardChangeListener
import com.gardavia.plz.agent.common.widget.SoftKeyBoard
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.entity.location.SearchLocationEntity
import com.gardavia.plz.agent.publish.entity.request.CreateShopRequest
import com.gardavia.plz.agent.publish.network.api.PublishCommApi
import com.gardavia.plz.agent.publish.ui.common.SearchLocationActivity
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals
import razerdp.basepopup.BasePopupWindow
import java.io.Serializable

class ShopBasic1Fragment : ShopBasicBaseFragment() {

    /**
     * Shop-type config entries, filled in onBindView before any reader runs. The picker's row
     * index maps directly to this list, so the two must keep the same order.
     */
    private var shopTypeListBeans: MutableList<ConfigEntity.CfgDataBean>? = null
    /**
     * Industry config entries, filled alongside the shop types.
     */
    private var suitIndustryListBeans: MutableList<ConfigEntity.CfgDataBean>? = null
    /**
     * Each picker and the popup below is built on first use and then reused, so the option lists
     * and callbacks are captured only once.
     */
    private var typePickerView: OptionsPickerView<String>? = null
    private var naturePickerView: OptionsPickerView<String>? = null
    private var openedPickerView: OptionsPickerView<String>? = null
    private var saleTypePickerView: OptionsPickerView<String>? = null
    /**
     * Popup for face width, floor height and depth, created lazily by initAreaWHeightAreaHPop.
     */
    private var areaWHeightAreaHPop : BasePopupWindow? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        setAppPrimaryStatusBar(R.color.white, true)
    }

    override fun getLayout(): Int {
        return R.layout.fragment_create_shop_basic_v2_1
    }

    /**
     * The order here matters: the config lists must be filled before showData, which dereferences
     * shopTypeListBeans with !!. createShopRequest must also be assigned before showData reads it.
     */
    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        super.onBindView(view, savedInstanceState)
        shopTypeListBeans = ArrayList()
        suitIndustryListBeans = ArrayList()
        shopTypeListBeans?.addAll(getCfgData(CommonAppConstant.CFG_SHOP_TYPE))
        suitIndustryListBeans?.addAll(getCfgData(CommonAppConstant.CFG_SHOP_INDUSTRY))

        setListener()

        // The default request is used unless the arguments carry a CreateShopRequest under
        // BUNDLE_REQUEST_DATA.
        var request = CreateShopActivity.initRequestData()
        arguments?.let {
            if (it.containsKey("BUNDLE_REQUEST_DATA")) {
                val key = "BUNDLE_REQUEST_DATA"
                // clazz is fixed, so the branch taken depends only on which of the listed types
                // CreateShopRequest implements. If it matches none of them, the else branch
                // throws.
                val clazz = CreateShopRequest::class.java
                // Reads the value with the getter that matches the request type
                val value: Any? = when {
                    Int::class.java.isAssignableFrom(clazz) -> it.getInt(key)
                    Long::class.java.isAssignableFrom(clazz) -> it.getLong(key)
                    Float::class.java.isAssignableFrom(clazz) -> it.getFloat(key)
                    Double::class.java.isAssignableFrom(clazz) -> it.getDouble(key)
                    Char::class.java.isAssignableFrom(clazz) -> it.getChar(key)
                    Byte::class.java.isAssignableFrom(clazz) -> it.getByte(key)
                    Short::class.java.isAssignableFrom(clazz) -> it.getShort(key)
                    Boolean::class.java.isAssignableFrom(clazz) -> it.getBoolean(key)
                    Bundle::class.java.isAssignableFrom(clazz) -> it.getBundle(key)
                    String::class.java.isAssignableFrom(clazz) -> it.getString(key)
                    CharSequence::class.java.isAssignableFrom(clazz) -> it.getCharSequence(key)
                    Parcelable::class.java.isAssignableFrom(clazz) -> it.getParcelable<Parcelable>(key)
                    Serializable::class.java.isAssignableFrom(clazz) -> it.getSerializable(key)
                    IntArray::class.java.isAssignableFrom(clazz) -> it.getIntArray(key)
                    LongArray::class.java.isAssignableFrom(clazz) -> it.getLongArray(key)
                    FloatArray::class.java.isAssignableFrom(clazz) -> it.getFloatArray(key)
                    DoubleArray::class.java.isAssignableFrom(clazz) -> it.getDoubleArray(key)
                    CharArray::class.java.isAssignableFrom(clazz) -> it.getCharArray(key)
                    ShortArray::class.java.isAssignableFrom(clazz) -> it.getShortArray(key)
                    BooleanArray::class.java.isAssignableFrom(clazz) -> it.getBooleanArray(key)
                    ByteArray::class.java.isAssignableFrom(clazz) -> it.getByteArray(key)
                    else -> throw IllegalArgumentException("BUNDLE_REQUEST_DATA type <T> :" + clazz.simpleName + " not support")
                }
                // A value that is absent or not a CreateShopRequest leaves the default request in
                // place.
                request = (value as? CreateShopRequest) ?: request
            }
        }

        createShopRequest = request

        showData()

        //获取区域/街道信息
        getCityInfo()

        // Hides the publish button while the soft keyboard is shown and restores it when the
        // keyboard closes.
        KeyboardChangeListener(activity).setKeyBoardListener { isShow, keyboardHeight ->
            if (isShow) {
                requireView().findViewById<SuperTextView>(R.id.tvPublish).visibility = View.GONE
            }else{
                requireView().findViewById<SuperTextView>(R.id.tvPublish).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only type 1, the region picker, is handled here. options1 indexes regionSubList and options2
     * indexes that region's address list. For example, options1 = 0 and options2 = 2 store the
     * first region's id and its third street's id, and show the two names joined with no
     * separator.
     */
    override fun onOptionsSelectCallback(options1: Int, options2: Int, options3: Int, v: View?, type: Int) {
        //区域/街道选择回调【区域选择】
        if(type ==1){
            createShopRequest.regionId = regionSubList[options1].id
            createShopRequest.streetId = regionSubList[options1].address[options2].id
            // Storing the street here satisfies the addressEntity check made before the address
            // search and in saveData.
            addressEntity = regionSubList[options1].address[options2]
            requireView().findViewById<TextView>(R.id.tvRegion).text =  regionSubList[options1].name+regionSubList[options1].address[options2].name
        }
    }

    /**
     * Cancelled or failed results return early, so the request keeps its earlier location.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // The search result's latitude, longitude and name replace the request's location and
        // address, and the name is also shown on screen.
        if(requestCode== REQ_SEARCH_LOCATION){
            //搜索地址返回
            val entity = data?.getSerializableExtra("BUNDLE_SELECT_LOCATION") as (SearchLocationEntity)

            val la = entity.latitude
            val lo =  entity.longitude

           createShopRequest.latitude = la
            createShopRequest.longitude = lo
            createShopRequest.address = entity.name
            requireView().findViewById<TextView>(R.id.tvAddress).text =  entity.name
        }


    }
    private fun setListener() {

        //区域选择
        requireView().findViewById<LinearLayout>(R.id.llRegion).click {
            // The region popup exists only after the city data has been loaded. When it is
            // missing, isFirstLoad is cleared and the data is fetched again, instead of a popup
            // being shown.
            if(regionPickerPop ==null){
                isFirstLoad = false
                getCityInfo()
            }else{
                regionPickerPop?.showPopupWindow()
            }
        }
        //详细地址搜索
        requireView().findViewById<LinearLayout>(R.id.llAddress).click {
            // A region and street must be chosen first, because addressEntity is passed to
            // SearchLocationActivity as BUNDLE_ADDRESS.
            if(addressEntity ==null){
               toast("请选择区域")
                return@click
            }
            // The result arrives in onActivityResult under REQ_SEARCH_LOCATION.
            startActivityForResult(
                AnkoInternals.createIntent(
                    requireActivity(),
                    SearchLocationActivity::class.java,
                    arrayOf("BUNDLE_LOCATION_TYPE" to 1, "BUNDLE_ADDRESS" to addressEntity)
                ),
                REQ_SEARCH_LOCATION
            )
        }
        //商铺类型
        requireView().findViewById<LinearLayout>(R.id.llType).click {
            initTypePickerView()
        }
        //物况装修
        requireView().findViewById<LinearLayout>(R.id.llNature).click {
            initNaturePickerView()
        }
        requireView().findViewById<EditText>(R.id.etArea).apply {
            AppUtils.editTextListenInput(this)
        }
        //经营状态
        requireView().findViewById<LinearLayout>(R.id.llOpened).click {
            initOpenedPickerView()
        }
        //出售类型
        requireView().findViewById<LinearLayout>(R.id.llSaleType).click {
            initSaleTypePickerView()
        }
        requireView().findViewById<LinearLayout>(R.id.llAreaWHeightAreaH).click {
            initAreaWHeightAreaHPop()
        }
        requireView().findViewById<SuperTextView>(R.id.tvPublish).click {
            saveData()
        }
    }

    /**
     * Builds the shop-type picker from the config names on first use. A selection stores that
     * entry's config id, not the row index, as storeType.
     */
    private fun initTypePickerView() {
        if (typePickerView == null) {
            val data = ArrayList<String>()
            for (shopTypeListBean in shopTypeListBeans!!) {
                val name = shopTypeListBean.name
                data.add(name)
            }
            typePickerView = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, options2, options3, v ->
                shopTypeListBeans?.get(options1)?.let {
                    createShopRequest.storeType = it.id
                }
                requireView().findViewById<TextView>(R.id.tvType).text =  data[options1]
            })
                    .setCancelColor(color(R.color.e11712))
                    .setSubmitColor(color(R.color.e11712))
                    .setLineSpacingMultiplier(3f)
                    .build()
            typePickerView?.setPicker(data)

        }
        typePickerView?.show()
    }

    /**
     * The stored code is the row index plus one, so the first option becomes storeNature 1 and the
     * second becomes 2. Zero is left to mean "not chosen", and showData reverses this mapping.
     */
    private fun initNaturePickerView() {
        if (naturePickerView == null) {
            val data = ArrayList<String>()
            data.add("新房")
            data.add("二手")
            naturePickerView = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, options2, options3, v ->
                createShopRequest.storeNature = options1 + 1
                requireView().findViewById<TextView>(R.id.tvNature).text =  data[options1]
            })
                    .setCancelColor(color(R.color.e11712))
                    .setSubmitColor(color(R.color.e11712))
                    .setLineSpacingMultiplier(3f)
                    .build()
            naturePickerView?.setPicker(data)
        }
        naturePickerView?.show()
    }

    /**
     * Uses the same index-plus-one coding as storeNature: the first row becomes businessStatus 1
     * and the second becomes 2. saveData rejects 0 as unselected.
     */
    private fun initOpenedPickerView() {
        if (openedPickerView == null) {
            val data = ArrayList<String>()
            data.add("经营中")
            data.add("闲置中")
            openedPickerView = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, options2, options3, v ->
                createShopRequest.businessStatus = options1 + 1
                requireView().findViewById<TextView>(R.id.tvOpened).text =  data[options1]
            })
                    .setCancelColor(color(R.color.e11712))
                    .setSubmitColor(color(R.color.e11712))
                    .setLineSpacingMultiplier(3f)
                    .build()
            openedPickerView?.setPicker(data)
        }
        openedPickerView?.show()
    }

    /**
     * The first row becomes leasMode 1 and the second becomes 2. showData uses these codes to
     * restore the label, and saveData requires a non-zero value.
     */
    private fun initSaleTypePickerView() {
        if (saleTypePickerView == null) {
            val data = ArrayList<String>()
            data.add("出租")
            data.add("转让")
            saleTypePickerView = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, options2, options3, v ->
                createShopRequest.leasMode = options1 + 1
                requireView().findViewById<TextView>(R.id.tvSaleType).text =  data[options1]
            })
                    .setCancelColor(color(R.color.e11712))
                    .setSubmitColor(color(R.color.e11712))
                    .setLineSpacingMultiplier(3f)
                    .build()
            saleTypePickerView?.setPicker(data)
        }
        saleTypePickerView?.show()
    }
    /**
     * Builds the popup once. Three rows act as tabs, and the row whose isSelected is true decides
     * which EditText receives input from the custom SoftKeyBoard.
     */
    private fun initAreaWHeightAreaHPop(){
        if (areaWHeightAreaHPop == null) {
            areaWHeightAreaHPop = object : BasePopupWindow(this){
                init {
                    setContentView(createPopupById(R.layout.layout_areaw_height_areah))
                }
            }
            areaWHeightAreaHPop?.apply {
                val llAreaW = findViewById<LinearLayout> (R.id.llAreaW)
                val llHeight = findViewById<LinearLayout> (R.id.llHeight)
                val llAreaH = findViewById<LinearLayout> (R.id.llAreaH)
                val etAreaW = findViewById<EditText> (R.id.etAreaW)
                val etHeight = findViewById<EditText> (R.id.etHeight)
                val etAreaH = findViewById<EditText> (R.id.etAreaH)
                val vAreaW = findViewById<View> (R.id.vAreaW)
                val vHeight = findViewById<View> (R.id.vHeight)
                val vAreaH = findViewById<View> (R.id.vAreaH)
                val softKeyBoard = findViewById<SoftKeyBoard> (R.id.softKeyBoard)
                val tvConfirm = findViewById<TextView> (R.id.tvConfirm)
                val rootView = findViewById<LinearLayout> (R.id.rootView)

                // Tapping the popup's root layout dismisses it without saving anything.
                rootView?.click {
                    areaWHeightAreaHPop?.dismiss()
                }

                // Width is the starting tab, so exactly one row is selected and only its indicator
                // view is visible.
                vAreaW?.visibility = View.VISIBLE
                vHeight?.visibility = View.INVISIBLE
                vAreaH?.visibility = View.INVISIBLE
                llAreaW?.isSelected = true
                llHeight?.isSelected = false
                llAreaH?.isSelected = false

                // Each row click selects that row alone and shows only its indicator. This keeps
                // the one-selected rule that the keyboard handler depends on.
                llAreaW?.setOnClickListener {
                    llAreaW.isSelected = true
                    llHeight?.isSelected = false
                    llAreaH?.isSelected = false
                    vAreaW?.visibility = View.VISIBLE
                    vHeight?.visibility = View.INVISIBLE
                    vAreaH?.visibility = View.INVISIBLE
                }
                llHeight?.setOnClickListener {
                    llAreaW?.isSelected = false
                    llHeight.isSelected = true
                    llAreaH?.isSelected = false
                    vAreaW?.visibility = View.INVISIBLE
                    vHeight?.visibility = View.VISIBLE
                    vAreaH?.visibility = View.INVISIBLE
                }
                llAreaH?.setOnClickListener {
                    llAreaW?.isSelected = false
                    llHeight?.isSelected = false
                    llAreaH.isSelected = true
                    vAreaW?.visibility = View.INVISIBLE
                    vHeight?.visibility = View.INVISIBLE
                    vAreaH?.visibility = View.VISIBLE
                }

                AppUtils.editTextListenInput(etAreaW)
                AppUtils.editTextListenInput(etHeight)
                AppUtils.editTextListenInput(etAreaH)

                // All three values are required, and the first empty one produces a toast. Once
                // all are present they are parsed as doubles into the request. The summary then
                // reads, for example, "5㎡/3m/10m" for the inputs 5, 3 and 10.
                tvConfirm?.setOnClickListener {
                    val areaW = etAreaW?.trimString()
                    val height = etHeight?.trimString()
                    val areaH = etAreaH?.trimString()
                    if(TextUtils.isEmpty(areaW)){
                        toast("请输入面宽")
                        return@setOnClickListener
                    }
                    if(TextUtils.isEmpty(height)){
                        toast("请输入层高")
                        return@setOnClickListener
                    }
                    if(TextUtils.isEmpty(areaH)){
                        toast("请输入进深")
                        return@setOnClickListener
                    }
                    createShopRequest.faceWidth=   areaW!!.toDouble()
                    createShopRequest.floorHeight=   height!!.toDouble()
                    createShopRequest.goDeep=   areaH!!.toDouble()
                    // saveData checks only that this summary text is not empty, so this line is
                    // what marks the dimensions as filled in.
                    requireView().findViewById<TextView>(R.id.tvAreaWHeightAreaH).text =  "$areaW㎡/${height}m/${areaH}m"
                    areaWHeightAreaHPop?.dismiss()
                }

                // Keys from the custom keyboard go to the selected field. "del" removes the last
                // character, and any other key string is appended.
                softKeyBoard?.setOnKeyBoardClickListener{
                    if(it == "del"){
                        if(llAreaW!!.isSelected){
                            val areaW = etAreaW?.trimString()
                            // Deleting from an empty field does nothing.
                            if(areaW?.isEmpty()!!){
                                return@setOnKeyBoardClickListener
                            }
                            // For a trimmed text "12.5", the length is 4, so delete(3, 4) leaves
                            // "12.".
                            etAreaW.text.delete(areaW!!.length-1,areaW.length)
                        }else if(llHeight!!.isSelected){
                            val height = etHeight?.trimString()
                            if(height?.isEmpty()!!){
                                return@setOnKeyBoardClickListener
                            }
                            etHeight.text?.delete(height!!.length-1,height.length)
                        }else if(llAreaH!!.isSelected){
                            val areaH = etAreaH?.trimString()
                            if(areaH?.isEmpty()!!){
                                return@setOnKeyBoardClickListener
                            }
                            etAreaH.text?.delete(areaH!!.length-1,areaH.length)
                        }
                    }else{
                        if(llAreaW!!.isSelected){
                            etAreaW?.text?.append(it)
                        }else if(llHeight!!.isSelected){
                            etHeight?.text?.append(it)
                        }else if(llAreaH!!.isSelected){
                            etAreaH?.text?.append(it)
                        }
                    }
                }
            }
        }
        areaWHeightAreaHPop?.showPopupWindow()
    }

    /**
     * The title, address, type, condition, status, lease mode, floor, area and dimensions are
     * copied from createShopRequest synchronously. The region label, however, is set later by a
     * coroutine once the city details arrive.
     */
    private fun showData() {

        requireView().findViewById<EditText>(R.id.etTitle).setText(createShopRequest.title)

        lifecycleScope.launch {
            try {
                val map = mapOf(
                    "cityId" to createShopRequest.cityCode)
                // City details are fetched for the request's cityCode. Any exception is printed
                // and swallowed, which leaves the region label empty.
                val regionList = PublishCommApi.getOpenCityDetailByCityId(map).get()
                regionList?.let {
                    val sb = StringBuilder()
                    // A streetId of 0 means only a region was saved, so the region itself becomes
                    // addressEntity. Otherwise the street is looked up inside its region.
                    if(createShopRequest.streetId ==0L){
                        for (item in it){
                            if(item.id!=null && createShopRequest.regionId==item.id){
                                sb.append(item.name)
                                addressEntity = item
                                break
                            }
                        }
                    }else{
                        for (item in it){
                            if(item.id!=null && createShopRequest.regionId==item.id){
                                for (subItem in item.address){
                                    if(subItem.id!=null && createShopRequest.streetId == subItem.id){
                                        sb.append(item.name+subItem.name)
                                        addressEntity = subItem
                                        break
                                    }
                                }
                                // The search stops after the first region with a matching id,
                                // whether or not a matching street was found in it.
                                break
                            }
                        }
                    }
                    requireView().findViewById<TextView>(R.id.tvRegion).text =  sb.toString()
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        requireView().findViewById<TextView>(R.id.tvAddress).text =  createShopRequest.address
        // A storeType of 0 means nothing was chosen. Otherwise the label comes from the config
        // entry with the same id.
        if (createShopRequest.storeType != 0) {
            for (shopTypeListBean in shopTypeListBeans!!) {
                if (createShopRequest.storeType == shopTypeListBean.id) {
                    val name = shopTypeListBean.name
                    requireView().findViewById<TextView>(R.id.tvType).text =  name
                }
            }
        }
        if (createShopRequest.storeNature != 0) {
            // Code 1 shows the first condition label, and any other non-zero code shows the
            // second.
            requireView().findViewById<TextView>(R.id.tvNature).text =  if (createShopRequest.storeNature == 1) "新房" else "二手"
        }
        if (createShopRequest.businessStatus == 1) {
            requireView().findViewById<TextView>(R.id.tvOpened).text =  "经营中"
        } else if (createShopRequest.businessStatus == 2) {
            requireView().findViewById<TextView>(R.id.tvOpened).text =  "闲置中"
        }
        if (createShopRequest.leasMode == 1) {
            requireView().findViewById<TextView>(R.id.tvSaleType).text =  "出租"
        } else if (createShopRequest.leasMode == 2) {
            requireView().findViewById<TextView>(R.id.tvSaleType).text =  "转让"
        }
        requireView().findViewById<EditText>(R.id.etFloor).setText(if(TextUtils.isEmpty(createShopRequest.floor)) "" else createShopRequest.floor)
        // Numeric fields show an empty string when they are zero or negative, so unset values
        // display as blank instead of "0.0".
        requireView().findViewById<EditText>(R.id.etArea).setText(if (createShopRequest.area > 0) createShopRequest.area.toString() else "")

        val areaW = if (createShopRequest.faceWidth > 0) createShopRequest.faceWidth.toString() else ""
        val height = if (createShopRequest.floorHeight > 0) createShopRequest.floorHeight.toString() else ""
        val areaH = if (createShopRequest.goDeep > 0) createShopRequest.goDeep.toString() else ""
        // The summary is restored only when all three dimensions are positive. For example, 5.0,
        // 3.0 and 10.0 show as "5.0㎡/3.0m/10.0m".
        if(!TextUtils.isEmpty(height) && !TextUtils.isEmpty(areaW) && !TextUtils.isEmpty(areaH) ){
            requireView().findViewById<TextView>(R.id.tvAreaWHeightAreaH).text =   "$areaW㎡/${height}m/${areaH}m"
        }
    }

    /**
     * Checks are made in order, and the first failure shows a toast and returns without touching
     * the request. The remaining fields are written and the next tab is opened only when every
     * check passes.
     */
    private fun saveData() {
        val title = requireView().findViewById<EditText>(R.id.etTitle).trimString()
        val floor = requireView().findViewById<EditText>(R.id.etFloor).trimString()
        // Despite its name, addressStr holds the area text from etArea.
        val addressStr = requireView().findViewById<EditText>(R.id.etArea).trimString()
        val floorInfo = requireView().findViewById<TextView>(R.id.tvAreaWHeightAreaH).trimString()

        if (TextUtils.isEmpty(title)) {
            toast("请输入标题")
            return
        }
        // The title may not be all digits, and it must also pass AppUtils.checkTitle.
        if (AppUtils.isDigitNumber(title) || !AppUtils.checkTitle(title)) {
            toast("标题必须包含文字")
            return
        }
        if (title.length < 5) {
            toast("标题长度过短")
            return
        }
        // addressEntity is set only by the region picker or by showData's lookup.
        if (addressEntity==null) {
            toast("请选择区域")
            return
        }

        if (TextUtils.isEmpty(createShopRequest.address)) {
            toast("请选择详细地址")
            return
        }
        if (createShopRequest.storeType == 0) {
            toast("请选择商铺类型")
            return
        }
        if (createShopRequest.businessStatus == 0) {
            toast("请选择经营状态")
            return
        }
        if (createShopRequest.leasMode == 0) {
            toast("请选择租赁方式")
            return
        }

        if (TextUtils.isEmpty(addressStr)) {
            toast("请输入面积")
            return
        }
        // The area must lie between 0.01 and 999999999 inclusive, so an input of 0.005 is
        // rejected.
        if (addressStr.toDouble() < 0.01) {
            toast("面积不能小于0.01㎡")
            return
        }
        if (addressStr.toDouble() > 999999999) {
            toast("面积不能大于999999999㎡")
            return
        }

        // This reads the dimension summary label, which only the popup's confirm button or
        // showData fills in.
        if(TextUtils.isEmpty(floorInfo)){
            toast("请选择面宽/层高/进深")
            return
        }

        if (TextUtils.isEmpty(floor)) {
            toast("请输入楼层")
            return
        }

        // A comma-separated floor list may not contain empty parts. For example, "3,,5" splits
        // into "3", "" and "5" and is rejected, and "3," is rejected for its trailing empty part.
        if (floor.contains(",")) {
            floor.split(",").forEach {
                if (TextUtils.isEmpty(it)) {
                    toast("输入不合法")
                    return
                }
            }
        }

        createShopRequest.title = title
        createShopRequest.floor = floor
        createShopRequest.area = addressStr.toDouble()
        // cityId is inherited state, and it overwrites the request's cityCode at this point.
        createShopRequest.cityCode = cityId

        Log.i("request_tag", Gson().toJson(createShopRequest))

        (activity as ShopBasicV2Activity).changeTab(1, createShopRequest)
    }

    /**
     * Copies the typed title, floor and area into the request without validation, treating an
     * empty area as 0.0. It then passes the request to the hosting ShopBasicV2Activity to keep.
     */
    fun cacheData(){
        val title = requireView().findViewById<EditText>(R.id.etTitle).trimString()
        val floor = requireView().findViewById<EditText>(R.id.etFloor).trimString()
        val addressStr = requireView().findViewById<EditText>(R.id.etArea).trimString()


        createShopRequest.title = title
        createShopRequest.floor = floor
        createShopRequest.area = if(TextUtils.isEmpty(addressStr))0.0 else addressStr.toDouble()
        createShopRequest.cityCode = cityId
        (activity as ShopBasicV2Activity).saveData(createShopRequest)
    }

    companion object {
        /**
         * The request code shared by startActivityForResult in setListener and the check in
         * onActivityResult.
         */
        private const val REQ_SEARCH_LOCATION = 17

        /**
         * 获取一个fragment实例
         *
         * @param bundle 传递的参数
         */
        fun newInstance(bundle: Bundle?): ShopBasic1Fragment {
            val fragment = ShopBasic1Fragment()
            // The bundle may carry a CreateShopRequest under BUNDLE_REQUEST_DATA, which onBindView
            // reads. A null bundle leaves the default request in use.
            fragment.arguments = bundle
            return fragment
        }
    }



}
