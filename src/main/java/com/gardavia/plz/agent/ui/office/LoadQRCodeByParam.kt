/*
 * Shows a loading state, asks CommApi for a QR code for this office, and loads the returned data
 * through Glide into ivQrcode. When the image is ready, or fails and the icon_share_mini fallback
 * is shown, shareImg is called, so sharing goes ahead either way. An unsuccessful response toasts
 * its message and an exception toasts its wrapped message. showLoadSuccess in finally runs when
 * this function returns and does not wait for the Glide callbacks.
 */
package com.gardavia.plz.agent.ui.office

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

suspend fun OfficeDetailActivity.loadQRCodeByParam() {

    try {
        showLoading()
        val param = HashMap<String, Any>()
        // A null officeId throws here; the catch below turns that into a toast.
        param["scene"] = officeId!!
        param["page"] = CommonAppConstant.SHARE_MINI_OFFICE_DETAIL_NO_ID
        // If getInstance() returns null, no request is made and only the loading state is shown
        // and cleared.
        val response = CommApi.getInstance()?.getQRCodeByParam(param)
        response?.apply {
            if (this.isSuccessful()) {

                // The application context ties this load to the app's lifetime rather than the
                // activity's, and sizeMultiplier(0.5f) decodes at half the target size.
                Glide.with(App.getContext())
                    .load(this.data)
                    .centerCrop()
                    .sizeMultiplier(0.5f)
                    .apply(RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            ivQrcode?.setImageDrawable(resource)
                            shareImg()
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            Log.d("glide", "加载图片失败")
                            ivQrcode?.setImageDrawable(currentActivity.getDrawable(R.drawable.icon_share_mini))
                            shareImg()
                        }
                    })
            } else {
                toast(this.message)
            }
        }
    } catch (e: Exception) {

        this.toast(e.wrap().message)

    } finally {

        showLoadSuccess()
    }
}
