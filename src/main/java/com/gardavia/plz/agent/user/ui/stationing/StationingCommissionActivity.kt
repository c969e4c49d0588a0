/*
 * Shows the commission details of one report and lets the user attach commission confirmation
 * photos and submit them, or change the commission amount. onBindView reads the report and edit
 * flag from the Intent, binds the report, builds the photo grid and loads the commission info from
 * the server. Photos chosen in the picker come back through onActivityResult and fill two parallel
 * lists: localMediaList holds the picker's records and photoList holds the VoucherEntity rows the
 * adapter shows. Submitting asks the server for one upload URL per file name, PUTs each file on a
 * background thread, and once every photo is marked uploaded sends the URL list. It then posts
 * RefreshReportEvent and finishes.
 */
package com.gardavia.plz.agent.user.ui.stationing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.trimString
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.UploadFileBean
import com.zenletor.core.http.get
import com.zenletor.core.http.upload.HttpFilePutManager
import com.zenletor.core.widget.TitleBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.ui.CommonBaseDbActivity
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.PhoneUtil
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.common.util.pictureselector.PictureSelectorUtils
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.report.VoucherAdapter
import com.gardavia.plz.agent.user.databinding.ActivityStationingCommissionBinding
import com.gardavia.plz.agent.user.entity.report.ReportDetailEntity
import com.gardavia.plz.agent.user.entity.report.VoucherEntity
import com.gardavia.plz.agent.user.event.RefreshReportEvent
import com.gardavia.plz.agent.user.network.api.ReportCommApi
import java.io.Serializable
import kotlinx.android.synthetic.main.activity_stationing_commission.*
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import razerdp.basepopup.BasePopupWindow

/**
 * Also receives delete callbacks from VoucherAdapter so the picker's selection stays in step with
 * the grid.
 */
class StationingCommissionActivity : CommonBaseDbActivity<ActivityStationingCommissionBinding>(), VoucherAdapter.OnItemDeleteListener {
    companion object {
        /**
         * Request code used to launch the picker and matched again in onActivityResult.
         */
        private const val CHOOSE_COMMISSION_PHOTO = 0x0B
    }

    /**
     * Report passed in by the caller; its takelookId keys every server request here, and its
     * storeId feeds the title click.
     */
    private var reportDetailEntity: ReportDetailEntity? = null

    /**
     * When false, the submit button is hidden and the adapter is disabled, so the screen is
     * read-only.
     */
    private var isEditMode = false

    private var photoAdapter: VoucherAdapter? = null
    /**
     * Set by the first failed upload of a submission so later failures of the same submission stay
     * silent.
     */
    private var isShowFailedToast = false
    /**
     * Upper and lower photo counts: maxSelectNum caps the picker and the adapter, and minSelectNum
     * is the smallest count doSubmit accepts.
     */
    private var maxSelectNum = 9
    private var minSelectNum = 3
    /**
     * Picker records and display rows are kept in parallel; photoList is rebuilt from
     * localMediaList after each pick, and deletes are mapped back by local path.
     */
    private val localMediaList = ArrayList<LocalMedia>()
    private val photoList = ArrayList<VoucherEntity>()

    override fun initImmersionBar() {
        // Resets any earlier bar settings before applying the fitted, colored status bar;
        // keyboardEnable lets the layout move up for the soft keyboard.
        ImmersionBar.with(this).reset()
        ImmersionBar.with(this)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.f04f4a)
            .autoDarkModeEnable(true, 0.2f)
            .autoNavigationBarDarkModeEnable(true, 0.2f)
            .keyboardEnable(true)
            .init()
    }

    override fun getLayout(): Int = R.layout.activity_stationing_commission

    override fun onBindView(savedInstanceState: Bundle?) {
        // Listeners and data binding are set up only when a report was passed; without one, the
        // later server calls fail at takelookId!! inside their try blocks and end in a toast.
        reportDetailEntity = intentExtra<ReportDetailEntity>("BUNDLE_REPORT_BEAN")
        // Edit mode defaults to true when the extra is absent, because intentExtra returns the
        // given default in that case.
        isEditMode = intentExtra("BUNDLE_IS_EDIT_MODE", true) as Boolean
        if (reportDetailEntity != null) {
            setListener()
            val userInfo = SharedPreferenceManager.getInstance().getUserInfo(currentActivity) as UserInfoEntity

            if (userInfo.spotRole == 1) {
                //店员对手机号做隐藏
                reportDetailEntity?.clientTelno = PhoneUtil.hidePhone(reportDetailEntity?.clientTelno)
            }
            binding.data = reportDetailEntity
        }
        btnSubmitCommission.visibility = if (isEditMode) View.VISIBLE else View.GONE

        //显示凭证图片列表
        val layoutManager = GridLayoutManager(this, 3)
        // The grid has three columns and the adapter is capped at maxSelectNum, read once here.
        photoAdapter = VoucherAdapter(this, onAddPicClickListener1).apply { setList(photoList) }
        photoAdapter?.isEnable = isEditMode
        photoAdapter?.setSelectMax(maxSelectNum)
        commissionRvView.layoutManager = layoutManager
        commissionRvView.adapter = photoAdapter
        photoAdapter?.setOnItemDeleteListener(this)
        queryCommissionPicInfo()
    }

    // 按类型读取 Intent 参数，参数不存在或类型不符时返回默认值
    private inline fun <reified T> intentExtra(key: String, default: T? = null): T? {
        // Branches are tested top to bottom and the first type that can be assigned from T wins. A
        // stored value of another type falls back to default through the as? cast at the end. A
        // type not listed throws IllegalArgumentException.
        if (!intent.hasExtra(key)) return default
        val clazz = T::class.java
        val value: Any? = when {
            Boolean::class.java.isAssignableFrom(clazz) -> intent.getBooleanExtra(key, default as? Boolean ?: false)
            Byte::class.java.isAssignableFrom(clazz) -> intent.getByteExtra(key, default as? Byte ?: 0.toByte())
            Char::class.java.isAssignableFrom(clazz) -> intent.getCharExtra(key, default as? Char ?: 0.toChar())
            Short::class.java.isAssignableFrom(clazz) -> intent.getShortExtra(key, default as? Short ?: 0.toShort())
            Int::class.java.isAssignableFrom(clazz) -> intent.getIntExtra(key, default as? Int ?: 0)
            Long::class.java.isAssignableFrom(clazz) -> intent.getLongExtra(key, default as? Long ?: 0L)
            Float::class.java.isAssignableFrom(clazz) -> intent.getFloatExtra(key, default as? Float ?: 0f)
            Double::class.java.isAssignableFrom(clazz) -> intent.getDoubleExtra(key, default as? Double ?: 0.0)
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
        return value as? T ?: default
    }

    //实现 onAddPicClickListener 接口，重写 onAddPicClick() 方法
    //启动相机或图库
    private var onAddPicClickListener1 = object : VoucherAdapter.onAddPicClickListener {
        // The picker gets the current limits and localMediaList, so maxSelectNum changes made by
        // onItemDelete take effect on the next launch.
        override fun onAddPicClick() {
            initSelector(maxSelectNum, minSelectNum, CHOOSE_COMMISSION_PHOTO, localMediaList)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks leave both lists as they were.
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                CHOOSE_COMMISSION_PHOTO -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    // A pick replaces the whole selection: both lists are cleared and refilled,
                    // and every new row is a local image with mediaType 1 that is not yet
                    // uploaded.
                    localMediaList.clear()
                    localMediaList.addAll(selectList)
                    photoList.clear()
                    for (local in selectList) {
                        val voucherEntity = localMediaToVoucher(local, 1)
                        if (voucherEntity != null) {
                            photoList.add(voucherEntity)
                        }
                    }
                    photoAdapter?.notifyDataSetChanged()
                    // Any successful pick enables submit; the photo count is checked later in
                    // doSubmit.
                    btnSubmitCommission.isEnabled = true
                }
            }
        }
    }

    //格式转换
    private fun localMediaToVoucher(localMedia: LocalMedia?, mediaType: Int): VoucherEntity {
        // Builds a fresh, not-yet-uploaded row from a picker record. The path comes from
        // PictureSelectorUtils, and the file name is copied only when the record has one, so a
        // null record still yields a row.
        val audio = VoucherEntity()
        val path = PictureSelectorUtils.getPicturePath(localMedia)

        audio.localPath = PictureSelectorUtils.getPicturePath(localMedia)
        localMedia?.let {
            it.fileName?.let { it1 ->
                audio.fileName = it1
            }
        }
        audio.localPath = path
        audio.mediaType = mediaType
        audio.isUpload = false

        return audio
    }

    override fun onItemDelete(size: Int, position: Int) {
        // position indexes photoList, so it must still hold the deleted row when this runs; size
        // is the count the adapter reports.
        val selectUpload = photoList[position]

        if (!selectUpload.isUpload) {
            // A local photo is unlinked from the picker selection by matching its path. break
            // stops the loop right after remove, because iterating further over the modified
            // ArrayList would throw ConcurrentModificationException.
            for (localMedia in localMediaList) {
                if (PictureSelectorUtils.getPicturePath(localMedia) == selectUpload.localPath) {
                    localMediaList.remove(localMedia)
                    break
                }
            }
        } else {
            // An already-uploaded row has no picker record, so its removal instead raises the
            // picker limit by one.
            maxSelectNum += 1
        }
        // Submit stays enabled while at least one row remains, for example size 1 enables and size
        // 0 disables.
        btnSubmitCommission.isEnabled = size != 0
    }

    private fun setListener() {
        findViewById<TitleBar>(R.id.titleBar)?.leftImageButton?.click {
            finish()
        }

        findViewById<TextView>(R.id.tvTitle).setOnClickListener {
            // Opens the mall detail route for the report's storeId.
            ARouter.getInstance().build("/agent/ui/mall/mallDetail")
                .withString("BUNDLE_MALL_ID", reportDetailEntity?.storeId)
                .navigation()
        }

        tvCommissionAmt.click {
            showModifyCommissionInfoDialog()
        }

        btnSubmitCommission.click {
            doSubmit()
        }
    }

    private fun queryCommissionPicInfo() {
        lifecycleScope.launch {
            try {
                // Loading is shown for the query and always hidden in finally, whether it
                // succeeded or threw.
                showLoading()
                val param = mapOf(
                    "takeLookId" to reportDetailEntity?.takelookId!!
                )
                ReportCommApi.queryCommissionPicInfo(param).get()?.let {
                    // A commissionType of 1 shows the fixed-amount label; any other value shows
                    // the percentage label.
                    binding.tvCommissionType.text = if (it.commissionType == 1) "固定金额" else "百分比"
                    binding.tvCommissionAmt.text = "${it.commissionAmt}元"
                    binding.tvCommissionDesc.text = it.commissionDesc
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    private fun doSubmit() {
        // At least minSelectNum photos are required: with minSelectNum 3, two photos show the
        // warning and nothing is sent.
        if (photoList.size >= minSelectNum) {
            // Clears the failure flag so this submission can show its own failure toast; the
            // loading view stays up until the upload chain ends.
            isShowFailedToast = false
            showLoading()
            getUploadFileUrls()
        } else {
            toast("请上传3张以上佣金确认书")
        }
    }

    private fun getUploadFileUrls() {
        val uploadList = mutableListOf<UploadFileBean>()
        photoList.forEach {
            // Each photo asks for an upload URL under its file name, and the response is matched
            // back by that same name.
            uploadList.add(UploadFileBean(it.fileName, 1))
        }
        val param = HashMap<String, Any>()
        param["list"] = uploadList
        lifecycleScope.launch {
            try {
                val resp = ReportCommApi.getUploadFileUrls(param)
                if (resp.isSuccessful) {
                    // Every response entry is compared with every photo, so each photo whose file
                    // name matches an entry starts one PUT to that entry's URL.
                    resp.result?.forEach { itResp ->
                        photoList.forEach {
                            if (itResp?.fileName == it.fileName) {
                                uploadFilePutToUrl(itResp?.uploadUrl, it)
                            }
                        }
                    }
                } else {
                    showLoadSuccess()
                    toast(resp.message)
                }
            } catch (e: Exception) {
                showLoadSuccess()
                toast(e.wrap().message)
            }
        }
    }

    //上传数据
    private fun uploadFilePutToUrl(uploadUrl: String?, selectUpload: VoucherEntity) {
        if (uploadUrl != null) {
            // The PUT runs off the main thread; uiThread brings the result back so photoList and
            // its rows are only changed on the main thread.
            doAsync {
                val url = HttpFilePutManager.putFileToUrl(uploadUrl, selectUpload.localPath)
                // A result of -1 from putFileToUrl counts as failure. isShowFailedToast is set
                // here and cleared when a new submission starts, so each submission shows at
                // most one failure toast.
                if (url != -1) {
                    uiThread {
                        val splitUrl = AppUtils.splitUrl(uploadUrl)
                        // The row keeps the URL as returned by AppUtils.splitUrl when that is
                        // non-null, and is marked uploaded before the count below.
                        selectUpload.isUpload = true
                        splitUrl?.let {
                            selectUpload.url = it
                        }

                        // Each completed upload recounts the whole list, and only the completion
                        // that brings the count to the list size sends the final request. For
                        // example, with three photos the completions count 1, 2 and 3, and only
                        // the third sends it.
                        var successNum = 0
                        for (u in photoList) {
                            if (u.isUpload) successNum++
                        }
                        if (successNum == photoList.size) {
                            lifecycleScope.launch {
                                try {
                                    // Sends photoList itself as the urls value, so each row's url
                                    // and other fields go to the server.
                                    val param = mapOf(
                                        "takeLookId" to reportDetailEntity?.takelookId!!,
                                        "urls" to photoList
                                    )
                                    val resp = ReportCommApi.uploadCommissionPicInfo(param)
                                    if (resp.isSuccessful) {
                                        showLoadSuccess()
                                        toast("发送佣金确认书成功")
                                        // Posting RefreshReportEvent before finish lets the report
                                        // screens reload the new state.
                                        EventBus.getDefault().post(RefreshReportEvent())
                                        finish()
                                    } else {
                                        showLoadSuccess()
                                        toast(resp.message)
                                    }
                                } catch (e: Exception) {
                                    toast(e.wrap().message)
                                    showLoadSuccess()
                                } finally {
                                    showLoadSuccess()
                                }
                            }
                        }
                    }
                } else {
                    // Only the first failed PUT of a submission hides loading and shows the toast;
                    // the rest stay silent until doSubmit clears the flag.
                    if (!isShowFailedToast) {
                        showLoadSuccess()
                        toast("发送佣金确认书失败")
                        isShowFailedToast = true
                    }
                }
            }
        }
    }

    private fun showModifyCommissionInfoDialog() {
        val popupWindow = object : BasePopupWindow(this) {
            init {
                setContentView(createPopupById(R.layout.popup_modify_commission_info))
            }
        }
        val etCommissionAmt = popupWindow.findViewById<EditText>(R.id.etCommissionAmt)
        popupWindow.findViewById<View>(R.id.tvCancel).click {
            popupWindow.dismiss()
        }
        popupWindow.findViewById<View>(R.id.tvConfirm).click {
            // Input is trimmed first, so blank or space-only text is rejected before any request.
            val commissionAmt = etCommissionAmt.trimString()
            if (commissionAmt.isEmpty()) {
                toast("请输入佣金金额")
                return@click
            }
            lifecycleScope.launch {
                try {
                    showLoading()
                    val param = mapOf(
                        "takelookId" to reportDetailEntity?.takelookId!!,
                        "commissionAmt" to commissionAmt
                    )
                    // On success the info is queried again, RefreshReportEvent is posted and the
                    // screen closes; on failure the popup stays open with the server message
                    // shown.
                    val resp = ReportCommApi.updateCommissionInfo(param)
                    if (resp.isSuccessful) {
                        toast("修改成功")
                        queryCommissionPicInfo()
                        EventBus.getDefault().post(RefreshReportEvent())
                        finish()
                    } else {
                        toast(resp.message)
                    }
                } catch (e: Exception) {
                    toast(e.wrap().message)
                } finally {
                    showLoadSuccess()
                }
            }
        }
        popupWindow.showPopupWindow()
    }
}
