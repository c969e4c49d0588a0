/* Stand-in for Tencent IM SDK's V2TIMMessage (the real SDK's native core cannot run on the JVM): a text or custom message of the in-process IM. */
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    private int elemType;
    private V2TIMTextElem textElem;
    private V2TIMCustomElem customElem;
    private String msgID;
    private String sender;

    public static V2TIMMessage text(String text) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIM_ELEM_TYPE_TEXT;
        m.textElem = new V2TIMTextElem();
        m.textElem.setText(text);
        return m;
    }

    public static V2TIMMessage custom(byte[] data) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIM_ELEM_TYPE_CUSTOM;
        m.customElem = new V2TIMCustomElem();
        m.customElem.setData(data);
        return m;
    }

    public int getElemType() { return elemType; }
    public V2TIMTextElem getTextElem() { return textElem; }
    public V2TIMCustomElem getCustomElem() { return customElem; }
    public String getMsgID() { return msgID; }
    public String getSender() { return sender; }

    /** Set by the in-process store (com.tencent.imsdk.ImLocalStore) when the message is sent. */
    public void stamp(String id, String from) {
        msgID = id;
        sender = from;
    }
}
