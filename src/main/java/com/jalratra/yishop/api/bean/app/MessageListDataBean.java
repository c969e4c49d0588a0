/*
 * Lombok-generated accessors hold one message-center entry: shared record fields, two nested
 * message beans, and its read state as a text label.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

/**
 * Notes: 消息中心 选项卡 单条消息
 *
 */
@Data
public class MessageListDataBean {

    private String id;
    private Boolean isNewRecord;
    private String remarks;
    private Object createDate;
    private Object updateDate;
    private EcMessageObjectBean ecMessageObject;
    private EcSysMessageBean ecSysMessage;
    private String ifReadLabel;

}
