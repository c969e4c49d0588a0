/*
 * Plays a single video on its own page with the JZVD player. onBindView makes the back icon finish
 * the page, reads a UrlsBean from the launching intent under BUNDLE_URL_BEAN, and starts playing
 * its url straight away. The lifecycle hooks tie the player to the page: playback pauses in
 * onPause and every player is released in onDestroy. The layout comes from getLayout, and the
 * status bar is set up in initImmersionBar.
 */
package com.gardavia.plz.agent.ui.mall

import android.os.Bundle
import android.os.Parcelable
import cn.jzvd.Jzvd
import com.zenletor.core.ext.click
import com.zenletor.core.ui.base.BaseActivity
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.common.entity.common.UrlsBean
import kotlinx.android.synthetic.main.activity_video_play.*
import java.io.Serializable

/**
 * 视频播放页面
 */
open class VideoPlayActivity : BaseActivity() {

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.transparent, R.id.rlVideoBar, false)
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        // Closes the page directly with finish() rather than sending a back press.
        ivBack.click {
            finish()
        }

        // Default used when the extra is absent or is not a UrlsBean, so playback still starts
        // with this bean's url.
        var urlBean = UrlsBean()
        val key = "BUNDLE_URL_BEAN"
        // Without the extra, the whole type lookup is skipped.
        if (intent.hasExtra(key)) {
            // clazz is fixed to UrlsBean, so the primitive TYPE branches can never match; the
            // first branch whose type UrlsBean extends decides which getter runs.
            val clazz = UrlsBean::class.java
            // Read the extra with the getter matching the bean's type
            val value: Any? = when {
                java.lang.Boolean.TYPE.isAssignableFrom(clazz) -> intent.getBooleanExtra(key, false)
                java.lang.Byte.TYPE.isAssignableFrom(clazz) -> intent.getByteExtra(key, 0)
                java.lang.Character.TYPE.isAssignableFrom(clazz) -> intent.getCharExtra(key, 0.toChar())
                java.lang.Short.TYPE.isAssignableFrom(clazz) -> intent.getShortExtra(key, 0)
                java.lang.Integer.TYPE.isAssignableFrom(clazz) -> intent.getIntExtra(key, 0)
                java.lang.Long.TYPE.isAssignableFrom(clazz) -> intent.getLongExtra(key, 0L)
                java.lang.Float.TYPE.isAssignableFrom(clazz) -> intent.getFloatExtra(key, 0f)
                java.lang.Double.TYPE.isAssignableFrom(clazz) -> intent.getDoubleExtra(key, 0.0)
                Bundle::class.java.isAssignableFrom(clazz) -> intent.getBundleExtra(key)
                CharSequence::class.java.isAssignableFrom(clazz) -> intent.getCharSequenceExtra(key)
                String::class.java.isAssignableFrom(clazz) -> intent.getStringExtra(key)
                Parcelable::class.java.isAssignableFrom(clazz) -> intent.getParcelableExtra<Parcelable>(key)
                Serializable::class.java.isAssignableFrom(clazz) -> intent.getSerializableExtra(key)
                IntArray::class.java.isAssignableFrom(clazz) -> intent.getIntArrayExtra(key)
                LongArray::class.java.isAssignableFrom(clazz) -> intent.getLongArrayExtra(key)
                FloatArray::class.java.isAssignableFrom(clazz) -> intent.getFloatArrayExtra(key)
                DoubleArray::class.java.isAssignableFrom(clazz) -> intent.getDoubleArrayExtra(key)
                CharArray::class.java.isAssignableFrom(clazz) -> intent.getCharArrayExtra(key)
                ShortArray::class.java.isAssignableFrom(clazz) -> intent.getShortArrayExtra(key)
                BooleanArray::class.java.isAssignableFrom(clazz) -> intent.getBooleanArrayExtra(key)
                ByteArray::class.java.isAssignableFrom(clazz) -> intent.getByteArrayExtra(key)
                else -> throw IllegalArgumentException("$key-> type <T> :${clazz.simpleName} not support")
            }
            (value as? UrlsBean)?.let { urlBean = it }
        }
        // Passes an empty title; setUp gives the player its url before startVideo begins playback.
        jzPlayer.setUp(urlBean.url, "", 0)
        jzPlayer.startVideo()
    }

    override fun getLayout(): Int {
        return R.layout.activity_video_play
    }

    override fun onPause() {
        // Pauses the playing video while the page is off screen, before the base class handles
        // onPause.
        Jzvd.goOnPlayOnPause()
        super.onPause()
    }

    override fun onDestroy() {
        // Releases all players so no playback continues after the page is gone.
        Jzvd.releaseAllVideos()
        super.onDestroy()
    }

}
