/*
 * Glide target for the share preview image. On success it sets the drawable on ivPreview, and on
 * failure it shows ic_agent_logo instead. Either way it then calls activity.getQRCodeByParam, so
 * the QR step always follows the preview load. A null ivPreview skips the image but still triggers
 * that call.
 */
package com.gardavia.plz.agent.ui.office

import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.flexbox.FlexboxLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.gardavia.plz.agent.R

class OfficeDetailShareTarget(
    private val activity: OfficeDetailActivity,
    private val tvTitle: TextView,
    private val title: String,
    private val tvRentMoney: TextView,
    private val tvArea: TextView,
    private val tvFloor: TextView,
    private val llTagGroup: FlexboxLayout,
    private val ivPreview: RoundedImageView?
) : SimpleTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        ivPreview?.setImageDrawable(resource)
        activity.getQRCodeByParam()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        Log.d("glide", "加载图片失败")
        ivPreview?.setImageDrawable( activity.currentActivity.getDrawable(R.mipmap.ic_agent_logo))
        // FIT_CENTER scales the fallback logo to fit whole inside the view.
        ivPreview?.setScaleType(ImageView.ScaleType.FIT_CENTER)

        activity.getQRCodeByParam()
    }
}
