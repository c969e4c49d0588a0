/*
 * Serializable Lombok data holder for one message-center tab, repeating the message entry's record
 * fields but nesting a dictionary bean instead.
 */
package com.jalratra.yishop.api.bean.app;

import java.io.Serializable;

import lombok.Data;

/**
 * Notes: 消息中心 选项卡
 *
 */
@Data
public class MessageTypeListDataBean implements Serializable {

    private String id;
    private Boolean isNewRecord;
    private String remarks;
    private Object createDate;
    private Object updateDate;
    private DictBean dict;

}
