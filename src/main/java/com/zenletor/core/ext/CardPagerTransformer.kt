package com.zenletor.core.ext

import android.view.View
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

private const val MIN_SCALE = 0.85f

private fun scaleCard(page: View, position: Float) {
    val scale = max(MIN_SCALE, 1 - abs(position) * (1 - MIN_SCALE))
    page.scaleX = scale
    page.scaleY = scale
}

/** Gallery look for ViewPager: side pages shrink to 85 %. */
class CardPagerTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) = scaleCard(page, position)
}

/** Gallery look for ViewPager2: side pages shrink to 85 %. */
class CardPagerTransformer2 : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) = scaleCard(page, position)
}
