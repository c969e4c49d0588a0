/*
 * Requests a mini-program QR code for the current shop and puts it into ivQrcode, then calls
 * shareImg. A loading state brackets the request. A successful response is loaded by Glide at half
 * size. Both the loaded image and a fallback icon on load failure lead to shareImg. A non-success
 * response only shows its message.
 */
package com.gardavia.plz.agent.ui.shop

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

suspend fun ShopDetailActivity.getQRCodeByParam() {
    try {
        showLoading()
        val _param = hashMapOf<String, String>()
        // A null shopId throws here; the catch below turns that into a toast.
        _param["scene"] = shopId!!
        _param["page"] = CommonAppConstant.SHARE_MINI_SHOP_DETAIL_NO_ID
        // With no CommApi instance the response is null and only the loading state toggles.
        val response = CommApi.instance?.getQRCodeByParam(_param)
        response?.let {
            if (it.isSuccessful()) {
                Glide.with(App.getContext())
                    .load(it.data)
                    .centerCrop()
                    .sizeMultiplier(0.5f)
                    .apply(RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                    .into(object : SimpleTarget<Drawable?>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                            ivQrcode?.setImageDrawable(resource)
                            shareImg()
                        }

                        // On failure the fallback icon is shown and sharing still goes ahead.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            Log.d("glide", "加载图片失败")
                            ivQrcode?.setImageDrawable(currentActivity.getDrawable(R.drawable.icon_share_mini))
                            shareImg()
                        }
                    })
            } else {
                toast(it.message)
            }
        }
    } catch (ex: Exception) {
        //错误信息
        toast(ex.wrap().message)
    } finally {
        // Glide loads asynchronously, so this runs once the request is queued, before the image
        // has arrived.
        showLoadSuccess()
    }
}
