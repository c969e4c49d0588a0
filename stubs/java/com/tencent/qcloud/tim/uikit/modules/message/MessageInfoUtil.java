/* Stand-in for TUIKit's MessageInfoUtil (TUIKit is a source module no registry serves): builds text and custom messages
 * and wraps received V2TIMMessages. */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.nio.charset.StandardCharsets;

public class MessageInfoUtil {
    public static final String CUSTOM_DESCRIPTION = "[自定义消息]";

    /** A custom message whose data are the UTF-8 bytes of data (e.g. a JSON text). */
    public static MessageInfo buildCustomMessage(String data) {
        MessageInfo info = new MessageInfo();
        info.setTimMessage(V2TIMMessage.custom(data == null ? new byte[0] : data.getBytes(StandardCharsets.UTF_8)));
        info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
        info.setExtra(CUSTOM_DESCRIPTION);
        info.setSelf(true);
        return info;
    }

    public static MessageInfo buildTextMessage(String text) {
        MessageInfo info = new MessageInfo();
        info.setTimMessage(V2TIMMessage.text(text));
        info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
        info.setExtra(text);
        info.setSelf(true);
        return info;
    }

    /** Wraps a stored message as the user loginUser sees it. */
    public static MessageInfo convertTIMMessage(V2TIMMessage msg, String loginUser) {
        MessageInfo info = new MessageInfo();
        info.setTimMessage(msg);
        boolean custom = msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        info.setMsgType(custom ? MessageInfo.MSG_TYPE_CUSTOM : MessageInfo.MSG_TYPE_TEXT);
        info.setExtra(custom ? CUSTOM_DESCRIPTION : msg.getTextElem().getText());
        info.setFromUser(msg.getSender());
        info.setSelf(msg.getSender() != null && msg.getSender().equals(loginUser));
        return info;
    }
}
