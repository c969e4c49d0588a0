/*
 * Shows one notice passed in the arguments under "BUNDLE_NOTICE", binding it to the data-bound
 * layout and setting up the title bar with a fixed title and a back button.
 */
package com.gardavia.plz.agent.ui.msg

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.zenletor.core.common.ParamsException
import com.zenletor.core.ext.click
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.BaseDbFragment
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.databinding.FragmentNoticeDetailBinding
import com.gardavia.plz.agent.entity.msg.NoticeListResponse

class NoticeDetailFragment : BaseDbFragment<FragmentNoticeDetailBinding>(){

    override fun initImmersionBar() {
        super.initImmersionBar()
        setAppPrimaryStatusBar(R.color.white, com.gardavia.plz.agent.common.R.id.titleBar, true)
    }

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        // The safe cast turns both a missing argument and one of another type into null, so either
        // case throws ParamsException before anything is bound.
        val data = arguments?.getSerializable("BUNDLE_NOTICE") as? NoticeListResponse
            ?: throw ParamsException("")
        binding.titleBar.run {
            visible()
            centerTextView?.text = "通知详情"
            leftImageButton?.click {
                val currActivity = it.context
                if (currActivity is Activity)
                    currActivity.onBackPressed()
            }
            leftImageButton.click {
                finish()
            }
        }
        // The layout's binding expressions read every displayed field from this object.
        binding.data = data
    }

    override fun getLayout() = R.layout.fragment_notice_detail

}
