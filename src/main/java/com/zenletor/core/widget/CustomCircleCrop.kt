/*
 * A Glide transformation that crops a bitmap to a circle and draws a colored ring on its edge. The
 * border width is given in dp and turned into pixels with the system density; equals, hashCode and
 * updateDiskCacheKey use that width and the color so Glide can tell instances with different
 * borders apart in its caches.
 */
package com.zenletor.core.widget

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils

import java.nio.ByteBuffer

import java.security.MessageDigest

import kotlin.math.min

/**
 *
 * 图片圆形自定义裁剪（带边框）
 *
 */
class CustomCircleCrop(borderWidth: Int, borderColor: Int) : BitmapTransformation() {

    private val mBorderWidth: Float
    private val mBorderPaint: Paint?

    init {
        val metrics = Resources.getSystem().displayMetrics
        //设置边框宽度
        mBorderWidth = metrics.density * borderWidth
        //设置边框属性
        mBorderPaint = Paint().apply {
            isDither = true
            isAntiAlias = true
            color = borderColor
            style = Paint.Style.STROKE
            strokeWidth = mBorderWidth
        }
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap? {
        return circleCrop(pool, toTransform, outWidth, outHeight)
    }

    private fun circleCrop(pool: BitmapPool, source: Bitmap?, destWidth: Int, destHeight: Int): Bitmap? {
        val size = min(destWidth, destHeight)
        source ?: return null
        // With a 100 by 80 target and a 6-pixel border (2 dp at density 3), size is 80 and
        // cropSize is 80 - 3 = 77.
        val cropSize = (size - mBorderWidth / 2).toInt()
        // The source is scaled to cover cropSize and cut to the square around its centre, so a
        // source smaller than cropSize works too.
        val squared = TransformationUtils.centerCrop(pool, source, cropSize, cropSize)
        var result = pool[cropSize, cropSize, Bitmap.Config.ARGB_8888]
        if (result == null) {
            result = Bitmap.createBitmap(cropSize, cropSize, Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(result)
        val paint = Paint()
        paint.shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        val r = cropSize / 2f
        //圆
        canvas.drawCircle(r, r, r, paint)
        //边框
        mBorderPaint?.let { canvas.drawCircle(r, r, r - mBorderWidth / 2, it) }
        return result
    }

    override fun equals(other: Any?): Boolean {
        return other is CustomCircleCrop && other.mBorderWidth == mBorderWidth &&
                other.mBorderPaint?.color == mBorderPaint?.color
    }

    override fun hashCode(): Int {
        // Every instance has the same hash, which fits equals since equal instances then always
        // hash alike.
        return ID.hashCode()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // Eight bytes, four for the float width and four for the int color, follow the ID bytes.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(mBorderWidth).putInt(mBorderPaint?.color ?: 0).array())
    }


    companion object {

        private const val VERSION = 1
        private val ID = "com.bumptech.glide.load.resource.bitmap.CircleCrop.$VERSION"
        private val ID_BYTES = ID.toByteArray(Key.CHARSET)
    }
}
