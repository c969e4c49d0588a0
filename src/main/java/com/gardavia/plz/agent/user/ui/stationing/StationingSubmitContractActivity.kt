/*
 * Lets the user attach three to nine contract photos to a report entry passed in through the
 * intent, shows them in a three-column grid, and submits them. Picking runs from the add tile
 * through initSelector to onActivityResult, which rebuilds photoList and localMediaList from the
 * selection and refreshes the adapter. Submitting asks the server for one upload URL per file
 * name, then PUTs each file on its own background thread. Each success is recorded on the UI
 * thread in imgUrls. Once imgUrls is as long as photoList, doUploadSuccess sends the final URLs
 * with the entry's id, posts a refresh event and closes the screen.
 */
package com.gardavia.plz.agent.user.ui.stationing

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadFailed
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.UploadFileBean
import com.zenletor.core.http.upload.HttpFilePutManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.gardavia.plz.agent.common.ui.CommonBaseDbActivity
import com.gardavia.plz.agent.common.util.pictureselector.PictureSelectorUtils
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.report.VoucherAdapter
import com.gardavia.plz.agent.user.databinding.ActivityStationingInputDealBinding
import com.gardavia.plz.agent.user.entity.report.PutUrlBean
import com.gardavia.plz.agent.user.entity.report.ReportListEntity
import com.gardavia.plz.agent.user.entity.report.VoucherEntity
import com.gardavia.plz.agent.user.event.RefreshReportEvent
import com.gardavia.plz.agent.user.network.api.ReportCommApi
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.Serializable

class StationingSubmitContractActivity : CommonBaseDbActivity<ActivityStationingInputDealBinding>(),
    VoucherAdapter.OnItemDeleteListener {
    /**
     * Built in onBindView around the same photoList instance, so clearing and refilling photoList
     * and then calling notifyDataSetChanged is enough to redraw the grid.
     */
    private var photoAdapter: VoucherAdapter? = null
    /**
     * Read from the intent in onBindView; when it is null, neither the binding data nor the back
     * and submit click handlers are set.
     */
    private var reportListEntity: ReportListEntity? = null
    /**
     * Raw selector results, replaced on each selection, handed back to initSelector on every add
     * and trimmed by position in onItemDelete.
     */
    private val localMediaList = ArrayList<LocalMedia>()
    /**
     * One VoucherEntity per picked image; its size gates adding (at least 9 blocks it), submitting
     * (fewer than 3 blocks it) and the upload completion check.
     */
    private var photoList = mutableListOf<VoucherEntity>()
    private val maxSelectNum = 9
    private val minSelectNum = 3

    private val onAddPicClickListener: VoucherAdapter.onAddPicClickListener =
        object : VoucherAdapter.onAddPicClickListener {
            // With 9 photos already present only a toast is shown; otherwise the selector opens
            // under REQ_CHOOSE_TAKE_LOOK_PHOTO so its result lands in onActivityResult.
            override fun onAddPicClick() {
                //添加凭证照片
                if (photoList.size >= maxSelectNum) {
                    toast("最多选择${maxSelectNum}张照片")
                } else {
                    initSelector(
                        maxSelectNum,
                        minSelectNum,
                        REQ_CHOOSE_TAKE_LOOK_PHOTO,
                        localMediaList
                    )
                }
            }
        }

    override fun initImmersionBar() {
        ImmersionBar.with(this).reset()
        ImmersionBar.with(this).fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
            .statusBarColor(R.color.f04f4a)//状态栏颜色
            .autoDarkModeEnable(true, 0.2f)//状态栏字体是深色，不写默认为亮色
            .autoNavigationBarDarkModeEnable(true, 0.2f)//导航栏图标是深色，不写默认为亮色
            .keyboardEnable(true)//解决软键盘与底部输入框冲突问题
            .init()
    }

    override fun getLayout() = R.layout.activity_stationing_input_deal

    override fun onBindView(savedInstanceState: Bundle?) {
        // Must match the extra name the starting screen uses, or reportListEntity stays null.
        val key = "BUNDLE_REPORT_BEAN"
        reportListEntity =
            if (intent.hasExtra(key)) {
                // 按目标类型读取对应的 Intent extra
                val type = ReportListEntity::class.java
                // Branches are tried top to bottom and the first type that ReportListEntity is
                // assignable to decides which getter runs; a type matching none throws
                // IllegalArgumentException.
                val extra: Any? = when {
                    Boolean::class.java.isAssignableFrom(type) -> intent.getBooleanExtra(key, false)
                    Byte::class.java.isAssignableFrom(type) -> intent.getByteExtra(key, 0.toByte())
                    Char::class.java.isAssignableFrom(type) -> intent.getCharExtra(key, 0.toChar())
                    Short::class.java.isAssignableFrom(type) -> intent.getShortExtra(key, 0.toShort())
                    Int::class.java.isAssignableFrom(type) -> intent.getIntExtra(key, 0)
                    Long::class.java.isAssignableFrom(type) -> intent.getLongExtra(key, 0L)
                    Float::class.java.isAssignableFrom(type) -> intent.getFloatExtra(key, 0.0f)
                    Double::class.java.isAssignableFrom(type) -> intent.getDoubleExtra(key, 0.0)
                    Bundle::class.java.isAssignableFrom(type) -> intent.getBundleExtra(key)
                    CharSequence::class.java.isAssignableFrom(type) -> intent.getCharSequenceExtra(key)
                    String::class.java.isAssignableFrom(type) -> intent.getStringExtra(key)
                    Parcelable::class.java.isAssignableFrom(type) -> intent.getParcelableExtra<Parcelable>(key)
                    Serializable::class.java.isAssignableFrom(type) -> intent.getSerializableExtra(key)
                    IntArray::class.java.isAssignableFrom(type) -> intent.getIntArrayExtra(key)
                    LongArray::class.java.isAssignableFrom(type) -> intent.getLongArrayExtra(key)
                    FloatArray::class.java.isAssignableFrom(type) -> intent.getFloatArrayExtra(key)
                    DoubleArray::class.java.isAssignableFrom(type) -> intent.getDoubleArrayExtra(key)
                    CharArray::class.java.isAssignableFrom(type) -> intent.getCharArrayExtra(key)
                    ShortArray::class.java.isAssignableFrom(type) -> intent.getShortArrayExtra(key)
                    BooleanArray::class.java.isAssignableFrom(type) -> intent.getBooleanArrayExtra(key)
                    ByteArray::class.java.isAssignableFrom(type) -> intent.getByteArrayExtra(key)
                    else -> throw IllegalArgumentException("$key-> type <T> :${type.simpleName} not support")
                }
                // The safe cast turns an extra of any other type into null instead of throwing.
                extra as? ReportListEntity
            } else
                null
        if (reportListEntity != null) {
            binding.data = reportListEntity
            setListener()
        }
        //创建合同照片Adapter
        val manager = GridLayoutManager(this@StationingSubmitContractActivity, 3)
        // Three columns per row, so a full set of 9 photos fills three rows.
        val rvContractPhotos = findViewById<RecyclerView>(R.id.rvContractPhotos)
        rvContractPhotos.layoutManager = manager
        photoAdapter = VoucherAdapter(
            this@StationingSubmitContractActivity,
            onAddPicClickListener
        )
        photoAdapter?.setOnItemDeleteListener(this@StationingSubmitContractActivity)
        photoAdapter?.setList(photoList)
        photoAdapter?.setSelectMax(maxSelectNum)
        photoAdapter?.setList(photoList)
        rvContractPhotos.adapter = photoAdapter
    }

    private var upType = 1
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as a cancelled picker, leave both lists as they were.
        when (resultCode) {
            RESULT_OK -> when (requestCode) {
                REQ_CHOOSE_TAKE_LOOK_PHOTO -> {
                    // 图片选择
                    val tempPhotoList = PictureSelector.obtainMultipleResult(data)
                    //清空图片列表
                    photoList.clear()
                    // The selector's result is taken as the whole new set: both lists are emptied
                    // and rebuilt, so earlier picks missing from the result are dropped.
                    localMediaList.clear()
                    //添加所有图片
                    localMediaList.addAll(tempPhotoList)
                    for (i in tempPhotoList.indices) {
                        val itemPicPath = PictureSelectorUtils.getPicturePath(tempPhotoList[i])
                        val picFile = File(itemPicPath)
                        val photo = VoucherEntity()
                        photo.localPath = itemPicPath
                        // Type code 2 is sent both in the upload-URL request and later in each
                        // PutUrlBean.
                        photo.mediaType = 2
                        photo.fileName = picFile.name
                        // Stays false until the PUT for this photo succeeds in uploadFileToUrl.
                        photo.isUpload = false
                        photoList.add(photo)
                    }
                    //刷新照片列表
                    photoAdapter?.notifyDataSetChanged()
                }
            }
            else -> {}
        }
    }

    private fun setListener() {
        findViewById<ImageView>(R.id.ivBack).click {
            finish()
        }
        findViewById<TextView>(R.id.tvSubmit).click {
            doSubmit()
        }
    }

    private fun doSubmit() {
        // Example: with 2 photos the toast shows and nothing is sent; with exactly 3 the submit
        // goes ahead.
        if (photoList.size < minSelectNum) {
            toast("请上传3张以上的成交合同")
            return
        }
        // Emptied so the completion count in uploadFileToUrl starts from zero for this attempt.
        imgUrls.clear()
        val uploadFileList = ArrayList<UploadFileBean>()
        for (mVoucher in photoList) {
            // Only the file name and type are sent; the reply is matched back to photos by file
            // name alone.
            uploadFileList.add(UploadFileBean(mVoucher.fileName, mVoucher.mediaType))
        }
        lifecycleScope.launch {
            try {
                showLoading()
                val map = HashMap<String, Any>()
                map["list"] = uploadFileList
                val respUploadFileUrls =
                    ReportCommApi.getUploadFileUrls(map)
                if (respUploadFileUrls.isSuccessful) {
                    respUploadFileUrls.result?.let {
                        // Every returned entry is compared with every photo, so photos sharing a
                        // file name each get uploaded to every URL whose name matches.
                        for (mUpload in it) {
                            for (mVoucher in photoList) {
                                val ifWhichFile = File(mVoucher.fileName).name == mUpload?.fileName
                                if (ifWhichFile && mUpload != null) {
                                    // Entries without an uploadUrl start no upload, which leaves
                                    // imgUrls shorter than photoList, so doUploadSuccess is not
                                    // reached.
                                    mUpload.uploadUrl?.let {
                                        uploadFileToUrl(it, mVoucher)
                                    }
                                }
                            }
                        }
                    }
                }
                // Runs as soon as the uploads are started, not when they finish; an unsuccessful
                // URL response also ends here without a message.
                showLoadSuccess()
            } catch (e: Exception) {
                showLoadFailed()
                toast(e.wrap().message)
            }
        }
    }

    private var imgUrls = mutableListOf<String>()//上传成功后的照片地址

    /** 将本地图片上传至服务器返回的地址 */
    private fun uploadFileToUrl(
        url: String,
        voucherMedia: VoucherEntity
    ) {
        // putFileToUrl runs off the main thread, and every state change goes through
        // runOnUiThread, so imgUrls and the voucher fields are only written on the UI thread.
        Thread {
            val putRet = HttpFilePutManager.putFileToUrl(
                url,
                voucherMedia.localPath
            )
            Log.i("TAG", "putRet:$putRet")
            // -1 is the only value treated as failure; any other return counts as a finished
            // upload.
            if (putRet != -1) {
                this@StationingSubmitContractActivity.runOnUiThread {
                    val temp = splitUrl(url)
                    temp?.let { imgUrls.add(it) }
                    temp?.let { voucherMedia.url = it }
                    voucherMedia.isUpload = true
                    Log.i("TAG", "putUrl:$url")
                    // Example: with 4 photos the fourth successful callback makes the sizes equal
                    // and triggers the final submit; one failed upload keeps the count at 3, so it
                    // never fires.
                    if (imgUrls.size == photoList.size) {
                        Log.i(
                            "TAG", "imgUlrSize:" + imgUrls.size.toString()
                                    + "selectListSize:" + localMediaList.size
                        )
                        doUploadSuccess()
                    }
                }
            } else {
                this@StationingSubmitContractActivity.runOnUiThread {
                    showLoadFailed()
                    toast("照片上传失败，请重新提交")
                }
            }
        }.start()
    }

    /** 附件上传成功后通知服务器*/
    fun doUploadSuccess() {
        // The list is never empty here in practice, because doSubmit requires at least 3 photos.
        if (photoList.size > 0) {
            val putUrlList = arrayListOf<PutUrlBean>()
            // Each url was set by splitUrl in uploadFileToUrl.
            for (mApplication in photoList) {
                putUrlList.add(
                    PutUrlBean(
                        mApplication.mediaType,
                        mApplication.url
                    )
                )
            }
            lifecycleScope.launch {
                try {
                    showLoading()
                    val map = HashMap<String, Any>()
                    // When no entry was passed in, the request goes out without takeLookId.
                    reportListEntity?.let {
                        map["takeLookId"] = it.takelookId
                    }
                    map["urls"] = putUrlList
                    val resp = ReportCommApi.uploadDealPicInfo(map)
                    // On success the refresh event lets listening report screens reload before
                    // this one closes; on failure the server message is shown and the user can
                    // submit again.
                    if (resp.isSuccessful) {
                        showLoadSuccess()
                        toast("发起提交成功")
                        EventBus.getDefault().post(RefreshReportEvent())
                        finish()
                    } else {
                        showLoadFailed()
                        toast(resp.message)
                    }
                } catch (e: Exception) {
                    showLoadFailed()
                    toast(e.wrap().message)
                }
            }
        }
    }

    /** 截取图片地址*/
    fun splitUrl(url: String): String? {
        // Example: "a/b.jpg?sig=1" becomes "a/b.jpg?x-oss-process=style/watermark_style"; the
        // original query is replaced by a fixed one.
        val strings = url.split("?")
        return if (strings.isNotEmpty()) {
            strings[0] + "?x-oss-process=style/watermark_style"
        } else null
    }

    companion object {
        /**选择照片*/
        private const val REQ_CHOOSE_TAKE_LOOK_PHOTO = 0x000b
    }

    /**
     * Only the selector list is trimmed here; photoList is left to the adapter.
     */
    override fun onItemDelete(size: Int, position: Int) {
        localMediaList.removeAt(position)
    }
}
