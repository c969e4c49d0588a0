/* Stand-in for TUIKit's ConversationLayout (TUIKit is a source module no registry serves): the conversation list view of
 * the in-process IM, with pin/unpin and delete. */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.ImLocalStore;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

public class ConversationLayout extends LinearLayout {
    private final ConversationListLayout conversationList;

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImLocalStore.setAppContext(context);
        setOrientation(VERTICAL);
        conversationList = new ConversationListLayout(context);
        addView(conversationList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Binds the list to the logged-in user's conversations and loads them. */
    public void initDefault() {
        ConversationListAdapter adapter = conversationList.getAdapter();
        if (adapter == null) {
            adapter = new ConversationListAdapter();
            conversationList.setAdapter(adapter);
        }
        ConversationManagerKit.getInstance().attach(adapter);
        ConversationManagerKit.getInstance().loadConversation(null);
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }

    /** Pins the conversation when unpinned, unpins it when pinned. */
    public void setConversationTop(int position, ConversationInfo conversation) {
        ConversationManagerKit.getInstance().setConversationTop(position, conversation);
    }

    public void deleteConversation(int position, ConversationInfo conversation) {
        ConversationManagerKit.getInstance().deleteConversation(position, conversation);
    }
}
