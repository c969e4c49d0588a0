/*
 * Hosts the message tab fragment, created with argument 1, in the container under a transparent
 * status bar with dark font.
 */
package com.gardavia.plz.agent.ui.chat

import android.os.Bundle
import com.zenletor.core.ui.base.BaseActivity
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.ui.main.MsgTabFragment

class ConversationListActivity : BaseActivity() {

    override fun getLayout(): Int  = R.layout.activity_conversation_list

    override fun initImmersionBar() {
        super.initImmersionBar()
        mImmersionBar?.transparentBar()?.statusBarDarkFont(true)?.init()
    }

    override fun onBindView(savedInstanceState: Bundle?) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.mConversationListContainer, MsgTabFragment.newInstance(1))
                .commit()
    }

}
