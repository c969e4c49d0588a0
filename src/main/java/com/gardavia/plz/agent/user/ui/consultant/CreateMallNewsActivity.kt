/*
 * Lets the user write a post with a title, body text and either one video or up to nine images,
 * then publishes it. Media choice goes through a popup and PictureSelector, and onActivityResult
 * rebuilds photoList and localMediaList from what was picked. currentChooseType then drives the
 * upload file type, the stored URL form and the newsType. Saving validates the text, then
 * publishes at once when nothing is attached. Otherwise it requests one upload URL per file, PUTs
 * each file off the main thread, and publishes only after every entry is marked uploaded; success
 * posts RefreshMyMallEvent and finishes.
 */
package com.gardavia.plz.agent.user.ui.consultant

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadFailed
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.trimString
import com.zenletor.core.ext.visible
import com.zenletor.core.http.UploadFileBean
import com.zenletor.core.http.exception.ExceptionEngine
import com.zenletor.core.http.upload.HttpFilePutManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.gardavia.plz.agent.common.ui.CommonBaseActivity
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.pictureselector.PictureSelectorUtils
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.adapter.report.VoucherAdapter
import com.gardavia.plz.agent.user.entity.report.VoucherEntity
import com.gardavia.plz.agent.user.event.RefreshMyMallEvent
import com.gardavia.plz.agent.user.network.api.ReportCommApi
import kotlinx.android.synthetic.main.activity_create_mall_news.*
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import razerdp.basepopup.BasePopupWindow

class CreateMallNewsActivity : CommonBaseActivity(),
    VoucherAdapter.OnItemDeleteListener {

    companion object {
        // 请求码
        const val REQ_CHOOSE_VIDEO_OR_IMAGE = 1
    }

    private var plzId = ""
    /**
     * The value -1 means no media kind has been chosen yet, which makes the add tile open the
     * choice popup; resetData puts it back to -1.
     */
    private var currentChooseType: Int = -1     // 1=视频 2=图片
    private var maxSelectNum = 0
    private lateinit var photoList: ArrayList<VoucherEntity>
    private lateinit var photoAdapter: VoucherAdapter
    /**
     * Kept at the same positions as the adapter items so onItemDelete can remove by the adapter's
     * position, and handed to initSelector on each picker launch.
     */
    private lateinit var localMediaList: ArrayList<LocalMedia>

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(
            R.color.white,
            R.id.titleBar,
            true
        )
    }

    override fun getLayout() = R.layout.activity_create_mall_news

    override fun onBindView(savedInstanceState: Bundle?) {
        titleBar?.run {
            titleBar.visible()
            titleBar.centerTextView?.text = "发布动态"
            leftImageButton?.click{
                if (it.context is Activity) (it.context as? Activity)?.onBackPressed()
            }
            leftImageButton.click {
                finish()
            }
        }
        setListener()

        currentChooseType = -1
        maxSelectNum = 9
        localMediaList = arrayListOf()
        photoList = arrayListOf()

        // Sent later as storeId; an empty string is used when the extra is absent or null.
        plzId = if (intent.hasExtra("BUNDLE_PLZ_ID")) {
            intent.getStringExtra("BUNDLE_PLZ_ID") ?: ""
        } else {
            ""
        }

        val layoutManager = GridLayoutManager(this, 3)
        photoAdapter = VoucherAdapter(this, onAddPicClickListener1)
        photoAdapter.setList(photoList)
        // At this point photoList is empty, so the adapter limit starts at 9 - 0 = 9.
        photoAdapter.setSelectMax(maxSelectNum - photoList.size)
        rvDynamic.layoutManager = layoutManager
        rvDynamic.adapter = photoAdapter
        photoAdapter.setOnItemDeleteListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // 图片选择结果回调
                REQ_CHOOSE_VIDEO_OR_IMAGE -> {
                    // The returned selection replaces earlier picks: both lists are cleared and
                    // rebuilt from it rather than appended to.
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    photoList.clear()
                    localMediaList.clear()
                    localMediaList.addAll(selectList)
                    selectList.forEach {
                        // Video picks get mediaType 2 and image picks mediaType 1, the reverse of
                        // the currentChooseType numbering.
                        val voucherEntity = if (currentChooseType == 1) {
                            localMediaToVoucher(it, 2)
                        } else {
                            localMediaToVoucher(it, 1)
                        }
                        voucherEntity?.let { voucherEntity ->
                            photoList.add(voucherEntity)
                        }
                    }
                    photoAdapter.notifyDataSetChanged()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Builds an entry with the local file path, the picker's file name when present, and isUpload
     * false so the upload step treats it as pending; the file name is later the key that matches
     * server upload URLs.
     */
    private fun localMediaToVoucher(localMedia: LocalMedia, mediaType: Int): VoucherEntity {
        val voucherEntity = VoucherEntity()
        val localPath = PictureSelectorUtils.getPicturePath(localMedia)
        voucherEntity.localPath = PictureSelectorUtils.getPicturePath(localMedia)
        localMedia?.run {
            this.fileName?.let { voucherEntity.fileName = it }
        }
        voucherEntity.localPath = localPath
        voucherEntity.mediaType = mediaType
        voucherEntity.isUpload = false
        return voucherEntity
    }

    private fun setListener() {
        btnSave.click {
            if (validateForm()) {
                showLoading()
                // With attachments, createMallNews is started by the last finished upload instead
                // of here.
                if (photoList.size > 0) {
                    getUploadFileUrls()
                } else {
                    createMallNews()
                }
            }
        }
    }

    /**
     * 动态申请上传地址并上传文件
     */
    private fun getUploadFileUrls() {
        // Requests one upload slot per entry, file type 3 for video and 1 for images, keyed by
        // file name.
        val list = arrayListOf<UploadFileBean>()
        photoList.forEach {
            if (currentChooseType == 1) {
                list.add(UploadFileBean(it.fileName, 3))
            } else {
                list.add(UploadFileBean(it.fileName, 1))
            }
        }
        val submitParams = HashMap<String, Any>()
        submitParams["list"] = list
        lifecycleScope.launch {
            val voucherUrlList = try {
                ReportCommApi.getUploadFileUrls(submitParams)
            } catch (e: Exception) {
                showLoadFailed()
                toast(ExceptionEngine.processException(e).msg)
                return@launch
            }
            if (voucherUrlList.isSuccessful) {
                // Each returned URL is matched to entries by file name and only pending entries
                // are sent; for example two images a.jpg and b.jpg yield two URLs and two PUTs.
                voucherUrlList.result?.forEach { uploadUrl ->
                    photoList.forEach {
                        if (uploadUrl?.fileName == it.fileName && !it.isUpload) {
                            val url = uploadUrl?.uploadUrl
                            uploadFilePutToUrl(url, it)
                        }
                    }
                }
            } else {
                showLoadFailed()
                toast("文件上传失败")
            }
        }
    }

    /**
     * A null URL starts no upload, so that entry stays pending.
     */
    private fun uploadFilePutToUrl(uploadUrl: String?, selectUpload: VoucherEntity) {
        uploadUrl?.let { url ->
            doAsync {
                // A result of -1 from putFileToUrl is treated as a failed upload; anything else
                // counts as success.
                if (HttpFilePutManager.putFileToUrl(url, selectUpload.localPath) != -1) {
                    uiThread {
                        // The URL kept on the entry is reduced by the video or image helper in
                        // AppUtils, chosen by the current media kind.
                        val splitUrl = if (currentChooseType == 1) {
                            AppUtils.splitVideoUrl(url)
                        } else {
                            AppUtils.splitUrl(url)
                        }
                        splitUrl?.let { selectUpload.url = it }
                        selectUpload.isUpload = true
                        // Runs on the UI thread after each successful PUT and recounts all
                        // entries, so only the completion that makes the count equal the list size
                        // publishes; with three images, the third finish gives 3 == 3.
                        var hasUploadCount = 0
                        photoList.forEach {
                            if (it.isUpload) hasUploadCount++
                        }
                        if (hasUploadCount == photoList.size) {
                            createMallNews()
                        }
                    }
                } else {
                    uiThread {
                        showLoadFailed()
                        toast("文件上传失败")
                    }
                }
            }
        }
    }

    /**
     * Keeps localMediaList aligned with the adapter; when the adapter reports zero items left, the
     * media kind is cleared so video or images can be chosen again.
     */
    override fun onItemDelete(size: Int, position: Int) {
        kotlin.run {
            localMediaList.removeAt(position)
        }
        if (size == 0) {
            resetData()
        }
    }

    /**
     * Both the trimmed title and the trimmed content must be non-empty, checked in that order with
     * one toast for the first missing field.
     */
    private fun validateForm(): Boolean {
        val title = etTitle.trimString()
        val content = etContent.trimString()
        if (TextUtils.isEmpty(title)) {
            toast("请输入动态标题")
            return false
        }
        if (TextUtils.isEmpty(content)) {
            toast("请输入动态内容")
            return false
        }
        return true
    }

    fun createMallNews() {
        val title = etTitle.trimString()
        val content = etContent.trimString()
        val submitParams = HashMap<String, Any>()
        submitParams["storeId"] = plzId
        // newsType is 2 for a video post, 1 for images and 3 for text only; urls carries the whole
        // entry list, including each uploaded url.
        if (photoList.size > 0) {
            if (currentChooseType == 1) {
                submitParams["newsType"] = 2
            } else {
                submitParams["newsType"] = 1
            }
            submitParams["urls"] = photoList
        } else {
            submitParams["newsType"] = 3
        }
        submitParams["title"] = title
        submitParams["content"] = content
        lifecycleScope.launch {
            try {
                val result = ReportCommApi.publishMallNews(submitParams)
                if (result.isSuccessful) {
                    toast("发布成功")
                    EventBus.getDefault().post(RefreshMyMallEvent())
                    finish()
                } else {
                    toast(result.message)
                }
            } catch (e: Exception) {
                toast(ExceptionEngine.processException(e).msg)
            } finally {
                // Clears the loading state whether publishing succeeded, was rejected or threw.
                showLoadSuccess()
            }
        }
    }

    /**
     * The chosen kind is stored before the picker opens so the result handler and the add tile
     * know which kind is in use.
     */
    private fun showChoosePopupWindow() {
        val choosePopupWindow = ChoosePopupWindow(this)
        choosePopupWindow.let {
            val tvVideo: TextView = it.findViewById(R.id.tvVideo)
            val tvPicture: TextView = it.findViewById(R.id.tvPicture)
            tvVideo.setOnClickListener { _ ->
                // 选择视频
                it.dismiss()
                currentChooseType = 1
                chooseVideo()
            }
            tvPicture.setOnClickListener { _ ->
                it.dismiss()
                currentChooseType = 2
                // 选择照片
                chooseImage()
            }
            it.showPopupWindow()
        }
    }

    /**
     * If no media is selected the kind is reset first, so the popup appears; otherwise the add
     * tile reopens the picker for the kind already chosen.
     */
    private val onAddPicClickListener1: VoucherAdapter.onAddPicClickListener = object : VoucherAdapter.onAddPicClickListener {
        override fun onAddPicClick() {
            if (localMediaList.size == 0) {
                resetData()
            }
            when (currentChooseType) {
                -1 -> showChoosePopupWindow()
                1 -> chooseVideo()
                2 -> chooseImage()
            }
        }
    }

    /**
     * Restores the no-kind state with the image limit of 9 in both the field and the adapter.
     */
    private fun resetData() {
        this.currentChooseType = -1
        this.maxSelectNum = 9
        photoAdapter.setSelectMax(9)
    }

    /**
     * Video posts allow one file: if one video is already listed, max is 1 - 1 = 0 and only a
     * toast is shown.
     */
    private fun chooseVideo() {
        maxSelectNum = 1
        photoAdapter.setSelectMax(maxSelectNum)
        val max = maxSelectNum - photoList.size
        if (max == 0) {
            toast("最多选择" + maxSelectNum + "个视频")
        } else {
            initSelector(maxSelectNum, PictureMimeType.ofVideo(), 1, localMediaList)
        }
    }

    /**
     * Image posts allow nine files: with nine listed, max is 0 and only a toast is shown; with
     * four listed the picker still opens with the full limit of 9, since its result replaces the
     * list.
     */
    private fun chooseImage() {
        maxSelectNum = 9
        photoAdapter.setSelectMax(maxSelectNum)
        val max = maxSelectNum - photoList.size
        if (max == 0) {
            toast("最多选择" + maxSelectNum + "张照片")
        } else {
            initSelector(maxSelectNum, PictureMimeType.ofImage(), 1, localMediaList)
        }
    }

    /**
     * Popup whose layout supplies the tvVideo and tvPicture views wired up in
     * showChoosePopupWindow.
     */
    private class ChoosePopupWindow(context: Context) : BasePopupWindow(context) {

        init {
            setContentView(createPopupById(R.layout.popup_create_mall_news))
        }
    }
}
