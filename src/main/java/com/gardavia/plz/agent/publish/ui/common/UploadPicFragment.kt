/*
 * Shows a three-column grid of pictures of one media type for a publish request and lets the user
 * add more through the picture selector, up to a maximum count. newInstance packs the request,
 * type and maximum into the arguments. onAttach unpacks them and seeds photoList with the
 * request's matching media entries, and onBindView gives that list to the adapter. A selector
 * result replaces every not-yet-uploaded entry with the newly chosen ones and keeps uploaded ones.
 * The getters let callers split the list by upload state, and localMediaList is passed to the
 * selector and pruned when an item is deleted.
 */
package com.gardavia.plz.agent.publish.ui.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.gardavia.plz.agent.common.entity.common.UrlsBean
import com.gardavia.plz.agent.common.ui.CommonBaseFragment
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.ToolUtil
import com.gardavia.plz.agent.common.util.pictureselector.PictureSelectorUtils
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.adapter.PubMallPicAdapter
import com.gardavia.plz.agent.publish.entity.request.BasePublishRequest
import kotlinx.android.synthetic.main.fragment_pub_mall_pic.*

class UploadPicFragment : CommonBaseFragment(), PubMallPicAdapter.OnItemDeleteListener {

    private var photoAdapter: PubMallPicAdapter? = null
    private val mTag by lazy { this.javaClass.simpleName }
    // Mixes entries already uploaded with local picks; isUpload tells them apart. Created in
    // onAttach.
    private var photoList: ArrayList<UrlsBean>? = null
    // Last selection returned by the selector, passed back to initSelector on each add.
    var localMediaList: MutableList<LocalMedia>? = null

    private var basePublishRequest: BasePublishRequest? = null
    // Set directly on the instance by newInstance rather than read from the arguments, and read
    // here only by a log line in onBindView.
    var mType: Int? = 0
    // Defaults used when there are no arguments; onAttach overwrites both. A missing
    // BUNDLE_PIC_TYPE reads as 0, while a missing maximum falls back to 9.
    private var maxSelectNum = 9
    private var type = 4

    companion object {
        /**
         * Request code matched in onActivityResult to recognise this fragment's selector result.
         */
        private const val REQ_CHOOSE_MALL_PIC = 0x2c
        fun newInstance(
            basePublishRequest: BasePublishRequest?,
            type: Int,
            maxSelectNum: Int
        ): UploadPicFragment {
            val args = Bundle()
            val fragment = UploadPicFragment()
            args.putSerializable(
                "BUNDLE_REQUEST_DATA",
                basePublishRequest
            )
            args.putInt(
                "BUNDLE_PIC_TYPE",
                type
            )
            args.putInt(
                "BUNDLE_MAX_SELECT_NUM",
                maxSelectNum
            )
            fragment.arguments = args
            // Also stored in the arguments, but mType is kept only as this field.
            fragment.mType = type
            return fragment
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        setAppPrimaryStatusBar(
            R.color.white,
            true
        )
    }

    override fun getLayout(): Int {
        return R.layout.fragment_pub_mall_pic
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Log.d(mTag, "onAttach")
        // Fresh lists on every attach, so entries from an earlier attach are dropped before
        // reseeding.
        photoList = arrayListOf()
        localMediaList = arrayListOf()

        val arguments = arguments
        if (arguments != null) {
            basePublishRequest =
                arguments.getSerializable(
                    "BUNDLE_REQUEST_DATA"
                ) as BasePublishRequest?
            type = arguments.getInt("BUNDLE_PIC_TYPE")
            maxSelectNum =
                arguments.getInt(
                    "BUNDLE_MAX_SELECT_NUM",
                    9
                )
        }

        basePublishRequest?.apply {
            // storeMediaModelList must be non-null whenever a request was passed, or the !!
            // throws. Only entries whose mediaType equals this fragment's type are shown.
            storeMediaModelList!!.forEach {
                if (it.mediaType == type) {
                    this@UploadPicFragment.photoList!!.add(it)
                }
            }
        }
    }

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        Log.d(mTag, "onBindView_mTag = $mType")
        val manager = GridLayoutManager(context, 3)
        photoAdapter = PubMallPicAdapter(currentActivity, onAddPicClickListener)
        photoAdapter?.setList(photoList!!)
        photoAdapter?.setSelectMax(maxSelectNum)
        rvPic.layoutManager = manager
        rvPic.isNestedScrollingEnabled = false
        rvPic.adapter = photoAdapter
        photoAdapter?.setOnItemDeleteListener(this)
    }

    private val onAddPicClickListener =
        object : PubMallPicAdapter.OnAddPicClickListener {
            override fun onAddPicClick() {
                // Only uploaded entries count against the limit, because a selector result
                // replaces all local ones. With a maximum of 9 and 3 uploaded, the selector may
                // pick 6.
                var uploaded = 0
                photoList?.apply {
                    for (i in this.indices) {
                        if (this[i].isUpload) {
                            uploaded++
                        }
                    }
                }
                initSelector(maxSelectNum - uploaded, REQ_CHOOSE_MALL_PIC, localMediaList)
            }
        }

    // Returns the live list, creating an empty one if needed, so callers' changes affect what this
    // fragment holds.
    fun getPhotoList(): MutableList<UrlsBean> {
        if (photoList == null) {
            photoList = arrayListOf()
        }
        return photoList!!
    }

    // Builds a new list each call; it is empty when photoList is null or empty.
    fun getUploadedPhotoList(): MutableList<UrlsBean> {
        val uploadList = arrayListOf<UrlsBean>()
        if (!ToolUtil.isEmpty(photoList)) {
            for (i in photoList!!.indices) {
                if (photoList!![i].isUpload) {
                    uploadList.add(photoList!![i])
                }
            }
        }
        return uploadList
    }

    fun getUnUploadPhotoList(): MutableList<UrlsBean> {
        val unUploadList = arrayListOf<UrlsBean>()
        if (!ToolUtil.isEmpty(photoList)) {
            for (i in photoList!!.indices) {
                if (!photoList!![i].isUpload) {
                    unUploadList.add(photoList!![i])
                }
            }
        }
        return unUploadList
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {

                REQ_CHOOSE_MALL_PIC -> {
                    // 图片、视频、音频选择结果回调
                    localMediaList = PictureSelector.obtainMultipleResult(data)
                    var deleteCount = 0

                    if (photoList != null) {
                        // Each removal shifts later items left, so the index is offset by
                        // deleteCount. For [U, L, L, U], i=1 removes index 1, i=2 removes index 1
                        // again, and i=3 reads index 1 (the second U), leaving [U, U].
                        for (i in 0 until photoList!!.size) {
                            if (!photoList!![i - deleteCount].isUpload) {
                                photoList!!.removeAt(i - deleteCount)
                                deleteCount++
                            }
                        }
                    }

                    // 如果有新选择的图片
                    if (!ToolUtil.isEmpty(localMediaList)) {
                        for (localMedia in localMediaList!!) {
                            // Entries the conversion returns as null are skipped.
                            val urlsBean = AppUtils.localMediaToUrlsBean(localMedia, type)
                            if (urlsBean != null) {
                                photoList?.add(urlsBean)
                            }
                        }
                        // The adapter is refreshed only when the selector returned at least one
                        // item.
                        photoAdapter?.setList(photoList!!)
                        photoAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    override fun onItemChange(size: Int, position: Int) {
        // A removed picture that is not uploaded yet is also dropped from the selector's selection
        try {
            // Reads the entry at position in photoList and matches it to a selection by comparing
            // the selector's picture path with localPath. Only the first match is removed. Any
            // exception, such as a missing position or a null list, is caught and printed instead
            // of propagated.
            val urlsBean = photoList!![position]
            if (!urlsBean.isUpload) {
                val iterator =
                    localMediaList!!.iterator()
                while (iterator.hasNext()) {
                    val localMedia = iterator.next()

                    if (PictureSelectorUtils.getPicturePath(localMedia) == urlsBean.localPath) {
                        localMediaList?.remove(localMedia)
                        break
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
