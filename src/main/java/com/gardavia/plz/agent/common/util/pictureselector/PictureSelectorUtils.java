/*
 * Configures and launches the PictureSelector library for picking images, taking photos, picking
 * or recording one video, and previewing chosen media. Every launcher starts from
 * PictureSelector.create with the activity and applies the same look built by getDefaultStyle,
 * getDefaultCropParameterStyle and getWindowAnimStyle. Each one ends with forResult, so picks come
 * back to the activity's result callback. No state is kept between calls: each call builds new
 * style objects, and the crop style builds a further default style internally. getPicturePath
 * turns a returned LocalMedia into a usable file path.
 */
package com.gardavia.plz.agent.common.util.pictureselector;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.animators.AnimationType;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.gardavia.plz.agent.common.R;
import com.gardavia.plz.agent.common.util.GlideEngine;
import com.gardavia.plz.agent.common.util.glide.GlideCacheEngine;

import java.util.List;

public class PictureSelectorUtils {
    /**
     * 获取图片路径：Android Q 取真实路径，否则优先取压缩路径
     */
    public static String getPicturePath(LocalMedia media) {
        String path;
        // When SdkVersionUtils.isQ() holds, the real path is used whether or not the item was
        // compressed. Otherwise a compressed item yields its compressed file and anything else its
        // plain path. Example: a compressed photo on Android P returns getCompressPath(), while
        // the same photo on Android Q returns getRealPath().
        if (SdkVersionUtils.isQ()) {
            path = media.getRealPath();
        } else {
            if (media.isCompressed()) {
                path = media.getCompressPath();
            } else {
                path = media.getPath();
            }
        }
        return path;
    }

    /**
     * 外部预览图片
     */
    public static void goPreview(Activity activity, LocalMedia media, int position, List<LocalMedia> list) {
        // Maps the MIME string to the library's numeric type. Per the case comments, 2 is video
        // and 3 is audio, and any other value skips the switch entirely.
        int mimeType = PictureMimeType.getMimeType(media.getMimeType());
        switch (mimeType) {
            // For video, the Android Q copy path is used whenever it is non-empty, otherwise
            // getPath(). Example: an empty getAndroidQToPath() with path /sdcard/a.mp4 previews
            // /sdcard/a.mp4.
            case 2:
                // 预览视频
                PictureSelector.create(activity).themeStyle(R.style.picture_default_style)
                        .setPictureStyle(getDefaultStyle(activity))
                        .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                break;
            // For audio, the choice is keyed on the path instead: a content URI path switches to
            // the Android Q copy path, while a plain file path is used as is.
            case 3:
                //预览音频
                PictureSelector.create(activity).externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                break;
        }
        // Reached for every type, because the cases only break out of the switch. Opens the
        // external preview of list starting at index position, with downloading disabled through
        // isNotPreviewDownload(true).
        PictureSelector.create(activity).themeStyle(R.style.picture_default_style)
                .setPictureStyle(getDefaultStyle(activity))
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isNotPreviewDownload(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, list);

    }
    /**
     * Builds a new PictureParameterStyle on each call. It uses one fixed hex colour for the
     * status, title and navigation bars, white title and idle button text, and a shared accent for
     * enabled text. The external preview's delete button is hidden. Colours are resolved from the
     * given context's resources.
     */
    public static PictureParameterStyle getDefaultStyle(Context context ){
        PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
        // These three flags stay false. isChangeStatusBarFontColor is reread by
        // getDefaultCropParameterStyle, so changing it here changes the crop screen too.
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        mPictureParameterStyle.isOpenCheckNumStyle = false;

        // The same parsed colour is repeated for the navigation bar and passed to the crop style.
        // A change to one should be matched in the others to keep the screens consistent.
        mPictureParameterStyle.pictureStatusBarColor= Color.parseColor("#393a3e");
        mPictureParameterStyle.pictureTitleBarBackgroundColor=Color.parseColor("#393a3e");
        mPictureParameterStyle.pictureContainerBackgroundColor=ContextCompat.getColor(context, R.color.app_color_black);


        mPictureParameterStyle.pictureTitleUpResId=R.drawable.picture_icon_arrow_up;
        mPictureParameterStyle.pictureTitleDownResId=R.drawable.picture_icon_arrow_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle=R.drawable.picture_orange_oval;
        mPictureParameterStyle.pictureLeftBackIcon=R.drawable.picture_icon_back;
        mPictureParameterStyle.pictureTitleTextColor=ContextCompat.getColor(context, R.color.picture_color_white);
        mPictureParameterStyle.pictureRightDefaultTextColor=ContextCompat.getColor(context, R.color.picture_color_white);

        mPictureParameterStyle.pictureAlbumStyle=R.drawable.picture_new_item_select_bg;
        mPictureParameterStyle.pictureCheckedStyle=R.drawable.picture_checkbox_selector;
        mPictureParameterStyle.pictureBottomBgColor=ContextCompat.getColor(context, R.color.picture_color_grey);
        mPictureParameterStyle.pictureCheckNumBgStyle=R.drawable.picture_num_oval;

        // Enabled preview and complete text share one accent colour, while their idle states are
        // white.
        mPictureParameterStyle.picturePreviewTextColor=ContextCompat.getColor(context, R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnPreviewTextColor=ContextCompat.getColor(context, R.color.picture_color_white);
        mPictureParameterStyle.pictureCompleteTextColor=ContextCompat.getColor(context, R.color.picture_color_fa632d);
        mPictureParameterStyle.pictureUnCompleteTextColor=ContextCompat.getColor(context, R.color.picture_color_white);

        //预览底部栏背景色、外部预览删除按钮、原图勾选样式等
        mPictureParameterStyle.picturePreviewBottomBgColor=ContextCompat.getColor(context, R.color.picture_color_grey);
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle=R.drawable.picture_icon_delete;
        mPictureParameterStyle.pictureOriginalControlStyle=R.drawable.picture_original_wechat_checkbox;

        mPictureParameterStyle.pictureOriginalFontColor=ContextCompat.getColor(context, R.color.app_color_white);

        //外部自定义预览界面 删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete=true;
        mPictureParameterStyle.pictureNavBarColor= Color.parseColor("#393a3e");

        return mPictureParameterStyle;
    }
    /**
     * Passes the grey and white app colours, the shared bar colour and the status bar font flag to
     * the crop style. A whole default style is built only to read that flag, which getDefaultStyle
     * sets to false, so the crop style receives false.
     */
    public static PictureCropParameterStyle getDefaultCropParameterStyle(Context context){
        return new PictureCropParameterStyle(
                ContextCompat.getColor(context,R.color.app_color_grey),
                ContextCompat.getColor(context,R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(context,R.color.app_color_white),
                getDefaultStyle(context).isChangeStatusBarFontColor
        );
    }
    /**
     * Sets one enter and exit animation pair for all selector windows through ofAllAnimation.
     */
    public static PictureWindowAnimationStyle getWindowAnimStyle(){
        PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
        animationStyle.ofAllAnimation(R.anim.picture_anim_up_in, R.anim.picture_anim_down_out);
        return animationStyle;
    }

    /**
     * Opens the image-only gallery allowing minSelect to maxSelect picks, with multiple choosing
     * between multi and single mode and selectList preselecting items. Results arrive with
     * PictureConfig.CHOOSE_REQUEST, the same request code all four launchers use, so the caller
     * cannot tell them apart by code alone.
     */
    public static void startSelectPicture(Activity activity, List<LocalMedia> selectList,int minSelect,int maxSelect,boolean multiple){

        // Compression is on at quality 80 with a 100 KB threshold. Below Android Q, getPicturePath
        // therefore returns the compressed file for items the library compressed and the plain
        // path otherwise.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                //imageEngine 图片加载引擎
                .imageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_default_style)
                .isPageStrategy(true)
                .setPictureStyle(getDefaultStyle(activity))
                .setPictureCropStyle(getDefaultCropParameterStyle(activity))
                .setPictureWindowAnimationStyle(getWindowAnimStyle())
                .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION)// 列表动画效果
                .isWithVideoImage(true)      // 图片和视频是否可以同选,只在ofAll模式下有效
                .isMaxSelectEnabledMask(false)
                // 设置选择的最大数量
                .maxSelectNum(maxSelect)
                // 设置选择的最小数量
                .minSelectNum(minSelect)
                // 设置视频可选数量
                .maxVideoSelectNum(1)
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)//没有数据时是否返回
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                // - 多选 Or 单选
                .selectionMode(multiple?PictureConfig.MULTIPLE: PictureConfig.SINGLE)
                // 是否可预览图片
                .isPreviewImage(true)
                // 是否可预览视频
                .isPreviewVideo(true)
                // 是否显示拍照按钮
                .isCamera(true)
                .isZoomAnim(true)
                // 是否裁剪
                .isEnableCrop(false)
                // 是否压缩图片
                .isCompress(true)
                .compressQuality(80)
                .synOrAsy(true)
                // 设置裁剪比例
                .withAspectRatio(1, 1)
                // 是否支持gif
                .isGif(true)
                .freeStyleCropEnabled(true)// 裁剪框是否允许拖拽缩放
                .circleDimmedLayer(false)
                .showCropFrame(true)// 是否显示裁剪矩形边框
                .showCropGrid(true)// 是否显示裁剪矩形网格
                .isOpenClickSound(false)
                // 已选数据
                .selectionData(selectList)
                // 裁剪输出质量
                .cutOutQuality(80)
                // 图片尺寸小于100kb不压缩
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Takes a photo with the system camera, since isUseCustomCamera is false, instead of opening
     * the gallery. It uses the same style, compression quality and 100 KB threshold as
     * startSelectPicture and passes minSelect, maxSelect and multiple through the same way.
     */
    public static void startCamera(Activity activity, List<LocalMedia> selectList,int minSelect,int maxSelect,boolean multiple){
        // Unlike the gallery launcher, this chain sets no page strategy, span count, video limit,
        // return-empty flag, list animation or synOrAsy.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureStyle(getDefaultStyle(activity))
                .setPictureCropStyle(getDefaultCropParameterStyle(activity))
                .setPictureWindowAnimationStyle(getWindowAnimStyle())
                .maxSelectNum(maxSelect)
                .isUseCustomCamera(false)
                .minSelectNum(minSelect)
                .selectionMode(multiple?PictureConfig.MULTIPLE: PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isCamera(true)
                .isEnableCrop(false)
                // 是否压缩图片
                .isCompress(true)
                .compressQuality(80)
                // 设置裁剪比例
                .withAspectRatio(1,1)
                .isGif(true)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .isOpenClickSound(false)
                .selectionData(selectList)
                .cutOutQuality(80)
                // 图片尺寸小于100kb不压缩
                .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Opens the video-only gallery for exactly one clip: min and max are both 1 and the mode is
     * single, so selectList only serves as preselection. Compression is off, so below Android Q
     * getPicturePath returns getPath() for the result.
     */
    public static void startVideo(Activity activity,List<LocalMedia> selectList){

        // Compared with startSelectPicture, this chain fixes the counts instead of taking
        // parameters, raises cutOutQuality to 90, and turns off GIF support, free-style cropping
        // and the crop frame and grid.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                // 外部传入图片加载引擎，必传项
                .imageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_default_style)
                .isPageStrategy(true)
                .setPictureStyle(getDefaultStyle(activity))
                .setPictureCropStyle(getDefaultCropParameterStyle(activity))
                .setPictureWindowAnimationStyle(getWindowAnimStyle())
                    .setRecyclerAnimationMode(AnimationType.DEFAULT_ANIMATION)// 列表动画效果
                .isWithVideoImage(true)      // 图片和视频是否可以同选,只在ofAll模式下有效
                .isMaxSelectEnabledMask(false)
                .maxSelectNum(1)
                .minSelectNum(1)
                // 设置视频可选数量
                .maxVideoSelectNum(1)
                     // 每行显示个数
                .imageSpanCount(4)
                    .isReturnEmpty(false)//没有数据时是否返回
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    // - 多选 Or 单选
                .selectionMode(PictureConfig.SINGLE)
                    // 是否可预览图片
                    .isPreviewImage(true)
                    // 是否可预览视频
                  .isPreviewVideo(true)
                    // 是否显示拍照按钮
                    .isCamera(true)
                    .isZoomAnim(true)
                    // 是否裁剪
                    .isEnableCrop(false)
                    // 是否压缩图片
                    .isCompress(false)
                    .synOrAsy(true)
                    .withAspectRatio(1, 1)
                    // 是否支持gif
                    .isGif(false)
                    .freeStyleCropEnabled(false)// 裁剪框是否允许拖拽缩放
                    .circleDimmedLayer(false)
                    .showCropFrame(false)// 是否显示裁剪矩形边框
                    .showCropGrid(false)// 是否显示裁剪矩形网格
                    .isOpenClickSound(false)
                .selectionData(selectList)
                    // 视频最大秒数
                    .videoMaxSecond(60)
                    .cutOutQuality(90)
                    .minimumCompressSize(100)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Records one video with the system camera, using the same fixed single-item limits, 60-second
     * cap and disabled compression as startVideo.
     */
    public static void startCameraVideo(Activity activity,List<LocalMedia> selectList){

        // Unlike startVideo, isGif is true here, and the result returns with the shared
        // CHOOSE_REQUEST code.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofVideo())
                .theme(R.style.picture_default_style)
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureStyle(getDefaultStyle(activity))
                .setPictureCropStyle(getDefaultCropParameterStyle(activity))
                .setPictureWindowAnimationStyle(getWindowAnimStyle())
                .minSelectNum(1)
                .maxSelectNum(1)
                .isUseCustomCamera(false)
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isCamera(true)
                .isEnableCrop(false)
                .isCompress(false)
                .compressQuality(90)
                // 设置裁剪比例
                .withAspectRatio(1,1)
                .isGif(true)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .isOpenClickSound(false)
                .selectionData(selectList)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                // 视频最大秒数
                .videoMaxSecond(60)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
