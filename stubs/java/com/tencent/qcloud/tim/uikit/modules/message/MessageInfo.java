/* Stand-in for TUIKit's MessageInfo (TUIKit is a source module no registry serves): a message as the chat view shows it,
 * wrapping the in-process IM's V2TIMMessage. */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageInfo {
    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_CUSTOM = 128;

    private V2TIMMessage timMessage;
    private int msgType;
    private Object extra;
    private String fromUser;
    private boolean self;

    public V2TIMMessage getTimMessage() { return timMessage; }
    public void setTimMessage(V2TIMMessage timMessage) { this.timMessage = timMessage; }
    public int getMsgType() { return msgType; }
    public void setMsgType(int msgType) { this.msgType = msgType; }
    /** The text of a text message, or a short description of a custom one. */
    public Object getExtra() { return extra; }
    public void setExtra(Object extra) { this.extra = extra; }
    public String getFromUser() { return fromUser; }
    public void setFromUser(String fromUser) { this.fromUser = fromUser; }
    public boolean isSelf() { return self; }
    public void setSelf(boolean self) { this.self = self; }
}
