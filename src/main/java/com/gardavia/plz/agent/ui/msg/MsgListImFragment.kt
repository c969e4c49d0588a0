/*
 * Shows the user's instant-messaging conversations from the Tencent TIM UIKit ConversationLayout.
 * Tapping a row opens ChatActivity, and a long press opens a pin/delete popup. onBindView wires
 * the list listeners, builds the popup actions, registers an unread watcher and hooks
 * pull-to-refresh to ConversationManagerKit.loadConversation. onResume reloads the list once
 * binding has finished, and onDestroyView removes the watcher. An EventBus SetConversationTopEvent
 * reloads the list and then pins the conversation whose id matches the event's userId.
 * mConversationPopActions is filled by initPopMenuAction and read by showItemPopMenu, where a menu
 * row's position indexes into it.
 */
package com.gardavia.plz.agent.ui.msg

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.PopupWindow
import com.zenletor.core.ui.base.BaseFragment
import com.gardavia.plz.agent.App
import com.gardavia.plz.agent.R
import com.gardavia.plz.agent.event.SetConversationTopEvent
import com.gardavia.plz.agent.ui.chat.ChatActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.component.action.PopActionClickListener
import com.tencent.qcloud.tim.uikit.component.action.PopDialogAdapter
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo
import com.tencent.qcloud.tim.uikit.utils.PopWindowUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 消息
 */
class MsgListImFragment : BaseFragment() {

    /**
     * Set only at the end of onBindView and never cleared here, so onResume reloads only after the
     * list and its listeners exist.
     */
    private var isCreated = false

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Because of the safe-call chain, nothing is configured when mImmersionBar is null;
        // otherwise the bar is transparent with dark status-bar icons.
        mImmersionBar?.transparentBar()?.statusBarDarkFont(true)?.init()
    }

    /**
     * Root view kept for the popup: it is the anchor passed to PopWindowUtil and the view that
     * posts the delayed dismiss.
     */
    private var mBaseView: View? = null
    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        mBaseView = view
        requireView().findViewById<ConversationLayout>(R.id.conversationLayout)
            .initDefault()

        requireView().findViewById<ConversationLayout>(R.id.conversationLayout)
            .conversationList.onItemClickListener =
            object : ConversationListLayout.OnItemClickListener {
                override fun onItemClick(p0: View?, p1: Int, p2: ConversationInfo?) {
                    if (p2 != null) {
                        startChatActivity(p2)
                    }
                }
            }


        requireView().findViewById<ConversationLayout>(R.id.conversationLayout)
            .initDefault()
        requireView().findViewById<ConversationLayout>(R.id.conversationLayout)
            .conversationList.onItemClickListener =
            object : ConversationListLayout.OnItemClickListener {
                override fun onItemClick(p0: View?, p1: Int, p2: ConversationInfo?) {
                    if (p2 != null) {
                        startChatActivity(p2)
                    }
                }
            }


        // The popup is anchored to the fragment's root view, not the pressed item
        requireView().findViewById<ConversationLayout>(R.id.conversationLayout)
            .conversationList.onItemLongClickListener =
            object : ConversationListLayout.OnItemLongClickListener {
                // p1 is the row position and p2 that row's conversation; both are forwarded so the
                // chosen menu action acts on that row.
                override fun OnItemLongClick(p0: View?, p1: Int, p2: ConversationInfo?) {
                    if (view != null && p2 != null) {
                        startPopShow(view, p1, p2)
                    }
                }
            }


        // Must run before any long press, since showItemPopMenu returns without showing anything
        // while the action list is empty.
        initPopMenuAction()
        // Paired with removeUnreadWatcher in onDestroyView; the watcher only logs the unread count
        // it receives.
        ConversationManagerKit.getInstance()
            .addUnreadWatcher(mUnreadWatcher)


        // Only pull-down refresh is used; the conversation list has no paging.
        requireView().findViewById<SmartRefreshLayout>(R.id.srlRefreshView).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.srlRefreshView)
            .setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(it: RefreshLayout) {
                    // finishRefresh runs on both success and error, so the refresh indicator stops
                    // whichever way the load ends.
                    ConversationManagerKit.getInstance()
                        .loadConversation(object : IUIKitCallBack {
                            override fun onSuccess(data: Any) {
                                requireView().findViewById<SmartRefreshLayout>(R.id.srlRefreshView)
                                    .finishRefresh()
                            }

                            override fun onError(module: String, errCode: Int, errMsg: String) {
                                requireView().findViewById<SmartRefreshLayout>(R.id.srlRefreshView)
                                    .finishRefresh()
                            }
                        })
                }
            })
        isCreated = true
    }

    override fun onResume() {
        super.onResume()
        if (isCreated) {
            // Passes no callback because no refresh indicator is waiting on this reload.
            ConversationManagerKit.getInstance().loadConversation(null)
        }
    }

    private val mUnreadWatcher = object : ConversationManagerKit.MessageUnreadWatcher {
        override fun updateUnread(p0: Int) {
            Log.i("TAG", "addUnreadWatcher:" + p0)
        }
    }

    override fun onDestroyView() {
        ConversationManagerKit.getInstance().removeUnreadWatcher(mUnreadWatcher)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setConversationTop(event: SetConversationTopEvent) {
        // The list is reloaded first, so the search below runs over fresh rows; an empty userId
        // ends the handler after the reload without pinning anything.
        ConversationManagerKit.getInstance().loadConversation(object : IUIKitCallBack {
            override fun onSuccess(data: Any) {
                if (TextUtils.isEmpty(event.userId)) {
                    return
                }
                val count =
                    requireView().findViewById<ConversationLayout>(R.id.conversationLayout)
                        .conversationList.adapter?.itemCount
                // Linear scan comparing each row's id with event.userId. It stops at the first
                // match, so with duplicate ids only the first row is pinned, and nothing happens
                // when no row matches.
                for (i in 0 until count!!) {
                    val conversationInfo =
                        requireView().findViewById<ConversationLayout>(R.id.conversationLayout)
                            .conversationList.adapter!!.getItem(i)
                    if (conversationInfo.id == event.userId) {
                        requireView().findViewById<ConversationLayout>(R.id.conversationLayout)
                            .setConversationTop(i, conversationInfo)
                        break
                    }
                }
            }

            override fun onError(module: String, errCode: Int, errMsg: String) {
            }

        })
    }


    /**
     * 初始化长按弹出菜单列表
     */
    private val mConversationPopActions = ArrayList<PopMenuAction>()
    /**
     * Builds pin first and delete second, so menu position 0 is pin and 1 is delete when
     * showItemPopMenu looks up the clicked row. Clearing before addAll keeps repeated onBindView
     * calls from duplicating entries.
     */
    private fun initPopMenuAction() {
        // 构建好基础数据
        val menuActionList: MutableList<PopMenuAction> = ArrayList()
        var action = PopMenuAction()
        action.actionName = resources.getString(R.string.chat_top)
        action.actionClickListener = object : PopActionClickListener {
            override fun onActionClick(position: Int, data: Any?) {
                // position here is the conversation's list index forwarded by showItemPopMenu, not
                // the menu row.
                requireView().findViewById<ConversationLayout>(R.id.conversationLayout)
                    .setConversationTop(position, data as ConversationInfo?)
            }
        }
        menuActionList.add(action)
        action = PopMenuAction()
        action.actionClickListener = object : PopActionClickListener {
            override fun onActionClick(position: Int, data: Any?) {
                requireView().findViewById<ConversationLayout>(R.id.conversationLayout)
                    .deleteConversation(position, data as ConversationInfo?)
            }
        }
        action.actionName = resources.getString(R.string.chat_delete)
        menuActionList.add(action)

        mConversationPopActions.clear()
        mConversationPopActions.addAll(menuActionList)
    }

    /**
     * Copies type, id and title into a ChatInfo and starts ChatActivity from the application
     * context, which has no task of its own, hence FLAG_ACTIVITY_NEW_TASK.
     */
    private fun startChatActivity(conversationInfo: ConversationInfo) {
        val chatInfo = ChatInfo()
        // 2 = group chat, 1 = one-to-one chat
        chatInfo.setType(if (conversationInfo.isGroup) 2 else 1)
        chatInfo.setId(conversationInfo.id)
        chatInfo.setChatName(conversationInfo.title)
        val intent = Intent(App.getContext(), ChatActivity::class.java)
        // ChatInfo travels under this key, so the receiving screen must read the same string.
        intent.putExtra("BUNDLE_CHAT_INFO", chatInfo)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        App.getContext().startActivity(intent)
    }


    /**
     * Most recently shown popup; clicking a menu row dismisses whichever popup this holds at that
     * moment.
     */
    private var mConversationPopWindow: PopupWindow? = null

    /**
     * index is the conversation's list position, and x and y are offsets passed to PopWindowUtil
     * with mBaseView as anchor.
     */
    private fun showItemPopMenu(index: Int, conversationInfo: ConversationInfo, x: Float, y: Float) {
        if (mConversationPopActions.isEmpty()) {
            return
        }
        val popView = LayoutInflater.from(
            requireActivity()
        ).inflate(R.layout.pop_menu_layout, null)
        val listView: ListView = popView.findViewById(R.id.pop_menu_list)
        listView.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                val action: PopMenuAction =
                    mConversationPopActions.get(position)
                // A menu action with no listener just closes the popup.
                if (action.actionClickListener != null) {
                    action.actionClickListener
                        .onActionClick(index, conversationInfo)
                }
                mConversationPopWindow?.dismiss()
            }
        // The same action objects are reused, so the pin label is switched by comparing names with
        // string resources. For example, a pinned conversation turns chat_top into quit_chat_top,
        // and a later long press on an unpinned one turns it back.
        for (i in 0 until mConversationPopActions.size) {
            val action: PopMenuAction = mConversationPopActions.get(i)
            if (conversationInfo.isTop) {
                if (action.actionName == resources.getString(R.string.chat_top)) {
                    action.actionName = resources.getString(R.string.quit_chat_top)
                }
            } else {
                if (action.actionName == resources.getString(R.string.quit_chat_top)) {
                    action.actionName = resources.getString(R.string.chat_top)
                }
            }
        }
        val adapter =
            PopDialogAdapter()
        listView.adapter = adapter
        // The adapter is given the same list, so the label changes above are what it shows.
        adapter.setDataSource(mConversationPopActions)

        mConversationPopWindow =
            PopWindowUtil.popupWindow(popView, mBaseView, x.toInt(), y.toInt())
        // Auto-dismiss after 10000 ms (10 s). It closes the popup shown by this call.
        val popWindow = mConversationPopWindow
        mBaseView?.postDelayed({ popWindow?.dismiss() }, 10000)
    }


    private fun startPopShow(view: View, index: Int, conversationInfo: ConversationInfo) {
        // x is the view's left position and y its top plus half its height; for example, y 300
        // with height 120 places the popup at 360.
        showItemPopMenu(index, conversationInfo, view.x, view.y + view.height / 2)
    }


    /**
     * This layout must hold conversationLayout and srlRefreshView, because onBindView looks both
     * up by id and calls methods on them directly.
     */
    override fun getLayout() = R.layout.fragment_msg_list_im

}
