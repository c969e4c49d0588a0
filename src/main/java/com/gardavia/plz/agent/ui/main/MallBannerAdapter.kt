/*
 * Loads each banner's img into the holder's imageView with Glide, using a 1-pixel rounded-corner
 * transform and a 30000 ms timeout. Nothing is loaded when the holder or its itemView is null.
 */
package com.gardavia.plz.agent.ui.main

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.gardavia.plz.agent.common.entity.response.BannerResponse
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class MallBannerAdapter(private val bannerList : List<BannerResponse>, datas: List<BannerResponse>) : BannerImageAdapter<BannerResponse>(datas)  {

    override fun onBindView(
        holder: BannerImageHolder?,
        data: BannerResponse?,
        position: Int,
        size: Int
    ) {
        holder?.run {
            itemView?.run {
                Glide.with(this)
                        .load(data?.img)
                        .apply(RequestOptions.bitmapTransform((RoundedCorners(1))))
                        .timeout(30000)
                        .into(imageView)
            }

        }
    }

}
