/*
 * Shows a searched user's profile taken from the launching intent and, on confirm, adds that user
 * to a group through GroupCommApi, then returns the user's name, id and avatar to the caller with
 * RESULT_OK. onBindView reads the extras, sets which rows are visible, wires the clicks and fills
 * the views. The position picker is built on first use and writes roleType, which doAddUser later
 * sends. The typed-extra helper at the end picks the Intent getter that matches the requested
 * type.
 */
package com.gardavia.plz.agent.user.ui.group

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.coorchice.library.SuperTextView
import com.zenletor.core.common.ParamsException
import com.zenletor.core.ext.click
import com.zenletor.core.ext.color
import com.zenletor.core.ext.gone
import com.zenletor.core.ext.load
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.trimString
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.entity.group.SearchGroupUserEntity
import com.gardavia.plz.agent.user.network.api.GroupCommApi
import kotlinx.coroutines.launch
import java.io.Serializable

/**
 * 搜索用户详情
 */
class SearchGroupUserDetailActivity : BaseActivity() {
    private var positionPickerView: OptionsPickerView<String>? = null
    private var positionList: ArrayList<String>? = null
    private var searchGroupUserEntity: SearchGroupUserEntity? = null
    /**
     * Sent as "roleType" when adding. The picker stores index plus one, so its three entries give
     * 1, 2 and 3, and this starting value equals choosing the third entry.
     */
    private var roleType = 3
    private var groupId: String = ""
    /**
     * When true, a position must be chosen before confirming. When false, the position row is
     * hidden and that check is skipped.
     */
    private var isAdd: Boolean = true //是否是添加成员
    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_group_manage_search_group_user_detail
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        // A missing or wrongly typed extra comes back as null, and the check below turns that into
        // a ParamsException, so later code can rely on the entity being set.
        searchGroupUserEntity = intent.getTypedExtra<SearchGroupUserEntity>("BUNDLE_GROUP_USER_DETAIL")
        if (searchGroupUserEntity == null) {
            throw ParamsException("")
        }
        // T is inferred as String from the default, so an absent or non-String extra yields "" and
        // the cast cannot fail.
        groupId = intent.getTypedExtra("BUNDLE_GROUP_ID", "") as String
        isAdd = intent.getTypedExtra("BUNDLE_GROUP_USER_IS_ADD", java.lang.Boolean.TRUE) as Boolean
        // Both branches show the confirm button. Only the position row's visibility depends on
        // isAdd.
        if (isAdd){
            findViewById<LinearLayout>(R.id.llSetPosition).visible()
            findViewById<SuperTextView>(R.id.tvConfirm).visible()
        }else{
            findViewById<LinearLayout>(R.id.llSetPosition).gone()
            findViewById<SuperTextView>(R.id.tvConfirm).visible()
        }
        setListener()
        searchGroupUserEntity?.apply {
            // TextUtils.isEmpty also treats null as empty, so a user without a nickname is titled
            // by mobile number. The same title fills tvName, which is later returned as
            // "nickName".
            val title = if (TextUtils.isEmpty(nickName)) mobile else nickName
            findViewById<TitleBar>(R.id.titleBar)?.apply {
                visible()
                centerTextView?.text = title
                leftImageButton?.click {
                    if (it.context is Activity){
                        (it.context as? Activity)?.onBackPressed()
                    }
                }
            }

            findViewById<TextView>(R.id.tvName).text = title
            // Any value other than 1, including an unset one, shows the second label.
            if (sex == 1) {
                findViewById<TextView>(R.id.tvSex).text = "男"
            } else {
                findViewById<TextView>(R.id.tvSex).text = "女"
            }
            findViewById<TextView>(R.id.tvMobile).text = mobile
            findViewById<TextView>(R.id.tvRegion).text = "地区：${provinceName}${cityName}"
            findViewById<ImageView>(R.id.ivAvatar).load(
                currentActivity,
                avatar,
                R.mipmap.img_m_user,
                R.mipmap.img_m_user, true, true
            )
        }
    }

    private fun setListener(){
        findViewById<LinearLayout>(R.id.llSetPosition).click {
            initPositionPickerView()
        }
        findViewById<SuperTextView>(R.id.tvConfirm).click {
            doAddUser()
        }
    }

    private fun doAddUser(){
        // tvPosition is only filled by the picker callback, so an empty value means no position
        // has been picked yet.
        val position = findViewById<TextView>(R.id.tvPosition).trimString()
        if (isAdd&&TextUtils.isEmpty(position)){
            toast("请设置TA的职位")
            return
        }
        // Running in lifecycleScope ties the request to this activity. The finally block hides the
        // loading state after success, an error response, or an exception.
        lifecycleScope.launch {
            try {
                showLoading()
                val response = GroupCommApi.addUser(
                    mapOf<String, Any>("userId" to searchGroupUserEntity?.userId!!, "groupId" to groupId, "roleType" to roleType)
                )
                if (response.isSuccessful()) {
                    toast("添加成功")
                    val intent = Intent()
                    // This is the title from onBindView, so it holds the mobile number when the
                    // nickname was empty.
                    intent.putExtra("nickName",findViewById<TextView>(R.id.tvName).text.trim().toString())
                    intent.putExtra("userId",searchGroupUserEntity?.userId)
                    intent.putExtra("avatar", searchGroupUserEntity?.avatar)
                    // The result must be set before finish() so the caller receives the new
                    // member's data.
                    setResult(Activity.RESULT_OK,intent)
                    finish()
                } else {
                    toast(response.message)
                }
            }catch (e: Exception){
                toast(e.wrap().message)
            }finally {
                showLoadSuccess()
            }
        }
    }

    private fun initPositionPickerView() {
        // The list and picker are created once and reused, so later clicks reopen the same picker
        // with its last selection.
        if (positionPickerView == null) {
            positionList = ArrayList()
            positionList?.add("超级管理员")
            positionList?.add("管理员")
            positionList?.add("公司职员")
            positionPickerView = OptionsPickerBuilder(
                this
            ) { options1, option2, options3, v ->
                roleType = options1 + 1
                // For example, picking the second entry (index 1) sets roleType to 2 and shows
                // that entry in tvPosition, which satisfies the check in doAddUser.
                findViewById<TextView>(R.id.tvPosition).text = positionList?.get(options1)
            }
                .setCancelColor(color(R.color.e11712))
                .setSubmitColor(color(R.color.e11712))
                .setLineSpacingMultiplier(3f)
                .build()
            positionPickerView?.setPicker(positionList)
        }
        positionPickerView?.show()
    }
}

/**
 * Reads an extra of type [T], falling back to [defaultValue] when the extra is missing or of another type.
 */
private inline fun <reified T> Intent.getTypedExtra(key: String, defaultValue: T? = null): T? {
    // A missing key returns defaultValue directly, so the typed getters and their zero fallbacks
    // only run when the key exists.
    if (!hasExtra(key)) return defaultValue
    val clazz = T::class.java
    val value: Any? = when {
        // The primitive getters need a non-null fallback. If defaultValue is absent or of another
        // type, the type's zero value is used.
        java.lang.Boolean.TYPE.isAssignableFrom(clazz) -> getBooleanExtra(key, defaultValue as? Boolean ?: false)
        java.lang.Byte.TYPE.isAssignableFrom(clazz) -> getByteExtra(key, defaultValue as? Byte ?: 0)
        java.lang.Character.TYPE.isAssignableFrom(clazz) -> getCharExtra(key, defaultValue as? Char ?: '\u0000')
        java.lang.Short.TYPE.isAssignableFrom(clazz) -> getShortExtra(key, defaultValue as? Short ?: 0)
        java.lang.Integer.TYPE.isAssignableFrom(clazz) -> getIntExtra(key, defaultValue as? Int ?: 0)
        java.lang.Long.TYPE.isAssignableFrom(clazz) -> getLongExtra(key, defaultValue as? Long ?: 0L)
        java.lang.Float.TYPE.isAssignableFrom(clazz) -> getFloatExtra(key, defaultValue as? Float ?: 0f)
        java.lang.Double.TYPE.isAssignableFrom(clazz) -> getDoubleExtra(key, defaultValue as? Double ?: 0.0)
        Bundle::class.java.isAssignableFrom(clazz) -> getBundleExtra(key)
        CharSequence::class.java.isAssignableFrom(clazz) -> getCharSequenceExtra(key)
        String::class.java.isAssignableFrom(clazz) -> getStringExtra(key)
        // Parcelable is tested before Serializable, so a type implementing both is read through
        // getParcelableExtra.
        Parcelable::class.java.isAssignableFrom(clazz) -> getParcelableExtra<Parcelable>(key)
        Serializable::class.java.isAssignableFrom(clazz) -> getSerializableExtra(key)
        IntArray::class.java.isAssignableFrom(clazz) -> getIntArrayExtra(key)
        LongArray::class.java.isAssignableFrom(clazz) -> getLongArrayExtra(key)
        FloatArray::class.java.isAssignableFrom(clazz) -> getFloatArrayExtra(key)
        DoubleArray::class.java.isAssignableFrom(clazz) -> getDoubleArrayExtra(key)
        CharArray::class.java.isAssignableFrom(clazz) -> getCharArrayExtra(key)
        ShortArray::class.java.isAssignableFrom(clazz) -> getShortArrayExtra(key)
        BooleanArray::class.java.isAssignableFrom(clazz) -> getBooleanArrayExtra(key)
        ByteArray::class.java.isAssignableFrom(clazz) -> getByteArrayExtra(key)
        else -> throw IllegalArgumentException("$key-> type <T> :${clazz.simpleName} not support")
    }
    // The reified safe cast turns a value of an unexpected type into null, which then falls back
    // to defaultValue. For example, a stored Int read with a String default returns that default.
    return value as? T ?: defaultValue
}
