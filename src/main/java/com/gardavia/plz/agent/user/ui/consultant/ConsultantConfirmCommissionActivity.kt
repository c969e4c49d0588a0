/*
 * This screen shows a viewing report's commission confirmation and lets the user either accept it,
 * after picking a bank card, or send back a written objection. onBindView reads the report from
 * the intent, fills the binding and starts queryCommissionPicInfo, which always chains into
 * getReportLogDetail; the loading indicator shown by the first request is hidden in the second
 * one's finally block. Choosing a card goes through BankManageActivity, and onActivityResult
 * stores its id in commissionBankId, which doSubmit needs before it will confirm. Both a
 * successful confirmation and a successful objection post RefreshReportEvent and then close the
 * screen.
 */
package com.gardavia.plz.agent.user.ui.consultant

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.trimString
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.ui.CommonBaseDbActivity
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.PhoneUtil
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.common.widget.ImageDetailDialog
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.report.VoucherAdapter
import com.gardavia.plz.agent.user.databinding.ActivityConsultantCommissionConfirmBinding
import com.gardavia.plz.agent.user.entity.report.CommissionPicInfoEntity
import com.gardavia.plz.agent.user.entity.report.ReportDetailEntity
import com.gardavia.plz.agent.user.entity.report.ReportListEntity
import com.gardavia.plz.agent.user.entity.report.VoucherEntity
import com.gardavia.plz.agent.user.entity.wallet.UserBankInfoEntity
import com.gardavia.plz.agent.user.event.RefreshReportEvent
import com.gardavia.plz.agent.user.network.api.ReportCommApi
import com.gardavia.plz.agent.user.ui.wallet.BankManageActivity
import kotlinx.android.synthetic.main.activity_consultant_commission_confirm.*
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupWindow
import java.io.Serializable

/**
 * Acts as the voucher grid's click and delete listener, so tapping a picture opens it full screen
 * through onItemClick.
 */
class ConsultantConfirmCommissionActivity :
    CommonBaseDbActivity<ActivityConsultantCommissionConfirmBinding>(),
    VoucherAdapter.OnItemClickListener, VoucherAdapter.OnItemDeleteListener {

    private lateinit var photoAdapter: VoucherAdapter
    private var reportListEntity: ReportListEntity? = null
    /**
     * Zero means no card has been chosen yet; it is set only by a successful bank pick, and
     * doSubmit refuses to confirm while it is still zero.
     */
    private var commissionBankId: Int = 0
    /**
     * Defaults to true when the intent carries no flag; it only decides whether the bottom action
     * bar is shown.
     */
    private var isEditMode = true
    /**
     * The adapter gets this cap minus the pictures already listed, which is 9 at bind time because
     * photoList is still empty then.
     */
    private val maxSelectNum = 9
    /**
     * The same list is handed to the adapter, refilled by queryCommissionPicInfo and read by
     * onItemClick, so grid positions and URL indexes stay in step.
     */
    private val photoList = ArrayList<VoucherEntity>()

    override fun initImmersionBar() {
        ImmersionBar.with(this).reset()
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.f04f4a)
            .autoDarkModeEnable(true, 0.2f)
            .autoNavigationBarDarkModeEnable(true, 0.2f)
            .keyboardEnable(true)
            .init()
    }

    override fun getLayout() = R.layout.activity_consultant_commission_confirm

    override fun onBindView(savedInstanceState: Bundle?) {
        val manager = GridLayoutManager(this, 3)
        photoAdapter = VoucherAdapter(this, onAddPicClickListener)
        photoAdapter.setList(photoList)
        photoAdapter.setSelectMax(maxSelectNum - photoList.size)
        photoAdapter.setOnItemClickListener(this)
        rvConfirmCommission.layoutManager = manager
        rvConfirmCommission.adapter = photoAdapter
        photoAdapter.isEnable = false
        photoAdapter.setOnItemDeleteListener(this)

        // Uses getParcelableExtra if ReportListEntity implements Parcelable, otherwise
        // getSerializableExtra, and throws if it is neither; the safe cast leaves the report null
        // when the extra holds some other type.
        reportListEntity = if (intent.hasExtra("BUNDLE_REPORT_BEAN")) {
            val extra: Any? = when {
                Parcelable::class.java.isAssignableFrom(ReportListEntity::class.java) ->
                    intent.getParcelableExtra<Parcelable>("BUNDLE_REPORT_BEAN")
                Serializable::class.java.isAssignableFrom(ReportListEntity::class.java) ->
                    intent.getSerializableExtra("BUNDLE_REPORT_BEAN")
                else -> throw IllegalArgumentException(
                    "BUNDLE_REPORT_BEAN-> type <T> :" + ReportListEntity::class.java.simpleName + " not support"
                )
            }
            extra as? ReportListEntity
        } else null
        isEditMode =
            if (intent.hasExtra("BUNDLE_IS_EDIT_MODE")) intent.getBooleanExtra("BUNDLE_IS_EDIT_MODE", true) else true
        // Without a report, no click handlers are set and nothing is loaded, but the bottom bar
        // still follows isEditMode.
        if (reportListEntity != null) {
            setListener()
            // This cast throws if the stored user info is missing or is not a UserInfoEntity.
            val userInfo = SharedPreferenceManager.getInstance().getUserInfo(currentActivity) as UserInfoEntity
            // For spotRole 1 the client phone is masked before binding, so the layout only ever
            // receives the masked number.
            if (userInfo.spotRole == 1) {
                reportListEntity?.clientTelno = PhoneUtil.hidePhone(reportListEntity?.clientTelno)
            }
            binding.data = reportListEntity
            queryCommissionPicInfo()
        }
        llBottomOp.visibility = if (isEditMode) View.VISIBLE else View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or a result without data, leaves any earlier card id and label
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_SELECT_BANK && data != null) {
                val bankInfoEntity = data.getSerializableExtra("BUNDLE_BANK") as UserBankInfoEntity
                commissionBankId = bankInfoEntity.id
                // The label is the account name and number, separated by tab, bar, tab.
                tvCommissionBank.text = "${bankInfoEntity.acctName}\t|\t${bankInfoEntity.acctNo}"
            }
        }
    }

    private fun setListener() {
        titleBar?.leftImageButton?.click { finish() }
        llSelectBank.click {
            val bundle = Bundle()
            bundle.putString("BUNDLE_USER_ID", reportListEntity?.agentUserId)
            val intent = Intent(this, BankManageActivity::class.java)
            intent.putExtras(bundle)
            // The request code is what onActivityResult matches to recognise the bank result.
            startActivityForResult(intent, REQ_SELECT_BANK, bundle)
        }
        tvError.click { doSubmit(true) }
        tvSubmit.click { doSubmit(false) }
    }

    override fun onItemClick(position: Int, v: View?) {
        // The URLs are collected in photoList order, so the tapped position opens the matching
        // image in the dialog.
        val selectVoucherList = arrayListOf<String>()
        for (voucherEntity in photoList) {
            selectVoucherList.add(voucherEntity.url)
        }
        ImageDetailDialog(this).setImages(selectVoucherList, position).show()
    }

    private val onAddPicClickListener = VoucherAdapter.onAddPicClickListener { }

    private fun queryCommissionPicInfo() {
        lifecycleScope.launch {
            try {
                showLoading()
                val map = hashMapOf<String, Any>()
                reportListEntity?.let {
                    map["takeLookId"] = it.takelookId
                }
                val picInfo: CommissionPicInfoEntity? = ReportCommApi.queryCommissionPicInfo(map).get()
                picInfo?.let {
                    photoList.clear()
                    photoList.addAll(it.picList)
                    photoAdapter.notifyDataSetChanged()
                    // Type 1 shows the amount as is; type 2 treats it as a percentage of the
                    // monthly rent, e.g. rent 3000 and amount 5 gives 150; type 3 multiplies rent
                    // by amount, e.g. 3000 × 2 gives 6000. Any other type shows an empty label and
                    // 0.
                    var commissionNotPayAmt = 0.0
                    var commissionType = ""
                    when (it.commissionType) {
                        1 -> {
                            commissionType = "固定金额"
                            commissionNotPayAmt = it.doubleCommissionAmt
                        }
                        2 -> {
                            commissionType = "百分比"
                            commissionNotPayAmt = it.doubleRentMonth * (it.doubleCommissionAmt / 100)
                        }
                        3 -> {
                            commissionType = "每月"
                            commissionNotPayAmt = it.doubleRentMonth * it.doubleCommissionAmt
                        }
                    }
                    binding.tvCommissionType.text = commissionType
                    binding.tvCommissionAmt.text =
                        AppUtils.formatDouble(commissionNotPayAmt) + "元"
                    binding.tvCommissionDesc.text = it.commissionDesc
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                // The detail request runs even when this one fails, and it is that request that
                // finally hides the loading indicator shown here.
                getReportLogDetail()
            }
        }
    }

    private fun getReportLogDetail() {
        lifecycleScope.launch {
            try {
                val map = hashMapOf<String, Any>()
                reportListEntity?.let {
                    map["takelookId"] = it.takelookId
                }
                // The role is sent as the string "2" together with the report's takelookId.
                map["roleType"] = "2"
                val reportDetailEntity: ReportDetailEntity? =
                    ReportCommApi.queryDetailInfoByTakeLookId(map).get()
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                // This hides the loading indicator started in queryCommissionPicInfo as well as
                // this call's own.
                showLoadSuccess()
            }
        }
    }


    //提交
    private fun doSubmit(isError: Boolean) {
        //带看记录 -- 有错误 逻辑
        if (isError) {
            // The objection path skips the bank check and only opens the input popup.
            showInputDialog()
        } else {
            // Confirming is blocked locally until a card has been chosen.
            if (commissionBankId == 0) {
                toast("请选择您的银行卡")
                return
            }
            lifecycleScope.launch {
                try {
                    showLoading()
                    val map = hashMapOf<String, Any>()
                    reportListEntity?.let {
                        map["takelookId"] = it.takelookId
                    }
                    map["commissionBankId"] = commissionBankId
                    // The response is checked with isSuccessful rather than unwrapped, so a
                    // rejected request shows the server message and keeps the screen open.
                    val rs = ReportCommApi.ackCommissionInfo(map)
                    if (rs.isSuccessful()) {
                        toast("操作成功")
                        // The refresh event is posted before finish so that subscribers can reload
                        // their report lists.
                        EventBus.getDefault().post(RefreshReportEvent())
                        finish()
                    } else {
                        toast(rs.message)
                    }
                } catch (e: Exception) {
                    toast(e.wrap().message)
                } finally {
                    showLoadSuccess()
                }
            }
        }
    }

    // 有错误 输入信息
    private fun showInputDialog() {
        // An anonymous popup subclass inflates the objection layout in its init block, so its
        // views exist before findViewById is called below.
        val popup = object : BasePopupWindow(this) {
            init {
                setContentView(createPopupById(R.layout.popup_disagree_commission_info))
            }
        }
        val etCommissionDesc = popup.findViewById<EditText>(R.id.etCommissionDesc)
        popup.findViewById<View>(R.id.tvCancel).click {
            popup.dismiss()
        }
        popup.findViewById<View>(R.id.tvConfirm).click {
            // The text is trimmed first, so input made only of whitespace counts as empty and the
            // popup stays open with a prompt.
            val inputText = etCommissionDesc.trimString()
            if (inputText.isEmpty()) {
                toast("请输入佣金确认书存在的问题")
                return@click
            }
            lifecycleScope.launch {
                try {
                    showLoading()
                    val map = hashMapOf<String, Any>()
                    reportListEntity?.let {
                        map["takelookId"] = it.takelookId
                    }
                    map["commissionDesc"] = inputText
                    // On success this mirrors the confirm path: a toast, the refresh event, then
                    // finish. On failure the message is shown and the popup stays open.
                    val rs = ReportCommApi.disagreeCommissionInfo(map)
                    if (rs.isSuccessful()) {
                        toast("您的反馈我们已收到，将会尽快处理")
                        EventBus.getDefault().post(RefreshReportEvent())
                        finish()
                    } else {
                        toast(rs.message)
                    }
                } catch (e: Exception) {
                    toast(e.wrap().message)
                } finally {
                    showLoadSuccess()
                }
            }
        }
        // The popup is shown only after its buttons are wired, so no tap can arrive before the
        // handlers exist.
        popup.showPopupWindow()
    }

    override fun onItemDelete(size: Int, position: Int) {

    }

    companion object {
        /**
         * This is the request code shared by startActivityForResult in setListener and the check
         * in onActivityResult.
         */
        private const val REQ_SELECT_BANK = 1
    }
}
