/*
 * Lets the user file a report: they pick one or more reasons from a configured grid, write a
 * description, and may attach up to nine pictures. The launching intent's extras set the report
 * type, the target id and the reported user. On submit, the reason and the text are checked first.
 * With pictures, upload URLs are requested for their file names, and each picture is PUT to its
 * URL on a background thread; only when every entry is marked uploaded does submitTipOff send the
 * report, while without pictures it is sent at once. tipOffPicEntities is the shared state that
 * the picker result, the upload steps and the final request all read.
 */
package com.gardavia.plz.agent.ui.mall

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadFailed
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.trimString
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.UploadFileBean
import com.zenletor.core.http.upload.HttpFilePutManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.adapter.mall.TipOffPicAdapter
import com.gardavia.plz.agent.adapter.mall.TipOffReasonAdapter
import com.gardavia.plz.agent.common.entity.config.ConfigEntity
import com.gardavia.plz.agent.common.ui.CommonBaseActivity
import com.gardavia.plz.agent.common.util.AppUtils
import com.gardavia.plz.agent.common.util.pictureselector.PictureSelectorUtils
import com.gardavia.plz.agent.config.AppConstant
import com.gardavia.plz.agent.entity.mall.TipOffPicEntity
import com.gardavia.plz.agent.entity.mall.TipOffReasonEntity
import com.gardavia.plz.agent.network.api.MallCommApi
import com.gardavia.plz.agent.publish.network.api.PublishCommApi

import kotlinx.android.synthetic.main.activity_tip_off.*
import kotlinx.coroutines.launch

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class TipOffActivity : CommonBaseActivity() {

    private var isShowFailedToast = false
    /**
     * Sent as infoType. It stays 1 only when the intent has no extras; with extras but no
     * BUNDLE_CATEGORY_TYPE key, getInt yields 0.
     */
    private var category: Int = 1
    private var userId: String? = null//举报用户
    /**
     * The same limit goes to the picker and to the picture adapter's add slot.
     */
    private val maxSelectNum = 9
    private var infoId: String? = null//举报信息ID
    private lateinit var tipOffPicAdapter: TipOffPicAdapter
    private lateinit var tipOffReasonAdapter: TipOffReasonAdapter
    /**
     * The picker's own selection, handed back to initSelector on each opening and rebuilt in
     * onActivityResult.
     */
    private lateinit var localMediaList: ArrayList<LocalMedia>
    /**
     * The pictures shown by the picture adapter and read by the upload steps and the final
     * request; their isUpload flags decide when the report is sent.
     */
    internal lateinit var tipOffPicEntities: ArrayList<TipOffPicEntity>

    companion object {
        // Request code that onActivityResult matches to handle the picker result.
        private const val CHOOSE_TIP_OFF_PHOTO = 11
    }

    private val onAddPicClickListener1 = object : TipOffPicAdapter.onAddPicClickListener {
        override fun onAddPicClick() {
            // The picker shows the held pictures preselected and its result replaces them, so all nine slots are offered.
            var selectPicNum = maxSelectNum
            if (selectPicNum == 0) {
                toast("最多选择${maxSelectNum}张照片")
            } else {
                initSelector(selectPicNum, CHOOSE_TIP_OFF_PHOTO, localMediaList)
            }
        }
    }

    override fun getLayout() = R.layout.activity_tip_off

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, com.gardavia.plz.agent.common.R.id.titleBar, true)
    }

    override fun onBindView(savedInstanceState: Bundle?) {

        titleBar?.apply {
            visible()
            centerTextView?.text = "举报"
            leftImageButton?.click { if (it.context is Activity) (it.context as? Activity)?.onBackPressed() }
            leftImageButton.click { finish() }
        }

        // Both lists are created before the adapters and the submit listener, which read them.
        localMediaList = ArrayList()
        tipOffPicEntities = ArrayList()

        setListener()

        val bundle = intent.extras
        bundle?.let {
            category = it.getInt("BUNDLE_CATEGORY_TYPE")
            infoId = it.getString("BUNDLE_INFO_ID")
            userId = it.getString("BUNDLE_USER_ID")
        }

        val layoutManager = GridLayoutManager(this, 5)
        tipOffPicAdapter = TipOffPicAdapter(this,onAddPicClickListener1)
        tipOffPicAdapter.setList(tipOffPicEntities)
        // The list is still empty here, so the adapter's limit is the full nine.
        tipOffPicAdapter.setSelectMax(maxSelectNum - tipOffPicEntities.size)
        rvTipOffPic.layoutManager = layoutManager
        rvTipOffPic.adapter = tipOffPicAdapter

        val layoutManager1 = GridLayoutManager(this, 3)
        rvTipOffReason.layoutManager = layoutManager1
        rvTipOffReason.isNestedScrollingEnabled = false
        // Reasons come from the stored configuration under CFG_REPORT and are shown three per row.
        val resonList  = getCfgData(AppConstant.CFG_REPORT) as ArrayList<ConfigEntity.CfgDataBean>
        tipOffReasonAdapter = TipOffReasonAdapter(resonList)

        tipOffReasonAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Each tap flips that reason's isSelected entry, so several reasons can be chosen
                // and a second tap clears one; the full refresh redraws every check state.
                tipOffReasonAdapter.isSelected.also { it[position] = !it[position]!! }
                tipOffReasonAdapter.notifyDataSetChanged()

            }

        })

        rvTipOffReason.adapter = tipOffReasonAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOOSE_TIP_OFF_PHOTO) {
                // The result is the whole new selection, so both lists are cleared and rebuilt:
                // picking 3 pictures after an earlier 5 leaves 3.
                val selectedList = PictureSelector.obtainMultipleResult(data)
                tipOffPicEntities.clear()
                localMediaList.clear()
                localMediaList.addAll(selectedList)
                selectedList.forEach {
                    localMediaToVoucher(it)?.let { it1 -> tipOffPicEntities.add(it1) }
                }
                tipOffPicAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 图片从选择器选择的实体转凭证实体类
     */
    private fun localMediaToVoucher(localMedia: LocalMedia?): TipOffPicEntity {
        val tipOffPicEntity = TipOffPicEntity()
        val path = PictureSelectorUtils.getPicturePath(localMedia)
        tipOffPicEntity.localPath = PictureSelectorUtils.getPicturePath(localMedia)
        localMedia?.fileName?.let {
            tipOffPicEntity.fileName = it
        }
        tipOffPicEntity.localPath = path
        tipOffPicEntity.mediaType = 1
        // A new entry starts as not uploaded, so the upload step will request a URL for it and PUT
        // it.
        tipOffPicEntity.isUpload = false
        return tipOffPicEntity
    }

    private fun setListener() {
        tvSubmit.click { doSubmitTipOff() }
    }

    //提交举报信息
    private fun doSubmitTipOff() {
        val complaintContent = etContent.trimString()
        // The reason is checked before the text, so when both are missing only the reason toast
        // appears.
        if (tipOffReasonAdapter.selectedList.size == 0) {
            toast("请选择举报原因")
            return
        }

        if (TextUtils.isEmpty(complaintContent)) {
            toast("请输入说明和描述")
            return
        }
        // showLoadFailed on an upload error, or showLoadSuccess once the submit request ends,
        // clears this loading state.
        showLoading()
        if (tipOffPicEntities.size > 0) {
            //上传图片
            getUploadFileUrls()
        } else {
            //不需要上传图片
            submitTipOff()
        }
    }

    /**
     * 获取图片上传路径
     */
    private fun getUploadFileUrls() {
        val reqList = ArrayList<UploadFileBean>()
        tipOffPicEntities.forEach {
            // Entries without a fileName get no URL request; the dispatched check below then
            // counts them as not started.
            it.fileName?.let { it1 -> reqList.add(UploadFileBean(it1, 1)) }
        }
        val params = HashMap<String, Any>()
        params["list"] = reqList

        lifecycleScope.launch{
            try {
            val response = PublishCommApi.getUploadFileUrls(params)
            if (response.isSuccessful) {
                // Counts the uploads actually handed a non-null URL.
                var dispatched = 0
                response.result?.let {
                    for (urlBean in it) {
                        for (selectUpload in tipOffPicEntities) {
                            // A URL is matched to a picture by file name, and already uploaded
                            // entries are skipped, so after a failed attempt a new submit uploads
                            // only the rest.
                            if (urlBean?.fileName == selectUpload.fileName && !selectUpload.isUpload) {
                                //上传图片到路径
                                uploadFilePutToUrl(urlBean?.uploadUrl,selectUpload)
                                if (urlBean?.uploadUrl != null) dispatched += 1
                            }
                        }
                    }
                }
                // Fewer started uploads than waiting entries means submitTipOff can never be
                // reached, so the failure shows at once. For example, 3 pictures are waiting but
                // URLs came back for only 2.
                if (dispatched < tipOffPicEntities.count { !it.isUpload }) {
                    showLoadFailed()
                    toast("文件上传失败")
                }
            } else {
                showLoadFailed()
                toast("文件上传失败")
            }
            } catch (e: Exception) {
                showLoadFailed()
                toast(e.wrap().message)
            }
        }
    }

    private fun uploadFilePutToUrl(uploadUrl: String?, selectUpload: TipOffPicEntity) {
        // With a null URL the picture is never uploaded; the caller reports it.
        if (uploadUrl != null) {
            doAsync {
                // A result of -1 is taken as failure and any other value as success.
                val result = HttpFilePutManager.putFileToUrl(uploadUrl, selectUpload.localPath)
                if (result != -1) {
                    uiThread {
                        // The stored url is splitUrl's result for the upload URL; if that is null,
                        // the entry keeps its previous url.
                        val url = AppUtils.splitUrl(uploadUrl)
                        url?.let {
                            selectUpload.url = it
                        }
                        selectUpload.isUpload = true
                        // The count runs on the main thread after each success. Only the success
                        // that brings num up to the list size sends the report: with 3 pictures,
                        // the third completed upload triggers submitTipOff.
                        var num = 0
                        tipOffPicEntities.forEach {
                            if (it.isUpload) {
                                num += 1
                            }
                        }
                        if (num == tipOffPicEntities.size) {
                            submitTipOff()
                        }
                    }
                } else {
                    uiThread {
                        // The failed entry keeps isUpload false, so it is uploaded again on the
                        // next submit.
                        showLoadFailed()
                        toast("文件上传失败")
                    }
                }
            }
        }
    }

    /**
     * 提交举报信息到服务器
     */
    internal fun submitTipOff() {
        val etContent = etContent.trimString()
        val params = HashMap<String, Any>()
        // infoId falls back to an empty string when none was passed.
        params["infoType"] = category
        params["infoId"] = infoId?:""
        // The reported user, whose violations list (defendantUserId) shows this complaint.
        userId?.let { params["defendantUserId"] = it }
        params["complaintContent"] = etContent
        params["source"] = 2
        val dataList = ArrayList<TipOffReasonEntity>()
        // Each selected reason is sent as an id and name pair.
        tipOffReasonAdapter.selectedList.forEach {
            var tipOffReasonEntity = TipOffReasonEntity(it.id,it.name);
            dataList.add(tipOffReasonEntity)
        }
        params["reasonList"] = dataList
        if (tipOffPicEntities.isNotEmpty()) {
            // The picture entity objects themselves are sent, carrying the url set after each
            // upload; the key is left out when there are no pictures.
            params["urls"] = tipOffPicEntities
        }

       lifecycleScope.launch{
           try {
               val response = MallCommApi.submitTipOff(params)
               if (response.isSuccessful) {
                   toast("我们已收到您的举报,我们会尽快核实相关信息")
                   finish()
               } else {
                   toast(response.message)
               }
           }catch (e:Exception){
               toast(e.wrap().message)
           }finally {
               // The loading state clears whether the request succeeded, failed or threw; on
               // success the screen also closes.
               showLoadSuccess()
           }
       }
    }
}
