/*
 * Holds one system message as plain data: sender and receiver ids, template, category, type,
 * details, status and send date.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class EcSysMessageBean {
    private String id;
    private Boolean isNewRecord;
    private String remarks;
    /**
     * Both timestamps are held as Object, so no date type is enforced.
     */
    private Object createDate;
    private Object updateDate;
    private String messCategory;
    private String messType;
    private String templateId;
    private String senderId;
    private String receiverId;
    private String messDetails;
    private String messStatus;
    private String sendDate;
}
