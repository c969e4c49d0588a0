/*
 * Gathers brand pictures from three upload fragments, checks them, then uploads them through the
 * inherited getUploadFileUrls. The fragments are added in a fixed order, and doSave relies on that
 * order: fragment 0 holds the logo and the other two hold product and store photos. The save
 * button runs the check, which fills the shared allUrlsBeans list; an empty list afterwards means
 * the check failed and nothing is uploaded.
 */
package com.gardavia.plz.agent.publish.ui.common

import android.app.Activity
import android.os.Bundle
import com.coorchice.library.SuperTextView
import com.zenletor.core.ext.click
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.entity.common.UrlsBean
import com.gardavia.plz.agent.publish.R

class JoinPicActivity : UploadMallJoinPictureActivity() {

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white,R.id.titleBar,true)
    }

    override fun getLayout(): Int = R.layout.activity_pub_mall_pic

    override fun initContentView() {
        super.initContentView()
        // Replaces whatever titles the parent put in titleDataList with the join_pic_title array.
        titleDataList?.clear()
        titleDataList?.addAll(resources.getStringArray(R.array.join_pic_title).toList())
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        super.onBindView(savedInstanceState)

        findViewById<TitleBar>(R.id.titleBar)?.apply{
            visible()
            centerTextView?.text = "品牌图片"
            leftImageButton?.click {
                (it.context as? Activity)?.onBackPressed()
            }
            leftImageButton.click {
                finish()
            }
        }

        setListener()


    }

    private fun setListener() {
        val tvSave = findViewById<SuperTextView>(R.id.tvSave)
        tvSave.click {
            doSave()
        }
    }

    override fun initFragments() {
        // Order matters, because doSave treats index 0 as the logo list and checks the other
        // indexes for at least three photos.
        fragments?.add(UploadPicFragment.newInstance(basePublishRequest,1, 1)!!)
        fragments?.add(UploadPicFragment.newInstance(basePublishRequest,2, 9)!!)
        fragments?.add(UploadPicFragment.newInstance(basePublishRequest,3, 9)!!)
    }

    /**
     * Example: logo 1, product 3, store 2. The list grows to 4, the store check fails, the list is
     * cleared and a toast is shown, so no upload happens.
     */
    private fun doSave() {
        allUrlsBeans?.clear()
        for (i in 0 until fragments!!.size) {
            val fragment = fragments!![i]
            val photoList: List<UrlsBean> = fragment.getPhotoList()
            // An empty first fragment stops the whole save before any photos are collected.
            if (i == 0 && (photoList.isEmpty() || photoList.size == 0)) {
                this@JoinPicActivity.allUrlsBeans?.clear()
                toast("请上传品牌LOGO")
                break
            }
            // The logo only has to be non-empty, while every later fragment needs at least three
            // photos.
            if (i == 0 || photoList.size >= 3) {
                allUrlsBeans?.addAll(photoList)
            } else {
                allUrlsBeans?.clear()
                toast("产品图片和门店照片各上传至少3张照片")
                break
            }
        }
        // Every failing branch clears the list, so an empty list here means the check failed.
        if (allUrlsBeans!!.size <= 0) { //图片校验不成功
            return
        }
        //上传图片文件
        getUploadFileUrls(allUrlsBeans!!, 2)

    }

}
