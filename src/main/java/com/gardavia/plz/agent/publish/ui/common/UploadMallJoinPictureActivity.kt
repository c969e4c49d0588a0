/*
 * Lets the user collect pictures on three tabs, requires at least three per tab, uploads the
 * pictures not yet uploaded and hands every picture back to the caller inside the publish request.
 * onBindView reads the request from the BUNDLE_REQUEST_DATA extra and only then builds the
 * navigator, fragments and pager. Save validates the fragments in order, then either finishes at
 * once or asks PublishCommApi for one upload URL per pending file name. Each returned URL starts a
 * background UploadFilePutTask, and the task that finds every picture of every tab uploaded sets
 * RESULT_OK and closes the screen.
 */
package com.gardavia.plz.agent.publish.ui.common

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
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
import com.gardavia.plz.agent.common.adapter.ViewPagerFragmentPageAdapter
import com.gardavia.plz.agent.common.entity.common.UrlsBean
import com.gardavia.plz.agent.common.ui.CommonBaseActivity
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.ToolUtil
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.entity.request.BasePublishRequest
import com.gardavia.plz.agent.publish.network.api.PublishCommApi
import java.io.Serializable
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

open class UploadMallJoinPictureActivity : CommonBaseActivity() {

    /**
     * Read from the intent in onBindView and returned, with storeMediaModelList filled in, as the
     * result extra.
     */
    protected var basePublishRequest: BasePublishRequest? = null

    /**
     * One UploadPicFragment per tab, in the order initFragments adds them; doSave and
     * UploadFilePutTask walk this list to gather pictures.
     */
    protected var fragments: ArrayList<UploadPicFragment>? = null
    protected var commonNavigator: CommonNavigator? = null
    protected var titleDataList: ArrayList<String>? = null
    /**
     * Rebuilt on every save from the fragments' photo lists, then trimmed by getUploadFileUrls to
     * the entries still pending.
     */
    protected var allUrlsBeans: ArrayList<UrlsBean>? = null
    private var upLoadType = 1
    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_pub_mall_pic
    }

    override fun initContentView() {
        super.initContentView()
        titleDataList = arrayListOf()
        // The tab count comes from this resource array, independently of how many fragments
        // initFragments creates.
        titleDataList?.addAll(resources.getStringArray(R.array.mall_pic_title).toMutableList())
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        findViewById<TitleBar>(R.id.titleBar)?.let {
            it.visible()
            it.centerTextView?.text = "商场照片"
            it.leftImageButton?.click { view ->
                (view.context as? Activity)?.finish()
            }
            it.leftImageButton.click {
                finish()
            }
        }

        setListener()
        fragments = arrayListOf()
        allUrlsBeans = arrayListOf()
        val key = "BUNDLE_REQUEST_DATA"
        // Stays null when the extra is absent, and the cast below yields null when the extra is
        // some other type.
        basePublishRequest = if (intent.hasExtra(key)) {
            // Reads the extra with the getter matching the request type
            val clazz = BasePublishRequest::class.java
            // The branch is picked by the types BasePublishRequest extends; if it matches none of
            // them, an IllegalArgumentException is thrown.
            val extra: Any? = when {
                Boolean::class.java.isAssignableFrom(clazz) -> intent.getBooleanExtra(key, false)
                Byte::class.java.isAssignableFrom(clazz) -> intent.getByteExtra(key, 0.toByte())
                Char::class.java.isAssignableFrom(clazz) -> intent.getCharExtra(key, 0.toChar())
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
            extra as? BasePublishRequest
        } else {
            null
        }

        // Without a request no tabs or fragments are built, so a later save sees an empty fragment
        // list and finishes at once with a null request.
        basePublishRequest?.let {
            initMagicTab()
        }

    }

    private fun setListener() {
        findViewById<SuperTextView>(R.id.tvSave).click {
            doSave()
        }
    }

    /**
     * Validates every tab, then either returns the pictures directly or starts the upload chain.
     */
    private fun doSave() {
        allUrlsBeans?.clear()
        var unUploadMedias = mutableListOf<UrlsBean>()
        // The first tab with fewer than three pictures shows its own toast and stops the save; for
        // example, counts of 5, 2 and 4 stop at the second tab with the type 2 message.
        fragments!!.forEach {
            if (it.getPhotoList().size < 3) {
                when (it.mType) {
                    4 -> {
                        toast("商场照片请至少上传三张图片")
                    }
                    2 -> {
                        toast("商场配套图请至少上传三张图")
                    }
                    3 -> {
                        toast("商场平面图请至少上传三张图")
                    }
                }

                // Returning here leaves allUrlsBeans only partly rebuilt, but nothing reads it
                // before the next save clears it again.
                return
            }
            unUploadMedias.addAll(it.getUnUploadPhotoList())
            allUrlsBeans?.addAll(it.getPhotoList())
        }

        // Nothing pending means no request is made; the collected pictures go straight into the
        // result.
        if (ToolUtil.isEmpty(unUploadMedias)) {
            basePublishRequest?.storeMediaModelList = allUrlsBeans!!
            // The Serializable cast selects the putExtra overload that stores the request as a
            // Serializable.
            setResult(Activity.RESULT_OK, intent.putExtra("BUNDLE_REQUEST_DATA", basePublishRequest as Serializable?))
            finish()
        } else {
            getUploadFileUrls(allUrlsBeans!!, 1)
        }

    }

    /**
     * Requests upload URLs for the pending entries of localMediaList and starts one PUT per
     * returned URL.
     */
    open protected fun getUploadFileUrls(localMediaList: MutableList<UrlsBean>, type: Int) {
        showLoading("上传中...")
        // Stored on every call; doSave always passes 1.
        upLoadType = type
        // Only file names of entries not yet uploaded are sent; for example, 5 entries with 2
        // uploaded give a list of 3 UploadFileBean.
        val list = localMediaList.filter { !it.isUpload }.map {
            UploadFileBean(it.fileName, 1)
        }.toMutableList()
        // Already uploaded entries are dropped from the list
        localMediaList.removeAll { it.isUpload }
        val map = hashMapOf<String, Any>()
        map["list"] = list

        // Runs in lifecycleScope, so the request is cancelled if the activity is destroyed.
        lifecycleScope.launch {
            val resp = try {
                PublishCommApi.getUploadFileUrls(map)
            } catch (e: Exception) {
                // A thrown error ends the loading state and shows the wrapped message; no upload
                // is started.
                showLoadFailed()
                closeWaitingDialog()
                toast(e.wrap().message)
                return@launch
            }
            if (resp.isSuccessful()) {
                if (!ToolUtil.isEmpty(resp.result)) {
                    // Server URLs are matched to pending entries by fileName; an entry with no
                    // match gets no PUT, and a duplicate file name makes one URL serve every entry
                    // that shares it.
                    resp.result?.forEach { uploadUrl ->
                        localMediaList.forEach { selectUpload ->
                            if (uploadUrl?.fileName == selectUpload.fileName) {
                                uploadFilePutToUrl(uploadUrl?.uploadUrl, selectUpload)
                            }
                        }
                    }
                } else {
                    //所有图片提交完成

                    val sendList = arrayListOf<UrlsBean>()
                    // An empty URL list is treated like a finished upload: every fragment's
                    // pictures are returned just as in doSave's direct path.
                    fragments!!.forEach {
                        sendList.addAll(it.getPhotoList())
                    }
                    basePublishRequest?.storeMediaModelList = sendList
                    setResult(Activity.RESULT_OK, intent.putExtra("BUNDLE_REQUEST_DATA", basePublishRequest as Serializable?))
                    finish()
                }
            } else {
                // A response that is not successful ends loading with a fixed failure toast.
                showLoadFailed()
                closeWaitingDialog()
                toast("文件上传失败")
            }
        }
    }


    /**
     * A null URL starts no upload, so that entry is never marked uploaded.
     */
    private fun uploadFilePutToUrl(uploadUrl: String?, selectUpload: UrlsBean) {
        uploadUrl?.let {
            // Anko's doAsync runs the task off the main thread and hands its uiThread block a
            // reference to this activity.
            doAsync(
                task = UploadFilePutTask(mContext = this, uploadUrl = it, selectUpload = selectUpload)
            )
        }
    }

    private fun initMagicTab() {
        commonNavigator = CommonNavigator(this)
        // Adjust mode has the titles share the navigator's width instead of scrolling.
        commonNavigator?.setAdjustMode(true)
        commonNavigator?.adapter = (TabTitleAdapter(this))


        initFragments()
        val adapter = ViewPagerFragmentPageAdapter(supportFragmentManager, fragments!!)
        val vpPic = findViewById<ViewPager>(R.id.vpPic)
        vpPic.adapter = adapter
        // With three pages this keeps every fragment alive, so their photo lists stay readable
        // while the user switches tabs.
        vpPic.offscreenPageLimit = 3
        val magicIndicator = findViewById<MagicIndicator>(R.id.magicPic)

        magicIndicator.navigator = commonNavigator
        // Binds the indicator to the pager so a swipe moves the tab highlight.
        ViewPagerHelper.bind(magicIndicator, vpPic)
    }

    /**
     * The type codes 4, 2 and 3 match the toasts in doSave; a null from newInstance skips that
     * tab's fragment, leaving tabs and pages out of step.
     */
    open protected fun initFragments() {
        UploadPicFragment.newInstance(basePublishRequest, 4, 9)?.let {
            fragments?.add(it)
        }
        UploadPicFragment.newInstance(basePublishRequest, 2, 9)?.let {
            fragments?.add(it)
        }
        UploadPicFragment.newInstance(basePublishRequest, 3, 9)?.let {
            fragments?.add(it)
        }
    }

    class MallTabClickListener(private val activity: UploadMallJoinPictureActivity, private val index: Int) : View.OnClickListener {

        /**
         * Moves the navigator's selection and redraws it first, then switches the pager to the
         * same index.
         */
        override fun onClick(v: View) {
            activity.commonNavigator?.onPageSelected(index)
            activity.commonNavigator?.notifyDataSetChanged()
            val viewPager = activity.findViewById<ViewPager>(R.id.vpPic)
            viewPager.currentItem = index
        }

    }

    /**
     * One tab per entry of titleDataList; a tap on a title selects its tab and page.
     */
    class TabTitleAdapter(private val activity: UploadMallJoinPictureActivity) : CommonNavigatorAdapter() {

        /**
         * No title list gives zero tabs.
         */
        override fun getCount(): Int = activity.titleDataList?.size ?: 0

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val titleView = ColorTransitionPagerTitleView(context)
            titleView.normalColor = ContextCompat.getColor(context, R.color.c3)
            titleView.selectedColor = ContextCompat.getColor(context, R.color.e11712)
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            // Titles are read by index, so the index must stay below titleDataList's size.
            titleView.text = activity.titleDataList?.get(index)
            titleView.setOnClickListener(MallTabClickListener(activity, index))
            return titleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
            // Drawn in the same color as a selected title, under the title's width because of
            // MODE_WRAP_CONTENT.
            indicator.setColors(ContextCompat.getColor(context, R.color.e11712))
            return indicator
        }
    }

    /**
     * Background PUT of one picture to its pre-signed uploadUrl. On success the picture takes the
     * stored url and is marked uploaded; the upload that completes the last picture of every tab
     * hands all tabs' pictures back in BUNDLE_REQUEST_DATA and closes the screen. A failure ends
     * the loading state with one toast per save.
     */
    class UploadFilePutTask(
        private val mContext: UploadMallJoinPictureActivity,
        private val uploadUrl: String,
        private val selectUpload: UrlsBean
    ) : (AnkoAsyncContext<UploadMallJoinPictureActivity>) -> Unit {

        /**
         * Runs the blocking PUT on the background thread; everything that touches views or the
         * picture list happens in the uiThread block.
         */
        override fun invoke(async: AnkoAsyncContext<UploadMallJoinPictureActivity>) {
            // A code of -1 is the failure value; any other code counts as success.
            val code = HttpFilePutManager.putFileToUrl(uploadUrl, selectUpload.localPath)
            async.uiThread { activity ->
                if (code == -1) {
                    // Only the first failure of a save still finds the loading dialog open.
                    if (activity.loadingDialog != null) {
                        activity.showLoadFailed()
                        activity.toast("文件上传失败")
                    }
                    return@uiThread
                }
                // If splitUrl returns null the entry keeps its old url but is still marked
                // uploaded.
                AppUtils.splitUrl(uploadUrl)?.let { selectUpload.url = it }
                selectUpload.isUpload = true
                val allPhotos = arrayListOf<UrlsBean>()
                // Gathers pictures from all fragments, not just the one owning selectUpload, so
                // only the last finished upload passes the check below.
                mContext.fragments?.forEach { allPhotos.addAll(it.getPhotoList()) }
                // all() on an empty list is true, so with no pictures at all the first successful
                // task still finishes the screen.
                if (allPhotos.all { it.isUpload }) {
                    activity.showLoadSuccess()
                    activity.toast("文件上传成功")
                    // The activity from the async context is used for the result, while the photo
                    // list comes through mContext.
                    activity.basePublishRequest?.storeMediaModelList = allPhotos
                    activity.setResult(
                        Activity.RESULT_OK,
                        activity.intent.putExtra("BUNDLE_REQUEST_DATA", activity.basePublishRequest as Serializable?)
                    )
                    activity.finish()
                }
            }
        }
    }

}
