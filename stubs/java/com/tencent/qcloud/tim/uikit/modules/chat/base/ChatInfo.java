/* Stand-in for TUIKit's ChatInfo (TUIKit is a source module no registry serves): the peer of a chat. The app assigns its
 * type both a TIMConversationType and an int (1 one-to-one, 2 group), so type is a public Object field with setType(int)
 * and no getter. */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.imsdk.TIMConversationType;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    /** TIMConversationType, or an Integer: 1 one-to-one, 2 group. */
    public Object type = TIMConversationType.C2C;
    private String id;
    private String chatName;
    private boolean topChat;

    public void setType(int type) { this.type = type; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getChatName() { return chatName; }
    public void setChatName(String chatName) { this.chatName = chatName; }
    public boolean isTopChat() { return topChat; }
    public void setTopChat(boolean topChat) { this.topChat = topChat; }

    /** True when type names a group chat (TIMConversationType.Group or 2). */
    public boolean isGroupChat() {
        return type == TIMConversationType.Group || (type instanceof Integer && (Integer) type == 2);
    }
}
