/*
 * Shows the stored user's profile on the adviser screen and opens the news-dynamic editor for one
 * mall. onBindView sets up the title bar and wires the dynamic row's click. It then reads the mall
 * id from the launching intent into plzId and binds the cached user to the data-binding layout,
 * including the avatar. The click handler reads plzId only when tapped, so it sends the id even
 * though the id is assigned after the handler is attached.
 */
package com.gardavia.plz.agent.user.ui.consultant

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import com.zenletor.core.ext.click
import com.zenletor.core.ext.load
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.SingleFmActivity
import com.zenletor.core.widget.TitleBar
import com.gardavia.plz.agent.common.config.CommonAppConstant
import com.gardavia.plz.agent.common.ui.CommonBaseDbActivity
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.user.R
import com.gardavia.plz.agent.user.databinding.ActivityConsultantBinding
import org.jetbrains.anko.startActivity

/**
 * @Description 招商顾问
 */
class ConsultantActivity : CommonBaseDbActivity<ActivityConsultantBinding>() {


    /**
     * Mall id from the launching intent; it stays an empty string when the extra is absent or
     * null, and is forwarded unchanged.
     */
    private var plzId: String = ""

    override fun getLayout(): Int {
        return R.layout.activity_consultant
    }


    override fun onBindView(savedInstanceState: Bundle?) {
        val titleBar = findViewById(R.id.titleBar) as TitleBar?
        if (titleBar != null) {
            titleBar.visible()
            titleBar.centerTextView?.setText("招商顾问")
            titleBar.leftImageButton?.click {
                val context = it?.context
                if(context is Activity){
                    context.onBackPressed()
                }
            }

            titleBar?.leftImageButton!!.click {
                finish()
            }
        }

        setListener()


        // hasExtra alone is not enough: the extra can exist with a null value, so the elvis
        // operator also falls back to an empty string.
        plzId = if (intent.hasExtra("BUNDLE_PLZ_ID")) intent.getStringExtra("BUNDLE_PLZ_ID") ?: "" else ""
        var mUser = SharedPreferenceManager.getInstance().getUserInfo(this)
        // With no stored user, the binding data and avatar stay unset and the layout's defaults
        // remain.
        if (mUser != null){
            binding.data = mUser
            // img_tou is given as both the placeholder and the error image.
            binding.ivAvatar.load(currentActivity, mUser.avatar, R.mipmap.img_tou, R.mipmap.img_tou, true, true)
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    private fun setListener() {
        findViewById<LinearLayout>(R.id.llDynamic).click {
            var bundle = Bundle()
            bundle.putString("BUNDLE_MALL_ID", plzId)
            // The target page receives this add flag set to true together with the mall id.
            bundle.putBoolean(CommonAppConstant.BUNDLE_NEWS_DYNAMIC_IS_ADD, true)
            // Anko turns the pairs into intent extras: the fragment class name goes under
            // PARAMS_NAME and the bundle under PARAMS_BUNDLE.
            startActivity<SingleFmActivity>("PARAMS_NAME" to CommonAppConstant.NEWS_DYNAMIC_CLASS_NAME, "PARAMS_BUNDLE" to bundle)

        }

    }
}
