/* Stand-in for TUIKit's ConversationManagerKit (TUIKit is a source module no registry serves): loads the logged-in user's
 * conversations from the in-process IM (com.tencent.imsdk.ImLocalStore) into the conversation lists, pins, unpins and
 * deletes them, and tells the unread watchers the total unread count. It reloads by itself when the store changes. */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.os.Looper;

import com.tencent.imsdk.ImLocalStore;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConversationManagerKit {
    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    private static final String MODULE = "ConversationManagerKit";
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    private final List<ConversationInfo> conversations = new ArrayList<>();
    private final List<MessageUnreadWatcher> watchers = new CopyOnWriteArrayList<>();
    private final List<WeakReference<ConversationListAdapter>> adapters = new ArrayList<>();
    private final Runnable storeListener = () -> loadConversation(null);

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /** Reloads the conversations of the logged-in user into every list; callBack (may be null) gets the list. */
    public void loadConversation(IUIKitCallBack callBack) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ImLocalStore.postToMain(() -> loadConversation(callBack));
            return;
        }
        ImLocalStore.addListener(storeListener);
        String me = TIMManager.getInstance().getLoginUser();
        conversations.clear();
        if (me != null) {
            for (ImLocalStore.Conversation c : ImLocalStore.getConversations(me)) {
                conversations.add(toInfo(me, c));
            }
        }
        showInLists();
        tellUnread(me == null ? 0 : ImLocalStore.getTotalUnread(me));
        if (callBack == null) return;
        if (me == null) {
            callBack.onError(MODULE, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
        } else {
            callBack.onSuccess(new ArrayList<>(conversations));
        }
    }

    /** Pins an unpinned conversation, unpins a pinned one. */
    public void setConversationTop(int index, ConversationInfo conversation) {
        String me = TIMManager.getInstance().getLoginUser();
        if (me == null || conversation == null) return;
        boolean top = !conversation.isTop();
        if (ImLocalStore.setTop(me, conversation.getId(), top)) conversation.setTop(top);
        loadConversation(null);
    }

    public void deleteConversation(int index, ConversationInfo conversation) {
        String me = TIMManager.getInstance().getLoginUser();
        if (me == null || conversation == null) return;
        ImLocalStore.deleteConversation(me, conversation.getId());
        loadConversation(null);
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (watcher == null || watchers.contains(watcher)) return;
        watchers.add(watcher);
        String me = TIMManager.getInstance().getLoginUser();
        watcher.updateUnread(me == null ? 0 : ImLocalStore.getTotalUnread(me));
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        watchers.remove(watcher);
    }

    /** Shows the current conversations in adapter, and in it again after each reload. */
    void attach(ConversationListAdapter adapter) {
        for (WeakReference<ConversationListAdapter> ref : adapters) {
            if (ref.get() == adapter) return;
        }
        adapters.add(new WeakReference<>(adapter));
        adapter.setDataSource(conversations);
    }

    private void showInLists() {
        for (Iterator<WeakReference<ConversationListAdapter>> it = adapters.iterator(); it.hasNext(); ) {
            ConversationListAdapter adapter = it.next().get();
            if (adapter == null) {
                it.remove();
            } else {
                adapter.setDataSource(conversations);
            }
        }
    }

    private void tellUnread(int total) {
        for (MessageUnreadWatcher w : watchers) w.updateUnread(total);
    }

    private static ConversationInfo toInfo(String me, ImLocalStore.Conversation c) {
        ConversationInfo info = new ConversationInfo();
        info.setId(c.getPeer());
        String remark = ImLocalStore.getFriendRemark(me, c.getPeer());
        info.setTitle(remark != null ? remark : c.getPeer());
        info.setGroup(c.isGroup());
        info.setTop(c.isTop());
        info.setUnRead(c.getUnread());
        V2TIMMessage last = c.getLastMessage();
        if (last != null) {
            info.setLastMessage(MessageInfoUtil.convertTIMMessage(last, me));
        }
        return info;
    }
}
