package com.gardavia.plz.agent.common.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.widget.Toast
import com.bumptech.glide.Glide
import java.io.File
import java.io.FileOutputStream

/**
 * Saves a network image (a shared poster, a listing photo) to the phone's pictures.
 */
object SavePicByUrlUtils {

    /**
     * Downloads url with Glide and saves it as a JPEG: from Android 10 into the shared
     * Pictures collection (the gallery), before that into the app's own Pictures folder, which
     * is then scanned. Blocks while downloading, so it belongs on a worker thread; called on
     * the main thread it starts one itself. Ends with a "保存成功" or "保存失败" toast.
     */
    @JvmStatic
    fun getBitmap(context: Context, url: String?) {
        val appContext = context.applicationContext
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Thread { getBitmap(appContext, url) }.start()
            return
        }
        val saved = try {
            val bitmap = Glide.with(appContext).asBitmap().load(url).submit().get()
            save(appContext, bitmap, "IMG_" + System.currentTimeMillis() + ".jpg")
        } catch (e: Exception) {
            false
        }
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(appContext, if (saved) "保存成功" else "保存失败", Toast.LENGTH_SHORT).show()
        }
    }

    private fun save(context: Context, bitmap: Bitmap, fileName: String): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            val resolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
            val written = resolver.openOutputStream(uri)?.use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            } ?: false
            if (!written) {
                resolver.delete(uri, null, null)
            }
            return written
        }
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return false
        if (!dir.exists() && !dir.mkdirs()) {
            return false
        }
        val file = File(dir, fileName)
        val written = FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        if (written) {
            MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/jpeg"), null)
        }
        return written
    }
}
