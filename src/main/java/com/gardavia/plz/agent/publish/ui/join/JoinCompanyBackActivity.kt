/*
 * Lets the user edit the company background text of a CreateJoinRequest that arrives in the
 * "BUNDLE_REQUEST_DATA" extra, and returns the request under the same key with RESULT_OK. Saving
 * rejects blank text and sets isAddBackground. Leaving through the title bar button or system back
 * also writes back the current text and finishes, but it skips the blank check and the flag.
 */
package com.gardavia.plz.agent.publish.ui.join

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.EditText
import com.coorchice.library.SuperTextView
import com.google.gson.Gson
import com.zenletor.core.ext.click
import com.zenletor.core.ext.hideSoftKeyBoard
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.trimString
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.BaseActivity
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.publish.R
import com.gardavia.plz.agent.publish.entity.request.CreateJoinRequest

/**
 * 公司背景
 */
class JoinCompanyBackActivity : BaseActivity() {

    override fun initImmersionBar() {
        super.initImmersionBar()
        // 状态栏设置
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun getLayout(): Int {
        return R.layout.activity_join_company_background
    }

    private var createJoinRequest: CreateJoinRequest? = null


    override fun onBindView(savedInstanceState: Bundle?) {
        /**
         * 顶部栏
         */
        findViewById<TitleBar>(R.id.titleBar)?.apply {
            visible()
            centerTextView?.text = "公司背景"
            leftImageButton?.click {
                if (it.context is Activity) {
                    val activity = it.context as? Activity
                    activity?.onBackPressed()
                }
            }
            // Sends the title bar back button to cacheCompanyBack, the same path onBackPressed
            // takes, so a draft is returned either way.
            leftImageButton.click {
                cacheCompanyBack()
            }
        }
        setListener()
        val hasExtra = intent.hasExtra("BUNDLE_REQUEST_DATA")
        // The safe cast leaves the request null if the extra is missing or of another type.
        createJoinRequest = if (hasExtra) intent.getSerializableExtra("BUNDLE_REQUEST_DATA") as? CreateJoinRequest else null
        createJoinRequest?.let {
            // Prefills the editor with any background saved on an earlier visit.
            findViewById<EditText>(R.id.etCourse).setText(createJoinRequest?.companyBackground)
        }
    }

    private fun setListener() {
        findViewById<SuperTextView>(R.id.tvSave).click {
            hideSoftKeyBoard()
            saveCompanyBack()
        }
    }

    /**
     *  保存
     */
    private fun saveCompanyBack() {
        // The text is trimmed, so input made only of spaces counts as empty and is rejected.
        val companyBack = findViewById<EditText>(R.id.etCourse).trimString()
        if (TextUtils.isEmpty(companyBack)) {
            toast("请输入您公司的品牌历程")
            return
        }
        createJoinRequest!!.companyBackground = companyBack
        // Only this save path sets the flag; cacheCompanyBack leaves it as it was.
        createJoinRequest!!.isAddBackground = true
        Log.i("request_tag", Gson().toJson(createJoinRequest))
        // Puts the request back into the launching intent under the same key, so the caller reads
        // it from the result data.
        setResult(Activity.RESULT_OK, intent.putExtra("BUNDLE_REQUEST_DATA", createJoinRequest))
        finish()
    }

    /**
     *  缓存上次数据
     */
    private fun cacheCompanyBack() {
        val companyBack = findViewById<EditText>(R.id.etCourse).trimString()
        // There is no emptiness check here, so clearing the field stores an empty background.
        createJoinRequest!!.companyBackground = companyBack
        Log.i("request_tag", Gson().toJson(createJoinRequest))
        setResult(Activity.RESULT_OK, intent.putExtra("BUNDLE_REQUEST_DATA", createJoinRequest))
        finish()
    }

    /**
     * Replaces the default back behaviour with cacheCompanyBack, so system back returns RESULT_OK
     * with the draft instead of the default result.
     */
    override fun onBackPressed() {
        cacheCompanyBack()
    }

}
