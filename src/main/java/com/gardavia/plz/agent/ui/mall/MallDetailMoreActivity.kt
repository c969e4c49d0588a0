/*
 * Shows one mall's details, loaded by an id taken from the launching intent, and lets the user
 * share the mall, chat with its contact or phone them. onBindView reads the id, wires the title
 * bar header and the chat and call rows, then starts getMallDetail, which binds the result and
 * keeps it in mallDetailEntity. getStoreManager uses that cached entity as a fallback contact when
 * the manager query returns an empty list. Both network calls run in lifecycleScope, with
 * showLoading and showLoadSuccess bracketing each request.
 */
package com.gardavia.plz.agent.ui.mall

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.lifecycle.lifecycleScope

import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ext.wrap
import com.zenletor.core.http.get
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.common.entity.response.ListWrap
import com.gardavia.plz.agent.common.util.PhoneUtil
import com.gardavia.plz.agent.databinding.ActivityMallDetailMoreBinding
import com.gardavia.plz.agent.entity.mall.MallDetailEntity
import com.gardavia.plz.agent.entity.mall.StoreManagerEntity
import com.gardavia.plz.agent.network.api.MallCommApi
import com.gardavia.plz.agent.ui.chat.ChatActivity
import com.gardavia.plz.agent.ui.common.ShareBaseDbActivity
import com.tencent.imsdk.TIMConversationType
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo

import kotlinx.android.synthetic.main.activity_mall_detail_more.*
import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivity

class MallDetailMoreActivity : ShareBaseDbActivity<ActivityMallDetailMoreBinding>() {

    private var mallId: String? = null

    private var mallDetailEntity: MallDetailEntity? = null

    private var mallHeaderView: View? = null

    override fun onBindView(savedInstanceState: Bundle?) {
        titleBar?.run {
            visible()
            centerTextView?.run { this.text = "商场详情" }
            leftImageButton?.click {
                if (it.context is Activity) { (it.context as? Activity)?.onBackPressed() }
            }
        }

        // The header view carries the share and message icons and is placed on the right of the
        // title bar further down.
        mallHeaderView = layoutInflater.inflate(R.layout.layout_mall_header, null)

        titleBar?.run { leftImageButton.click { finish() } }

        mallHeaderView?.findViewById<ImageView>(com.gardavia.plz.agent.user.R.id.ivShare)?.click {
            // Share text comes from the cached detail, so both fields are null until getMallDetail
            // has finished.
            showShare(
                mallDetailEntity?.title,
                mallDetailEntity?.address,
                "http://m.example/"
            )
        }

        mallHeaderView?.findViewById<ImageView>(R.id.ivMsg)?.click { getStoreManager(1) }

        titleBar?.run { setRightView(mallHeaderView) }

        // A missing extra, or a CharSequence extra that is not a String, leaves mallId as an empty
        // string rather than null. It is set before getMallDetail runs, so the mallId!! calls find
        // a non-null value.
        mallId = if (intent.hasExtra("BUNDLE_MALL_ID")) (intent.getCharSequenceExtra("BUNDLE_MALL_ID") as? String).orEmpty() else ""

        setListener()
        getMallDetail()
    }

    private fun setListener() {
        llChat.click { getStoreManager(1) }
        llContactStat.click { getStoreManager(2) }
    }


    /**
     * type 1 opens a chat and any other value places a call. Both actions use the same contact
     * lookup.
     */
    private fun getStoreManager(type: Int) {
        lifecycleScope.launch {
            try {
                showLoading()
                MallCommApi.querySpotManagerForPage(
                    emptyMap(),
                    mapOf(
                        "status" to 1,
                        "storeId" to mallId!!
                    )
                ).get<ListWrap<StoreManagerEntity>>()?.run {
                    var userId: String
                    var chatName: String
                    var phone: String

                    // Only the first manager in the returned list is used.
                    if (this.list.isNotEmpty()) {
                        this.list[0].run {
                            userId = this.userId.orEmpty()
                            // A blank spotName falls back to the phone number, so spotName "" with
                            // spotTel "123" gives chatName "123".
                            chatName = if (TextUtils.isEmpty(this.spotName)) this.spotTel.orEmpty() else this.spotName.orEmpty()
                            phone = this.spotTel.orEmpty()
                        }
                    } else {
                        // 商场联系人为空、使用发布人联系方式
                        userId = mallDetailEntity?.userInfo?.userId?.toString().orEmpty()
                        // If the mall detail has not loaded yet, mallDetailEntity is null, so
                        // userId, chatName and phone all become empty strings.
                        chatName = if (TextUtils.isEmpty(mallDetailEntity?.userInfo?.nickName)) mallDetailEntity?.userInfo?.mobile?.toString().orEmpty() else mallDetailEntity?.userInfo?.nickName?.toString().orEmpty()
                        phone = mallDetailEntity?.userInfo?.mobile?.toString().orEmpty()
                    }

                    if (type == 1){ // 聊天
                        jumpToChat(userId, chatName)
                    } else { // 拨打电话
                        callStoreManager(phone)
                    }

                }
            } catch (e: Exception) {
                // Any failure, including the query itself, is shown as a toast. The finally block
                // still clears the loading state.
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    /**
     * 获取商场详情
     */
    private fun getMallDetail() {
        lifecycleScope.launch {
            try {
                showLoading()
                MallCommApi.searchArticlesById(
                    mapOf(),
                    mapOf(
                        "infoType"    to 2,
                        "source"      to 2,
                        "adType"      to 0,
                        "id"          to mallId!!
                    )
                ).get<MallDetailEntity>()?.run {
                    // Nothing is bound or cached when the request returns null, which leaves the
                    // share text and the contact fallback empty.
                    binding.setData(this)
                    mallDetailEntity = this
                }
            } catch (e: Exception) {
                toast(e.wrap().message)
            } finally {
                showLoadSuccess()
            }
        }
    }

    /**
     * 跳转聊天
     */
    private fun jumpToChat(userId: String, chatName: String) {
        // The chat screen receives a one-to-one (C2C) conversation keyed by the contact's userId.
        startActivity<ChatActivity>("BUNDLE_CHAT_INFO" to ChatInfo().apply {

            this.id = userId
            this.type = TIMConversationType.C2C
            this.chatName = chatName
            this.setTopChat(false)
        })
    }

    private fun callStoreManager(phone: String) {
        // An empty phone number, which includes the case where no contact was found, shows a toast
        // instead of dialling.
        if (!TextUtils.isEmpty(phone)){
            PhoneUtil.callPhone(this, phone)
        }else{
            toast("手机号码不正确")
        }
    }

    override fun getLayout() = R.layout.activity_mall_detail_more

}
