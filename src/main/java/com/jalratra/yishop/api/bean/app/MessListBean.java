/*
 * Carries one message record with its sender and receiver ids, a read flag and its content.
 */
package com.jalratra.yishop.api.bean.app;

import lombok.Data;

@Data
public class MessListBean {

    private Integer id;
    private Integer type;
    private Long senderId;
    private Long receiverId;
    private String receiverObject;
    private Boolean ifRead;
    private String content;
    private Boolean isNewRecord;
    private String remarks;
    /**
     * The four date fields are typed Object, so they take any value type.
     */
    private Object startDate;
    private Object endDate;
    private Object createDate;
    private Object updateDate;

}
