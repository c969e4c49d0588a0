/*
 * Gives each shop-detail label its value's toString as display text, which yields "null" when the
 * label or its value is null.
 */
package com.gardavia.plz.agent.ui.shop

import android.widget.TextView

import com.gardavia.plz.agent.common.widget.LabelsView
import com.gardavia.plz.agent.entity.shop.ShopDetailEntity

object ShopDetailLabelTextProvider : LabelsView.LabelTextProvider<ShopDetailEntity.Label> {
    override fun getLabelText(label: TextView, position: Int, data: ShopDetailEntity.Label?): CharSequence {
        return data?.value.toString()
    }
}
