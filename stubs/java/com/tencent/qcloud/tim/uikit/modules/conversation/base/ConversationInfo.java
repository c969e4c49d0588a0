/* Stand-in for TUIKit's ConversationInfo (TUIKit is a source module no registry serves): one row of the conversation list. */
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ConversationInfo {
    private String id;
    private String title;
    private boolean group;
    private boolean top;
    private int unRead;
    private MessageInfo lastMessage;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public boolean isGroup() { return group; }
    public void setGroup(boolean group) { this.group = group; }
    public boolean isTop() { return top; }
    public void setTop(boolean top) { this.top = top; }
    public int getUnRead() { return unRead; }
    public void setUnRead(int unRead) { this.unRead = unRead; }
    public MessageInfo getLastMessage() { return lastMessage; }
    public void setLastMessage(MessageInfo lastMessage) { this.lastMessage = lastMessage; }
}
