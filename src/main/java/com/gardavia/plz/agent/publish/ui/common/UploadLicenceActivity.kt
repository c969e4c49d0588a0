/*
 * Collects a shop's licence photos: seven single-photo slots, each tied to a request code from 5
 * to 11, plus a grid of up to nine extra photos under code 98. Picker results come back through
 * onActivityResult, become UrlsBean entries via AppUtils.localMediaToUrlsBean, and are kept per
 * slot in licenceMap or in otherLicenceList before being drawn with Glide. Photos from an incoming
 * BasePublishRequest are split into the same two stores when the screen is bound. Saving merges
 * both stores, checks them, asks PublishCommApi for upload URLs and hands each matched photo to
 * UploadTask on a background thread.
 */
package com.gardavia.plz.agent.publish.ui.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadFailed
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.UploadFileBean
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.gardavia.plz.agent.common.entity.common.UrlsBean
import com.gardavia.plz.agent.common.ui.CommonBaseActivity
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.pictureselector.PictureSelectorUtils
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.adapter.PubMallPicAdapter
import com.gardavia.plz.agent.publish.entity.request.BasePublishRequest
import com.gardavia.plz.agent.publish.network.api.PublishCommApi
import kotlinx.android.synthetic.main.activity_upload_licence.*
import java.io.Serializable
import kotlinx.coroutines.launch
import org.jetbrains.anko.doAsync

/**
 * 商铺证照上传页
 */
class UploadLicenceActivity : CommonBaseActivity(), PubMallPicAdapter.OnItemDeleteListener {

    /**
     * Each code serves as both the picker request code and the mediaType stored on a UrlsBean, so
     * onActivityResult, the restore loop and showLicencePhoto can all route by the same number.
     */
    companion object {
        private const val REQ_CHOOSE_SHOP_LICENCE_PHOTO_98 = 98//其他证件
        private const val REQ_CHOOSE_SHOP_LICENCE_PHOTO_5 = 5//营业执照
        private const val REQ_CHOOSE_SHOP_LICENCE_PHOTO_6 = 6//身份证人像面
        private const val REQ_CHOOSE_SHOP_LICENCE_PHOTO_7 = 7//身份证国徽页面
        private const val REQ_CHOOSE_SHOP_LICENCE_PHOTO_8 = 8//房屋产权证
        private const val REQ_CHOOSE_SHOP_LICENCE_PHOTO_9 = 9//租赁合同
        private const val REQ_CHOOSE_SHOP_LICENCE_PHOTO_10 = 10//门店头像
        private const val REQ_CHOOSE_SHOP_LICENCE_PHOTO_11 = 11//门店环境
    }

    /**
     * Shows otherLicenceList in the grid and reports deletions back through onItemChange.
     */
    private var photoAdapter: PubMallPicAdapter? = null
    private var maxSelectNum = 9//商铺证件照最多9张
    /**
     * How many more extra photos the picker may return. It is set only when request data with
     * photos is restored (nine minus the restored count, so three restored gives 6) and when a
     * grid item is deleted.
     */
    private var canMaxSelectNum = 0
    var basePublishRequest: BasePublishRequest? = null
    /**
     * The picker's last result for the grid, passed back to the picker on the next open. It is
     * replaced as a whole on each code-98 result.
     */
    private val otherLicenceLocalMediaList = mutableListOf<LocalMedia>()//已选中的其他证件照
    private val otherLicenceList = arrayListOf<UrlsBean>()//其他证件（商铺）
    /**
     * Keyed by slot code. Each restored value holds one photo, and showLicencePhoto reads only the
     * first entry of each list.
     */
    private val licenceMap = hashMapOf<Int, List<UrlsBean>>()
    /**
     * Rebuilt from scratch on every save, so repeated saves never stack earlier entries.
     */
    val allLicenceList = mutableListOf<UrlsBean>()//上传的所有证件照，转换成UrlsBean对象存入
    /**
     * Reset to false at the start of each save, before any upload starts.
     */
    var isShowFailedToast = false//是否显示上传位置文件的提示

    //添加其他证件照
    var onAddPicClickListener: PubMallPicAdapter.OnAddPicClickListener = object : PubMallPicAdapter.OnAddPicClickListener {
        override fun onAddPicClick() {
            // Opens the picker for the grid with the remaining capacity and the current selection.
            initSelector(canMaxSelectNum, REQ_CHOOSE_SHOP_LICENCE_PHOTO_98, otherLicenceLocalMediaList)
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int = R.layout.activity_upload_licence

    override fun onBindView(savedInstanceState: Bundle?) {
        titleBar?.let {
            it.visible()
            it.centerTextView?.text = "商铺证照"
            // Both handlers on the back button end the activity.
            it.leftImageButton?.click { view -> (view.context as? Activity)?.finish() }
            it.leftImageButton.click { finish() }

        }
        setListener()

        photoAdapter = PubMallPicAdapter(this, onAddPicClickListener)
        photoAdapter?.run {
            setList(otherLicenceList)
            // otherLicenceList is still empty here because restoring happens further down, so this
            // always passes 9.
            setSelectMax(maxSelectNum - otherLicenceList.size)
        }

        rvOtherLicence.run {
            // Three columns; nested scrolling is off so the grid scrolls with its parent instead
            // of on its own.
            layoutManager = GridLayoutManager(this@UploadLicenceActivity, 3)
            isNestedScrollingEnabled = false
            adapter = photoAdapter
        }

        photoAdapter?.setOnItemDeleteListener(this)

        //回显证件照
        basePublishRequest = if (intent.hasExtra("BUNDLE_REQUEST_DATA")) {
            // The branch is picked by the first type BasePublishRequest can be assigned to. If
            // none matches, the lookup throws IllegalArgumentException instead of returning null.
            val clazz = BasePublishRequest::class.java
            val data: Any? = when {
                Boolean::class.java.isAssignableFrom(clazz) -> intent.getBooleanExtra("BUNDLE_REQUEST_DATA", false)
                Byte::class.java.isAssignableFrom(clazz) -> intent.getByteExtra("BUNDLE_REQUEST_DATA", 0.toByte())
                Char::class.java.isAssignableFrom(clazz) -> intent.getCharExtra("BUNDLE_REQUEST_DATA", 0.toChar())
                Short::class.java.isAssignableFrom(clazz) -> intent.getShortExtra("BUNDLE_REQUEST_DATA", 0.toShort())
                Int::class.java.isAssignableFrom(clazz) -> intent.getIntExtra("BUNDLE_REQUEST_DATA", 0)
                Long::class.java.isAssignableFrom(clazz) -> intent.getLongExtra("BUNDLE_REQUEST_DATA", 0L)
                Float::class.java.isAssignableFrom(clazz) -> intent.getFloatExtra("BUNDLE_REQUEST_DATA", 0f)
                Double::class.java.isAssignableFrom(clazz) -> intent.getDoubleExtra("BUNDLE_REQUEST_DATA", 0.0)
                Bundle::class.java.isAssignableFrom(clazz) -> intent.getBundleExtra("BUNDLE_REQUEST_DATA")
                CharSequence::class.java.isAssignableFrom(clazz) -> intent.getCharSequenceExtra("BUNDLE_REQUEST_DATA")
                String::class.java.isAssignableFrom(clazz) -> intent.getStringExtra("BUNDLE_REQUEST_DATA")
                Parcelable::class.java.isAssignableFrom(clazz) -> intent.getParcelableExtra<Parcelable>("BUNDLE_REQUEST_DATA")
                Serializable::class.java.isAssignableFrom(clazz) -> intent.getSerializableExtra("BUNDLE_REQUEST_DATA")
                IntArray::class.java.isAssignableFrom(clazz) -> intent.getIntArrayExtra("BUNDLE_REQUEST_DATA")
                LongArray::class.java.isAssignableFrom(clazz) -> intent.getLongArrayExtra("BUNDLE_REQUEST_DATA")
                FloatArray::class.java.isAssignableFrom(clazz) -> intent.getFloatArrayExtra("BUNDLE_REQUEST_DATA")
                DoubleArray::class.java.isAssignableFrom(clazz) -> intent.getDoubleArrayExtra("BUNDLE_REQUEST_DATA")
                CharArray::class.java.isAssignableFrom(clazz) -> intent.getCharArrayExtra("BUNDLE_REQUEST_DATA")
                ShortArray::class.java.isAssignableFrom(clazz) -> intent.getShortArrayExtra("BUNDLE_REQUEST_DATA")
                BooleanArray::class.java.isAssignableFrom(clazz) -> intent.getBooleanArrayExtra("BUNDLE_REQUEST_DATA")
                ByteArray::class.java.isAssignableFrom(clazz) -> intent.getByteArrayExtra("BUNDLE_REQUEST_DATA")
                else -> throw IllegalArgumentException("BUNDLE_REQUEST_DATA-> type <T> :" + clazz.simpleName + " not support")
            }
            // Yields null when the extra is absent or of another class, which skips restoring
            // below.
            data as? BasePublishRequest
        } else null

        basePublishRequest?.run {
            if (this.storeIdphotoListModel != null) {
                val urlsBeanList = basePublishRequest?.storeIdphotoListModel!!
                urlsBeanList.forEach {
                    // Extra photos go to the grid list. Every other photo replaces its slot's list
                    // with a one-item list, so a later photo of the same type overwrites an
                    // earlier one.
                    if (it.mediaType == REQ_CHOOSE_SHOP_LICENCE_PHOTO_98) {
                        otherLicenceList.add(it)
                    } else {
                        licenceMap[it.mediaType] = kotlin.run { val list = arrayListOf<UrlsBean>();list.add(it);list }
                    }
                }
                // Example: 3 restored extras leave 9 - 3 = 6 picker slots.
                canMaxSelectNum = maxSelectNum - otherLicenceList.size
                showLicencePhoto()
                // Refreshes the grid after otherLicenceList was filled in place.
                photoAdapter?.notifyDataSetChanged()
            }
        }

    }

    private fun setListener() {
        // Each slot asks for exactly one photo under its own code; onActivityResult uses that code
        // to decide which slot receives the result.
        ivStyle5.click {
            initSelector(1, REQ_CHOOSE_SHOP_LICENCE_PHOTO_5)
        }
        ivStyle6.click {
            initSelector(1, REQ_CHOOSE_SHOP_LICENCE_PHOTO_6)
        }
        ivStyle7.click {
            initSelector(1, REQ_CHOOSE_SHOP_LICENCE_PHOTO_7)
        }
        ivStyle8.click {
            initSelector(1, REQ_CHOOSE_SHOP_LICENCE_PHOTO_8)
        }
        ivStyle9.click {
            initSelector(1, REQ_CHOOSE_SHOP_LICENCE_PHOTO_9)
        }
        ivStyle10.click {
            initSelector(1, REQ_CHOOSE_SHOP_LICENCE_PHOTO_10)
        }
        ivStyle11.click {
            initSelector(1, REQ_CHOOSE_SHOP_LICENCE_PHOTO_11)
        }

        tvSave.click {
            saveLicence()
        }
    }

    private fun saveLicence() {
        allLicenceList.clear()
        licenceMap.keys.forEach {
            val dataList = licenceMap[it]
            // The keys come from the same map, so each lookup finds a value.
            allLicenceList.addAll(dataList!!)
        }

        allLicenceList.addAll(otherLicenceList)

        // At least one photo from any slot or from the grid is required.
        if (allLicenceList.isEmpty()){
            toast("请至少选择一个证件照")
            return
        }
        var isShowIdCardToast = false
        // Passes only if some photo is of type 8 or 9. The return@forEach only skips to the next
        // element, and the flag stays true once it is set.
        allLicenceList.forEach {
            if (it.mediaType == REQ_CHOOSE_SHOP_LICENCE_PHOTO_8 || it.mediaType == REQ_CHOOSE_SHOP_LICENCE_PHOTO_9){
                isShowIdCardToast = true
                return@forEach
            }
        }
        if (!isShowIdCardToast){
            toast("房屋产权证和租赁合同必须上传其中一个")
            return
        }
        showLoading("上传中...")
        isShowFailedToast = false//是否显示上传位置文件的提示
        // Type 1 is recorded in upLoadType before the URL request goes out.
        getUploadFileUrls(allLicenceList, 1)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick changes nothing, and the slots are not redrawn.
        if (resultCode == Activity.RESULT_OK) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            //保存图片路径信息
            when (requestCode) {
                REQ_CHOOSE_SHOP_LICENCE_PHOTO_98 -> {//其他证件
                    // The stored selection mirrors the newest result so the next picker launch
                    // starts from it.
                    otherLicenceLocalMediaList.clear()
                    otherLicenceLocalMediaList.addAll(selectList)
                    selectList.forEach {
                        var isExist = false
                        val localPath = PictureSelectorUtils.getPicturePath(it)

                        // The result may repeat photos already in the grid, since the previous
                        // selection was handed back to the picker. Such a photo is skipped when a
                        // not-yet-uploaded entry has the same localPath; uploaded entries never
                        // count as matches.
                        otherLicenceList.forEach { it1 ->
                            if (!it1.isUpload) {
                                if (it1.localPath == localPath) {
                                    isExist = true
                                    return@forEach
                                }
                            }
                        }
                        if (!isExist) {
                            AppUtils.localMediaToUrlsBean(it, REQ_CHOOSE_SHOP_LICENCE_PHOTO_98)?.let { it1 ->
                                otherLicenceList.add(it1)
                            }
                        }
                    }
                    photoAdapter?.notifyDataSetChanged()
                }

                REQ_CHOOSE_SHOP_LICENCE_PHOTO_5 -> {//营业执照
                    // Replaces the slot outright, so a new pick discards the previous photo for
                    // that slot.
                    licenceMap[REQ_CHOOSE_SHOP_LICENCE_PHOTO_5] = transLocalMedia(selectList, REQ_CHOOSE_SHOP_LICENCE_PHOTO_5)
                }

                REQ_CHOOSE_SHOP_LICENCE_PHOTO_6 -> {//身份证人像面
                    licenceMap[REQ_CHOOSE_SHOP_LICENCE_PHOTO_6] = transLocalMedia(selectList, REQ_CHOOSE_SHOP_LICENCE_PHOTO_6)
                }

                REQ_CHOOSE_SHOP_LICENCE_PHOTO_7 -> {//身份证国徽页面
                    licenceMap[REQ_CHOOSE_SHOP_LICENCE_PHOTO_7] = transLocalMedia(selectList, REQ_CHOOSE_SHOP_LICENCE_PHOTO_7)
                }

                REQ_CHOOSE_SHOP_LICENCE_PHOTO_8 -> {//房屋产权证
                    licenceMap[REQ_CHOOSE_SHOP_LICENCE_PHOTO_8] = transLocalMedia(selectList, REQ_CHOOSE_SHOP_LICENCE_PHOTO_8)
                }

                REQ_CHOOSE_SHOP_LICENCE_PHOTO_9 -> {//租赁合同
                    licenceMap[REQ_CHOOSE_SHOP_LICENCE_PHOTO_9] = transLocalMedia(selectList, REQ_CHOOSE_SHOP_LICENCE_PHOTO_9)
                }

                REQ_CHOOSE_SHOP_LICENCE_PHOTO_10 -> {//门头照
                    licenceMap[REQ_CHOOSE_SHOP_LICENCE_PHOTO_10] = transLocalMedia(selectList, REQ_CHOOSE_SHOP_LICENCE_PHOTO_10)
                }

                REQ_CHOOSE_SHOP_LICENCE_PHOTO_11 -> {//店铺环境
                    licenceMap[REQ_CHOOSE_SHOP_LICENCE_PHOTO_11] = transLocalMedia(selectList, REQ_CHOOSE_SHOP_LICENCE_PHOTO_11)
                }
            }
            // Redraws every slot. For a code-98 result only the grid changed, so this repaints the
            // same images.
            showLicencePhoto()
        }
    }

    /**
     * Holds the type passed to the last getUploadFileUrls call.
     */
    private var upLoadType = 1

    /**
     * Builds one request item per photo from its fileName with type 2, sends them under "list",
     * then pairs each returned item with every local photo of the same fileName. Each pair gets
     * its own PUT upload, so a duplicated fileName is uploaded once per match. Because the request
     * runs in lifecycleScope, it is cancelled if the activity is destroyed.
     */
    private fun getUploadFileUrls(localMediaList: List<UrlsBean>, type: Int) {
        upLoadType = type
        val list = mutableListOf<UploadFileBean>()
        localMediaList.forEach {
            val uploadFileBean = UploadFileBean(it.fileName, 2)
            list.add(uploadFileBean)
        }
        val map = hashMapOf<String, Any>()
        map["list"] = list

        lifecycleScope.launch {
            val resp = try {
                PublishCommApi.getUploadFileUrls(map)
            } catch (e: Exception) {
                // A thrown exception ends the whole save here; no photo is uploaded.
                showLoadFailed()
                toast(e.wrap().message)
                return@launch
            }
            if (resp.isSuccessful) {
                // A successful response with a null result uploads nothing and leaves the loading
                // state as it is.
                resp.result?.let {
                    it.forEach {fileItem->
                        localMediaList.forEach { localMediaItem->
                            if(fileItem?.fileName == localMediaItem.fileName){
                               uploadFilePutToUrl(fileItem!!.uploadUrl, localMediaItem)
                            }

                        }

                    }
                }

            } else {
                showLoadFailed()
                toast(resp.message)
            }
        }
    }

    /**
     * 去掉？后面的部分，拼接证件照样式参数
     */
    fun splitUrl(url: String): String? {
        // Example: "a/b.jpg?t=1" becomes "a/b.jpg?x-oss-process=style/cert_style". String.split
        // always returns at least one element, so the null branch is never reached, and a URL
        // without "?" just gets the suffix appended.
        val split = url.split("?")
        if (!split.isNullOrEmpty()) {
            return split[0] + "?x-oss-process=style/cert_style"
        }
        return null
    }


    //使用put方式上传文件
    private fun uploadFilePutToUrl(uploadUrl: String?, selectUpload: UrlsBean) {
        // A null URL skips the upload for that photo without any message.
        uploadUrl?.let {
            // Runs off the main thread because the PUT blocks; UploadTask reports back through
            // uiThread.
            doAsync(task = UploadTask(this, it, selectUpload))
        }
    }


    override fun onItemChange(size: Int, position: Int) {
        // Adds one back for the photo being removed, which is still counted in otherLicenceList at
        // this point; with 5 photos the picker gets 9 - 5 + 1 = 5 slots.
        canMaxSelectNum = maxSelectNum - otherLicenceList.size + 1
        val urlsBean = otherLicenceList[position]
        // Only local picks are in the picker selection, so uploaded photos need no cleanup. The
        // loop breaks right after the removal, which avoids a ConcurrentModificationException from
        // the iterator.
        if (!urlsBean.isUpload) {
            for (localMedia in this.otherLicenceLocalMediaList)
                if (transLocalMediaToStr(localMedia) == urlsBean.localPath) {
                    otherLicenceLocalMediaList.remove(localMedia)
                    break
                }
        }
    }

    private fun showLicencePhoto() {
        licenceMap.keys.forEach {
            val urlsBean = licenceMap[it]?.get(0)
            // Prefers the local file when its path is non-empty and falls back to the remote url,
            // so restored photos that exist only on the server still show.
            val localPath = if (!TextUtils.isEmpty(urlsBean!!.localPath)) urlsBean.localPath else urlsBean.url
            // A mediaType outside 5 to 11 is ignored, and slots missing from the map keep their
            // current image.
            when (urlsBean.mediaType) {
                REQ_CHOOSE_SHOP_LICENCE_PHOTO_5 -> {
                    glideLoadImage(localPath, ivStyle5)
                }
                REQ_CHOOSE_SHOP_LICENCE_PHOTO_6 -> {
                    glideLoadImage(localPath, ivStyle6)
                }
                REQ_CHOOSE_SHOP_LICENCE_PHOTO_7 -> {
                    glideLoadImage(localPath, ivStyle7)
                }
                REQ_CHOOSE_SHOP_LICENCE_PHOTO_8 -> {
                    glideLoadImage(localPath, ivStyle8)
                }
                REQ_CHOOSE_SHOP_LICENCE_PHOTO_9 -> {
                    glideLoadImage(localPath, ivStyle9)
                }
                REQ_CHOOSE_SHOP_LICENCE_PHOTO_10 -> {
                    glideLoadImage(localPath, ivStyle10)
                }
                REQ_CHOOSE_SHOP_LICENCE_PHOTO_11 -> {
                    glideLoadImage(localPath, ivStyle11)
                }
            }
        }
    }

    private fun glideLoadImage(path: String?, imageView: ImageView) {
        // Uses the add-image icon both while loading and on failure, so a slot with a null or
        // broken path still looks like an empty add button.
        val requestOptions = RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.btn_add_image)
                .error(R.mipmap.btn_add_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)

        // Binding to this activity ties the load to its lifecycle.
        Glide.with(this)
                .load(path)
                .apply(requestOptions)
                .into(imageView)
    }

    /**
     * Photos that AppUtils cannot convert are dropped, so an empty or fully unconvertible
     * selection yields an empty list.
     */
    private fun transLocalMedia(localMediaList: List<LocalMedia>, mediaType: Int): List<UrlsBean> {
        val result = mutableListOf<UrlsBean>()
        localMediaList.forEach {
            AppUtils.localMediaToUrlsBean(it, mediaType)?.let { it1 -> result.add(it1) }
        }
        return result
    }
}
