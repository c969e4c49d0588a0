/*
 * Requests a QR code image whose scene is mallId and whose page is the mini-program mall detail
 * path. On a successful response, Glide loads the returned data at half size into ivQrcode, and
 * shareImg runs whether the image loads or fails. An unsuccessful response toasts its message.
 */
package com.gardavia.plz.agent.ui.mall

import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.wrap
import com.gardavia.plz.agent.App
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.common.config.CommonAppConstant
import com.gardavia.plz.agent.common.network.api.CommApi

/**
 * 获取二维码
 */
suspend fun MallDetailActivity.loadQRCodeByParam() {
    try {
        showLoading()
        val map = HashMap<String, Any>()
        // A null mallId throws here, and the catch block turns that into a toast.
        map["scene"] = mallId!!
        map["page"] = CommonAppConstant.SHARE_MINI_MALL_DETAIL_NO_ID
        val response = CommApi.getInstance()?.getQRCodeByParam(map)
        response?.apply {
            if (isSuccessful) {
                // The application context ties the Glide request to the app's lifecycle rather
                // than to this activity's.
                Glide.with(App.context)
                    .load(data)
                    .centerCrop()
                    .sizeMultiplier(0.5f)
                    .apply(RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            Log.d("glide", "加载图片失败")
                            // On failure, a fallback icon is shown so sharing can still go ahead.
                            ivQrcode?.setImageDrawable(currentActivity.getDrawable(R.drawable.icon_share_mini))
                            shareImg()
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            ivQrcode?.setImageDrawable(resource)
                            shareImg()
                        }
                    })
            } else {
                toast(message)
            }
        }
    } catch (e: Exception) {
        toast(e.wrap().message)
    } finally {
        // This runs once the request returns, which can be before the Glide callbacks fire.
        showLoadSuccess()
    }
}
