/*
 * Opens a full-screen image dialog when an image in a multi-image view is tapped, starting at the
 * tapped image.
 */
package com.gardavia.plz.agent.ui.mall

import android.view.View
import com.gardavia.plz.agent.common.widget.ImageDetailDialog
import com.gardavia.plz.agent.entity.mall.NewsDynamicEntity
import com.gardavia.plz.agent.ui.view.MultiImageView

internal class ImageClickListener(
        private val images: ArrayList<String>,
        private val activity: SpotManagerNewsActivity,
        private val item: NewsDynamicEntity
) : MultiImageView.OnItemClickListener {
    override fun onItemClick(view: View?, position: Int) {
        // position indexes into images, so the dialog opens on the tapped picture; the dialog is
        // built on activity.currentActivity rather than on the listener's activity field itself.
        ImageDetailDialog(activity.currentActivity).setImages(images, position).show()
    }
}
