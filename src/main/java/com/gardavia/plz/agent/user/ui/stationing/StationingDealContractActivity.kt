/*
 * Lets the user pick three to nine contract photos for a report, uploads each one, and hands
 * completion to UploadHandler, which posts the collected URLs. onBindView sets up the photo grid
 * and reads the report from the launching Intent; the add-photo tile opens the picker, and
 * onActivityResult rebuilds contractList from the result. Pressing confirm runs doSubmit, which
 * checks the photo count in getOssToken and starts an upload for every entry not yet uploaded.
 * Each finished upload marks its VoucherEntity and sends message 17 to uploadHandler, while any
 * failure sends 34; contractList, executorService, reportListEntity and isShowFailedToast are the
 * state the handler reads and changes.
 */
package com.gardavia.plz.agent.user.ui.stationing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.wrap
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.gardavia.plz.agent.common.ui.CommonBaseDbActivity
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.report.VoucherAdapter
import com.gardavia.plz.agent.user.databinding.ActivityStationingDealContractBinding
import com.gardavia.plz.agent.user.entity.report.ReportListEntity
import com.gardavia.plz.agent.user.entity.report.VoucherEntity
import com.gardavia.plz.agent.user.network.api.ReportCommApi
import java.io.File
import java.io.Serializable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.android.synthetic.main.activity_stationing_deal_contract.*
import kotlinx.coroutines.launch

/**
 * The binding type is ActivityStationingDealContractBinding, the one that getLayout()'s layout
 * makes; both must match for binding.data to bind.
 */
@Deprecated("StationingDealContractActivity")
class StationingDealContractActivity :
    CommonBaseDbActivity<ActivityStationingDealContractBinding>(),
    VoucherAdapter.OnItemClickListener {
    companion object {
        /**
         * Request code that ties the picker opened from onAddPicClick to its result in
         * onActivityResult.
         */
        private const val REQ_CHOOSE_CONTRACT = 11
    }

    /**
     * Report parsed from the launching Intent; the handler reads its takelookId for the final
     * submission, and it stays null when the extra is missing or holds another type.
     */
    var reportListEntity: ReportListEntity? = null
    /**
     * Upper bound on photos: the add tile will not open the picker at this count, and getOssToken
     * rejects larger lists.
     */
    private var maxSelectNum = 9
    /**
     * Lower bound, checked only at submit time in getOssToken; for example, two photos give a
     * toast and no upload.
     */
    private var minSelectNum = 3
    /**
     * Picker result passed back into initSelector on the next open; each new result replaces it
     * wholesale.
     */
    private var localMediaList: ArrayList<LocalMedia>? = null
    /**
     * UploadHandler reads these same instances to decide when everything is uploaded and then
     * sends them as urls.
     */
    var contractList: ArrayList<VoucherEntity>? = null
    private var contractAdapter: VoucherAdapter? = null
    /**
     * A fresh single-thread executor is made on each submit; it is shut down by a failed upload,
     * by the handler once all photos are uploaded, and in onDestroy.
     */
    var executorService: ExecutorService? = null
    /**
     * Set after the first failure toast so that later failure messages are ignored; neither file
     * clears it.
     */
    var isShowFailedToast = false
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

    override fun getLayout(): Int {
        return R.layout.activity_stationing_deal_contract
    }

    override fun onDestroy() {
        // Stops pending upload tasks before the activity goes away.
        executorService?.shutdownNow()
        super.onDestroy()
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        setListener()
        localMediaList = ArrayList()

        // Three-column grid; the adapter holds the same contractList instance, so later edits to
        // the list show after notifyDataSetChanged.
        val mLayoutManager = GridLayoutManager(this, 3)
        contractList = ArrayList()
        contractAdapter = VoucherAdapter(this, onAddPicClickListener1)
        contractAdapter?.setOnItemClickListener(this)
        contractAdapter?.setEnable(true)
        contractAdapter?.setList(contractList)
        rvContract.layoutManager = mLayoutManager
        rvContract.adapter = contractAdapter

        // Read the report bean extra according to the type it is declared as
        val key = "BUNDLE_REPORT_BEAN"
        val clazz = ReportListEntity::class.java
        var entity: ReportListEntity? = null
        if (intent.hasExtra(key)) {
            // The first type that ReportListEntity is assignable to picks the getter; if it
            // matches none, IllegalArgumentException is thrown, and the safe cast below leaves
            // entity null when the stored value is not a ReportListEntity.
            val value: Any? = when {
                Boolean::class.java.isAssignableFrom(clazz) -> intent.getBooleanExtra(key, false)
                Byte::class.java.isAssignableFrom(clazz) -> intent.getByteExtra(key, 0.toByte())
                Char::class.java.isAssignableFrom(clazz) -> intent.getCharExtra(key, '\u0000')
                Short::class.java.isAssignableFrom(clazz) -> intent.getShortExtra(key, 0.toShort())
                Int::class.java.isAssignableFrom(clazz) -> intent.getIntExtra(key, 0)
                Long::class.java.isAssignableFrom(clazz) -> intent.getLongExtra(key, 0L)
                Float::class.java.isAssignableFrom(clazz) -> intent.getFloatExtra(key, 0.0f)
                Double::class.java.isAssignableFrom(clazz) -> intent.getDoubleExtra(key, 0.0)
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
            val parsed = value as? ReportListEntity
            if (parsed != null) {
                entity = parsed
            }
        }
        // The report is bound only when it is non-null, so a missing extra leaves the layout's
        // data unset.
        reportListEntity = entity
        reportListEntity?.apply {
            binding.data = reportListEntity
        }
    }

    private val onAddPicClickListener1: VoucherAdapter.onAddPicClickListener =
        object : VoucherAdapter.onAddPicClickListener {
            override fun onAddPicClick() {
                // Opens the picker only below the cap: with 8 photos it opens, with 9 it shows the
                // maximum toast instead. localMediaList is non-null here because onBindView
                // creates it first.
                if (contractList?.size ?: 0 < maxSelectNum) {
                    initSelector(
                        maxSelectNum,
                        minSelectNum,
                        REQ_CHOOSE_CONTRACT,
                        localMediaList!!
                    )
                } else {
                    toast("最多选择${maxSelectNum}张照片")
                }
            }
        }
    /**
     * Created in a field initializer on the main thread, so the no-arg Handler binds to the main
     * Looper and upload callbacks are handled there.
     */
    private val uploadHandler: Handler = UploadHandler(this)


    /**
     * Item taps are accepted but do nothing.
     */
    override fun onItemClick(position: Int, v: View?) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQ_CHOOSE_CONTRACT -> {
                    val resultList = PictureSelector.obtainMultipleResult(data)
                    // The picker result replaces the whole list rather than appending, so new
                    // VoucherEntity objects are built and the upload state of earlier entries is
                    // dropped with them.
                    contractList?.clear()
                    localMediaList?.clear()
                    localMediaList?.addAll(resultList)
                    for (media in resultList) {
                        val imageEntity = VoucherEntity()
                        imageEntity.localPath = transLocalMediaToStr(media)
                        imageEntity.mediaType = 1
                        contractList?.add(imageEntity)
                    }
                    contractAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private fun setListener() {
        ivBack.click {
            finish()
        }
        tvVisitConfirm.click {
            //确认提交
            doSubmit()
        }
    }

    private fun doSubmit() {
        // Runs in lifecycleScope, so the coroutine is cancelled with the activity; an exception is
        // shown through wrap(), and showLoadSuccess in finally runs either way.
        lifecycleScope.launch {
            try {
                showLoading()
                getOssToken()
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    private fun getOssToken() {
        // Count check before any upload: 2 photos fail the minimum of 3 and return with a toast,
        // and more than 9 also returns.
        if (contractList?.size ?: 0 < minSelectNum) {
            toast("最少选择${minSelectNum}张照片")
            return
        }
        if ((contractList?.size ?: 0 > maxSelectNum)){
            toast("最多选择${maxSelectNum}张照片")
            return
        }

        if (contractList != null) {
            // Any executor from an earlier submit is shut down so that its pending tasks are
            // dropped before new ones are queued.
            if (executorService != null) {
                executorService?.shutdownNow()
                executorService = null
            }
            executorService = Executors.newSingleThreadExecutor()
            // Stays true only when every entry already has isUpload set; then one message 17 lets
            // the handler go straight to the final submission.
            var isDownloadAll = true
            for (entity in contractList!!) {
                if (!entity.isUpload) {
                    isDownloadAll = false
                    break
                }
            }
            if (isDownloadAll) {
                uploadHandler.sendEmptyMessage(17)
            } else {
                // Each already-uploaded entry sends 17 at once; the handler finds other entries
                // still pending and does nothing until the last upload completes.
                for (entity in contractList!!) {
                    if (entity.isUpload) {
                        uploadHandler.sendEmptyMessage(17)
                    } else {
                        val thread: Thread = object : Thread() {
                            override fun run() {
                                // The executor task only launches a coroutine in lifecycleScope,
                                // so the upload runs in that coroutine rather than on the executor
                                // thread.
                                lifecycleScope.launch {
                                    try {
                                        val response = ReportCommApi.upload(
                                            File(entity.localPath),
                                            1
                                        )
                                        // On success the server's data is stored as this entry's
                                        // url and the entry is marked uploaded, so a later submit
                                        // skips it.
                                        if (response.isSuccessful) {
                                            entity.url = response.data as String
                                            entity.isUpload = true
                                            uploadHandler.sendEmptyMessage(17)
                                        } else {
                                            // A rejected or thrown upload shuts the executor down,
                                            // dropping uploads not yet started, and sends 34 for
                                            // the handler's one-time failure toast.
                                            executorService!!.shutdownNow()
                                            uploadHandler.sendEmptyMessage(34)
                                        }
                                    } catch (e: Exception) {
                                        executorService!!.shutdownNow()
                                        uploadHandler.sendEmptyMessage(34)
                                    }
                                }
                            }
                        }
                        executorService?.submit(thread)
                    }
                }
            }
        }
    }

}
