/*
 * Shows one of three agreement pages in an X5 web view, choosing the title and the page's query
 * type from an intent extra. onBindView reads the type, sets the title, wires the back button,
 * configures the web view and only then loads the URL, so the clients and settings are in place
 * for the first load. The web view client toggles the base activity's loading state around each
 * page, and loadUrl syncs cookies after starting the load.
 */
package com.gardavia.plz.agent.user.ui

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ui.base.BaseActivity
import com.gardavia.plz.agent.user.R
import com.tencent.smtt.export.external.interfaces.DownloadListener
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.tencent.smtt.utils.TbsLog
import kotlinx.android.synthetic.main.activity_user_agreement.*

class UserAgreementActivity : BaseActivity() {

    var url: String? = null

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int = R.layout.activity_user_agreement

    override fun onBindView(savedInstanceState: Bundle?) {
        /*
         * 1： 用户协议
         * 2： 隐私政策
         * 3： 法律声明
         */
        val type = if (intent.hasExtra("BUNDLE_AGREEMENT_TYPE")) {
            // A missing extra also falls to type 1, so the screen opens as the user agreement with
            // type=1 in the query.
            intent.getIntExtra("BUNDLE_AGREEMENT_TYPE", 1)
        } else {
            1
        }
        // Any other value, say 4, leaves the title unchanged but still goes into the URL as
        // type=4.
        when (type) {
            1 -> {
                titleBar?.centerTextView?.text = "示例平台用户协议"
            }
            2 -> {
                titleBar?.centerTextView?.text = "示例平台隐私政策"
            }
            3 -> {
                titleBar?.centerTextView?.text = "示例平台法律声明"
            }
        }
        setListener()
        initX5Settings()
        // The field keeps the address that was loaded.
        url = "https://agreements.example/mini/#/public-use/agreement?type=$type"
        url?.let { loadUrl(it) }
    }

    private fun setListener() {
        titleBar.leftImageButton.click {
            finish()
        }
    }

    /**
     * X5 WebView 初始化
     */
    @SuppressLint("ObsoleteSdkInt", "SetJavaScriptEnabled", "MissingPermission")
    private fun initX5Settings() {
        wvAgreement.webViewClient = object : WebViewClient() {
            override fun onPageStarted(p0: WebView?, p1: String?, p2: Bitmap?) {
                super.onPageStarted(p0, p1, p2)
                // Called at each page start; paired with showLoadSuccess in onPageFinished, so
                // every load shows and then clears the loading state.
                showLoading()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                showLoadSuccess()
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Returning false lets the web view follow every link itself, so navigation stays
                // inside this screen.
                return false
            }
        }

        wvAgreement.webChromeClient = object : WebChromeClient() {
            var myNormalView: View? = null

            var myVideoView: View? = null

            var callback: IX5WebChromeClient.CustomViewCallback? = null

            override fun onJsAlert(
                p0: WebView?,
                p1: String?,
                p2: String?,
                p3: JsResult?,
            ): Boolean {
                // Forwards the alert to the default handling with the web view argument replaced
                // by null.
                return super.onJsAlert(null, p1, p2, p3)
            }

            // Notifies and clears the stored callback, then swaps the video view for the normal
            // view inside the same parent; each step is skipped when its field is null.
            override fun onHideCustomView() {
                if (callback != null) {
                    callback!!.onCustomViewHidden()
                    callback = null
                }
                if (myVideoView != null) {
                    val viewGroup = myVideoView!!.parent as ViewGroup
                    viewGroup.removeView(myVideoView)
                    viewGroup.addView(myNormalView)
                }
            }

            override fun onShowCustomView(view: View?, customViewCallback: IX5WebChromeClient.CustomViewCallback?) {
            }
        }

        // Every callback body is empty, so downloads started by the page are received and dropped.
        wvAgreement.setDownloadListener(object : DownloadListener,
            com.tencent.smtt.sdk.DownloadListener {
            override fun onDownloadStart(p0: String, p1: String?, p2: String?, p3: String?, p4: Long) {
            }

            override fun onDownloadStart(p0: String?, p1: String?, p2: ByteArray?, p3: String?, p4: String?, p5: String?, p6: Long, p7: String?, p8: String?) {

            }

            override fun onDownloadVideo(p0: String?, p1: Long, p2: Int) {
            }
        })

        wvAgreement.settings.apply {
            allowFileAccess = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
            setSupportZoom(true)
            builtInZoomControls = true
            setUseWideViewPort(true)
            setSupportMultipleWindows(false) // 多窗口
            setAppCacheEnabled(true)//是否使用缓存
            domStorageEnabled = true//DOM Storage
            javaScriptEnabled = true
            setGeolocationEnabled(true) //定位
            // Long.MAX_VALUE leaves no practical cap on the app cache size.
            setAppCacheMaxSize(java.lang.Long.MAX_VALUE) // 缓存最大容量

            // getDir with mode 0 (MODE_PRIVATE) creates the directory in the app's private storage
            // if needed and returns it, giving cache, database and geolocation separate folders.
            setAppCachePath(getDir("appcache", 0).getPath())
            databasePath = getDir("databases", 0).getPath()
            setGeolocationDatabasePath(getDir("geolocation", 0).getPath())
            pluginState = WebSettings.PluginState.ON_DEMAND
        }
    }

    private fun loadUrl(url: String) {
        // Only the time of the loadUrl call itself is measured, not the page rendering.
        val time = System.currentTimeMillis()
        wvAgreement.loadUrl(url)

        TbsLog.d("time-cost", "cost time: " + (System.currentTimeMillis() - time))
        // createInstance must run before getInstance; sync then flushes cookies to storage.
        CookieSyncManager.createInstance(this)
        CookieSyncManager.getInstance().sync()
    }

    private inner class AndroidToJs {
        /**
         * Exposes closeView to page scripts once the object is added as a JavaScript interface; it
         * finishes this activity.
         */
        @JavascriptInterface
        fun closeView() {
            finish()
        }
    }
}
