/*
 * Runs a one-to-one chat screen on the Tencent IM UI kit. It also saves each outgoing text to the
 * server and sends listing cards as custom messages. onBindView first wires the header menu, the
 * send callback and the more-panel clicks, then applies the ChatInfo, mall id and optional custom
 * message from the intent extras. Listing cards come from onActivityResult or the
 * ChooseMyListingsEvent handler, each serialized with Gson and sent through chatLayout. chatInfo
 * is the shared state most handlers read, and it stays null when the intent carries no extras.
 */
package com.gardavia.plz.agent.ui.chat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.zenletor.core.ext.click
import com.zenletor.core.ext.showLoadSuccess
import com.zenletor.core.ext.showLoading
import com.zenletor.core.ext.toast
import com.zenletor.core.ext.visible
import com.zenletor.core.ui.base.BaseActivity
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.common.entity.user.UserInfoEntity
import com.gardavia.plz.agent.common.util.SharedPreferenceManager
import com.gardavia.plz.agent.common.app.AppStatus
import com.gardavia.plz.agent.event.ChooseMyListingsEvent
import com.gardavia.plz.agent.event.SetConversationTopEvent
import com.gardavia.plz.agent.network.api.MallCommApi
import com.gardavia.plz.agent.ui.chat.helper.ChatLayoutHelper
import com.gardavia.plz.agent.ui.chat.helper.CustomMessage
import com.gardavia.plz.agent.ui.mall.TipOffActivity
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMFriendshipManager
import com.tencent.imsdk.TIMValueCallBack
import com.tencent.imsdk.friendship.TIMFriendRequest
import com.tencent.imsdk.friendship.TIMFriendResult
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil
import kotlinx.android.synthetic.main.activity_chat.*
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult
import razerdp.basepopup.BasePopupWindow

class ChatActivity : BaseActivity() {
    companion object {
        /**
         * onActivityResult matches this request code to send a card after MyHouseActivity returns.
         */
        private const val REQ_CHOOSE_MY_LISTINGS = 1
    }

    /**
     * Filled from the intent extras; when present it is sent once, right after chatInfo is applied
     * to the layout.
     */
    private var mCustomMessage: CustomMessage ?= null
    var chatInfo: ChatInfo? = null
    /**
     * Comes from the extras or, failing that, from preferences keyed by the peer id; jumpToTipOff
     * passes it as BUNDLE_INFO_ID, and it can still be null.
     */
    private var mallId: String? = null
    /**
     * Sits in the title bar's right slot and is also the anchor that the more popup opens against.
     */
    private var chatHeaderView: View? = null
    private var morePop: BasePopupWindow? = null
    private var modifyRemarkPop: BasePopupWindow? = null
    private var userInfoEntity: UserInfoEntity ? = null



    override fun initImmersionBar() {
        super.initImmersionBar()
        setStatusBar(R.color.white, com.gardavia.plz.agent.common.R.id.titleBar, true)
    }
    override fun getLayout() = R.layout.activity_chat

    override fun onBindView(savedInstanceState: Bundle?) {
        chatHeaderView =
            layoutInflater.inflate(R.layout.layout_chat_header, null)
        chatHeaderView?.findViewById<ImageView>(R.id.ivMore)?.click {
            initMorePop()
        }
        chatHeaderView?.findViewById<TextView>(R.id.tvTipOff)?.click {
            jumpToTipOff()
        }
        titleBar?.rightView = chatHeaderView
        userInfoEntity = SharedPreferenceManager.getInstance().getUserInfo(this)


        // initDefault has to run before chat_title_bar can be found; the kit's own bar is hidden
        // because this activity's titleBar shows the chat name instead.
        chatLayout.initDefault()
        chatLayout.findViewById<View>(R.id.input_extra_area)
        val chatTitleBar: View =
            chatLayout.findViewById(R.id.chat_title_bar)
        (chatTitleBar as TitleBarLayout).visibility = View.GONE

        chatLayout.setSendMessageCallbackListener(object : AbsChatLayout.SendMessageCallbackListener {
            override fun sendMessageCallback() { }
            // Each sent text is also posted to saveImChatInfo in a coroutine. Failures are only
            // printed, so the chat itself carries on. chatUserId is left out when chatInfo or its
            // id is null, and a null message becomes the text "null" through toString.
            override fun sendMessageCallback(chatMessage: String?) {
                lifecycleScope.launch {
                    try {
                        val params: MutableMap<String, Any> = HashMap()
                        chatInfo?.id?.let { params.put("chatUserId", it) }
                        params.put("chatMessage", chatMessage.toString())
                        params.put("source", 2)
                        // With no current city, cityId falls back to the fixed "510100".
                        if (AppStatus.getInstance().currentCity != null) {
                            params.put("cityId", AppStatus.getInstance().currentCity.id.toString())
                        } else {
                            params.put("cityId", "510100")
                        }
                        MallCommApi.saveImChatInfo(params)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })


        ChatLayoutHelper(this).let {
            it.setOnMoreClickListener(object : ChatLayoutHelper.OnMoreClickListener {
                override fun onMoreClick(position: Int) {
                    // Positions are indexes handed over by ChatLayoutHelper; any position other
                    // than 6 or 7 is ignored here.
                    when (position) {
                        6 -> {
                            startActivityForResult<MyHouseActivity>(REQ_CHOOSE_MY_LISTINGS)
                        }
                        7 -> {
                            jumpToTipOff()
                        }
                    }
                }
            })
            it.customizeChatLayout(chatLayout)
        }

        // Without extras none of the following runs, so the title, chat info, friend add and mall
        // id caching are all skipped.
        intent.extras?.let {
            chatInfo = it.getSerializable("BUNDLE_CHAT_INFO") as ChatInfo?
            mallId = it.getString("BUNDLE_MALL_ID")
            mCustomMessage = it.getSerializable("BUNDLE_CHAT_CUSTOM_MESSAGE") as CustomMessage?
            chatInfo?.let { info ->
                titleBar?.let { titleBar ->
                    val chatName = chatInfo?.chatName
                    titleBar.visible()
                    titleBar.centerTextView?.text = chatName
                    titleBar.leftImageButton?.click {
                        if (it.context is Activity) {
                            (it.context as? Activity)?.onBackPressed()
                        }
                    }
                }
                chatLayout.setChatInfo(info)
                // The peer is added as a friend only when both the id and the chat name are
                // non-null, with the chat name used as the remark.
                info.id?.let { userId ->
                    info.chatName?.let { chatName ->
                        addFriend(userId, chatName)
                    }
                }
                // A supplied mall id is stored under the peer id as a string key; when none is
                // supplied, an empty or missing one is restored from that key. If the id is null,
                // the key is the literal "null".
                mallId?.let{
                    SharedPreferenceManager.getInstance().saveString(currentActivity, "${chatInfo?.id}", it)
                }
                if (mallId.isNullOrEmpty()) {
                    mallId = SharedPreferenceManager.getInstance().getString(currentActivity, "${chatInfo?.id}")
                }

                mCustomMessage?.let {
                    val customMessage = Gson().toJson(it)
                    val info = MessageInfoUtil.buildCustomMessage(customMessage)
                    chatLayout.sendMessage(info, false)
                }
            }
        }
    }

    /**
     * exitChat runs after super.onDestroy; the safe call covers a layout that is already gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        chatLayout?.exitChat()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK counts. The card sent here has category 2 and no other fields set.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    REQ_CHOOSE_MY_LISTINGS -> {
                        val customMessage = Gson().toJson(
                            CustomMessage().let {
                                it.category = 2
                                it
                            }
                        )
                        val info =
                            MessageInfoUtil.buildCustomMessage(customMessage)
                        chatLayout.sendMessage(info, false)
                    }
                }
            }
        }
    }

    /**
     * Sends one custom message for each selected listing, so an empty dataList sends nothing.
     * infoType 1 maps to category 1, 2 to 2, and anything else to 8.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun chooseMyListingsCallback(event: ChooseMyListingsEvent) {
        event.dataList.forEach {
            val customMessage = Gson().toJson(
                CustomMessage().let {message ->
                    message.category = when(it.infoType) {
                        1 -> 1
                        2 -> 2
                        else -> 8
                    }
                    message.id = it.id
                    message.area = it.area
                    // Title and id are joined with "&", e.g. title "Loft" and id "42" give
                    // "Loft&42".
                    message.title = "${it.title}&${it.id}"
                    message.rent = it.rentMonth
                    message.address = it.address
                    message.popularType = it.adType
                    message.cover = it.getCover()
                    message.coverStyle = it.getCoverMediaType()
                    message
                }
            )
            val info = MessageInfoUtil.buildCustomMessage(customMessage)
            chatLayout.sendMessage(info, false)
        }
    }

    /**
     * The friend request is fire-and-forget: success and error are both ignored, so a failure
     * leaves no trace.
     */
    private fun addFriend(userId: String, remark: String) {
        val req = TIMFriendRequest(userId)
        /**
         * 备注
         */
        req.remark = remark
        req.addSource = "android"

        TIMFriendshipManager.getInstance().addFriend(req, object :
            TIMValueCallBack<TIMFriendResult> {
            override fun onSuccess(p0: TIMFriendResult?) {

            }

            override fun onError(i: Int, s: String?) {
            }


        })

    }

    private fun jumpToTipOff() {
        // TipOffActivity reads the reported info as BUNDLE_INFO_ID with its type (2 = mall).
        startActivity<TipOffActivity>(
            "BUNDLE_USER_ID" to chatInfo?.id,
            "BUNDLE_INFO_ID" to mallId,
            "BUNDLE_CATEGORY_TYPE" to 2
        )
    }

    /**
     * The popup and its click listeners are built only on the first call. Every call reuses the
     * same instance and shows it anchored to the header.
     */
    private fun initMorePop() {
        if (morePop == null) {
            morePop = object: BasePopupWindow(this) {
                init {
                    setContentView(createPopupById(R.layout.popup_chat_more))
                }
            }
            val llSetTop = morePop?.findViewById<LinearLayout>(R.id.llSetTop)
            val llModifyRemark = morePop?.findViewById<LinearLayout>(R.id.llModifyRemark)
            llSetTop?.setOnClickListener {
                morePop?.dismiss()
                // Asks for the conversation to be pinned by posting the peer id as a string; it
                // becomes "null" when chatInfo or its id is missing.
                EventBus.getDefault().post(
                    SetConversationTopEvent().let {
                        it.userId = "${chatInfo?.id}"
                        it
                    }
                )
            }
            llModifyRemark?.setOnClickListener {
                morePop?.dismiss()
                initModifyRemarkPop()
            }
        }
        morePop?.showPopupWindow(chatHeaderView)
    }

    /**
     * Built lazily like the more popup. The EditText is prefilled with the chat name only on first
     * creation, so later opens show whatever text it last held.
     */
    private fun initModifyRemarkPop() {
        if (modifyRemarkPop == null) {
            modifyRemarkPop = object: BasePopupWindow(this) {
                init {
                    setContentView(createPopupById(R.layout.popup_modify_friend_remark))
                }
            }
            val etRemark = modifyRemarkPop?.findViewById<EditText>(R.id.etRemark)
            etRemark?.setText(chatInfo?.chatName)
            modifyRemarkPop?.findViewById<TextView>(R.id.tvCancel)?.setOnClickListener {
                modifyRemarkPop?.dismiss()
            }
            modifyRemarkPop?.findViewById<TextView>(R.id.tvConfirm)?.setOnClickListener {
                modifyRemarkPop?.dismiss()
                // Confirm does nothing without a peer id, though the popup still closes.
                if (null != chatInfo && null != chatInfo?.id) {
                    // The trim drops leading and trailing characters up to the space character,
                    // control characters included. An all-blank entry is still sent as an empty
                    // remark.
                    modifyRemark(chatInfo!!.id!!, "${etRemark?.text}".trim { it <= ' ' })
                }
            }
        }
        modifyRemarkPop?.showPopupWindow()
    }

    /**
     * The loading state lasts until either callback fires. Success updates chatInfo.chatName and
     * the title and re-binds the back button, while an error shows the SDK's code and description.
     */
    private fun modifyRemark(userId: String, txt: String) {
        showLoading("修改中...")
        var req: HashMap<String, Any?> = HashMap()
        // Tag_SNS_IM_Remark is the IM SDK's friend-remark field, so only the remark is changed.
        req.put("Tag_SNS_IM_Remark", txt)
        TIMFriendshipManager.getInstance().modifyFriend(userId, req, object : TIMCallBack {
            override fun onError(i: Int, s: String?) {
                showLoadSuccess()
                toast("err code = " + i + ", desc = " + s)
            }

            override fun onSuccess() {
                showLoadSuccess()
                chatInfo?.chatName = txt
                titleBar?.let { titleBar ->
                    titleBar.visible()
                    titleBar.centerTextView?.text = txt
                    titleBar.leftImageButton?.click {
                        if (it.context is Activity) {
                            (it.context as? Activity)?.onBackPressed()
                        }
                    }
                }
                toast("修改备注成功")
            }
        })
    }
}
