/* Stand-in for TUIKit's ChatLayout (TUIKit is a source module no registry serves): the chat view on top of the in-process IM
 * (com.tencent.imsdk.ImLocalStore). It shows a title bar (id chat_title_bar), the messages with the peer and an input area
 * whose "more" panel has id input_extra_area; it sends through the in-process IM, then calls the send callback listener. */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.imsdk.ImLocalStore;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.AbsChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatLayout extends AbsChatLayout {
    private final TitleBarLayout titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private final Runnable storeListener = this::refresh;
    private ChatInfo chatInfo;

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImLocalStore.setAppContext(context);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        titleBar.setId(R.id.chat_title_bar);
        messageLayout = new MessageLayout(context);
        inputLayout = new InputLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the title bar and input, and sends what is typed into the input. */
    public void initDefault() {
        titleBar.setVisibility(View.VISIBLE);
        inputLayout.setVisibility(View.VISIBLE);
        inputLayout.setMessageHandler(msg -> sendMessage(msg, false));
    }

    /** Opens the chat with info's peer: shows its messages and marks them read. */
    public void setChatInfo(ChatInfo info) {
        chatInfo = info;
        titleBar.setTitle(info == null ? "" : info.getChatName());
        ImLocalStore.addListener(storeListener);
        refresh();
    }

    /** Sends msg to the open chat's peer; a message already sent is not sent again. */
    public void sendMessage(MessageInfo msg, boolean retry) {
        if (msg == null || msg.getTimMessage() == null) return;
        String me = TIMManager.getInstance().getLoginUser();
        if (me == null || chatInfo == null || TextUtils.isEmpty(chatInfo.getId())) {
            ToastUtil.toastShortMessage(me == null ? "未登录，消息发送失败" : "消息发送失败");
            return;
        }
        if (msg.getTimMessage().getMsgID() != null) return;
        ImLocalStore.send(me, chatInfo.getId(), chatInfo.isGroupChat(), msg.getTimMessage());
        msg.setFromUser(me);
        msg.setSelf(true);
        refresh();
        SendMessageCallbackListener listener = getSendMessageCallbackListener();
        if (listener != null) {
            if (msg.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
                listener.sendMessageCallback(String.valueOf(msg.getExtra()));
            } else {
                listener.sendMessageCallback();
            }
        }
    }

    /** Leaves the chat: its messages stay read and the view stops following new ones. */
    public void exitChat() {
        ImLocalStore.removeListener(storeListener);
        String me = TIMManager.getInstance().getLoginUser();
        if (me != null && chatInfo != null && chatInfo.getId() != null) ImLocalStore.markRead(me, chatInfo.getId());
    }

    public MessageLayout getMessageLayout() { return messageLayout; }
    public InputLayout getInputLayout() { return inputLayout; }

    private void refresh() {
        String me = TIMManager.getInstance().getLoginUser();
        List<MessageInfo> list = new ArrayList<>();
        if (me != null && chatInfo != null && chatInfo.getId() != null) {
            for (V2TIMMessage m : ImLocalStore.getMessages(me, chatInfo.getId())) {
                list.add(MessageInfoUtil.convertTIMMessage(m, me));
            }
            ImLocalStore.markRead(me, chatInfo.getId());
        }
        messageLayout.setMessages(list);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (chatInfo != null) {
            ImLocalStore.addListener(storeListener);
            refresh();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ImLocalStore.removeListener(storeListener);
    }
}
