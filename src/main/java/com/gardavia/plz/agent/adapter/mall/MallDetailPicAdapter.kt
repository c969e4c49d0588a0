/*
 * Shows media thumbnails for shop details. Each row loads its localPath when that is set,
 * otherwise its url, through Glide with a centre crop and a loading placeholder.
 */
package com.gardavia.plz.agent.adapter.mall

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.common.entity.common.UrlsBean

/**
 * @Description 商铺详情图片列表适配器
 */
class MallDetailPicAdapter(
    data: ArrayList<UrlsBean>
) : BaseQuickAdapter<UrlsBean, BaseViewHolder>(R.layout.item_mall_detail_pic, data) {

    override fun convert(helper: BaseViewHolder, item: UrlsBean) {
        val ivPic = helper.getView<ImageView>(R.id.ivPic)
        val ivVideo = helper.getView<ImageView>(R.id.ivVideo)
        // localPath is used when it is non-empty; when it is null or "", url is used instead.
        val pic_path = if (!TextUtils.isEmpty(item.localPath)) item.localPath else item.url
        // Visibility is set on every bind, GONE unless mediaType is 1, so a recycled row never
        // keeps the overlay.
        ivVideo.visibility=if (item.mediaType==1) View.VISIBLE else View.GONE
        // DiskCacheStrategy.ALL keeps both the source image and the cropped result on disk;
        // ic_loading also serves as the error image.
        val options = RequestOptions()
            .centerCrop()
            .placeholder(R.mipmap.ic_loading)
            .error(R.mipmap.ic_loading)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
        Glide.with(context)
            .load(pic_path)
            .apply(options)
            .into(ivPic)
    }
}
