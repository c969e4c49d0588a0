/*
 * Shows an agent's card and hosts an AgentPublishFragment listing the agent's malls. onBindView
 * resolves agentId, wires the call button and adds the fragment once, then loadAgent fetches the
 * agent, binds the result to the layout and keeps the phone number for the call button.
 */
package com.gardavia.plz.agent.ui.mall

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.common.util.PhoneUtil
import com.gardavia.plz.agent.databinding.ActivityAgentInfoBinding
import com.gardavia.plz.agent.network.api.MallCommApi
import com.zenletor.core.ext.click
import com.zenletor.core.ext.load
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.zenletor.core.ui.base.BaseDbActivity
import kotlinx.coroutines.launch

/**
 * 经纪人详情 (route /agent/ui/info, BUNDLE_AGENT_ID): the agent's card (name, company, since when,
 * listings and complaints, a call button) above the malls the agent published.
 */
class AgentInfoActivity : BaseDbActivity<ActivityAgentInfoBinding>() {

    /** Filled by the route's injector from BUNDLE_AGENT_ID. */
    var agentId: String? = null

    /**
     * Stays null until loadAgent succeeds, so until then the call button only toasts.
     */
    private var mobile: String? = null

    override fun getLayout() = R.layout.activity_agent_info

    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, R.id.titleBar, true)
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        binding.titleBar.apply {
            visible()
            centerTextView.text = "经纪人详情"
            leftImageButton.click { finish() }
        }
        // The intent extra is read only when injection left agentId unset.
        if (agentId == null) {
            agentId = intent.getStringExtra("BUNDLE_AGENT_ID")
        }
        binding.ivAgentCall.click {
            // TextUtils.isEmpty treats both null and an empty string as no number.
            if (TextUtils.isEmpty(mobile)) toast("手机号码不正确") else PhoneUtil.callPhone(this, mobile)
        }
        // Only on a fresh start: after recreation the fragment manager restores the fragment, and
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.flAgentPublish, AgentPublishFragment.newInstance(LINK_CATEGORY_MALL, agentId.orEmpty()))
                .commit()
        }
        loadAgent()
    }

    private fun loadAgent() {
        lifecycleScope.launch {
            try {
                showLoading()
                // A missing agentId is sent as a null userId. A null result leaves the card
                // unbound and mobile unset.
                MallCommApi.queryUserShopInfo(mapOf(), mapOf("userId" to agentId)).get()?.let { info ->
                    binding.data = info
                    mobile = info.mobile
                    binding.ivAgentAvatar.load(currentActivity, info.avatar, R.mipmap.img_m_user, R.mipmap.img_m_user, true, true)
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                // The loading state is cleared whether the request succeeds or fails.
                showLoadSuccess()
            }
        }
    }

    companion object {
        /** The agent's listings shown here are malls (infoType 2). */
        private const val LINK_CATEGORY_MALL = 2
    }
}
