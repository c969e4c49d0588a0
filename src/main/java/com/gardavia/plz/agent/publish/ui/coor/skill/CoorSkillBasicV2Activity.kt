/*
 * Collects the basic fields of a cooperation-skill request (title, preferred counties, skills,
 * fund demand, share percentage and description) and returns the request to the caller as the
 * "BUNDLE_REQUEST_DATA" extra of the result. onBindView loads the request from that extra or from
 * CreateCoorSkillActivity.initRequestData(), fills the views with showData and wires the rows
 * through setListener. The county and skill pickers report back through
 * onCountyFirstSelectCallback and onSkillSelectCallback, which write into the shared request. The
 * publish button runs saveData, which validates the request and marks it complete, while back
 * navigation runs cacheData, which stores what was typed without checks; both finish with
 * RESULT_OK.
 */
package com.gardavia.plz.agent.publish.ui.coor.skill

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.coorchice.library.SuperTextView
import com.zenletor.core.ext.click
import com.zenletor.core.ext.color
import com.zenletor.core.ext.hideSoftKeyBoard
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.config.CommonAppConstant
import com.gardavia.plz.agent.common.entity.config.ConfigEntity
import com.gardavia.plz.agent.common.entity.region.AddressEntity
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.KeyboardChangeListener
import com.gardavia.plz.agent.common.util.ToolUtil
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.entity.region.CountyFirst
import com.gardavia.plz.agent.publish.entity.request.CreateCoorSkillRequest
import com.gardavia.plz.agent.publish.ui.base.PublishBasicBaseActivity
import java.io.Serializable
import java.math.BigDecimal

class CoorSkillBasicV2Activity : PublishBasicBaseActivity() {
    /**
     * Request being edited. The picker callbacks, showData, saveData and cacheData all read or
     * write this one object, so onBindView sets it before any of them can run.
     */
    private var createCoorSkillRequest: CreateCoorSkillRequest? = null
    /**
     * Share-percentage picker, built on first use by initDivideIntoPickerView and reused after
     * that.
     */
    private var divideIntoPickerView: OptionsPickerView<String>? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_coor_skill_basic_v2
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        super.onBindView(savedInstanceState)

        findViewById<TitleBar?>(R.id.titleBar)?.apply {
            visible()
            centerTextView?.text = "基本信息"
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

        // Starts from the default request, so a missing or wrongly typed extra still leaves an
        // object. If that default is non-null, showData below runs even without an extra and shows
        // the default values.
        var request: CreateCoorSkillRequest? = CreateCoorSkillActivity.initRequestData()
        if (intent.hasExtra("BUNDLE_REQUEST_DATA")) {
            //读取上一页传入的请求数据
            val requestClass = CreateCoorSkillRequest::class.java
            // The read method is chosen from the request class's declared type, Parcelable first
            // and then Serializable. A class that implements neither throws here instead of
            // reading null.
            val extra: Any? = when {
                Parcelable::class.java.isAssignableFrom(requestClass) ->
                    intent.getParcelableExtra<Parcelable>("BUNDLE_REQUEST_DATA")
                Serializable::class.java.isAssignableFrom(requestClass) ->
                    intent.getSerializableExtra("BUNDLE_REQUEST_DATA")
                else -> throw IllegalArgumentException(
                    "BUNDLE_REQUEST_DATA-> type <T> :${requestClass.simpleName} not support"
                )
            }
            (extra as? CreateCoorSkillRequest)?.let { request = it }
        }
        createCoorSkillRequest = request
        if (createCoorSkillRequest != null) {
            showData()
        } else {
            // This fallback only runs if initRequestData() returned null above, and in that case
            // it is called again.
            createCoorSkillRequest = CreateCoorSkillActivity.initRequestData()
        }
        initSkillPickerView(false)
        getCityInfo(true)

        // Hides the publish button while the soft keyboard is open and shows it again when the
        // keyboard closes.
        KeyboardChangeListener(this).setKeyBoardListener { isShow, _ ->
            if (isShow) {
                findViewById<SuperTextView>(R.id.tvPublish).visibility = View.GONE
            } else {
                findViewById<SuperTextView>(R.id.tvPublish).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Replaces the request's county list with the picker's selection, keeping each region's id and
     * name.
     */
    override fun onCountyFirstSelectCallback(selectedRegionList: List<AddressEntity>?) {
        val countyList = ArrayList<CountyFirst>()
        val sbList = StringBuilder()
        selectedRegionList!!.forEach {
            countyList.add(CountyFirst(it?.id!!, it.name.toString()))
            sbList.append(it.name.toString()).append(",")
        }
        // Drops the trailing comma, so names A and B give "A,B," and then "A,B"; an empty
        // selection gives "".
        val list = if (sbList.isNotEmpty()) sbList.substring(0, sbList.length - 1) else ""
        findViewById<TextView>(R.id.tvCountyFirst).text = list
        createCoorSkillRequest?.countyList = countyList
    }

    override fun onSkillSelectCallback(selectedSkillList: List<ConfigEntity.CfgDataBean>?) {
        super.onSkillSelectCallback(selectedSkillList)
        // Skill ids go into the request and names into the label, in the order the picker returned
        // them. For example, ids 3 and 7 named X and Y give the label "X,Y" and the list [3, 7].
        val sbList = StringBuilder()
        val techList = ArrayList<Int>()
        selectedSkillList!!.forEach {
            techList.add(it?.id!!)
            sbList.append(it.name).append(",")
        }
        // On an empty selection the label is cleared, and technoligyList below is replaced with
        // an empty list.
        findViewById<TextView>(R.id.tvSkill).text =
            if (sbList.isNotEmpty()) sbList.subSequence(0, sbList.length - 1) else ""
        createCoorSkillRequest!!.technoligyList = techList
    }

    private fun setListener() {
        // Until the county picker exists, a click only requests city data through
        // getCityInfo(true) with isFirstLoad cleared and shows no popup.
        findViewById<LinearLayout>(R.id.llCountyFirst).click {
            hideSoftKeyBoard()
            if (countyFirstPickerView == null) {
                isFirstLoad = false
                getCityInfo(true)
            } else {
                // Re-marks the regions already in the request so the popup opens with the current
                // selection. Matching is by id against regionSubList, and ids not found there are
                // left out.
                selectedCountyFirstList?.clear()
                createCoorSkillRequest!!.countyList.forEach { item ->
                    regionSubList!!.forEach { subItem ->
                        if (subItem.id == item.countyId) {
                            subItem.isSelected = true
                            selectedCountyFirstList?.add(subItem)
                        }
                    }
                }
                countyFirstPickerView!!.showPopupWindow()
            }
        }
        findViewById<LinearLayout>(R.id.llSkill).click {
            hideSoftKeyBoard()
            // Re-marks skills the same way, matching the request's technology ids against
            // skillList, before initSkillPickerView() rebuilds and shows the picker.
            selectedSkillList?.clear()
            createCoorSkillRequest!!.technoligyList.forEach { item ->
                skillList!!.forEach { subItem ->
                    if (subItem.id == item) {
                        subItem.isSelected = true
                        selectedSkillList?.add(subItem)
                    }
                }
            }
            initSkillPickerView()
        }
        findViewById<LinearLayout>(R.id.llDivideInto).click {
            hideSoftKeyBoard()
            initDivideIntoPickerView()
        }
        findViewById<SuperTextView>(R.id.tvPublish).click {
            hideSoftKeyBoard()
            saveData()
        }
        AppUtils.editTextListenInput(findViewById<EditText>(R.id.etCapital))
    }

    private fun initDivideIntoPickerView() {
        // The options run from "1%" to "99%", so index i stands for i + 1 percent.
        if (divideIntoPickerView == null) {
            val dataList = ArrayList<String>()
            for (i in 1..99) {
                dataList.add("$i%")
            }
            //条件选择器初始化
            divideIntoPickerView =
                OptionsPickerBuilder(this,
                    OnOptionsSelectListener { options1: Int, options2: Int, options3: Int, v: View? ->
                        createCoorSkillRequest?.cooperationShare = "${options1 + 1}%"
                        // The stored share and the label get the same text; for example, index 29
                        // gives "30%".
                        findViewById<TextView>(R.id.tvDivideInto).text = dataList[options1]
                    })
                    .setCancelColor(color(R.color.e11712))
                    .setSubmitColor(color(R.color.e11712))
                    .setLineSpacingMultiplier(3.0f)
                    .build<String>()
            divideIntoPickerView?.setPicker(dataList)
        }
        divideIntoPickerView?.show()
    }

    /**
     * 校验保存基础信息
     */
    private fun saveData() {
        // Trimming with it <= ' ' strips leading and trailing spaces and control characters before
        // any check runs.
        val title = findViewById<EditText>(R.id.etTitle).text.toString().trim { it <= ' ' }
        val capital = findViewById<EditText>(R.id.etCapital).text.toString().trim { it <= ' ' }
        val desc = findViewById<EditText>(R.id.etDesc).text.toString().trim { it <= ' ' }

        // Checks run in screen order and stop at the first failure with a toast. Only one message
        // shows per tap, and nothing is written to the request until every check passes.
        if (TextUtils.isEmpty(title)) {
            toast("请输入标题")
            return
        }

        // A title made only of digits, or one rejected by AppUtils.checkTitle, fails before the
        // length check. Length counts trimmed characters, so "abcd" fails and "abcde" passes.
        if (AppUtils.isDigitNumber(title) || AppUtils.checkTitle(title).not()) {
            toast("标题必须包含文字")
            return
        }

        if (title.length < 5) {
            toast("标题长度过短")
            return
        }

        // These !! assume countyList and technoligyList are non-null; an empty list stops the
        // save.
        if (createCoorSkillRequest?.countyList?.isEmpty()!!) {
            toast("请选择优选区域")
            return
        }

        if (createCoorSkillRequest?.technoligyList?.isEmpty()!!) {
            toast("请选择专业技能")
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

        if (TextUtils.isEmpty(createCoorSkillRequest?.cooperationShare)) {
            toast("请选择合作分成比例")
            return
        }

        if (TextUtils.isEmpty(desc)) {
            toast("请输入技术介绍")
            return
        }

        createCoorSkillRequest?.title = title
        createCoorSkillRequest?.fundDemand = capital.toDouble()
        createCoorSkillRequest?.skillsDesc = desc
        createCoorSkillRequest?.cityCode = cityId
        // appType and cooperationType are fixed at 4 and 2 on this screen, and cacheData sets the
        // same values.
        createCoorSkillRequest?.appType = 4
        createCoorSkillRequest?.cooperationType = 2
        //根据用户角色设置发布来源
        if (userInfoEntity != null && userInfoEntity?.spotRole == 1) {
            // spotRole 1 gives publish source 3; missing user info or any other role gives 2.
            createCoorSkillRequest?.publishSource = 3
        } else {
            createCoorSkillRequest?.publishSource = 2
        }
        // Only this path sets isAddBasic, which separates a validated request from a draft stored
        // by cacheData.
        createCoorSkillRequest?.isAddBasic = true
        // The request goes back on the same intent that started this screen. The cast requires the
        // request object to be Serializable at run time.
        setResult(Activity.RESULT_OK, intent.putExtra("BUNDLE_REQUEST_DATA", createCoorSkillRequest as Serializable?))
        finish()
    }

    /**
     * Left empty; the share picker on this screen reports through its own listener in
     * initDivideIntoPickerView.
     */
    override fun onOptionsSelectCallback(
        options1: Int,
        options2: Int,
        options3: Int,
        v: View?,
        type: Int
    ) {
    }

    /**
     * 相当于离开保存数据草稿
     */
    private fun cacheData() {
        val title = findViewById<EditText>(R.id.etTitle).text.toString().trim { it <= ' ' }
        val capital = findViewById<EditText>(R.id.etCapital).text.toString().trim { it <= ' ' }
        val desc = findViewById<EditText>(R.id.etDesc).text.toString().trim { it <= ' ' }
        createCoorSkillRequest?.title = title
        // Unlike saveData, nothing is checked here. An empty fund demand is stored as 0.0, which
        // showData later shows as an empty box.
        createCoorSkillRequest?.fundDemand =
            if (ToolUtil.isEmpty(capital)) 0.0 else capital.toDouble()
        createCoorSkillRequest?.skillsDesc = desc
        createCoorSkillRequest?.cityCode = cityId
        createCoorSkillRequest?.appType = 4
        createCoorSkillRequest?.cooperationType = 2
        //根据用户角色设置发布来源
        if (userInfoEntity != null && userInfoEntity?.spotRole == 1) {
            createCoorSkillRequest?.publishSource = 3
        } else {
            createCoorSkillRequest?.publishSource = 2
        }
        // The draft is returned with RESULT_OK like a real save, but isAddBasic keeps its previous
        // value.
        setResult(Activity.RESULT_OK, intent.putExtra("BUNDLE_REQUEST_DATA", createCoorSkillRequest as Serializable?))
        finish()
    }


    /**
     * 赋值
     */
    private fun showData() {
        // Skill names are looked up by id in the CFG_COOR_SKILL config, and ids missing there are
        // skipped. A fund demand of 0 or less shows an empty box; other values go through
        // BigDecimal.toPlainString, so 1.0E8 shows as "100000000". Counties are joined by
        // countyName with commas.
        createCoorSkillRequest?.let {
            //标题
            findViewById<EditText>(R.id.etTitle).setText(it.title)
            //计算专业技能显示文本
            val skillList = getCfgData(CommonAppConstant.CFG_COOR_SKILL)
            val sbList = StringBuilder()
            it.technoligyList!!.forEach { skill ->
                skillList.forEach { subSkill ->
                    if (subSkill.id == skill) {
                        sbList.append(subSkill.name).append(",")
                    }
                }
            }
            // When no skill matches, the label keeps its existing text instead of being cleared.
            if (sbList.isNotEmpty())
                findViewById<TextView>(R.id.tvSkill).text =
                    sbList.subSequence(0, sbList.length - 1)
            //资金需求
            findViewById<EditText>(R.id.etCapital).setText(
                if (it.fundDemand <= 0) "" else BigDecimal.valueOf(it.fundDemand).toPlainString()
            )
            //计算地区拼接文本展示
            findViewById<TextView>(R.id.tvCountyFirst).text =
                it.countyList?.joinToString(",") { item -> item.countyName }
            //合作分成比例
            findViewById<TextView>(R.id.tvDivideInto).text = it.cooperationShare
            //描述
            findViewById<EditText>(R.id.etDesc).setText(it.skillsDesc)
        }
    }

    /**
     * super is not called, so back navigation always goes through cacheData, which sets the result
     * and finishes.
     */
    override fun onBackPressed() {
        cacheData()
    }
}
