/*
 * Handles taps on a MultiImageView item by opening an ImageDetailDialog on the fragment's current
 * activity. The dialog gets the full image list and starts at the tapped position.
 */
package com.gardavia.plz.agent.ui.mall

import android.view.View
import com.gardavia.plz.agent.common.widget.ImageDetailDialog
import com.gardavia.plz.agent.entity.mall.NewsDynamicEntity
import com.gardavia.plz.agent.ui.view.MultiImageView

internal class ImageItemClickListener(private val images: ArrayList<String>,
                                      private val fragment: NewsDynamicFragment,
                                      private val item: NewsDynamicEntity) : MultiImageView.OnItemClickListener {
    override fun onItemClick(view: View, i: Int) {
        // The whole list is passed, not just the tapped image, so the index i only chooses which
        // image is shown first.
        ImageDetailDialog(fragment.currentActivity)
                .setImages(images, i)
                .show()
    }

}
