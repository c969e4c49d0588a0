/*
 * Lets the user add a bank card, or edit or delete the one passed in the "BUNDLE_BANK" intent
 * extra. onBindView fills the form from that extra, shows a delete action when it is present,
 * wires the click listeners and starts loading the bank type list. The picker reads that loaded
 * list to set bankTypeEntity and the bank name label. doSave then sends the form fields plus that
 * bank to the modify call when an entity was passed, or to the add call otherwise. Each request
 * runs in lifecycleScope, toasts the wrapped error message on failure and hides the loading state
 * in finally.
 */
package com.gardavia.plz.agent.user.ui.wallet

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.lifecycleScope
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.coorchice.library.SuperTextView
import com.zenletor.core.ext.click
import com.zenletor.core.ext.color
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.trimString
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.entity.wallet.BankTypeEntity
import com.gardavia.plz.agent.user.entity.wallet.UserBankInfoEntity
import com.gardavia.plz.agent.user.network.api.UserCommApi
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import kotlinx.coroutines.launch
import java.io.Serializable

class BindBankCardActivity : BaseActivity() {

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int = R.layout.activity_bind_bank_card

    /**
     * Filled by queryBankTypeList and read by the picker; it is null only before onBindView runs.
     */
    private var bankTypeList: ArrayList<BankTypeEntity>? = null
    private var bankTypePickerView: OptionsPickerView<String>? = null
    /**
     * The chosen bank. It is seeded from the passed entity or set by the picker, and its bankNo
     * and bankName are what doSave sends.
     */
    private var bankTypeEntity: BankTypeEntity? = null
    /**
     * Non-null means edit mode: the delete action is shown and doSave calls modify with this
     * entity's id.
     */
    private var userBankInfoEntity: UserBankInfoEntity? = null

    override fun onBindView(savedInstanceState: Bundle?) {
        findViewById<TitleBar>(R.id.titleBar)?.let {
            it.visible()
            it.centerTextView?.text = "添加银行卡"
            it.leftImageButton?.click { v ->
                if (v.context is Activity) {
                    (v.context as? Activity)?.onBackPressed()
                }
            }
            it.leftImageButton.click { finish() }
        }
        bankTypeList = ArrayList()
        userBankInfoEntity = if (intent.hasExtra("BUNDLE_BANK")) {
            // Pick the extra getter matching the entity's type
            val extra: Any? = when {
                // The type check runs at runtime, so Parcelable is preferred over Serializable
                // when the entity implements both, and any other type throws.
                Parcelable::class.java.isAssignableFrom(UserBankInfoEntity::class.java) ->
                    intent.getParcelableExtra<Parcelable>("BUNDLE_BANK")
                Serializable::class.java.isAssignableFrom(UserBankInfoEntity::class.java) ->
                    intent.getSerializableExtra("BUNDLE_BANK")
                else -> throw IllegalArgumentException(
                        "BUNDLE_BANK-> type <T> :" + UserBankInfoEntity::class.java.simpleName + " not support")
            }
            // The safe cast yields null if the extra holds some other type, so the screen falls
            // back to add mode.
            extra as? UserBankInfoEntity
        } else {
            null
        }
        if (userBankInfoEntity != null) {
            findViewById<EditText>(R.id.etAccountName).setText(userBankInfoEntity?.acctName)
            findViewById<EditText>(R.id.etAccountNo).setText(userBankInfoEntity?.acctNo)
            findViewById<TextView>(R.id.tvBankName).text = userBankInfoEntity?.bankName
            // Rebuilt from the stored name and number so that saving without reopening the picker
            // keeps the same bank.
            bankTypeEntity =
                    BankTypeEntity(userBankInfoEntity?.bankName, userBankInfoEntity?.bankNo)
            findViewById<TitleBar>(R.id.titleBar)?.rightTextView?.text = "删除"
            findViewById<TitleBar>(R.id.titleBar)?.rightTextView?.click {
                deleteBankInfo()
            }
        }
        setListener()
        // Loading is asynchronous. A tap on the bank selector before it finishes finds an empty
        // list, and no picker is built.
        queryBankTypeList()
    }

    private fun setListener() {
        findViewById<LinearLayout>(R.id.llSelectBank).click {
            initBankTypePickerView()
        }
        findViewById<SuperTextView>(R.id.tvSave).click {
            doSave()
        }
    }

    private fun queryBankTypeList() {
        lifecycleScope.launch {
            try {
                showLoading()
                // Page 1 with pageSize Integer.MAX_VALUE requests every bank type in a single
                // page.
                val apParams = mapOf(
                        "pageNo" to 1,
                        "pageSize" to Integer.MAX_VALUE
                )
                val bpParams = emptyMap<String, Any>()
                UserCommApi.queryBankTypeList(apParams, bpParams).get<ListWrap<BankTypeEntity>>()
                        ?.let {
                            // Clear and add happen only when the response is non-null, so a null
                            // result leaves the current list as it was.
                            bankTypeList?.clear()
                            bankTypeList?.addAll(it.list)
                        }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    private fun deleteBankInfo() {
        lifecycleScope.launch {
            try {
                showLoading()
                val apParams = mapOf(
                        "id" to userBankInfoEntity?.id!!
                )
                val result = UserCommApi.deleteUserBankInfo(apParams)
                if (result.isSuccessful) {
                    toast("删除成功")
                    finish()
                } else {
                    toast(result.message)
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    private fun doSave() {
        val accountName = findViewById<EditText>(R.id.etAccountName).trimString()
        val accountNo = findViewById<EditText>(R.id.etAccountNo).trimString()
        // This label is only checked for emptiness. The bank values actually sent come from
        // bankTypeEntity.
        val selectedBank = findViewById<TextView>(R.id.tvBankName).trimString()
        val bankPhone = findViewById<EditText>(R.id.tvBankPhone).trimString()
        // Fields are checked in this order. The first empty one shows its toast and no request is
        // made.
        if (accountName.isEmpty()) {
            toast("请输入开户名")
            return
        }
        if (accountNo.isEmpty()) {
            toast("请输入银行卡号")
            return
        }
        if (selectedBank.isEmpty()) {
            toast("请选择开户行")
            return
        }
        if (bankPhone.isEmpty()) {
            toast("请输入电话号码")
            return
        }
        lifecycleScope.launch {
            try {
                showLoading()
                val apParams = HashMap<String, Any>()
                // The id is present only when editing, which is what makes the modify call target
                // the existing card.
                userBankInfoEntity?.let { apParams.put("id", it.id) }
                bankTypeEntity?.bankNo?.let { apParams["bankNo"] = it }
                bankTypeEntity?.bankName?.let { apParams["bankName"] = it }
                apParams["acctNo"] = accountNo
                apParams["acctName"] = accountName
                apParams["mobile"] = bankPhone
                // The edit path sends apParams with the id. The add path builds a separate map
                // with the same fields and no id.
                val result =
                        if (userBankInfoEntity != null) UserCommApi.modifyUserBankInfo(apParams)
                        else {
                            val bpParams = HashMap<String, Any>()
                            bankTypeEntity?.bankNo?.let { bpParams["bankNo"] = it }
                            bankTypeEntity?.bankName?.let { bpParams["bankName"] = it }
                            bpParams["acctNo"] = accountNo
                            bpParams["acctName"] = accountName
                            bpParams["mobile"] = bankPhone
                            UserCommApi.addUserBankInfo(bpParams)
                        }
                if (result.isSuccessful) {
                    toast("保存成功")
                    finish()

                } else {
                    toast(result.message)
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }


    private fun initBankTypePickerView() {
        // The picker is built once, on the first tap after the list has loaded. Later taps only
        // show it again.
        if (bankTypePickerView == null && !bankTypeList.isNullOrEmpty()) {
            val items = mutableListOf<String>()
            // Banks with a null name are skipped, so item positions match the filtered list used
            // in the selection callback.
            bankTypeList!!.forEach {
                it.bankName?.let { item -> items.add(item) }
            }
            bankTypePickerView = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, options2,
                                                                                      option3, v ->
                bankTypeEntity = bankTypeList?.filter { it.bankName != null }?.get(options1)
                findViewById<TextView>(R.id.tvBankName).text = bankTypeEntity?.bankName
            }).setCancelColor(color(R.color.e11712))
                    .setSubmitColor(color(R.color.e11712))
                    .setLineSpacingMultiplier(3f)
                    .build()
            bankTypePickerView?.setPicker(items)
        }
        // When no picker was built because the list was empty or not yet loaded, this call does
        // nothing.
        bankTypePickerView?.show()
    }
}
