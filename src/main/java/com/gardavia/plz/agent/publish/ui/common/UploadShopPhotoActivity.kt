/*
 * Lets the user pick one cover photo and up to eight shop photos, uploads new local images through
 * upload URLs, and hands the result back to the caller inside a BasePublishRequest. onBindView
 * reads the incoming request: the first media item becomes the cover and the rest become the
 * existing shop photos. Picks arrive through onActivityResult and become UrlsBean rows shown in
 * two GridSelectUrlAdapter grids. A cover uploads as soon as it is picked, while shop photos
 * upload only when save is pressed: getUploadFileUrls asks for a URL per file name, and
 * uploadFilePutToUrl PUTs each file in the background. Both flows share upLoadType, mCoverUrlBean
 * and uploadUrlList, and save is refused while mCoverUrlBean is null; after a cover delete that
 * lasts until the new cover's upload finishes.
 */
package com.gardavia.plz.agent.publish.ui.common

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coorchice.library.SuperTextView
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadFailed
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.UploadFileBean
import com.zenletor.core.http.upload.HttpFilePutManager
import com.zenletor.core.widget.TitleBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnItemClickListener
import com.luck.picture.lib.permissions.PermissionChecker
import com.gardavia.plz.agent.common.entity.common.UrlsBean
import com.gardavia.plz.agent.common.ui.CommonBaseActivity
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.ScreenUtils
import com.gardavia.plz.agent.common.util.ToolUtil
import com.gardavia.plz.agent.common.util.pictureselector.PictureSelectorUtils
import com.gardavia.plz.agent.common.widget.FullyGridLayoutManager
import com.gardavia.plz.agent.common.widget.PopupManager
import com.gardavia.plz.agent.common.widget.popup.CommonPopupWindow
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.adapter.GridSelectUrlAdapter
import com.gardavia.plz.agent.publish.entity.request.BasePublishRequest
import com.gardavia.plz.agent.publish.network.api.PublishCommApi
import kotlinx.coroutines.launch
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.io.Serializable

/**
 * 上传店铺图片
 */
class UploadShopPhotoActivity : CommonBaseActivity() {

    private val tag by lazy { javaClass.simpleName }
    private var mCoverAdapter: GridSelectUrlAdapter? = null
    private var mSelectAdapter: GridSelectUrlAdapter? = null
    /**
     * Photos picked for the cover and for the shop grid; the delete handlers match grid rows back
     * to these by local path.
     */
    private var selectCoverList: MutableList<LocalMedia>? = mutableListOf()
    private var selectContentList: MutableList<LocalMedia>? = mutableListOf()
    /**
     * Rows shown in the cover and shop grids. In edit mode mContentUrlList becomes the request's
     * own storeMediaModelList, so changes to the grid change that list too.
     */
    private var mCoverUrlList: MutableList<UrlsBean>? = mutableListOf()
    private var mContentUrlList: MutableList<UrlsBean>? = mutableListOf()
    /**
     * Shop photos that came in with the request and are still kept; new picks are appended after
     * them, and their count lowers the pick limits in showPopup.
     */
    private var mModifyContentUrlList = mutableListOf<UrlsBean>()
    /**
     * Filled by getUploadFileUrls with items already marked isUpload; they skip the upload and are
     * appended after the new uploads in the final list.
     */
    var mUploadedContentUrlList = mutableListOf<UrlsBean>()
    /**
     * Shop photo limits: eight in total at most and three at least, matching the save check and
     * the "/8" counter.
     */
    private val stableMaxSelectNum = 8
    private var maxSelectNum = stableMaxSelectNum
    private val stableMinSelectNum = 3
    private var minSelectNum = 1
    /**
     * 1 means the cover picker and 2 the shop photo picker; onActivityResult reads it to know
     * which list a result belongs to.
     */
    private var selectType = 1
    private var isEdit = false
    /**
     * Becomes true once shop photos are picked, so save uploads them instead of returning the
     * current list straight away.
     */
    var isUpdate: Boolean? = false
    private var isHasNetwork = false
    /**
     * Limits the upload-failed toast to one per save; uploadPhotoToOss resets it.
     */
    private var isShowFailedToast = false
    /**
     * Count of newly picked shop photos; the final result is written once uploadUrlList grows to
     * this size.
     */
    var needUploadSize = 0
    var basePublishRequest: BasePublishRequest? = null
    /**
     * Both add buttons need storage permission first; without it only the permission request runs,
     * and the picker does not open on that tap.
     */
    private val onAddCoverPicClickListener = GridSelectUrlAdapter.onAddPicClickListener {
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showPopup(1)
        } else {
            PermissionChecker.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
        }
    }
    private val onAddPicClickListener = GridSelectUrlAdapter.onAddPicClickListener {
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            showPopup(2)
        } else {
            PermissionChecker.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
        }
    }
    /**
     * Either the uploaded cover or the first item of the incoming request; while it is null, save
     * is refused.
     */
    var mCoverUrlBean: UrlsBean? = null
    /**
     * Kind of the current upload batch, 1 for cover and 2 for shop photos; uploadFilePutToUrl
     * copies it on each call.
     */
    var upLoadType = 1
    var isAllUpload = false
    /**
     * Result list built during a save: shop uploads are added as they finish, then the cover goes
     * in at index 0 and the already-uploaded items go at the end.
     */
    var uploadUrlList = mutableListOf<UrlsBean>()

    override fun getLayout(): Int {
        return R.layout.activity_upload_shop_photo
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        findViewById<TitleBar>(R.id.titleBar)?.run {
            visible()
            centerTextView?.text = "编辑图片"
            leftImageButton?.let {
                it.click {
                    if (it.context is Activity) {
                        (it.context as? Activity)?.onBackPressed()
                    }
                }
            }
            this.leftImageButton.click {
                finish()
            }
        }
        // The grids are created first because the edit branch below writes into their adapters.
        initCoverRecyclerView()
        initContentRecyclerView()
        basePublishRequest =
            if (intent.hasExtra("BUNDLE_REQUEST_DATA")) {
                // Reads the extra as Parcelable if BasePublishRequest implements Parcelable, else
                // as Serializable; an extra of any other type leaves the request null.
                val extra: Any? = if (Parcelable::class.java.isAssignableFrom(BasePublishRequest::class.java)) {
                    intent.getParcelableExtra<Parcelable>("BUNDLE_REQUEST_DATA")
                } else {
                    intent.getSerializableExtra("BUNDLE_REQUEST_DATA")
                }
                extra as? BasePublishRequest
            } else null
        if (basePublishRequest != null) {
            // Edit mode: the first stored media item is the cover, and the remaining items are
            // shop photos.
            if (basePublishRequest?.storeMediaModelList != null && basePublishRequest?.storeMediaModelList!!.size > 0) {
                isEdit = true
                mCoverUrlBean = basePublishRequest?.storeMediaModelList!![0]
                mCoverUrlBean?.let {
                    mCoverUrlList?.add(it)
                    notifyCoverSize()
                }
                //编辑时回显已上传的封面图
                mCoverAdapter?.list = mCoverUrlList
                mCoverAdapter?.notifyDataSetChanged()
                // Removing the cover leaves only shop photos in the request's list, which is the
                // same list then used as mContentUrlList.
                basePublishRequest?.storeMediaModelList?.removeAt(0)
                //编辑时回显已上传的店铺图片
                if (basePublishRequest?.storeMediaModelList != null) {
                    isHasNetwork = true
                    mContentUrlList = basePublishRequest?.storeMediaModelList
                    // A separate copy of the existing shop photos, used for the pick limits and to
                    // keep them when a new pick rebuilds the grid.
                    mModifyContentUrlList.addAll(basePublishRequest?.storeMediaModelList!!)
                    mSelectAdapter?.list = mContentUrlList
                    notifyImgsSize(false)
                    mSelectAdapter?.notifyDataSetChanged()
                }
            }
        }

        findViewById<SuperTextView>(R.id.tvPhotoSave).setOnClickListener {
            uploadPhotoToOss()
        }
    }

    private fun uploadPhotoToOss() {
        // Save needs a cover bean and at least three shop photos in the grid.
        if (mCoverAdapter?.itemCount == 0 || mCoverUrlBean == null) {
            toast("请上传封面图")
            return
        }
        if (mContentUrlList == null || mContentUrlList!!.size < 3) {
            toast("至少上传3张图片")
            return
        }
        // New shop photos were picked, so they are uploaded, and uploadFilePutToUrl sets the
        // result once all have finished. A copy is passed because getUploadFileUrls removes
        // already-uploaded items from the list it receives.
        if (isUpdate!!) {
            isShowFailedToast = false
            uploadUrlList.clear()
            showLoading("上传中...")
            getUploadFileUrls(mContentUrlList!!.toMutableList(), 2)
        } else {
            // With nothing new to upload, the result is the cover followed only by shop items
            // whose url is a web address.
            mCoverUrlBean?.let { uploadUrlList.add(0,it) }
            mContentUrlList!!.forEach {
                //网络图片
                if (isNetworkPath(it.url ?: "")) uploadUrlList.add(it)
            }
            basePublishRequest?.storeMediaModelList = uploadUrlList
            setResult(Activity.RESULT_OK, intent.putExtra(
                    "BUNDLE_REQUEST_DATA", basePublishRequest as Serializable?))
            finish()
        }
    }

    private fun initContentRecyclerView() {
        val manager = FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.mContentRecyclerView)?.layoutManager = manager
        findViewById<RecyclerView>(R.id.mContentRecyclerView)?.isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.mContentRecyclerView)?.addItemDecoration(GridSpacingItemDecoration(3, (ScreenUtils.dip2px(this,
            8f)), false))
        mSelectAdapter = GridSelectUrlAdapter(this, onAddPicClickListener)
        mSelectAdapter?.list = mContentUrlList
        mSelectAdapter?.setSelectMax(maxSelectNum)
        findViewById<RecyclerView>(R.id.mContentRecyclerView)?.adapter = mSelectAdapter
        //点击图片不做处理
        mSelectAdapter?.setOnItemClickListener(OnItemClickListener { _, _ -> })
        // On delete, the matching pick and the matching existing item are dropped so that the
        // limits and the upload count follow the grid.
        mSelectAdapter?.setOnItemDeleteClickListener(object :
            GridSelectUrlAdapter.OnItemDeleteClickListener {
            override fun onItemDeleteClick(v: View?, position: Int) {
                // The row is looked up by position in mContentUrlList; takeIf skips the lookup on
                // an empty list.
                val urlsBean = mContentUrlList?.takeIf { it.size > 0 }?.get(position)
                urlsBean?.apply {
                    // A newly picked photo is found by local path; removing it lowers
                    // needUploadSize, so a later save finishes after the remaining uploads.
                    for (localMedia in selectContentList!!) {
                        if (PictureSelectorUtils.getPicturePath(localMedia) == localPath) {
                            selectContentList?.remove(localMedia)
                            needUploadSize = selectContentList!!.size
                            break
                        }
                    }
                    var index = 0
                    var isExistDel = false
                    // An existing item is matched by url and only its first match is removed,
                    // which raises the limits that showPopup allows next time.
                    for (i in 0..(mModifyContentUrlList.size - 1)) {
                        if (mModifyContentUrlList[i].url == url) {
                            index = i
                            isExistDel = true
                            break
                        }
                    }
                    if (isExistDel) {
                        mModifyContentUrlList.removeAt(index)
                    }
                }
                // true makes the counter show one less than the current list size.
                notifyImgsSize(true)
            }
        })
    }

    private fun initCoverRecyclerView() {
        val manager = FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.mCoverRecyclerView)?.layoutManager = manager
        findViewById<RecyclerView>(R.id.mCoverRecyclerView).isNestedScrollingEnabled = false
        findViewById<RecyclerView>(R.id.mCoverRecyclerView)?.addItemDecoration(GridSpacingItemDecoration(3, (ScreenUtils.dip2px(this,
            8f)), false))
        mCoverAdapter = GridSelectUrlAdapter(this, onAddCoverPicClickListener)
        mCoverAdapter?.list = mCoverUrlList
        // The cover grid holds a single image.
        mCoverAdapter?.setSelectMax(1)
        findViewById<RecyclerView>(R.id.mCoverRecyclerView)?.adapter = mCoverAdapter
        //点击图片不做处理
        mCoverAdapter?.setOnItemClickListener(OnItemClickListener { _, _ -> })
        mCoverAdapter?.setOnItemDeleteClickListener(object :
            GridSelectUrlAdapter.OnItemDeleteClickListener {
            override fun onItemDeleteClick(v: View?, position: Int) {
                val urlsBean = mCoverUrlList?.takeIf { it.size > 0 }?.get(position)
                urlsBean?.apply {
                    for (localMedia in selectCoverList!!) {
                        if (PictureSelectorUtils.getPicturePath(localMedia) == localPath) {
                            selectCoverList?.remove(localMedia)
                            break
                        }
                    }
                }
                // Clearing the cover bean makes save refuse until a new cover is picked and its
                // upload completes.
                mCoverUrlBean = null
                notifyCoverSize()
            }
        })
    }

    /**
     * 显示图片选择器弹窗
     */
    private fun showPopup(type: Int) {
        selectType = type
        // Example: with 5 existing shop photos the picker allows 8 - 5 = 3 more and requires none;
        // with 2 existing it allows 6 and requires 3 - 2 = 1.
        maxSelectNum = if (mModifyContentUrlList.size > 0) {
            stableMaxSelectNum - mModifyContentUrlList.size
        } else {
            stableMaxSelectNum
        }
        // The requirement drops to 0 once more than three existing photos remain; exactly three
        // also gives 3 - 3 = 0.
        minSelectNum =
            if (mModifyContentUrlList.size > stableMinSelectNum) {
                0
            } else {
                stableMinSelectNum - mModifyContentUrlList.size
            }
        PopupManager.showCameraPopup((this@UploadShopPhotoActivity),
            object : PopupManager.OnPopupCameraListener {
                override fun onPicture(v: View?, window: CommonPopupWindow?) {
                    selectPictures(type)
                    window?.dismiss()
                }

                override fun onCamera(v: View?, window: CommonPopupWindow?) {
                    runCamera(type)
                    window?.dismiss()
                }
            })
    }

    private fun runCamera(type: Int) {
        if (type == 1) {
            // A cover capture is limited to exactly one image; a shop capture uses the limits
            // computed in showPopup and the current shop pick list.
            PictureSelectorUtils.startCamera(this,
                selectCoverList,
                1,
                1,
                false)
        } else {
            PictureSelectorUtils.startCamera(this,
                selectContentList,
                minSelectNum,
                maxSelectNum,
                true)
        }
    }

    private fun selectPictures(type: Int) {
        if (type == 1) {
            // Gallery picks use the same limits as the camera path: one image for the cover, and
            // the showPopup range for shop photos.
            PictureSelectorUtils.startSelectPicture(this,
                selectCoverList,
                1,
                1,
                false)
        } else {
            PictureSelectorUtils.startSelectPicture(this, selectContentList,
                minSelectNum,
                maxSelectNum,
                true)
        }
    }

    private fun notifyCoverSize() {
        // The adapter's item count minus one is shown as the cover count; for example, an item
        // count of 2 shows "1/1".
        val tempNum: Int? = mCoverAdapter?.itemCount?.minus(1)
        findViewById<TextView>(R.id.tvCoverSize).text = "$tempNum/1"
    }

    private fun notifyImgsSize(isDel: Boolean) {
        // Example: four rows with isDel true shows "3/8", and with isDel false shows "4/8".
        var tempNum = if (isDel) mContentUrlList!!.size - 1 else mContentUrlList!!.size
        tempNum = if (tempNum == 0) 0 else tempNum
        findViewById<TextView>(R.id.tvImgsSize).text = "$tempNum/8"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Only the picker's request code is handled, and only when the user confirmed.
                PictureConfig.CHOOSE_REQUEST -> {//选择照片
                    if (selectType == 1) {
                        selectCoverList = PictureSelector.obtainMultipleResult(data)
                        if (selectCoverList != null) {
                            for (i in selectCoverList!!.indices) {
                                // Missing file names are filled in from the path because upload
                                // URLs are matched back to rows by file name.
                                if (ToolUtil.isEmpty(selectCoverList!![i].fileName)) {
                                    selectCoverList!![i].fileName =
                                        ToolUtil.getFileName(selectCoverList!![i].path)
                                }
                            }
                            // A cover pick replaces the whole cover list and is uploaded at once
                            // as type 1.
                            mCoverUrlList?.clear()
                            selectCoverList?.forEach {
                                AppUtils.localMediaToUrlsBean(it, 2)?.run {
                                    mCoverUrlList?.add(this)
                                }
                            }
                            mCoverAdapter?.list = mCoverUrlList as ArrayList<UrlsBean>
                            mCoverAdapter?.notifyDataSetChanged()
                            notifyCoverSize()
                            getUploadFileUrls(mCoverUrlList as ArrayList<UrlsBean>, 1)
                        }
                    } else {
                        selectContentList = PictureSelector.obtainMultipleResult(data)
                        if (selectContentList != null) {
                            for (i in selectContentList!!.indices) {
                                if (ToolUtil.isEmpty(selectContentList!![i].fileName)) {
                                    selectContentList!![i].fileName =
                                        ToolUtil.getFileName(selectContentList!![i].path)
                                }
                            }
                            // A shop pick marks the batch for upload at save; needUploadSize
                            // counts only the new picks, not the kept existing items.
                            isUpdate = true
                            needUploadSize = selectContentList!!.size
                            isEdit = true
                            // The grid is rebuilt as the kept existing photos followed by this
                            // result, so earlier picks missing from this result leave the grid.
                            mContentUrlList?.clear()
                            if (!ToolUtil.isEmpty(mModifyContentUrlList)) {
                                mContentUrlList?.addAll(mModifyContentUrlList)
                            }
                            selectContentList?.forEach {
                                AppUtils.localMediaToUrlsBean(it, 2)?.run {
                                    mContentUrlList?.add(this)
                                }
                            }
                            mSelectAdapter?.list = mContentUrlList
                            mSelectAdapter?.notifyDataSetChanged()
                            notifyImgsSize(false)
                        }
                    }

                }
            }
        }
    }

    /**
     * 获取上传文件的地址
     */
    private fun getUploadFileUrls(localMediaList: MutableList<UrlsBean>, type: Int) {
        upLoadType = type
        val uploadFileBeans = mutableListOf<UploadFileBean>()
        // Cleared on each call so that only the current batch's already-uploaded items are
        // appended to the result.
        mUploadedContentUrlList.clear()
        //已上传的条目会从列表中移除,用已移除的个数修正下标
        var removedCount = 0
        for (i in 0 until localMediaList.size) {
            // Example: for [A uploaded, B, C uploaded], i=0 removes A (count 1), i=1 reads index 0
            // and keeps B, and i=2 removes index 1, which is C. Only B is requested, and A and C
            // are set aside.
            val item = localMediaList[i - removedCount]
            if (!item.isUpload) {
                uploadFileBeans.add(UploadFileBean(item.fileName, 1))
            } else {
                localMediaList.removeAt(i - removedCount)
                mUploadedContentUrlList.add(item)
                removedCount++
            }
        }
        val params = hashMapOf<String, Any?>(
                "list" to uploadFileBeans
        )
        // The request runs in lifecycleScope, so it is cancelled with the activity; any thrown
        // error ends the batch with the failure state and a toast.
        lifecycleScope.launch{
            val resp = try {
                PublishCommApi.getUploadFileUrls(params)
            } catch (e: Exception) {
                this@UploadShopPhotoActivity.showLoadFailed()
                closeWaitingDialog()
                this@UploadShopPhotoActivity.toast(e.wrap().message)
                return@launch
            }
            if (resp.isSuccessful()) {
                // Each returned entry is matched to the remaining rows by file name, and each
                // match is PUT to that entry's URL.
                resp.result?.forEach {
                    localMediaList.forEach { localMedia ->
                        if (it?.fileName == localMedia.fileName) {
                            upLoadType = type
                            uploadFilePutToUrl(it?.uploadUrl, localMedia)
                        }
                    }
                }
            } else {
                this@UploadShopPhotoActivity.showLoadFailed()
                closeWaitingDialog()
                this@UploadShopPhotoActivity.toast("文件上传失败")
            }
        }
    }

    /**
     * 上传视频、图片文件到URL
     */
    private fun uploadFilePutToUrl(uploadUrl: String?, selectUpload: UrlsBean) {
        val url = uploadUrl
        // upLoadType is copied before the background work, so the branch below uses the type that
        // was in force when this upload started.
        val putType = upLoadType
        // A null URL starts nothing and reports no failure.
        url?.let { uploadUrl ->
            doAsync {
                val responseCode = HttpFilePutManager.putFileToUrl(uploadUrl, selectUpload.localPath)
                // Only a response code other than -1 reaches the success block. A -1 adds nothing to
                // uploadUrlList, so it never counts toward needUploadSize.
                if (responseCode != -1) {
                    uiThread {
                        // The stored address is derived from the upload URL by AppUtils.splitUrl.
                        val imgUrl = AppUtils.splitUrl(uploadUrl)
                        // A cover upload only replaces mCoverUrlBean; it never finishes the
                        // activity.
                        if (putType == 1) {
                            Log.i("TAG", "imgUrl：" + imgUrl)
                            mCoverUrlBean = UrlsBean()
                            mCoverUrlBean?.url = imgUrl.toString()
                            mCoverUrlBean?.mediaType = 1
                            mCoverUrlBean?.isUpload = true
                            mCoverUrlBean?.fileName = selectUpload.fileName
                            mCoverUrlBean?.localPath = selectUpload.localPath
                        } else {
                            val urlsBean = UrlsBean()
                            urlsBean.url = imgUrl.toString()
                            urlsBean.fileName = selectUpload.fileName
                            urlsBean.localPath = selectUpload.localPath
                            urlsBean.mediaType = 2
                            urlsBean.isUpload = true
                            uploadUrlList.add(urlsBean)
                            // Completion is detected by count. When the uploads reach
                            // needUploadSize, the result holds the cover first, then the new
                            // uploads in the order they finished, then the already-uploaded items.
                            if (uploadUrlList.size == needUploadSize) {
                                Log.i("TAG", "imgUrls List:" + uploadUrlList.size)
                                this@UploadShopPhotoActivity.showLoadSuccess()
                                isAllUpload = true
                                mCoverUrlBean?.let { uploadUrlList.add(0, it) }
                                closeWaitingDialog()
                                this@UploadShopPhotoActivity.toast("文件上传成功")
                                uploadUrlList.addAll(mUploadedContentUrlList)
                                basePublishRequest?.storeMediaModelList = uploadUrlList
                                setResult(Activity.RESULT_OK, intent.putExtra(
                                        "BUNDLE_REQUEST_DATA", basePublishRequest as Serializable?))
                                finish()
                            }
                        }
                    }
                } else {
                    // Each failure ends the loading state, but the toast shows only once per save.
                    uiThread {
                        this@UploadShopPhotoActivity.showLoadFailed()
                        closeWaitingDialog()
                        if (!isShowFailedToast) {
                            isShowFailedToast = true
                            this@UploadShopPhotoActivity.toast("文件上传失败")
                        }
                    }
                }
            }
        }
    }

    private fun isNetworkPath(path: String): Boolean {
        // Only a prefix check: paths starting with "http:" or with "https" count as network paths.
        return path.startsWith("http:") || path.startsWith("https")
    }
}
