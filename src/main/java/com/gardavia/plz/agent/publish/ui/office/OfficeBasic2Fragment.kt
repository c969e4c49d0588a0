/*
 * Runs the basic-details step of creating an office listing. It fills a shared CreateOfficeRequest
 * from the fragment arguments and shows its cached values. Three lazily built pickers and the
 * matching screen write their choices straight into that request. saveData validates the form,
 * fills the remaining fields, builds a comma-joined label and hands the request to the host
 * activity, while cacheData does the same without validation. The host must be an
 * OfficeBasicV2Activity, because both methods cast to it.
 */
package com.gardavia.plz.agent.publish.ui.office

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
import com.zenletor.core.ext.hideSoftKeyBoard
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.trimString
import com.gardavia.plz.agent.common.config.CommonAppConstant
import com.gardavia.plz.agent.common.entity.config.ConfigEntity
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.KeyboardChangeListener
import com.gardavia.plz.agent.common.util.ToolUtil
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.entity.request.CreateOfficeRequest
import com.gardavia.plz.agent.publish.ui.common.MatchingActivity
import java.io.Serializable
import kotlinx.android.synthetic.main.fragment_create_office_basic_v2.*
import org.jetbrains.anko.support.v4.startActivityForResult

/**
 * 描述：创建写字楼 create
 **/
class OfficeBasic2Fragment : OfficeBasicBaseFragment() {


    /**
     * Matching (facility) options from config, filled in onBindView. showData turns chosen ids
     * into names with it, and the label code in saveData and cacheData looks up a name here too.
     */
    private lateinit var matingListBeans: ArrayList<ConfigEntity.CfgDataBean> //配套
    /**
     * Office-type options, used only to turn createOfficeRequest.storeType into the first segment
     * of the label.
     */
    private lateinit var officeTypeListBeans: ArrayList<ConfigEntity.CfgDataBean> //写字楼类型

    //装修
    private var renovationPickerView: OptionsPickerView<String>? = null

    //是否可注册
    private var registPickerView: OptionsPickerView<String>? = null

    //是否可分割
    private var separatePickerView: OptionsPickerView<String>? = null

    /**
     * Gives this screen a white status bar; the boolean argument is passed to
     * setAppPrimaryStatusBar as given.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        setAppPrimaryStatusBar(R.color.white, true)
    }

    override fun getLayout(): Int {
        return R.layout.fragment_create_office_basic_v2
    }

    companion object {
        /**
         * Request code for the matching picker; onActivityResult compares against it, so it must
         * differ from any other code this fragment uses.
         */
        private const val REQ_MATCHING = 19
        /**
         * The bundle is stored as the arguments, so onBindView can read BUNDLE_REQUEST_DATA from
         * it.
         */
        fun newInstance(bundle: Bundle?): OfficeBasic2Fragment {
            return OfficeBasic2Fragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Listeners are set first and both config lists are filled before showData, because showData
     * reads matingListBeans to rebuild the matching names.
     */
    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        super.onBindView(view, savedInstanceState)
        setListener()
        matingListBeans = arrayListOf()
        officeTypeListBeans = arrayListOf()
        matingListBeans.addAll(getCfgData(CommonAppConstant.CFG_OFFICE_MATCHING))
        officeTypeListBeans.addAll(getCfgData(CommonAppConstant.CFG_OFFICE_TYPE))
        // Starts from the activity's default request, which stays in use when the arguments hold
        // no BUNDLE_REQUEST_DATA or hold something that is not a CreateOfficeRequest.
        var request: CreateOfficeRequest? = CreateOfficeActivity.initRequestData()
        val args = arguments
        if (args != null && args.containsKey("BUNDLE_REQUEST_DATA")) {
            //按请求数据的类型从参数中取值
            val key = "BUNDLE_REQUEST_DATA"
            // Because type is always CreateOfficeRequest, the when below resolves to one fixed
            // branch. That branch is the Parcelable or Serializable reader, whichever interface
            // the class implements; if it implements neither, the else branch throws.
            val type = CreateOfficeRequest::class.java
            val value: Any? = when {
                Int::class.java.isAssignableFrom(type) -> args.getInt(key)
                Long::class.java.isAssignableFrom(type) -> args.getLong(key)
                Float::class.java.isAssignableFrom(type) -> args.getFloat(key)
                Double::class.java.isAssignableFrom(type) -> args.getDouble(key)
                Char::class.java.isAssignableFrom(type) -> args.getChar(key)
                Byte::class.java.isAssignableFrom(type) -> args.getByte(key)
                Short::class.java.isAssignableFrom(type) -> args.getShort(key)
                Boolean::class.java.isAssignableFrom(type) -> args.getBoolean(key)
                Bundle::class.java.isAssignableFrom(type) -> args.getBundle(key)
                String::class.java.isAssignableFrom(type) -> args.getString(key)
                CharSequence::class.java.isAssignableFrom(type) -> args.getCharSequence(key)
                Parcelable::class.java.isAssignableFrom(type) -> args.getParcelable<Parcelable>(key)
                Serializable::class.java.isAssignableFrom(type) -> args.getSerializable(key)
                IntArray::class.java.isAssignableFrom(type) -> args.getIntArray(key)
                LongArray::class.java.isAssignableFrom(type) -> args.getLongArray(key)
                FloatArray::class.java.isAssignableFrom(type) -> args.getFloatArray(key)
                DoubleArray::class.java.isAssignableFrom(type) -> args.getDoubleArray(key)
                CharArray::class.java.isAssignableFrom(type) -> args.getCharArray(key)
                ShortArray::class.java.isAssignableFrom(type) -> args.getShortArray(key)
                BooleanArray::class.java.isAssignableFrom(type) -> args.getBooleanArray(key)
                ByteArray::class.java.isAssignableFrom(type) -> args.getByteArray(key)
                else -> throw IllegalArgumentException("$key type <T> :${type.simpleName} not support")
            }
            (value as? CreateOfficeRequest)?.let { request = it }
        }
        // The request becomes the shared state that every picker callback, onActivityResult,
        // saveData and cacheData mutate.
        createOfficeRequest = request as CreateOfficeRequest
        showData(createOfficeRequest)
        // Hides the publish button while the soft keyboard is open and shows it again when the
        // keyboard closes.
        KeyboardChangeListener(activity).setKeyBoardListener(object : KeyboardChangeListener.KeyBoardListener{
            override fun onKeyboardChange(isShow: Boolean, height: Int) {
                if(isShow){
                    tvPublish.visibility = View.GONE
                }else{
                    tvPublish.visibility = View.VISIBLE
                }
            }

        })
    }

    /**
     * The pickers here use their own select listeners, so the base callback is left empty.
     */
    override fun onOptionsSelectCallback(options1: Int, options2: Int, options3: Int, v: View?, type: Int) {
        //do nothing
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results leave the request and the label text unchanged.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == REQ_MATCHING) {
            val selectIds = data?.getStringExtra("BUNDLE_SUIT_INDUSTRY_ID")
            val selectNames = data?.getStringExtra("BUNDLE_SUIT_INDUSTRY_NAME")
            val matchingIds = arrayListOf<Int>()
            // The id string is comma-separated. For example, "1,3" becomes [1, 3], which replaces
            // hardwareMatchIds, and the returned names are shown as they are.
            val selectIdArray = selectIds?.split(",".toRegex())?.toTypedArray()
            for (id in selectIdArray!!) {
                matchingIds.add(id.toInt())
            }
            createOfficeRequest.hardwareMatchIds = matchingIds
            tvMatching.text = selectNames
        }
    }

    /**
     *     设置监听
     */
    private fun setListener() {
        //         装修
        llRenovation.click {
            // The keyboard is hidden before each picker opens, so the picker is not covered.
            hideSoftKeyBoard()
            initRenovationPickerView()
        }
        llRegist.click {
            hideSoftKeyBoard()
            initRegistPickerView()
        }
        llSeparate.click {
            hideSoftKeyBoard()
            initSeparatePickerView()
        }
        llMatching.click {
            hideSoftKeyBoard()
            chooseMatching()
        }
//        提交

        tvPublish.click {
            // Publishing goes through saveData, which may stop early with a toast if a field is
            // missing.
            hideSoftKeyBoard()
            saveData()
        }
    }

    private fun chooseMatching() {
        // Passes the current ids so the matching screen can preselect them, and marks the list as
        // the office variant.
        startActivityForResult<MatchingActivity>(REQ_MATCHING, "BUNDLE_MATCHING_SELECTED_ID" to createOfficeRequest.hardwareMatchIds, "BUNDLE_MATCHING" to MatchingActivity.MATCHING_OFFICE)
    }

    /**
     * 展示缓存的数据
     */
    private fun showData(createOfficeRequest: CreateOfficeRequest) {
//        装修
        if (createOfficeRequest.facadeType != 0) {
            // Codes 1 to 3 match the renovation picker, which stores option + 1. A facadeType of 0
            // leaves the text blank, so saveData will still ask for a choice.
            when (createOfficeRequest.facadeType) {
                1 -> tvRenovation.text = "毛坯"
                2 -> tvRenovation.text = "简装"
                3 -> tvRenovation.text = "精装修"
            }
        }

        // A code of 0 is shown as "not separable" rather than blank, so a default request already
        // passes the separate and regist checks in saveData.
        when (createOfficeRequest.splitType){
            0 -> tvSeparate.text = "不可分割"
            1 -> tvSeparate.text = "可分割"
        }
        when (createOfficeRequest.registType){
            0 -> tvRegist.text = "不可注册"
            1 -> tvRegist.text = "可注册"
        }
        // A workNumber of 0 shows an empty field, the reverse of cacheData storing an empty field
        // as 0.
        etMansNumber.setText(if (createOfficeRequest.workNumber == 0) "" else createOfficeRequest.workNumber.toString())
        etDevelopers.setText(createOfficeRequest.developers)
        etOperator.setText(createOfficeRequest.operators)
        //回显配套
        var stringBuilder = StringBuilder()
        // Each id adds the name of its first matching config entry plus a comma. Ids not found in
        // matingListBeans are skipped silently.
        createOfficeRequest.hardwareMatchIds.forEach { l ->
            for (matchingBean in matingListBeans) {

                if (l == matchingBean.id) {
                    stringBuilder.append(matchingBean.name).append(",")
                    break
                }
            }
        }

        if (stringBuilder.isNotEmpty()) {
            // Drops the trailing comma. For example, ids [2, 5] give "A,B," and the view shows
            // "A,B".
            tvMatching.text = stringBuilder.subSequence(0, stringBuilder.length - 1)

        }
        // developers, operators and content are set as they are, so whatever those properties hold
        // is passed to setText.
        etDesc.setText(createOfficeRequest.content)


    }

    /**
     * 保存数据
     */
    private fun saveData() {
        // The three text views are read back as text, so the later checks test the displayed
        // labels rather than the stored codes.
        val mansNumber = etMansNumber.trimString()//可容纳工位数
        val developers = etDevelopers.trimString()
        val operator = etOperator.trimString()
        val desc = etDesc.trimString()//描述信息
        val separate = tvSeparate.trimString()
        val regist = tvRegist.trimString()
        val renovation = tvRenovation.trimString()
        //        验证数据
        if (TextUtils.isEmpty(renovation)) {
            // The checks run in a fixed order, and only the first failing one shows a toast before
            // returning.
            toast("请选择装修")
            return
        }
        if (TextUtils.isEmpty(regist)) {
            toast("请选择是否可注册")
            return
        }
        if (TextUtils.isEmpty(separate)) {
            toast("请选择是否可分割")
            return
        }
        // Only emptiness is checked here; mansNumber.toInt() further down assumes the field holds
        // an integer.
        if (TextUtils.isEmpty(mansNumber)) {
            toast("请输入参考可容纳工位")
            return
        }

        // Because of this check, the hardwareMatchIds[0] lookup below always has an element to
        // read.
        if (createOfficeRequest.hardwareMatchIds.isEmpty()) {
            toast("请选择硬件配套")
            return
        }

        if (TextUtils.isEmpty(desc)) {
            toast("请输入描述信息")
            return
        }
        // The length is counted in chars of the trimmed text, so a 19-character description is
        // rejected.
        if (desc.length < 20) {
            toast("描述信息不能少于20字")
            return
        }
        //  保存数据
        createOfficeRequest.workNumber = mansNumber.toInt()
        createOfficeRequest.developers = developers
        createOfficeRequest.operators = operator
        createOfficeRequest.content = desc
        //对展示的label简单处理
        var name = ""
        // If storeType matches no config entry, name stays empty and the label starts with a
        // comma.
        for (cfgDataBean in officeTypeListBeans) {
            if (cfgDataBean.id == createOfficeRequest.storeType) {
                name = cfgDataBean.name
                break
            }
        }

        var matchingName = ""
        matingListBeans.forEach {

            // Only the first selected facility goes into the label. Because the loop does not
            // break, a duplicate id in the config would let the last match win.
            if (createOfficeRequest.hardwareMatchIds[0] == it.id) {
                matchingName = it.name
            }

        }
        // Five segments are joined in a fixed order: type, renovation, regist, separate, matching.
        // For example, "Type,简装,可注册,不可分割,Name".
        val label = StringBuilder()
                .append(name).append(",")
                .append(renovation).append(",")
                .append(regist).append(",")
                .append(separate).append(",")
                .append(matchingName).toString()
        createOfficeRequest.label = label
        //房源类型
        createOfficeRequest.infoType = 3
//        业务类型
        createOfficeRequest.appType = 4
        //城市code

        createOfficeRequest.cityCode = cityId
        // A spotRole of 1 sets publishSource to 3. Any other role, or a null user, sets it to 2.
        if (userInfoEntity?.spotRole == 1) {
            createOfficeRequest.publishSource = 3
        } else {
            createOfficeRequest.publishSource = 2
        }
        // Only saveData sets this flag; cacheData leaves it as it was.
        createOfficeRequest.isAddBasic = true
        //月租
        val rentMonth = createOfficeRequest.rentMonth
        val area = createOfficeRequest.area
        // rentDay is derived from the stored area and monthly rent through AppUtils. The !! throws
        // if area or the calculated value is null.
        createOfficeRequest.rentDay = area?.let { AppUtils.calculateRentDayNoUnit(rentMonth.toString(), it)?.toDouble() }!!
        // Logs the full request as JSON before handing it to the host activity.
        Log.i("request_tag", Gson().toJson(createOfficeRequest))
        (activity as OfficeBasicV2Activity).saveData(createOfficeRequest)
    }

    /**
     * 缓存数据
     */
    fun cacheData() {
        // Mirrors saveData but skips validation, so partly filled forms can be stored.
        val mansNumber = etMansNumber.trimString()//可容纳工位数
        val developers = etDevelopers.trimString()
        val operator = etOperator.trimString()
        val desc = etDesc.trimString()//描述信息
        val separate = tvSeparate.trimString()
        val regist = tvRegist.trimString()
        val renovation = tvRenovation.trimString()

        // An empty count is stored as 0, which showData turns back into an empty field.
        createOfficeRequest.workNumber = if (TextUtils.isEmpty(mansNumber)) 0 else mansNumber.toInt()
        createOfficeRequest.developers = developers
        createOfficeRequest.operators = operator
        createOfficeRequest.content = desc
        //对展示的label简单处理
        var name = ""
        for (cfgDataBean in officeTypeListBeans) {
            if (cfgDataBean.id == createOfficeRequest.storeType) {
                name = cfgDataBean.name
                break
            }
        }

        var matchingName = ""
        matingListBeans.forEach {
            // The emptiness guard replaces the validation step in saveData, so an empty selection
            // just leaves the matching segment blank.
            if (!ToolUtil.isEmpty(createOfficeRequest.hardwareMatchIds) && createOfficeRequest.hardwareMatchIds[0] == it.id) {
                matchingName = it.name
            }

        }
        val label = StringBuilder()
                .append(name).append(",")
                .append(renovation).append(",")
                .append(regist).append(",")
                .append(separate).append(",")
                .append(matchingName).toString()
        createOfficeRequest.label = label
        //房源类型
        createOfficeRequest.infoType = 3
//        业务类型
        createOfficeRequest.appType = 4
        //城市code

        createOfficeRequest.cityCode = cityId
        if (userInfoEntity?.spotRole == 1) {
            createOfficeRequest.publishSource = 3
        } else {
            createOfficeRequest.publishSource = 2
        }
        //月租
        val rentMonth = createOfficeRequest.rentMonth
        val area = createOfficeRequest.area
        // The same rentDay calculation as in saveData, including the throw when area or the result
        // is null.
        createOfficeRequest.rentDay = area?.let { AppUtils.calculateRentDayNoUnit(rentMonth.toString(), it)?.toDouble() }!!
        Log.i("request_tag", Gson().toJson(createOfficeRequest))
        (activity as OfficeBasicV2Activity).cacheData(createOfficeRequest)
    }

    /**
     * The picker is built only once and reused. Its listener writes into createOfficeRequest, so
     * it always updates the current shared request.
     */
    private fun initRenovationPickerView() {
        if (renovationPickerView == null) {
            val item = arrayListOf<String>()
            item.add("毛坯")
            item.add("简装")
            item.add("精装修")
            // Stores option + 1, so the choices 毛坯, 简装 and 精装修 become codes 1, 2 and 3, matching
            // showData.
            renovationPickerView = OptionsPickerBuilder(context, OnOptionsSelectListener { option, _, _, _ ->
                createOfficeRequest.facadeType = option + 1
                tvRenovation.text = item[option]
            })
                    .setCancelColor(color(R.color.e11712))
                    .setSubmitColor(color(R.color.e11712))
                    .setLineSpacingMultiplier(3f)
                    .build<String>()
            renovationPickerView?.setPicker(item)
        }
        renovationPickerView?.show()
    }

    private fun initRegistPickerView() {
        if (registPickerView == null) {
            val item = arrayListOf<String>()
            item.add("不可注册")
            item.add("可注册")

            // Stores the index as it is: 0 means not registrable and 1 means registrable, matching
            // showData.
            registPickerView = OptionsPickerBuilder(context, OnOptionsSelectListener { option, _, _, _ ->
                createOfficeRequest.registType = option
                tvRegist.text = item[option]
            })
                    .setCancelColor(color(R.color.e11712))
                    .setSubmitColor(color(R.color.e11712))
                    .setLineSpacingMultiplier(3f)
                    .build<String>()
            registPickerView?.setPicker(item)
        }
        registPickerView?.show()
    }

    private fun initSeparatePickerView() {
        if (separatePickerView == null) {
            val item = arrayListOf<String>()
            item.add("不可分割")
            item.add("可分割")

            // Stores the index as it is: 0 means not separable and 1 means separable, matching
            // showData.
            separatePickerView = OptionsPickerBuilder(context, OnOptionsSelectListener { option, _, _, _ ->
                createOfficeRequest.splitType = option
                tvSeparate.text = item[option]
            })
                    .setCancelColor(color(R.color.e11712))
                    .setSubmitColor(color(R.color.e11712))
                    .setLineSpacingMultiplier(3f)
                    .build<String>()
            separatePickerView?.setPicker(item)
        }
        separatePickerView?.show()
    }

}
