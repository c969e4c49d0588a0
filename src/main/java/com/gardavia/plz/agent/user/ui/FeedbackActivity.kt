/*
 * Collects free-text feedback and submits it to the server. onBindView sets up the title bar and
 * the submit listener. Tapping submit reads the text field and rejects blank input. Otherwise it
 * calls UserCommApi.submitFeedback in a lifecycle-bound coroutine, showing a loading state and
 * closing the screen on success.
 */
package com.gardavia.plz.agent.user.ui

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.coorchice.library.SuperTextView
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadFailed
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.network.api.UserCommApi
import kotlinx.coroutines.launch

/**
 * 意见反馈
 */
class FeedbackActivity : BaseActivity() {

    /**
     * 设置状态栏
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    /**
     * 布局文件id
     */
    override fun getLayout(): Int = R.layout.activity_feeback

    /**
     * 绑定布局
     * @param savedInstanceState Bundle? 保存数据
     */
    override fun onBindView(savedInstanceState: Bundle?) {
        findViewById<TitleBar?>(R.id.titleBar)?.let {
            it.visible()
            it.centerTextView?.text = "意见反馈"
            it.leftImageButton?.click { v -> (v.context as? Activity)?.onBackPressed() }
            it.leftImageButton.click { finish() }
        }
        setListener()
    }

    /**
     * 设置监听
     */
    private fun setListener() {
        findViewById<SuperTextView>(R.id.tvSubmit).click {
            feedback()
        }
    }

    /**
     * 提交反馈
     */
    private fun feedback() {
        // The predicate strips every character up to space, including control characters, from
        // both ends, so whitespace-only input becomes empty and is rejected below.
        val feedback = findViewById<EditText>(R.id.etFeedback).text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(feedback)) {
            toast("请输入您对示例平台的宝贵建议")
            return
        }
        // lifecycleScope cancels this request if the activity is destroyed first.
        lifecycleScope.launch {
            try {
                showLoading("提交中...", true)
                val params = hashMapOf<String, String>()
                // The trimmed text is sent as the single "feedBack" parameter.
                params["feedBack"] = feedback
                val res = UserCommApi.submitFeedback(params)
                if (res.isSuccessful()) {
                    toast("反馈成功，感谢您的宝贵建议")
                    finish()
                } else {
                    // On a failed response the screen stays open so the user can retry.
                    toast(res.message)
                }
                // Reached for both outcomes, so the loading state is cleared even after finish.
                showLoadSuccess()
            } catch (e: Exception) {
                // Network or parsing exceptions end here, switching the loading view to failed
                // before the wrapped message is shown.
                showLoadFailed()
                toast(e.wrap().message)
            }
        }
    }
}
