/*
 * Gives data-binding activities a shared image picker launcher and a way to turn the picker's
 * LocalMedia results into path strings. The three initSelector overloads all narrow to the
 * five-argument version. The shorter ones fill in a minimum of 1, an empty preselection and the
 * image-only mime type. That version configures PictureSelector and starts it with
 * forResult(requestCode), so the selection comes back to this activity's result callback under
 * that code. A subclass then passes the returned list to transLocalMediaToStrList to get one path
 * per item, in the same order.
 */
package com.gardavia.plz.agent.common.ui

import android.content.pm.ActivityInfo
import android.os.Build
import androidx.databinding.ViewDataBinding
import com.zenletor.core.ui.base.BaseDbActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.SdkVersionUtils
import com.gardavia.plz.agent.common.R
import com.gardavia.plz.agent.common.util.GlideEngine
import com.gardavia.plz.agent.common.util.pictureselector.PictureSelectorUtils

abstract class CommonBaseDbActivity<VB : ViewDataBinding> : BaseDbActivity<VB>() {

    /**
     * Keeps exactly one string per input element, so a null element becomes an empty string
     * instead of being dropped, and positions still line up with the input. An empty input gives
     * an empty list.
     */
    protected fun transLocalMediaToStrList(list: List<LocalMedia?>): List<String> {
        val strList = ArrayList<String>()
        for (item in list) {
            strList.add(transLocalMediaToStr(item))
        }
        return strList
    }

    /**
     * Takes the first branch that matches, in this order: crop output, the Android Q path on API
     * 29 and above, compressed output, and finally the original path. For example, an uncropped
     * but compressed image on API 29 returns androidQToPath, not compressPath, because the version
     * check comes first. A null item returns an empty string.
     */
    protected fun transLocalMediaToStr(localMedia: LocalMedia?): String {
        return if (localMedia != null) {
            when {
                localMedia.isCut() -> {
                    // 裁剪
                    localMedia.cutPath
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                    // AndroidQ版本返回
                    localMedia.androidQToPath
                }
                localMedia.isCompressed() -> {
                    // 压缩
                    localMedia.compressPath
                }
                else -> {
                    // 原图
                    localMedia.path
                }
            }
        } else {
            ""
        }
    }

    /**
     * Shortcut for the common case: at least one item, nothing preselected, and images only.
     */
    protected fun initSelector(maxSelectNum: Int, requestCode: Int) {
        initSelector(maxSelectNum, 1, requestCode, ArrayList<LocalMedia>())
    }

    /**
     * Fixes the mime type to images while letting the caller set the minimum count and preselect
     * items.
     */
    protected fun initSelector(maxSelectNum: Int, minSelectNum: Int, requestCode: Int, localMedia: List<LocalMedia>) {
        val pictureMimeType = PictureMimeType.ofImage()
        initSelector(maxSelectNum, minSelectNum, pictureMimeType, requestCode, localMedia)
    }

    protected fun initSelector(maxSelectNum: Int, minSelectNum: Int, pictureMimeType: Int,
        requestCode: Int, localMedia: List<LocalMedia>) {
        // Any exception while building or launching the picker is caught and printed. When that
        // happens no picker opens and nothing comes back for requestCode, so callers must not
        // count on a result arriving.
        try {
            // Compression runs synchronously at quality 80, and images under 100 KB are left
            // uncompressed. The preselected localMedia list is handed to the picker so those items
            // show as already chosen.
            PictureSelector.create(this)
                .openGallery(pictureMimeType)
                .imageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_default_style)
                .isPageStrategy(true)  //分页模式
                .setPictureStyle(PictureSelectorUtils.getDefaultStyle(this))                         // 动态自定义相册主题
                .setPictureCropStyle(PictureSelectorUtils.getDefaultCropParameterStyle(this))        // 动态自定义裁剪主题
                .setPictureWindowAnimationStyle(PictureSelectorUtils.getWindowAnimStyle())         //自定义相册启动退出动画
                .setRecyclerAnimationMode(-1) // 列表动画效果
                .isWithVideoImage(true)                 // 图片和视频是否可以同选
                .isMaxSelectEnabledMask(false)          // 选择数到了最大阀值列表是否启用蒙层效果
                .maxSelectNum(maxSelectNum)             // 最大图片选择数量
                .minSelectNum(minSelectNum)             // 最小选择数量
                .maxVideoSelectNum(1)                   // 视频最大选择数量
                .imageSpanCount(4)                      // 每行显示个数
                .isReturnEmpty(false)                   // 未选择数据时点击按钮是否可以返回
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isPreviewImage(true)                   // 是否可预览图片
                .isPreviewVideo(true)                   // 是否可预览视频
                .isCamera(true)                         // 是否显示拍照按钮
                .isZoomAnim(true)                       // 图片列表点击 缩放效果
                .isEnableCrop(false)                     // 是否裁剪
                .isCompress(true)                       // 是否压缩
                .compressQuality(80)                         // 图片压缩后输出质量 0~ 100
                .synOrAsy(true)                         //同步true或异步false 压缩
                .withAspectRatio(1, 1)                  // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .isGif(true)                            // 是否显示gif图片
                .freeStyleCropEnabled(true)             // 裁剪框是否可拖拽
                .circleDimmedLayer(false)               // 是否圆形裁剪
                .showCropFrame(true)                    // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(true)                     // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isOpenClickSound(false)                // 是否开启点击声音
                .selectionData(localMedia)              // 是否传入已选图片
                .cutOutQuality(80)
                .minimumCompressSize(100)                 // 小于100kb的图片不压缩
                .forResult(requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
